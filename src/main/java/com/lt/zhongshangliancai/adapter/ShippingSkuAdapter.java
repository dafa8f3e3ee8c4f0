/*
 * Binds one SKU line with its value1 text and its quantity.
 */
package com.lt.zhongshangliancai.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lt.zhongshangliancai.R;
import com.lt.zhongshangliancai.bean.ShippingDataBean;

import java.util.List;

public class ShippingSkuAdapter extends BaseQuickAdapter<ShippingDataBean.goodsBean.skuBean, BaseViewHolder> {
    public ShippingSkuAdapter(List<ShippingDataBean.goodsBean.skuBean> data) {
        super(R.layout.item_ship_sku, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShippingDataBean.goodsBean.skuBean item) {
        // The quantity is shown as plain digits, without the "x" prefix used by the other SKU
        // adapters.
        helper.setText(R.id.tv_name, item.getValue1())
                .setText(R.id.tv_number, String.valueOf(item.getNum()));
    }
}
