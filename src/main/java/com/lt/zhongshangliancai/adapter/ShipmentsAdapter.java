/*
 * Binds delivery groups, each a header above a nested list of that group's orders shown through
 * ShipmentsOrderAdapter. The header holds a town name, an order count, a check-all toggle, a
 * cancel button and a delivery button. Header widgets follow the group's showAddress and type
 * flags. When the changeView flag set through setView is on, every bound group is forced back to
 * the one-key delivery state, and that state is written back into the bean. Header button taps go
 * to the item-child click listener. Taps inside the nested list either open order detail or
 * delivery screens, or toggle an order's selection, recompute the group's check-all state and
 * refresh the whole outer list.
 */
package com.lt.zhongshangliancai.adapter;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lt.zhongshangliancai.R;
import com.lt.zhongshangliancai.bean.OrderBean;
import com.lt.zhongshangliancai.bean.ShipmentsBean;
import com.lt.zhongshangliancai.ui.activity.DeliverGoodsActivity;
import com.lt.zhongshangliancai.ui.order.tradition.DetailTraditionActivity;
import com.lt.zhongshangliancai.utils.ActivityUtils;
import com.lt.zhongshangliancai.utils.DisplayUtil;
import com.lt.zhongshangliancai.utils.GlobalUtils;
import com.lt.zhongshangliancai.utils.ListUtil;
import com.lt.zhongshangliancai.view.RecycleViewDivider;

import java.util.List;

/**
 * @description: 发货列表适配器
 */
public class ShipmentsAdapter extends BaseQuickAdapter<ShipmentsBean.BeansBean, BaseViewHolder> {

    /**
     * While true, each convert call resets its group to type 0 with showAddress false. The reset
     * stays in the data even after the flag is cleared.
     */
    private boolean changeView;

    public ShipmentsAdapter(List<ShipmentsBean.BeansBean> data) {
        super(R.layout.item_rv_shipments, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShipmentsBean.BeansBean item) {
        // When the town name is empty the label is not set, so it keeps whatever text the view
        // already had.
        if (!TextUtils.isEmpty(item.getTownName())) {
            helper.setText(R.id.tv_address, item.getTownName());
        }

        LinearLayout llAddress = helper.getView(R.id.ll_address);
        FrameLayout flCheckAll = helper.getView(R.id.fl_check_all);
        TextView tvCheckAll = helper.getView(R.id.tv_check_all);
        TextView tvCancel = helper.getView(R.id.tv_cancel);
        TextView tvStatistics = helper.getView(R.id.tv_statistics);
        TextView tvNumber = helper.getView(R.id.tv_number);


        // The count label is cleared when num is empty.
        if (!TextUtils.isEmpty(item.getNum())) {
            // num is inserted as text, so "5" gives "(共5单)".
            tvNumber.setText(String.format("(共%s单)", item.getNum()));
        } else {
            tvNumber.setText("");
        }

        // With showAddress false the address bar is shown, and check-all, cancel and the button
        // follow the row's type (1 = choosing orders). With true, the address bar, check-all and
        // cancel are hidden and the button reads one-key delivery.
        if (!item.isShowAddress()) {
            llAddress.setVisibility(View.VISIBLE);
            flCheckAll.setVisibility(item.getType() == 1 ? View.VISIBLE : View.GONE);
            tvCancel.setVisibility(item.getType() == 1 ? View.VISIBLE : View.GONE);
            tvStatistics.setText(GlobalUtils.getString(item.getType() == 1 ? R.string.delivery : R.string.one_key_delivery));
            // The check-all icon reflects the group's select flag: ic_check_all_2 when set,
            // ic_check_all_1 otherwise.
            tvCheckAll.setCompoundDrawablesWithIntrinsicBounds(GlobalUtils.getDrawable(item.isSelect() ? R.drawable.ic_check_all_2 : R.drawable.ic_check_all_1), null, null, null);
        } else {
            llAddress.setVisibility(View.GONE);
            flCheckAll.setVisibility(View.GONE);
            tvCancel.setVisibility(View.GONE);
            tvStatistics.setText(GlobalUtils.getString(R.string.one_key_delivery));
        }

        // These three header views route their taps to the item-child click listener set on this
        // adapter.
        helper.addOnClickListener(R.id.tv_statistics)
                .addOnClickListener(R.id.tv_cancel)
                .addOnClickListener(R.id.tv_check_all);


        // This runs after the branches above, so it overrides them. It leaves the address bar as
        // the branch chose for this bind.
        if (changeView) {
            item.setShowAddress(false);
            item.setType(0);
            tvCancel.setVisibility(View.GONE);
            flCheckAll.setVisibility(View.GONE);
            tvStatistics.setText(GlobalUtils.getString(R.string.one_key_delivery));
            tvCheckAll.setCompoundDrawablesWithIntrinsicBounds(GlobalUtils.getDrawable(R.drawable.ic_check_all_1), null, null, null);
        }

        final RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        if (!ListUtil.isEmpty(item.getOrderBeans())) {
            // A new layout manager and nested adapter are built on each bind. The divider is added
            // only when none exists, because decorations would otherwise pile up on a recycled
            // RecyclerView.
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerView.setNestedScrollingEnabled(false);
            if (recyclerView.getItemDecorationCount() == 0) {
                recyclerView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, DisplayUtil.dip2px(mContext, 10), GlobalUtils.getColor(R.color.wall)));
            }
            ShipmentsOrderAdapter adapter = new ShipmentsOrderAdapter(item.getOrderBeans(), 0);
            recyclerView.setAdapter(adapter);
            // The listener captures this group's item, so i indexes this group's orders when
            // opening traditional-order detail.
            adapter.setOnMyItemClickListener(new com.lt.zhongshangliancai.listener.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int i) {
                    //跳转订单详情
                    Bundle bundle = new Bundle();
                    bundle.putString("orderNo", item.getOrderBeans().get(i).getOrderno());
                    bundle.putString("orderId", item.getOrderBeans().get(i).getId());
                    ActivityUtils.startActivity(DetailTraditionActivity.class, bundle);
                }
            });
            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter baseAdapter, View view, int i) {
                    // The selection image is looked up for every child tap but used only by the
                    // fl_selected_iv branch.
                    final ImageView viewByPosition = (ImageView) baseAdapter.getViewByPosition(recyclerView, i, R.id.iv_selected_goods);
                    Bundle bundle = new Bundle();
                    switch (view.getId()) {
                        case R.id.cardView:
                        case R.id.ll_goods_info:
                            //跳转到订单详情
                            bundle.putString("orderNo", item.getOrderBeans().get(i).getOrderno());
                            bundle.putString("orderId", item.getOrderBeans().get(i).getId());
                            ActivityUtils.startActivity(DetailTraditionActivity.class, bundle);
                            break;

                        case R.id.bt_right:
                            //去发货 分单发货
                            bundle.putString("orderId", item.getOrderBeans().get(i).getId());
                            bundle.putString("orderNo", item.getOrderBeans().get(i).getOrderno());
                            bundle.putInt("actType", 3);
                            ActivityUtils.startActivity(DeliverGoodsActivity.class, bundle);
                            break;
                        case R.id.fl_selected_iv:
                            // Both branches set selectedImageView to true. The icon on the row is
                            // swapped directly so the change shows before the refresh.
                            if (item.getOrderBeans().get(i).isGoodsSelect()) {
                                item.getOrderBeans().get(i).setGoodsSelect(false);
                                item.getOrderBeans().get(i).setSelectedImageView(true);
                                //切换成未选中
                                Glide.with(mContext).load(R.drawable.ic_check_all_1).into(viewByPosition);
                            } else {
                                item.getOrderBeans().get(i).setGoodsSelect(true);
                                item.getOrderBeans().get(i).setSelectedImageView(true);
                                //切换成选中
                                Glide.with(mContext).load(R.drawable.ic_check_all_2).into(viewByPosition);
                            }
                            //点击单选后判断是不是全选状态
                            for (int j = 0; j < item.getOrderBeans().size(); j++) {
                                if (!item.getOrderBeans().get(j).isGoodsSelect()) {
                                    item.setSelect(true);
                                    break;
                                }
                                item.setSelect(false);
                            }
                            // Inverting the flag here leaves select true exactly when every order
                            // is selected. The header's check-all icon is then set to match.
                            if (item.isSelect()) {
                                //非全选
                                item.setSelect(false);
                                tvCheckAll.setCompoundDrawablesWithIntrinsicBounds(GlobalUtils.getDrawable(R.drawable.ic_check_all_1), null, null, null);
                            } else {
                                //已全选
                                item.setSelect(true);
                                tvCheckAll.setCompoundDrawablesWithIntrinsicBounds(GlobalUtils.getDrawable(R.drawable.ic_check_all_2), null, null, null);
                            }
                            //从第2级刷新	嵌套
                            notifyDataSetChanged();
                            break;

                        default:
                            break;
                    }
                }
            });
        }
    }

    /**
     * Takes effect on the next bind of each row. Visible rows change only after the caller
     * refreshes the adapter.
     */
    public void setView(boolean changeView) {
        this.changeView = changeView;
    }
}
