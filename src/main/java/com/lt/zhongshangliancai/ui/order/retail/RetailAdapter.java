/*
 * Binds one retail order row: order number, total price, a status label derived from state
 * together with comment and refund states, and a nested list of goods. Each bind builds a new
 * OrderRetailGoodsAdapter over the order's goods and forwards any goods tap to the listener from
 * setOnMyItemClickListener, passing the order's position.
 */
package com.lt.zhongshangliancai.ui.order.retail;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lt.zhongshangliancai.R;
import com.lt.zhongshangliancai.bean.OrderSellOffListBean;
import com.lt.zhongshangliancai.utils.GlobalUtils;

import java.util.List;

public class RetailAdapter extends BaseQuickAdapter<OrderSellOffListBean.OrderBeansBean, BaseViewHolder> {
    /**
     * Kept separate from BaseQuickAdapter's own item click listener; the fragment sets both.
     */
    private com.lt.zhongshangliancai.listener.OnItemClickListener mOnItemClickListener;

    public void setOnMyItemClickListener(com.lt.zhongshangliancai.listener.OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public RetailAdapter(List<OrderSellOffListBean.OrderBeansBean> retailOrderListBeans) {
        super(R.layout.item_rv_order_retail, retailOrderListBeans);
    }

    @Override
    protected void convert(BaseViewHolder holder, OrderSellOffListBean.OrderBeansBean item) {
        holder.setText(R.id.tv_orderNo, String.format("订单号:%s", item.getOrderno()))
                .setText(R.id.tv_orderPrice, GlobalUtils.getPrice(item.getTotalprice()));

        TextView tvState = holder.getView(R.id.tv_orderStart);
        // Mapping: 4 is refunded; 3 is awaiting review when cmtstate is "0" and completed when it
        // is "1"; 2 is awaiting pickup unless rfState is "0" (refund requested) or "1" (refunded);
        // 0 is awaiting payment. Any other state, or state 3 with another cmtstate, leaves the
        // view's text as it was.
        if (item.getState() == 4) {
            tvState.setText("已退款");
        } else if (item.getState() == 3) {
            // isEmpty guards the equals call against a null cmtstate; "1".equals needs no guard
            // because it is null-safe.
            if (!TextUtils.isEmpty(item.getCmtstate()) && item.getCmtstate().equals("0")) {
                tvState.setText("待评价");
            } else if ("1".equals(item.getCmtstate())) {
                tvState.setText("已完成");
            }
        } else if (item.getState() == 2) {
            tvState.setText("待取货");
            if (!TextUtils.isEmpty(item.getRfState())) {
                if (item.getRfState().equals("0")) {
                    tvState.setText("申请退款中");
                } else if (item.getRfState().equals("1")) {
                    tvState.setText("已退款");
                } else if (item.getRfState().equals("2")) {
                }
            }
        } else if (item.getState() == 0) {
            tvState.setText("待付款");
        }

        RecyclerView recyclerView = holder.getView(R.id.recyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        OrderRetailGoodsAdapter adapter;
        // A new layout manager and goods adapter are created on every bind; nested scrolling is
        // turned off so the inner list does not scroll on its own inside the outer one.
        adapter = new OrderRetailGoodsAdapter(item.getGoodsList(), item.getLimitState());
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(false);

        // Captured at bind time because the inner listener only receives the goods position; the
        // fragment uses this value to index its order list.
        final int mPosition = holder.getLayoutPosition();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter goodsAdapter, View view, int position) {
                if (mOnItemClickListener != null)
                    mOnItemClickListener.onItemClick(view, mPosition);
            }
        });

    }

}
