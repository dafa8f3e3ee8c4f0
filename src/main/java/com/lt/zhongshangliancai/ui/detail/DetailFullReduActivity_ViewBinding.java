/*
 * Binds DetailFullReduActivity's view fields to its layout and sends clicks on four views to the
 * activity's onViewClicked. It follows the same steps as the DetailCsActivity binding:
 * display-only views come from findRequiredViewAsType, and each clickable view is found, cast,
 * stored in a private field and given a debounced listener. Its display fields differ, since it
 * adds views with IDs such as iv_dedu_ratio, tv_act_time and the freight text views. Any missing
 * ID or wrong widget type throws during construction. unbind clears all fields, detaches the
 * listeners, then calls the base unbind, and it throws if called twice.
 */
package com.lt.zhongshangliancai.ui.detail;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.lt.zhongshangliancai.R;
import com.lt.zhongshangliancai.base.BaseActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class DetailFullReduActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Holds the activity only until unbind; null marks a binding that has already been released.
   */
  private DetailFullReduActivity target;

  /**
   * Separate references to the four clickable views, used only by unbind to detach their listeners
   * after the activity fields are nulled.
   */
  private View icBackSbView;

  private View tvLeftView;

  private View tvRightView;

  private View flOnView;

  public DetailFullReduActivity_ViewBinding(DetailFullReduActivity target) {
    // Searches the decor view, so it needs the activity's content view to be set first; otherwise
    // the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The two-argument form lets a caller pick any inflated root, as long as every ID below exists
   * under it.
   */
  public DetailFullReduActivity_ViewBinding(final DetailFullReduActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    // The message names both the field and the method bound to ic_back_sb, so a missing ID points
    // to both in the exception.
    view = Utils.findRequiredView(source, R.id.ic_back_sb, "field 'icBackSb' and method 'onViewClicked'");
    target.icBackSb = Utils.castView(view, R.id.ic_back_sb, "field 'icBackSb'", ImageView.class);
    icBackSbView = view;
    // Debounced: a second tap that arrives before the first is handled is dropped, so
    // onViewClicked runs once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.flBenner = Utils.findRequiredViewAsType(source, R.id.fl_benner, "field 'flBenner'", FrameLayout.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    // iv_dedu_ratio must be an ImageView and tv_dedu_ratio a TextView; the type check makes a
    // mismatch throw right away.
    target.ivDeduRatio = Utils.findRequiredViewAsType(source, R.id.iv_dedu_ratio, "field 'ivDeduRatio'", ImageView.class);
    target.tvDeduRatio = Utils.findRequiredViewAsType(source, R.id.tv_dedu_ratio, "field 'tvDeduRatio'", TextView.class);
    target.tvActTime = Utils.findRequiredViewAsType(source, R.id.tv_act_time, "field 'tvActTime'", TextView.class);
    target.llGoodsFullContent = Utils.findRequiredViewAsType(source, R.id.ll_goods_full_content, "field 'llGoodsFullContent'", LinearLayout.class);
    target.recyclerViewSku = Utils.findRequiredViewAsType(source, R.id.recyclerView_sku, "field 'recyclerViewSku'", RecyclerView.class);
    target.tvFreightStart = Utils.findRequiredViewAsType(source, R.id.tv_freight_start, "field 'tvFreightStart'", TextView.class);
    target.tvFreightAdd = Utils.findRequiredViewAsType(source, R.id.tv_freight_add, "field 'tvFreightAdd'", TextView.class);
    target.tvGoodsSalesArea = Utils.findRequiredViewAsType(source, R.id.tv_goods_sales_area, "field 'tvGoodsSalesArea'", TextView.class);
    target.llFreightArea = Utils.findRequiredViewAsType(source, R.id.ll_freight_area, "field 'llFreightArea'", LinearLayout.class);
    // imageView must be a SubsamplingScaleImageView in the layout; a plain ImageView would fail
    // the cast check.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", SubsamplingScaleImageView.class);
    target.flImageView = Utils.findRequiredViewAsType(source, R.id.fl_ImageView, "field 'flImageView'", FrameLayout.class);
    target.flBottomTip = Utils.findRequiredViewAsType(source, R.id.fl_bottom_tip, "field 'flBottomTip'", FrameLayout.class);
    // tv_left, tv_right and fl_on share the handler with the back icon, so onViewClicked must
    // branch on the clicked view.
    view = Utils.findRequiredView(source, R.id.tv_left, "field 'tvLeft' and method 'onViewClicked'");
    target.tvLeft = Utils.castView(view, R.id.tv_left, "field 'tvLeft'", TextView.class);
    tvLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    // fl_on is a FrameLayout that acts as a click target and follows the same find, cast, store
    // and listen steps.
    view = Utils.findRequiredView(source, R.id.fl_on, "field 'flOn' and method 'onViewClicked'");
    target.flOn = Utils.castView(view, R.id.fl_on, "field 'flOn'", FrameLayout.class);
    flOnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // refresh is bound last, but each lookup stands on its own, so the order affects only which
    // missing ID is reported first.
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    DetailFullReduActivity target = this.target;
    // Guards against a second unbind, which would otherwise fail on the view fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every activity field bound above so the activity stops referencing its views.
    target.tabLayout = null;
    target.icBackSb = null;
    target.banner = null;
    target.flBenner = null;
    target.tvGoodsName = null;
    target.ivDeduRatio = null;
    target.tvDeduRatio = null;
    target.tvActTime = null;
    target.llGoodsFullContent = null;
    target.recyclerViewSku = null;
    target.tvFreightStart = null;
    target.tvFreightAdd = null;
    target.tvGoodsSalesArea = null;
    target.llFreightArea = null;
    target.imageView = null;
    target.flImageView = null;
    target.flBottomTip = null;
    target.tvLeft = null;
    target.tvRight = null;
    target.llBottom = null;
    target.flOn = null;
    target.refresh = null;

    // Each listener captures target, so removing it breaks the link from the views back to the
    // activity.
    icBackSbView.setOnClickListener(null);
    icBackSbView = null;
    tvLeftView.setOnClickListener(null);
    tvLeftView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    flOnView.setOnClickListener(null);
    flOnView = null;

    // The superclass is unbound last, after this class's own cleanup.
    super.unbind();
  }
}
