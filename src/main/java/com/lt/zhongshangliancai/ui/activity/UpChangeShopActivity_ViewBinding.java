/*
 * Connects UpChangeShopActivity to its layout. It finds each view by id, assigns it to the
 * activity field, and attaches debouncing click listeners to the logo, the logo arrow and the
 * change button, each of which calls onViewClicked. The three clickable views are also kept in
 * this object so unbind can detach their listeners. unbind then nulls every field it set, and a
 * second call throws.
 */
package com.lt.zhongshangliancai.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lt.zhongshangliancai.R;
import com.lt.zhongshangliancai.base.BaseActivity_ViewBinding;

public class UpChangeShopActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Serves as the bound flag. unbind sets it to null, and a null value means the bindings are
   * already cleared.
   */
  private UpChangeShopActivity target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View viewShopImg;
  private View viewShopImgArrow;
  private View viewChangeInfo;

  public UpChangeShopActivity_ViewBinding(UpChangeShopActivity target) {
    // Uses the window's decor view as the root, so every id is searched for in the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public UpChangeShopActivity_ViewBinding(final UpChangeShopActivity target, View source) {
    // The base binding runs first, and the fields for this activity are set after it.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout. The string names the field and
    // method, and appears in that error.
    view = Utils.findRequiredView(source, R.id.iv_shop_img, "field 'ivShopImg' and method 'onViewClicked'");
    target.ivShopImg = Utils.castView(view, R.id.iv_shop_img, "field 'ivShopImg'", ImageView.class);
    viewShopImg = view;
    // The debouncing listener drops rapid repeat taps, so one quick double tap does not start two
    // pickers or two saves.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_shop_img_arrow, "field 'ivShopImgArrow' and method 'onViewClicked'");
    target.ivShopImgArrow = Utils.castView(view, R.id.iv_shop_img_arrow, "field 'ivShopImgArrow'", ImageView.class);
    viewShopImgArrow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // These views have no click handler, so they are found and cast in one step and no reference
    // to them is kept here.
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvShopAddress = Utils.findRequiredViewAsType(source, R.id.tv_shop_address, "field 'tvShopAddress'", TextView.class);
    target.tvMainProject = Utils.findRequiredViewAsType(source, R.id.tv_main_project, "field 'tvMainProject'", TextView.class);
    target.tvOnlyCode = Utils.findRequiredViewAsType(source, R.id.tv_only_code, "field 'tvOnlyCode'", TextView.class);
    target.ivImg1 = Utils.findRequiredViewAsType(source, R.id.iv_img_1, "field 'ivImg1'", ImageView.class);
    target.ivImg2 = Utils.findRequiredViewAsType(source, R.id.iv_img_2, "field 'ivImg2'", ImageView.class);
    target.ivImg3 = Utils.findRequiredViewAsType(source, R.id.iv_img_3, "field 'ivImg3'", ImageView.class);
    target.etDescribe = Utils.findRequiredViewAsType(source, R.id.et_describe, "field 'etDescribe'", EditText.class);
    target.tvEditNumber = Utils.findRequiredViewAsType(source, R.id.tv_edit_number, "field 'tvEditNumber'", TextView.class);
    target.etBusinessNote = Utils.findRequiredViewAsType(source, R.id.et_business_note, "field 'etBusinessNote'", EditText.class);
    target.tvEditNumber100 = Utils.findRequiredViewAsType(source, R.id.tv_edit_number_100, "field 'tvEditNumber100'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_change_info, "field 'tvChangeInfo' and method 'onViewClicked'");
    target.tvChangeInfo = Utils.castView(view, R.id.tv_change_info, "field 'tvChangeInfo'", TextView.class);
    viewChangeInfo = view;
    // The change button runs the same onViewClicked method; the view id decides which branch runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    UpChangeShopActivity target = this.target;
    // Reading target into a local and clearing the field first makes a repeated unbind fail at
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding views after unbind; any later use of them
    // in the activity would hit null.
    target.ivShopImg = null;
    target.ivShopImgArrow = null;
    target.tvShopName = null;
    target.tvPhone = null;
    target.tvShopAddress = null;
    target.tvMainProject = null;
    target.tvOnlyCode = null;
    target.ivImg1 = null;
    target.ivImg2 = null;
    target.ivImg3 = null;
    target.etDescribe = null;
    target.tvEditNumber = null;
    target.etBusinessNote = null;
    target.tvEditNumber100 = null;
    target.tvChangeInfo = null;

    // Detaching the listeners drops the anonymous listeners' references to the activity.
    viewShopImg.setOnClickListener(null);
    viewShopImg = null;
    viewShopImgArrow.setOnClickListener(null);
    viewShopImgArrow = null;
    viewChangeInfo.setOnClickListener(null);
    viewChangeInfo = null;

    // The base binding is released last, after this class's own fields.
    super.unbind();
  }
}
