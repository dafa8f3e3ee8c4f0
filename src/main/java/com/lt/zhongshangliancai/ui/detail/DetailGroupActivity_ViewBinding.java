/*
 * Binds the group-purchase detail screen's layout to its activity with ButterKnife. The
 * constructor looks up each required view by resource id, casts it and stores it in the matching
 * activity field, and routes four clickable views to the activity's shared onViewClicked handler.
 * The binding holds the activity and those four views until unbind. unbind then clears every field
 * and detaches every listener before letting the base binding finish. Construct it only after the
 * content view is set, and call unbind at most once.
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
import com.lt.zhongshangliancai.view.GroupProgress;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

/**
 * 拼购商品详情
 */
public class DetailGroupActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Activity whose fields are filled in. unbind sets this to null, and that null is what makes a
     * second unbind fail.
     */
    private DetailGroupActivity target;

    /**
     * Kept only so unbind can remove the listeners. The activity's own fields for these views are
     * cleared separately.
     */
    private View icBackSbClick;
    private View tvLeftClick;
    private View tvRightClick;
    private View flOnClick;

    /**
     * Uses the window's decor view as the search root, so lookups cover the whole window. If the
     * layout is not inflated yet, the first required lookup throws.
     */
    public DetailGroupActivity_ViewBinding(DetailGroupActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final because every anonymous click listener below captures it.
     */
    public DetailGroupActivity_ViewBinding(final DetailGroupActivity target, View source) {
        // The base binding binds its own part on the same root before this class adds its fields.
        super(target, source);

        this.target = target;

        // A missing id or a view of another type throws IllegalStateException here. The quoted
        // text only names the field in that error.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        View view;
        // Looked up as a plain View first, so one reference feeds the typed field, the listener
        // and the saved click field. The description names the method because a failure affects
        // both.
        view = Utils.findRequiredView(source, R.id.ic_back_sb, "field 'icBackSb' and method 'onViewClicked'");
        target.icBackSb = Utils.castView(view, R.id.ic_back_sb, "field 'icBackSb'", ImageView.class);
        icBackSbClick = view;
        // DebouncingOnClickListener ignores further clicks on any debounced view until its reset
        // is posted to the main thread, so a fast double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // The clicked View is passed on. onViewClicked gets the back icon, tvLeft, tvRight
                // or flOn and must tell them apart itself.
                target.onViewClicked(clicked);
            }
        });
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        target.flBenner = Utils.findRequiredViewAsType(source, R.id.fl_benner, "field 'flBenner'", FrameLayout.class);
        target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
        target.tvMinBuyNum = Utils.findRequiredViewAsType(source, R.id.tv_min_buy_num, "field 'tvMinBuyNum'", TextView.class);
        target.tvPlanNum = Utils.findRequiredViewAsType(source, R.id.tv_plan_num, "field 'tvPlanNum'", TextView.class);
        target.tvActTime = Utils.findRequiredViewAsType(source, R.id.tv_act_time, "field 'tvActTime'", TextView.class);
        target.llGoodsGroupContent = Utils.findRequiredViewAsType(source, R.id.ll_goods_group_content, "field 'llGoodsGroupContent'", LinearLayout.class);
        target.recyclerViewSku = Utils.findRequiredViewAsType(source, R.id.recyclerView_sku, "field 'recyclerViewSku'", RecyclerView.class);
        target.tvFreightStart = Utils.findRequiredViewAsType(source, R.id.tv_freight_start, "field 'tvFreightStart'", TextView.class);
        target.tvFreightAdd = Utils.findRequiredViewAsType(source, R.id.tv_freight_add, "field 'tvFreightAdd'", TextView.class);
        target.tvGoodsSalesArea = Utils.findRequiredViewAsType(source, R.id.tv_goods_sales_area, "field 'tvGoodsSalesArea'", TextView.class);
        target.llFreightArea = Utils.findRequiredViewAsType(source, R.id.ll_freight_area, "field 'llFreightArea'", LinearLayout.class);
        target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", SubsamplingScaleImageView.class);
        target.flImageView = Utils.findRequiredViewAsType(source, R.id.fl_ImageView, "field 'flImageView'", FrameLayout.class);
        target.flBottomTip = Utils.findRequiredViewAsType(source, R.id.fl_bottom_tip, "field 'flBottomTip'", FrameLayout.class);
        // Same pattern as the back icon: cast for the field, saved for unbind, routed to the
        // shared handler.
        view = Utils.findRequiredView(source, R.id.tv_left, "field 'tvLeft' and method 'onViewClicked'");
        target.tvLeft = Utils.castView(view, R.id.tv_left, "field 'tvLeft'", TextView.class);
        tvLeftClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
        target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
        tvRightClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.fl_on, "field 'flOn' and method 'onViewClicked'");
        target.flOn = Utils.castView(view, R.id.fl_on, "field 'flOn'", FrameLayout.class);
        flOnClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.groupProgress = Utils.findRequiredViewAsType(source, R.id.groupProgress, "field 'groupProgress'", GroupProgress.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        DetailGroupActivity target = this.target;
        // After the first unbind, target is null, so a repeat call throws instead of passing
        // silently.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Dropped before the fields are cleared, so the binding stops holding the activity.
        this.target = null;

        // Nulling each bound field releases the views while the activity object may still live.
        // Code reading these fields after unbind gets null.
        target.tabLayout = null;
        target.icBackSb = null;
        target.banner = null;
        target.flBenner = null;
        target.tvGoodsName = null;
        target.tvMinBuyNum = null;
        target.tvPlanNum = null;
        target.tvActTime = null;
        target.llGoodsGroupContent = null;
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
        target.groupProgress = null;
        target.refresh = null;

        // Each listener captured target, so leaving it attached would keep the activity reachable
        // from the view.
        icBackSbClick.setOnClickListener(null);
        icBackSbClick = null;
        tvLeftClick.setOnClickListener(null);
        tvLeftClick = null;
        tvRightClick.setOnClickListener(null);
        tvRightClick = null;
        flOnClick.setOnClickListener(null);
        flOnClick = null;

        // Base cleanup runs last, after this class has released its own fields and listeners.
        super.unbind();
    }
}
