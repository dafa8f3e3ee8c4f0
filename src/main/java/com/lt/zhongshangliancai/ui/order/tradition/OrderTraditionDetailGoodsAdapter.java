/*
 * Renders each goods entry of an order detail: the product image and name, a tag icon chosen by
 * goods type, and a nested list of its SKUs. A click on any SKU row goes to the listener set
 * through setOnMyItemClickListener. It carries the position of the enclosing goods row.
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

public class OrderTraditionDetailGoodsAdapter extends BaseQuickAdapter<GoodsListBean, BaseViewHolder> {

    /**
     * Optional; while it is null, SKU clicks are ignored.
     */
    private com.lt.zhongshangliancai.listener.OnItemClickListener mOnItemClickListener;

    public void setOnMyItemClickListener(com.lt.zhongshangliancai.listener.OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public OrderTraditionDetailGoodsAdapter(List<GoodsListBean> data) {
        super(R.layout.item_rv_order_goods_tradition, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsListBean item) {
        List<SkuListBean> skuBeans = item.getSkuBeans();
        Glide.with(mContext).load(item.getGoodsimg())
                .apply(OptionsUtils.transform(mContext, 5))
                .into((ImageView) helper.getView(R.id.iv_goods_img));
        helper.setText(R.id.tv_goods_name, item.getGoodsname());//商品名称
        ImageView iv_order_lable = helper.getView(R.id.iv_goods_type);//图标
        // Types 1 to 5 each load a tag drawable and 0 hides the icon; any other value leaves it
        // visible with whatever image it already held.
        int goodsType = item.getGoodsType();
        // recycled holders may have hidden the tag for a previous item
        iv_order_lable.setVisibility(View.VISIBLE);
        switch (goodsType) {
            case 5:
                Glide.with(mContext).load(GlobalUtils.getDrawable(R.drawable.ic_pur_goods_2g_tag))
                        .into(iv_order_lable);
                break;
            case 4:
                Glide.with(mContext).load(GlobalUtils.getDrawable(R.drawable.ic_order_group))
                        .into(iv_order_lable);
                break;
            case 3:
                Glide.with(mContext).load(GlobalUtils.getDrawable(R.drawable.ic_order_limit))
                        .into(iv_order_lable);
                break;
            case 2:
                Glide.with(mContext).load(GlobalUtils.getDrawable(R.drawable.ic_order_send_full))
                        .into(iv_order_lable);
                break;
            case 1:
                Glide.with(mContext).load(GlobalUtils.getDrawable(R.drawable.ic_order_full_redu))
                        .into(iv_order_lable);
                break;
            case 0:
                iv_order_lable.setVisibility(View.GONE);
                break;

        }

        // A new layout manager and OrderSkuAdapter are created on every bind, so the nested list
        // always shows this item's skuBeans.
        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        OrderSkuAdapter adapter = new OrderSkuAdapter(skuBeans);
        recyclerView.setAdapter(adapter);
        // With nested scrolling off, the inner list moves with the outer one instead of handling
        // scroll gestures itself.
        recyclerView.setNestedScrollingEnabled(false);
        // Captured at bind time; e.g. tapping the second SKU of the goods at layout position 3
        // reports 3, not the SKU index 1.
        final int mPosition = helper.getLayoutPosition();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if(mOnItemClickListener!=null)
                    mOnItemClickListener.onItemClick(view,mPosition);
            }
        });
    }
}
