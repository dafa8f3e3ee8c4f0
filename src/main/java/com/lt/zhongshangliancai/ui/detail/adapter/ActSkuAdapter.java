/*
 * Shows one row per SkuBean in a RecyclerView using the item_rv_detail_act_sku layout;
 * BaseQuickAdapter inflates each row and calls convert to fill it. Prices pass through
 * GlobalUtils.getPrice before display, while the spec value, order number and stock number are set
 * as the bean returns them.
 */
package com.lt.zhongshangliancai.ui.detail.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lt.zhongshangliancai.R;
import com.lt.zhongshangliancai.bean.SkuBean;
import com.lt.zhongshangliancai.utils.GlobalUtils;

import java.util.List;

/*
 *  活动款式
 */
public class ActSkuAdapter extends BaseQuickAdapter<SkuBean, BaseViewHolder> {

    private String mGodsSales;

    public ActSkuAdapter(List<SkuBean> data) {
        super(R.layout.item_rv_detail_act_sku, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SkuBean item) {

        // Fills the row's five text views in one chained call, so the original and the current
        // price appear side by side.
        helper.setText(R.id.tv_value, item.getGoodSkuvalue1())
                .setText(R.id.tv_orig_price, GlobalUtils.getPrice(item.getOrigprice()))
                .setText(R.id.tv_cur_price, GlobalUtils.getPrice(item.getCurprice()))
                .setText(R.id.tv_orderNum, item.getOrderNum())
                .setText(R.id.tv_SkuNum, item.getGoodSkunum());
    }

    public void setGoodsSales(String godsSales) {
        this.mGodsSales = godsSales;
    }
}
