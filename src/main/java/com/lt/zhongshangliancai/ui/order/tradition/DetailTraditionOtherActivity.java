/*
 * Shows one traditional order's details on the shop side and lets the shop agree to or reject a
 * buyer's refund. onCreate reads orderId and orderNo from the intent extras and sets up the goods
 * list. It then fires two independent requests: the order detail, which saveData spreads across
 * the bound views, and express tracking, whose first trace fills the address row. The goods list
 * field is shared with its adapter and refilled in place on every load. A refund decision or an
 * expiring payment countdown reloads the detail, so saveData can run several times over the same
 * views.
 */
package com.lt.zhongshangliancai.ui.order.tradition;

import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.iwgang.countdownview.CountdownView;
import cn.iwgang.countdownview.DynamicConfig;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lt.zhongshangliancai.GlobalFun;
import com.lt.zhongshangliancai.R;
import com.lt.zhongshangliancai.adapter.ImgAdapter;
import com.lt.zhongshangliancai.base.BaseActivity;
import com.lt.zhongshangliancai.bean.BaseBean;
import com.lt.zhongshangliancai.bean.ExpressInfoBean;
import com.lt.zhongshangliancai.bean.GoodsListBean;
import com.lt.zhongshangliancai.bean.OrderDetailBean;
import com.lt.zhongshangliancai.bean.event.UpOrderListDataEvent;
import com.lt.zhongshangliancai.net.exception.ApiException;
import com.lt.zhongshangliancai.rx.BaseObserver;
import com.lt.zhongshangliancai.ui.activity.OrderTrackingActivity;
import com.lt.zhongshangliancai.ui.detail.DetailCsActivity;
import com.lt.zhongshangliancai.ui.detail.DetailFullReduActivity;
import com.lt.zhongshangliancai.ui.detail.DetailGroupActivity;
import com.lt.zhongshangliancai.ui.detail.DetailLimitActivity;
import com.lt.zhongshangliancai.ui.detail.DetailSendFullActivity;
import com.lt.zhongshangliancai.ui.detail.DetailTourActivity;
import com.lt.zhongshangliancai.ui.photoview.PhotosActivity;
import com.lt.zhongshangliancai.utils.ActivityUtils;
import com.lt.zhongshangliancai.utils.DialogUtils;
import com.lt.zhongshangliancai.utils.DisplayUtil;
import com.lt.zhongshangliancai.utils.GlobalUtils;
import com.lt.zhongshangliancai.utils.ListUtil;
import com.lt.zhongshangliancai.utils.TimeUtil;
import com.lt.zhongshangliancai.utils.ToastUtils;
import com.lt.zhongshangliancai.view.material.GridItemDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 传统订单详情
 */

public class DetailTraditionOtherActivity extends BaseActivity {

    @BindView(R.id.tv_nick_name)
    TextView tvNickName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.tv_goods_price)
    TextView tvGoodsPrice;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_leave_mag)
    TextView tvLeaveMag;
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.tv_ch_type)
    TextView tvChType;
    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.tv_order_ad_time)
    TextView tvOrderAdTime;
    @BindView(R.id.tv_pay_time)
    TextView tvPayTime;
    @BindView(R.id.tv_delivery_time)
    TextView tvDeliveryTime;
    @BindView(R.id.tv_trTime)
    TextView tvTrTime;
    @BindView(R.id.tv_applydtime)
    TextView tvApplydtime;
    @BindView(R.id.tv_refund_time)
    TextView tvRefundTime;
    @BindView(R.id.tv_refund)
    TextView tvRefund;
    @BindView(R.id.tv_account_time)
    TextView tvAccountTime;
    @BindView(R.id.fl_act_price)
    FrameLayout flActPrice;
    @BindView(R.id.tv_act_desc)
    TextView tvActDesc;
    @BindView(R.id.fl_act_desc)
    FrameLayout flActDesc;
    @BindView(R.id.tv_g_price)
    TextView tvGPrice;
    @BindView(R.id.tv_refund_type)
    TextView tvRefundType;
    /**
     * Bound to the tv_delivery_status view; saveData fills it with the order's disCusFee string
     * when that is non-empty.
     */
    @BindView(R.id.tv_delivery_status)
    TextView tvFreight;
    @BindView(R.id.tv_order_start)
    TextView tvOrderStart;
    @BindView(R.id.tv_start)
    TextView tvStart;
    @BindView(R.id.tv_start_desc)
    TextView tvStartDesc;
    @BindView(R.id.countdownView)
    CountdownView countdownView;
    @BindView(R.id.tv_to_address)
    TextView tvToAddress;
    @BindView(R.id.tv_address_time)
    TextView tvAddressTime;
    @BindView(R.id.ll_to_Track)
    LinearLayout llToTrack;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_Load)
    TextView tvLoad;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.tv_reason)
    TextView tvReason;
    @BindView(R.id.tv_advice)
    TextView tvAdvice;
    @BindView(R.id.cv_reason)
    CardView cvReason;
    @BindView(R.id.ll_countdownView)
    LinearLayout llCountdownView;
    /**
     * Reject button: it opens the refund dialog, and both it and btRight sit inside cvButton,
     * which saveData shows only for state 3.
     */
    @BindView(R.id.bt_lift)
    TextView btLift;
    @BindView(R.id.bt_right)
    TextView btRight;
    /**
     * Container for the two refund action buttons; every handled state in saveData sets its
     * visibility explicitly.
     */
    @BindView(R.id.cv_button)
    CardView cvButton;
    /**
     * Grid of refund images, filled by reasonAdapter only when the order has a refund reason.
     */
    @BindView(R.id.recycler)
    RecyclerView recycler;

    /**
     * Created on the first call to reasonAdapter and reused afterwards, so the grid spacing
     * decoration is added to the recycler only once.
     */
    private ImgAdapter imgAdapter;
    /**
     * Backing list handed to the goods adapter in init. saveData clears and refills this same
     * instance, so reassigning the field would leave the adapter showing the old list.
     */
    private List<GoodsListBean> data = new ArrayList<>();
    private OrderTraditionDetailGoodsAdapter adapter;
    /**
     * Taken from the intent extras in onCreate and sent with every request here and to the
     * tracking screen; both stay null if the intent carried no extras.
     */
    private String orderId;
    private String orderNo;

    @Override
    protected CharSequence getTitleContent() {
        return "订单详情";
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_detail_tradition_other;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The loading placeholder stays visible until a successful detail response hides it; a
        // failed request leaves it shown.
        tvLoad.setVisibility(View.VISIBLE);
        if (getIntent().getExtras() != null) {
            orderId = getIntent().getExtras().getString("orderId");
            orderNo = getIntent().getExtras().getString("orderNo");
        }
        // init must run before initData because saveData notifies the adapter that init creates.
        init();

        initData();

    }

    /**
     * Init(初始化).
     */
    private void init() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        adapter = new OrderTraditionDetailGoodsAdapter(data);
        recyclerView.setAdapter(adapter);
        // With nested scrolling off, the list scrolls together with the enclosing ScrollView
        // instead of on its own.
        recyclerView.setNestedScrollingEnabled(false);

        // Opens a goods detail screen chosen by the clicked item's goods type, passing its
        // goodsId. Types 0 to 5 each map to one screen, for example type 3 opens
        // DetailLimitActivity, and any other type does nothing.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                switch (data.get(position).getGoodsType()) {
                    case 0:
                        Bundle bundle = new Bundle();
                        bundle.putString("goodsId", data.get(position).getGoodsId());
                        ActivityUtils.startActivity(DetailCsActivity.class, bundle);
                        break;
                    case 1:
                        Bundle bundle1 = new Bundle();
                        bundle1.putString("goodsId", data.get(position).getGoodsId());
                        ActivityUtils.startActivity(DetailFullReduActivity.class, bundle1);
                        break;
                    case 2:
                        Bundle bundle2 = new Bundle();
                        bundle2.putString("goodsId", data.get(position).getGoodsId());
                        ActivityUtils.startActivity(DetailSendFullActivity.class, bundle2);
                        break;
                    case 3:
                        Bundle bundle3 = new Bundle();
                        bundle3.putString("goodsId", data.get(position).getGoodsId());
                        ActivityUtils.startActivity(DetailLimitActivity.class, bundle3);
                        break;
                    case 4:
                        Bundle bundle4 = new Bundle();
                        bundle4.putString("goodsId", data.get(position).getGoodsId());
                        ActivityUtils.startActivity(DetailGroupActivity.class, bundle4);
                        break;
                    case 5:
                        Bundle bundle5 = new Bundle();
                        bundle5.putString("goodsId", data.get(position).getGoodsId());
                        ActivityUtils.startActivity(DetailTourActivity.class, bundle5);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Init Data(初始化数据).
     */
    private void initData() {
        // The two requests are independent and may complete in either order; each writes only to
        // its own views.
        loadData();
        getExpressInfo();

    }

    /**
     * Load Data(获得订单详情).
     */
    private void loadData() {

        // The dialog is closed from the exception, failure and finish callbacks, not from
        // onSuccess.
        showProgeressDialog("正在加载,请稍后..,");

        // bindToLifecycle ties the subscription to this activity; the request runs on the IO
        // scheduler and the callbacks arrive on the main thread, where touching views is allowed.
        mApiHelper.getOrderDetail(GlobalFun.getUserId(), GlobalFun.getShopId(), orderId, orderNo)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<OrderDetailBean>() {
                    @Override
                    public void onSuccess(OrderDetailBean bean) {
                        tvLoad.setVisibility(View.GONE);
                        saveData(bean);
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
     * Save Data(保存数据).
     *
     * @param detailBean the detail bean
     */
    private void saveData(OrderDetailBean detailBean) {
        OrderDetailBean.OrderBean orderBean = detailBean.getOrderBean();
        // Clearing first makes a reload replace the list rather than append to it; an empty or
        // absent goods list leaves it empty.
        data.clear();

        if (!ListUtil.isEmpty(orderBean.getGoodsList())) {
            data.addAll(orderBean.getGoodsList());
        }
        adapter.notifyDataSetChanged();

        // An empty field keeps whatever text the view already had, which after a reload can be the
        // value from the earlier load.
        if (!TextUtils.isEmpty(orderBean.getRecename())) {
            tvNickName.setText(orderBean.getRecename());
        }
        if (!TextUtils.isEmpty(orderBean.getRecephone())) {
            tvPhone.setText(orderBean.getRecephone());
        }
        if (!TextUtils.isEmpty(orderBean.getReceaddr())) {
            tvLocation.setText(orderBean.getReceaddr());
        }

        // Only freetype 1 shows the goods price and activity description rows, and the description
        // is taken from the first goods item alone.
        if (orderBean.getFreetype() == 1) {
            tvGoodsPrice.setVisibility(View.VISIBLE);
            tvActDesc.setVisibility(View.VISIBLE);
            if (!ListUtil.isEmpty(orderBean.getGoodsList())) {
                tvActDesc.setText(orderBean.getGoodsList().get(0).getActdesc());
            }
            if (!TextUtils.isEmpty(orderBean.getGprice())) {
                tvGoodsPrice.setText(GlobalUtils.getPrice(orderBean.getGprice()));
            }
        }

        if (!TextUtils.isEmpty(orderBean.getGprice())) {
            tvGPrice.setText(GlobalUtils.getPrice(orderBean.getGprice()));
        }
        if (!TextUtils.isEmpty(orderBean.getAmount())) {
            tvTotalPrice.setText(GlobalUtils.getPrice(orderBean.getAmount()));
        }

        // Unlike most rows, the remark always gets text, falling back to a no-remark placeholder
        // when the order has none.
        if (!TextUtils.isEmpty(orderBean.getLeaveMag())) {
            tvLeaveMag.setText(String.format("订单备注: %s", orderBean.getLeaveMag()));
        } else {
            tvLeaveMag.setText(String.format("订单备注: %s", "暂无备注"));
        }

        if (!TextUtils.isEmpty(orderBean.getOrderno())) {
            tvOrderNo.setText(String.format("订单号: %s", orderBean.getOrderno()));
        }

        // chtype 2 and 3 select the two named payment strings; every other value shows the no-pay
        // string.
        if (!TextUtils.isEmpty(String.valueOf(orderBean.getChtype()))) {
            if (orderBean.getChtype() == 2) {
                tvChType.setText(String.format("支付方式: %s", GlobalUtils.getString(R.string.wx_pay)));
            } else if (orderBean.getChtype() == 3) {
                tvChType.setText(String.format("支付方式: %s", GlobalUtils.getString(R.string.zfb_pay)));
            } else {
                tvChType.setText(String.format("支付方式: %s", GlobalUtils.getString(R.string.no_pay)));
            }
        }
        // These optional rows are only ever made visible here, never hidden, so a row shown by one
        // load stays shown through later reloads.
        if (!TextUtils.isEmpty(orderBean.getAccount())) {
            tvAccount.setText(String.format("本厂收入：¥%s", orderBean.getAccount()));
            tvAccount.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(orderBean.getOrderAdtime())) {
            tvOrderAdTime.setText(String.format("下单时间: %s", orderBean.getOrderAdtime()));
        }
        if (!TextUtils.isEmpty(orderBean.getPaytime())) {
            tvPayTime.setText(String.format("支付时间: %s", orderBean.getPaytime()));
            tvPayTime.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(orderBean.getDeliveryTime())) {
            tvDeliveryTime.setText(String.format("发货时间：%s", orderBean.getDeliveryTime()));
            tvDeliveryTime.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(orderBean.getAccountTime())) {
            tvAccountTime.setText(String.format("分账时间：%s", orderBean.getAccountTime()));
            tvAccountTime.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(orderBean.getTrtime())) {
            tvTrTime.setText(String.format("收货时间：%s", orderBean.getTrtime()));
            tvTrTime.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(orderBean.getApplydtime())) {
            tvApplydtime.setText(String.format("申请退款时间：%s", orderBean.getApplydtime()));
            tvApplydtime.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(orderBean.getRefundTime())) {
            tvRefundTime.setText(String.format("退款时间：%s", orderBean.getRefundTime()));
            tvRefundTime.setVisibility(View.VISIBLE);
        }

        // A refund amount also reveals the refund type row, whose text comes from the layout.
        if (!TextUtils.isEmpty(orderBean.getRefund())) {
            tvRefund.setText(String.format("退款金额：¥%s", orderBean.getRefund()));
            tvRefund.setVisibility(View.VISIBLE);
            tvRefundType.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(orderBean.getDisCusFee())) {
            tvFreight.setText(orderBean.getDisCusFee());
        }
        // The reason card appears only when a refund reason exists; the refund image grid is built
        // only in that case.
        if (!TextUtils.isEmpty(orderBean.getReason())) {
            cvReason.setVisibility(View.VISIBLE);
            tvReason.setText(String.format("退款原因:%s", orderBean.getReason()));
            // An advice of "0" is treated as absent, the same value the agree path in
            // onViewClicked passes as updDissent.
            if (!TextUtils.isEmpty(orderBean.getAdvice()) && !orderBean.getAdvice().equals("0")) {
                tvAdvice.setVisibility(View.VISIBLE);
                tvAdvice.setText(String.format("拒绝退款原因:%s", orderBean.getAdvice()));
            }
            reasonAdapter(orderBean.getRefimgList());
        }

        // Each state first resets to showing the description and hiding the countdown, and only
        // state 0 reverses that and starts the countdown. Only state 3 shows the refund buttons; a
        // value with no case, such as 7, leaves labels and buttons as they were.
        if (!TextUtils.isEmpty(String.valueOf(orderBean.getState()))) {
            tvStartDesc.setVisibility(View.VISIBLE);
            llCountdownView.setVisibility(View.GONE);
            switch (orderBean.getState()) {
                case 0:

                    tvStart.setText("等待买家付款");
                    tvStartDesc.setVisibility(View.GONE);
                    llCountdownView.setVisibility(View.VISIBLE);
                    tvOrderStart.setText("订单状态: 待付款");
                    // Counts down from the order time toward the end time; refreshTime picks which
                    // one to count to.
                    refreshTime(orderBean.getOrderAdtime(), orderBean.getEndTime());
                    cvButton.setVisibility(View.GONE);

                    break;
                case 1:
                    tvStart.setText("买家已付款");
                    tvStartDesc.setText("请尽快发货");
                    tvOrderStart.setText("订单状态:待发货");
                    cvButton.setVisibility(View.GONE);
                    break;
                case 2:
                    tvStart.setText("您已发货");
                    tvStartDesc.setText("等待买家签收...");
                    tvOrderStart.setText("订单状态:待收货");
                    cvButton.setVisibility(View.GONE);
                    break;
                case 3:
                    tvStart.setText("买家申请了退款");
                    tvStartDesc.setText("请处理..");
                    tvOrderStart.setText("订单状态:申请退款中");
                    cvButton.setVisibility(View.VISIBLE);
                    break;
                case 4:
                    tvStart.setText("退款成功");
                    tvStartDesc.setText("货款已原路返还");
                    tvOrderStart.setText("订单状态:已退款");
                    cvButton.setVisibility(View.GONE);
                    break;
                case 5:
                    tvStart.setText("订单已签收");
                    tvStartDesc.setText("等待买家评价...");
                    tvOrderStart.setText("订单状态:待评价");
                    cvButton.setVisibility(View.GONE);
                    break;
                case 6:
                    tvStart.setText("订单已完成");
                    tvStartDesc.setText("");
                    tvOrderStart.setText("订单状态:已完成");
                    cvButton.setVisibility(View.GONE);
                    break;
                case 8:
                    tvStart.setText("买家已付款");
                    tvStartDesc.setText("请耐心等待...");
                    tvOrderStart.setText("订单状态:拼团中");
                    cvButton.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Shows refund images in a three-column grid. The first call creates the adapter and adds 8dp
     * grid spacing; later calls only swap in the new list. A fresh layout manager and the adapter
     * are set on every call. Tapping any image opens PhotosActivity with the whole image list,
     * whichever image was tapped.
     */
    private void reasonAdapter(List<String> data) {
        if (imgAdapter == null) {
            imgAdapter = new ImgAdapter(data);
            recycler.addItemDecoration(new GridItemDecoration(3, DisplayUtil.dip2px(this, 8), false));
        } else {
            imgAdapter.setNewData(data);
        }
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        recycler.setLayoutManager(gridLayoutManager);
        recycler.setAdapter(imgAdapter);

        // Copied into an ArrayList because Bundle.putStringArrayList needs one; the listener
        // captures this copy, so it holds the images as of this call.
        ArrayList<String> images = new ArrayList<>();
        images.addAll(data);
        imgAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putStringArrayList("images", images);
                ActivityUtils.startActivity(PhotosActivity.class, bundle);
            }
        });
    }

    /**
     * 下单倒计时
     */
    private void refreshTime(String startTime, String endTime) {

        // Without both times there is nothing to count toward, so the whole countdown row is
        // hidden.
        if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime)) {
            llCountdownView.setVisibility(View.GONE);
            countdownView.setVisibility(View.GONE);
            return;
        }

        try {
            // nowTime holds the parsed start time, not the current clock time.
            long nowTime = TimeUtil.string2Millis(startTime);
            long endTime1 = TimeUtil.string2Millis(endTime);

            // If the start time is already past, count down to the end time in the color_e9 style
            // and reload the order when it ends. Otherwise count down to the start time in the
            // normal font color, then call refreshTime again, which takes this first branch.
            // Example: start 10:00, end 10:30, now 10:05 gives a 25-minute countdown; start 10:10
            // with now 10:05 first counts 5 minutes.
            if ((nowTime - System.currentTimeMillis()) < 0) {
                DynamicConfig dynamicConfig = new DynamicConfig.Builder()
                        .setSuffixTextColor(GlobalUtils.getColor(R.color.color_e9))
                        .setTimeTextColor(GlobalUtils.getColor(R.color.color_e9))
                        .build();
                countdownView.dynamicShow(dynamicConfig);
                countdownView.start(endTime1 - System.currentTimeMillis());
                countdownView.setOnCountdownEndListener(cv -> {
                    countdownView.setVisibility(View.GONE);
                    // Reloading runs saveData again, which redraws the header from whatever state
                    // the server now returns.
                    loadData();
                });
            } else {
                DynamicConfig dynamicConfig = new DynamicConfig.Builder()
                        .setSuffixTextColor(GlobalUtils.getColor(R.color.color_font_normal))
                        .setTimeTextColor(GlobalUtils.getColor(R.color.color_font_normal))
                        .build();
                countdownView.dynamicShow(dynamicConfig);
                countdownView.start(nowTime - System.currentTimeMillis());
                countdownView.setOnCountdownEndListener(cv -> {
                    // By the time this fires the start time has passed, so the recursive call
                    // switches to counting toward the end time.
                    refreshTime(startTime, endTime);
                });

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * bt_lift opens the refund dialog and rejects (type 2) with the entered text. bt_right asks
     * for confirmation and agrees (type 1) with "0" as the reason, while cancelling only
     * dismisses. The tracking row opens OrderTrackingActivity with this order's ids.
     */
    @OnClick({R.id.bt_lift,R.id.bt_right, R.id.ll_to_Track})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_lift:
                DialogUtils.createRefundDialog(this, s -> updRefund(2, s)).show();
                break;
            case R.id.bt_right:
                DialogUtils.createDialog(this, "是否同意退款？",
                        (dialog, which) -> {
                            updRefund(1, "0");
                            dialog.dismiss();
                        },
                        (dialog, which) -> {
                            dialog.dismiss();
                        }).show();
                break;
            case R.id.ll_to_Track:
                Bundle bundle = new Bundle();
                bundle.putString("orderNo", orderNo);
                bundle.putString("orderId", orderId);
                ActivityUtils.startActivity(OrderTrackingActivity.class, bundle);
                break;

            default:
                break;
        }
    }

    /**
     * get快递信息.
     */
    private void getExpressInfo() {

        // Errors are ignored, so the tracking row keeps its layout text. On success only the first
        // trace is shown, and only when the response, its express object and a non-empty trace
        // list are all present.
        mApiHelper.getExpressInfo(GlobalFun.getUserId(), GlobalFun.getShopId(), orderId, orderNo)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ExpressInfoBean>() {
                    @Override
                    public void onSuccess(ExpressInfoBean bean) {
                        if (bean.getBean() != null && bean.getBean().getExpress() != null && !ListUtil.isEmpty(bean.getBean().getExpress().getTraces())) {
                            tvToAddress.setText(bean.getBean().getExpress().getTraces().get(0).getAcceptStation());
                            tvAddressTime.setText(bean.getBean().getExpress().getTraces().get(0).getAcceptTime());
                        }
                    }

                    @Override
                    public void onExceptions(ApiException e) {
                    }

                    @Override
                    public void onFailed(ApiException e) {
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    /**
     * 退款/拒绝.
     *
     * @param updType    类型(1.同意退款, 2:拒绝退款)
     * @param updDissent 拒绝原因
     */
    private void updRefund(int updType, String updDissent) {
        // Shares the activity's progress dialog, closed here from the exception, failure and
        // finish callbacks.
        showProgeressDialog(GlobalUtils.getString(R.string.load_data));

        mApiHelper.updRefund(GlobalFun.getUserId(), GlobalFun.getShopId(), orderId, updType, updDissent)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean bean) {

                        ToastUtils.showShort("操作成功");
                        // Listeners of UpOrderListDataEvent are told to refresh, and this screen
                        // reloads so the new state decides whether the refund buttons remain
                        // visible.
                        EventBus.getDefault().post(new UpOrderListDataEvent(true));
                        loadData();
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
}
