/*
 * Looks up the views of a DeliverGoodsActivity by resource id and stores them in the activity's
 * fields. It also sends clicks on three of those views to the activity's single onViewClicked
 * method. The constructor fills the fields and attaches the listeners. unbind later reverses both
 * steps, and it may run only once per binding. The activity must already have its layout in place,
 * because every lookup is required and fails at once if a view is missing.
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

public class DeliverGoodsActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Held so that unbind clears the same activity this constructor filled; setting it to null in
     * unbind also marks the binding as used up.
     */
    private DeliverGoodsActivity target;

    /**
     * Kept as plain View references because unbind must detach the listeners set here, and the
     * activity's typed fields are nulled before that happens.
     */
    private View boundLogisticsTypeView;
    private View boundAddressView;
    private View boundSendGoodsView;

    public DeliverGoodsActivity_ViewBinding(DeliverGoodsActivity target) {
        // Uses the window's decor view as the search root, so each id below is searched for across
        // the whole window.
        this(target, target.getWindow().getDecorView());
    }

    public DeliverGoodsActivity_ViewBinding(final DeliverGoodsActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // Each required lookup throws IllegalStateException, quoting the field text, if the id is
        // absent or the view has another type, so a layout change that drops or retypes one of
        // these views fails at bind time.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.tvLogisticsType = Utils.findRequiredViewAsType(source, R.id.tv_logistics_type, "field 'tvLogisticsType'", TextView.class);
        // Fetched once as a plain View so that the same instance can be cast into the field,
        // remembered for unbind and given the listener.
        view = Utils.findRequiredView(source, R.id.ll_logistics_type, "field 'llLogisticsType' and method 'onViewClicked'");
        target.llLogisticsType = Utils.castView(view, R.id.ll_logistics_type, "field 'llLogisticsType'", LinearLayout.class);
        boundLogisticsTypeView = view;
        // The debouncing listener ignores a click that arrives while an earlier debounced click is
        // still being handled on the main thread. All three listeners call the same onViewClicked,
        // so the activity must branch on the clicked view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p1) {
                target.onViewClicked(p1);
            }
        });
        target.etLogisticsOrder = Utils.findRequiredViewAsType(source, R.id.et_logistics_order, "field 'etLogisticsOrder'", EditText.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_address, "field 'llAddress' and method 'onViewClicked'");
        target.llAddress = Utils.castView(view, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
        boundAddressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p1) {
                target.onViewClicked(p1);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_send_goods, "field 'tvSendGoods' and method 'onViewClicked'");
        target.tvSendGoods = Utils.castView(view, R.id.tv_send_goods, "field 'tvSendGoods'", TextView.class);
        boundSendGoodsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p1) {
                target.onViewClicked(p1);
            }
        });
        // These three are bound as EditText despite the tv prefix, so the layout views must be
        // EditText instances or the cast throws.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", EditText.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", EditText.class);
        target.tvToAddress = Utils.findRequiredViewAsType(source, R.id.tv_toAddress, "field 'tvToAddress'", EditText.class);
        target.llMiddlePhone = Utils.findRequiredViewAsType(source, R.id.ll_middle_phone, "field 'llMiddlePhone'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        DeliverGoodsActivity target = this.target;
        // A second unbind throws here, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this point any use of these fields inside the activity sees null.
        target.recyclerView = null;
        target.tvLogisticsType = null;
        target.llLogisticsType = null;
        target.etLogisticsOrder = null;
        target.tvAddress = null;
        target.llAddress = null;
        target.tvSendGoods = null;
        target.tvName = null;
        target.tvPhone = null;
        target.tvToAddress = null;
        target.llMiddlePhone = null;

        // Each anonymous listener captures target, so leaving a listener attached would keep the
        // activity reachable from its view and let a late click reach an unbound activity.
        boundLogisticsTypeView.setOnClickListener(null);
        boundLogisticsTypeView = null;
        boundAddressView.setOnClickListener(null);
        boundAddressView = null;
        boundSendGoodsView.setOnClickListener(null);
        boundSendGoodsView = null;

        // The base binding is cleaned up last, after this class's own fields are cleared.
        super.unbind();
    }
}
