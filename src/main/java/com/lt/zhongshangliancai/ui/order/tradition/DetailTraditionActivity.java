/*
 * Shows one order's details for the shop side. It reads orderId and orderNo from the launching
 * intent, fetches the order from the API, and saveData fills the address, price, payment, refund
 * and status views from the returned bean. loadData runs at start, after a refund decision and
 * when the payment countdown ends, so each reload redraws the screen from fresh data. The goods
 * list backs a recycler whose item taps open a detail screen chosen by goods type. The refund
 * buttons call updRefund. The activity stays registered on the default EventBus from onCreate to
 * onDestroy and closes itself when a FinishActEvent names it.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.iwgang.countdownview.CountdownView;
import cn.iwgang.countdownview.DynamicConfig;

import com.lt.zhongshangliancai.GlobalFun;
import com.lt.zhongshangliancai.R;
import com.lt.zhongshangliancai.adapter.ImgAdapter;
import com.lt.zhongshangliancai.base.BaseActivity;
import com.lt.zhongshangliancai.bean.BaseBean;
import com.lt.zhongshangliancai.bean.GoodsListBean;
import com.lt.zhongshangliancai.bean.OrderDetailBean;
import com.lt.zhongshangliancai.bean.event.FinishActEvent;
import com.lt.zhongshangliancai.bean.event.UpOrderListDataEvent;
import com.lt.zhongshangliancai.net.exception.ApiException;
import com.lt.zhongshangliancai.rx.BaseObserver;
import com.lt.zhongshangliancai.ui.activity.DeliverGoodsActivity;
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
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DetailTraditionActivity extends BaseActivity {


    @BindView(R.id.tv_nickName)
    TextView tvNickName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.tv_goods_price)
    TextView tvGoodsPrice;
    @BindView(R.id.tv_act_desc)
    TextView tvActDesc;
    @BindView(R.id.fl_act_price)
    FrameLayout flActPrice;
    @BindView(R.id.fl_act_desc)
    FrameLayout flActDesc;
    @BindView(R.id.tv_freight)
    TextView tvFreight;
    @BindView(R.id.tv_g_price)
    TextView tvGPrice;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_leave_mag)
    TextView tvLeaveMag;
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.tv_ch_type)
    TextView tvChType;
    @BindView(R.id.tv_order_ad_time)
    TextView tvOrderAdTime;
    @BindView(R.id.tv_pay_time)
    TextView tvPayTime;
    @BindView(R.id.tv_solit_time)
    CountdownView countdownView;
    @BindView(R.id.ll_countdown_view)
    LinearLayout llCountdownView;
    @BindView(R.id.tv_start)
    TextView tvStart;
    @BindView(R.id.tv_start_desc)
    TextView tvStartDesc;
    @BindView(R.id.tv_order_start)
    TextView tvOrderStart;
    @BindView(R.id.tv_send_goods)
    TextView tvSendGoods;
    @BindView(R.id.rl_background)
    RelativeLayout rlBackground;
    @BindView(R.id.tv_reason)
    TextView tvReason;
    @BindView(R.id.tv_advice)
    TextView tvAdvice;
    @BindView(R.id.cv_reason)
    CardView cvReason;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.bt_lift)
    TextView btLift;
    @BindView(R.id.bt_right)
    TextView btRight;
    @BindView(R.id.cv_button)
    CardView cvButton;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Read from the intent extras and passed unchanged to both the detail and refund API calls;
     * stays null when the intent carries no extras.
     */
    private String orderId;
    private String orderNo;
    private OrderTraditionDetailGoodsAdapter adapter;
    /**
     * Set only by saveData, so it is null until the first load succeeds; the send-goods click
     * reads it, which is why that button stays hidden until then.
     */
    private OrderDetailBean.OrderBean order;
    private ImgAdapter imgAdapter;
    private boolean onShowFreight = true;

    /**
     * The same list instance is handed to the goods adapter, so clearing and refilling it in
     * saveData plus notifyDataSetChanged is enough to refresh the rows; the item click listener
     * indexes into it by position.
     */
    private List<GoodsListBean> data = new ArrayList<>();

    @Override
    protected CharSequence getTitleContent() {
        return "订单详情";
    }


    @Override
    protected int getLayout() {
        return R.layout.activity_detail_tradition;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before loading so a FinishActEvent posted while this screen is open reaches
        // onFinishEvent; onDestroy unregisters it.
        EventBus.getDefault().register(this);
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
        // The send-goods button and status header stay hidden until the first successful load, so
        // the button cannot be tapped while order is still null; onSuccess makes them visible
        // again.
        tvSendGoods.setVisibility(View.GONE);
        rlBackground.setVisibility(View.INVISIBLE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new OrderTraditionDetailGoodsAdapter(data);
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(false);
        adapter.setOnItemClickListener(new com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                // The goods type picks the detail screen, and every case passes the tapped item's
                // goodsId under the key "goodsId"; a type outside 0 to 5 falls through the switch
                // and nothing opens.
                switch (data.get(position).getGoodsType()) {
                    case 0://传统商品
                        Bundle cBundle = new Bundle();
                        cBundle.putString("goodsId", data.get(position).getGoodsId());
                        ActivityUtils.startActivity(DetailCsActivity.class, cBundle);
                        break;
                    case 1://满减活动
                        Bundle fBundle = new Bundle();
                        fBundle.putString("goodsId", data.get(position).getGoodsId());
                        ActivityUtils.startActivity(DetailFullReduActivity.class, fBundle);
                        break;
                    case 2://满包邮活动
                        Bundle fmBundle = new Bundle();
                        fmBundle.putString("goodsId", data.get(position).getGoodsId());
                        ActivityUtils.startActivity(DetailSendFullActivity.class, fmBundle);
                        break;
                    case 3://限时折扣
                        Bundle mBundle = new Bundle();
                        mBundle.putString("goodsId", data.get(position).getGoodsId());
                        ActivityUtils.startActivity(DetailLimitActivity.class, mBundle);
                        break;
                    case 4://拼团
                        Bundle pBundle = new Bundle();
                        pBundle.putString("goodsId", data.get(position).getGoodsId());
                        ActivityUtils.startActivity(DetailGroupActivity.class, pBundle);
                        break;
                    case 5://免费试用
                        Bundle tBundle = new Bundle();
                        tBundle.putString("goodsId", data.get(position).getGoodsId());
                        ActivityUtils.startActivity(DetailTourActivity.class, tBundle);
                        break;
                }
            }
        });
    }

    private void initData() {
        loadData();
    }

    private void loadData() {
        // The dialog is closed from onFinish, onFailed or onExceptions of the request below.
        showProgeressDialog("正在加载,请稍后..,");
        // bindToLifecycle ties the subscription to this activity's lifecycle; the request runs on
        // the io scheduler and the callbacks run on the main thread, where the views are touched.
        mApiHelper.getOrderDetail(GlobalFun.getUserId(), GlobalFun.getShopId(), orderId, orderNo)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<OrderDetailBean>() {
                    @Override
                    public void onSuccess(OrderDetailBean orderDetailBean) {
                        // Shown before saveData runs, and saveData hides the send-goods button
                        // again for every state its switch lists except 1, so only state 1 and
                        // unlisted states keep it visible.
                        tvSendGoods.setVisibility(View.VISIBLE);
                        rlBackground.setVisibility(View.VISIBLE);
                        saveData(orderDetailBean);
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

    private void saveData(OrderDetailBean orderDetailBean) {
        order = orderDetailBean.getOrderBean();
        // Cleared before adding so a reload does not duplicate rows; if the order has no goods,
        // the list stays empty and the adapter shows nothing.
        data.clear();
        if (!ListUtil.isEmpty(order.getGoodsList())) {
            data.addAll(order.getGoodsList());
        }
        adapter.notifyDataSetChanged();
        // Each text field is written only when its value is non-empty, so on a reload a field that
        // came back empty keeps the text from the previous load.
        if (!TextUtils.isEmpty(order.getRecename())) {
            tvNickName.setText(order.getRecename());
        }

        if (!TextUtils.isEmpty(order.getRecephone())) {
            tvPhone.setText(order.getRecephone());
        }

        if (!TextUtils.isEmpty(order.getReceaddr())) {
            tvLocation.setText(order.getReceaddr());
        }
        // With freetype 1 the goods price and activity description are shown, and the description
        // comes from the first goods item only; for any other freetype these views keep whatever
        // visibility the layout gave them.
        if (order.getFreetype() == 1) {
            tvGoodsPrice.setVisibility(View.VISIBLE);
            tvActDesc.setVisibility(View.VISIBLE);
            if (!ListUtil.isEmpty(order.getGoodsList())) {
                tvActDesc.setText(order.getGoodsList().get(0).getActdesc());
            }
            if (!TextUtils.isEmpty(order.getGprice())) {
                tvGoodsPrice.setText(GlobalUtils.getPrice(order.getGprice()));
            }
        }
        // The goods price is written here for every freetype, through the same
        // GlobalUtils.getPrice formatting as the total below.
        if (!TextUtils.isEmpty(order.getGprice())) {
            tvGPrice.setText(GlobalUtils.getPrice(order.getGprice()));
        }
        if (!TextUtils.isEmpty(order.getAmount())) {
            tvTotalPrice.setText(GlobalUtils.getPrice(order.getAmount()));
        }
        // The remark line is always set, falling back to a fixed "no remark" text when the order
        // has none.
        if (!TextUtils.isEmpty(order.getLeaveMag())) {
            tvLeaveMag.setText(String.format("订单备注: %s", order.getLeaveMag()));
        } else {
            tvLeaveMag.setText(String.format("订单备注: %s", "暂无备注"));
        }
        if (!TextUtils.isEmpty(order.getOrderno())) {
            tvOrderNo.setText(String.format("订单号: %s", order.getOrderno()));
        }
        // String.valueOf never yields an empty string, so this check always passes. Chtype 2 shows
        // the WeChat string, 3 the Alipay string, and any other value the unpaid string.
        if (!TextUtils.isEmpty(String.valueOf(order.getChtype()))) {
            if (order.getChtype() == 2) {
                tvChType.setText(String.format("支付方式: %s", GlobalUtils.getString(R.string.wx_pay)));
            } else if (order.getChtype() == 3) {
                tvChType.setText(String.format("支付方式: %s", GlobalUtils.getString(R.string.zfb_pay)));
            } else {
                tvChType.setText(String.format("支付方式: %s", GlobalUtils.getString(R.string.no_pay)));
            }
        }
        if (!TextUtils.isEmpty(order.getOrderAdtime())) {
            tvOrderAdTime.setText(String.format("下单时间: %s", order.getOrderAdtime()));
        }
        // The pay-time row is made visible only when a pay time exists; otherwise it keeps the
        // layout's visibility.
        if (!TextUtils.isEmpty(order.getPaytime())) {
            tvPayTime.setText(String.format("支付时间: %s", order.getPaytime()));
            tvPayTime.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(order.getDisCusFee())) {
            tvFreight.setText(order.getDisCusFee());
        }

        if (!TextUtils.isEmpty(order.getReason())) {
            //退款原因
            cvReason.setVisibility(View.VISIBLE);
            tvReason.setText(String.format("退款原因:%s", order.getReason()));
            // The rejection reason is hidden when it is empty or "0", and "0" is exactly what the
            // agree path sends as mag in updRefund(1, "0").
            if (!TextUtils.isEmpty(order.getAdvice()) && !order.getAdvice().equals("0")) {
                tvAdvice.setVisibility(View.VISIBLE);
                tvAdvice.setText(String.format("拒绝退款原因:%s", order.getAdvice()));
            }
            // Called on every load that carries a refund reason, with that order's refund image
            // list.
            reasonAdapter(order.getRefimgList());
        }

        // Also always true for the same reason. Each listed state sets the three status texts and
        // usually hides both send-goods and the refund buttons. State 3 shows the refund buttons,
        // state 1 leaves both as they were, and state 0 starts the payment countdown. State 7 and
        // any unlisted value change nothing.
        if (!TextUtils.isEmpty(String.valueOf(order.getState()))) {
            switch (order.getState()) {
                case 0:
                    tvStart.setText("等待买家付款");
                    tvStartDesc.setVisibility(View.GONE);
                    llCountdownView.setVisibility(View.VISIBLE);
                    tvOrderStart.setText("订单状态: 待付款");
                    refreshTime(order.getOrderAdtime(), order.getEndTime());
                    tvSendGoods.setVisibility(View.GONE);
                    cvButton.setVisibility(View.GONE);
                    break;
                case 1:
                    tvStart.setText("买家已付款");
                    tvStartDesc.setText("请尽快发货");
                    tvOrderStart.setText("订单状态: 待发货");
                    break;
                case 2:
                    tvStart.setText("您已发货");
                    tvStartDesc.setText("等待买家签收...");
                    tvOrderStart.setText("订单状态: 待收货");
                    tvSendGoods.setVisibility(View.GONE);
                    cvButton.setVisibility(View.GONE);
                    break;
                case 3:
                    tvStart.setText("买家申请了退款");
                    tvStartDesc.setText("请处理..");
                    tvOrderStart.setText("订单状态: 申请退款中");
                    tvSendGoods.setVisibility(View.GONE);
                    cvButton.setVisibility(View.VISIBLE);
                    break;
                case 4:
                    tvStart.setText("退款成功");
                    tvStartDesc.setText("货款已原路返还");
                    tvOrderStart.setText("订单状态: 已退款");
                    tvSendGoods.setVisibility(View.GONE);
                    cvButton.setVisibility(View.GONE);
                    break;
                case 5:
                    tvStart.setText("订单已签收");
                    tvStartDesc.setText("等待买家评价...");
                    tvOrderStart.setText("订单状态: 待评价");
                    tvSendGoods.setVisibility(View.GONE);
                    cvButton.setVisibility(View.GONE);
                    break;
                case 6:
                    tvStart.setText("订单已完成");
                    tvStartDesc.setText("");
                    tvOrderStart.setText("订单状态: 已完成");
                    tvSendGoods.setVisibility(View.GONE);
                    cvButton.setVisibility(View.GONE);
                    break;
                case 8:
                    tvStart.setText("拼团中");
                    tvStartDesc.setText("请耐心等待...");
                    tvOrderStart.setText("订单状态: 拼团中");
                    tvSendGoods.setVisibility(View.GONE);
                    cvButton.setVisibility(View.GONE);
                    break;
            }
        }
    }

    /**
     * 退款原因图片
     */
    private void reasonAdapter(List<String> list) {
        // The adapter is built on the first call only, and later calls reuse it.
        if (imgAdapter == null) {
            imgAdapter = new ImgAdapter(list);
        }
        // Three columns, with the item decoration spacing them 8dp apart, converted to pixels.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        recycler.setLayoutManager(layoutManager);
        recycler.addItemDecoration(new GridItemDecoration(3, DisplayUtil.dip2px(this, 8), false));
        recycler.setAdapter(imgAdapter);

        // Copied into an ArrayList because Bundle.putStringArrayList takes that type; a tap on any
        // image opens the photo viewer with the whole list and no position.
        final ArrayList<String> arrayList = new ArrayList<>();
        arrayList.addAll(list);
        imgAdapter.setOnItemChildClickListener(new com.chad.library.adapter.base.BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putStringArrayList("images", arrayList);
                ActivityUtils.startActivity(PhotosActivity.class, bundle);
            }
        });
    }

    /**
     * 刷新倒计时
     */
    private void refreshTime(String s, String e) {
        // With either time missing there is nothing to count, so both the row and the countdown
        // view are hidden.
        if (TextUtils.isEmpty(s) || TextUtils.isEmpty(e)) {
            llCountdownView.setVisibility(View.GONE);
            countdownView.setVisibility(View.GONE);
        } else {
            try {
                long start = TimeUtil.string2Millis(s);
                long end = TimeUtil.string2Millis(e);
                // Once the add time has passed, the view counts down to the end time in the
                // color_e9 color, then hides itself and reloads the order. For example, start =
                // now − 10 min and end = now + 20 min gives a 20-minute countdown.
                if (start - System.currentTimeMillis() < 0) {
                    //动态设置倒计时颜色
                    DynamicConfig dynamicConfig = new DynamicConfig.Builder()
                            .setSuffixTextColor(GlobalUtils.getColor(R.color.color_e9))
                            .setTimeTextColor(GlobalUtils.getColor(R.color.color_e9))
                            .build();
                    countdownView.dynamicShow(dynamicConfig);
                    countdownView.start(end - System.currentTimeMillis());
                    countdownView.setOnCountdownEndListener(cv -> {
                        countdownView.setVisibility(View.GONE);
                        loadData();
                    });
                } else {
                    //动态设置倒计时颜色
                    DynamicConfig dynamicConfig = new DynamicConfig.Builder()
                            .setSuffixTextColor(GlobalUtils.getColor(R.color.color_font_normal))
                            .setTimeTextColor(GlobalUtils.getColor(R.color.color_font_normal))
                            .build();
                    countdownView.dynamicShow(dynamicConfig);
                    countdownView.start(start - System.currentTimeMillis());
                    countdownView.setOnCountdownEndListener(cv -> refreshTime(s, e));
                }
            } catch (Exception ex) {
                // A time string that fails to parse only prints the stack trace, leaving the
                // countdown views as they were.
                ex.printStackTrace();
            }
        }
    }


    /**
     * 退款|拒绝退款
     *
     * @param type 1:同意退款，2:拒绝退款
     */
    private void updRefund(int type, String mag) {
        // On success the order list is told to refresh through an UpOrderListDataEvent, and
        // loadData redraws this screen with the new state.
        showProgeressDialog(GlobalUtils.getString(R.string.load_data));
        mApiHelper.updRefund(GlobalFun.getUserId(), GlobalFun.getShopId(), orderId, type, mag)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        ToastUtils.showShort("操作成功");
                        // Posted before the reload so the order list screen refreshes regardless
                        // of how the reload goes.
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with the register call in onCreate, so a destroyed activity receives no further
        // events.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishEvent(FinishActEvent myEvent) {
        // Only events whose activity name equals this class's simple name as a string close the
        // screen; the order list is told to refresh before finishing.
        if (myEvent.getmActivity().equals("DetailTraditionActivity")) {
            EventBus.getDefault().post(new UpOrderListDataEvent(true));
            finish();
        }
    }

    @OnClick({R.id.bt_lift, R.id.bt_right, R.id.tv_send_goods})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_lift://拒绝退款
                // Reject: the refund dialog returns the text the user entered, which is sent as
                // mag with type 2.
                DialogUtils.createRefundDialog(this, data -> updRefund(2, data)).show();
                break;
            case R.id.bt_right://同意退款
                // Agree, only after confirmation: type 1 with mag "0"; the negative button just
                // dismisses the dialog.
                DialogUtils.createDialog(this, "是否同意退款？", (dialog, which) -> {
                    updRefund(1, "0");
                    dialog.dismiss();
                }, (dialog, which) -> {
                    dialog.dismiss();
                }).show();
                break;
            case R.id.tv_send_goods:
                //发货
                Bundle bundle = new Bundle();
                // Passes the intent's orderId but the order number from the loaded order, plus
                // actType 0. order is non-null here because this button is shown only after a
                // successful load.
                bundle.putString("orderId", orderId);
                bundle.putString("orderNo", order.getOrderno());
                bundle.putInt("actType", 0);
                ActivityUtils.startActivity(DeliverGoodsActivity.class, bundle);
                break;
        }
    }
}
