/*
 * Binds a WXFragment's views: six display and input views looked up once, and three clickable
 * ones, the withdraw label, the all label and the ll_wx row, whose taps go to onViewClicked. Only
 * a constructor that takes an explicit source view exists, so the caller chooses the root to
 * search. unbind clears all nine fields, detaches the three listeners and then calls the base
 * fragment binding's unbind.
 */
package com.lt.zhongshangliancai.ui.deposit;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lt.zhongshangliancai.R;
import com.lt.zhongshangliancai.base.BaseFragment_ViewBinding;

public class WXFragment_ViewBinding extends BaseFragment_ViewBinding {
  private WXFragment target;

  private View tvWithdrawView;
  private View tvAllView;
  private View llWxView;

  /**
   * source is the subtree that every id is looked up in; an id outside it makes the required
   * lookup throw.
   */
  public WXFragment_ViewBinding(final WXFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tvAccountName = Utils.findRequiredViewAsType(source, R.id.tv_account_name, "field 'tvAccountName'", TextView.class);
    // Ids and field names differ here, edit_account_name_wx to etNameWx and edit_withdraw_money_wx
    // to etMoneyWx; error text quotes the field name.
    target.etNameWx = Utils.findRequiredViewAsType(source, R.id.edit_account_name_wx, "field 'etNameWx'", EditText.class);
    target.llAccountName = Utils.findRequiredViewAsType(source, R.id.ll_account_name, "field 'llAccountName'", LinearLayout.class);
    target.tvAccountType = Utils.findRequiredViewAsType(source, R.id.tv_account_type, "field 'tvAccountType'", TextView.class);
    target.tvWx = Utils.findRequiredViewAsType(source, R.id.tv_wx, "field 'tvWx'", TextView.class);
    target.etMoneyWx = Utils.findRequiredViewAsType(source, R.id.edit_withdraw_money_wx, "field 'etMoneyWx'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_withdraw, "field 'tvWithdraw' and method 'onViewClicked'");
    target.tvWithdraw = Utils.castView(view, R.id.tv_withdraw, "field 'tvWithdraw'", TextView.class);
    tvWithdrawView = view;
    // Rapid repeat taps are filtered before onViewClicked receives the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'tvAll' and method 'onViewClicked'");
    target.tvAll = Utils.castView(view, R.id.tv_all, "field 'tvAll'", TextView.class);
    tvAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wx, "field 'llWx' and method 'onViewClicked'");
    target.llWx = Utils.castView(view, R.id.ll_wx, "field 'llWx'", LinearLayout.class);
    llWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    WXFragment target = this.target;
    // target is cleared on the first call, so unbinding twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAccountName = null;
    target.etNameWx = null;
    target.llAccountName = null;
    target.tvAccountType = null;
    target.tvWx = null;
    target.etMoneyWx = null;
    target.tvWithdraw = null;
    target.tvAll = null;
    target.llWx = null;

    // Each listener holds the fragment through its captured target, so detaching them stops the
    // views from keeping the fragment reachable.
    tvWithdrawView.setOnClickListener(null);
    tvWithdrawView = null;
    tvAllView.setOnClickListener(null);
    tvAllView = null;
    llWxView.setOnClickListener(null);
    llWxView = null;

    super.unbind();
  }
}
