/*
 * Groups shipped orders by town. Each BeansBean row shows the town name, an order count, and a
 * nested order list rendered by ShipmentsOrderAdapter with type 1. A tap on an order card, or a
 * tap forwarded from that order's goods list, opens DetailTraditionOtherActivity. The right button
 * opens OrderTrackingActivity. Both activities receive the order's number and id in a Bundle. The
 * changeView flag, set through setView, clears showAddress on each item that is bound.
 */
package com.lt.zhongshangliancai.adapter;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lt.zhongshangliancai.R;
import com.lt.zhongshangliancai.bean.OrderBean;
import com.lt.zhongshangliancai.bean.ShipmentsBean;
import com.lt.zhongshangliancai.ui.activity.OrderTrackingActivity;
import com.lt.zhongshangliancai.ui.order.tradition.DetailTraditionOtherActivity;
import com.lt.zhongshangliancai.utils.ActivityUtils;
import com.lt.zhongshangliancai.utils.DisplayUtil;
import com.lt.zhongshangliancai.utils.GlobalUtils;
import com.lt.zhongshangliancai.utils.ListUtil;
import com.lt.zhongshangliancai.view.RecycleViewDivider;

import java.util.List;

public class ShipmentsWithAdapter extends BaseQuickAdapter<ShipmentsBean.BeansBean, BaseViewHolder> {
    /**
     * While true, convert clears showAddress on every item it binds. The address row's visibility
     * has already been applied earlier in that same call, so the header disappears only when the
     * item is bound again.
     */
    private boolean changeView;

    public ShipmentsWithAdapter(List<ShipmentsBean.BeansBean> data) {
        super(R.layout.item_rv_shipments_with, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShipmentsBean.BeansBean item) {
        if (!TextUtils.isEmpty(item.getTownName()))
            helper.setText(R.id.tv_address, item.getTownName());
        LinearLayout linearLayout = helper.getView(R.id.ll_address);
        TextView tvNumber = helper.getView(R.id.tv_number);
        // A count of "5" is shown as "(共5单)"; an empty count keeps the recycled text.
        if (!TextUtils.isEmpty(item.getNum())) {
            tvNumber.setText(String.format("(共%s单)", item.getNum()));
        }
        if (item.isShowAddress()) {
            linearLayout.setVisibility(View.VISIBLE);
        } else {
            linearLayout.setVisibility(View.GONE);
        }

        // Taps on tv_statistics go to the owner's OnItemChildClickListener with this group's
        // position.
        helper.addOnClickListener(R.id.tv_statistics);

        if (changeView) {
            item.setShowAddress(false);
        }
        RecyclerView mRecyclerView = helper.getView(R.id.recyclerView);
        if (!ListUtil.isEmpty(item.getOrderBeans())) {
            mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            mRecyclerView.setNestedScrollingEnabled(false);
            if (mRecyclerView.getItemDecorationCount() == 0)
                mRecyclerView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, DisplayUtil.dip2px(mContext, 10), GlobalUtils.getColor(R.color.wall)));
            // Type 1 gives each order's right button the logistics label, which matches the
            // bt_right case below that opens tracking.
            ShipmentsOrderAdapter orderAdapter = new ShipmentsOrderAdapter(item.getOrderBeans(), 1);
            mRecyclerView.setAdapter(orderAdapter);
            // The position here is an index into item.getOrderBeans(), because
            // ShipmentsOrderAdapter forwards its own layout position.
            orderAdapter.setOnMyItemClickListener(new com.lt.zhongshangliancai.listener.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    Bundle bundle = new Bundle();
                    bundle.putString("orderNo", item.getOrderBeans().get(position).getOrderno());
                    bundle.putString("orderId", item.getOrderBeans().get(position).getId());
                    ActivityUtils.startActivity(DetailTraditionOtherActivity.class, bundle);
                }
            });
            orderAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // Any other child id, such as fl_selected_iv, matches no case and does
                    // nothing.
                    switch (view.getId()) {
                        case R.id.bt_right:
                            Bundle bundle = new Bundle();
                            bundle.putString("orderNo", item.getOrderBeans().get(position).getOrderno());
                            bundle.putString("orderId", item.getOrderBeans().get(position).getId());
                            ActivityUtils.startActivity(OrderTrackingActivity.class, bundle);
                            break;
                        case R.id.cardView:
                            Bundle bundles1 = new Bundle();
                            bundles1.putString("orderNo", item.getOrderBeans().get(position).getOrderno());
                            bundles1.putString("orderId", item.getOrderBeans().get(position).getId());
                            ActivityUtils.startActivity(DetailTraditionOtherActivity.class, bundles1);
                            break;
                    }
                }
            });
        }
    }

    /**
     * Only stores the flag; it takes effect on the next bind of each item.
     */
    public void setView(boolean select) {
        changeView = select;
    }
}
