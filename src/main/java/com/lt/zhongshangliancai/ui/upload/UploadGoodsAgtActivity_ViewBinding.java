/*
 * Binds UploadGoodsAgtActivity's form inputs, selection rows, lists and image views to the
 * activity's fields, and sends clicks from fourteen of those views to the activity's single
 * onViewClicked method. An activity can use the one-argument constructor, which looks views up
 * under its window's decor view, or pass any root view to the two-argument one. In both cases the
 * base binding runs first, then each required view is found, cast and, where needed, given a
 * debouncing listener. unbind runs once. It clears the activity's fields, removes every listener
 * through the view references kept here, and then calls the base unbind.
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

public class UploadGoodsAgtActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Set by the constructor and set to null by unbind; a null here means the bindings are gone.
     */
    private UploadGoodsAgtActivity target;

    /**
     * One reference for each view that gets a click listener. The constructor writes each of these
     * fields and unbind clears each of them, so listener removal never depends on the activity's
     * own fields.
     */
    private View viewLlGoodsClassify;
    private View viewLlFirstClassify;
    private View viewLlSecondClassify;
    private View viewLlGoodsUnit;
    private View viewIvSurfacePlot;
    private View viewLlSalesArea;
    private View viewLlEndTtime;
    private View viewLlSaleeTime;
    private View viewLlAccteTime;
    private View viewAddImg;
    private View viewDeleteImg;
    private View viewTvRight;
    private View viewTvAddSku;
    private View viewIvFinish;

    public UploadGoodsAgtActivity_ViewBinding(UploadGoodsAgtActivity target) {
        // The decor view is the lookup root, so the activity's content view must already be set.
        // Otherwise the first required lookup, tabLayout, throws IllegalStateException.
        this(target, target.getWindow().getDecorView());
    }

    public UploadGoodsAgtActivity_ViewBinding(final UploadGoodsAgtActivity target, View source) {
        // Lets BaseActivity_ViewBinding bind its part of the target before any field below is
        // looked up.
        super(target, source);

        this.target = target;

        View view;
        // Views without a listener use findRequiredViewAsType, which does the lookup and the cast
        // in one call and throws with the given description on failure.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.etGoodsName = Utils.findRequiredViewAsType(source, R.id.et_goods_name, "field 'etGoodsName'", EditText.class);
        target.tvGoodsClassify = Utils.findRequiredViewAsType(source, R.id.tv_goods_classify, "field 'tvGoodsClassify'", TextView.class);
        // For views that also get a listener, the lookup and the cast are separate steps, so the
        // raw View can be stored and given the listener. The description names both the field and
        // the method, so an error shows which binding failed.
        view = Utils.findRequiredView(source, R.id.ll_goods_classify, "field 'llGoodsClassify' and method 'onViewClicked'");
        target.llGoodsClassify = Utils.castView(view, R.id.ll_goods_classify, "field 'llGoodsClassify'", LinearLayout.class);
        viewLlGoodsClassify = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Uses the final constructor parameter, not this.target, so the listener does not
                // depend on the field that unbind sets to null.
                target.onViewClicked(v);
            }
        });
        target.tvFirstClassify = Utils.findRequiredViewAsType(source, R.id.tv_first_classify, "field 'tvFirstClassify'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_first_classify, "field 'llFirstClassify' and method 'onViewClicked'");
        target.llFirstClassify = Utils.castView(view, R.id.ll_first_classify, "field 'llFirstClassify'", LinearLayout.class);
        viewLlFirstClassify = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvSecondClassify = Utils.findRequiredViewAsType(source, R.id.tv_second_classify, "field 'tvSecondClassify'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_second_classify, "field 'llSecondClassify' and method 'onViewClicked'");
        target.llSecondClassify = Utils.castView(view, R.id.ll_second_classify, "field 'llSecondClassify'", LinearLayout.class);
        viewLlSecondClassify = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvGoodsUnit = Utils.findRequiredViewAsType(source, R.id.tv_goods_unit, "field 'tvGoodsUnit'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_goods_unit, "field 'llGoodsUnit' and method 'onViewClicked'");
        target.llGoodsUnit = Utils.castView(view, R.id.ll_goods_unit, "field 'llGoodsUnit'", LinearLayout.class);
        viewLlGoodsUnit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Here the clickable view is the image itself, not a row that wraps a text field.
        view = Utils.findRequiredView(source, R.id.iv_surface_plot, "field 'ivSurfacePlot' and method 'onViewClicked'");
        target.ivSurfacePlot = Utils.castView(view, R.id.iv_surface_plot, "field 'ivSurfacePlot'", ImageView.class);
        viewIvSurfacePlot = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvSalesArea = Utils.findRequiredViewAsType(source, R.id.tv_sales_area, "field 'tvSalesArea'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_sales_area, "field 'llSalesArea' and method 'onViewClicked'");
        target.llSalesArea = Utils.castView(view, R.id.ll_sales_area, "field 'llSalesArea'", LinearLayout.class);
        viewLlSalesArea = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.etMinbuynum = Utils.findRequiredViewAsType(source, R.id.et_minbuynum, "field 'etMinbuynum'", EditText.class);
        target.etAgtratio = Utils.findRequiredViewAsType(source, R.id.et_agtratio, "field 'etAgtratio'", EditText.class);
        target.tvEndTtime = Utils.findRequiredViewAsType(source, R.id.tv_endTtime, "field 'tvEndTtime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_endTtime, "field 'llEndTtime' and method 'onViewClicked'");
        target.llEndTtime = Utils.castView(view, R.id.ll_endTtime, "field 'llEndTtime'", LinearLayout.class);
        viewLlEndTtime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvSaleeTime = Utils.findRequiredViewAsType(source, R.id.tv_saleeTime, "field 'tvSaleeTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_saleeTime, "field 'llSaleeTime' and method 'onViewClicked'");
        target.llSaleeTime = Utils.castView(view, R.id.ll_saleeTime, "field 'llSaleeTime'", LinearLayout.class);
        viewLlSaleeTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The cast checks only against TextView, so any TextView subclass placed at this id
        // passes.
        target.etAccteTime = Utils.findRequiredViewAsType(source, R.id.et_accteTime, "field 'etAccteTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_accteTime, "field 'llAccteTime' and method 'onViewClicked'");
        target.llAccteTime = Utils.castView(view, R.id.ll_accteTime, "field 'llAccteTime'", LinearLayout.class);
        viewLlAccteTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llInfo = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'llInfo'", LinearLayout.class);
        // Both lists and their containers are bound without listeners; the activity is left to set
        // up their adapters and visibility.
        target.recyclerSku = Utils.findRequiredViewAsType(source, R.id.recycler_sku, "field 'recyclerSku'", RecyclerView.class);
        target.flSku = Utils.findRequiredViewAsType(source, R.id.fl_sku, "field 'flSku'", FrameLayout.class);
        target.recyclerBannerImg = Utils.findRequiredViewAsType(source, R.id.recycler_banner_img, "field 'recyclerBannerImg'", RecyclerView.class);
        target.llBanner = Utils.findRequiredViewAsType(source, R.id.ll_banner, "field 'llBanner'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.add_img, "field 'addImg' and method 'onViewClicked'");
        target.addImg = Utils.castView(view, R.id.add_img, "field 'addImg'", ImageView.class);
        viewAddImg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The cast throws IllegalStateException if the layout puts any view other than a
        // SubsamplingScaleImageView, or a subclass of it, at detail_img.
        target.detailImg = Utils.findRequiredViewAsType(source, R.id.detail_img, "field 'detailImg'", SubsamplingScaleImageView.class);
        view = Utils.findRequiredView(source, R.id.delete_img, "field 'deleteImg' and method 'onViewClicked'");
        target.deleteImg = Utils.castView(view, R.id.delete_img, "field 'deleteImg'", ImageView.class);
        viewDeleteImg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.flDetail = Utils.findRequiredViewAsType(source, R.id.fl_detail, "field 'flDetail'", FrameLayout.class);
        target.llDetail = Utils.findRequiredViewAsType(source, R.id.ll_detail, "field 'llDetail'", LinearLayout.class);
        // Like the form rows, the header and action views send their clicks to the same
        // onViewClicked, which receives the clicked view v.
        view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
        target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
        viewTvRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_add_sku, "field 'tvAddSku' and method 'onViewClicked'");
        target.tvAddSku = Utils.castView(view, R.id.tv_add_sku, "field 'tvAddSku'", TextView.class);
        viewTvAddSku = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Last binding. Because a failure throws, reaching the end means every required view was
        // found with the expected type.
        view = Utils.findRequiredView(source, R.id.iv_finish, "field 'ivFinish' and method 'onViewClicked'");
        target.ivFinish = Utils.castView(view, R.id.iv_finish, "field 'ivFinish'", ImageView.class);
        viewIvFinish = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        UploadGoodsAgtActivity target = this.target;
        // A second call throws here, before it could dereference the view references below, which
        // the first call already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this point the activity sees null in all these fields, so any of its code that
        // runs after unbind must not assume they are set.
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
        target.etMinbuynum = null;
        target.etAgtratio = null;
        target.tvEndTtime = null;
        target.llEndTtime = null;
        target.tvSaleeTime = null;
        target.llSaleeTime = null;
        target.etAccteTime = null;
        target.llAccteTime = null;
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
        target.tvAddSku = null;
        target.ivFinish = null;

        // Removing each listener drops the anonymous object that captured target, so these views
        // no longer keep the activity reachable through a click listener. The reference is then
        // cleared as well.
        viewLlGoodsClassify.setOnClickListener(null);
        viewLlGoodsClassify = null;
        viewLlFirstClassify.setOnClickListener(null);
        viewLlFirstClassify = null;
        viewLlSecondClassify.setOnClickListener(null);
        viewLlSecondClassify = null;
        viewLlGoodsUnit.setOnClickListener(null);
        viewLlGoodsUnit = null;
        viewIvSurfacePlot.setOnClickListener(null);
        viewIvSurfacePlot = null;
        viewLlSalesArea.setOnClickListener(null);
        viewLlSalesArea = null;
        viewLlEndTtime.setOnClickListener(null);
        viewLlEndTtime = null;
        viewLlSaleeTime.setOnClickListener(null);
        viewLlSaleeTime = null;
        viewLlAccteTime.setOnClickListener(null);
        viewLlAccteTime = null;
        viewAddImg.setOnClickListener(null);
        viewAddImg = null;
        viewDeleteImg.setOnClickListener(null);
        viewDeleteImg = null;
        viewTvRight.setOnClickListener(null);
        viewTvRight = null;
        viewTvAddSku.setOnClickListener(null);
        viewTvAddSku = null;
        viewIvFinish.setOnClickListener(null);
        viewIvFinish = null;

        // Runs last, so base-class cleanup happens only after this class has released every field
        // and listener it set.
        super.unbind();
    }
}
