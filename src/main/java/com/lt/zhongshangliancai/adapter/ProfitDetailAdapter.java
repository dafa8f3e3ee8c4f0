/*
 * Renders a profit-detail row with a circle-cropped photo and text for the user, order number,
 * time and income amount.
 */
package com.lt.zhongshangliancai.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lt.zhongshangliancai.R;
import com.lt.zhongshangliancai.bean.FinancialStatisticsBean;
import com.lt.zhongshangliancai.utils.OptionsUtils;

import java.util.List;

public class ProfitDetailAdapter extends BaseQuickAdapter<FinancialStatisticsBean.AccDetailListBean, BaseViewHolder> {
    public ProfitDetailAdapter(List<FinancialStatisticsBean.AccDetailListBean> data) {
        super(R.layout.item_rv_profit_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FinancialStatisticsBean.AccDetailListBean item) {
        // The photo is loaded for every row, whether or not a URL is present, so the image view is
        // rebound on each use.
        Glide.with(mContext).load(item.getPhotoUrl()).apply(OptionsUtils.circleCrop()).into(((ImageView) helper.getView(R.id.iv_profit_img)));
        // Each text field is set when non-empty and cleared otherwise. For example, amount "12.50" shows as
        // 收入：+¥12.50.
        if (!TextUtils.isEmpty(item.getUserInfo())) {
            helper.setText(R.id.tv_profit_name, item.getUserInfo());
        } else {
            // Clearing, not skipping, keeps a recycled row from showing the previous entry's user;
            // the same applies to the three fields below.
            helper.setText(R.id.tv_profit_name, "");
        }
        if (!TextUtils.isEmpty(item.getOrderNo())) {
            helper.setText(R.id.tv_profit_order_no, String.format("订单号：%s", item.getOrderNo()));
        } else {
            helper.setText(R.id.tv_profit_order_no, "");
        }
        if (!TextUtils.isEmpty(item.getOrderTime())) {
            helper.setText(R.id.tv_profit_time, item.getOrderTime());
        } else {
            helper.setText(R.id.tv_profit_time, "");
        }
        if (!TextUtils.isEmpty(item.getAmount())) {
            helper.setText(R.id.tv_profit_price, String.format("收入：+¥%s", item.getAmount()));
        } else {
            helper.setText(R.id.tv_profit_price, "");
        }
    }
}
