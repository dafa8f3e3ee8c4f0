/*
 * Binds one financial statistics detail entry to its row, showing the order number, amount and
 * time exactly as the bean holds them, with no formatting or conversion; the values are already
 * strings in the bean, so nothing is computed or rounded here.
 */
package com.lt.zhongshangliancai.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lt.zhongshangliancai.R;
import com.lt.zhongshangliancai.bean.FinancialStatisticsBean;

import java.util.List;

/**
 * 财务统计明细表的一行：订单号、交易金额、交易时间（与导出 Excel 的三列一致）。
 */
public class FinancialStatisticsAdapter extends BaseQuickAdapter<FinancialStatisticsBean.AccDetailListBean, BaseViewHolder> {

    public FinancialStatisticsAdapter(List<FinancialStatisticsBean.AccDetailListBean> data) {
        super(R.layout.item_financial_statistics, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FinancialStatisticsBean.AccDetailListBean item) {
        helper.setText(R.id.tv_financial_order_no, item.getOrderNo())
                .setText(R.id.tv_financial_amount, item.getAmount())
                .setText(R.id.tv_financial_time, item.getOrderTime());
    }
}
