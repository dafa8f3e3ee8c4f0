/*
 * Binds YHKFragment's fields to views in the fragment's root view. Display-only views are fetched
 * with findRequiredViewAsType, and three clickable views also send their clicks to the fragment's
 * single onViewClicked method. Every lookup is required, so a missing ID or a wrong widget type
 * throws while the binding is being built. There is no one-argument constructor, so the caller
 * must pass the root view that was already inflated. unbind nulls the fragment fields and removes
 * the listeners, and it throws if called a second time.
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

public class YHKFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Not null from construction until unbind; unbind reads null as a sign of a repeated call.
   */
  private YHKFragment target;

  /**
   * Kept apart from the fragment's own field so unbind can still reach the view after that field
   * has been nulled.
   */
  private View tvWithdrawYhkView;

  private View tvAllView;

  private View llYhkView;

  public YHKFragment_ViewBinding(final YHKFragment target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType does the lookup and the cast in one step and throws if
    // et_account_name is missing or is not an EditText.
    target.etAccountName = Utils.findRequiredViewAsType(source, R.id.et_account_name, "field 'etAccountName'", EditText.class);
    target.llAccountName = Utils.findRequiredViewAsType(source, R.id.ll_account_name, "field 'llAccountName'", LinearLayout.class);
    target.tvYhk = Utils.findRequiredViewAsType(source, R.id.tv_yhk, "field 'tvYhk'", TextView.class);
    target.tvAccountType = Utils.findRequiredViewAsType(source, R.id.tv_account_type, "field 'tvAccountType'", TextView.class);
    target.etMoneyYhk = Utils.findRequiredViewAsType(source, R.id.et_money_yhk, "field 'etMoneyYhk'", EditText.class);
    View view;
    // The description names both the field and the click method, so a failure message points to
    // both bindings that depend on tv_withdraw_yhk.
    view = Utils.findRequiredView(source, R.id.tv_withdraw_yhk, "field 'tvWithdrawYhk' and method 'onViewClicked'");
    target.tvWithdrawYhk = Utils.castView(view, R.id.tv_withdraw_yhk, "field 'tvWithdrawYhk'", TextView.class);
    tvWithdrawYhkView = view;
    // Debounced, so fast repeated taps on this view give a single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvBackName = Utils.findRequiredViewAsType(source, R.id.tv_back_name, "field 'tvBackName'", TextView.class);
    // tv_all and ll_yhk use the same handler as tv_withdraw_yhk, so onViewClicked has to branch on
    // the view it receives.
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'tvAll' and method 'onViewClicked'");
    target.tvAll = Utils.castView(view, R.id.tv_all, "field 'tvAll'", TextView.class);
    tvAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_yhk, "field 'llYhk' and method 'onViewClicked'");
    target.llYhk = Utils.castView(view, R.id.ll_yhk, "field 'llYhk'", LinearLayout.class);
    llYhkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    YHKFragment target = this.target;
    // A second unbind throws here instead of hitting the nulled view fields further down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etAccountName = null;
    target.llAccountName = null;
    target.tvYhk = null;
    target.tvAccountType = null;
    target.etMoneyYhk = null;
    target.tvWithdrawYhk = null;
    target.tvBackName = null;
    target.tvAll = null;
    target.llYhk = null;

    // The listeners hold the fragment through the captured target, so they are removed before the
    // view references are dropped.
    tvWithdrawYhkView.setOnClickListener(null);
    tvWithdrawYhkView = null;
    tvAllView.setOnClickListener(null);
    tvAllView = null;
    llYhkView.setOnClickListener(null);
    llYhkView = null;

    // The superclass is unbound only after this class's fields are cleared, the reverse of the
    // constructor, which called super first.
    super.unbind();
  }
}
