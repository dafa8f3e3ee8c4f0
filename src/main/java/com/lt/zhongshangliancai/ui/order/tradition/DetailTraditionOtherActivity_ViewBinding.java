/*
 * Binds the views of DetailTraditionOtherActivity's layout into the activity's fields, wires three
 * of them to its click handler, and later releases all of it. The constructor looks up each view
 * by id under the given root, casts it to the field's type and stores it on the target. The base
 * binding does the same for inherited fields first. The three clickable views are also kept here
 * so that unbind can detach their listeners. unbind may run only once after construction; it
 * clears the target's fields, then the listeners, and last the base bindings.
 */
package com.lt.zhongshangliancai.ui.order.tradition;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.lt.zhongshangliancai.R;
import com.lt.zhongshangliancai.base.BaseActivity_ViewBinding;

public class DetailTraditionOtherActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  private DetailTraditionOtherActivity target;

  /**
   * Kept only so unbind can remove the listener set on the bt_lift view; the same holds for the
   * two view fields below.
   */
  private View btLiftView;

  private View btRightView;

  private View llToTrackView;

  /**
   * Uses the window's decor view as the search root, so every id bound below must exist somewhere
   * in the activity's content.
   */
  public DetailTraditionOtherActivity_ViewBinding(DetailTraditionOtherActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DetailTraditionOtherActivity_ViewBinding(final DetailTraditionOtherActivity target,
      View source) {
    // Lets the base binding resolve the views it owns before this class fills in the subclass
    // fields.
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the given class;
    // the quoted text names the field in that error message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvFreight = Utils.findRequiredViewAsType(source, R.id.tv_freight, "field 'tvFreight'", TextView.class);
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", TextView.class);
    target.tvStartDesc = Utils.findRequiredViewAsType(source, R.id.tv_start_desc, "field 'tvStartDesc'", TextView.class);
    target.tvToAddress = Utils.findRequiredViewAsType(source, R.id.tv_toAddress, "field 'tvToAddress'", TextView.class);
    target.tvAddressTime = Utils.findRequiredViewAsType(source, R.id.tv_addressTime, "field 'tvAddressTime'", TextView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tvGoodsPrice'", TextView.class);
    target.tvActDesc = Utils.findRequiredViewAsType(source, R.id.tv_act_desc, "field 'tvActDesc'", TextView.class);
    target.tvGPrice = Utils.findRequiredViewAsType(source, R.id.tv_g_price, "field 'tvGPrice'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.tvLeaveMag = Utils.findRequiredViewAsType(source, R.id.tv_leaveMag, "field 'tvLeaveMag'", TextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_orderNo, "field 'tvOrderNo'", TextView.class);
    target.tvChType = Utils.findRequiredViewAsType(source, R.id.tv_ch_type, "field 'tvChType'", TextView.class);
    target.tvOrderAdTime = Utils.findRequiredViewAsType(source, R.id.tv_order_Ad_time, "field 'tvOrderAdTime'", TextView.class);
    target.tvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tvPayTime'", TextView.class);
    target.tvOrderStart = Utils.findRequiredViewAsType(source, R.id.tv_orderStart, "field 'tvOrderStart'", TextView.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    target.tvDeliveryTime = Utils.findRequiredViewAsType(source, R.id.tv_deliveryTime, "field 'tvDeliveryTime'", TextView.class);
    target.tvAccountTime = Utils.findRequiredViewAsType(source, R.id.tv_accountTime, "field 'tvAccountTime'", TextView.class);
    target.tvTrTime = Utils.findRequiredViewAsType(source, R.id.tv_tr_time, "field 'tvTrTime'", TextView.class);
    target.tvApplydtime = Utils.findRequiredViewAsType(source, R.id.tv_applydtime, "field 'tvApplydtime'", TextView.class);
    target.tvRefundTime = Utils.findRequiredViewAsType(source, R.id.tv_refundTime, "field 'tvRefundTime'", TextView.class);
    target.tvRefundType = Utils.findRequiredViewAsType(source, R.id.tv_refund_type, "field 'tvRefundType'", TextView.class);
    target.tvRefund = Utils.findRequiredViewAsType(source, R.id.tv_refund, "field 'tvRefund'", TextView.class);
    target.flActPrice = Utils.findRequiredViewAsType(source, R.id.fl_act_price, "field 'flActPrice'", FrameLayout.class);
    target.flActDesc = Utils.findRequiredViewAsType(source, R.id.fl_act_desc, "field 'flActDesc'", FrameLayout.class);
    // Shared local for the three views that need both a field and a click listener.
    View view;
    // Found as a plain View first so the same object can be cast into the field, remembered for
    // unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.bt_lift, "field 'btLift' and method 'onViewClicked'");
    target.btLift = Utils.castView(view, R.id.bt_lift, "field 'btLift'", TextView.class);
    btLiftView = view;
    // The debouncing listener ignores repeat clicks that arrive before the main thread re-enables
    // clicking, then forwards the clicked view to the activity's onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // All three clickable views call the same onViewClicked with the clicked view, so that handler
    // has to tell them apart, for example by id.
    view = Utils.findRequiredView(source, R.id.bt_right, "field 'btRight' and method 'onViewClicked'");
    target.btRight = Utils.castView(view, R.id.bt_right, "field 'btRight'", TextView.class);
    btRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cvButton = Utils.findRequiredViewAsType(source, R.id.cv_button, "field 'cvButton'", CardView.class);
    target.countdownView = Utils.findRequiredViewAsType(source, R.id.countdownView, "field 'countdownView'", CountdownView.class);
    target.llCountdownView = Utils.findRequiredViewAsType(source, R.id.ll_countdownView, "field 'llCountdownView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_to_Track, "field 'llToTrack' and method 'onViewClicked'");
    target.llToTrack = Utils.castView(view, R.id.ll_to_Track, "field 'llToTrack'", LinearLayout.class);
    llToTrackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.tvAdvice = Utils.findRequiredViewAsType(source, R.id.tv_advice, "field 'tvAdvice'", TextView.class);
    target.cvReason = Utils.findRequiredViewAsType(source, R.id.cv_reason, "field 'cvReason'", CardView.class);
    target.tvLoad = Utils.findRequiredViewAsType(source, R.id.tv_load, "field 'tvLoad'", TextView.class);
  }

  @Override
  public void unbind() {
    DetailTraditionOtherActivity target = this.target;
    // A second call finds target null and throws, which stops the bindings from being cleared
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to the bound views so they are not held through its fields
    // after unbinding.
    target.recyclerView = null;
    target.tvFreight = null;
    target.tvStart = null;
    target.tvStartDesc = null;
    target.tvToAddress = null;
    target.tvAddressTime = null;
    target.tvNickName = null;
    target.tvPhone = null;
    target.tvLocation = null;
    target.tvGoodsPrice = null;
    target.tvActDesc = null;
    target.tvGPrice = null;
    target.tvTotalPrice = null;
    target.tvLeaveMag = null;
    target.tvOrderNo = null;
    target.tvChType = null;
    target.tvOrderAdTime = null;
    target.tvPayTime = null;
    target.tvOrderStart = null;
    target.tvAccount = null;
    target.tvDeliveryTime = null;
    target.tvAccountTime = null;
    target.tvTrTime = null;
    target.tvApplydtime = null;
    target.tvRefundTime = null;
    target.tvRefundType = null;
    target.tvRefund = null;
    target.flActPrice = null;
    target.flActDesc = null;
    target.btLift = null;
    target.btRight = null;
    target.cvButton = null;
    target.countdownView = null;
    target.llCountdownView = null;
    target.llToTrack = null;
    target.scrollView = null;
    target.tvReason = null;
    target.recycler = null;
    target.tvAdvice = null;
    target.cvReason = null;
    target.tvLoad = null;

    // Removing the listeners breaks the link from each view back to the target captured by the
    // anonymous listeners.
    btLiftView.setOnClickListener(null);
    btLiftView = null;
    btRightView.setOnClickListener(null);
    btRightView = null;
    llToTrackView.setOnClickListener(null);
    llToTrackView = null;

    // Base fields are cleared last, the reverse of the constructor, which bound them first.
    super.unbind();
  }
}
