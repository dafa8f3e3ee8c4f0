/*
 * Looks up SalesAreaActivity's views with ButterKnife, assigns them to its fields and routes the
 * three radio buttons' clicks to onViewClicked. unbind reverses this: it nulls the fields and
 * removes the listeners. It can run only once per binding.
 */
package com.lt.zhongshangliancai.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lt.zhongshangliancai.R;
import com.lt.zhongshangliancai.base.BaseActivity_ViewBinding;

public class SalesAreaActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SalesAreaActivity target;

  private View rbtnProvinceView;
  private View rbtnCityView;
  private View rbtnTownView;

  /**
   * Uses the activity window's decor view as the root for every lookup.
   */
  public SalesAreaActivity_ViewBinding(SalesAreaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SalesAreaActivity_ViewBinding(final SalesAreaActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredView throws if the ID is absent from the layout; the quoted text names the field
    // in that error.
    target.recyclerViewSales = Utils.findRequiredViewAsType(source, R.id.recyclerView_sales, "field 'recyclerViewSales'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rbtn_province, "field 'rbtnProvince' and method 'onViewClicked'");
    target.rbtnProvince = Utils.castView(view, R.id.rbtn_province, "field 'rbtnProvince'", RadioButton.class);
    // The view is kept so unbind can remove its click listener later.
    rbtnProvinceView = view;
    // DebouncingOnClickListener drops a repeat click that arrives too soon after one it has just
    // handled, so a quick double tap triggers onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbtn_city, "field 'rbtnCity' and method 'onViewClicked'");
    target.rbtnCity = Utils.castView(view, R.id.rbtn_city, "field 'rbtnCity'", RadioButton.class);
    rbtnCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbtn_town, "field 'rbtnTown' and method 'onViewClicked'");
    target.rbtnTown = Utils.castView(view, R.id.rbtn_town, "field 'rbtnTown'", RadioButton.class);
    rbtnTownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.Province = Utils.findRequiredViewAsType(source, R.id.Province, "field 'Province'", RecyclerView.class);
    target.City = Utils.findRequiredViewAsType(source, R.id.City, "field 'City'", RecyclerView.class);
    target.Town = Utils.findRequiredViewAsType(source, R.id.Town, "field 'Town'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SalesAreaActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewSales = null;
    target.rbtnProvince = null;
    target.rbtnCity = null;
    target.rbtnTown = null;
    target.Province = null;
    target.City = null;
    target.Town = null;

    // Removing the listeners stops the buttons from calling back into the activity after the
    // fields are cleared.
    rbtnProvinceView.setOnClickListener(null);
    rbtnProvinceView = null;
    rbtnCityView.setOnClickListener(null);
    rbtnCityView = null;
    rbtnTownView.setOnClickListener(null);
    rbtnTownView = null;

    // The base class clears its own bindings last.
    super.unbind();
  }
}
