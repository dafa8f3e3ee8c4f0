/*
 * Binds the views of a fragment's layout to fields on the fragment and routes their clicks back to
 * it, using ButterKnife's helper methods. The constructor finds each view by resource id inside
 * the source view, casts it to the field's declared type and assigns it to the target. For views
 * that accept clicks, it also attaches a debouncing listener that forwards to the single
 * target.onViewClicked(View) method, and keeps its own reference to that view. unbind reverses all
 * of this: it clears the fragment's fields, detaches every stored listener and then lets the base
 * binding finish. The constructor must complete before unbind is called, and unbind may run only
 * once per binding instance.
 */
package com.lt.zhongshangliancai.ui.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lt.zhongshangliancai.R;
import com.lt.zhongshangliancai.base.BaseFragment_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * One instance belongs to one MineFragment and one inflated view tree. The parent binding is
 * constructed first and unbound last, so this class's work sits between the two.
 */
public class MineFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Holds the bound fragment until unbind. Because unbind sets it to null, it also acts as the
   * "still bound" flag checked on entry there.
   */
  private MineFragment target;

  /**
   * Each of these fields keeps a view that got a click listener, so unbind can remove exactly
   * those listeners. Views bound only for display, such as the *Num counters, tvDeposit, tvCache,
   * tvVersion and refresh, have no field here because nothing needs undoing on them. Adding a
   * clickable view requires a field here, a listener in the constructor and a matching pair of
   * clear lines in unbind.
   */
  private View ivMineShopImgView;
  private View tvMineShopNameView;
  private View tvAllTraditionOrderView;
  private View tvWaitGroupingView;
  private View tvWaitShipmentsView;
  private View tvWaitGetView;
  private View tvWaitEvaluateView;
  private View tvAfterSaleView;
  private View tvAllConsignOrderView;
  private View tvWaitAuditView;
  private View tvWaitSendGoodsView;
  private View tvWaitGetGoodsView;
  private View tvWaitSettlementView;
  private View tvWaitHandleView;
  private View tvAllRetailOrderView;
  private View tvWaitPayView;
  private View tvWaitClaimGoodsView;
  private View tvWaitAppraiseView;
  private View tvDrawbackView;
  private View ivSettleAccountsView;
  private View llGetDepositView;
  private View llFeedbackView;
  private View llCustomerServiceView;
  private View llClearCacheView;
  private View llVersionUpdateView;
  private View tvLogoutView;
  private View ivSetView;

  /**
   * Runs the base binding constructor first, as Java requires, then binds this class's views in a
   * fixed order. If a required view is missing or has the wrong type, ButterKnife throws partway
   * through. The views bound before the failure stay assigned with listeners attached, and
   * this.target is already set.
   */
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    super(target, source);

    this.target = target;

    // Reused for each clickable view: it holds the found view long enough to cast it, store it in
    // its field and attach the listener.
    View view;
    // findRequiredView fails rather than returning null when the id is absent from source. The
    // description string only supplies the text for that error, naming both the field and the
    // click method.
    view = Utils.findRequiredView(source, R.id.iv_mine_shop_img, "field 'ivMineShopImg' and method 'onViewClicked'");
    // castView checks the found view against the field's type (ImageView here) and reports a
    // mismatch with the same kind of descriptive error, instead of leaving a raw cast failure.
    target.ivMineShopImg = Utils.castView(view, R.id.iv_mine_shop_img, "field 'ivMineShopImg'", ImageView.class);
    ivMineShopImgView = view;
    // ButterKnife's debouncing listener drops a click that arrives before the re-enable posted by
    // the previous accepted click has run. This guard is shared by all such listeners, so a fast
    // double tap on two different rows still opens only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view in this binding calls this same method with the clicked view. The
        // fragment must therefore tell the rows apart, for example by the view's id, and any new
        // clickable view needs a matching case there.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_shop_name, "field 'tvMineShopName' and method 'onViewClicked'");
    target.tvMineShopName = Utils.castView(view, R.id.tv_mine_shop_name, "field 'tvMineShopName'", TextView.class);
    tvMineShopNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType combines the lookup and the cast for views that only display data. It
    // is typed as TextView despite the field's prefix, so the field in MineFragment must accept a
    // TextView.
    target.ivMineType = Utils.findRequiredViewAsType(source, R.id.iv_mine_type, "field 'ivMineType'", TextView.class);
    target.tvMineShopId = Utils.findRequiredViewAsType(source, R.id.tv_mine_shop_id, "field 'tvMineShopId'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_all_tradition_order, "field 'tvAllTraditionOrder' and method 'onViewClicked'");
    target.tvAllTraditionOrder = Utils.castView(view, R.id.tv_all_tradition_order, "field 'tvAllTraditionOrder'", TextView.class);
    tvAllTraditionOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wait_grouping, "field 'tvWaitGrouping' and method 'onViewClicked'");
    target.tvWaitGrouping = Utils.castView(view, R.id.tv_wait_grouping, "field 'tvWaitGrouping'", TextView.class);
    tvWaitGroupingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The count label sits next to its clickable row but is bound separately and gets no listener,
    // so a tap on the count alone reaches onViewClicked only if the row's own bounds cover it.
    target.tvWaitGroupingNum = Utils.findRequiredViewAsType(source, R.id.tv_wait_grouping_num, "field 'tvWaitGroupingNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_wait_shipments, "field 'tvWaitShipments' and method 'onViewClicked'");
    target.tvWaitShipments = Utils.castView(view, R.id.tv_wait_shipments, "field 'tvWaitShipments'", TextView.class);
    tvWaitShipmentsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvWaitShipmentsNum = Utils.findRequiredViewAsType(source, R.id.tv_wait_shipments_num, "field 'tvWaitShipmentsNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_wait_get, "field 'tvWaitGet' and method 'onViewClicked'");
    target.tvWaitGet = Utils.castView(view, R.id.tv_wait_get, "field 'tvWaitGet'", TextView.class);
    tvWaitGetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvWaitGetNum = Utils.findRequiredViewAsType(source, R.id.tv_wait_get_num, "field 'tvWaitGetNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_wait_evaluate, "field 'tvWaitEvaluate' and method 'onViewClicked'");
    target.tvWaitEvaluate = Utils.castView(view, R.id.tv_wait_evaluate, "field 'tvWaitEvaluate'", TextView.class);
    tvWaitEvaluateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvWaitEvaluateNum = Utils.findRequiredViewAsType(source, R.id.tv_wait_evaluate_num, "field 'tvWaitEvaluateNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_after_sale, "field 'tvAfterSale' and method 'onViewClicked'");
    target.tvAfterSale = Utils.castView(view, R.id.tv_after_sale, "field 'tvAfterSale'", TextView.class);
    tvAfterSaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAfterSaleNum = Utils.findRequiredViewAsType(source, R.id.tv_after_sale_num, "field 'tvAfterSaleNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_all_consign_order, "field 'tvAllConsignOrder' and method 'onViewClicked'");
    target.tvAllConsignOrder = Utils.castView(view, R.id.tv_all_consign_order, "field 'tvAllConsignOrder'", TextView.class);
    tvAllConsignOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wait_audit, "field 'tvWaitAudit' and method 'onViewClicked'");
    target.tvWaitAudit = Utils.castView(view, R.id.tv_wait_audit, "field 'tvWaitAudit'", TextView.class);
    tvWaitAuditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvWaitAuditNum = Utils.findRequiredViewAsType(source, R.id.tv_wait_audit_num, "field 'tvWaitAuditNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_wait_send_goods, "field 'tvWaitSendGoods' and method 'onViewClicked'");
    target.tvWaitSendGoods = Utils.castView(view, R.id.tv_wait_send_goods, "field 'tvWaitSendGoods'", TextView.class);
    tvWaitSendGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvWaitSendGoodsNum = Utils.findRequiredViewAsType(source, R.id.tv_wait_send_goods_num, "field 'tvWaitSendGoodsNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_wait_get_goods, "field 'tvWaitGetGoods' and method 'onViewClicked'");
    target.tvWaitGetGoods = Utils.castView(view, R.id.tv_wait_get_goods, "field 'tvWaitGetGoods'", TextView.class);
    tvWaitGetGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvWaitGetGoodsNum = Utils.findRequiredViewAsType(source, R.id.tv_wait_get_goods_num, "field 'tvWaitGetGoodsNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_wait_settlement, "field 'tvWaitSettlement' and method 'onViewClicked'");
    target.tvWaitSettlement = Utils.castView(view, R.id.tv_wait_settlement, "field 'tvWaitSettlement'", TextView.class);
    tvWaitSettlementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvWaitSettlementNum = Utils.findRequiredViewAsType(source, R.id.tv_wait_settlement_num, "field 'tvWaitSettlementNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_wait_handle, "field 'tvWaitHandle' and method 'onViewClicked'");
    target.tvWaitHandle = Utils.castView(view, R.id.tv_wait_handle, "field 'tvWaitHandle'", TextView.class);
    tvWaitHandleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all_retail_order, "field 'tvAllRetailOrder' and method 'onViewClicked'");
    target.tvAllRetailOrder = Utils.castView(view, R.id.tv_all_retail_order, "field 'tvAllRetailOrder'", TextView.class);
    tvAllRetailOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wait_pay, "field 'tvWaitPay' and method 'onViewClicked'");
    target.tvWaitPay = Utils.castView(view, R.id.tv_wait_pay, "field 'tvWaitPay'", TextView.class);
    tvWaitPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvWaitPayNum = Utils.findRequiredViewAsType(source, R.id.tv_wait_pay_num, "field 'tvWaitPayNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_wait_claim_goods, "field 'tvWaitClaimGoods' and method 'onViewClicked'");
    target.tvWaitClaimGoods = Utils.castView(view, R.id.tv_wait_claim_goods, "field 'tvWaitClaimGoods'", TextView.class);
    tvWaitClaimGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvWaitClaimGoodsNum = Utils.findRequiredViewAsType(source, R.id.tv_wait_claim_goods_num, "field 'tvWaitClaimGoodsNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_wait_appraise, "field 'tvWaitAppraise' and method 'onViewClicked'");
    target.tvWaitAppraise = Utils.castView(view, R.id.tv_wait_appraise, "field 'tvWaitAppraise'", TextView.class);
    tvWaitAppraiseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvWaitAppraiseNum = Utils.findRequiredViewAsType(source, R.id.tv_wait_appraise_num, "field 'tvWaitAppraiseNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_drawback, "field 'tvDrawback' and method 'onViewClicked'");
    target.tvDrawback = Utils.castView(view, R.id.tv_drawback, "field 'tvDrawback'", TextView.class);
    tvDrawbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDrawbackNum = Utils.findRequiredViewAsType(source, R.id.tv_drawback_num, "field 'tvDrawbackNum'", TextView.class);
    // The field ivSettleAccounts takes the view with id tv_settle_accounts, cast to TextView. When
    // the fragment compares ids in onViewClicked, it sees R.id.tv_settle_accounts, not a name
    // matching the field.
    view = Utils.findRequiredView(source, R.id.tv_settle_accounts, "field 'ivSettleAccounts' and method 'onViewClicked'");
    target.ivSettleAccounts = Utils.castView(view, R.id.tv_settle_accounts, "field 'ivSettleAccounts'", TextView.class);
    ivSettleAccountsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSettleAccountsNum = Utils.findRequiredViewAsType(source, R.id.tv_settle_accounts_num, "field 'tvSettleAccountsNum'", TextView.class);
    // A display-only value, filled in by the fragment; the clickable row that goes with it is
    // llGetDeposit, bound just below.
    target.tvDeposit = Utils.findRequiredViewAsType(source, R.id.tv_deposit, "field 'tvDeposit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_get_deposit, "field 'llGetDeposit' and method 'onViewClicked'");
    target.llGetDeposit = Utils.castView(view, R.id.ll_get_deposit, "field 'llGetDeposit'", LinearLayout.class);
    llGetDepositView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_feedback, "field 'llFeedback' and method 'onViewClicked'");
    target.llFeedback = Utils.castView(view, R.id.ll_feedback, "field 'llFeedback'", LinearLayout.class);
    llFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_customer_service, "field 'llCustomerService' and method 'onViewClicked'");
    target.llCustomerService = Utils.castView(view, R.id.ll_customer_service, "field 'llCustomerService'", LinearLayout.class);
    llCustomerServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'tvCache'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_clear_cache, "field 'llClearCache' and method 'onViewClicked'");
    target.llClearCache = Utils.castView(view, R.id.ll_clear_cache, "field 'llClearCache'", LinearLayout.class);
    llClearCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    // The field llVersionUpdate is bound to the view with id ll_about_us. Clicks on it therefore
    // reach onViewClicked carrying R.id.ll_about_us.
    view = Utils.findRequiredView(source, R.id.ll_about_us, "field 'llVersionUpdate' and method 'onViewClicked'");
    target.llVersionUpdate = Utils.castView(view, R.id.ll_about_us, "field 'llVersionUpdate'", LinearLayout.class);
    llVersionUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_logout, "field 'tvLogout' and method 'onViewClicked'");
    target.tvLogout = Utils.castView(view, R.id.tv_logout, "field 'tvLogout'", TextView.class);
    tvLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound here, after the logout row, rather than beside tvWaitHandle. Each lookup is
    // independent, so the order only matters for which fields are already set if an earlier lookup
    // throws.
    target.tvWaitHandleNum = Utils.findRequiredViewAsType(source, R.id.tv_wait_handle_num, "field 'tvWaitHandleNum'", TextView.class);
    // The SmartRefreshLayout is only bound. Any refresh listener on it has to be set by the
    // fragment, since this binding attaches none.
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_set, "field 'ivSet' and method 'onViewClicked'");
    target.ivSet = Utils.castView(view, R.id.iv_set, "field 'ivSet'", ImageView.class);
    ivSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Releases the bound fragment's view references so the inflated tree can be collected while the
   * fragment object lives on. It also removes the click listeners, which hold the fragment through
   * the captured target.
   */
  @Override
  public void unbind() {
    // Copies the field to a local before clearing it, so the remaining lines can still reach the
    // fragment after this.target is set to null.
    MineFragment target = this.target;
    // A second unbind call finds target already null and throws here, before touching any field.
    // Callers must therefore unbind at most once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the per-field work, so even if a later line throws, the binding is already
    // marked as unbound.
    this.target = null;

    // Nulls every field the constructor assigned on the fragment, including the display-only
    // views. After this, fragment code that touches any of these fields without a null check will
    // fail, so it must not run between unbind and the next bind.
    target.ivMineShopImg = null;
    target.tvMineShopName = null;
    target.ivMineType = null;
    target.tvMineShopId = null;
    target.tvAllTraditionOrder = null;
    target.tvWaitGrouping = null;
    target.tvWaitGroupingNum = null;
    target.tvWaitShipments = null;
    target.tvWaitShipmentsNum = null;
    target.tvWaitGet = null;
    target.tvWaitGetNum = null;
    target.tvWaitEvaluate = null;
    target.tvWaitEvaluateNum = null;
    target.tvAfterSale = null;
    target.tvAfterSaleNum = null;
    target.tvAllConsignOrder = null;
    target.tvWaitAudit = null;
    target.tvWaitAuditNum = null;
    target.tvWaitSendGoods = null;
    target.tvWaitSendGoodsNum = null;
    target.tvWaitGetGoods = null;
    target.tvWaitGetGoodsNum = null;
    target.tvWaitSettlement = null;
    target.tvWaitSettlementNum = null;
    target.tvWaitHandle = null;
    target.tvAllRetailOrder = null;
    target.tvWaitPay = null;
    target.tvWaitPayNum = null;
    target.tvWaitClaimGoods = null;
    target.tvWaitClaimGoodsNum = null;
    target.tvWaitAppraise = null;
    target.tvWaitAppraiseNum = null;
    target.tvDrawback = null;
    target.tvDrawbackNum = null;
    target.ivSettleAccounts = null;
    target.tvSettleAccountsNum = null;
    target.tvDeposit = null;
    target.llGetDeposit = null;
    target.llFeedback = null;
    target.llCustomerService = null;
    target.tvCache = null;
    target.llClearCache = null;
    target.tvVersion = null;
    target.llVersionUpdate = null;
    target.tvLogout = null;
    target.tvWaitHandleNum = null;
    target.refresh = null;
    target.ivSet = null;

    // Each stored view loses its listener before the reference is dropped. The anonymous listeners
    // capture the fragment, so a view kept alive elsewhere would otherwise keep the fragment
    // reachable and could still deliver clicks to it. These fields are assumed non-null because
    // the constructor assigned them all.
    ivMineShopImgView.setOnClickListener(null);
    ivMineShopImgView = null;
    tvMineShopNameView.setOnClickListener(null);
    tvMineShopNameView = null;
    tvAllTraditionOrderView.setOnClickListener(null);
    tvAllTraditionOrderView = null;
    tvWaitGroupingView.setOnClickListener(null);
    tvWaitGroupingView = null;
    tvWaitShipmentsView.setOnClickListener(null);
    tvWaitShipmentsView = null;
    tvWaitGetView.setOnClickListener(null);
    tvWaitGetView = null;
    tvWaitEvaluateView.setOnClickListener(null);
    tvWaitEvaluateView = null;
    tvAfterSaleView.setOnClickListener(null);
    tvAfterSaleView = null;
    tvAllConsignOrderView.setOnClickListener(null);
    tvAllConsignOrderView = null;
    tvWaitAuditView.setOnClickListener(null);
    tvWaitAuditView = null;
    tvWaitSendGoodsView.setOnClickListener(null);
    tvWaitSendGoodsView = null;
    tvWaitGetGoodsView.setOnClickListener(null);
    tvWaitGetGoodsView = null;
    tvWaitSettlementView.setOnClickListener(null);
    tvWaitSettlementView = null;
    tvWaitHandleView.setOnClickListener(null);
    tvWaitHandleView = null;
    tvAllRetailOrderView.setOnClickListener(null);
    tvAllRetailOrderView = null;
    tvWaitPayView.setOnClickListener(null);
    tvWaitPayView = null;
    tvWaitClaimGoodsView.setOnClickListener(null);
    tvWaitClaimGoodsView = null;
    tvWaitAppraiseView.setOnClickListener(null);
    tvWaitAppraiseView = null;
    tvDrawbackView.setOnClickListener(null);
    tvDrawbackView = null;
    ivSettleAccountsView.setOnClickListener(null);
    ivSettleAccountsView = null;
    llGetDepositView.setOnClickListener(null);
    llGetDepositView = null;
    llFeedbackView.setOnClickListener(null);
    llFeedbackView = null;
    llCustomerServiceView.setOnClickListener(null);
    llCustomerServiceView = null;
    llClearCacheView.setOnClickListener(null);
    llClearCacheView = null;
    llVersionUpdateView.setOnClickListener(null);
    llVersionUpdateView = null;
    tvLogoutView.setOnClickListener(null);
    tvLogoutView = null;
    ivSetView.setOnClickListener(null);
    ivSetView = null;

    // The base binding is released last, mirroring the constructor, where it was bound first.
    super.unbind();
  }
}
