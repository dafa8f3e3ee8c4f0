/*
 * Connects ZFBFragment's annotated fields to the views in its layout and routes clicks on
 * tv_withdraw, tv_all and ll_zfb to onViewClicked. The constructor looks up each view by id and
 * keeps the three clickable views in fields, and unbind later uses those fields to detach the
 * listeners. unbind may run only once, because a second call finds target null and throws.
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

public class ZFBFragment_ViewBinding extends BaseFragment_ViewBinding {
  private ZFBFragment target;

  /**
   * Holds the tv_withdraw view so unbind can remove its listener.
   */
  private View view2131297328;

  /**
   * Holds the tv_all view for the same cleanup.
   */
  private View view2131297073;

  /**
   * Holds the ll_zfb view for the same cleanup.
   */
  private View view2131296775;

  public ZFBFragment_ViewBinding(final ZFBFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception naming the field if the id is absent from the
    // layout or the view has another type.
    target.tvAccountName = Utils.findRequiredViewAsType(source, R.id.tv_account_name, "field 'tvAccountName'", TextView.class);
    target.etNameZfb = Utils.findRequiredViewAsType(source, R.id.edit_account_name_zfb, "field 'etNameZfb'", EditText.class);
    target.llAccountName = Utils.findRequiredViewAsType(source, R.id.ll_account_name, "field 'llAccountName'", LinearLayout.class);
    target.tvAccountType = Utils.findRequiredViewAsType(source, R.id.tv_account_type, "field 'tvAccountType'", TextView.class);
    target.editAccountZfb = Utils.findRequiredViewAsType(source, R.id.edit_account_zfb, "field 'editAccountZfb'", TextView.class);
    target.etMoneyZfb = Utils.findRequiredViewAsType(source, R.id.edit_withdraw_money_zfb, "field 'etMoneyZfb'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_withdraw, "field 'tvWithdraw' and method 'onViewClicked'");
    target.tvWithdraw = Utils.castView(view, R.id.tv_withdraw, "field 'tvWithdraw'", TextView.class);
    view2131297328 = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, which keeps a double tap from
    // running the withdraw branch twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'tvAll' and method 'onViewClicked'");
    target.tvAll = Utils.castView(view, R.id.tv_all, "field 'tvAll'", TextView.class);
    view2131297073 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_zfb, "field 'llZfb' and method 'onViewClicked'");
    target.llZfb = Utils.castView(view, R.id.ll_zfb, "field 'llZfb'", LinearLayout.class);
    view2131296775 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ZFBFragment target = this.target;
    // Setting target to null first marks the binding as cleared, so any repeated unbind hits this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAccountName = null;
    target.etNameZfb = null;
    target.llAccountName = null;
    target.tvAccountType = null;
    target.editAccountZfb = null;
    target.etMoneyZfb = null;
    target.tvWithdraw = null;
    target.tvAll = null;
    target.llZfb = null;

    // Listeners are detached before the references are dropped, so the views no longer call into
    // the fragment after unbind.
    view2131297328.setOnClickListener(null);
    view2131297328 = null;
    view2131297073.setOnClickListener(null);
    view2131297073 = null;
    view2131296775.setOnClickListener(null);
    view2131296775 = null;

    // The base binding's own cleanup runs after this class has released its views.
    super.unbind();
  }
}
