/*
 * Butter Knife view binding for the ad slide screen. The constructor looks up each view by id
 * under the source view, casts it and writes it into the activity's fields. It wires four
 * clickable views to the activity's onViewClicked through debouncing listeners and keeps those
 * views so unbind can detach the listeners. unbind then clears every field it set and hands off to
 * the base binding, which is constructed first and released last.
 */
package com.lt.zhongshangliancai.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lt.zhongshangliancai.R;
import com.lt.zhongshangliancai.base.BaseActivity_ViewBinding;

public class AdvertisingAddActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set by the constructor and cleared by unbind, so null marks the bindings as already released.
   */
  private AdvertisingAddActivity target;

  /**
   * Kept only so unbind can remove the click listener set on this view; the same holds for the
   * three view fields below.
   */
  private View tvAdvertisingTypeView;

  private View tvLinkView;

  private View ivAddPictureView;

  private View tvAddAdvertisingView;

  @UiThread
  public AdvertisingAddActivity_ViewBinding(AdvertisingAddActivity target) {
    // Without an explicit root, views are looked up in the window's decor view, so the activity's
    // content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdvertisingAddActivity_ViewBinding(final AdvertisingAddActivity target, View source) {
    super(target, source);

    this.target = target;

    // A missing id throws, with the quoted field name in the message.
    target.tvAdvertisingSeq = Utils.findRequiredViewAsType(source, R.id.tv_advertising_seq, "field 'tvAdvertisingSeq'", EditText.class);
    View view;
    // The description names both the field and the method because this one view fills a field and
    // forwards clicks.
    view = Utils.findRequiredView(source, R.id.tv_advertising_type, "field 'tvAdvertisingType' and method 'onViewClicked'");
    target.tvAdvertisingType = Utils.castView(view, R.id.tv_advertising_type, "field 'tvAdvertisingType'", TextView.class);
    tvAdvertisingTypeView = view;
    // Every wired click goes to the same onViewClicked; the debouncing listener drops further
    // clicks on bound views until the main thread has handled the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvLinkType = Utils.findRequiredViewAsType(source, R.id.tv_link_type, "field 'tvLinkType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_link, "field 'tvLink' and method 'onViewClicked'");
    target.tvLink = Utils.castView(view, R.id.tv_link, "field 'tvLink'", TextView.class);
    tvLinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llLink = Utils.findRequiredViewAsType(source, R.id.ll_link, "field 'llLink'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_add_picture, "field 'ivAddPicture' and method 'onViewClicked'");
    target.ivAddPicture = Utils.castView(view, R.id.iv_add_picture, "field 'ivAddPicture'", ImageView.class);
    ivAddPictureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llAddPicture = Utils.findRequiredViewAsType(source, R.id.ll_add_picture, "field 'llAddPicture'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_add_advertising, "field 'tvAddAdvertising' and method 'onViewClicked'");
    target.tvAddAdvertising = Utils.castView(view, R.id.tv_add_advertising, "field 'tvAddAdvertising'", TextView.class);
    tvAddAdvertisingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etNotice = Utils.findRequiredViewAsType(source, R.id.et_notice, "field 'etNotice'", EditText.class);
    target.llNotice = Utils.findRequiredViewAsType(source, R.id.ll_notice, "field 'llNotice'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AdvertisingAddActivity target = this.target;
    // A second unbind call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAdvertisingSeq = null;
    target.tvAdvertisingType = null;
    target.tvLinkType = null;
    target.tvLink = null;
    target.llLink = null;
    target.ivAddPicture = null;
    target.llAddPicture = null;
    target.tvAddAdvertising = null;
    target.etNotice = null;
    target.llNotice = null;

    // Listeners are removed so the views no longer hold the activity through the anonymous
    // listeners.
    tvAdvertisingTypeView.setOnClickListener(null);
    tvAdvertisingTypeView = null;
    tvLinkView.setOnClickListener(null);
    tvLinkView = null;
    ivAddPictureView.setOnClickListener(null);
    ivAddPictureView = null;
    tvAddAdvertisingView.setOnClickListener(null);
    tvAddAdvertisingView = null;

    // The base binding is released last, after this class's fields.
    super.unbind();
  }
}
