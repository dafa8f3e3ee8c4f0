/*
 * Shows one row per SkuBean in item_rv_detail_cs_sku with only the spec value, stock number and
 * order number; no price is bound in this list.
 */
package com.lt.zhongshangliancai.ui.detail.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lt.zhongshangliancai.R;
import com.lt.zhongshangliancai.bean.SkuBean;

import java.util.List;

/**
 * 超市优选 - 款式
 */
public class CsSkuAdapter extends BaseQuickAdapter<SkuBean, BaseViewHolder> {

    private String mGoodSales;

    public CsSkuAdapter(List<SkuBean> data) {
        super(R.layout.item_rv_detail_cs_sku, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SkuBean skuBean) {
        // Values are set exactly as the bean returns them, with no price formatting, and each call
        // rewrites all three views of the recycled row.
        helper.setText(R.id.tv_value, skuBean.getGoodSkuvalue1())
                .setText(R.id.tv_num, skuBean.getGoodSkunum())
                .setText(R.id.tv_orderNum, skuBean.getOrderNum());

    }

    public void setGoodsSales(String goodsSales) {
        this.mGoodSales = goodsSales;
    }
}
