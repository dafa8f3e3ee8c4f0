/*
 * Shows the detail of one shop-settlement order. The screen reads an id and an order number from
 * the launching Intent's extras, requests the sub-order detail for the current user and shop on an
 * IO thread, and renders the result on the main thread. The goods list lives in a field list that
 * the RecyclerView adapter was built on, so saveData fills that list and notifies the adapter
 * instead of creating a new one. init must run before initData, because the response handler
 * writes to the adapter and to the bound views.
 */
package com.lt.zhongshangliancai.ui.order.shop;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lt.zhongshangliancai.GlobalFun;
import com.lt.zhongshangliancai.R;
import com.lt.zhongshangliancai.adapter.DetailRetailShopAdapter;
import com.lt.zhongshangliancai.base.BaseActivity;
import com.lt.zhongshangliancai.bean.GoodsListBean;
import com.lt.zhongshangliancai.bean.SubOrdersDetailBean;
import com.lt.zhongshangliancai.net.exception.ApiException;
import com.lt.zhongshangliancai.rx.BaseObserver;
import com.lt.zhongshangliancai.utils.GlobalUtils;
import com.lt.zhongshangliancai.utils.ListUtil;

import butterknife.BindView;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 店铺详情
 */
public class DetailRetailShopActivity extends BaseActivity {

    private static final String TAG = "DetailRetailShopActivit";
    @BindView(R.id.tv_start)
    TextView tvStart;
    @BindView(R.id.tv_start_desc)
    TextView tvStartDesc;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.tv_shop_addr)
    TextView tvShopAddr;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.tv_leaveMag)
    TextView tvLeaveMag;
    @BindView(R.id.tv_orderNo)
    TextView tvOrderNo;
    @BindView(R.id.tv_ch_type)
    TextView tvChType;
    @BindView(R.id.tv_order_Ad_time)
    TextView tvOrderAdTime;
    @BindView(R.id.tv_pay_time)
    TextView tvPayTime;
    @BindView(R.id.tv_tr_time)
    TextView tvTrTime;
    @BindView(R.id.tv_refundTime)
    TextView tvRefundTime;
    @BindView(R.id.tv_refund)
    TextView tvRefund;
    @BindView(R.id.tv_refund_type)
    TextView tvRefundType;
    @BindView(R.id.tv_orderStart)
    TextView tvOrderStart;
    @BindView(R.id.tv_isshare)
    TextView tvIsshare;
    @BindView(R.id.tv_accountTime)
    TextView tvAccountTime;
    @BindView(R.id.tv_totalprice)
    TextView tvTotalprice;
    /**
     * Sub-order id from the Intent extras. It stays null when the activity starts without extras,
     * and the request is still sent with that null value.
     */
    private String id;
    /**
     * Backing list shared with the adapter. It is only ever appended to, so each successful load
     * adds its goods after any rows already shown.
     */
    private List<GoodsListBean> data = new ArrayList<>();
    private String orderno;
    private DetailRetailShopAdapter adapter;

    @Override
    protected int getLayout() {
        return R.layout.activity_detail_retail_shop;
    }

    @Override
    protected CharSequence getTitleContent() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter is created here, before the request starts, so the success callback finds it
        // already set.
        init();
        initData();
    }

    private void init() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        adapter = new DetailRetailShopAdapter(data);
        recyclerView.setAdapter(adapter);
        // Turns off the list's own nested scrolling, so it does not run a separate scroll against
        // a scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
    }

    private void initData() {
        if (getIntent().getExtras() != null) {
            id = getIntent().getExtras().getString("id");
            orderno = getIntent().getExtras().getString("orderno");
        }
        loadData();
    }

    /**
     * 加载数据
     */
    private void loadData() {
        // Only onExceptions, onFailed and onFinish close this dialog; onSuccess does not close it
        // itself.
        showProgeressDialog(GlobalUtils.getString(R.string.load_data));
        // bindToLifecycle ends the subscription at the matching lifecycle event of the activity.
        // The request runs on the IO scheduler and results arrive on the main thread, where the
        // views may be touched.
        mApiHelper.getSubOrdersDetail(GlobalFun.getUserId(), GlobalFun.getShopId(), id, orderno)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<SubOrdersDetailBean>() {
                    @Override
                    public void onSuccess(SubOrdersDetailBean subOrdersBean) {
                        saveData(subOrdersBean);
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
     * 显示订单详情
     */
    private void saveData(SubOrdersDetailBean bean) {
        // All text below is read from this order object, and the goods list comes from the same
        // object.
        SubOrdersDetailBean.OrderBean orderBean = bean.getOrderBean();

        // When ListUtil reports the goods list as empty, nothing is appended and the adapter is
        // not notified.
        if (!ListUtil.isEmpty(bean.getOrderBean().getGoodsList())) {
            data.addAll(bean.getOrderBean().getGoodsList());
            adapter.notifyDataSetChanged();
        }


        // The status label and the order-status label get fixed text, and the status description
        // is hidden, whatever state the order is in.
        tvStart.setText("店铺结算");
        tvStartDesc.setVisibility(View.GONE);
        tvOrderStart.setText("店铺结算");
        tvOrderStart.setVisibility(View.VISIBLE);

        // Each optional field below is written only when non-empty. Otherwise its view keeps the
        // text and visibility the layout gives it.
        if (!TextUtils.isEmpty(orderBean.getShopname())) {
            tvShopName.setText(orderBean.getShopname());
        }

        if (!TextUtils.isEmpty(orderBean.getShopaddr())) {
            tvShopAddr.setText(orderBean.getShopaddr());
        }

        // Unlike the other fields, an empty remark still writes the label, using a placeholder in
        // place of the remark.
        if (!TextUtils.isEmpty(orderBean.getLeaveMag())) {
            tvLeaveMag.setText(String.format("订单备注: %s", orderBean.getLeaveMag()));
        } else {
            tvLeaveMag.setText(String.format("订单备注: %s", "暂无备注"));
        }

        if (!TextUtils.isEmpty(orderBean.getOrderno())) {
            tvOrderNo.setText(String.format("订单号: %s", orderBean.getOrderno()));
        }

        // Payment code 2 selects the wx_pay string, 3 the zfb_pay string, and any other value the
        // no_pay string. For example, a code of 0 shows the no_pay text.
        if (!TextUtils.isEmpty(String.valueOf(orderBean.getChtype()))) {
            if (orderBean.getChtype() == 2) {
                tvChType.setText(String.format("支付方式: %s", GlobalUtils.getString(R.string.wx_pay)));
            } else if (orderBean.getChtype() == 3) {
                tvChType.setText(String.format("支付方式: %s", GlobalUtils.getString(R.string.zfb_pay)));
            } else {
                tvChType.setText(String.format("支付方式: %s", GlobalUtils.getString(R.string.no_pay)));
            }

            tvChType.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(orderBean.getOrderAdtime())) {
            tvOrderAdTime.setText(String.format("下单时间: %s", orderBean.getOrderAdtime()));
            tvOrderAdTime.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(orderBean.getPaytime())) {
            tvPayTime.setText(String.format("支付时间: %s", orderBean.getPaytime()));
            tvPayTime.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(orderBean.getTotalprice())) {
            // The price is shown as returned, prefixed with the yuan sign. No number formatting is
            // applied, so 12.5 shows as ¥12.5.
            tvTotalprice.setText(String.format("¥%s", orderBean.getTotalprice()));
            tvTotalprice.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(orderBean.getAccount())) {
            tvAccount.setText(String.format("本厂收入: ¥%s", orderBean.getAccount()));
            tvAccount.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(orderBean.getAccountTime())) {
            tvAccountTime.setText(String.format("分账时间: %s", orderBean.getAccountTime()));
            tvAccountTime.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(String.valueOf(orderBean.getIsshare()))) {

            // An isshare of 0 shows the not-yet-split status; any other value, such as 1, shows
            // the split status.
            if (orderBean.getIsshare() == 0){
                tvIsshare.setText("分账状态：未分账");
            }else {
                tvIsshare.setText("分账状态：已分账");
            }

            tvIsshare.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(orderBean.getAccountTime())) {
            tvAccountTime.setText(String.format("分账时间: %s", orderBean.getAccountTime()));
            tvAccountTime.setVisibility(View.VISIBLE);
        }

    }
}
