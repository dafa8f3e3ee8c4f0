/*
 * Shows the delivery tracking for one order: the order number and id come from the launching
 * intent, one request fetches the shipment, and the response fills in the waybill number, the
 * carrier name and the list of trace entries. Carrier codes from the response are turned into
 * display names through a fixed lookup map filled before the request is sent. The trace list gets
 * its adapter only once the response is in.
 */
package com.lt.zhongshangliancai.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import com.lt.zhongshangliancai.GlobalFun;
import com.lt.zhongshangliancai.R;
import com.lt.zhongshangliancai.adapter.OrderTrackingAdapter;
import com.lt.zhongshangliancai.base.BaseActivity;
import com.lt.zhongshangliancai.bean.ExpressInfoBean;
import com.lt.zhongshangliancai.net.exception.ApiException;
import com.lt.zhongshangliancai.rx.BaseObserver;

import butterknife.BindView;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description: 订单追踪
 */
public class OrderTrackingActivity extends BaseActivity {

    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private String orderNo;
    private String orderId;
    /**
     * Trace entries of the shipment; the adapter shows them in the order the response gives.
     */
    private List<ExpressInfoBean.BeanBean.ExpressBean.TracesBean> data = new ArrayList<>();
    private OrderTrackingAdapter adapter;
    /**
     * Lookup from carrier code to display name, filled in initData before loadData runs, so
     * saveData can read it.
     */
    private Map<String, String> map = new HashMap<>();

    @Override
    protected int getLayout() {
        return R.layout.activity_order_tracking;
    }

    @Override
    protected CharSequence getTitleContent() {
        return "订单跟踪";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        initData();
    }

    private void init() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The list does not take part in nested scrolling with its parent, so scrolling is handled
        // by the enclosing layout.
        recyclerView.setNestedScrollingEnabled(false);
    }

    private void initData() {
        map.clear();
        map.put("YZPY","邮政快递包裹");
        map.put("EMS","EMS");
        map.put("HHTT","天天快递");
        map.put("JD","京东快递");
        map.put("UC","优速快递");
        map.put("DBL","德邦快递");
        map.put("ZJS","宅急送");
        map.put("TNT","TNT快递");
        map.put("UPS","UPS");
        map.put("DHL","DHL");
        map.put("FEDEX","FEDEX联邦(国内件）");
        map.put("FEDEX_GJ","FEDEX联邦(国际件）");
        map.put("0","厂家自配送");
        // Without extras, orderNo and orderId stay null and are sent as null in the request.
        if(getIntent().getExtras()!=null){
            orderNo = getIntent().getExtras().getString("orderNo");
            orderId = getIntent().getExtras().getString("orderId");
        }
        loadData();
    }

    private void loadData() {
        // Fetches the shipment for the current user and shop; failures and exceptions leave the
        // screen unchanged, with no message.
        mApiHelper.getExpressInfo(GlobalFun.getUserId(), GlobalFun.getShopId(), orderId, orderNo)
                .compose(this.<ExpressInfoBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ExpressInfoBean>() {
                    @Override
                    public void onSuccess(ExpressInfoBean bean) {
                        saveData(bean);
                    }
                    @Override
                    public void onExceptions(ApiException throwable) {
                    }
                    @Override
                    public void onFailed(ApiException throwable) {
                    }
                    @Override
                    public void onFinish() {
                    }
                });
    }

    private void saveData(ExpressInfoBean bean) {
        // The shipment sits two levels down in the response; nothing is shown when it is null.
        ExpressInfoBean.BeanBean.ExpressBean logData = bean.getBean().getExpress();
        if(logData!=null){
            if(!TextUtils.isEmpty(logData.getLogisticCode())){
                tvOrderNo.setText(String.format("运单号：%s",logData.getLogisticCode()));
            }
            if(!TextUtils.isEmpty(logData.getShipperCode())) {
                String code = logData.getShipperCode();
                // Known codes show their name, others the raw code, for example "EMS" shows "EMS"
                // and an unlisted "XYZ" shows "XYZ".
                tvName.setText(String.format("物流公司：%s",map.containsKey(code) ? map.get(code) : code));
            }
            if(logData.getTraces() != null){
                // Traces are appended to the list, and a new adapter is set on the list view,
                // which has had none until now.
                data.addAll(logData.getTraces());
                adapter = new OrderTrackingAdapter(data);
                recyclerView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            }
        }


    }
}
