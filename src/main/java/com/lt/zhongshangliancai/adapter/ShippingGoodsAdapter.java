/*
 * Binds one goods row per goodsBean: the goods name plus a nested list of its SKUs rendered by
 * ShippingSkuAdapter.
 */
package com.lt.zhongshangliancai.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lt.zhongshangliancai.R;
import com.lt.zhongshangliancai.bean.ShippingDataBean;

import java.util.List;

public class ShippingGoodsAdapter extends BaseQuickAdapter<ShippingDataBean.goodsBean, BaseViewHolder> {
    public ShippingGoodsAdapter(List<ShippingDataBean.goodsBean> data) {
        super(R.layout.item_ship_goods, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShippingDataBean.goodsBean item) {
        helper.setText(R.id.tv_goods_name, item.getGoodsname());
        RecyclerView mRecyclerView = helper.getView(R.id.recyclerView);
        // A new layout manager and a new SKU adapter are attached on every bind, so the nested
        // list always reflects the current item's SKUs.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        ShippingSkuAdapter skuAdapter = new ShippingSkuAdapter(item.getSku());
        mRecyclerView.setAdapter(skuAdapter);
    }
}
