/*
 * Binds the views of an AddSkuAgtActivity layout into the activity's fields and sends clicks on
 * ivSkuSurfacePlot and tvAddSku to the activity's onViewClicked. The constructor finds every view
 * and attaches the listeners, and unbind later clears the same fields and listeners, so the two
 * must always cover the same views.
 */
package com.lt.zhongshangliancai.ui.upload;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lt.zhongshangliancai.R;
import com.lt.zhongshangliancai.base.BaseActivity_ViewBinding;

public class AddSkuAgtActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * The activity being bound. unbind sets it to null, and that null is what makes a second unbind
   * call fail.
   */
  private AddSkuAgtActivity target;

  /**
   * Holds the ivSkuSurfacePlot view only so that unbind can remove its click listener.
   */
  private View view7f090198;

  private View view7f090321;

  /**
   * Searches the window's whole decor view, so the activity's content must already be set before
   * this runs; otherwise the required lookups throw.
   */
  public AddSkuAgtActivity_ViewBinding(AddSkuAgtActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddSkuAgtActivity_ViewBinding(final AddSkuAgtActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws, naming the quoted field, if the id is absent or the view has
    // another type, so a layout mismatch fails here rather than leaving a null field.
    target.tvSkuName = Utils.findRequiredViewAsType(source, R.id.tv_skuName, "field 'tvSkuName'", TextView.class);
    target.etSku = Utils.findRequiredViewAsType(source, R.id.et_sku, "field 'etSku'", EditText.class);
    target.llSku = Utils.findRequiredViewAsType(source, R.id.ll_sku, "field 'llSku'", LinearLayout.class);
    target.tvCurPrice = Utils.findRequiredViewAsType(source, R.id.tv_curPrice, "field 'tvCurPrice'", TextView.class);
    target.etCostprice = Utils.findRequiredViewAsType(source, R.id.et_costprice, "field 'etCostprice'", EditText.class);
    target.llCurPrice = Utils.findRequiredViewAsType(source, R.id.ll_curPrice, "field 'llCurPrice'", LinearLayout.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv_, "field 'tv'", TextView.class);
    target.etCurprice = Utils.findRequiredViewAsType(source, R.id.et_curprice, "field 'etCurprice'", EditText.class);
    target.llOrigPrice = Utils.findRequiredViewAsType(source, R.id.ll_orig_price, "field 'llOrigPrice'", LinearLayout.class);
    target.etInventory = Utils.findRequiredViewAsType(source, R.id.et_inventory, "field 'etInventory'", EditText.class);
    // Clickable views are found untyped first so the same View can be cast into the field, kept
    // for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.iv_sku_surface_plot, "field 'ivSkuSurfacePlot' and method 'onViewClicked'");
    target.ivSkuSurfacePlot = Utils.castView(view, R.id.iv_sku_surface_plot, "field 'ivSkuSurfacePlot'", ImageView.class);
    view7f090198 = view;
    // The debouncing listener drops repeat clicks that arrive before an earlier click is handled;
    // the activity tells the two views apart by the View passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_sku, "field 'tvAddSku' and method 'onViewClicked'");
    target.tvAddSku = Utils.castView(view, R.id.tv_add_sku, "field 'tvAddSku'", TextView.class);
    view7f090321 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddSkuAgtActivity target = this.target;
    // Clearing target before anything else makes a repeated unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSkuName = null;
    target.etSku = null;
    target.llSku = null;
    target.tvCurPrice = null;
    target.etCostprice = null;
    target.llCurPrice = null;
    target.tv = null;
    target.etCurprice = null;
    target.llOrigPrice = null;
    target.etInventory = null;
    target.ivSkuSurfacePlot = null;
    target.tvAddSku = null;

    // Detaching the listeners stops the views from holding the activity through the inner listener
    // classes.
    view7f090198.setOnClickListener(null);
    view7f090198 = null;
    view7f090321.setOnClickListener(null);
    view7f090321 = null;

    super.unbind();
  }
}
