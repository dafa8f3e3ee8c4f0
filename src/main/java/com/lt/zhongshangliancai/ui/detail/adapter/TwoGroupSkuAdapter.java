/*
 * Shows one row per SkuBean for a two-item group offer, reusing the item_rv_detail_act_sku row
 * layout that ActSkuAdapter also uses. The prices it puts into that layout's two price views
 * differ from the ones ActSkuAdapter puts there.
 */
package com.lt.zhongshangliancai.ui.detail.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lt.zhongshangliancai.R;
import com.lt.zhongshangliancai.bean.SkuBean;
import com.lt.zhongshangliancai.utils.GlobalUtils;

import java.util.List;

/**
 * 两件组活动款式
 */
public class TwoGroupSkuAdapter extends BaseQuickAdapter<SkuBean, BaseViewHolder> {

    private String mGodsSales;

    public TwoGroupSkuAdapter(List<SkuBean> data) {
        // Shares its row layout with ActSkuAdapter, so a change to the view ids in that layout
        // affects both adapters.
        super(R.layout.item_rv_detail_act_sku, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SkuBean item) {

        // The view named tv_orig_price receives the current price and tv_cur_price receives the
        // cost price, both formatted through GlobalUtils.getPrice.
        helper.setText(R.id.tv_value, item.getGoodSkuvalue1())
                .setText(R.id.tv_orig_price, GlobalUtils.getPrice(item.getCurprice()))
                .setText(R.id.tv_cur_price, GlobalUtils.getPrice(item.getCostprice()))
                .setText(R.id.tv_orderNum, item.getOrderNum())
                .setText(R.id.tv_SkuNum, item.getGoodSkunum());
    }

    public void setGoodsSales(String godsSales) {
        this.mGodsSales = godsSales;
    }
}
