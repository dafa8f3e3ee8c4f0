/*
 * Binds GoodsListBean rows for the order detail: image, name, the formatted agtratio text, and a
 * nested SKU list per row. The ll_goods_agt area is reported through BaseQuickAdapter's
 * child-click listener. Taps on a row's SKUs are passed to a separately set listener, with the
 * position of the outer row.
 */
package com.lt.zhongshangliancai.ui.order.consign.other;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lt.zhongshangliancai.R;
import com.lt.zhongshangliancai.bean.GoodsListBean;
import com.lt.zhongshangliancai.ui.order.OrderSkuAgtAdapter;
import com.lt.zhongshangliancai.utils.OptionsUtils;

import java.util.List;

public class OrderConsignDetailGoodsAdapter extends BaseQuickAdapter<GoodsListBean, BaseViewHolder> {
    public OrderConsignDetailGoodsAdapter(List<GoodsListBean> data) {
        super(R.layout.item_rv_order_goods_consign, data);
    }

    private com.lt.zhongshangliancai.listener.OnItemClickListener mOnItemClickListener;

    public void setOnMyItemClickListener(com.lt.zhongshangliancai.listener.OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }


    @Override
    protected void convert(BaseViewHolder helper, GoodsListBean item) {
        // Loads the image into iv_goods_img with the options from OptionsUtils.transform(mContext,
        // 5).
        Glide.with(mContext).load(item.getGoodsimg()).apply(OptionsUtils.transform(mContext, 5)).into((ImageView) helper.getView(R.id.iv_goods_img));
        helper.setText(R.id.tv_goods_name, item.getGoodsname()).setText(R.id.tv_ratio,
                String.format("线上零售分成比例:%s", item.getAgtratio()));

        helper.addOnClickListener(R.id.ll_goods_agt);

        RecyclerView rvSku = helper.getView(R.id.recyclerView);

        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(OrientationHelper.VERTICAL);

        rvSku.setLayoutManager(manager);
        // Makes a new layout manager and SKU adapter on every bind, so a recycled row always shows
        // the current item's skuBeans. The second argument is 0.
        OrderSkuAgtAdapter adapter = new OrderSkuAgtAdapter(item.getSkuBeans(), 0);
        rvSku.setAdapter(adapter);

        /*禁用内部嵌套滚动*/

        rvSku.setNestedScrollingEnabled(false);
        // Captured at bind time, so a tap on any SKU reports the outer row. For example, any SKU
        // in row 2 reports 2, not the SKU's own index.
        final int mPosition = helper.getLayoutPosition();

        /*sku点击*/
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // With no listener set, SKU taps do nothing.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(view, mPosition);
                }
            }
        });
    }
}
