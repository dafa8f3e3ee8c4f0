/*
 * Binds each goods row: it loads the row's image, shows its name, and fills a nested list with
 * that item's SKUs. A tap on any SKU row is passed to the listener set through
 * setOnMyItemClickListener. That listener receives the position of the enclosing goods row, not
 * the position of the SKU.
 */
package com.lt.zhongshangliancai.ui.order.shop;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lt.zhongshangliancai.R;
import com.lt.zhongshangliancai.adapter.ShipmentsSkuAdapter;
import com.lt.zhongshangliancai.bean.GoodsListBean;
import com.lt.zhongshangliancai.utils.ListUtil;
import com.lt.zhongshangliancai.utils.OptionsUtils;

import java.util.List;

public class ShopClearingGoodsAdapter extends BaseQuickAdapter<GoodsListBean, BaseViewHolder> {

    public ShopClearingGoodsAdapter(List<GoodsListBean> data) {
        super(R.layout.item_rv_shipments_goods, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsListBean item) {

        Glide.with(mContext).load(item.getGoodsimg()).apply(OptionsUtils.transform(mContext, 5)).into((ImageView) helper.getView(R.id.iv_goods));

        if (!TextUtils.isEmpty(item.getGoodsname())) {
            helper.setText(R.id.tv_goods_name, item.getGoodsname());
        } else {
            // Set to empty on purpose because rows are recycled; without it, a reused row would
            // keep the previous item's name.
            helper.setText(R.id.tv_goods_name, "");
        }

        RecyclerView recyclerView = helper.getView(R.id.recyclerView);

        if (!ListUtil.isEmpty(item.getSkuBeans())) {
            // A new layout manager and SKU adapter are created on every bind of the row.
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerView.setNestedScrollingEnabled(false);
            ShipmentsSkuAdapter adapter = new ShipmentsSkuAdapter(item.getSkuBeans());
            recyclerView.setAdapter(adapter);

            // The goods row's position is captured at bind time, so a SKU tap reports the row as
            // it was when bound.
            int mPosition = helper.getLayoutPosition();
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
                    if (mOnItemClickListener != null){
                        mOnItemClickListener.onItemClick(view, mPosition);
                    }
                }
            });
        } else {
            // Removing the adapter keeps a recycled row from showing the previous item's SKUs.
            recyclerView.setAdapter(null);
        }
    }

    private com.lt.zhongshangliancai.listener.OnItemClickListener mOnItemClickListener;

    public void setOnMyItemClickListener(com.lt.zhongshangliancai.listener.OnItemClickListener onItemClickListener){
        mOnItemClickListener = onItemClickListener;
    }

}
