/*
 * Fills one row of the shipping page with an order's number, the receiver's name and phone, and
 * the address, each behind a fixed label.
 */
package com.lt.zhongshangliancai.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lt.zhongshangliancai.R;
import com.lt.zhongshangliancai.bean.OrderInfoBean;

import java.util.List;

/**
 * 发货页的订单信息：订单号、收货人和收货地址。
 */
public class DeliverGoodsAdapter extends BaseQuickAdapter<OrderInfoBean.OrderBeanBean, BaseViewHolder> {

    public DeliverGoodsAdapter(List<OrderInfoBean.OrderBeanBean> data) {
        super(R.layout.item_deliver_goods, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderInfoBean.OrderBeanBean item) {
        // Every field goes through nonNull, so a missing phone leaves the receiver line as the
        // name followed by two spaces instead of the text null.
        helper.setText(R.id.tv_deliver_order_no, String.format("订单号：%s", nonNull(item.getOrderno())))
                .setText(R.id.tv_deliver_rece, String.format("收货人：%s  %s", nonNull(item.getRecename()), nonNull(item.getRecephone())))
                .setText(R.id.tv_deliver_addr, String.format("收货地址：%s", nonNull(item.getReceaddr())));
    }

    /**
     * Maps null to an empty string; any other string, empty included, is returned unchanged.
     */
    private static String nonNull(String s) {
        return s == null ? "" : s;
    }
}
