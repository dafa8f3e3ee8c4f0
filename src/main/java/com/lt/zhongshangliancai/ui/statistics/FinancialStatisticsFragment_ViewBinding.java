/*
 * Binds the views of FinancialStatisticsFragment's layout to the fragment's fields with
 * ButterKnife, and later releases them. The constructor first lets BaseFragment_ViewBinding bind
 * its own fields. It then finds each required view under source, casts it to the field's type, and
 * routes clicks on the time text and on the card to the fragment's onViewClicked through
 * debouncing listeners. unbind undoes this exactly once: it clears the fragment's fields, detaches
 * both listeners through the views kept here, and then hands over to the base class.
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

public class FinancialStatisticsFragment_ViewBinding extends BaseFragment_ViewBinding {
    /**
     * Held only until unbind, which sets it to null; that null is how a second unbind is detected.
     */
    private FinancialStatisticsFragment target;

    /**
     * Kept apart from the fragment's own field so that unbind detaches the listener from the exact
     * view it was set on, even if the fragment later reassigns tvSelectTime.
     */
    private View viewTvSelectTime;
    private View viewCvGoodsExcel;

    public FinancialStatisticsFragment_ViewBinding(final FinancialStatisticsFragment target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // Throws IllegalStateException naming this field and method if the id is absent from
        // source, so a layout without it fails at bind time rather than on the first click.
        view = Utils.findRequiredView(source, R.id.tv_select_time, "field 'tvSelectTime' and method 'onViewClicked'");
        target.tvSelectTime = Utils.castView(view, R.id.tv_select_time, "field 'tvSelectTime'", TextView.class);
        viewTvSelectTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Both listeners call the same onViewClicked and pass the clicked view v.
                target.onViewClicked(v);
            }
        });
        target.flHand = Utils.findRequiredViewAsType(source, R.id.fl_hand, "field 'flHand'", FrameLayout.class);
        target.tvIncome = Utils.findRequiredViewAsType(source, R.id.tv_income, "field 'tvIncome'", TextView.class);
        target.tvExpenditure = Utils.findRequiredViewAsType(source, R.id.tv_expenditure, "field 'tvExpenditure'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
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
        FinancialStatisticsFragment target = this.target;
        // A second unbind fails here, before it could reach the view fields below that the first
        // call already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refresh = null;
        target.flHand = null;
        target.tvSelectTime = null;
        target.tvIncome = null;
        target.tvExpenditure = null;
        target.recyclerView = null;
        target.cvGoodsExcel = null;

        viewTvSelectTime.setOnClickListener(null);
        viewTvSelectTime = null;
        viewCvGoodsExcel.setOnClickListener(null);
        viewCvGoodsExcel = null;

        // Called last, after this class has cleared its own state, which mirrors the constructor,
        // where super ran first.
        super.unbind();
    }
}
