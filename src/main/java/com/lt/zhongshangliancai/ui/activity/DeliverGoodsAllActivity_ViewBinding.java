/*
 * Looks up the views of a DeliverGoodsAllActivity by id, stores them in its fields, and routes
 * clicks on the logistics-type row and on the left and right text views to one onViewClicked. The
 * constructor binds fields and listeners in layout order. unbind clears the fields, detaches the
 * three listeners and then hands off to the base binding. Every lookup is required, so a missing
 * or mistyped view stops binding with an exception.
 */
package com.lt.zhongshangliancai.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lt.zhongshangliancai.R;
import com.lt.zhongshangliancai.base.BaseActivity_ViewBinding;

public class DeliverGoodsAllActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Reset to null by unbind, which is how a repeated unbind is detected.
     */
    private DeliverGoodsAllActivity target;

    /**
     * Only the three clickable views are remembered here, because they are the only ones whose
     * listeners unbind has to remove.
     */
    private View boundLogisticsTypeView;
    private View boundLeftView;
    private View boundRightView;

    public DeliverGoodsAllActivity_ViewBinding(DeliverGoodsAllActivity target) {
        // Searches from the window's decor view, so the activity's content must be set before this
        // constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    public DeliverGoodsAllActivity_ViewBinding(final DeliverGoodsAllActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.tvLogisticsType = Utils.findRequiredViewAsType(source, R.id.tv_logistics_type, "field 'tvLogisticsType'", TextView.class);
        // The same View becomes the typed field, the remembered reference and the listener host,
        // so all three refer to one object.
        view = Utils.findRequiredView(source, R.id.ll_logistics_type, "field 'llLogisticsType' and method 'onViewClicked'");
        target.llLogisticsType = Utils.castView(view, R.id.ll_logistics_type, "field 'llLogisticsType'", LinearLayout.class);
        boundLogisticsTypeView = view;
        // Rapid repeat taps are collapsed by the debouncing listener, so one burst of taps
        // normally produces a single onViewClicked call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p1) {
                target.onViewClicked(p1);
            }
        });
        target.etLogisticsOrder = Utils.findRequiredViewAsType(source, R.id.et_logistics_order, "field 'etLogisticsOrder'", EditText.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        // The address row is bound without a listener, so taps on it never reach onViewClicked.
        target.llAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
        // These are typed as TextView. An EditText in the layout still passes, because EditText
        // extends TextView.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.tvToAddress = Utils.findRequiredViewAsType(source, R.id.tv_toAddress, "field 'tvToAddress'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        // The left and right views share the handler with the logistics-type row, so onViewClicked
        // must tell the three apart by id.
        view = Utils.findRequiredView(source, R.id.tv_left, "field 'tvLeft' and method 'onViewClicked'");
        target.tvLeft = Utils.castView(view, R.id.tv_left, "field 'tvLeft'", TextView.class);
        boundLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p1) {
                target.onViewClicked(p1);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
        target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
        boundRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p1) {
                target.onViewClicked(p1);
            }
        });
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
        target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    }

    @Override
    public void unbind() {
        DeliverGoodsAllActivity target = this.target;
        // Guards against a double unbind: target is null only after a previous call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is cleared here, including the ones without
        // listeners, so the activity holds no view after unbinding.
        target.tvLogisticsType = null;
        target.llLogisticsType = null;
        target.etLogisticsOrder = null;
        target.tvAddress = null;
        target.llAddress = null;
        target.tvName = null;
        target.tvPhone = null;
        target.tvToAddress = null;
        target.recyclerView = null;
        target.tvLeft = null;
        target.tvRight = null;
        target.llBottom = null;
        target.tvNumber = null;

        // Detaching first matters because each listener captures the activity; a click delivered
        // after unbind would otherwise call into it.
        boundLogisticsTypeView.setOnClickListener(null);
        boundLogisticsTypeView = null;
        boundLeftView.setOnClickListener(null);
        boundLeftView = null;
        boundRightView.setOnClickListener(null);
        boundRightView = null;

        // Runs after this class's own cleanup, so the base binding's views are released last.
        super.unbind();
    }
}
