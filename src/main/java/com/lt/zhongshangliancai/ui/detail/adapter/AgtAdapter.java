/*
 * Lists SkuBean styles in item_rv_detail_agt_sku rows, and the tag chosen at construction decides
 * whether the price column shows two prices or one. Cost price, order count, sales count and stock
 * count are shown in every case.
 */
package com.lt.zhongshangliancai.ui.detail.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lt.zhongshangliancai.R;
import com.lt.zhongshangliancai.bean.SkuBean;
import com.lt.zhongshangliancai.utils.GlobalUtils;

import java.util.List;

/**
 * 代购款式
 */
public class AgtAdapter extends BaseQuickAdapter<SkuBean, BaseViewHolder> {
    /**
     * Fixed for the adapter's lifetime; no setter changes it.
     */
    private int tag;

    /**
     * @param tag  1为带原价/中介价 其他为只有中介价
     */
    public AgtAdapter(List<SkuBean> data, int tag) {
        super(R.layout.item_rv_detail_agt_sku, data);
        this.tag = tag;
    }

    @Override
    protected void convert(BaseViewHolder helper, SkuBean item) {
        // The cost price is formatted through GlobalUtils.getPrice, like the other prices.
        helper.setText(R.id.tv_value, item.getGoodSkuvalue1())
                .setText(R.id.tv_cost_price, GlobalUtils.getPrice(item.getCostprice()))
                .setText(R.id.tv_orderNum, item.getOrderNum())
                .setText(R.id.tv_saleNum, item.getSaleNum())
                .setText(R.id.tv_SkuNum, item.getGoodSkunum());
        // Only the exact value 1 shows both prices, joined as original/current; if getPrice
        // returned "10.00" and "8.00", the cell would read "10.00/8.00". Any other tag, 0
        // included, shows just the current price.
        if (tag == 1) {
            helper.setText(R.id.tv_cur_price, GlobalUtils.getPrice(item.getOrigprice()) + "/" + GlobalUtils.getPrice(item.getCurprice()));
        } else {
            helper.setText(R.id.tv_cur_price, GlobalUtils.getPrice(item.getCurprice()));
        }
    }
}
