/*
 * Binds the detail activity's views by resource id and clears them again on unbind, on top of the
 * bindings its base class sets up. The single-argument constructor looks views up in the activity
 * window's decor view; the two-argument form takes any root view. The target reference also serves
 * as a flag: it is non-null while bound and null after unbind.
 */
package com.lt.zhongshangliancai.ui.order.shop;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.lt.zhongshangliancai.R;
import com.lt.zhongshangliancai.base.BaseActivity_ViewBinding;

public class DetailRetailShopActivity_ViewBinding extends BaseActivity_ViewBinding {
  private DetailRetailShopActivity target;

  @UiThread
  public DetailRetailShopActivity_ViewBinding(DetailRetailShopActivity target) {
    // Uses the window's decor view as the root, so each id must be found somewhere in the
    // activity's full view hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetailRetailShopActivity_ViewBinding(DetailRetailShopActivity target, View source) {
    // The base binding runs first, so its views are bound before this class's fields.
    super(target, source);

    this.target = target;

    // Each lookup finds the view by id and casts it to the given type. The quoted field name is
    // used in the error ButterKnife raises when the view is absent or has the wrong type.
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", TextView.class);
    target.tvStartDesc = Utils.findRequiredViewAsType(source, R.id.tv_start_desc, "field 'tvStartDesc'", TextView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.tvShopAddr = Utils.findRequiredViewAsType(source, R.id.tv_shop_addr, "field 'tvShopAddr'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    target.tvLeaveMag = Utils.findRequiredViewAsType(source, R.id.tv_leaveMag, "field 'tvLeaveMag'", TextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_orderNo, "field 'tvOrderNo'", TextView.class);
    target.tvChType = Utils.findRequiredViewAsType(source, R.id.tv_ch_type, "field 'tvChType'", TextView.class);
    target.tvOrderAdTime = Utils.findRequiredViewAsType(source, R.id.tv_order_Ad_time, "field 'tvOrderAdTime'", TextView.class);
    target.tvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tvPayTime'", TextView.class);
    target.tvTrTime = Utils.findRequiredViewAsType(source, R.id.tv_tr_time, "field 'tvTrTime'", TextView.class);
    target.tvRefundTime = Utils.findRequiredViewAsType(source, R.id.tv_refundTime, "field 'tvRefundTime'", TextView.class);
    target.tvRefund = Utils.findRequiredViewAsType(source, R.id.tv_refund, "field 'tvRefund'", TextView.class);
    target.tvRefundType = Utils.findRequiredViewAsType(source, R.id.tv_refund_type, "field 'tvRefundType'", TextView.class);
    target.tvOrderStart = Utils.findRequiredViewAsType(source, R.id.tv_orderStart, "field 'tvOrderStart'", TextView.class);
    target.tvIsshare = Utils.findRequiredViewAsType(source, R.id.tv_isshare, "field 'tvIsshare'", TextView.class);
    target.tvAccountTime = Utils.findRequiredViewAsType(source, R.id.tv_accountTime, "field 'tvAccountTime'", TextView.class);
    target.tvTotalprice = Utils.findRequiredViewAsType(source, R.id.tv_totalprice, "field 'tvTotalprice'", TextView.class);
  }

  @Override
  public void unbind() {
    DetailRetailShopActivity target = this.target;
    // A second unbind throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated call fails at the check above instead of
    // touching the activity.
    this.target = null;

    target.tvStart = null;
    target.tvStartDesc = null;
    target.tvShopName = null;
    target.tvShopAddr = null;
    target.recyclerView = null;
    target.tvAccount = null;
    target.tvLeaveMag = null;
    target.tvOrderNo = null;
    target.tvChType = null;
    target.tvOrderAdTime = null;
    target.tvPayTime = null;
    target.tvTrTime = null;
    target.tvRefundTime = null;
    target.tvRefund = null;
    target.tvRefundType = null;
    target.tvOrderStart = null;
    target.tvIsshare = null;
    target.tvAccountTime = null;
    target.tvTotalprice = null;

    // Base bindings are released last, the reverse of the order the constructor bound them in.
    super.unbind();
  }
}
