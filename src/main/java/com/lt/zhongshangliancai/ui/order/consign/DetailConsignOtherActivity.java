/*
 * Shows one consignment order in detail. onCreate reads orderId and orderNo from the launching
 * extras, builds the goods list and the sales list, then issues the order-detail request and the
 * logistics request back to back, without waiting for either. saveData copies the detail reply
 * into shared fields (status, reShopId, regoodsId, start) and into the two adapter-backed lists.
 * It then fills the text views and switches visibility by the numeric order state. The click
 * handlers read those fields later, so each button acts on whatever the last successful load
 * stored. The screen reloads after the sale is ended and when a true evaluation event arrives.
 */
package com.lt.zhongshangliancai.ui.order.consign;

import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.iwgang.countdownview.CountdownView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lt.zhongshangliancai.GlobalFun;
import com.lt.zhongshangliancai.R;
import com.lt.zhongshangliancai.adapter.OrderConsignInfoAdapter;
import com.lt.zhongshangliancai.base.BaseActivity;
import com.lt.zhongshangliancai.bean.BaseBean;
import com.lt.zhongshangliancai.bean.ExpressInfoBean;
import com.lt.zhongshangliancai.bean.GoodsListBean;
import com.lt.zhongshangliancai.bean.OrderDetailConsignBean;
import com.lt.zhongshangliancai.bean.SkuListBean;
import com.lt.zhongshangliancai.bean.event.ToEvaluateEvent;
import com.lt.zhongshangliancai.bean.event.UpOrderListDataEvent;
import com.lt.zhongshangliancai.net.exception.ApiException;
import com.lt.zhongshangliancai.rx.BaseObserver;
import com.lt.zhongshangliancai.ui.activity.OrderTrackingActivity;
import com.lt.zhongshangliancai.ui.activity.ShopDetailsActivity;
import com.lt.zhongshangliancai.ui.activity.ToEvaluateActivity;
import com.lt.zhongshangliancai.ui.detail.DetailAgtActivity;
import com.lt.zhongshangliancai.ui.order.consign.other.OrderConsignDetailGoodsAdapter;
import com.lt.zhongshangliancai.ui.order.retail.OrderRetailAgtActivity;
import com.lt.zhongshangliancai.utils.ActivityUtils;
import com.lt.zhongshangliancai.utils.DialogUtils;
import com.lt.zhongshangliancai.utils.GlobalUtils;
import com.lt.zhongshangliancai.utils.ListUtil;
import com.lt.zhongshangliancai.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DetailConsignOtherActivity extends BaseActivity {
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.tv_accteTime)
    TextView tvAccteTime;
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
    @BindView(R.id.tv_shop_details)
    TextView tvShopDetails;
    @BindView(R.id.tv_start)
    TextView tvStart;
    @BindView(R.id.tv_start_desc)
    TextView tvStartDesc;
    @BindView(R.id.countdownView)
    CountdownView countdownView;
    @BindView(R.id.ll_countdown_view)
    LinearLayout llCountdownView;
    @BindView(R.id.tv_to_address)
    TextView tvToAddress;
    @BindView(R.id.tv_address_time)
    TextView tvAddressTime;
    @BindView(R.id.tv_order_start)
    TextView tvOrderStart;
    @BindView(R.id.ll_to_Track)
    LinearLayout llToTrack;
    @BindView(R.id.recyclerViewSales)
    RecyclerView recyclerViewSales;
    @BindView(R.id.ll_info)
    CardView cvInfo;
    @BindView(R.id.ll_shop_detail)
    LinearLayout llShopDetail;
    /**
     * Goods rows backing the goods adapter; it is only changed in place with clear/addAll, so the
     * adapter and the click listener always index the same list object.
     */
    private List<GoodsListBean> data = new ArrayList<>();
    private OrderConsignDetailGoodsAdapter adapter;
    private String orderId;
    private String orderNo;
    /**
     * Status string from the last loaded order, forwarded to the goods detail screen; saveData
     * assigns it before any goods row exists, so a tapped row always has it set.
     */
    private String status;
    private String reShopId;
    /**
     * Goods id of the first goods entry, or null when the order has no goods; it is sent with the
     * shop-details button.
     */
    private String regoodsId;
    /**
     * SKU entries of the first goods entry only, shown by the sales/info adapter under its
     * inflated header.
     */
    private List<SkuListBean> list = new ArrayList<>();
    private OrderConsignInfoAdapter infoAdapter;
    /**
     * Action code for the right-hand button, assigned only in states 2, 4 and 8, the states that
     * also show the bottom bar; it stays 0 until one of those states loads.
     */
    private int start;

    @Override
    protected int getLayout() {
        return R.layout.activity_detail_consign_other;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here pairs with the unregister in onDestroy and is needed for onEvaluate to
        // receive ToEvaluateEvent.
        EventBus.getDefault().register(this);

        // Without extras, orderId and orderNo stay null and are still passed to both requests and
        // to the launched screens.
        if (getIntent().getExtras() != null) {
            orderId = getIntent().getExtras().getString("orderId");
            orderNo = getIntent().getExtras().getString("orderNo");
        }
        // init must run before initData, because saveData notifies the adapters that init creates.
        init();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void init() {
        //代销商品列表
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new OrderConsignDetailGoodsAdapter(data);
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(false);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // The position indexes data directly, which is valid because the adapter was built
                // over this same list.
                bundle.putString("goodsId", data.get(position).getGoodsId());
                bundle.putString("status", status);
                ActivityUtils.startActivity(DetailAgtActivity.class, bundle);
            }
        });

        //销售额，物流地址
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(this);
        layoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerViewSales.setLayoutManager(layoutManager1);
        infoAdapter = new OrderConsignInfoAdapter(list);
        recyclerViewSales.setAdapter(infoAdapter);
        recyclerViewSales.setNestedScrollingEnabled(false);
        // The header is inflated with recyclerView only as the layout-params parent (attachToRoot
        // is false) and is then attached to the sales adapter.
        View inflate = LayoutInflater.from(this).inflate(R.layout.item_consign_info, recyclerView, false);
        infoAdapter.addHeaderView(inflate);
        infoAdapter.setHeaderViewAsFlow(true);
    }

    /**
     * Also the reload entry point, called again after closingSale succeeds and on a true
     * ToEvaluateEvent; each call repeats both requests.
     */
    private void initData() {
        loadData();
        //物流信息地址
        getExpressInfo();
    }

    private void loadData() {
        // This dialog is closed by each of the exception, failure and finish callbacks, while the
        // logistics request shows none.
        showProgeressDialog("正在加载,请稍后..,");
        mApiHelper.getAgtOrderDetail(GlobalFun.getUserId(), GlobalFun.getShopId(), orderId, orderNo)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<OrderDetailConsignBean>() {

                    @Override
                    public void onSuccess(OrderDetailConsignBean bean) {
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
     * Runs on the main thread, since the request observes on AndroidSchedulers.mainThread(), so it
     * can touch views and adapters directly.
     */
    private void saveData(OrderDetailConsignBean bean) {
        OrderDetailConsignBean.OrderBean orderBean = bean.getOrderBean();
        status = orderBean.getStatus();
        reShopId = orderBean.getShopid();
        // Takes the first goods entry, or null on an empty or null list, so later reads never
        // index an empty list.
        regoodsId = ListUtil.isEmpty(orderBean.getGoodsList()) ? null : orderBean.getGoodsList().get(0).getGoodsId();

        //商品列表信息
        data.clear();
        if (!ListUtil.isEmpty(orderBean.getGoodsList())) {
            data.addAll(orderBean.getGoodsList());

            //销售额信息
            if (!ListUtil.isEmpty(orderBean.getGoodsList().get(0).getSkuBeans())) {
                list.clear();
                list.addAll(orderBean.getGoodsList().get(0).getSkuBeans());
                infoAdapter.notifyDataSetChanged();

            }
        }
        adapter.notifyDataSetChanged();

        //收货信息
        if (!TextUtils.isEmpty(orderBean.getRecename())) {
            tvReceName.setText(orderBean.getRecename());
        }

        if (!TextUtils.isEmpty(orderBean.getRecephone())) {
            tvPhone.setText(orderBean.getRecephone());
        }

        if (!TextUtils.isEmpty(orderBean.getReceaddr())) {
            tvLocation.setText(orderBean.getReceaddr());
        }
        //店铺信息
        if (!TextUtils.isEmpty(orderBean.getShopname())) {
            tvShopName.setText(orderBean.getShopname());
        }

        if (!TextUtils.isEmpty(orderBean.getShopaddr())) {
            tvShopAddr.setText(orderBean.getShopaddr());
        }

        if (!TextUtils.isEmpty(orderBean.getNickName())) {
            tvNickName.setText(orderBean.getNickName());
        }
        //订单信息
        if (!TextUtils.isEmpty(orderBean.getLeaveMag())) {
            tvLeaveMag.setText(String.format("订单备注: %s", orderBean.getLeaveMag()));
        } else {
            tvLeaveMag.setText(String.format("订单备注: %s", "暂无备注"));
        }

        if (!TextUtils.isEmpty(orderBean.getOrderno())) {
            tvOrderNo.setText(String.format("订单号: %s", orderBean.getOrderno()));
        }

        if (!TextUtils.isEmpty(orderBean.getOrderAdtime())) {
            tvOrderAdTime.setText(String.format("下单时间: %s", orderBean.getOrderAdtime()));
        }

        if (!TextUtils.isEmpty(orderBean.getOrderAdtime())) {
            tvOrderAdTime.setText(String.format("下单时间: %s", orderBean.getOrderAdtime()));
            tvOrderAdTime.setVisibility(View.VISIBLE);
        }

        // Delivery and receipt times are made visible only when present; when absent their
        // visibility stays as the layout defines it.
        if (!TextUtils.isEmpty(orderBean.getDeliveryTime())) {
            tvDeliveryTime.setText(String.format("发货时间: %s", orderBean.getDeliveryTime()));
            tvDeliveryTime.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(orderBean.getTrtime())) {
            tvTrTime.setText(String.format("收货时间: %s", orderBean.getTrtime()));
            tvTrTime.setVisibility(View.VISIBLE);
        }

        //结算信息
        if (!TextUtils.isEmpty(orderBean.getAccount())) {
            tvAccount.setText(String.format("本厂收入：%s", orderBean.getAccount()));
        } else {
            tvAccount.setText(String.format("本厂收入：%s", "0"));
        }

        // Checks both the list and the first entry's settlement time, so an empty goods list
        // simply skips the line.
        if (!ListUtil.isEmpty(orderBean.getGoodsList()) && !TextUtils.isEmpty(orderBean.getGoodsList().get(0).getAcctetime())) {
            tvAccteTime.setText(String.format("结算结束时间：%s", orderBean.getGoodsList().get(0).getAcctetime()));
        }

        //订单状态
        if (!TextUtils.isEmpty(String.valueOf(orderBean.getState()))) {
            // Maps the state code to header text, the bottom bar and panel visibility. For
            // example, state 8 sets start to 8 and labels the right button with the
            // end-consignment string, so a tap asks for confirmation before closingSale runs. A
            // code not listed changes nothing in this block.
            switch (orderBean.getState()) {
                case 4://待评价
                    tvStart.setText("待评价");
                    tvStartDesc.setText("");

                    tvOrderStart.setText("订单状态: 待评价");
                    tvRight.setText(GlobalUtils.getString(R.string.to_evaluate));
                    llBottom.setVisibility(View.VISIBLE);
                    start = 4;

                    tvShopDetails.setVisibility(View.VISIBLE);

                    cvInfo.setVisibility(View.VISIBLE);
                    break;
                case 7://待结算
                    tvStart.setText("待结算");
                    // An empty goods list yields an empty time after the label instead of an index
                    // error.
                    tvStartDesc.setText(String.format("结算结束时间：%s", ListUtil.isEmpty(orderBean.getGoodsList()) ? "" : orderBean.getGoodsList().get(0).getAcctetime()));
                    tvOrderStart.setText("订单状态: 待结算");

                    llBottom.setVisibility(View.GONE);
                    tvShopDetails.setVisibility(View.VISIBLE);

                    cvInfo.setVisibility(View.VISIBLE);

                    break;
                case 8://待处理
                    tvStart.setText("待处理");
                    tvStartDesc.setText("代销零售时间已结束，请尽快处理...");
                    tvOrderStart.setText("订单状态: 待处理");
                    tvRight.setText(GlobalUtils.getString(R.string.end_agt));
                    llBottom.setVisibility(View.VISIBLE);
                    start = 8;

                    tvShopDetails.setVisibility(View.VISIBLE);

                    cvInfo.setVisibility(View.VISIBLE);

                    break;
                case 3://已完成
                    tvStart.setText("订单已完成");
                    tvStartDesc.setText("");

                    tvOrderStart.setText("订单状态: 已完成");
                    llBottom.setVisibility(View.GONE);
                    tvShopDetails.setVisibility(View.VISIBLE);

                    cvInfo.setVisibility(View.VISIBLE);

                    break;
                case 2://待收货
                    tvStart.setText("您已发货");
                    tvStartDesc.setText("等待买家签收...");

                    tvOrderStart.setText("订单状态: 待收货");
                    tvRight.setText(GlobalUtils.getString(R.string.see_logistics));

                    llBottom.setVisibility(View.VISIBLE);
                    start = 2;

                    // In the shipped-awaiting-receipt state the shop-details link and the info
                    // card are hidden, and the right button opens logistics tracking.
                    tvShopDetails.setVisibility(View.GONE);

                    cvInfo.setVisibility(View.GONE);

                    break;
                case 1://待发货
                    tvStart.setText("已通过审核");
                    tvStartDesc.setText("请尽快发货");

                    tvOrderStart.setText("订单状态: 待发货");
                    llBottom.setVisibility(View.GONE);
                    tvShopDetails.setVisibility(View.GONE);

                    cvInfo.setVisibility(View.GONE);

                    break;
                case 9://待审核
                    tvStart.setText("待审核");
                    tvStartDesc.setText(String.format("提交时间：%s", orderBean.getOrderAdtime()));

                    tvOrderStart.setText("订单状态: 待审核");
                    llBottom.setVisibility(View.GONE);
                    tvShopDetails.setVisibility(View.GONE);

                    cvInfo.setVisibility(View.GONE);
                    break;

            }
        }


    }


    /**
     * 获取物流信息
     */
    private void getExpressInfo() {
        // Fetches tracking for the same order. Exceptions, failures and finish are all ignored
        // here, so the address line simply keeps its current text.
        mApiHelper.getExpressInfo(GlobalFun.getUserId(), GlobalFun.getShopId(), orderId, orderNo)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ExpressInfoBean>() {

                    @Override
                    public void onSuccess(ExpressInfoBean beans) {
                        // Guards each level of the reply; only the first trace is shown, and a
                        // null or empty trace list leaves the views unchanged.
                        if (beans.getBean() != null && beans.getBean().getExpress() != null && !ListUtil.isEmpty(beans.getBean().getExpress().getTraces()))
                        {
                            tvToAddress.setText(beans.getBean().getExpress().getTraces().get(0).getAcceptStation());
                            tvAddressTime.setText(beans.getBean().getExpress().getTraces().get(0).getAcceptTime());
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
     * 结束零售
     */
    private void closingSale() {
        // Ends retail for this order. On success it shows a toast and posts
        // UpOrderListDataEvent(true) so subscribers can refresh their order lists. It then reloads
        // this screen, which picks up the new state and shows the loading dialog again.
        showProgeressDialog(GlobalUtils.getString(R.string.load_data));
        mApiHelper.closingSale(GlobalFun.getUserId(), GlobalFun.getShopId(), orderId)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>() {

                    @Override
                    public void onSuccess(BaseBean beans) {
                        ToastUtils.showShort("操作完成");
                        EventBus.getDefault().post(new UpOrderListDataEvent(true));
                        initData();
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
     * Delivered on the main thread, so initData can update views; only events whose flag is true
     * trigger a reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvaluate(ToEvaluateEvent event) {
        if (event.isaBoolean()) {
            initData();
        }
    }
    /**
     * Routes taps to other screens using the ids and fields stored by the last load; reShopId and
     * regoodsId are null if no load has succeeded yet.
     */
    @OnClick({R.id.tv_shop_details, R.id.ll_to_Track, R.id.tv_right,R.id.ll_shop_detail})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The whole shop block opens shop details with the shop and order ids, while the
            // tv_shop_details link below opens retail details and also passes the first goods id.
            case R.id.ll_shop_detail:
                Bundle bundle2 = new Bundle();
                bundle2.putString("reShopId", reShopId);
                bundle2.putString("reId", orderId);
                ActivityUtils.startActivity(ShopDetailsActivity.class, bundle2);
                break;
            case R.id.tv_shop_details:
                Bundle bundle = new Bundle();
                bundle.putString("reShopId", reShopId);
                bundle.putString("regoodsId", regoodsId);
                bundle.putString("reId", orderId);
                ActivityUtils.startActivity(OrderRetailAgtActivity.class, bundle    );
                break;
            case R.id.ll_to_Track://物流轨迹
                Bundle bundle1 = new Bundle();
                bundle1.putString("orderNo", orderNo);
                bundle1.putString("orderId", orderId);
                ActivityUtils.startActivity(OrderTrackingActivity.class, bundle1);
                break;
            // Dispatches on start: 2 opens tracking, 4 opens evaluation, and 8 asks before ending
            // the sale; with start still 0 the tap does nothing.
            case R.id.tv_right://查看物流,去评价,结束代销
                if (start == 2) {
                    Bundle bundles = new Bundle();
                    bundles.putString("orderNo", orderNo);
                    bundles.putString("orderId", orderId);
                    ActivityUtils.startActivity(OrderTrackingActivity.class, bundles);
                } else if (start == 4) {
                    Bundle evaluate = new Bundle();
                    evaluate.putString("orderNo", orderNo);
                    evaluate.putString("orderId", orderId);
                    ActivityUtils.startActivity(ToEvaluateActivity.class, evaluate);
                } else if (start == 8) {
                    //待处理结束零售
                    DialogUtils.createDialog(this, "是否结束代销？", (dialog, which) -> {
                                closingSale();
                                dialog.dismiss();
                            },
                            (dialog, which) -> {
                                dialog.dismiss();
                            }).show();
                }
                break;
        }
    }

    @Override
    protected CharSequence getTitleContent() {
        return "订单详情";
    }
}
