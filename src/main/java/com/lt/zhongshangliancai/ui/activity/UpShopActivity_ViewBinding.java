/*
 * Binds the shop registration form's views into the activity and routes clicks on ten of them
 * (logo, address, trade, ad image, both ID card images, protocol checkbox, protocol text, register
 * and get-code) to a single onViewClicked method, which has to branch on the clicked view. Text
 * inputs are only looked up and get no listener. The constructor keeps each clickable view in its
 * own field so that unbind can detach every listener, even after the activity's matching field has
 * been nulled. unbind works once per binding: it clears the 18 activity fields, removes the ten
 * listeners, then defers to the base binding.
 */
package com.lt.zhongshangliancai.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lt.zhongshangliancai.R;
import com.lt.zhongshangliancai.base.BaseActivity_ViewBinding;

public class UpShopActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set in the constructor and nulled in unbind; null marks the binding as already released.
   */
  private UpShopActivity target;

  /**
   * Each field here mirrors one clickable view so its listener can be removed in unbind without
   * going through the activity.
   */
  private View logoClickView;
  private View addressClickView;
  private View tradeClickView;
  private View adImgClickView;
  private View idCardZhengClickView;
  private View idCardFanClickView;
  private View protocolCheckClickView;
  private View protocolClickView;
  private View registerClickView;
  private View getCodeClickView;

  public UpShopActivity_ViewBinding(UpShopActivity target) {
    // Uses the window's decor view as the root, so every id is searched for in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public UpShopActivity_ViewBinding(final UpShopActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // A missing id or a view of the wrong type makes the lookup throw, naming the field in the
    // message.
    target.etShopName = Utils.findRequiredViewAsType(source, R.id.et_shop_name, "field 'etShopName'", EditText.class);
    // Clickable views are fetched untyped, cast into the field, remembered, then given a listener;
    // the description names both field and method so a missing id reports both.
    view = Utils.findRequiredView(source, R.id.iv_logo, "field 'ivLogo' and method 'onViewClicked'");
    target.ivLogo = Utils.castView(view, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    logoClickView = view;
    // The debouncing listener swallows rapid repeat taps, so a double tap on the logo does not run
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'onViewClicked'");
    target.tvAddress = Utils.castView(view, R.id.tv_address, "field 'tvAddress'", TextView.class);
    addressClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_trade, "field 'tvTrade' and method 'onViewClicked'");
    target.tvTrade = Utils.castView(view, R.id.tv_trade, "field 'tvTrade'", TextView.class);
    tradeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_ad_img, "field 'ivAdImg' and method 'onViewClicked'");
    target.ivAdImg = Utils.castView(view, R.id.iv_ad_img, "field 'ivAdImg'", ImageView.class);
    adImgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These inputs only get bound; if a lookup throws part-way, fields bound earlier stay set on
    // the activity while the rest remain unset.
    target.etOnlyCode = Utils.findRequiredViewAsType(source, R.id.et_only_code, "field 'etOnlyCode'", EditText.class);
    target.etShopPhone = Utils.findRequiredViewAsType(source, R.id.et_shop_phone, "field 'etShopPhone'", EditText.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etIdCard = Utils.findRequiredViewAsType(source, R.id.et_id_card, "field 'etIdCard'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_id_card_zheng, "field 'ivIdCardZheng' and method 'onViewClicked'");
    target.ivIdCardZheng = Utils.castView(view, R.id.iv_id_card_zheng, "field 'ivIdCardZheng'", ImageView.class);
    idCardZhengClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_id_card_fan, "field 'ivIdCardFan' and method 'onViewClicked'");
    target.ivIdCardFan = Utils.castView(view, R.id.iv_id_card_fan, "field 'ivIdCardFan'", ImageView.class);
    idCardFanClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // With a plain click listener the CheckBox still toggles itself, and because CompoundButton
    // toggles before calling the listener, onViewClicked sees the new checked state.
    view = Utils.findRequiredView(source, R.id.chk_protocol, "field 'chkProtocol' and method 'onViewClicked'");
    target.chkProtocol = Utils.castView(view, R.id.chk_protocol, "field 'chkProtocol'", CheckBox.class);
    protocolCheckClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_protocol, "field 'tvProtocol' and method 'onViewClicked'");
    target.tvProtocol = Utils.castView(view, R.id.tv_protocol, "field 'tvProtocol'", TextView.class);
    protocolClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The register button shares the same handler; any validation of the bound inputs has to
    // happen inside onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onViewClicked'");
    target.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
    registerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    getCodeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    UpShopActivity target = this.target;
    // Calling unbind a second time finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All 18 fields set by the constructor are nulled here so the activity holds no views after
    // unbinding; a field added to the constructor needs a matching line here.
    target.etShopName = null;
    target.ivLogo = null;
    target.tvAddress = null;
    target.etAddress = null;
    target.tvTrade = null;
    target.ivAdImg = null;
    target.etOnlyCode = null;
    target.etShopPhone = null;
    target.etName = null;
    target.etPhone = null;
    target.etIdCard = null;
    target.ivIdCardZheng = null;
    target.ivIdCardFan = null;
    target.chkProtocol = null;
    target.tvProtocol = null;
    target.tvRegister = null;
    target.etCode = null;
    target.tvGetCode = null;

    // Every remembered view drops its listener because each anonymous listener captures the
    // activity; this list has to match the ten views wired in the constructor.
    logoClickView.setOnClickListener(null);
    logoClickView = null;
    addressClickView.setOnClickListener(null);
    addressClickView = null;
    tradeClickView.setOnClickListener(null);
    tradeClickView = null;
    adImgClickView.setOnClickListener(null);
    adImgClickView = null;
    idCardZhengClickView.setOnClickListener(null);
    idCardZhengClickView = null;
    idCardFanClickView.setOnClickListener(null);
    idCardFanClickView = null;
    protocolCheckClickView.setOnClickListener(null);
    protocolCheckClickView = null;
    protocolClickView.setOnClickListener(null);
    protocolClickView = null;
    registerClickView.setOnClickListener(null);
    registerClickView = null;
    getCodeClickView.setOnClickListener(null);
    getCodeClickView = null;

    // The base binding is released only after this class's own cleanup.
    super.unbind();
  }
}
