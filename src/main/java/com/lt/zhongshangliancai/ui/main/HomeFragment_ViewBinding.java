/*
 * Connects HomeFragment's view fields to views in its layout by id and sends clicks from twelve of
 * them to onViewClicked. Each clickable view is kept in its own field so unbind can remove its
 * listener later; the other views are only looked up and cast. unbind clears every field it set on
 * the fragment, detaches the listeners and then calls the base unbind; a second call throws.
 */
package com.lt.zhongshangliancai.ui.main;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lt.zhongshangliancai.R;
import com.lt.zhongshangliancai.base.BaseFragment_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * The fragment being bound; it is set to null in unbind, and that null is how a repeated unbind
   * is detected.
   */
  private HomeFragment target;

  /**
   * Each field ending in Click keeps the view that received a click listener, so unbind can clear
   * that exact listener.
   */
  private View tvTotayEarningClick;
  private View tvAccountBalanceClick;
  private View llClassifyClick;
  private View llAdvertisingClick;
  private View llGeneralClick;
  private View llLimitClick;
  private View llFullReduClick;
  private View llGroupClick;
  private View llSendFullClick;
  private View llAgtClick;
  private View llShareClick;
  private View llAuditTimeClick;

  /**
   * Must run on the UI thread. The base binding is set up first; then each lookup throws if the id
   * is missing from source or the view has another type, and the quoted text names the field in
   * that error.
   */
  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_totay_earning, "field 'tvTotayEarning' and method 'onViewClicked'");
    target.tvTotayEarning = Utils.castView(view, R.id.tv_totay_earning, "field 'tvTotayEarning'", TextView.class);
    tvTotayEarningClick = view;
    // ButterKnife's DebouncingOnClickListener passes a tap to doClick and ignores further taps
    // that arrive right after it, so a quick double tap does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The earnings and balance layouts are bound without a listener; only the inner text views
    // handle clicks, which matches the ids handled in onViewClicked.
    target.llTotayEarning = Utils.findRequiredViewAsType(source, R.id.ll_totay_earning, "field 'llTotayEarning'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_account_balance, "field 'tvAccountBalance' and method 'onViewClicked'");
    target.tvAccountBalance = Utils.castView(view, R.id.tv_account_balance, "field 'tvAccountBalance'", TextView.class);
    tvAccountBalanceClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llAccountBalance = Utils.findRequiredViewAsType(source, R.id.ll_account_balance, "field 'llAccountBalance'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_classify, "field 'llClassify' and method 'onViewClicked'");
    target.llClassify = Utils.castView(view, R.id.ll_classify, "field 'llClassify'", LinearLayout.class);
    llClassifyClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_advertising, "field 'llAdvertising' and method 'onViewClicked'");
    target.llAdvertising = Utils.castView(view, R.id.ll_advertising, "field 'llAdvertising'", LinearLayout.class);
    llAdvertisingClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_general, "field 'llGeneral' and method 'onViewClicked'");
    target.llGeneral = Utils.castView(view, R.id.ll_general, "field 'llGeneral'", LinearLayout.class);
    llGeneralClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_limit, "field 'llLimit' and method 'onViewClicked'");
    target.llLimit = Utils.castView(view, R.id.ll_limit, "field 'llLimit'", LinearLayout.class);
    llLimitClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_full_redu, "field 'llFullRedu' and method 'onViewClicked'");
    target.llFullRedu = Utils.castView(view, R.id.ll_full_redu, "field 'llFullRedu'", LinearLayout.class);
    llFullReduClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_group, "field 'llGroup' and method 'onViewClicked'");
    target.llGroup = Utils.castView(view, R.id.ll_group, "field 'llGroup'", LinearLayout.class);
    llGroupClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_send_full, "field 'llSendFull' and method 'onViewClicked'");
    target.llSendFull = Utils.castView(view, R.id.ll_send_full, "field 'llSendFull'", LinearLayout.class);
    llSendFullClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_agt, "field 'llAgt' and method 'onViewClicked'");
    target.llAgt = Utils.castView(view, R.id.ll_agt, "field 'llAgt'", LinearLayout.class);
    llAgtClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // llShop is bound as a field but gets no click listener here.
    target.llShop = Utils.findRequiredViewAsType(source, R.id.ll_shop, "field 'llShop'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_share, "field 'llShare' and method 'onViewClicked'");
    target.llShare = Utils.castView(view, R.id.ll_share, "field 'llShare'", LinearLayout.class);
    llShareClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // refresh, shopNameTv and userNameTv are plain lookups; the name views use the ids shopName
    // and userName, which differ from their field names.
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.shopNameTv = Utils.findRequiredViewAsType(source, R.id.shopName, "field 'shopNameTv'", TextView.class);
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userNameTv'", TextView.class);
    // The audit-time entry is bound last among the clickable views; its click reaches
    // onViewClicked and opens the popup.
    view = Utils.findRequiredView(source, R.id.ll_audit_time, "field 'llAuditTime' and method 'onViewClicked'");
    target.llAuditTime = Utils.castView(view, R.id.ll_audit_time, "field 'llAuditTime'", LinearLayout.class);
    llAuditTimeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // ivTime and tvServerType are bound only as fields and have no listeners.
    target.ivTime = Utils.findRequiredViewAsType(source, R.id.iv_time, "field 'ivTime'", ImageView.class);
    target.tvServerType = Utils.findRequiredViewAsType(source, R.id.tv_server_type, "field 'tvServerType'", TextView.class);
  }

  /**
   * The order matters: target is cleared first so a second call fails at the check, then the
   * fragment's fields, then the listeners, then the base class.
   */
  @Override
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields leaves the fragment holding no views after unbind, so fragment code
    // that touches them afterwards gets null.
    target.tvTotayEarning = null;
    target.llTotayEarning = null;
    target.tvAccountBalance = null;
    target.llAccountBalance = null;
    target.llClassify = null;
    target.llAdvertising = null;
    target.llGeneral = null;
    target.llLimit = null;
    target.llFullRedu = null;
    target.llGroup = null;
    target.llSendFull = null;
    target.llAgt = null;
    target.llShop = null;
    target.llShare = null;
    target.refresh = null;
    target.shopNameTv = null;
    target.userNameTv = null;
    target.llAuditTime = null;
    target.ivTime = null;
    target.tvServerType = null;

    // Removing each listener drops the reference from the view to the anonymous listener, which
    // holds the captured target fragment.
    tvTotayEarningClick.setOnClickListener(null);
    tvTotayEarningClick = null;
    tvAccountBalanceClick.setOnClickListener(null);
    tvAccountBalanceClick = null;
    llClassifyClick.setOnClickListener(null);
    llClassifyClick = null;
    llAdvertisingClick.setOnClickListener(null);
    llAdvertisingClick = null;
    llGeneralClick.setOnClickListener(null);
    llGeneralClick = null;
    llLimitClick.setOnClickListener(null);
    llLimitClick = null;
    llFullReduClick.setOnClickListener(null);
    llFullReduClick = null;
    llGroupClick.setOnClickListener(null);
    llGroupClick = null;
    llSendFullClick.setOnClickListener(null);
    llSendFullClick = null;
    llAgtClick.setOnClickListener(null);
    llAgtClick = null;
    llShareClick.setOnClickListener(null);
    llShareClick = null;
    llAuditTimeClick.setOnClickListener(null);
    llAuditTimeClick = null;

    // The base unbind runs last, after this class has released all of its own references.
    super.unbind();
  }
}
