/*
 * Binds a BindAccountActivity's views onto its fields and routes taps on seven of them to its
 * onViewClicked method. The constructor looks up each id under a root view and casts it to the
 * field's type. For the clickable ones it also keeps the raw view and attaches a debouncing
 * listener. unbind must then run once: it clears the activity's fields, detaches every listener
 * and then defers to the base binding.
 */
package com.lt.zhongshangliancai.ui.deposit;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lt.zhongshangliancai.R;
import com.lt.zhongshangliancai.base.BaseActivity_ViewBinding;

/**
 * Holds the activity only between construction and unbind; a null value marks the binding as
 * already released.
 */
public class BindAccountActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BindAccountActivity target;

  /**
   * Views that received click listeners are kept here so unbind can still detach the listeners
   * after it has nulled the activity's own fields.
   */
  private View tvWxView;
  private View tvPhoneView;
  private View tvGetCodeView;
  private View cvBindView;
  private View tvZfbView;
  private View ivArrowWxView;
  private View ivArrowZfbView;

  /**
   * Uses the window's decor view as the search root, so the content must already be inflated or
   * the required lookups throw.
   */
  public BindAccountActivity_ViewBinding(BindAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BindAccountActivity_ViewBinding(final BindAccountActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws with the quoted description if et_name is absent or is not an EditText, so a layout
    // change shows up here rather than as a later null.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_wx, "field 'tvWx' and method 'onViewClicked'");
    target.tvWx = Utils.castView(view, R.id.tv_wx, "field 'tvWx'", TextView.class);
    tvWxView = view;
    // The listener filters rapid repeat taps before doClick, which passes the tapped view on, so
    // one onViewClicked serves all seven clickable views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llBindWx = Utils.findRequiredViewAsType(source, R.id.ll_bind_wx, "field 'llBindWx'", LinearLayout.class);
    target.etBackNumber = Utils.findRequiredViewAsType(source, R.id.et_back_number, "field 'etBackNumber'", EditText.class);
    target.etBackName = Utils.findRequiredViewAsType(source, R.id.et_back_name, "field 'etBackName'", TextView.class);
    target.llBindYhk = Utils.findRequiredViewAsType(source, R.id.ll_bind_yhk, "field 'llBindYhk'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_phone, "field 'tvPhone' and method 'onViewClicked'");
    target.tvPhone = Utils.castView(view, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    tvPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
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
    target.tvCartType = Utils.findRequiredViewAsType(source, R.id.tv_cart_type, "field 'tvCartType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cv_bind, "field 'cvBind' and method 'onViewClicked'");
    target.cvBind = Utils.castView(view, R.id.cv_bind, "field 'cvBind'", CardView.class);
    cvBindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llBindZfb = Utils.findRequiredViewAsType(source, R.id.ll_bind_zfb, "field 'llBindZfb'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_zfb, "field 'tvZfb' and method 'onViewClicked'");
    target.tvZfb = Utils.castView(view, R.id.tv_zfb, "field 'tvZfb'", TextView.class);
    tvZfbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The id is iv_arrow_wx but the field is ivArrowWX; error messages quote the field name.
    view = Utils.findRequiredView(source, R.id.iv_arrow_wx, "field 'ivArrowWX' and method 'onViewClicked'");
    target.ivArrowWX = Utils.castView(view, R.id.iv_arrow_wx, "field 'ivArrowWX'", ImageView.class);
    ivArrowWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_arrow_zfb, "field 'ivArrowZfb' and method 'onViewClicked'");
    target.ivArrowZfb = Utils.castView(view, R.id.iv_arrow_zfb, "field 'ivArrowZfb'", ImageView.class);
    ivArrowZfbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Nulling target before any other work makes a second unbind throw instead of clearing
    // everything twice.
    BindAccountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so any of its code that reads them after
    // unbind gets null.
    target.etName = null;
    target.tvWx = null;
    target.llBindWx = null;
    target.etBackNumber = null;
    target.etBackName = null;
    target.llBindYhk = null;
    target.tvPhone = null;
    target.etCode = null;
    target.tvGetCode = null;
    target.tvCartType = null;
    target.cvBind = null;
    target.llBindZfb = null;
    target.tvZfb = null;
    target.ivArrowWX = null;
    target.ivArrowZfb = null;

    // Removing each listener breaks the link from the view to the activity that the listener holds
    // through its captured target; the stored views are then nulled so this binding keeps none of
    // them.
    tvWxView.setOnClickListener(null);
    tvWxView = null;
    tvPhoneView.setOnClickListener(null);
    tvPhoneView = null;
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    cvBindView.setOnClickListener(null);
    cvBindView = null;
    tvZfbView.setOnClickListener(null);
    tvZfbView = null;
    ivArrowWxView.setOnClickListener(null);
    ivArrowWxView = null;
    ivArrowZfbView.setOnClickListener(null);
    ivArrowZfbView = null;

    // Called last, the reverse of the constructor, which calls the base first.
    super.unbind();
  }
}
