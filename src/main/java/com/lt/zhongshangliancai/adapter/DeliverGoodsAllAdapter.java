/*
 * Lists orders picked for batch shipping, each with its order number and a label for its order
 * type.
 */
package com.lt.zhongshangliancai.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lt.zhongshangliancai.R;
import com.lt.zhongshangliancai.bean.OrderDeliveryBean;

import java.util.List;

/**
 * 批量发货的订单列表：订单号和订单类型（3 为代销订单），点击整行查看订单详情。
 */
public class DeliverGoodsAllAdapter extends BaseQuickAdapter<OrderDeliveryBean.OrderBeansBean, BaseViewHolder> {

    public DeliverGoodsAllAdapter(List<OrderDeliveryBean.OrderBeansBean> data) {
        super(R.layout.item_deliver_goods_all, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderDeliveryBean.OrderBeansBean item) {
        // Only orderType 3 is labelled as a consignment order; any other value, such as 1 or 2,
        // gets the traditional order label. A null order number shows as the bare label.
        helper.setText(R.id.tv_deliver_all_order_no, String.format("订单号：%s", item.getOrderno() == null ? "" : item.getOrderno()))
                .setText(R.id.tv_deliver_all_type, item.getOrderType() == 3 ? "代销订单" : "传统订单");
    }
}
