/*
 * Looks up every view of the UploadGoodsCsActivity layout, stores each one in the activity's
 * matching field, and gives seventeen of them a debounced click listener that calls the activity's
 * single onViewClicked method. Each clickable view is also kept in a private field of this class,
 * because unbind must later detach exactly those listeners. The constructor must run once the
 * layout exists. unbind may run only once: it nulls every activity field, removes the listeners,
 * and then lets the base binding release its own state. Adding a view means changing the
 * constructor, unbind and, for a clickable view, a new private field together.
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

public class UploadGoodsCsActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * The activity being bound. Setting it to null in unbind is how a repeated unbind is detected.
   */
  private UploadGoodsCsActivity target;

  /**
   * There is one such field for each clicked view. Each is assigned in the constructor next to its
   * listener and cleared in unbind, which dereferences all seventeen without null checks.
   */
  private View view7f0901db;

  private View view7f0901d4;

  private View view7f0901f4;

  private View view7f0901e3;

  private View view7f090199;

  private View view7f0901f3;

  private View view7f09027c;

  private View view7f0900a4;

  private View view7f0903d1;

  private View view7f090029;

  private View view7f09009e;

  private View view7f090321;

  private View view7f09019c;

  private View view7f09019a;

  private View view7f090112;

  private View view7f09017d;

  private View view7f090188;

  /**
   * Uses the window's decor view as the search root, so setContentView must already have run;
   * otherwise every required lookup below throws.
   */
  public UploadGoodsCsActivity_ViewBinding(UploadGoodsCsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * All lookups and listeners are set here in one pass. A single missing or mistyped view throws
   * partway through, and then no binding object is returned.
   */
  public UploadGoodsCsActivity_ViewBinding(final UploadGoodsCsActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // A required lookup throws an exception naming the quoted field when the id is absent or the
    // view is not of the given class. A changed layout therefore fails at bind time instead of
    // producing a null field later.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.etGoodsName = Utils.findRequiredViewAsType(source, R.id.et_goods_name, "field 'etGoodsName'", EditText.class);
    target.tvGoodsClassify = Utils.findRequiredViewAsType(source, R.id.tv_goods_classify, "field 'tvGoodsClassify'", TextView.class);
    // The classification, first and second classification, unit and sales-area rows are clickable
    // as whole LinearLayouts. Their TextViews are bound without listeners, so a tap on the text
    // reaches the handler through the row.
    view = Utils.findRequiredView(source, R.id.ll_goods_classify, "field 'llGoodsClassify' and method 'onViewClicked'");
    target.llGoodsClassify = Utils.castView(view, R.id.ll_goods_classify, "field 'llGoodsClassify'", LinearLayout.class);
    view7f0901db = view;
    // Every listener in this class forwards to the same onViewClicked. That method has to branch
    // on the clicked View's id, and a view bound here without a matching branch does nothing
    // visible when clicked. The debouncing base class drops repeat clicks that arrive before an
    // earlier click is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvFirstClassify = Utils.findRequiredViewAsType(source, R.id.tv_first_classify, "field 'tvFirstClassify'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_first_classify, "field 'llFirstClassify' and method 'onViewClicked'");
    target.llFirstClassify = Utils.castView(view, R.id.ll_first_classify, "field 'llFirstClassify'", LinearLayout.class);
    view7f0901d4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSecondClassify = Utils.findRequiredViewAsType(source, R.id.tv_second_classify, "field 'tvSecondClassify'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_second_classify, "field 'llSecondClassify' and method 'onViewClicked'");
    target.llSecondClassify = Utils.castView(view, R.id.ll_second_classify, "field 'llSecondClassify'", LinearLayout.class);
    view7f0901f4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvGoodsUnit = Utils.findRequiredViewAsType(source, R.id.tv_goods_unit, "field 'tvGoodsUnit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_goods_unit, "field 'llGoodsUnit' and method 'onViewClicked'");
    target.llGoodsUnit = Utils.castView(view, R.id.ll_goods_unit, "field 'llGoodsUnit'", LinearLayout.class);
    view7f0901e3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_surface_plot, "field 'ivSurfacePlot' and method 'onViewClicked'");
    target.ivSurfacePlot = Utils.castView(view, R.id.iv_surface_plot, "field 'ivSurfacePlot'", ImageView.class);
    view7f090199 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSalesArea = Utils.findRequiredViewAsType(source, R.id.tv_sales_area, "field 'tvSalesArea'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_sales_area, "field 'llSalesArea' and method 'onViewClicked'");
    target.llSalesArea = Utils.castView(view, R.id.ll_sales_area, "field 'llSalesArea'", LinearLayout.class);
    view7f0901f3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The first, second and end groups of count, price and freight inputs are plain EditTexts with
    // no listeners here. Reading or validating them is left entirely to the activity.
    target.etFristNum = Utils.findRequiredViewAsType(source, R.id.et_frist_num, "field 'etFristNum'", EditText.class);
    target.etFristPrice = Utils.findRequiredViewAsType(source, R.id.et_frist_price, "field 'etFristPrice'", EditText.class);
    target.etFristFreight = Utils.findRequiredViewAsType(source, R.id.et_frist_freight, "field 'etFristFreight'", EditText.class);
    target.etSecondNum = Utils.findRequiredViewAsType(source, R.id.et_second_num, "field 'etSecondNum'", EditText.class);
    target.etSecondPrice = Utils.findRequiredViewAsType(source, R.id.et_second_price, "field 'etSecondPrice'", EditText.class);
    target.etSecondFreight = Utils.findRequiredViewAsType(source, R.id.et_second_freight, "field 'etSecondFreight'", EditText.class);
    target.etEndNum = Utils.findRequiredViewAsType(source, R.id.et_end_num, "field 'etEndNum'", EditText.class);
    target.etEndPrice = Utils.findRequiredViewAsType(source, R.id.et_end_price, "field 'etEndPrice'", EditText.class);
    target.etEndFreight = Utils.findRequiredViewAsType(source, R.id.et_end_freight, "field 'etEndFreight'", EditText.class);
    target.llInfo = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'llInfo'", LinearLayout.class);
    target.recyclerSku = Utils.findRequiredViewAsType(source, R.id.recycler_sku, "field 'recyclerSku'", RecyclerView.class);
    // The llSku field receives the fl_sku view cast to FrameLayout, so the activity's field type
    // must accept a FrameLayout or castView throws.
    target.llSku = Utils.findRequiredViewAsType(source, R.id.fl_sku, "field 'llSku'", FrameLayout.class);
    // The listener is attached to the RecyclerView as a whole. Clicks on individual items are not
    // bound by this class.
    view = Utils.findRequiredView(source, R.id.recycler_banner_img, "field 'recyclerBannerImg' and method 'onViewClicked'");
    target.recyclerBannerImg = Utils.castView(view, R.id.recycler_banner_img, "field 'recyclerBannerImg'", RecyclerView.class);
    view7f09027c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llBanner = Utils.findRequiredViewAsType(source, R.id.ll_banner, "field 'llBanner'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.detail_img, "field 'detailImg' and method 'onViewClicked'");
    // detailImg must be a SubsamplingScaleImageView in the layout, because castView checks the
    // exact class given here.
    target.detailImg = Utils.castView(view, R.id.detail_img, "field 'detailImg'", SubsamplingScaleImageView.class);
    view7f0900a4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llDetail = Utils.findRequiredViewAsType(source, R.id.ll_detail, "field 'llDetail'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    view7f0903d1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The add and delete image controls are separate views, but both reach the one onViewClicked
    // handler.
    view = Utils.findRequiredView(source, R.id.add_img, "field 'addImg' and method 'onViewClicked'");
    target.addImg = Utils.castView(view, R.id.add_img, "field 'addImg'", ImageView.class);
    view7f090029 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_img, "field 'deleteImg' and method 'onViewClicked'");
    target.deleteImg = Utils.castView(view, R.id.delete_img, "field 'deleteImg'", ImageView.class);
    view7f09009e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // flDetail and etIncFreight are bound plainly, with no click handling.
    target.flDetail = Utils.findRequiredViewAsType(source, R.id.fl_detail, "field 'flDetail'", FrameLayout.class);
    target.etIncFreight = Utils.findRequiredViewAsType(source, R.id.et_incFreight, "field 'etIncFreight'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_add_sku, "field 'tvAddSku' and method 'onViewClicked'");
    target.tvAddSku = Utils.castView(view, R.id.tv_add_sku, "field 'tvAddSku'", TextView.class);
    view7f090321 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llOneRange = Utils.findRequiredViewAsType(source, R.id.ll_one_range, "field 'llOneRange'", LinearLayout.class);
    // Only range rows two and three get a delete icon bound here. Row one, llOneRange, is bound as
    // a plain container.
    view = Utils.findRequiredView(source, R.id.iv_two_delete, "field 'ivTwoDelete' and method 'onViewClicked'");
    target.ivTwoDelete = Utils.castView(view, R.id.iv_two_delete, "field 'ivTwoDelete'", ImageView.class);
    view7f09019c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llTwoRange = Utils.findRequiredViewAsType(source, R.id.ll_two_range, "field 'llTwoRange'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_three_delete, "field 'ivThreeDelete' and method 'onViewClicked'");
    target.ivThreeDelete = Utils.castView(view, R.id.iv_three_delete, "field 'ivThreeDelete'", ImageView.class);
    view7f09019a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llThreeRange = Utils.findRequiredViewAsType(source, R.id.ll_three_range, "field 'llThreeRange'", LinearLayout.class);
    // The flAddRange frame is clickable as a whole, and the handler decides what adding a range
    // does to the range rows.
    view = Utils.findRequiredView(source, R.id.fl_add_range, "field 'flAddRange' and method 'onViewClicked'");
    target.flAddRange = Utils.castView(view, R.id.fl_add_range, "field 'flAddRange'", FrameLayout.class);
    view7f090112 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_finish, "field 'ivFinish' and method 'onViewClicked'");
    target.ivFinish = Utils.castView(view, R.id.iv_finish, "field 'ivFinish'", ImageView.class);
    view7f09017d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Filled from iv_key_import as an ImageView, so the activity's tvKeyImport field must accept
    // an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_key_import, "field 'tvKeyImport' and method 'onViewClicked'");
    target.tvKeyImport = Utils.castView(view, R.id.iv_key_import, "field 'tvKeyImport'", ImageView.class);
    view7f090188 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UploadGoodsCsActivity target = this.target;
    // Reading and then clearing target first makes any second unbind throw before it touches the
    // already nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields drops its references to the view tree. Code in the
    // activity that uses these fields after unbind will get null.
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
    target.etFristNum = null;
    target.etFristPrice = null;
    target.etFristFreight = null;
    target.etSecondNum = null;
    target.etSecondPrice = null;
    target.etSecondFreight = null;
    target.etEndNum = null;
    target.etEndPrice = null;
    target.etEndFreight = null;
    target.llInfo = null;
    target.recyclerSku = null;
    target.llSku = null;
    target.recyclerBannerImg = null;
    target.llBanner = null;
    target.detailImg = null;
    target.llDetail = null;
    target.tvRight = null;
    target.addImg = null;
    target.deleteImg = null;
    target.flDetail = null;
    target.etIncFreight = null;
    target.tvAddSku = null;
    target.llOneRange = null;
    target.ivTwoDelete = null;
    target.llTwoRange = null;
    target.ivThreeDelete = null;
    target.llThreeRange = null;
    target.flAddRange = null;
    target.ivFinish = null;
    target.tvKeyImport = null;

    // Removing each listener cuts the reference from the view back to the activity through the
    // anonymous listener class. The field is then nulled so this binding no longer holds the view.
    view7f0901db.setOnClickListener(null);
    view7f0901db = null;
    view7f0901d4.setOnClickListener(null);
    view7f0901d4 = null;
    view7f0901f4.setOnClickListener(null);
    view7f0901f4 = null;
    view7f0901e3.setOnClickListener(null);
    view7f0901e3 = null;
    view7f090199.setOnClickListener(null);
    view7f090199 = null;
    view7f0901f3.setOnClickListener(null);
    view7f0901f3 = null;
    view7f09027c.setOnClickListener(null);
    view7f09027c = null;
    view7f0900a4.setOnClickListener(null);
    view7f0900a4 = null;
    view7f0903d1.setOnClickListener(null);
    view7f0903d1 = null;
    view7f090029.setOnClickListener(null);
    view7f090029 = null;
    view7f09009e.setOnClickListener(null);
    view7f09009e = null;
    view7f090321.setOnClickListener(null);
    view7f090321 = null;
    view7f09019c.setOnClickListener(null);
    view7f09019c = null;
    view7f09019a.setOnClickListener(null);
    view7f09019a = null;
    view7f090112.setOnClickListener(null);
    view7f090112 = null;
    view7f09017d.setOnClickListener(null);
    view7f09017d = null;
    view7f090188.setOnClickListener(null);
    view7f090188 = null;

    // The base binding is released last, after this class has cleared its own fields and
    // listeners.
    super.unbind();
  }
}
