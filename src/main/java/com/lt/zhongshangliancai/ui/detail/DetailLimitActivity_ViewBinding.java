/*
 * Wires the limited-purchase detail screen's views into its activity. Each required view is found
 * by id under one root, cast to its declared type and assigned to an activity field. Four of them
 * get debounced listeners that forward to the activity's onViewClicked. Beyond the shared
 * product-page views, this screen binds a countdown view, a time label and a maximum-quantity
 * label. unbind undoes all of it once, in the same field order, before the base binding cleans up.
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

import cn.iwgang.countdownview.CountdownView;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.lt.zhongshangliancai.R;
import com.lt.zhongshangliancai.base.BaseActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

/**
 * 限购商品详情
 */
public class DetailLimitActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Target activity, nulled by unbind. A null here means the bindings are already cleared.
     */
    private DetailLimitActivity target;

    /**
     * Views with listeners, remembered so unbind can set each listener back to null.
     */
    private View icBackSbClick;
    private View tvLeftClick;
    private View tvRightClick;
    private View flOnClick;

    /**
     * Searches from the decor view, so the activity's layout must already be inflated when this
     * runs.
     */
    public DetailLimitActivity_ViewBinding(DetailLimitActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * The final parameter is what the click listeners capture to reach onViewClicked.
     */
    public DetailLimitActivity_ViewBinding(final DetailLimitActivity target, View source) {
        super(target, source);

        this.target = target;

        // Throws IllegalStateException, naming the quoted field, if the id is absent or the view
        // has another class.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        View view;
        // Found untyped so the same reference serves the ImageView field and the listener.
        view = Utils.findRequiredView(source, R.id.ic_back_sb, "field 'icBackSb' and method 'onViewClicked'");
        target.icBackSb = Utils.castView(view, R.id.ic_back_sb, "field 'icBackSb'", ImageView.class);
        icBackSbClick = view;
        // Clicks arriving before the debounce reset is posted are dropped, so one tap invokes the
        // handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // All four listeners call the same method with the clicked view, so the handler
                // must branch on it.
                target.onViewClicked(clicked);
            }
        });
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        target.flBenner = Utils.findRequiredViewAsType(source, R.id.fl_benner, "field 'flBenner'", FrameLayout.class);
        target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
        target.tvActTime = Utils.findRequiredViewAsType(source, R.id.tv_act_time, "field 'tvActTime'", TextView.class);
        target.llGoodsLimitContent = Utils.findRequiredViewAsType(source, R.id.ll_goods_limit_content, "field 'llGoodsLimitContent'", LinearLayout.class);
        target.recyclerViewSku = Utils.findRequiredViewAsType(source, R.id.recyclerView_sku, "field 'recyclerViewSku'", RecyclerView.class);
        target.tvFreightStart = Utils.findRequiredViewAsType(source, R.id.tv_freight_start, "field 'tvFreightStart'", TextView.class);
        target.tvFreightAdd = Utils.findRequiredViewAsType(source, R.id.tv_freight_add, "field 'tvFreightAdd'", TextView.class);
        target.tvGoodsSalesArea = Utils.findRequiredViewAsType(source, R.id.tv_goods_sales_area, "field 'tvGoodsSalesArea'", TextView.class);
        target.llFreightArea = Utils.findRequiredViewAsType(source, R.id.ll_freight_area, "field 'llFreightArea'", LinearLayout.class);
        target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", SubsamplingScaleImageView.class);
        target.flImageView = Utils.findRequiredViewAsType(source, R.id.fl_ImageView, "field 'flImageView'", FrameLayout.class);
        target.flBottomTip = Utils.findRequiredViewAsType(source, R.id.fl_bottom_tip, "field 'flBottomTip'", FrameLayout.class);
        // tvLeft, tvRight and flOn follow the back icon's pattern: typed field, saved reference,
        // shared debounced handler.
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
        // Bound by type only. An id whose view is not a CountdownView fails the cast and throws at
        // bind time.
        target.countdownView = Utils.findRequiredViewAsType(source, R.id.countdownView, "field 'countdownView'", CountdownView.class);
        target.timeDec = Utils.findRequiredViewAsType(source, R.id.timeDec, "field 'timeDec'", TextView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
        target.tvMaxBuyNumber = Utils.findRequiredViewAsType(source, R.id.tv_max_buy_number, "field 'tvMaxBuyNumber'", TextView.class);
    }

    @Override
    public void unbind() {
        DetailLimitActivity target = this.target;
        // A second call throws because the first set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clears every bound field so the views can be collected. After this, those activity
        // fields read as null.
        target.tabLayout = null;
        target.icBackSb = null;
        target.banner = null;
        target.flBenner = null;
        target.tvGoodsName = null;
        target.tvActTime = null;
        target.llGoodsLimitContent = null;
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
        target.countdownView = null;
        target.timeDec = null;
        target.refresh = null;
        target.tvMaxBuyNumber = null;

        // Listeners hold the activity through the captured target, so each is detached before the
        // view reference is dropped.
        icBackSbClick.setOnClickListener(null);
        icBackSbClick = null;
        tvLeftClick.setOnClickListener(null);
        tvLeftClick = null;
        tvRightClick.setOnClickListener(null);
        tvRightClick = null;
        flOnClick.setOnClickListener(null);
        flOnClick = null;

        // The base binding is unbound only after this class's own cleanup.
        super.unbind();
    }
}
