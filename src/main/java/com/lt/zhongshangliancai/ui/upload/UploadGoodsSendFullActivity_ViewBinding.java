/*
 * Looks up each widget in the activity's layout under the given root view, stores it in the
 * matching field of the upload activity, and gives 13 of them a debounced click listener that
 * forwards to the activity's single onViewClicked handler. The constructor fills every field and
 * listener in one pass, and unbind later clears them in reverse so no view or listener keeps the
 * activity reachable. Construction must happen once, before the activity reads any of these
 * fields, and unbind may run only once, since a second call throws.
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

public class UploadGoodsSendFullActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Activity whose fields get filled; it is set to null by unbind, and that null is how a
     * repeated unbind is detected.
     */
    private UploadGoodsSendFullActivity target;

    /**
     * Each clickable view is kept here only so unbind can detach its listener; the field names are
     * used as they stand.
     */
    private View view2131296731;
    private View view2131296724;
    private View view2131296739;
    private View view2131296756;
    private View view2131296665;
    private View view2131296755;
    private View view2131296420;
    private View view2131297233;
    private View view2131296297;
    private View view2131296414;
    private View view2131297057;
    private View view2131296637;
    private View view2131296648;

    /**
     * Uses the window's decor view as the search root, so the activity's content view must already
     * be set or the required lookups below will fail.
     */
    public UploadGoodsSendFullActivity_ViewBinding(UploadGoodsSendFullActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * The base binding runs first so the shared fields it owns are bound before this class binds
     * its own.
     */
    public UploadGoodsSendFullActivity_ViewBinding(final UploadGoodsSendFullActivity target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType both finds and casts; if the id is missing or the view has
        // another type, ButterKnife throws and quotes the field description given here.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.etGoodsName = Utils.findRequiredViewAsType(source, R.id.et_goods_name, "field 'etGoodsName'", EditText.class);
        target.tvGoodsClassify = Utils.findRequiredViewAsType(source, R.id.tv_goods_classify, "field 'tvGoodsClassify'", TextView.class);
        // One local is reused for every clickable view, because each one is stored in its own
        // field right after lookup.
        View view;
        // Clickable views are found untyped first so the same View object can be both cast into
        // the field and kept for listener removal.
        view = Utils.findRequiredView(source, R.id.ll_goods_classify, "field 'llGoodsClassify' and method 'onViewClicked'");
        target.llGoodsClassify = Utils.castView(view, R.id.ll_goods_classify, "field 'llGoodsClassify'", LinearLayout.class);
        view2131296731 = view;
        // DebouncingOnClickListener filters rapid repeated clicks before doClick runs, so a fast
        // double tap does not open the classify picker twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every listener calls the same onViewClicked, so the activity must tell the views
                // apart by v's id.
                target.onViewClicked(v);
            }
        });
        // Label and row come in pairs: the TextView shows the chosen value and the LinearLayout
        // row around it takes the click.
        target.tvFirstClassify = Utils.findRequiredViewAsType(source, R.id.tv_first_classify, "field 'tvFirstClassify'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_first_classify, "field 'llFirstClassify' and method 'onViewClicked'");
        target.llFirstClassify = Utils.castView(view, R.id.ll_first_classify, "field 'llFirstClassify'", LinearLayout.class);
        view2131296724 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvSecondClassify = Utils.findRequiredViewAsType(source, R.id.tv_second_classify, "field 'tvSecondClassify'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_second_classify, "field 'llSecondClassify' and method 'onViewClicked'");
        target.llSecondClassify = Utils.castView(view, R.id.ll_second_classify, "field 'llSecondClassify'", LinearLayout.class);
        view2131296756 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvGoodsUnit = Utils.findRequiredViewAsType(source, R.id.tv_goods_unit, "field 'tvGoodsUnit'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_goods_unit, "field 'llGoodsUnit' and method 'onViewClicked'");
        target.llGoodsUnit = Utils.castView(view, R.id.ll_goods_unit, "field 'llGoodsUnit'", LinearLayout.class);
        view2131296739 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The image view itself is the click target, with no row around it.
        view = Utils.findRequiredView(source, R.id.iv_surface_plot, "field 'ivSurfacePlot' and method 'onViewClicked'");
        target.ivSurfacePlot = Utils.castView(view, R.id.iv_surface_plot, "field 'ivSurfacePlot'", ImageView.class);
        view2131296665 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvSalesArea = Utils.findRequiredViewAsType(source, R.id.tv_sales_area, "field 'tvSalesArea'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_sales_area, "field 'llSalesArea' and method 'onViewClicked'");
        target.llSalesArea = Utils.castView(view, R.id.ll_sales_area, "field 'llSalesArea'", LinearLayout.class);
        view2131296755 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // These containers and lists get no listener; the activity only reads them or changes
        // their contents and visibility.
        target.llInfo = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'llInfo'", LinearLayout.class);
        target.recyclerSku = Utils.findRequiredViewAsType(source, R.id.recycler_sku, "field 'recyclerSku'", RecyclerView.class);
        // The field llSku is bound to the fl_sku id and cast to FrameLayout, so its declared type
        // in the activity must accept a FrameLayout.
        target.llSku = Utils.findRequiredViewAsType(source, R.id.fl_sku, "field 'llSku'", FrameLayout.class);
        target.recyclerBannerImg = Utils.findRequiredViewAsType(source, R.id.recycler_banner_img, "field 'recyclerBannerImg'", RecyclerView.class);
        target.llBanner = Utils.findRequiredViewAsType(source, R.id.ll_banner, "field 'llBanner'", LinearLayout.class);
        // detailImg is a SubsamplingScaleImageView, yet it still takes the shared click handler
        // like the plain ImageViews.
        view = Utils.findRequiredView(source, R.id.detail_img, "field 'detailImg' and method 'onViewClicked'");
        target.detailImg = Utils.castView(view, R.id.detail_img, "field 'detailImg'", SubsamplingScaleImageView.class);
        view2131296420 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llDetail = Utils.findRequiredViewAsType(source, R.id.ll_detail, "field 'llDetail'", LinearLayout.class);
        // tvRight forwards to the same handler as the form rows, so any submit-style action is
        // also decided inside onViewClicked.
        view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
        target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
        view2131297233 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.add_img, "field 'addImg' and method 'onViewClicked'");
        target.addImg = Utils.castView(view, R.id.add_img, "field 'addImg'", ImageView.class);
        view2131296297 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.delete_img, "field 'deleteImg' and method 'onViewClicked'");
        target.deleteImg = Utils.castView(view, R.id.delete_img, "field 'deleteImg'", ImageView.class);
        view2131296414 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // flDetail is bound without a listener; only the detail image, add and delete buttons
        // inside the detail area react to clicks.
        target.flDetail = Utils.findRequiredViewAsType(source, R.id.fl_detail, "field 'flDetail'", FrameLayout.class);
        
        // The four numeric inputs have no listeners; their text is read by the activity when it
        // needs the values.
        target.etFullNum = Utils.findRequiredViewAsType(source, R.id.et_fullNum, "field 'etFullNum'", EditText.class);
        target.etFreeNum = Utils.findRequiredViewAsType(source, R.id.et_freeNum, "field 'etFreeNum'", EditText.class);
        target.etStartFreight = Utils.findRequiredViewAsType(source, R.id.et_startFreight, "field 'etStartFreight'", EditText.class);
        target.etIncFreight = Utils.findRequiredViewAsType(source, R.id.et_incFreight, "field 'etIncFreight'", EditText.class);
        
        view = Utils.findRequiredView(source, R.id.tv_add_sku, "field 'tvAddSku' and method 'onViewClicked'");
        target.tvAddSku = Utils.castView(view, R.id.tv_add_sku, "field 'tvAddSku'", TextView.class);
        view2131297057 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // ivFinish also goes through onViewClicked rather than a separate handler.
        view = Utils.findRequiredView(source, R.id.iv_finish, "field 'ivFinish' and method 'onViewClicked'");
        target.ivFinish = Utils.castView(view, R.id.iv_finish, "field 'ivFinish'", ImageView.class);
        view2131296637 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        
        // Bound after the other inputs, but the order only matters for which missing view would be
        // reported first.
        target.etMinBuyNum = Utils.findRequiredViewAsType(source, R.id.et_minBuyNum, "field 'etMinBuyNum'", EditText.class);
        
        // The iv_key_import id is bound to the field tvKeyImport and cast to ImageView, so that
        // field must be typed to accept an ImageView.
        view = Utils.findRequiredView(source, R.id.iv_key_import, "field 'tvKeyImport' and method 'onViewClicked'");
        target.tvKeyImport = Utils.castView(view, R.id.iv_key_import, "field 'tvKeyImport'", ImageView.class);
        view2131296648 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Clears every field and listener set by the constructor; after this the activity's view
     * fields are null and must not be used.
     */
    @Override
    public void unbind() {
        UploadGoodsSendFullActivity target = this.target;
        // A second call finds target already null and throws here instead of touching the views
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the work below, so even a partial unbind cannot be
        // repeated.
        this.target = null;

        // Nulling the activity's fields stops it from holding on to the view tree once bindings
        // are dropped.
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
        
        target.etFullNum = null;
        target.etFreeNum = null;
        target.etStartFreight = null;
        target.etIncFreight = null;
        
        target.tvAddSku = null;
        target.ivFinish = null;
        
        target.etMinBuyNum = null;
        
        target.tvKeyImport = null;

        // Each anonymous listener holds the final target parameter, so while a view kept its
        // listener it would also keep the activity reachable.
        view2131296731.setOnClickListener(null);
        view2131296731 = null;
        view2131296724.setOnClickListener(null);
        view2131296724 = null;
        view2131296756.setOnClickListener(null);
        view2131296756 = null;
        view2131296739.setOnClickListener(null);
        view2131296739 = null;
        view2131296665.setOnClickListener(null);
        view2131296665 = null;
        view2131296755.setOnClickListener(null);
        view2131296755 = null;
        view2131296420.setOnClickListener(null);
        view2131296420 = null;
        view2131297233.setOnClickListener(null);
        view2131297233 = null;
        view2131296297.setOnClickListener(null);
        view2131296297 = null;
        view2131296414.setOnClickListener(null);
        view2131296414 = null;
        view2131297057.setOnClickListener(null);
        view2131297057 = null;
        view2131296637.setOnClickListener(null);
        view2131296637 = null;
        view2131296648.setOnClickListener(null);
        view2131296648 = null;

        // The base class clears its own bindings last, after all of this subclass's fields and
        // listeners are released.
        super.unbind();
    }
}
