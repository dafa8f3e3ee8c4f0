/*
 * Binds DetailCsActivity's view fields to its layout and sends clicks on four views to the
 * activity's onViewClicked. The constructor runs the lookups in order: display-only views come
 * from findRequiredViewAsType, and clickable ones are found, cast, stored in a private field and
 * given a debounced listener. A missing ID or a mismatched widget type throws before the activity
 * can use any field. unbind undoes this work in order: it clears every activity field, detaches
 * the four listeners, then calls the base binding's unbind, and it throws if called twice.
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

public class DetailCsActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Held only between construction and unbind; unbind treats null as proof that it already ran.
   */
  private DetailCsActivity target;

  /**
   * These four fields mirror the clickable activity fields, so unbind can detach the listeners
   * without going through the activity's fields.
   */
  private View icBackSbView;

  private View tvLeftView;

  private View tvRightView;

  private View flOnView;

  public DetailCsActivity_ViewBinding(DetailCsActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run or
    // every required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The superclass binds first; its own lookups use the same source and target before the subclass
   * fields below.
   */
  public DetailCsActivity_ViewBinding(final DetailCsActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The type check compares the found view with TabLayout, so the layout must declare that exact
    // widget family or binding fails.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.ic_back_sb, "field 'icBackSb' and method 'onViewClicked'");
    target.icBackSb = Utils.castView(view, R.id.ic_back_sb, "field 'icBackSb'", ImageView.class);
    icBackSbView = view;
    // The listener captures target, which is why it has to be removed in unbind. Debouncing drops
    // a second tap that arrives before the first one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.flBenner = Utils.findRequiredViewAsType(source, R.id.fl_benner, "field 'flBenner'", FrameLayout.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvGoodsSalesArea = Utils.findRequiredViewAsType(source, R.id.tv_goods_sales_area, "field 'tvGoodsSalesArea'", TextView.class);
    target.tvAddOnFreight = Utils.findRequiredViewAsType(source, R.id.tv_add_on_freight, "field 'tvAddOnFreight'", TextView.class);
    target.llGoodsCsContent = Utils.findRequiredViewAsType(source, R.id.ll_goods_cs_content, "field 'llGoodsCsContent'", LinearLayout.class);
    target.recyclerViewPrice = Utils.findRequiredViewAsType(source, R.id.recyclerView_price, "field 'recyclerViewPrice'", RecyclerView.class);
    target.recyclerViewSku = Utils.findRequiredViewAsType(source, R.id.recyclerView_sku, "field 'recyclerViewSku'", RecyclerView.class);
    target.llGoodsCsSku = Utils.findRequiredViewAsType(source, R.id.ll_goods_cs_sku, "field 'llGoodsCsSku'", LinearLayout.class);
    // imageView must be a SubsamplingScaleImageView in the layout; a plain ImageView with this ID
    // fails the cast check and throws.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", SubsamplingScaleImageView.class);
    target.flBottomTip = Utils.findRequiredViewAsType(source, R.id.fl_bottom_tip, "field 'flBottomTip'", FrameLayout.class);
    // tv_left and tv_right go to the same onViewClicked as the back icon, so the handler tells
    // them apart by the clicked view.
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
    target.flImageView = Utils.findRequiredViewAsType(source, R.id.fl_ImageView, "field 'flImageView'", FrameLayout.class);
    // fl_on is a FrameLayout that works as a button, and its clicks reach the same shared handler.
    view = Utils.findRequiredView(source, R.id.fl_on, "field 'flOn' and method 'onViewClicked'");
    target.flOn = Utils.castView(view, R.id.fl_on, "field 'flOn'", FrameLayout.class);
    flOnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The lookups do not depend on one another, so refresh being last has no effect on the result.
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    DetailCsActivity target = this.target;
    // Stops a repeated unbind from calling setOnClickListener on view fields that are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields lets the activity stop holding its views after unbind.
    target.tabLayout = null;
    target.icBackSb = null;
    target.banner = null;
    target.flBenner = null;
    target.tvGoodsName = null;
    target.tvGoodsSalesArea = null;
    target.tvAddOnFreight = null;
    target.llGoodsCsContent = null;
    target.recyclerViewPrice = null;
    target.recyclerViewSku = null;
    target.llGoodsCsSku = null;
    target.imageView = null;
    target.flBottomTip = null;
    target.tvLeft = null;
    target.tvRight = null;
    target.llBottom = null;
    target.flImageView = null;
    target.flOn = null;
    target.refresh = null;

    // Listeners are removed here through the binding's own references, because the activity fields
    // were cleared just above.
    icBackSbView.setOnClickListener(null);
    icBackSbView = null;
    tvLeftView.setOnClickListener(null);
    tvLeftView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    flOnView.setOnClickListener(null);
    flOnView = null;

    // Base-class cleanup comes last, the reverse of construction, where super ran first.
    super.unbind();
  }
}
