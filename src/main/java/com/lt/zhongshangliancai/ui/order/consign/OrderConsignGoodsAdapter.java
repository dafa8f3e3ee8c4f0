/*
 * Binds each goods row of a consignment order: a Glide-loaded image, the name, a ratio text, and a
 * nested vertical list of the goods' SKUs shown with OrderSkuAgtAdapter. A tap on any SKU in the
 * nested list is passed to the listener set through setOnMyItemClickListener, along with the
 * position of the goods row.
 */
package com.lt.zhongshangliancai.ui.order.consign;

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

public class OrderConsignGoodsAdapter extends BaseQuickAdapter<GoodsListBean, BaseViewHolder> {
    /**
     * Stays null until it is set, and nested SKU taps are dropped while it is null.
     */
    private com.lt.zhongshangliancai.listener.OnItemClickListener mOnItemClickListener;

    public void setOnMyItemClickListener(com.lt.zhongshangliancai.listener.OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public OrderConsignGoodsAdapter(List<GoodsListBean> data) {
        super(R.layout.item_rv_order_goods_consign,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsListBean item) {
        Glide.with(mContext).load(item.getGoodsimg()).apply(OptionsUtils.transform(mContext,5))
                .into((ImageView) helper.getView(R.id.iv_goods_img));
        // The %s is filled with agtratio; a null ratio is shown as the text "null".
        helper.setText(R.id.tv_goods_name, item.getGoodsname()).setText(R.id.tv_ratio, String.format("线上零售分成比例:%s", item.getAgtratio()));
        RecyclerView recyclerView=helper.getView(R.id.recyclerView);
        // A new layout manager and SKU adapter are made on every bind, so a recycled row never
        // shows the SKUs of the item it showed before.
        LinearLayoutManager layoutManager=new LinearLayoutManager(mContext);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        OrderSkuAgtAdapter adapter=new OrderSkuAgtAdapter(item.getSkuBeans(),1);
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(false);
        // This position is captured at bind time and reported for every SKU tap, so the listener
        // gets the goods row index and the SKU index passed to onItemClick is not used.
        final int mPosition = helper.getLayoutPosition();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
                if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(view, mPosition);
                }
            }
        });
    }
}
