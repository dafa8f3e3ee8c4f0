/*
 * Shows one row per WsMBean price tier in item_rv_detail_cs_price: a minimum-purchase quantity
 * built from the min_buy_num string resource, plus a price and a freight charge.
 */
package com.lt.zhongshangliancai.ui.detail.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lt.zhongshangliancai.R;
import com.lt.zhongshangliancai.bean.WsMBean;
import com.lt.zhongshangliancai.utils.GlobalUtils;

import java.util.List;

/**
 * 超市价格
 */
public class CsPriceAdapter extends BaseQuickAdapter<WsMBean, BaseViewHolder> {
    public CsPriceAdapter(List<WsMBean> data) {
        super(R.layout.item_rv_detail_cs_price, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WsMBean item) {
        // Price and freight skip GlobalUtils.getPrice; each value's string form just gets a ¥
        // prefix, so a price of 12.5 displays as "¥12.5". The quantity appears only where the
        // min_buy_num resource has a format placeholder for it.
        helper.setText(R.id.tv_num, String.format(GlobalUtils.getString(R.string.min_buy_num), item.getNum()))
                .setText(R.id.tv_price, String.format("¥%s", item.getPrice()))
                .setText(R.id.tv_freight, String.format("¥%s", item.getFreight()));
    }
}
