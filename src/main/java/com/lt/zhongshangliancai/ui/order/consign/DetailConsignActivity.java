/*
 * Shows one consignment order and lets the shop act on it. onCreate reads orderId and orderNo from
 * the intent, binds the goods list, and loads the detail from the API. saveData then fills the
 * views and records fields that the click handler reads later: status, reShopId, regoodsId and the
 * action code start. The bottom buttons act only when start is 1 (cancel or ship) or 9 (reject or
 * approve). A successful approve, reject or cancel posts an UpOrderListDataEvent; approval reloads
 * the detail, while the others close the screen. The activity listens on EventBus from onCreate to
 * onDestroy and closes on a FinishActEvent that names it.
 */
package com.lt.zhongshangliancai.ui.order.consign;

import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lt.zhongshangliancai.GlobalFun;
import com.lt.zhongshangliancai.R;
import com.lt.zhongshangliancai.base.BaseActivity;
import com.lt.zhongshangliancai.bean.BaseBean;
import com.lt.zhongshangliancai.bean.GoodsListBean;
import com.lt.zhongshangliancai.bean.OrderDetailConsignBean;
import com.lt.zhongshangliancai.bean.event.FinishActEvent;
import com.lt.zhongshangliancai.bean.event.UpOrderListDataEvent;
import com.lt.zhongshangliancai.net.exception.ApiException;
import com.lt.zhongshangliancai.rx.BaseObserver;
import com.lt.zhongshangliancai.ui.activity.DeliverGoodsActivity;
import com.lt.zhongshangliancai.ui.activity.ShopDetailsActivity;
import com.lt.zhongshangliancai.ui.detail.DetailAgtActivity;
import com.lt.zhongshangliancai.ui.order.consign.other.OrderConsignDetailGoodsAdapter;
import com.lt.zhongshangliancai.ui.order.retail.OrderRetailAgtActivity;
import com.lt.zhongshangliancai.utils.ActivityUtils;
import com.lt.zhongshangliancai.utils.DialogUtils;
import com.lt.zhongshangliancai.utils.GlobalUtils;
import com.lt.zhongshangliancai.utils.ListUtil;
import com.lt.zhongshangliancai.utils.ToastUtils;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DetailConsignActivity extends BaseActivity {
    @BindView(R.id.tv_orderStart)
    TextView tvOrderStart;
    @BindView(R.id.tv_receName)
    TextView tvReceName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.tv_shopName)
    TextView tvShopName;
    @BindView(R.id.tv_shopAddr)
    TextView tvShopAddr;
    @BindView(R.id.tv_nickName)
    TextView tvNickName;
    @BindView(R.id.tv_leaveMag)
    TextView tvLeaveMag;
    @BindView(R.id.tv_orderNo)
    TextView tvOrderNo;
    @BindView(R.id.tv_orderAdTime)
    TextView tvOrderAdTime;
    @BindView(R.id.tv_deliveryTime)
    TextView tvDeliveryTime;
    @BindView(R.id.tv_trTime)
    TextView tvTrTime;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.tv_shop_details)
    TextView tvShopDetails;
    @BindView(R.id.tv_start)
    TextView tvStart;
    @BindView(R.id.tv_start_desc)
    TextView tvStartDesc;
    @BindView(R.id.ll_shop_detail)
    LinearLayout llShopDetail;
    @BindView(R.id.cv_info)
    CardView cvInfo;

    /**
     * Created in init; it wraps the same data list that saveData refills.
     */
    private OrderConsignDetailGoodsAdapter adapter;
    /**
     * This one instance is shared with the adapter and the child-click handler, so it is cleared
     * and refilled in place rather than replaced; a new list object would not be seen by the
     * adapter.
     */
    private List<GoodsListBean> data = new ArrayList<>();
    /**
     * Set by saveData from the order's shop id; it stays null if the shop buttons are tapped
     * before the detail has loaded.
     */
    private String reShopId;
    /**
     * Order status from the detail response, passed on to the goods detail screen.
     */
    private String status;
    /**
     * Action code for the bottom buttons: 0 until loaded, set to 1 or 9 only by states 1 and 9 in
     * saveData. Other states leave the previous value in place.
     */
    private int start;
    /**
     * Id of the first goods entry, used for the shipment-details screen; it is left unchanged when
     * the goods list is empty.
     */
    private String regoodsId;
    private String orderNo;

    private String orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before anything can post, and balanced by the unregister in onDestroy.
        EventBus.getDefault().register(this);
        // Without extras, both ids stay null and are sent as null in the detail request.
        if (getIntent().getExtras() != null) {
            orderId = getIntent().getExtras().getString("orderId");
            orderNo = getIntent().getExtras().getString("orderNo");
        }
        // init must run before initData, because saveData calls notifyDataSetChanged on the
        // adapter that init creates.
        init();
        initData();
    }

    private void init() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new OrderConsignDetailGoodsAdapter(data);
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(false);

        // A child click in goods row n opens the goods detail screen with data.get(n)'s goodsId.
        // That index is valid because the adapter renders this same list.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("goodsId", data.get(position).getGoodsId());
                bundle.putString("status", status);
                ActivityUtils.startActivity(DetailAgtActivity.class, bundle);
            }
        });
    }

    private void initData() {
        loadData();
    }

    private void loadData() {
        showProgeressDialog("正在加载,请稍后..,");
        // The request is made with the stored user and shop ids plus this order's ids.
        // bindToLifecycle ties the subscription to the activity lifecycle, work runs on the io
        // scheduler, and results arrive on the main thread, so saveData can touch views.
        mApiHelper.getAgtOrderDetail(GlobalFun.getUserId(), GlobalFun.getShopId(), orderId, orderNo)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<OrderDetailConsignBean>() {
                    @Override
                    public void onSuccess(OrderDetailConsignBean orderDetailConsignBean) {
                        // The success path does not close the progress dialog itself; only the
                        // three other callbacks close it.
                        saveData(orderDetailConsignBean);
                    }

                    @Override
                    public void onExceptions(ApiException e) {
                        closeProgressDialog();
                    }

                    @Override
                    public void onFailed(ApiException e) {
                        closeProgressDialog();
                    }

                    @Override
                    public void onFinish() {
                        closeProgressDialog();
                    }
                });
    }

    private void saveData(OrderDetailConsignBean bean) {
        OrderDetailConsignBean.OrderBean orderBean = bean.getOrderBean();
        status = orderBean.getStatus();
        reShopId = orderBean.getShopid();
        // Taken before the list copy and only when goods exist; otherwise regoodsId keeps any
        // earlier value.
        if (!ListUtil.isEmpty(orderBean.getGoodsList()))
            regoodsId = orderBean.getGoodsList().get(0).getGoodsId();
        // Clearing first keeps a reload, for example after approval, from duplicating goods rows.
        data.clear();
        if (!ListUtil.isEmpty(orderBean.getGoodsList()))
            data.addAll(orderBean.getGoodsList());
        adapter.notifyDataSetChanged();
        // Empty fields are skipped, so these views keep their layout default or the text from an
        // earlier load.
        if (!TextUtils.isEmpty(orderBean.getRecename())) {
            tvReceName.setText(orderBean.getRecename());
        }
        if (!TextUtils.isEmpty(orderBean.getRecephone())) {
            tvPhone.setText(orderBean.getRecephone());
        }
        if (!TextUtils.isEmpty(orderBean.getReceaddr())) {
            tvLocation.setText(orderBean.getReceaddr());
        }
        if (!TextUtils.isEmpty(orderBean.getShopname())) {
            tvShopName.setText(orderBean.getShopname());
        }
        if (!TextUtils.isEmpty(orderBean.getShopaddr())) {
            tvShopAddr.setText(orderBean.getShopaddr());
            tvShopAddr.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(orderBean.getNickName())) {
            tvNickName.setText(orderBean.getNickName());
            tvNickName.setVisibility(View.VISIBLE);
        }
        // The remark line is always shown; an empty remark gets the no-remark placeholder text.
        if (!TextUtils.isEmpty(orderBean.getLeaveMag())) {
            tvLeaveMag.setText(String.format("订单备注: %s", orderBean.getLeaveMag()));
            tvLeaveMag.setVisibility(View.VISIBLE);
        } else {
            tvLeaveMag.setText(String.format("订单备注: %s", "暂无备注"));
            tvLeaveMag.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(orderBean.getOrderno())) {
            tvOrderNo.setText(String.format("订单号: %s", orderBean.getOrderno()));
            tvOrderNo.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(orderBean.getOrderAdtime())) {
            tvOrderAdTime.setText(String.format("下单时间: %s", orderBean.getOrderAdtime()));
            tvOrderAdTime.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(orderBean.getDeliveryTime())) {
            tvDeliveryTime.setText(String.format("发货时间: %s", orderBean.getDeliveryTime()));
            tvDeliveryTime.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(orderBean.getTrtime())) {
            tvTrTime.setText(String.format("收货时间: %s", orderBean.getTrtime()));
            tvTrTime.setVisibility(View.VISIBLE);
        }
        // The state code picks the header texts and which panels show. Cases 1, 2 and 9 hide the
        // shipment-details button and the info card. Cases 3, 7 and 8 show both, and case 4 shows
        // the card while leaving the button as it was. A code not listed changes none of these and
        // leaves start untouched.
        if (!TextUtils.isEmpty(String.valueOf(orderBean.getState()))) {
            switch (orderBean.getState()) {
                case 1:
                    tvStart.setText("已通过审核");
                    tvStartDesc.setText("请尽快发货");
                    tvOrderStart.setText("订单状态: 待发货");
                    // Only states 1 and 9 write start; for example, approving a state 9 order
                    // reloads it and, if it comes back as state 1, start becomes 1.
                    start = 1;
                    tvLeft.setText(GlobalUtils.getString(R.string.cancel_agt));
                    tvRight.setText(GlobalUtils.getString(R.string.button_shipmengts));
                    tvShopDetails.setVisibility(View.GONE);
                    cvInfo.setVisibility(View.GONE);
                    break;
                case 2:
                    tvStart.setText("您已发货");
                    tvStartDesc.setText("等待买家签收...");
                    tvOrderStart.setText("订单状态: 待收货");
                    tvShopDetails.setVisibility(View.GONE);
                    cvInfo.setVisibility(View.GONE);
                    break;
                case 3:
                    tvStart.setText("订单已完成");
                    tvStartDesc.setText("");
                    tvOrderStart.setText("订单状态: 已完成");
                    tvShopDetails.setVisibility(View.VISIBLE);
                    cvInfo.setVisibility(View.VISIBLE);
                    break;
                case 4:
                    tvStart.setText("待评价");
                    tvStartDesc.setText("");
                    tvOrderStart.setText("订单状态: 待评价");
                    cvInfo.setVisibility(View.VISIBLE);
                    break;
                case 7:
                    tvStart.setText("待结算");
                    // The settlement end time is read from the first goods entry.
                    tvStartDesc.setText(String.format("结算结束时间：%s", orderBean.getGoodsList().get(0).getAcctetime()));
                    tvOrderStart.setText("订单状态: 待结算");
                    tvShopDetails.setVisibility(View.VISIBLE);
                    cvInfo.setVisibility(View.VISIBLE);
                    break;
                case 8:
                    tvStart.setText("待处理");
                    tvStartDesc.setText("代销零售时间已结束，请尽快处理...");
                    tvOrderStart.setText("订单状态: 待处理");
                    tvShopDetails.setVisibility(View.VISIBLE);
                    cvInfo.setVisibility(View.VISIBLE);
                    break;
                case 9:
                    tvStart.setText("待审核");
                    // The submission time shown here is the order's creation time.
                    tvStartDesc.setText(String.format("提交时间：%s", orderBean.getOrderAdtime()));
                    tvOrderStart.setText("订单状态: 待审核");
                    start = 9;
                    tvShopDetails.setVisibility(View.GONE);
                    cvInfo.setVisibility(View.GONE);
                    break;
            }
        }
    }

    /**
     * 审核代销/拒绝代销
     */
    private void toExamine(int checkState) {
        // checkState is 0 when the approve dialog is confirmed and 1 when the reject dialog is
        // confirmed; it is sent as is with the order id.
        showProgeressDialog(GlobalUtils.getString(R.string.load_data));
        mApiHelper.toExamine(GlobalFun.getUserId(), GlobalFun.getShopId(), orderId, checkState)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        ToastUtils.showShort("操作成功");
                        // Posted so that order lists subscribed to this event refresh and show the
                        // new state.
                        EventBus.getDefault().post(new UpOrderListDataEvent(true));
                        // After approval the detail is reloaded, which re-runs saveData and can
                        // change start and the buttons; after rejection the screen closes instead.
                        if (checkState == 0) {//同意代销
                            loadData();
                        } else {
                            finish();
                        }
                    }

                    @Override
                    public void onExceptions(ApiException e) {
                        closeProgressDialog();
                    }

                    @Override
                    public void onFailed(ApiException e) {
                        closeProgressDialog();
                    }

                    @Override
                    public void onFinish() {
                        closeProgressDialog();
                    }
                });
    }

    /**
     * Reached only from the left button while start is 1; on success it shows a toast, posts the
     * list-refresh event and closes the screen.
     */
    private void cancelOrder() {
        showProgeressDialog(GlobalUtils.getString(R.string.load_data));
        mApiHelper.cancelOrder(GlobalFun.getUserId(), GlobalFun.getShopId(), orderId)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        ToastUtils.showShort("操作成功");
                        EventBus.getDefault().post(new UpOrderListDataEvent(true));
                        finish();
                    }

                    @Override
                    public void onExceptions(ApiException e) {
                        closeProgressDialog();
                    }

                    @Override
                    public void onFailed(ApiException e) {
                        closeProgressDialog();
                    }

                    @Override
                    public void onFinish() {
                        closeProgressDialog();
                    }
                });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_detail_consign;
    }

    @Override
    protected CharSequence getTitleContent() {
        return "订单详情";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with the register in onCreate.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishEvent(FinishActEvent event) {
        // The event carries a plain name string, and only one equal to "DetailConsignActivity"
        // closes this screen; events naming other screens are ignored.
        if (event.getmActivity().equals("DetailConsignActivity")) {
            finish();
        }
    }

    @OnClick({R.id.ll_shop_detail, R.id.tv_left, R.id.tv_right, R.id.tv_shop_details})
    public void onViewClicked(View view) {
        // Both bottom buttons branch on start, so before the detail loads, or when the state is
        // not 1 or 9, they do nothing.
        switch (view.getId()) {
            case R.id.ll_shop_detail:
                //店铺详情
                Bundle bundle = new Bundle();
                // The order id is passed under the key reId; reShopId comes from the last
                // saveData.
                bundle.putString("reShopId", reShopId);
                bundle.putString("reId", orderId);
                ActivityUtils.startActivity(ShopDetailsActivity.class, bundle);
                break;
            case R.id.tv_left:
                //取消代销和拒绝代销
                if (start == 1) {
                    // The positive button starts the cancel request, then dismisses the dialog;
                    // the negative button only dismisses.
                    DialogUtils.createDialog(this, "是否取消代销？",
                            (dialog, which) -> {
                                cancelOrder();
                                dialog.dismiss();
                            }, (dialog, which) -> {
                                dialog.dismiss();
                            }).show();
                } else if (start == 9) {
                    DialogUtils.createDialog(this, "是否拒绝代销？",
                            (dialog, which) -> {
                                // Code 1 here is the reject value passed to toExamine.
                                toExamine(1);
                                dialog.dismiss();
                            }, (dialog, which) -> {
                                dialog.dismiss();
                            }).show();
                }
                break;
            case R.id.tv_right:
                //去发货和同意代销
                if (start == 1) {
                    // In state 1 the right button opens the shipping screen with both order ids
                    // and actType 1, with no confirmation.
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("orderNo", orderNo);
                    bundle1.putString("orderId", orderId);
                    bundle1.putInt("actType", 1);
                    ActivityUtils.startActivity(DeliverGoodsActivity.class, bundle1);
                } else if (start == 9) {
                    DialogUtils.createDialog(this, "是否同意代销？", (dialog, which) -> {
                        // Code 0 is the approve value, which makes toExamine reload this screen
                        // instead of closing it.
                        toExamine(0);
                        dialog.dismiss();
                    }, (dialog, which) -> {
                        dialog.dismiss();
                    }).show();
                }
                break;
            case R.id.tv_shop_details:
                //出货详情
                Bundle bundle2 = new Bundle();
                // regoodsId is the first goods entry's id, so an order with several goods opens
                // shipment details for that entry only.
                bundle2.putString("reShopId", reShopId);
                bundle2.putString("regoodsId", regoodsId);
                bundle2.putString("reId", orderId);
                ActivityUtils.startActivity(OrderRetailAgtActivity.class, bundle2);
                break;
        }
    }
}
