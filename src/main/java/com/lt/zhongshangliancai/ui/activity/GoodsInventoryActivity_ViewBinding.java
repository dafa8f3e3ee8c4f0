/*
 * Finds two RecyclerViews and a FrameLayout of a GoodsInventoryActivity by id and stores them in
 * its fields, then clears those fields on unbind. No click listeners are attached, so unbind only
 * nulls fields before calling the base unbind.
 */
package com.lt.zhongshangliancai.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.internal.Utils;

import com.lt.zhongshangliancai.R;
import com.lt.zhongshangliancai.base.BaseActivity_ViewBinding;

public class GoodsInventoryActivity_ViewBinding extends BaseActivity_ViewBinding {
    private GoodsInventoryActivity target;

    public GoodsInventoryActivity_ViewBinding(GoodsInventoryActivity target) {
        // Searches from the window's decor view, so the content layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public GoodsInventoryActivity_ViewBinding(final GoodsInventoryActivity target, View source) {
        super(target, source);

        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.flHand = Utils.findRequiredViewAsType(source, R.id.fl_hand, "field 'flHand'", FrameLayout.class);
        // Two separate RecyclerViews are bound from distinct ids, and a missing view or one of
        // another type makes this throw.
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        GoodsInventoryActivity target = this.target;
        // A second unbind throws here, because target was cleared by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // With no listeners to remove, clearing the three fields is all this class must undo.
        target.recyclerView = null;
        target.flHand = null;
        target.recycler = null;

        super.unbind();
    }
}
