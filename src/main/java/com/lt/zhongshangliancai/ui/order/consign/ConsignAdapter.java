/*
 * Renders each consignment order row: an order number, a state label, an action button whose text
 * and visibility follow the state code, and a nested vertical list of that order's goods. Clicks
 * inside the nested goods list come through either of its two listener types and are both
 * forwarded to the listener given to setOnMyItemClickListener. They carry the outer row's
 * position, not the goods position, so the host learns which order was touched. Action-button
 * clicks instead reach the host through the base adapter's item-child click mechanism.
 */
package com.lt.zhongshangliancai.ui.order.consign;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lt.zhongshangliancai.R;
import com.lt.zhongshangliancai.bean.OrderAgtListBean;

import java.util.List;

public class ConsignAdapter extends BaseQuickAdapter<OrderAgtListBean.OrderBeansBean, BaseViewHolder> {

    /**
     * Outer click listener; it stays null until setOnMyItemClickListener is called, and both
     * forwarding callbacks check for null on every click, so goods clicks are dropped until a
     * listener is set.
     */
    private com.lt.zhongshangliancai.listener.OnItemClickListener mOnItemClickListener;

    public void setOnMyItemClickListener(com.lt.zhongshangliancai.listener.OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public ConsignAdapter(List<OrderAgtListBean.OrderBeansBean> data) {
        super(R.layout.item_rv_order_consign, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderAgtListBean.OrderBeansBean item) {
        helper.setText(R.id.tv_orderNo, String.format("订单号:%s", item.getOrderno()))
                .addOnClickListener(R.id.tv_toAudit);
        TextView tvOrderStart = helper.getView(R.id.tv_orderStart);
        TextView tvToAudit = helper.getView(R.id.tv_toAudit);
        // States 1, 2, 4, 8 and 9 show the action button with a state-specific label, and 3 and 7
        // hide it. A code outside these seven sets nothing, so a recycled row keeps the label and
        // button visibility from its previous bind.
        switch (item.getState()) {
            case 1:
                tvOrderStart.setText("待发货");
                tvToAudit.setText("去发货");
                tvToAudit.setVisibility(View.VISIBLE);
                break;
            case 2:
                tvOrderStart.setText("待收货");
                tvToAudit.setText("查看物流");
                tvToAudit.setVisibility(View.VISIBLE);
                break;
            case 3:
                tvOrderStart.setText("已完成");
                tvToAudit.setVisibility(View.GONE);
                break;
            case 4:
                tvOrderStart.setText("待评价");
                tvToAudit.setText("去评价");
                tvToAudit.setVisibility(View.VISIBLE);
                break;
            case 9:
                tvOrderStart.setText("待审核");
                tvToAudit.setText("去审核");
                tvToAudit.setVisibility(View.VISIBLE);
                break;
            case 8:
                tvOrderStart.setText("待处理");
                tvToAudit.setText("结束代销");
                tvToAudit.setVisibility(View.VISIBLE);
                break;
            case 7:
                tvOrderStart.setText("待结算");
                tvToAudit.setVisibility(View.GONE);
                break;
        }

        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        // A fresh layout manager and goods adapter are built on every bind, so a recycled row's
        // nested list shows only the current order's goods.
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        // With nested scrolling off, the goods list does not pass nested scroll events up to the
        // outer list.
        recyclerView.setNestedScrollingEnabled(false);
        OrderConsignGoodsAdapter orderGoodsAdapter = new OrderConsignGoodsAdapter(item.getGoodsList());
        recyclerView.setAdapter(orderGoodsAdapter);
        // Captured once per bind and shared by both callbacks below; for example, tapping any
        // goods line in the third row reports position 2 to the outer listener.
        final int mPosition = helper.getLayoutPosition();
        orderGoodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(view, mPosition);
                }
            }
        });
        orderGoodsAdapter.setOnMyItemClickListener(new com.lt.zhongshangliancai.listener.OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(view, mPosition);
                }
            }
        });
    }
}
