/*
 * Renders a retail order card with order number, formatted total price, a status label derived
 * from the order state, and a nested vertical list of the order's goods built fresh on each bind.
 */
package com.lt.zhongshangliancai.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lt.zhongshangliancai.R;
import com.lt.zhongshangliancai.bean.RetailOrderBean;
import com.lt.zhongshangliancai.ui.order.retail.OrderRetailGoodsAdapter;
import com.lt.zhongshangliancai.utils.GlobalUtils;

import java.util.List;

public class OrderRetailAgtAdapter extends BaseQuickAdapter<RetailOrderBean.OrderBean, BaseViewHolder> {

    public OrderRetailAgtAdapter(List<RetailOrderBean.OrderBean> data) {
        super(R.layout.item_rv_order_retail, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RetailOrderBean.OrderBean item) {
        helper.setText(R.id.tv_orderNo, String.format("订单号:%s", item.getOrderno()))
                .setText(R.id.tv_orderPrice, GlobalUtils.getPrice(item.getTotalprice()));
        TextView tvStart = helper.getView(R.id.tv_orderStart);
        // Clears the label first because rows are reused; states that match no branch below, such
        // as 1, then show nothing instead of a stale status.
        tvStart.setText("");

        // State 4 maps to 已退款, 3 to a review-dependent label, 2 to 待取货 unless a refund state
        // overrides it, and 0 to 待付款.
        if (item.getState() == 4){
            tvStart.setText("已退款");
        }else if (item.getState() == 3){
            // Cmtstate "0" means 待评价 and "1" means 已完成; any other value leaves the label blank.
            if (!TextUtils.isEmpty(item.getCmtstate()) && item.getCmtstate().equals("0")) {
                tvStart.setText("待评价");
            }else if ("1".equals(item.getCmtstate())) {
                tvStart.setText("已完成");
            }
        }else if (item.getState() == 2){
            tvStart.setText("待取货");
            // The refund state overrides the pickup label: "0" gives 申请退款中, "1" gives 已退款, and "2"
            // or other values keep 待取货.
            if (!TextUtils.isEmpty(item.getRfState())) {
                if (item.getRfState().equals("0")) {
                    tvStart.setText("申请退款中");
                } else if (item.getRfState().equals("1")) {
                    tvStart.setText("已退款");
                } else if (item.getRfState().equals("2")) {
                }
            }
        }else if (item.getState() == 0){
            tvStart.setText("待付款");
        }


        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        // A new layout manager and goods adapter are attached on every bind, so the inner list
        // always shows the current order's goods and limit state.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        OrderRetailGoodsAdapter retailGoodsAdapter=new OrderRetailGoodsAdapter(item.getGoodsList(),item.getLimitState());
        recyclerView.setAdapter(retailGoodsAdapter);
        // Turns off nested scrolling so the inner list lays out inside the outer one instead of
        // scrolling on its own.
        recyclerView.setNestedScrollingEnabled(false);
    }
}
