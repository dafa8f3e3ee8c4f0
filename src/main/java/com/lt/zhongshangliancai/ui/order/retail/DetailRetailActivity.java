/*
 * Shows the details of one retail order and lets the shop answer a buyer's refund request.
 * onCreate reads orderId and orderNo from the launching intent, init sets up the goods list, and
 * loadData fetches the order on an IO thread and hands it to saveData on the main thread. saveData
 * fills the goods list and text rows, then uses the order state, comment state and refund state to
 * pick the header text and which cards show. The refund buttons open dialogs that call updRefund,
 * which reloads the order on success. For unpaid orders, refreshTime runs a countdown that reloads
 * the order when it ends.
 */
package com.lt.zhongshangliancai.ui.order.retail;

import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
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
import com.lt.zhongshangliancai.bean.GoodsListBean;
import com.lt.zhongshangliancai.bean.OrderDetailRetailBean;
import com.lt.zhongshangliancai.bean.event.UpOrderListDataEvent;
import com.lt.zhongshangliancai.net.exception.ApiException;
import com.lt.zhongshangliancai.rx.BaseObserver;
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
 * @desc: 零售订单详情
 */
public class DetailRetailActivity extends BaseActivity {

    /**
     * 订单id
     */
    private String orderId;

    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.tv_shop_addr)
    TextView tvShopAddr;
    @BindView(R.id.tv_nick_name)
    TextView tvNickName;
    @BindView(R.id.tv_phone_num)
    TextView tvPhoneNum;
    @BindView(R.id.tv_shopping_money)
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
    @BindView(R.id.tv_refund_time)
    TextView tvRefundTime;
    @BindView(R.id.tv_tr_time)
    TextView tvTrTime;
    @BindView(R.id.tv_refund)
    TextView tvRefund;
    @BindView(R.id.tv_account_time)
    TextView tvAccountTime;
    /**
     * Container for the payment countdown. saveData shows it only for state 0, and refreshTime
     * hides it again when a time string is missing.
     */
    @BindView(R.id.ll_countdown_view)
    LinearLayout llCountdownView;
    @BindView(R.id.countdownView)
    CountdownView countdownView;
    @BindView(R.id.recycler)
    RecyclerView recycler;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * The adapter is built on the data list itself, so saveData refills that same list in place
     * and then notifies the adapter instead of replacing the list.
     */
    private OrderRetailGoodsAdapter adapter;
    private List<GoodsListBean> data = new ArrayList<>();

    /**
     * 订单号
     */
    private String orderNo;

    @BindView(R.id.tv_start)
    TextView tvStart;
    @BindView(R.id.tv_start_desc)
    TextView tvStartDesc;

    @BindView(R.id.cv_info)
    CardView cvInfo;
    @BindView(R.id.tv_order_start)
    TextView tvOrderStart;

    /**
     * Card holding the reject and agree buttons. Only the state 2 branch with rfState "0" makes it
     * visible.
     */
    @BindView(R.id.cv_button)
    CardView cvButton;
    @BindView(R.id.bt_lift)
    TextView btLift;
    @BindView(R.id.bt_right)
    TextView btRight;

    /**
     * Refund reason card. Only reason() shows it, and nothing here hides it again.
     */
    @BindView(R.id.cv_reason)
    CardView cvReason;
    @BindView(R.id.tv_reason)
    TextView tvReason;
    @BindView(R.id.tv_advice)
    TextView tvAdvice;

    @BindView(R.id.tv_accounts)
    TextView tvAccounts;
    @BindView(R.id.tv_account)
    TextView tvAccount;

    @BindView(R.id.tv_isshare)
    TextView tvIsshare;
    @BindView(R.id.tv_refund_type)
    TextView tvRefundType;

    @Override
    protected int getLayout() {
        return R.layout.activity_detail_retail;
    }

    @Override
    protected CharSequence getTitleContent() {
        return "订单详情";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without extras, orderId and orderNo stay null and are passed to the request unchanged.
        if (getIntent().getExtras() != null) {
            orderId = getIntent().getExtras().getString("orderId");
            orderNo = getIntent().getExtras().getString("orderNo");
        }
        // init must run first, because the response handler calls adapter.notifyDataSetChanged and
        // the adapter is created in init.
        init();
        initData();
    }

    private void init() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new OrderRetailGoodsAdapter(data, 1);
        recyclerView.setAdapter(adapter);
        // With nested scrolling off, the goods list does not take part in nested scroll gestures
        // itself.
        recyclerView.setNestedScrollingEnabled(false);
    }

    private void initData() {
        loadData();
    }

    private void loadData() {
        // The dialog is closed in onExceptions, onFailed and onFinish. onSuccess does not close it
        // itself.
        showProgeressDialog("正在加载,请稍后..,");
        // bindToLifecycle ties the subscription to the activity lifecycle, and the two scheduler
        // calls put the network work on an IO thread and the view updates on the main thread.
        mApiHelper.getSellOffOrderDetail(GlobalFun.getUserId(), GlobalFun.getShopId(), orderId, orderNo).compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<OrderDetailRetailBean>() {
                    @Override
                    public void onSuccess(OrderDetailRetailBean detailRetailBean) {
                        saveData(detailRetailBean);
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

    private void saveData(OrderDetailRetailBean detailRetailBean) {
        OrderDetailRetailBean.OrderBean orderBean = detailRetailBean.getOrderBean();
        // Clearing first means a reload replaces the goods rather than adding to them. An empty
        // goods list leaves the list empty.
        data.clear();
        if (!ListUtil.isEmpty(orderBean.getGoodsList())) data.addAll(orderBean.getGoodsList());

        adapter.notifyDataSetChanged();

        // When a value is empty, the row keeps whatever text it already had, so a reload never
        // blanks these four rows.
        if (!TextUtils.isEmpty(orderBean.getShopname())) tvShopName.setText(orderBean.getShopname());
        if (!TextUtils.isEmpty(orderBean.getShopaddr())) tvShopAddr.setText(orderBean.getShopaddr());
        if (!TextUtils.isEmpty(orderBean.getNickName())) tvNickName.setText(orderBean.getNickName());
        if (!TextUtils.isEmpty(orderBean.getPhoneNum())) tvPhoneNum.setText(orderBean.getPhoneNum());
        if (!TextUtils.isEmpty(orderBean.getLeaveMag()))
            tvLeaveMag.setText(String.format("订单备注: %s", orderBean.getLeaveMag()));
        else tvLeaveMag.setText(String.format("订单备注: %s", "暂无备注"));
        // Each chtype gets one label: 2 picks R.string.wx_pay, 3 picks R.string.zfb_pay, and any
        // other value picks R.string.no_pay.
        if (!TextUtils.isEmpty(orderBean.getOrderno())) tvOrderNo.setText(String.format("订单号: %s", orderBean.getOrderno()));
        if (!TextUtils.isEmpty(String.valueOf(orderBean.getChtype()))) {
            if (orderBean.getChtype() == 2)
                tvChType.setText(String.format("支付方式: %s", GlobalUtils.getString(R.string.wx_pay)));
            else if (orderBean.getChtype() == 3)
                tvChType.setText(String.format("支付方式: %s", GlobalUtils.getString(R.string.zfb_pay)));
            else tvChType.setText(String.format("支付方式: %s", GlobalUtils.getString(R.string.no_pay)));
            tvChType.setVisibility(View.VISIBLE);
        }
        // The time and refund rows below are only ever switched to visible, never hidden. A row
        // shown by an earlier load stays visible after loadData runs again.
        if (!TextUtils.isEmpty(orderBean.getOrderAdtime())) {
            tvOrderAdTime.setText(String.format("下单时间: %s", orderBean.getOrderAdtime()));
            tvOrderAdTime.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(orderBean.getPaytime())) {
            tvPayTime.setText(String.format("支付时间: %s", orderBean.getPaytime()));
            tvPayTime.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(orderBean.getTrtime())) {
            tvTrTime.setText(String.format("取货时间: %s", orderBean.getTrtime()));
            tvTrTime.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(orderBean.getRefundTime())) {
            tvRefundTime.setText(String.format("退款时间: %s", orderBean.getRefundTime()));
            tvRefundTime.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(orderBean.getRefund())) {
            tvRefund.setText(String.format("退款金额: ¥%s", orderBean.getRefund()));
            tvRefund.setVisibility(View.VISIBLE);
            // The refund type row is revealed together with the refund amount, but its text is not
            // set here.
            tvRefundType.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(orderBean.getAccountTime())) {
            tvAccountTime.setVisibility(View.VISIBLE);
            tvAccountTime.setText(String.format("分账时间: %s", orderBean.getAccountTime()));
        }

        // When there is no account value, the income line shows ¥0 instead of staying blank.
        if (!TextUtils.isEmpty(orderBean.getAccount()))
            tvAccounts.setText(String.format("本厂收入: ¥%s", orderBean.getAccount()));
        else
            tvAccounts.setText(String.format("本厂收入：¥%s", "0"));

        // The total price and account amount go through GlobalUtils.getPrice for display. Empty
        // values leave the earlier text in place.
        if (!TextUtils.isEmpty(orderBean.getTotalprice()))
            tvTotalPrice.setText(GlobalUtils.getPrice(orderBean.getTotalprice()));
        if (!TextUtils.isEmpty(orderBean.getAccount()))
            tvAccount.setText(GlobalUtils.getPrice(orderBean.getAccount()));

        //已退款
        if (orderBean.getState() == 4) {
            tvStart.setText("已退款");
            tvStartDesc.setText("");
            tvOrderStart.setText("订单状态: 已退款");
            cvInfo.setVisibility(View.GONE);
            cvButton.setVisibility(View.GONE);
        } else if (orderBean.getState() == 3) {//已完成
            // A cmtstate other than "0" or "1", or an empty one, leaves the header untouched for a
            // completed order.
            if (!TextUtils.isEmpty(orderBean.getCmtstate()) && orderBean.getCmtstate().equals("0")) {//待评价
                tvStart.setText("待评价");
                tvStartDesc.setText("等待买家评价...");
                tvOrderStart.setText("订单状态: 待评价");
                cvInfo.setVisibility(View.VISIBLE);
                cvButton.setVisibility(View.GONE);
            } else if ("1".equals(orderBean.getCmtstate())) {//已评价 订单完成
                tvStart.setText("订单已完成");
                tvStartDesc.setText("");
                tvOrderStart.setText("订单状态: 已完成");
                cvInfo.setVisibility(View.VISIBLE);
                cvButton.setVisibility(View.GONE);
            }
        } else if (orderBean.getState() == 2) {//待提货
            tvStart.setText("买家已付款");
            tvStartDesc.setText("等待买家到店取货");
            tvOrderStart.setText("订单状态: 待取货");
            cvButton.setVisibility(View.GONE);
            cvInfo.setVisibility(View.GONE);
            // With an empty rfState, the plain "buyer paid, waiting for pickup" header set above
            // stays. rfState "2" keeps that header too and only adds the reason card.
            if (!TextUtils.isEmpty(orderBean.getRfState())) {
                if (orderBean.getRfState().equals("0")) {//买家申请了退款
                    tvStart.setText("买家申请了退款");
                    tvStartDesc.setText("请处理...");
                    tvOrderStart.setText("订单状态: 申请退款");
                    cvButton.setVisibility(View.VISIBLE);
                    cvInfo.setVisibility(View.GONE);
                    reason(orderBean);
                } else if (orderBean.getRfState().equals("1")) {//1退款成功 2退款失败
                    tvStart.setText("退款成功");
                    tvStartDesc.setText("货款已原路返还");
                    tvOrderStart.setText("订单状态: 已退款");
                    cvInfo.setVisibility(View.GONE);
                    cvButton.setVisibility(View.GONE);
                } else if (orderBean.getRfState().equals("2")) {
                    reason(orderBean);
                }
            }

        } else if (orderBean.getState() == 0) {//待付款
            tvStart.setText("等待买家付款");
            tvStartDesc.setVisibility(View.GONE);
            llCountdownView.setVisibility(View.VISIBLE);
            tvOrderStart.setText("订单状态: 待付款");
            // The order's creation time is passed as the first argument of refreshTime, so the
            // countdown's first phase runs until that moment.
            refreshTime(orderBean.getOrderAdtime(), orderBean.getEndTime());
            cvInfo.setVisibility(View.GONE);
            cvButton.setVisibility(View.GONE);
        }
    }

    /**
     * The card appears only when a refund reason exists. The rejection note and the refund images
     * are added only inside that case.
     */
    private void reason(OrderDetailRetailBean.OrderBean orderBean) {
        if (!TextUtils.isEmpty(orderBean.getReason())) {
            cvReason.setVisibility(View.VISIBLE);
            tvReason.setText(String.format("退款原因:%s", orderBean.getReason()));

            if (!TextUtils.isEmpty(orderBean.getAdvice())) {
                tvAdvice.setVisibility(View.VISIBLE);
                tvAdvice.setText(String.format("拒绝退款原因:%s", orderBean.getAdvice()));
            }

            reasonAdapter(orderBean.getRefimgList());
        }
    }

    /**
     * Created on the first call to reasonAdapter and reused afterwards. The grid spacing
     * decoration is therefore added only once, so repeated reloads do not stack extra spacing.
     */
    private ImgAdapter imgAdapter;

    private void reasonAdapter(List<String> list) {
        if (imgAdapter == null) {
            imgAdapter = new ImgAdapter(list);
            // Three columns, matching the three-span GridLayoutManager set below, with 8dp gaps
            // converted to pixels.
            recycler.addItemDecoration(new GridItemDecoration(3, DisplayUtil.dip2px(this, 8), false));
        } else {
            imgAdapter.setNewData(list);
        }
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        recycler.setLayoutManager(manager);
        recycler.setAdapter(imgAdapter);

        // The image list is copied when the adapter is set up, and the click handler uses that
        // copy. Any image click opens PhotosActivity with the whole list under "images"; the
        // clicked position is not passed.
        final ArrayList<String> arrayList = new ArrayList<>();
        arrayList.addAll(list);

        imgAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putStringArrayList("images", arrayList);
                ActivityUtils.startActivity(PhotosActivity.class, bundle);
            }
        });
    }


    /**
     * Runs the countdown in two phases. If the start time is still ahead, it counts down to the
     * start in the normal color and then calls itself again. Once the start has passed, it counts
     * down to endTime in color_e9 and reloads the order when time runs out. Example: at 10:00,
     * with a start of 10:05 and an end of 10:30, it first counts 5 minutes, then 25 minutes, then
     * calls loadData.
     */
    private void refreshTime(String paytime, String endTime) {
        // When either time is missing, no countdown runs and its whole container is hidden.
        if (TextUtils.isEmpty(paytime) || TextUtils.isEmpty(endTime)) {
            llCountdownView.setVisibility(View.GONE);
            countdownView.setVisibility(View.GONE);
        } else {
            try {
                long startTimeStemp = TimeUtil.string2Millis(paytime);
                long endTimeStemp = TimeUtil.string2Millis(endTime);
                // A negative difference means the start time has already passed, which moves on to
                // the second phase.
                if (startTimeStemp - System.currentTimeMillis() < 0) {
                    DynamicConfig dynamicConfig = new DynamicConfig.Builder()
                            .setSuffixTextColor(GlobalUtils.getColor(R.color.color_e9))
                            .setTimeTextColor(GlobalUtils.getColor(R.color.color_e9))
                            .build();
                    countdownView.dynamicShow(dynamicConfig);
                    countdownView.start(endTimeStemp - System.currentTimeMillis());
                    countdownView.setOnCountdownEndListener(cv -> {
                        // The order is reloaded at the end so saveData can show the order's new
                        // state.
                        countdownView.setVisibility(View.GONE);
                        loadData();
                    });
                } else {
                    DynamicConfig dynamicConfig = new DynamicConfig.Builder()
                            .setSuffixTextColor(GlobalUtils.getColor(R.color.color_font_normal))
                            .setTimeTextColor(GlobalUtils.getColor(R.color.color_font_normal))
                            .build();
                    countdownView.dynamicShow(dynamicConfig);
                    countdownView.start(startTimeStemp - System.currentTimeMillis());
                    countdownView.setOnCountdownEndListener(cv -> {
                        // Calling itself again once the start arrives re-checks the times and
                        // lands in the second phase, this time counting to endTime.
                        refreshTime(paytime, endTime);
                    });

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends the shop's answer to a refund request. The click handler passes 1 to agree with remark
     * "0", or 2 to reject with the text typed in the dialog.
     */
    private void updRefund(int refund, String remark) {
        showProgeressDialog(GlobalUtils.getString(R.string.load_data));
        mApiHelper.updRefund(GlobalFun.getUserId(), GlobalFun.getShopId(), orderId, refund, remark).compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        ToastUtils.showShort("操作成功");
                        // The posted event asks other screens listening for UpOrderListDataEvent
                        // to refresh their order lists. The detail is then reloaded so the header
                        // and buttons match the new refund state.
                        EventBus.getDefault().post(new UpOrderListDataEvent(true));//刷新列表数据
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

    @OnClick({R.id.bt_lift, R.id.bt_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_lift://拒绝退款
                // The typed rejection text from the refund dialog is sent as the remark.
                DialogUtils.createRefundDialog(this, (content) -> {
                    updRefund(2, content);
                }).show();
                break;
            case R.id.bt_right://同意退款
                // The positive button sends the agreement and closes the dialog. The negative
                // button only closes it.
                DialogUtils.createDialog(this, "确定要同意退款吗？", (dialog, which) -> {
                    updRefund(1, "0");
                    dialog.dismiss();
                }, (dialog, which) -> dialog.dismiss()).show();
                break;

        }
    }
}
