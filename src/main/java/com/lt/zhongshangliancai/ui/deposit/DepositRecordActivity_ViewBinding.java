/*
 * Binds a DepositRecordActivity's RecyclerView and SmartRefreshLayout. Nothing here is clickable,
 * so unbind only clears those two fields before calling the base unbind.
 */
package com.lt.zhongshangliancai.ui.deposit;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.lt.zhongshangliancai.R;
import com.lt.zhongshangliancai.base.BaseActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DepositRecordActivity_ViewBinding extends BaseActivity_ViewBinding {
  private DepositRecordActivity target;

  /**
   * Uses the window's decor view as the root, so it must run after the content view is set.
   */
  public DepositRecordActivity_ViewBinding(DepositRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * No listeners are attached, so target need not be final and no raw views are stored.
   */
  public DepositRecordActivity_ViewBinding(DepositRecordActivity target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    DepositRecordActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refresh = null;

    super.unbind();
  }
}
