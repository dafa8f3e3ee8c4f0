/*
 * Binds a DeleteAccountActivity's views onto its fields. Only two of them, the code button and the
 * cv_delete card, are clickable, and both forward taps to onViewClicked. The other views are
 * display and input fields that are looked up and cast once. unbind clears all twelve fields,
 * detaches the two listeners and then calls the base unbind, and it throws if called a second
 * time.
 */
package com.lt.zhongshangliancai.ui.deposit;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lt.zhongshangliancai.R;
import com.lt.zhongshangliancai.base.BaseActivity_ViewBinding;

public class DeleteAccountActivity_ViewBinding extends BaseActivity_ViewBinding {
  private DeleteAccountActivity target;

  private View tvGetCodeView;
  private View cvDeleteView;

  /**
   * The search root is the window's decor view, so the layout must be set before this runs.
   */
  public DeleteAccountActivity_ViewBinding(DeleteAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DeleteAccountActivity_ViewBinding(final DeleteAccountActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws with the quoted description if its id is missing or the view has
    // a different type.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvWx = Utils.findRequiredViewAsType(source, R.id.tv_wx, "field 'tvWx'", TextView.class);
    target.llBindWx = Utils.findRequiredViewAsType(source, R.id.ll_bind_wx, "field 'llBindWx'", LinearLayout.class);
    target.tvBackNumber = Utils.findRequiredViewAsType(source, R.id.tv_back_number, "field 'tvBackNumber'", TextView.class);
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.llBindYhk = Utils.findRequiredViewAsType(source, R.id.ll_bind_yhk, "field 'llBindYhk'", LinearLayout.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    tvGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The layout id is cv_delete, but the view is stored in the activity's cvBind field and kept
    // locally as cvDeleteView; error messages quote 'cvBind'.
    view = Utils.findRequiredView(source, R.id.cv_delete, "field 'cvBind' and method 'onViewClicked'");
    target.cvBind = Utils.castView(view, R.id.cv_delete, "field 'cvBind'", CardView.class);
    cvDeleteView = view;
    // This is the same debounced listener as the code button's, so both taps reach the one
    // onViewClicked, with the tapped view as its only argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llBindZfb = Utils.findRequiredViewAsType(source, R.id.ll_bind_zfb, "field 'llBindZfb'", LinearLayout.class);
    target.tvZfb = Utils.findRequiredViewAsType(source, R.id.tv_zfb, "field 'tvZfb'", TextView.class);
  }

  @Override
  public void unbind() {
    DeleteAccountActivity target = this.target;
    // target is nulled right after this check, so a repeat call reaches the check with null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvWx = null;
    target.llBindWx = null;
    target.tvBackNumber = null;
    target.tvBack = null;
    target.llBindYhk = null;
    target.tvPhone = null;
    target.etCode = null;
    target.tvGetCode = null;
    target.cvBind = null;
    target.llBindZfb = null;
    target.tvZfb = null;

    // Detaching the listeners drops the reference each one holds to the activity through its
    // captured target.
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    cvDeleteView.setOnClickListener(null);
    cvDeleteView = null;

    super.unbind();
  }
}
