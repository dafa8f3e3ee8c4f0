/*
 * Shows the details of one retail shop for a consignment record. It displays shop info, up to two
 * evaluations, the shop's consignment orders, and the first goods item with its consignment,
 * settlement and end times. The shop and record ids come from the intent extras, and one request
 * fetches everything; saveData then fills the views and the lists behind the two adapters.
 * saveData also stores the phone number, the licence images, the shop id from the response and the
 * first goods id. The click handler later passes these to the dialer, the photo viewer, the
 * evaluation list and the order list.
 */
package com.lt.zhongshangliancai.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lt.zhongshangliancai.GlobalFun;
import com.lt.zhongshangliancai.R;
import com.lt.zhongshangliancai.adapter.ShopDetailsAgtAdapter;
import com.lt.zhongshangliancai.adapter.ShopEvaluateAdapter;
import com.lt.zhongshangliancai.base.BaseActivity;
import com.lt.zhongshangliancai.bean.AppGoodsMangerBean;
import com.lt.zhongshangliancai.bean.RetailSalesBean;
import com.lt.zhongshangliancai.net.exception.ApiException;
import com.lt.zhongshangliancai.rx.BaseObserver;
import com.lt.zhongshangliancai.ui.order.retail.OrderRetailAgtActivity;
import com.lt.zhongshangliancai.ui.photoview.PhotosActivity;
import com.lt.zhongshangliancai.utils.ActivityUtils;
import com.lt.zhongshangliancai.utils.ListUtil;
import com.lt.zhongshangliancai.utils.OptionsUtils;
import com.lt.zhongshangliancai.utils.SizeUtils;
import com.lt.zhongshangliancai.view.LinearItemDecoration;

import butterknife.BindView;
import butterknife.OnClick;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ShopDetailsActivity extends BaseActivity {


    @BindView(R.id.iv_shop_img)
    ImageView ivShopImg;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.tv_shop_location)
    TextView tvShopLocation;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_zi_zhi)
    TextView tvZiZhi;
    @BindView(R.id.tv_evaluate)
    TextView tvEvaluate;
    @BindView(R.id.tv_agt_retail_order)
    TextView tvAgtRetailOrder;
    @BindView(R.id.recycler_evaluate)
    RecyclerView recyclerEvaluate;
    @BindView(R.id.recycler_agt)
    RecyclerView recyclerAgt;
    @BindView(R.id.iv_goods_img)
    ImageView ivGoodsImg;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_agt_num)
    TextView tvAgtNum;
    @BindView(R.id.tv_clearing_num)
    TextView tvClearingNum;
    @BindView(R.id.tv_royalty_rate)
    TextView tvRoyaltyRate;
    @BindView(R.id.tv_end_time_agt)
    TextView tvEndTimeAgt;
    @BindView(R.id.tv_end_time_retail)
    TextView tvEndTimeRetail;
    @BindView(R.id.tv_end_time_clearing)
    TextView tvEndTimeClearing;
    /**
     * Licence image urls from the response, handed to PhotosActivity; addAll appends, so they are
     * added once per saveData call.
     */
    private ArrayList<String> images = new ArrayList<>();

    /**
     * Comes from the extras for the request, then is replaced by the shop id in the response.
     */
    private String reShopId;
    private String reId;
    /**
     * Id of the first goods item in the response; it stays null when the goods list is empty and
     * is still passed on in that case.
     */
    private String regoodsId;


    private ShopEvaluateAdapter adapter;
    /**
     * Backing list of the evaluation adapter; it holds at most the first two evaluations.
     */
    private List<AppGoodsMangerBean> data = new ArrayList<>();

    private ShopDetailsAgtAdapter agtAdapter;
    /**
     * Backing list of agtAdapter, holding the consignment orders from the response.
     */
    private List<RetailSalesBean.BeansOrder> list = new ArrayList<>();

    private String phone;

    @Override
    protected int getLayout() {
        return R.layout.activity_shop_details;
    }

    @Override
    protected CharSequence getTitleContent() {
        return "店铺详情";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getExtras() != null) {
            reShopId = getIntent().getExtras().getString("reShopId");
            reId = getIntent().getExtras().getString("reId");
        }

        // The adapters are created before the request starts, so saveData can fill their lists and
        // notify them.
        init();
        initData();
    }

    private void init() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerEvaluate.setLayoutManager(manager);
        recyclerEvaluate.addItemDecoration(new LinearItemDecoration(SizeUtils.dp2px(7), true));
        recyclerEvaluate.setNestedScrollingEnabled(false);
        adapter = new ShopEvaluateAdapter(data);
        recyclerEvaluate.setAdapter(adapter);

        LinearLayoutManager LinearLayoutManager = new LinearLayoutManager(this);
        LinearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerAgt.setLayoutManager(LinearLayoutManager);
        recyclerAgt.setNestedScrollingEnabled(false);
        agtAdapter = new ShopDetailsAgtAdapter(list);
        recyclerAgt.setAdapter(agtAdapter);
    }

    /**
     * Sends one request for the shop's sales detail while a progress dialog shows. onSuccess only
     * hands off to saveData, and the dialog is closed by onFinish, onExceptions and onFailed.
     */
    private void initData() {
        showProgeressDialog("正在查询,请稍后...");
        mApiHelper.getRetailSales(GlobalFun.getUserId(), GlobalFun.getShopId(), reShopId, reId)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<RetailSalesBean>() {
                    @Override
                    public void onSuccess(RetailSalesBean retailSalesBean) {
                        saveData(retailSalesBean);
                    }

                    @Override
                    public void onExceptions(ApiException e) {
                        // On error or failure nothing else is shown, and the page keeps its layout
                        // defaults.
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
     * 展示店铺、评价、代销订单和商品信息
     */
    private void saveData(RetailSalesBean saveData) {

        // The response's bean, shop bean and act bean are read directly, so this expects all three
        // to be present.
        if (!ListUtil.isEmpty(saveData.getBean().getGoodsList())) {
            regoodsId = saveData.getBean().getGoodsList().get(0).getGoodsId();
        }
        // From here on, clicks pass the server's shop id rather than the one from the extras.
        reShopId = saveData.getShopBean().getShopId();
        phone = saveData.getShopBean().getShopPhone();
        //店铺资质集合
        images.addAll(saveData.getShopBean().getLicenses());

        RetailSalesBean.ShopBean shopBean = saveData.getShopBean();

        RetailSalesBean.Bean bean = saveData.getBean();


        List<AppGoodsMangerBean> evaluateData1 = new ArrayList<>();
        // Copies at most two evaluations: i takes 0 and 1, and each is added only when the list is
        // longer than i, so 1 evaluation gives one row and 5 give two.
        for (int i = 0; i < 2; i++) {
            if (saveData.getAppGoodsManger().size() > i) {
                evaluateData1.add(saveData.getAppGoodsManger().get(i));
            }
        }
        data.addAll(evaluateData1);
        adapter.notifyDataSetChanged();

        // All orders are shown, with no cap.
        list.addAll(saveData.getBeansOrder());
        agtAdapter.notifyDataSetChanged();


        Glide.with(this).load(shopBean.getBigLogoUrl()).apply(OptionsUtils.circleCrop()).into(ivShopImg);
        // Each text is set only when it is non-empty, so missing fields keep the layout's default
        // text.
        if (!TextUtils.isEmpty(shopBean.getShopName())) {
            tvShopName.setText(shopBean.getShopName());
        }
        if (!TextUtils.isEmpty(shopBean.getDetailAddr())) {
            tvShopLocation.setText(shopBean.getDetailAddr());
        }

        // Only the first goods item is shown; any further items are not displayed.
        if (!ListUtil.isEmpty(bean.getGoodsList())) {

            List<RetailSalesBean.Bean.GoodsListBean> goodsList = bean.getGoodsList();

            Glide.with(this).load(goodsList.get(0).getGoodsimg()).into(ivGoodsImg);
            if (!TextUtils.isEmpty(goodsList.get(0).getGoodsname())) {
                tvGoodsName.setText(goodsList.get(0).getGoodsname());
            }
            if (!TextUtils.isEmpty(goodsList.get(0).getNum())) {
                tvAgtNum.setText(String.format("代销量：%s", goodsList.get(0).getNum()));
            }
            if (!TextUtils.isEmpty(goodsList.get(0).getSales())) {
                tvClearingNum.setText(String.format("结算量：%s", goodsList.get(0).getSales()));
            }
            if (!TextUtils.isEmpty(goodsList.get(0).getAgtratio())) {
                tvRoyaltyRate.setText(String.format("线上零售分成比例：%s", goodsList.get(0).getAgtratio()));
            }
        }
        RetailSalesBean.Bean.ActBean actBean = bean.getActBean();

        // The three end times follow the same rule: each is shown only when non-empty.
        if (!TextUtils.isEmpty(actBean.getEndTtime())) {
            tvEndTimeAgt.setText(String.format("代销结束时间：%s", actBean.getEndTtime()));
        }
        if (!TextUtils.isEmpty(actBean.getSaleeTime())) {
            tvEndTimeRetail.setText(String.format("零售结束时间：%s",actBean.getSaleeTime()));
        }
        if (!TextUtils.isEmpty(actBean.getAccteTime())) {
            tvEndTimeClearing.setText(String.format("结算结束时间：%s", actBean.getAccteTime()));
        }

    }

    /**
     * Opens the dialer with the number filled in; ACTION_DIAL does not place the call itself, and
     * the flag starts the dialer in its own task.
     */
    private void call(String type) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + type));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }


    @OnClick({R.id.tv_phone, R.id.tv_zi_zhi, R.id.tv_evaluate, R.id.tv_agt_retail_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_phone:
                //拨打电话
                call(phone);
                break;
            case R.id.tv_zi_zhi:
                Bundle b = new Bundle();
                // The photo screen receives the licence urls under the key "images".
                b.putStringArrayList("images", images);
                ActivityUtils.startActivity(PhotosActivity.class, b);
                break;
            case R.id.tv_evaluate:
                Bundle bundle = new Bundle();
                // The evaluation screen receives the shop and goods ids under the keys "reshopId"
                // and "regoodsId".
                bundle.putString("reshopId", reShopId);
                bundle.putString("regoodsId", regoodsId);
                ActivityUtils.startActivity(ShopEvaluateActivity.class, bundle);
                break;
            case R.id.tv_agt_retail_order:
                Bundle b1 = new Bundle();
                // The order screen receives all three ids; here the shop key is "reShopId".
                b1.putString("reShopId", reShopId);
                b1.putString("regoodsId", regoodsId);
                b1.putString("reId", reId);
                ActivityUtils.startActivity(OrderRetailAgtActivity.class, b1);
                break;
            default:
                break;
        }
    }
}
