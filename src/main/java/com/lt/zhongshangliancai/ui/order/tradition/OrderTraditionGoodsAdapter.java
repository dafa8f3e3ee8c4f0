/*
 * Binds one goods row inside an order: its image, name, a promotion badge chosen by goodsType, and
 * a nested list of its SKUs shown through OrderSkuAdapter. A tap on a SKU row is passed to the
 * listener set with setOnMyItemClickListener, carrying this goods row's position rather than the
 * SKU's index. A tap on ll_goods_cs is registered as a child click for whoever listens on this
 * adapter. TraditionAdapter creates one instance per order card and hooks up both paths.
 */
package com.lt.zhongshangliancai.ui.order.tradition;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lt.zhongshangliancai.R;
import com.lt.zhongshangliancai.bean.GoodsListBean;
import com.lt.zhongshangliancai.bean.SkuListBean;
import com.lt.zhongshangliancai.ui.order.OrderSkuAdapter;
import com.lt.zhongshangliancai.utils.GlobalUtils;
import com.lt.zhongshangliancai.utils.OptionsUtils;

import java.util.List;

public class OrderTraditionGoodsAdapter extends BaseQuickAdapter<GoodsListBean, BaseViewHolder> {
    /**
     * Stays null until setOnMyItemClickListener is called; SKU taps are then ignored.
     */
    private com.lt.zhongshangliancai.listener.OnItemClickListener mOnItemClickListener;

    public void setOnMyItemClickListener(com.lt.zhongshangliancai.listener.OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public OrderTraditionGoodsAdapter(List<GoodsListBean> list) {
        super(R.layout.item_rv_order_goods_tradition, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsListBean item) {
        List<SkuListBean> skuListBeans = item.getSkuBeans();
        //商品图片
        Glide.with(mContext)
                .load(item.getGoodsimg())
                .apply(OptionsUtils.transform(mContext, 5))
                .into((ImageView) helper.getView(R.id.iv_goods_img));
        //商品名称
        helper.setText(R.id.tv_goods_name, item.getGoodsname());
        //点击事件
        helper.addOnClickListener(R.id.ll_goods_cs);

        //商品类型

        ImageView iv_goods_type = helper.getView(R.id.iv_goods_type);
        // Type 0 hides the badge, and types 1 to 5 each load their own drawable into it. Any other
        // value leaves the view untouched.
        int goodsType = item.getGoodsType();
        switch (goodsType) {
            case 0:
                //普通商品
                iv_goods_type.setVisibility(View.GONE);
                break;
            case 1:
                //满几减几商品
                Glide.with(mContext).load(GlobalUtils.getDrawable(R.drawable.ic_order_full_redu)).into(iv_goods_type);
                break;
            case 2:
                //赠送满额商品
                Glide.with(mContext).load(GlobalUtils.getDrawable(R.drawable.ic_order_send_full)).into(iv_goods_type);
                break;
            case 3:
                //限时抢购商品
                Glide.with(mContext).load(GlobalUtils.getDrawable(R.drawable.ic_order_limit)).into(iv_goods_type);
                break;
            case 4:
                //拼团商品
                Glide.with(mContext).load(GlobalUtils.getDrawable(R.drawable.ic_order_group)).into(iv_goods_type);
                break;
            case 5:
                //2G赠送商品
                Glide.with(mContext).load(GlobalUtils.getDrawable(R.drawable.ic_pur_goods_2g_tag)).into(iv_goods_type);
                break;
        }


        //sku相关
        RecyclerView rv = helper.getView(R.id.recyclerView);

        // A new layout manager and SKU adapter are created on every bind. Nested scrolling is
        // turned off so the inner list does not scroll on its own inside the outer list.
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(manager);
        OrderSkuAdapter orderSkuAdapter = new OrderSkuAdapter(skuListBeans);
        rv.setAdapter(orderSkuAdapter);
        rv.setNestedScrollingEnabled(false);
        // Captured at bind time, so a SKU tap reports this goods row's position instead of the SKU
        // index it was given.
        final int mPosition = helper.getLayoutPosition();
        orderSkuAdapter.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Checked on each tap, so a listener set after binding is still used.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(view, mPosition);
                }
            }
        });


    }
}
