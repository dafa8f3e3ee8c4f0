/*
 * Shows one row per SkuBean in item_rv_detail_full_sku for a full-reduction offer: spec value,
 * current price, order number and stock number. Only the current price is shown, formatted through
 * GlobalUtils.getPrice, and no original price is bound.
 */
package com.lt.zhongshangliancai.ui.detail.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lt.zhongshangliancai.R;
import com.lt.zhongshangliancai.bean.SkuBean;
import com.lt.zhongshangliancai.utils.GlobalUtils;

import java.util.List;

/**
 * 满减
 */
public class FullSkuAdapter extends BaseQuickAdapter<SkuBean, BaseViewHolder> {

    private String mGoodsSales;

    public FullSkuAdapter(List<SkuBean> data) {
        super(R.layout.item_rv_detail_full_sku, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SkuBean item) {

        // Each call rewrites all four text views, so a recycled row keeps nothing from the item it
        // showed before.
        helper.setText(R.id.tv_value, item.getGoodSkuvalue1())
                .setText(R.id.tv_cur_price, GlobalUtils.getPrice(item.getCurprice()))
                .setText(R.id.tv_orderNum, item.getOrderNum())
                .setText(R.id.tv_SkuNum, item.getGoodSkunum());

    }

    public void setGoodsSales(String goodsSales) {
        this.mGoodsSales = goodsSales;
    }
}
