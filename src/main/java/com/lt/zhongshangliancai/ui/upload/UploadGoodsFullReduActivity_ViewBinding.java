/*
 * Connects the widgets of a goods-upload form to fields of UploadGoodsFullReduActivity and sends
 * clicks on thirteen of them to the activity's single onViewClicked handler. The constructor looks
 * up every view by resource id under one root view and casts it to the field's declared type. For
 * each clickable view it also keeps the raw View and attaches a debouncing listener. unbind
 * reverses this: it nulls the activity's fields, detaches and forgets the listeners, then lets the
 * base binding clear its own views. It must run after construction and only once.
 */
package com.lt.zhongshangliancai.ui.upload;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.lt.zhongshangliancai.R;
import com.lt.zhongshangliancai.base.BaseActivity_ViewBinding;

/**
 * Extends the base activity binding, so views declared there are bound by super before this class
 * binds its own.
 */
public class UploadGoodsFullReduActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Holds the activity whose fields are filled in. It is non-null from construction until unbind,
   * and unbind uses null here to detect a second call.
   */
  private UploadGoodsFullReduActivity target;

  /**
   * Each of the thirteen View fields keeps the exact view that got a click listener. unbind nulls
   * the activity's fields before it detaches listeners, so it relies on these references rather
   * than on the activity's fields.
   */
  private View llGoodsClassifyView;

  private View llFirstClassifyView;

  private View llSecondClassifyView;

  private View llGoodsUnitView;

  private View ivSurfacePlotView;

  private View llSalesAreaView;

  private View addImgView;

  private View detailImgView;

  private View deleteImgView;

  private View tvRightView;

  private View tvAddSkuView;

  private View ivFinishView;

  private View ivKeyImportView;

  /**
   * Uses the window's decor view as the lookup root, so any id in the activity's inflated content
   * can be found. If the layout has not been set yet, the required lookups below cannot find their
   * ids and fail.
   */
  public UploadGoodsFullReduActivity_ViewBinding(UploadGoodsFullReduActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root searched for every id. It can be any view that contains the layout, not
   * only the decor view.
   */
  public UploadGoodsFullReduActivity_ViewBinding(final UploadGoodsFullReduActivity target,
      View source) {
    // Must come first so the base binding's views are set before this class adds its own.
    super(target, source);

    this.target = target;

    // A scratch variable reused for each clickable view between the lookup, the cast, the saved
    // field and the listener.
    View view;
    // Views without a click handler are found and cast in one step. The quoted description only
    // appears in the error thrown when the id is missing or the type does not match.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.etGoodsName = Utils.findRequiredViewAsType(source, R.id.et_goods_name, "field 'etGoodsName'", EditText.class);
    target.tvGoodsClassify = Utils.findRequiredViewAsType(source, R.id.tv_goods_classify, "field 'tvGoodsClassify'", TextView.class);
    // Clickable views are fetched untyped first, because the same View object is both cast for the
    // activity field and stored for later listener removal. The description names both the field
    // and the method, so a failure points at both.
    view = Utils.findRequiredView(source, R.id.ll_goods_classify, "field 'llGoodsClassify' and method 'onViewClicked'");
    target.llGoodsClassify = Utils.castView(view, R.id.ll_goods_classify, "field 'llGoodsClassify'", LinearLayout.class);
    llGoodsClassifyView = view;
    // The listener is an anonymous class capturing target. Quick repeated clicks are filtered by
    // the debouncing base class before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view routes to the same method, so the activity must tell clicks apart
        // by the id of p0.
        target.onViewClicked(p0);
      }
    });
    target.tvFirstClassify = Utils.findRequiredViewAsType(source, R.id.tv_first_classify, "field 'tvFirstClassify'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_first_classify, "field 'llFirstClassify' and method 'onViewClicked'");
    target.llFirstClassify = Utils.castView(view, R.id.ll_first_classify, "field 'llFirstClassify'", LinearLayout.class);
    llFirstClassifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSecondClassify = Utils.findRequiredViewAsType(source, R.id.tv_second_classify, "field 'tvSecondClassify'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_second_classify, "field 'llSecondClassify' and method 'onViewClicked'");
    target.llSecondClassify = Utils.castView(view, R.id.ll_second_classify, "field 'llSecondClassify'", LinearLayout.class);
    llSecondClassifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvGoodsUnit = Utils.findRequiredViewAsType(source, R.id.tv_goods_unit, "field 'tvGoodsUnit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_goods_unit, "field 'llGoodsUnit' and method 'onViewClicked'");
    target.llGoodsUnit = Utils.castView(view, R.id.ll_goods_unit, "field 'llGoodsUnit'", LinearLayout.class);
    llGoodsUnitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // An image view rather than a layout is made clickable here. It is bound the same way as the
    // row layouts above.
    view = Utils.findRequiredView(source, R.id.iv_surface_plot, "field 'ivSurfacePlot' and method 'onViewClicked'");
    target.ivSurfacePlot = Utils.castView(view, R.id.iv_surface_plot, "field 'ivSurfacePlot'", ImageView.class);
    ivSurfacePlotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSalesArea = Utils.findRequiredViewAsType(source, R.id.tv_sales_area, "field 'tvSalesArea'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_sales_area, "field 'llSalesArea' and method 'onViewClicked'");
    target.llSalesArea = Utils.castView(view, R.id.ll_sales_area, "field 'llSalesArea'", LinearLayout.class);
    llSalesAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The freight, info, SKU list and banner widgets are bound for reading and updating only, with
    // no click handling.
    target.etStartFreight = Utils.findRequiredViewAsType(source, R.id.et_startFreight, "field 'etStartFreight'", EditText.class);
    target.etIncFreight = Utils.findRequiredViewAsType(source, R.id.et_incFreight, "field 'etIncFreight'", EditText.class);
    target.llInfo = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'llInfo'", LinearLayout.class);
    target.recyclerSku = Utils.findRequiredViewAsType(source, R.id.recycler_sku, "field 'recyclerSku'", RecyclerView.class);
    target.flSku = Utils.findRequiredViewAsType(source, R.id.fl_sku, "field 'flSku'", FrameLayout.class);
    target.recyclerBannerImg = Utils.findRequiredViewAsType(source, R.id.recycler_banner_img, "field 'recyclerBannerImg'", RecyclerView.class);
    target.llBanner = Utils.findRequiredViewAsType(source, R.id.ll_banner, "field 'llBanner'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.add_img, "field 'addImg' and method 'onViewClicked'");
    target.addImg = Utils.castView(view, R.id.add_img, "field 'addImg'", ImageView.class);
    addImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.detail_img, "field 'detailImg' and method 'onViewClicked'");
    // The layout element for detail_img must actually be a SubsamplingScaleImageView, or castView
    // throws when the binding is created.
    target.detailImg = Utils.castView(view, R.id.detail_img, "field 'detailImg'", SubsamplingScaleImageView.class);
    detailImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_img, "field 'deleteImg' and method 'onViewClicked'");
    target.deleteImg = Utils.castView(view, R.id.delete_img, "field 'deleteImg'", ImageView.class);
    deleteImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.flDetail = Utils.findRequiredViewAsType(source, R.id.fl_detail, "field 'flDetail'", FrameLayout.class);
    target.llDetail = Utils.findRequiredViewAsType(source, R.id.ll_detail, "field 'llDetail'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvFullRedu is bound without a listener, unlike tvAddSku right after it.
    target.tvFullRedu = Utils.findRequiredViewAsType(source, R.id.tv_full_redu, "field 'tvFullRedu'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_add_sku, "field 'tvAddSku' and method 'onViewClicked'");
    target.tvAddSku = Utils.castView(view, R.id.tv_add_sku, "field 'tvAddSku'", TextView.class);
    tvAddSkuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_finish, "field 'ivFinish' and method 'onViewClicked'");
    target.ivFinish = Utils.castView(view, R.id.iv_finish, "field 'ivFinish'", ImageView.class);
    ivFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etMinBuyNum = Utils.findRequiredViewAsType(source, R.id.et_minBuyNum, "field 'etMinBuyNum'", EditText.class);
    // The field tvKeyImport is bound to id iv_key_import and typed as ImageView, so the cast
    // follows the layout element, not the field name.
    view = Utils.findRequiredView(source, R.id.iv_key_import, "field 'tvKeyImport' and method 'onViewClicked'");
    target.tvKeyImport = Utils.castView(view, R.id.iv_key_import, "field 'tvKeyImport'", ImageView.class);
    ivKeyImportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads target into a local first so it can be checked and then cleared before any field is
    // touched.
    UploadGoodsFullReduActivity target = this.target;
    // A second unbind, or an unbind after a failed one, throws here instead of nulling fields of
    // an activity that is no longer bound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared immediately so any later call hits the check above.
    this.target = null;

    // Nulling every bound field drops the activity's references to the view tree. Code in the
    // activity that reads these fields after unbinding will see null.
    target.tabLayout = null;
    target.etGoodsName = null;
    target.tvGoodsClassify = null;
    target.llGoodsClassify = null;
    target.tvFirstClassify = null;
    target.llFirstClassify = null;
    target.tvSecondClassify = null;
    target.llSecondClassify = null;
    target.tvGoodsUnit = null;
    target.llGoodsUnit = null;
    target.ivSurfacePlot = null;
    target.tvSalesArea = null;
    target.llSalesArea = null;
    target.etStartFreight = null;
    target.etIncFreight = null;
    target.llInfo = null;
    target.recyclerSku = null;
    target.flSku = null;
    target.recyclerBannerImg = null;
    target.llBanner = null;
    target.addImg = null;
    target.detailImg = null;
    target.deleteImg = null;
    target.flDetail = null;
    target.llDetail = null;
    target.tvRight = null;
    target.tvFullRedu = null;
    target.tvAddSku = null;
    target.ivFinish = null;
    target.etMinBuyNum = null;
    target.tvKeyImport = null;

    // Removing the listener matters because each listener captured target. Without this, the views
    // would keep the activity reachable even after its fields are cleared.
    llGoodsClassifyView.setOnClickListener(null);
    llGoodsClassifyView = null;
    llFirstClassifyView.setOnClickListener(null);
    llFirstClassifyView = null;
    llSecondClassifyView.setOnClickListener(null);
    llSecondClassifyView = null;
    llGoodsUnitView.setOnClickListener(null);
    llGoodsUnitView = null;
    ivSurfacePlotView.setOnClickListener(null);
    ivSurfacePlotView = null;
    llSalesAreaView.setOnClickListener(null);
    llSalesAreaView = null;
    addImgView.setOnClickListener(null);
    addImgView = null;
    detailImgView.setOnClickListener(null);
    detailImgView = null;
    deleteImgView.setOnClickListener(null);
    deleteImgView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    tvAddSkuView.setOnClickListener(null);
    tvAddSkuView = null;
    ivFinishView.setOnClickListener(null);
    ivFinishView = null;
    ivKeyImportView.setOnClickListener(null);
    ivKeyImportView = null;

    // Runs last so the base binding clears its views only after this subclass has fully released
    // its own.
    super.unbind();
  }
}
