/*
 * Ships one order. initData reads the orderId, orderNo and actType extras, then loadData fetches
 * the order. saveData(OrderInfoBean) shows the order in the list and fills the consignee fields
 * from the customer's receive data. The address row toggles between customer and
 * transfer-warehouse destinations, updating dtype and the q* request fields, while the logistics
 * row opens LogisticsActivity for a carrier result. Sending checks the three consignee fields and
 * the tracking number, calls upDdelivery, posts refresh events on success, and then saveData()
 * navigates according to actType.
 */
package com.lt.zhongshangliancai.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lt.zhongshangliancai.GlobalFun;
import com.lt.zhongshangliancai.R;
import com.lt.zhongshangliancai.adapter.DeliverGoodsAdapter;
import com.lt.zhongshangliancai.base.BaseActivity;
import com.lt.zhongshangliancai.bean.BaseBean;
import com.lt.zhongshangliancai.bean.OrderInfoBean;
import com.lt.zhongshangliancai.bean.event.FinishActEvent;
import com.lt.zhongshangliancai.bean.event.UpOrderListDataEvent;
import com.lt.zhongshangliancai.bean.event.UpShipmentDataEvent;
import com.lt.zhongshangliancai.net.exception.ApiException;
import com.lt.zhongshangliancai.rx.BaseObserver;
import com.lt.zhongshangliancai.ui.order.consign.DetailConsignOtherActivity;
import com.lt.zhongshangliancai.ui.order.tradition.DetailTraditionOtherActivity;
import com.lt.zhongshangliancai.utils.ActivityUtils;
import com.lt.zhongshangliancai.utils.GlobalUtils;
import com.lt.zhongshangliancai.utils.HideKeyBroadUtils;
import com.lt.zhongshangliancai.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DeliverGoodsActivity extends BaseActivity {


    RecyclerView recyclerView;
    TextView tvAddress;
    TextView tvLogisticsType;
    EditText tvName;
    EditText tvPhone;
    EditText tvToAddress;
    TextView tvSendGoods;
    /**
     * The adapter shares this list. It is filled by saveData(OrderInfoBean) with the loaded order,
     * which is added without clearing first.
     */
    private List<OrderInfoBean.OrderBeanBean> data = new ArrayList<>();
    private DeliverGoodsAdapter adapter;
    LinearLayout llAddress;
    LinearLayout llLogisticsType;
    EditText etLogisticsOrder;
    /**
     * Request fields for upDdelivery. dname and dstate come from the LogisticsActivity result and
     * stay null until one arrives. dno is the tracking number, and the q* fields describe the
     * destination. mOrderId is the intent id used to fetch the order, while orderId is the id of
     * the order actually returned.
     */
    private String dname, dstate, dno, qaddr, qtownid, qistid, orderId, mOrderId, orderNo, qname, qphone;
    /**
     * dtype 0 ships to the customer and 1 to the transfer warehouse. fstate is sent as 0 and never
     * changed here. actType decides where saveData() goes after a successful shipment.
     */
    private int dtype, fstate = 0, actType;
    /**
     * True while the transfer-warehouse destination is shown. Each tap on the address row flips
     * it.
     */
    private boolean isTpye;
    private List<String> orderList = new ArrayList<>();
    LinearLayout llMiddlePhone;
    private OrderInfoBean.OrderBeanBean orderBean;

    @Override
    protected int getLayout() {
        return R.layout.activity_deliver_goods;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ADJUST_PAN pans the window so the focused field stays above the keyboard, without
        // resizing the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        init();
        initData();
    }

    @Override
    protected CharSequence getTitleContent() {
        return "发货";
    }

    private void init() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);
        adapter = new DeliverGoodsAdapter(data);
        recyclerView.setAdapter(adapter);
        // Nested scrolling is off, so the list moves with its parent scroll container instead of
        // scrolling on its own.
        recyclerView.setNestedScrollingEnabled(false);
    }


    private void initData() {
        // Without extras, mOrderId stays null and loadData still runs with it.
        if (getIntent().getExtras() != null) {
            mOrderId = getIntent().getExtras().getString("orderId");
            orderNo = getIntent().getExtras().getString("orderNo");
            actType = getIntent().getExtras().getInt("actType");
        }
        loadData();
    }

    /**
     * ====================================网络相关方法================================================
     */
    private void loadData() {
        // The progress dialog is closed from every outcome callback, including onFinish.
        showProgeressDialog("正在加载,请稍后...");
        mApiHelper.getOrderInfo(GlobalFun.getUserId(), GlobalFun.getShopId(), mOrderId).compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<OrderInfoBean>() {
                    @Override
                    public void onSuccess(OrderInfoBean bean) {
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

    private void saveData(OrderInfoBean bean) {
        // Starts in customer mode: dtype 0, and qtownid/qname/qphone/qaddr come from the customer
        // receive fields, while qistid is left as it was. The three fields are made non-focusable.
        // Their text is set only for non-empty values, so an empty value leaves the field blank
        // for the send check to catch.
        orderBean = bean.getOrderBean();
        data.add(orderBean);
        adapter.notifyDataSetChanged();
        orderId = bean.getOrderBean().getId();
        dtype = 0;
        qtownid = orderBean.getRecetownid();
        qname = orderBean.getRecename();
        qphone = orderBean.getRecephone();
        qaddr = orderBean.getReceaddr();
        editFalse(tvName);
        editFalse(tvPhone);
        editFalse(tvToAddress);
        if (!TextUtils.isEmpty(orderBean.getRecename())) {
            tvName.setText(orderBean.getRecename());
        }
        if (!TextUtils.isEmpty(orderBean.getRecephone())) {
            tvPhone.setText(orderBean.getRecephone());
        }
        if (!TextUtils.isEmpty(orderBean.getReceaddr())) {
            tvToAddress.setText(orderBean.getReceaddr());
        }
    }

    private void upLoad() {
        // The tracking number is read and the single-entry order list rebuilt before validation.
        // An empty number stops here with a toast, and no request is sent.
        dno = etLogisticsOrder.getText().toString().trim();
        orderList.clear();
        orderList.add(orderId);
        if (TextUtils.isEmpty(dno)) {
            ToastUtils.showShort("请输入物流单号");
            return;
        }
        // orderList always holds just the one loaded order id. The destination fields reflect
        // whichever mode the address row was last toggled to.
        mApiHelper.upDdelivery(GlobalFun.getUserId(), GlobalFun.getShopId(), orderList, dstate, dname, dno, dtype, fstate, qname, qphone, qaddr, qtownid, qistid)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>() {
                    @Override
                    public void onStart() {
                        // onStart shows the upload dialog before the request goes out.
                        showProgeressDialog("正在上传,请稍后...");
                    }

                    @Override
                    public void onSuccess(BaseBean mBean) {
                        ToastUtils.showShort("发货成功");
                        closeProgressDialog();
                        // Two EventBus events tell other screens to refresh their order and
                        // shipment lists before this screen navigates away.
                        EventBus.getDefault().post(new UpOrderListDataEvent(true));
                        EventBus.getDefault().post(new UpShipmentDataEvent(true));
                        saveData();
                    }

                    @Override
                    public void onExceptions(ApiException e) {
                        // A result of -1 from the server closes this screen. Any other exception
                        // only closes the dialog.
                        if (e.getResult() == -1) {
                            closeProgressDialog();
                            finish();
                        }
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
     * actType 0 posts FinishActEvent("DetailTraditionActivity") and opens
     * DetailTraditionOtherActivity with orderNo. actType 1 does the same for the consign detail
     * screen, passing both orderNo and orderId. actType 3 just finishes. Any other value leaves
     * this screen open.
     */
    private void saveData() {
        Bundle bundle;
        switch (actType) {
            case 0:
                EventBus.getDefault().post(new FinishActEvent("DetailTraditionActivity"));
                bundle = new Bundle();
                bundle.putString("orderNo", orderBean.getOrderno());
                ActivityUtils.startActivity(DetailTraditionOtherActivity.class, bundle);
                finish();
                break;
            case 1:
                EventBus.getDefault().post(new FinishActEvent("DetailConsignActivity"));
                bundle = new Bundle();
                bundle.putString("orderNo", orderBean.getOrderno());
                bundle.putString("orderId", orderBean.getId());
                ActivityUtils.startActivity(DetailConsignOtherActivity.class, bundle);
                finish();
                break;
            case 3:
                finish();
                break;
            default:
                break;
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled. requestCode 100 matches the LogisticsActivity launch in
        // onViewClicked, and the result sets dname and dstate, shows the returned name and
        // switches it to the dark text color.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == 100 && data.getExtras() != null) {
            dname = data.getExtras().getString("dname");
            Log.e("1111", "onActivityResult: " + dname);
            dstate = data.getExtras().getString("dstate");
            String name = data.getExtras().getString("name");
            tvLogisticsType.setText(name);
            tvLogisticsType.setTextColor(GlobalUtils.getColor(R.color.color_font_dark));

        }
    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_logistics_type:
                ActivityUtils.startActivityForResult(this, LogisticsActivity.class, 100);
                break;
            case R.id.ll_address:
                // Toggling is ignored until the order has loaded, since both branches read
                // orderBean.
                if (orderBean == null) {
                    break;
                }
                // Switching back to the customer sets dtype 0, takes the customer's town and
                // clears qistid. Each of qname, qphone and qaddr is replaced only when the
                // customer value is non-empty.
                if (isTpye) {
                    editFalse(tvName);
                    editFalse(tvPhone);
                    editFalse(tvToAddress);
                    tvAddress.setText(GlobalUtils.getString(R.string.client_address));
                    dtype = 0;
                    qtownid = orderBean.getRecetownid();
                    qistid = null;
                    isTpye = false;
                    if (!TextUtils.isEmpty(orderBean.getRecename())) {
                        tvName.setText(orderBean.getRecename());
                        qname = orderBean.getRecename();
                    }
                    if (!TextUtils.isEmpty(orderBean.getRecephone())) {
                        tvPhone.setText(orderBean.getRecephone());
                        qphone = orderBean.getRecephone();
                    }
                    if (!TextUtils.isEmpty(orderBean.getReceaddr())) {
                        tvToAddress.setText(orderBean.getReceaddr());
                        qaddr = orderBean.getReceaddr();
                    }
                } else {
                    // Switching to the warehouse sets dtype 1 and takes the town and ist ids from
                    // the order's d* fields. An empty warehouse value blanks the visible field,
                    // which makes the send checks stop the request.
                    editFalse(tvName);
                    editFalse(tvPhone);
                    editFalse(tvToAddress);
                    tvAddress.setText(GlobalUtils.getString(R.string.transfer_warehouse));
                    dtype = 1;
                    qtownid = orderBean.getDtownid();
                    qistid = orderBean.getDistid();
                    isTpye = true;
                    if (!TextUtils.isEmpty(orderBean.getDname())) {
                        tvName.setText(orderBean.getDname());
                        qname = orderBean.getDname();
                    } else {
                        tvName.setText("");
                    }
                    if (!TextUtils.isEmpty(orderBean.getDphone())) {
                        tvPhone.setText(orderBean.getDphone());
                        qphone = orderBean.getDphone();
                    } else {
                        tvPhone.setText("");
                    }
                    if (!TextUtils.isEmpty(orderBean.getDaddr())) {
                        tvToAddress.setText(orderBean.getDaddr());
                        qaddr = orderBean.getDaddr();
                    } else {
                        tvToAddress.setText("");
                    }
                }
                break;
            case R.id.tv_send_goods:
                // Validation reads the visible field text, not the q* request fields. Each empty
                // field stops the send with its own toast.
                if (tvName.getText().toString().equals("")) {
                    ToastUtils.showShort("收货人姓名为空");
                    return;
                }
                if (tvPhone.getText().toString().equals("")) {
                    ToastUtils.showShort("联系电话为空");
                    return;
                }
                if (tvToAddress.getText().toString().equals("")) {
                    ToastUtils.showShort("收货地址为空");
                    return;
                }
                upLoad();
                break;
            default:
                break;
        }
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Lets HideKeyBroadUtils act on every touch first, then returns the normal dispatch result
        // so views still receive the event.
        HideKeyBroadUtils.hide(this, ev);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Makes the field editable again and moves focus to it.
     */
    private void editTrue(EditText editText) {
        editText.setFocusableInTouchMode(true);
        editText.setFocusable(true);
        editText.requestFocus();
    }

    /**
     * Removes both kinds of focusability so the consignee fields cannot be typed into.
     */
    private void editFalse(EditText editText) {
        editText.setFocusable(false);
        editText.setFocusableInTouchMode(false);
    }
}
