/*
 * Connects the send-full detail screen's views to its activity. Each id is looked up under a
 * single root, cast and assigned to the activity's field. The back icon, tvLeft, tvRight and flOn
 * forward clicks through a debounced listener to onViewClicked. This screen binds an image and a
 * text view for a ratio where the other detail bindings show other info. State lives in the target
 * reference and the four clickable views, and unbind releases all of it once before calling the
 * base class.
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

public class DetailSendFullActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Bound activity. Setting it to null in unbind marks the binding as spent.
     */
    private DetailSendFullActivity target;

    /**
     * References kept solely for detaching listeners in unbind.
     */
    private View icBackSbClick;
    private View tvLeftClick;
    private View tvRightClick;
    private View flOnClick;

    /**
     * Root is the window's decor view, so construction must follow setContentView or lookups
     * throw.
     */
    public DetailSendFullActivity_ViewBinding(DetailSendFullActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Declared final because the four listener classes below capture it.
     */
    public DetailSendFullActivity_ViewBinding(final DetailSendFullActivity target, View source) {
        // Lets the base binding bind its own views first on the same root.
        super(target, source);

        this.target = target;

        // Throws IllegalStateException naming the quoted field when the id is missing or the
        // view's class does not match.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        View view;
        // The untyped view is reused for the typed field, the saved reference and the listener.
        view = Utils.findRequiredView(source, R.id.ic_back_sb, "field 'icBackSb' and method 'onViewClicked'");
        target.icBackSb = Utils.castView(view, R.id.ic_back_sb, "field 'icBackSb'", ImageView.class);
        icBackSbClick = view;
        // Debouncing drops clicks that arrive before the listener's reset is posted, so repeated
        // taps in one frame call the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // The handler gets the clicked view, which is how it knows which of the four was
                // pressed.
                target.onViewClicked(clicked);
            }
        });
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        target.flBenner = Utils.findRequiredViewAsType(source, R.id.fl_benner, "field 'flBenner'", FrameLayout.class);
        target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
        // Both ratio views are required, so a layout without either id fails here at bind time.
        target.ivDeduRatio = Utils.findRequiredViewAsType(source, R.id.iv_dedu_ratio, "field 'ivDeduRatio'", ImageView.class);
        target.tvDeduRatio = Utils.findRequiredViewAsType(source, R.id.tv_dedu_ratio, "field 'tvDeduRatio'", TextView.class);
        target.tvActTime = Utils.findRequiredViewAsType(source, R.id.tv_act_time, "field 'tvActTime'", TextView.class);
        target.llGoodsFullContent = Utils.findRequiredViewAsType(source, R.id.ll_goods_full_content, "field 'llGoodsFullContent'", LinearLayout.class);
        target.recyclerViewSku = Utils.findRequiredViewAsType(source, R.id.recyclerView_sku, "field 'recyclerViewSku'", RecyclerView.class);
        target.tvFreightStart = Utils.findRequiredViewAsType(source, R.id.tv_freight_start, "field 'tvFreightStart'", TextView.class);
        target.tvFreightAdd = Utils.findRequiredViewAsType(source, R.id.tv_freight_add, "field 'tvFreightAdd'", TextView.class);
        target.tvGoodsSalesArea = Utils.findRequiredViewAsType(source, R.id.tv_goods_sales_area, "field 'tvGoodsSalesArea'", TextView.class);
        target.llFreightArea = Utils.findRequiredViewAsType(source, R.id.ll_freight_area, "field 'llFreightArea'", LinearLayout.class);
        target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", SubsamplingScaleImageView.class);
        target.flImageView = Utils.findRequiredViewAsType(source, R.id.fl_ImageView, "field 'flImageView'", FrameLayout.class);
        target.flBottomTip = Utils.findRequiredViewAsType(source, R.id.fl_bottom_tip, "field 'flBottomTip'", FrameLayout.class);
        // Same handling as the back icon for tvLeft, tvRight and flOn.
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
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        DetailSendFullActivity target = this.target;
        // Repeat unbind throws, since target was nulled on the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fields frees the views. Any later access to them through the activity yields
        // null.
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

        // Removing each listener breaks the view-to-activity link made by the captured target.
        icBackSbClick.setOnClickListener(null);
        icBackSbClick = null;
        tvLeftClick.setOnClickListener(null);
        tvLeftClick = null;
        tvRightClick.setOnClickListener(null);
        tvRightClick = null;
        flOnClick.setOnClickListener(null);
        flOnClick = null;

        // Base cleanup comes after this class has released what it owns.
        super.unbind();
    }
}
