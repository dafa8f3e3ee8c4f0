/*
 * Lets the user set a continue-sale window and per-SKU prices for one consignment item, then
 * submits them. The goods passed in the intent fill the header views and supply the SKU list shown
 * by the adapter. Tapping the start or end row runs a two-step picker: first the date, then hour
 * and minute. The result lands in SaleeTime or AccteTime. Tapping tv_add copies ids, times and
 * each SKU's prices into three request objects and calls continueSellOff, which posts two EventBus
 * events and closes the screen on success.
 */
package com.lt.zhongshangliancai.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.lt.zhongshangliancai.GlobalFun;
import com.lt.zhongshangliancai.R;
import com.lt.zhongshangliancai.adapter.AgtContinueAdapter;
import com.lt.zhongshangliancai.base.BaseActivity;
import com.lt.zhongshangliancai.bean.BaseBean;
import com.lt.zhongshangliancai.bean.GoodsActBean;
import com.lt.zhongshangliancai.bean.GoodsDetailsConsignmentBean;
import com.lt.zhongshangliancai.bean.SellOffGoodsBean;
import com.lt.zhongshangliancai.bean.SellOffSkuBean;
import com.lt.zhongshangliancai.bean.SkuLimitBean;
import com.lt.zhongshangliancai.bean.event.UpAgtDataEvent;
import com.lt.zhongshangliancai.bean.event.UpDataGoodsListEvent;
import com.lt.zhongshangliancai.net.exception.ApiException;
import com.lt.zhongshangliancai.rx.BaseObserver;
import com.lt.zhongshangliancai.utils.GlobalUtils;
import com.lt.zhongshangliancai.utils.TimeUtils;
import com.lt.zhongshangliancai.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import butterknife.BindView;
import butterknife.OnClick;

public class AgtContinueActivity extends BaseActivity {

    @BindView(R.id.iv_goods_img)
    ImageView ivGoodsImg;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_accte_time)
    TextView tvAccteTime;
    @BindView(R.id.tv_sale_time)
    TextView tvSaleeTime;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_agt_ratio)
    TextView tvAgtRatio;
    @BindView(R.id.ll_start_time)
    LinearLayout llStartTime;
    @BindView(R.id.ll_end_time)
    LinearLayout llEndTime;
    @BindView(R.id.tv_add)
    TextView tvAdd;

    private AgtContinueAdapter adapter;
    /**
     * Request payload objects owned by this screen. They are filled on each tv_add tap and reused,
     * so a value set on an earlier tap stays unless a later tap overwrites it.
     */
    private SellOffGoodsBean goodsBean = new SellOffGoodsBean();
    private List<SellOffSkuBean> skuBeans = new ArrayList<>();
    private GoodsActBean goodsAgtBean = new GoodsActBean();
    private List<SkuLimitBean> skuBean = new ArrayList<>();

    /**
     * Goods handed in by the caller. Its SKU list is the same list object given to the adapter,
     * and tv_add reads the prices back from those items at submit time.
     */
    private GoodsDetailsConsignmentBean dataBean;
    /**
     * timeYMD is written by the date step and read by the time step, which joins both into
     * AccteTime or SaleeTime in the form yyyy-MM-dd HH:mm:00.
     */
    private String timeYMD, timeHMS, AccteTime, SaleeTime;
    /**
     * Kept in fields so the listeners built inside each picker's custom layout can dismiss it, and
     * so the time step can also close the date picker.
     */
    private TimePickerView pvDate = null, pvTime = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without extras dataBean stays null, and init() dereferences it, so the caller must pass
        // a GoodsDetailsConsignmentBean under the key "bean".
        if (getIntent().getExtras() != null) {
            dataBean = (GoodsDetailsConsignmentBean) getIntent().getExtras().getSerializable("bean");
        }
        init();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_agt_continue;
    }

    @Override
    protected CharSequence getTitleContent() {
        return "继续代销设置";
    }

    private void init() {
        Glide.with(this).load(dataBean.getGoodsCoverImg()).into(ivGoodsImg);
        tvGoodsName.setText(String.format("商品名称:%s", dataBean.getGoodsName()));
        tvAgtRatio.setText(String.format("线上零售分成比例:%s", dataBean.getAgtratio()));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new AgtContinueAdapter(dataBean.getGoodSkuList());
        recyclerView.setAdapter(adapter);
        setHeaderView();
    }

    private void setHeaderView() {
        // Removing first keeps a repeated call from stacking a second header row above the SKU
        // rows.
        adapter.removeAllHeaderView();
        View inflate = LayoutInflater.from(this).inflate(R.layout.item_rv_agt_continue_hand, recyclerView, false);
        adapter.addHeaderView(inflate);
        adapter.setHeaderViewAsFlow(true);
    }

    // 开始，结束时间选择器
    private void setupTime(String pull) {
        // Step one shows only the year, month and day wheels (see setType below). Its select
        // callback just stores the chosen day as yyyy-MM-dd in timeYMD and updates no view.
        pvDate = new TimePickerBuilder(this, (date, v1) -> timeYMD = TimeUtils.timestampToFormatTime(date.getTime(), "yyyy-MM-dd"))
                .setLayoutRes(R.layout.layout_select_date, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        View llWheel = v.findViewById(R.id.ll_wheel);
                        // An empty listener makes the wheel container clickable, so taps that land
                        // on it are consumed there.
                        llWheel.setOnClickListener(v1 -> {
                        });
                        View ivCancel = v.findViewById(R.id.tv_cancel);
                        ivCancel.setOnClickListener(v1 -> pvDate.dismiss());
                        View tvNextStep = v.findViewById(R.id.tv_next_step);
                        tvNextStep.setOnClickListener(v1 -> {
                            // returnData fires the select callback, so timeYMD is set before the
                            // time step opens. The pull key is passed on unchanged so the time
                            // step knows which field to fill.
                            pvDate.returnData();
                            pvDate.dismiss();
                            setupHMS(pull);
                        });
                    }
                }).setContentTextSize(16)
                .setLineSpacingMultiplier(2.0f)
                .setTextColorOut(GlobalUtils.getColor(R.color.color_font_light))
                .setTextColorCenter(GlobalUtils.getColor(R.color.colorPrimary))
                .setOutSideCancelable(true)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCyclic(false)
                .setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content))
                .build();
        pvDate.show();
    }

    // 开始，结束时间选择器
    private void setupHMS(String pull) {
        // Step two shows only the hour and minute wheels. The callback keeps the first six
        // characters of HH:mm:ss and forces the seconds to zero; for example 14:37:52 becomes
        // "14:37:" + "00", appended to timeYMD after a space.
        pvTime = new TimePickerBuilder(this, (date, v1) -> {
            timeHMS = TimeUtils.timestampToFormatTime(date.getTime(), "HH:mm:ss");
            // The pull key from onViewClicked picks both the target string and its TextView. A key
            // that matches neither branch stores nothing.
            if ("AccteTime".equals(pull)) {
                AccteTime = timeYMD + " " + timeHMS.substring(0, 6) + "00";
                tvAccteTime.setText(AccteTime);
            } else if ("SaleeTime".equals(pull)) {
                SaleeTime = timeYMD + " " + timeHMS.substring(0, 6) + "00";
                tvSaleeTime.setText(SaleeTime);
            }
        }).setLayoutRes(R.layout.layout_select_date, new CustomListener() {
            @Override
            public void customLayout(View v) {
                TextView tvNextStep = v.findViewById(R.id.tv_next_step);
                tvNextStep.setText("确定");
                View llWheel = v.findViewById(R.id.ll_wheel);
                llWheel.setOnClickListener(v1 -> {
                });
                View ivCancel = v.findViewById(R.id.tv_cancel);
                ivCancel.setOnClickListener(v1 -> pvTime.dismiss());
                tvNextStep.setOnClickListener(v1 -> {
                    pvTime.returnData();
                    // Also closes the date step before closing this one. The null check covers the
                    // field never having been assigned.
                    if (pvDate != null) {
                        pvDate.dismiss();
                    }
                    pvTime.dismiss();
                });
            }
        }).setContentTextSize(16)
                .setLineSpacingMultiplier(2.0f)
                .setTextColorOut(GlobalUtils.getColor(R.color.color_font_light))
                .setTextColorCenter(GlobalUtils.getColor(R.color.colorPrimary))
                .setOutSideCancelable(true)
                .setType(new boolean[]{false, false, false, true, true, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCyclic(false)
                .setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content))
                .build();
        pvTime.show();
    }

    private void continueSellOff() {
        // The dialog opened here is closed in onExceptions, onFailed and onFinish; onSuccess
        // finishes the activity instead.
        showProgeressDialog(GlobalUtils.getString(R.string.load_data));
        // Sends the three payload objects built by the tv_add branch. The work runs on the io
        // scheduler, callbacks arrive on the main thread, and the subscription is tied to the
        // activity's lifecycle.
        mApiHelper.continueSellOff(GlobalFun.getUserId(), GlobalFun.getShopId(),
                goodsBean, skuBeans, goodsAgtBean)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean data) {
                        ToastUtils.showShort("设置成功");
                        // Posts both events for any EventBus subscribers, then closes this screen.
                        EventBus.getDefault().post(new UpAgtDataEvent(true));
                        EventBus.getDefault().post(new UpDataGoodsListEvent(true, 5, 0));
                        finish();
                    }

                    @Override
                    public void onExceptions(ApiException e) {
                        closeProgressDialog();
                    }

                    @Override
                    public void onFailed(ApiException ae) {
                        closeProgressDialog();
                    }

                    @Override
                    public void onFinish() {
                        closeProgressDialog();
                    }
                });
    }

    @OnClick({R.id.ll_start_time, R.id.ll_end_time, R.id.tv_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The start row fills SaleeTime and the end row fills AccteTime.
            case R.id.ll_start_time:
                setupTime("SaleeTime");
                break;
            case R.id.ll_end_time:
                setupTime("AccteTime");
                break;
            case R.id.tv_add:
                // Ids are copied only when they are non-empty, so a blank id leaves whatever the
                // payload already held from an earlier tap.
                if (dataBean != null) {
                    if (!TextUtils.isEmpty(dataBean.getGoodsId())) {
                        goodsBean.setGoodsId(dataBean.getGoodsId());
                    }
                    if (!TextUtils.isEmpty(dataBean.getAct().getActId())) {
                        goodsAgtBean.setActId(dataBean.getAct().getActId());
                    }
                }
                // A time the user never confirmed stays null and is skipped, leaving the payload's
                // earlier value in place.
                if (!TextUtils.isEmpty(AccteTime)) {
                    goodsAgtBean.setAccteTime(AccteTime);
                }
                if (!TextUtils.isEmpty(SaleeTime)) {
                    goodsAgtBean.setSaleeTime(SaleeTime);
                }
                // Cleared first so that repeated taps rebuild the list instead of appending
                // duplicates.
                skuBeans.clear();
                for (int i = 0; i < dataBean.getGoodSkuList().size(); i++) {
                    SellOffSkuBean mbean = new SellOffSkuBean();
                    // One SKU with an empty curprice stops the whole submit before any request is
                    // sent. SKUs copied before it stay in skuBeans until the next tap clears them.
                    // For example, with three SKUs where the second is blank, one entry is added,
                    // then the toast shows and nothing is sent.
                    if (TextUtils.isEmpty(dataBean.getGoodSkuList().get(i).getCurprice())) {
                        ToastUtils.showShort("限时抢购价格,不能为空");
                        return;
                    }
                    mbean.setCurprice(dataBean.getGoodSkuList().get(i).getCurprice());
                    mbean.setCostprice(dataBean.getGoodSkuList().get(i).getCostprice());
                    mbean.setGoodSkuId(dataBean.getGoodSkuList().get(i).getGoodSkuId());
                    skuBeans.add(mbean);
                }
                continueSellOff();
                break;
        }
    }
}
