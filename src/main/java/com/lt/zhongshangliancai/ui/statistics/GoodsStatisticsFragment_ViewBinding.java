/*
 * Does the same for GoodsStatisticsFragment. After the base binding, it finds the required views
 * under source, casts them, and routes clicks on the time text and the card to onViewClicked
 * through debouncing listeners. unbind may run only once: it nulls the fragment's fields, detaches
 * both listeners, and then calls the base unbind.
 */
package com.lt.zhongshangliancai.ui.statistics;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lt.zhongshangliancai.R;
import com.lt.zhongshangliancai.base.BaseFragment_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GoodsStatisticsFragment_ViewBinding extends BaseFragment_ViewBinding {
    private GoodsStatisticsFragment target;

    private View viewTvSelectTime;
    private View viewCvGoodsExcel;

    public GoodsStatisticsFragment_ViewBinding(final GoodsStatisticsFragment target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // Lookups run in this order, and the first missing or wrongly typed view throws. Fields
        // assigned before that point stay set and later ones stay unassigned.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_select_time, "field 'tvSelectTime' and method 'onViewClicked'");
        target.tvSelectTime = Utils.castView(view, R.id.tv_select_time, "field 'tvSelectTime'", TextView.class);
        viewTvSelectTime = view;
        // DebouncingOnClickListener ignores a click that arrives before the main thread has run
        // the re-enable posted by the previous accepted click, so a fast repeat does not reach
        // onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.flHand = Utils.findRequiredViewAsType(source, R.id.fl_hand, "field 'flHand'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.cv_goods_excel, "field 'cvGoodsExcel' and method 'onViewClicked'");
        target.cvGoodsExcel = Utils.castView(view, R.id.cv_goods_excel, "field 'cvGoodsExcel'", CardView.class);
        viewCvGoodsExcel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);

    }

    @Override
    public void unbind() {
        GoodsStatisticsFragment target = this.target;
        // Throws if the bindings were already cleared, which keeps unbind to a single call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refresh = null;
        target.recyclerView = null;
        target.tvSelectTime = null;
        target.flHand = null;
        target.cvGoodsExcel = null;

        // These dereferences have no null check of their own; they rely on the target check above,
        // because after the first unbind both fields are null.
        viewTvSelectTime.setOnClickListener(null);
        viewTvSelectTime = null;
        viewCvGoodsExcel.setOnClickListener(null);
        viewCvGoodsExcel = null;

        super.unbind();
    }
}
