/*
 * Binds the views of a FullReduDialogActivity: two numeric-entry EditTexts, start and end time
 * labels with their tappable rows, an add TextView and a close ImageView. Taps on the two rows,
 * the add view and the close image all call the activity's onViewClicked. The constructor fills
 * the fields and attaches the four listeners. unbind, allowed once, removes them again and then
 * delegates to the base binding.
 */
package com.lt.zhongshangliancai.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lt.zhongshangliancai.R;
import com.lt.zhongshangliancai.base.BaseActivity_ViewBinding;

public class FullReduDialogActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Set in the constructor and nulled in unbind, which makes a second unbind throw.
     */
    private FullReduDialogActivity target;

    /**
     * Four remembered views, one for each listener attached below, so unbind can detach each one.
     */
    private View boundStartTimeView;
    private View boundEndTimeView;
    private View boundAddView;
    private View boundCloseView;

    public FullReduDialogActivity_ViewBinding(FullReduDialogActivity target) {
        // The decor-view root means each id is searched through the whole window.
        this(target, target.getWindow().getDecorView());
    }

    public FullReduDialogActivity_ViewBinding(final FullReduDialogActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // A required lookup that finds no view with this id, or a view of another type, throws
        // IllegalStateException at bind time.
        target.etFullNum = Utils.findRequiredViewAsType(source, R.id.et_FullNum, "field 'etFullNum'", EditText.class);
        target.etReduceNum = Utils.findRequiredViewAsType(source, R.id.et_ReduceNum, "field 'etReduceNum'", EditText.class);
        target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
        // The row, not the time label inside it, carries the listener, so a tap anywhere on the
        // row reaches onViewClicked.
        view = Utils.findRequiredView(source, R.id.ll_start_time, "field 'llStartTime' and method 'onViewClicked'");
        target.llStartTime = Utils.castView(view, R.id.ll_start_time, "field 'llStartTime'", LinearLayout.class);
        boundStartTimeView = view;
        // Debouncing drops a second tap that lands while the first is still being handled, so one
        // quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p1) {
                target.onViewClicked(p1);
            }
        });
        target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_end_time, "field 'llEndTime' and method 'onViewClicked'");
        target.llEndTime = Utils.castView(view, R.id.ll_end_time, "field 'llEndTime'", LinearLayout.class);
        boundEndTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p1) {
                target.onViewClicked(p1);
            }
        });
        // Add and close share the same onViewClicked as the time rows, so the handler must branch
        // on the view id.
        view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onViewClicked'");
        target.tvAdd = Utils.castView(view, R.id.tv_add, "field 'tvAdd'", TextView.class);
        boundAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p1) {
                target.onViewClicked(p1);
            }
        });
        // Cast to ImageView; a layout that changes this view to another type fails here.
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
        target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
        boundCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p1) {
                target.onViewClicked(p1);
            }
        });
    }

    @Override
    public void unbind() {
        FullReduDialogActivity target = this.target;
        // Only the first unbind gets past this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All eight fields set in the constructor are cleared, including those without listeners.
        target.etFullNum = null;
        target.etReduceNum = null;
        target.tvStartTime = null;
        target.llStartTime = null;
        target.tvEndTime = null;
        target.llEndTime = null;
        target.tvAdd = null;
        target.ivClose = null;

        // Each listener captures the activity, so detaching them keeps the views from holding it
        // or calling it after unbind.
        boundStartTimeView.setOnClickListener(null);
        boundStartTimeView = null;
        boundEndTimeView.setOnClickListener(null);
        boundEndTimeView = null;
        boundAddView.setOnClickListener(null);
        boundAddView = null;
        boundCloseView.setOnClickListener(null);
        boundCloseView = null;

        // The base binding is released after this class's own cleanup.
        super.unbind();
    }
}
