/*
 * Binds one SKU row per SkuListBean, showing the spec value, the price formatted by
 * GlobalUtils.getPrice, and the quantity prefixed with "x".
 */
package com.lt.zhongshangliancai.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lt.zhongshangliancai.R;
import com.lt.zhongshangliancai.bean.SkuListBean;
import com.lt.zhongshangliancai.utils.GlobalUtils;

import java.util.List;

public class ShipmentsSkuAdapter extends BaseQuickAdapter<SkuListBean, BaseViewHolder> {
    public ShipmentsSkuAdapter(List<SkuListBean> data) {
        super(R.layout.item_rv_shipments_sku, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SkuListBean item) {
        // Each field is written only when non-empty, so an empty value keeps the recycled text;
        // for example goodsNum "3" is shown as "x3".
        if (!TextUtils.isEmpty(item.getGoodSkuvalue1()))
            helper.setText(R.id.tv_sku_name, item.getGoodSkuvalue1());
        if (!TextUtils.isEmpty(item.getGoodsPrice()))
            helper.setText(R.id.tv_sku_price, GlobalUtils.getPrice(item.getGoodsPrice()));
        if (!TextUtils.isEmpty(item.getGoodsNum()))
            helper.setText(R.id.tv_sku_num, String.format("x%s", item.getGoodsNum()));
    }
}
