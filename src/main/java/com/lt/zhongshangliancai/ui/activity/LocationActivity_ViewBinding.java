/*
 * Binds a LocationActivity's three RadioButtons and three RecyclerViews. Clicks on each
 * RadioButton go to the activity's onViewClicked. The constructor looks up every view from one
 * root and throws if any is missing or of another type. unbind may run once: it nulls the six
 * fields, detaches the three listeners and then calls the base unbind.
 */
package com.lt.zhongshangliancai.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lt.zhongshangliancai.R;
import com.lt.zhongshangliancai.base.BaseActivity_ViewBinding;

public class LocationActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Nulled by unbind, which is how a repeated unbind is detected.
     */
    private LocationActivity target;

    private View boundProvinceView;
    private View boundCityView;
    private View boundTownView;

    public LocationActivity_ViewBinding(LocationActivity target) {
        // Uses the decor view, so lookups span the whole window hierarchy.
        this(target, target.getWindow().getDecorView());
    }

    public LocationActivity_ViewBinding(final LocationActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // The looked-up View is kept for unbind and given the listener in addition to being cast
        // into the field.
        view = Utils.findRequiredView(source, R.id.rbtn_province, "field 'rbtnProvince' and method 'onViewClicked'");
        target.rbtnProvince = Utils.castView(view, R.id.rbtn_province, "field 'rbtnProvince'", RadioButton.class);
        boundProvinceView = view;
        // A RadioButton becomes checked inside performClick before this listener runs, so the
        // handler sees it already checked; clicking one that is already checked leaves it checked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p1) {
                target.onViewClicked(p1);
            }
        });
        view = Utils.findRequiredView(source, R.id.rbtn_city, "field 'rbtnCity' and method 'onViewClicked'");
        target.rbtnCity = Utils.castView(view, R.id.rbtn_city, "field 'rbtnCity'", RadioButton.class);
        boundCityView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p1) {
                target.onViewClicked(p1);
            }
        });
        view = Utils.findRequiredView(source, R.id.rbtn_town, "field 'rbtnTown' and method 'onViewClicked'");
        target.rbtnTown = Utils.castView(view, R.id.rbtn_town, "field 'rbtnTown'", RadioButton.class);
        boundTownView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p1) {
                target.onViewClicked(p1);
            }
        });
        // The three lists are bound as fields only, with no listeners, and each must be a
        // RecyclerView in the layout or the lookup throws.
        target.Province = Utils.findRequiredViewAsType(source, R.id.Province, "field 'Province'", RecyclerView.class);
        target.City = Utils.findRequiredViewAsType(source, R.id.City, "field 'City'", RecyclerView.class);
        target.Town = Utils.findRequiredViewAsType(source, R.id.Town, "field 'Town'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        LocationActivity target = this.target;
        // Only the first unbind passes this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rbtnProvince = null;
        target.rbtnCity = null;
        target.rbtnTown = null;
        target.Province = null;
        target.City = null;
        target.Town = null;

        // Each listener captures the activity, so it is removed to keep a late click from reaching
        // an unbound activity.
        boundProvinceView.setOnClickListener(null);
        boundProvinceView = null;
        boundCityView.setOnClickListener(null);
        boundCityView = null;
        boundTownView.setOnClickListener(null);
        boundTownView = null;

        // Base cleanup runs after this class's own fields and listeners are cleared.
        super.unbind();
    }
}
