/*
 * Binds the views of a DetailAgtActivity's layout into the activity's fields and wires six
 * clickable views to its onViewClicked handler, in the ButterKnife view-binding style. One
 * constructor resolves every view from a root view, and the other supplies the activity window's
 * decor view as that root. This object keeps its own references to the clickable views so that
 * unbind can detach their listeners after it has cleared the activity's fields. unbind then hands
 * off to the base binding, and a second unbind call is rejected.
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
import com.lt.zhongshangliancai.view.DrawableTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

/**
 * Extends the base activity binding, so super binds the base's views before this class looks up
 * its own, and super.unbind releases them only after this class has finished clearing.
 */
public class DetailAgtActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Held until unbind; a null value marks a binding that has already been cleared.
     */
    private DetailAgtActivity target;

    /**
     * Each of these six View fields keeps one view that received a click listener. unbind nulls
     * the activity's fields first, and after that it could no longer reach these views through
     * them.
     */
    private View icBackSbView;
    private View tvThreeLiftView;
    private View tvThreeOnView;
    private View tvThreeRightView;
    private View tvTwoLeftView;
    private View tvTwoRightView;

    public DetailAgtActivity_ViewBinding(DetailAgtActivity target) {
        // Uses the whole window's decor view as the search root, so the activity's content view
        // must already be set or the required-view lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    public DetailAgtActivity_ViewBinding(final DetailAgtActivity target, View source) {
        // Runs first so the base-class fields are bound before the subclass ones.
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws, naming the given field description, when the id is absent
        // from source or the view is not of the requested class. A layout change that drops or
        // retypes any of these ids therefore fails at bind time instead of leaving a null field.
        target.recyclerViewSku = Utils.findRequiredViewAsType(source, R.id.recyclerView_sku, "field 'recyclerViewSku'", RecyclerView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        // Clickable views are first looked up untyped, because the same view is both cast into the
        // field and kept as the listener holder. The description names the method too, so a lookup
        // error mentions the click binding.
        View view = Utils.findRequiredView(source, R.id.ic_back_sb, "field 'icBackSb' and method 'onViewClicked'");
        target.icBackSb = Utils.castView(view, R.id.ic_back_sb, "field 'icBackSb'", ImageView.class);
        icBackSbView = view;
        // Every listener forwards to the same onViewClicked, so the activity must tell the six
        // views apart by the clicked view's id. The debouncing base class drops a repeated click
        // that arrives before it re-enables itself.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        target.flBenner = Utils.findRequiredViewAsType(source, R.id.fl_benner, "field 'flBenner'", FrameLayout.class);
        target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
        target.tvGoodsSalesArea = Utils.findRequiredViewAsType(source, R.id.tv_goods_sales_area, "field 'tvGoodsSalesArea'", TextView.class);
        target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", SubsamplingScaleImageView.class);
        target.flImageView = Utils.findRequiredViewAsType(source, R.id.fl_ImageView, "field 'flImageView'", FrameLayout.class);
        target.flBottomTip = Utils.findRequiredViewAsType(source, R.id.fl_bottom_tip, "field 'flBottomTip'", FrameLayout.class);
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
        target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_endTime, "field 'tvEndTime'", TextView.class);
        target.tvSaleTime = Utils.findRequiredViewAsType(source, R.id.tv_saleTime, "field 'tvSaleTime'", TextView.class);
        target.tvAccteTime = Utils.findRequiredViewAsType(source, R.id.tv_accteTime, "field 'tvAccteTime'", TextView.class);
        target.tvAgtRatio = Utils.findRequiredViewAsType(source, R.id.tv_agt_ratio, "field 'tvAgtRatio'", TextView.class);
        target.llAgtContent = Utils.findRequiredViewAsType(source, R.id.ll_agt_content, "field 'llAgtContent'", LinearLayout.class);
        target.flSalesArea = Utils.findRequiredViewAsType(source, R.id.fl_sales_area, "field 'flSalesArea'", FrameLayout.class);
        // Follows the same pattern as the back button: look up the view, cast it to the field type
        // (here DrawableTextView), remember it, then attach the forwarding listener.
        view = Utils.findRequiredView(source, R.id.tv_three_lift, "field 'tvThreeLift' and method 'onViewClicked'");
        target.tvThreeLift = Utils.castView(view, R.id.tv_three_lift, "field 'tvThreeLift'", DrawableTextView.class);
        tvThreeLiftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_three_on, "field 'tvThreeOn' and method 'onViewClicked'");
        target.tvThreeOn = Utils.castView(view, R.id.tv_three_on, "field 'tvThreeOn'", TextView.class);
        tvThreeOnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_three_right, "field 'tvThreeRight' and method 'onViewClicked'");
        target.tvThreeRight = Utils.castView(view, R.id.tv_three_right, "field 'tvThreeRight'", TextView.class);
        tvThreeRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llThree = Utils.findRequiredViewAsType(source, R.id.ll_three, "field 'llThree'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_two_left, "field 'tvTwoLeft' and method 'onViewClicked'");
        target.tvTwoLeft = Utils.castView(view, R.id.tv_two_left, "field 'tvTwoLeft'", TextView.class);
        tvTwoLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_two_right, "field 'tvTwoRight' and method 'onViewClicked'");
        target.tvTwoRight = Utils.castView(view, R.id.tv_two_right, "field 'tvTwoRight'", TextView.class);
        tvTwoRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llTwo = Utils.findRequiredViewAsType(source, R.id.ll_two, "field 'llTwo'", LinearLayout.class);
        target.timeDec = Utils.findRequiredViewAsType(source, R.id.timeDec, "field 'timeDec'", TextView.class);
        target.countdownView = Utils.findRequiredViewAsType(source, R.id.countdownView, "field 'countdownView'", CountdownView.class);
        target.llAgtLimit = Utils.findRequiredViewAsType(source, R.id.ll_agt_limit, "field 'llAgtLimit'", LinearLayout.class);
        // Looked up without a type cast because the field is a plain View.
        target.viewAgtLimitLine = Utils.findRequiredView(source, R.id.view_agt_limit_line, "field 'viewAgtLimitLine'");
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        // Reads target and then nulls it before clearing anything else, so a second unbind call
        // throws instead of touching the activity again.
        DetailAgtActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the activity drop its view references after teardown; code that
        // reads these fields after unbind sees null.
        target.recyclerViewSku = null;
        target.tabLayout = null;
        target.icBackSb = null;
        target.banner = null;
        target.flBenner = null;
        target.tvGoodsName = null;
        target.tvGoodsSalesArea = null;
        target.imageView = null;
        target.flImageView = null;
        target.flBottomTip = null;
        target.llBottom = null;
        target.tvEndTime = null;
        target.tvSaleTime = null;
        target.tvAccteTime = null;
        target.tvAgtRatio = null;
        target.llAgtContent = null;
        target.flSalesArea = null;
        target.tvThreeLift = null;
        target.tvThreeOn = null;
        target.tvThreeRight = null;
        target.llThree = null;
        target.tvTwoLeft = null;
        target.tvTwoRight = null;
        target.llTwo = null;
        target.timeDec = null;
        target.countdownView = null;
        target.llAgtLimit = null;
        target.viewAgtLimitLine = null;
        target.refresh = null;

        // Removing the listeners from the remembered views means the anonymous listeners, which
        // capture the activity, stay reachable from the view tree no longer.
        icBackSbView.setOnClickListener(null);
        icBackSbView = null;
        tvThreeLiftView.setOnClickListener(null);
        tvThreeLiftView = null;
        tvThreeOnView.setOnClickListener(null);
        tvThreeOnView = null;
        tvThreeRightView.setOnClickListener(null);
        tvThreeRightView = null;
        tvTwoLeftView.setOnClickListener(null);
        tvTwoLeftView = null;
        tvTwoRightView.setOnClickListener(null);
        tvTwoRightView = null;

        // Called last so the base binding clears its own fields after this subclass has cleared
        // its fields.
        super.unbind();
    }
}
