/*
 * Connects AddSkuActivity's view fields to layout views by id, and sends clicks on the image, the
 * confirm button and the delete icon to onViewClicked. The constructor must run before the
 * activity uses these fields. unbind nulls them, removes the click listeners and throws if called
 * a second time.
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

public class AddSkuActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null by unbind, which uses it to detect a repeated unbind.
   */
  private AddSkuActivity target;

  /**
   * The clickable views are kept so unbind can remove their listeners.
   */
  private View ivSkuSurfacePlotView;

  private View addSkuView;

  private View ivDeleteView;

  /**
   * Binds against the activity window's decor view, which contains the whole content layout.
   */
  public AddSkuActivity_ViewBinding(AddSkuActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddSkuActivity_ViewBinding(final AddSkuActivity target, View source) {
    super(target, source);

    this.target = target;

    // The required lookups fail with an exception when the id is absent from the layout or the
    // view has another type.
    target.tvSkuName = Utils.findRequiredViewAsType(source, R.id.tv_skuName, "field 'tvSkuName'", TextView.class);
    target.etSku = Utils.findRequiredViewAsType(source, R.id.et_sku, "field 'etSku'", EditText.class);
    target.llSku = Utils.findRequiredViewAsType(source, R.id.ll_sku, "field 'llSku'", LinearLayout.class);
    target.tvCurPrice = Utils.findRequiredViewAsType(source, R.id.tv_curPrice, "field 'tvCurPrice'", TextView.class);
    target.etUnitPrice = Utils.findRequiredViewAsType(source, R.id.et_unit_price, "field 'etUnitPrice'", EditText.class);
    target.etOrigPrice = Utils.findRequiredViewAsType(source, R.id.et_orig_price, "field 'etOrigPrice'", EditText.class);
    target.llOrigPrice = Utils.findRequiredViewAsType(source, R.id.ll_orig_price, "field 'llOrigPrice'", LinearLayout.class);
    target.etInventory = Utils.findRequiredViewAsType(source, R.id.et_inventory, "field 'etInventory'", EditText.class);
    View view = Utils.findRequiredView(source, R.id.iv_sku_surface_plot, "field 'ivSkuSurfacePlot' and method 'onViewClicked'");
    target.ivSkuSurfacePlot = Utils.castView(view, R.id.iv_sku_surface_plot, "field 'ivSkuSurfacePlot'", ImageView.class);
    ivSkuSurfacePlotView = view;
    // The debouncing listener drops clicks that come in quick succession, so one tap starts one
    // picker or one finish.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_sku, "field 'tvAddSku' and method 'onViewClicked'");
    target.tvAddSku = Utils.castView(view, R.id.tv_add_sku, "field 'tvAddSku'", TextView.class);
    addSkuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llCurPrice = Utils.findRequiredViewAsType(source, R.id.ll_curPrice, "field 'llCurPrice'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onViewClicked'");
    target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    ivDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddSkuActivity target = this.target;
    // A second unbind fails here, after the first has cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSkuName = null;
    target.etSku = null;
    target.llSku = null;
    target.tvCurPrice = null;
    target.etUnitPrice = null;
    target.etOrigPrice = null;
    target.llOrigPrice = null;
    target.etInventory = null;
    target.ivSkuSurfacePlot = null;
    target.tvAddSku = null;
    target.llCurPrice = null;
    target.ivDelete = null;

    // Clearing the listeners stops the views from keeping references to the activity after unbind.
    ivSkuSurfacePlotView.setOnClickListener(null);
    ivSkuSurfacePlotView = null;
    addSkuView.setOnClickListener(null);
    addSkuView = null;
    ivDeleteView.setOnClickListener(null);
    ivDeleteView = null;

    // The superclass unbind runs last, after this class has released its own fields.
    super.unbind();
  }
}
