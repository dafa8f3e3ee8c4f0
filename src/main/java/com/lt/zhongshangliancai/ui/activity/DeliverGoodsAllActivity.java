/*
 * Ships a batch of orders in one step. The order ID list and a town ID arrive in the launching
 * intent's extras. loadData fetches delivery details for them, and saveData fills the order list
 * and the recipient fields. Picking a logistics company through LogisticsActivity (request 100)
 * sets dname and dstate. The tv_right click checks the tracking number and submits everything
 * through upDdelivery, then posts UpShipmentDataEvent and closes. The recipient fields are null
 * until saveData has run, and the logistics fields are null until a company is picked; upLoad
 * sends whatever they hold at that moment.
 */
package com.lt.zhongshangliancai.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lt.zhongshangliancai.GlobalFun;
import com.lt.zhongshangliancai.R;
import com.lt.zhongshangliancai.adapter.DeliverGoodsAllAdapter;
import com.lt.zhongshangliancai.base.BaseActivity;
import com.lt.zhongshangliancai.bean.BaseBean;
import com.lt.zhongshangliancai.bean.OrderDeliveryBean;
import com.lt.zhongshangliancai.bean.event.UpShipmentDataEvent;
import com.lt.zhongshangliancai.net.exception.ApiException;
import com.lt.zhongshangliancai.rx.BaseObserver;
import com.lt.zhongshangliancai.ui.order.consign.DetailConsignActivity;
import com.lt.zhongshangliancai.ui.order.tradition.DetailTraditionActivity;
import com.lt.zhongshangliancai.utils.ActivityUtils;
import com.lt.zhongshangliancai.utils.DisplayUtil;
import com.lt.zhongshangliancai.utils.GlobalUtils;
import com.lt.zhongshangliancai.utils.HideKeyBroadUtils;
import com.lt.zhongshangliancai.utils.ToastUtils;
import com.lt.zhongshangliancai.view.RecycleViewDivider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DeliverGoodsAllActivity extends BaseActivity {


    EditText etLogisticsOrder;
    TextView tvLogisticsType;
    LinearLayout llLogisticsType;
    LinearLayout llAddress;
    TextView tvAddress;
    RecyclerView recyclerView;
    TextView tvLeft;
    TextView tvRight;
    LinearLayout llBottom;
    TextView tvNumber;
    TextView tvName;
    TextView tvPhone;
    TextView tvToAddress;

    /**
     * dname and dstate are set only by the request-100 result in onActivityResult.
     */
    private String dname;
    private String dno;
    private int dtype;
    private int fstate = 1;
    private String qname;
    private String qphone;
    /**
     * These recipient values are copied in saveData only when the server value is non-empty, so a
     * blank value leaves the previous one, which is null on first load.
     */
    private String qaddr;
    private String dstate;
    private String qtownid;
    private String qistid;
    private String townId;
    /**
     * Replaced by the intent extra in initData; that same list is sent to both server calls and
     * forwarded to the inventory screen.
     */
    private ArrayList<String> orderIdList = new ArrayList<>();
    private List<OrderDeliveryBean.OrderBeansBean> data = new ArrayList<>();
    private DeliverGoodsAllAdapter adapter;

    @Override
    protected CharSequence getTitleContent() {
        return "一键发货";
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_deliver_goods_all;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Panning rather than resizing keeps the focused tracking-number field visible above the
        // keyboard.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // init must run before initData, because saveData calls adapter.notifyDataSetChanged on
        // the adapter that init creates.
        init();
        initData();
    }

    private void init() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new RecycleViewDivider(this
                , DividerItemDecoration.VERTICAL
                , DisplayUtil.dip2px(GlobalFun.getContext(), 5f)
                , GlobalUtils.getColor(R.color.wall)));
        // The adapter holds this same data list, so saveData clears and refills it in place and
        // then notifies, rather than handing over a new list.
        adapter = new DeliverGoodsAllAdapter(data);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // Order type 3 opens the consign detail screen with only orderNo; every other type
                // opens the tradition detail screen with both the id and orderNo.
                if (data.get(position).getOrderType() == 3) {
                    bundle.putString("orderNo", data.get(position).getOrderno());
                    ActivityUtils.startActivity(DetailConsignActivity.class, bundle);
                } else {
                    bundle.putString("orderId", data.get(position).getId());
                    bundle.putString("orderNo", data.get(position).getOrderno());
                    ActivityUtils.startActivity(DetailTraditionActivity.class, bundle);
                }
            }
        });

    }


    private void initData() {
        if (getIntent().getExtras() != null) {
            townId = getIntent().getExtras().getString("townId");
            orderIdList = ((ArrayList<String>) getIntent().getExtras().getSerializable("orderIdList"));
        }
        loadData();
    }

    private void loadData() {
        // The dialog is shown before subscribing, and each callback below closes it.
        showProgeressDialog("正在加载,请稍后...");
        mApiHelper.getOrderDelivery(GlobalFun.getUserId(), GlobalFun.getShopId(), orderIdList, townId)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<OrderDeliveryBean>() {
                    @Override
                    public void onSuccess(OrderDeliveryBean bean) {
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

    private void saveData(OrderDeliveryBean bean) {
        // Shows the order count in brackets; for example, 4 returned orders display as "(4)".
        tvNumber.setText(String.format("(%s)", bean.getOrderBeans().size())); //订单数量
        data.clear();
        data.addAll(bean.getOrderBeans());
        adapter.notifyDataSetChanged();

        //收货地址信息
        dtype = 1;
        // Town and district IDs are copied unconditionally, even when empty, unlike the name,
        // phone and address below.
        qtownid = bean.getDtownid();
        qistid = bean.getDistid();
        if (!TextUtils.isEmpty(bean.getDaddr())) {
            tvToAddress.setText(bean.getDaddr());
            qaddr = bean.getDaddr();
        }
        if (!TextUtils.isEmpty(bean.getDname())) {
            tvName.setText(bean.getDname());
            qname = bean.getDname();
        }
        if (!TextUtils.isEmpty(bean.getDphone())) {
            tvPhone.setText(bean.getDphone());
            qphone = bean.getDphone();
        }
    }


    private void upLoad() {
        // Trimming makes input of only spaces count as empty, so nothing is sent.
        dno = etLogisticsOrder.getText().toString().trim();
        if (TextUtils.isEmpty(dno)) {
            ToastUtils.showShort("请输入物流单号");
            return;
        }

        // Recipient values come from saveData and logistics values from onActivityResult; the two
        // literal 1 arguments are sent as they are.
        mApiHelper.upDdelivery(GlobalFun.getUserId(), GlobalFun.getShopId(), orderIdList,
                dstate, dname, dno, 1, 1, qname, qphone, qaddr, qtownid, qistid)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>() {
                    @Override
                    public void onStart() {
                        // Unlike loadData, this request shows its dialog from onStart.
                        showProgeressDialog("正在上传,请稍后...");
                    }

                    @Override
                    public void onSuccess(BaseBean bean) {
                        closeProgressDialog();
                        ToastUtils.showShort("发货成功");

                        //通知刷新发货数据
                        EventBus.getDefault().post(new UpShipmentDataEvent(true));

                        // The refresh event is posted before finishing, so listening screens
                        // update as this one closes.
                        finish();
                    }

                    @Override
                    public void onExceptions(ApiException e) {
                        // A result of -1 closes the dialog and leaves the screen; any other error
                        // only closes the dialog, so the user stays on the form.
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled pick keeps the earlier logistics choice and label.
        if (resultCode != RESULT_OK) {
            return;
        }

        // 100 matches the request code used for ll_logistics_type in onViewClicked.
        if (requestCode == 100) {
            if (data.getExtras() != null) {
                dname = data.getExtras().getString("dname");
                dstate = data.getExtras().getString("dstate");
                String name = data.getExtras().getString("name");
                tvLogisticsType.setText(name);
                // Switching the text to the dark colour marks that a company has been chosen.
                tvLogisticsType.setTextColor(GlobalUtils.getColor(R.color.color_font_dark));
            }
        }

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch first passes to HideKeyBroadUtils.hide; super still dispatches it, so views
        // keep receiving touches.
        HideKeyBroadUtils.hide(this, ev);
        return super.dispatchTouchEvent(ev);
    }

    public void onViewClicked(View view) {
        // Clicks from view IDs not listed here are ignored.
        switch (view.getId()) {
            case R.id.tv_left: {
                Bundle bundle = new Bundle();
                bundle.putSerializable("orderIdList", orderIdList);
                ActivityUtils.startActivity(GoodsInventoryActivity.class, bundle);
                break;
            }
            case R.id.tv_right: {
                upLoad();
                break;
            }
            case R.id.ll_logistics_type: {
                ActivityUtils.startActivityForResult(this, LogisticsActivity.class, 100);
                break;
            }
        }
    }
}
