/*
 * Binds the views of a FeedbackActivity: four CheckBoxes, two EditTexts, a RecyclerView and a
 * right-hand TextView. Clicks on the CheckBoxes and the TextView all go to the activity's
 * onViewClicked. The constructor performs every lookup against one root view and throws if any
 * required view is missing or has the wrong type. unbind may run once; it clears the eight fields,
 * removes the five listeners and then calls the base unbind.
 */
package com.lt.zhongshangliancai.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lt.zhongshangliancai.R;
import com.lt.zhongshangliancai.base.BaseActivity_ViewBinding;

public class FeedbackActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Cleared in unbind; its null state is what makes a second unbind fail.
     */
    private FeedbackActivity target;

    /**
     * One reference per clickable view, five in all, kept so that unbind can remove exactly the
     * listeners attached below.
     */
    private View boundDysfunctionView;
    private View boundProductProposalView;
    private View boundAfterSalesView;
    private View boundOtherProblemsView;
    private View boundRightView;

    public FeedbackActivity_ViewBinding(FeedbackActivity target) {
        // Takes the window's decor view as the root, so lookups cover the whole window hierarchy.
        this(target, target.getWindow().getDecorView());
    }

    public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView fails with the quoted description if the id is absent, and castView
        // fails if the view is not a CheckBox.
        view = Utils.findRequiredView(source, R.id.cb_dysfunction, "field 'cbDysfunction' and method 'onViewClicked'");
        target.cbDysfunction = Utils.castView(view, R.id.cb_dysfunction, "field 'cbDysfunction'", CheckBox.class);
        boundDysfunctionView = view;
        // A CheckBox toggles its own checked state inside performClick before the click listener
        // runs, so onViewClicked already sees the new state. For example, an unchecked box reads
        // isChecked() == true in the handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p1) {
                target.onViewClicked(p1);
            }
        });
        view = Utils.findRequiredView(source, R.id.cb_product_proposal, "field 'cbProductProposal' and method 'onViewClicked'");
        target.cbProductProposal = Utils.castView(view, R.id.cb_product_proposal, "field 'cbProductProposal'", CheckBox.class);
        boundProductProposalView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p1) {
                target.onViewClicked(p1);
            }
        });
        view = Utils.findRequiredView(source, R.id.cb_after_sales, "field 'cbAfterSales' and method 'onViewClicked'");
        target.cbAfterSales = Utils.castView(view, R.id.cb_after_sales, "field 'cbAfterSales'", CheckBox.class);
        boundAfterSalesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p1) {
                target.onViewClicked(p1);
            }
        });
        view = Utils.findRequiredView(source, R.id.cb_other_problems, "field 'cbOtherProblems' and method 'onViewClicked'");
        target.cbOtherProblems = Utils.castView(view, R.id.cb_other_problems, "field 'cbOtherProblems'", CheckBox.class);
        boundOtherProblemsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p1) {
                target.onViewClicked(p1);
            }
        });
        // These views only fill fields and get no listener, so input in them reaches the activity
        // only when it reads the fields.
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.etSupplimentalDescription = Utils.findRequiredViewAsType(source, R.id.et_supplimental_description, "field 'etSupplimentalDescription'", EditText.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        // The right-hand view shares onViewClicked with the four CheckBoxes, so the handler must
        // distinguish all five by id.
        view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
        target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
        boundRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p1) {
                target.onViewClicked(p1);
            }
        });
    }

    @Override
    public void unbind() {
        FeedbackActivity target = this.target;
        // A repeated unbind throws IllegalStateException here instead of touching fields that were
        // already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields means the activity must not use these views after unbind.
        target.cbDysfunction = null;
        target.cbProductProposal = null;
        target.cbAfterSales = null;
        target.cbOtherProblems = null;
        target.etPhone = null;
        target.etSupplimentalDescription = null;
        target.recyclerView = null;
        target.tvRight = null;

        // The listeners capture the activity, so they are removed to stop the views from keeping
        // it alive or calling it after unbind.
        boundDysfunctionView.setOnClickListener(null);
        boundDysfunctionView = null;
        boundProductProposalView.setOnClickListener(null);
        boundProductProposalView = null;
        boundAfterSalesView.setOnClickListener(null);
        boundAfterSalesView = null;
        boundOtherProblemsView.setOnClickListener(null);
        boundOtherProblemsView = null;
        boundRightView.setOnClickListener(null);
        boundRightView = null;

        // Base cleanup comes last, once this class's state is already cleared.
        super.unbind();
    }
}
