/*
 * Binds goods rows for a shipment: a rounded goods image, the name, an optional promotion tag icon
 * chosen by goods type, and a nested list of the goods' SKUs through ShipmentsSkuAdapter. A tap on
 * any SKU row is reported to the listener set by setOnMyItemClickListener with the goods row's
 * position, not the SKU index. The goods-info area is registered as a child click only for goods
 * that have SKUs.
 */
package com.lt.zhongshangliancai.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lt.zhongshangliancai.R;
import com.lt.zhongshangliancai.bean.GoodsListBean;
import com.lt.zhongshangliancai.utils.GlobalUtils;
import com.lt.zhongshangliancai.utils.ListUtil;
import com.lt.zhongshangliancai.utils.OptionsUtils;

import java.util.List;

/**
 * @description: 发货商品列表适配器
 */
public class ShipmentsGoodsAdapter extends BaseQuickAdapter<GoodsListBean, BaseViewHolder> {

    /**
     * Optional. While null, SKU taps do nothing.
     */
    private com.lt.zhongshangliancai.listener.OnItemClickListener mOnItemClickListener;

    public void setOnMyItemClickListener(com.lt.zhongshangliancai.listener.OnItemClickListener onMyItemClickListener) {
        mOnItemClickListener = onMyItemClickListener;
    }

    public ShipmentsGoodsAdapter(List<GoodsListBean> data) {
        super(R.layout.item_rv_shipments_goods, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final GoodsListBean item) {
        Glide.with(mContext).load(item.getGoodsimg()).apply(OptionsUtils.transform(mContext, 5)).into((ImageView) helper.getView(R.id.iv_goods));
        if (!TextUtils.isEmpty(item.getGoodsname())) {
            helper.setText(R.id.tv_goods_name, item.getGoodsname());
        }
        ImageView ivGoodsType = helper.getView(R.id.iv_goods_type);
        // Types 1 to 5 show the tag and type 0 hides it. Any other value leaves the tag's
        // visibility as the recycled view had it.
        if (item.getGoodsType() >= 1 && item.getGoodsType() <= 5) {
            ivGoodsType.setVisibility(View.VISIBLE);
        }
        switch (item.getGoodsType()) {
            case 1:
                //满减
                Glide.with(mContext).load(GlobalUtils.getDrawable(R.drawable.ic_order_full_redu)).into(ivGoodsType);
                break;
            case 2:
                //满赠
                Glide.with(mContext).load(GlobalUtils.getDrawable(R.drawable.ic_order_send_full)).into(ivGoodsType);
                break;
            case 3:
                //限区商品
                Glide.with(mContext).load(GlobalUtils.getDrawable(R.drawable.ic_order_limit)).into(ivGoodsType);
                break;
            case 4:
                //组合商品
                Glide.with(mContext).load(GlobalUtils.getDrawable(R.drawable.ic_order_group)).into(ivGoodsType);
                break;
            case 5:
                Glide.with(mContext).load(GlobalUtils.getDrawable(R.drawable.ic_pur_goods_2g_tag)).into(ivGoodsType);
                break;
            case 0:
                //无标签
                ivGoodsType.setVisibility(View.GONE);
                break;
        }

        //sku信息
        final RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        // Goods without SKUs skip both the nested list setup and the ll_goods_info child click
        // registration.
        if (!ListUtil.isEmpty(item.getSkuBeans())) {
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerView.setNestedScrollingEnabled(false);
            ShipmentsSkuAdapter adapter = new ShipmentsSkuAdapter(item.getSkuBeans());
            recyclerView.setAdapter(adapter);
            // The goods row position is read at bind time and captured for the SKU listener. For
            // example, a tap on the second SKU of the third goods row reports 2 along with the
            // tapped SKU's view.
            final int mPosition = helper.getLayoutPosition();
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(view, mPosition);
                    }
                }
            });

            helper.addOnClickListener(R.id.ll_goods_info);
        }
    }
}
