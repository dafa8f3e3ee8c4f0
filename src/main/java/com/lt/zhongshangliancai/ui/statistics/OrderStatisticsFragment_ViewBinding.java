/*
 * Connects OrderStatisticsFragment to its inflated layout. The constructor looks up each view by
 * id, casts it and stores it in the matching fragment field, and it routes clicks on
 * tv_select_time through a debounced listener to onViewClicked. unbind reverses this by clearing
 * the fields and the listener before the base class unbinds.
 */
package com.lt.zhongshangliancai.ui.statistics;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lt.zhongshangliancai.R;
import com.lt.zhongshangliancai.base.BaseFragment_ViewBinding;
import com.lt.zhongshangliancai.view.DrawableTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import lecho.lib.hellocharts.view.LineChartView;

public class OrderStatisticsFragment_ViewBinding extends BaseFragment_ViewBinding {
  private OrderStatisticsFragment target;

  /**
   * Kept only so that unbind can detach the click listener from the same view.
   */
  private View viewTvSelectTime;

  public OrderStatisticsFragment_ViewBinding(OrderStatisticsFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // A required lookup throws, with this description in the message, when the id is missing from
    // the layout, so a renamed id fails at binding time.
    view = Utils.findRequiredView(source, R.id.tv_select_time, "field 'tvSelectTime' and method 'onViewClicked'");
    target.tvSelectTime = Utils.castView(view, R.id.tv_select_time, "field 'tvSelectTime'", DrawableTextView.class);
    viewTvSelectTime = view;
    // Debounced, so that a burst of taps reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.flHand = Utils.findRequiredViewAsType(source, R.id.fl_hand, "field 'flHand'", FrameLayout.class);
    target.tvSaleMonth = Utils.findRequiredViewAsType(source, R.id.tv_sale_month, "field 'tvSaleMonth'", TextView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'cardView'", CardView.class);
    target.tvSaleOrder = Utils.findRequiredViewAsType(source, R.id.tv_sale_order, "field 'tvSaleOrder'", TextView.class);
    target.tvSaleRefund = Utils.findRequiredViewAsType(source, R.id.tv_sale_refund, "field 'tvSaleRefund'", TextView.class);
    target.tvSaleMoney = Utils.findRequiredViewAsType(source, R.id.tv_sale_money, "field 'tvSaleMoney'", TextView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.chart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'chart'", LineChartView.class);
    target.flStatistics = Utils.findRequiredViewAsType(source, R.id.fl_statistics, "field 'flStatistics'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    OrderStatisticsFragment target = this.target;
    // A second unbind throws because target is set to null just below. The fields are cleared
    // before super.unbind, so the fragment holds no view references afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSelectTime = null;
    target.flHand = null;
    target.tvSaleMonth = null;
    target.cardView = null;
    target.tvSaleOrder = null;
    target.tvSaleRefund = null;
    target.tvSaleMoney = null;
    target.refresh = null;
    target.chart = null;
    target.flStatistics = null;

    viewTvSelectTime.setOnClickListener(null);
    viewTvSelectTime = null;

    super.unbind();
  }
}
