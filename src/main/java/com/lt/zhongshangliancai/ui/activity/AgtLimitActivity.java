/*
 * Lets the user set a limited-time sale window and a limit price per SKU for one consignment item,
 * then submits them. The intent's goods fill the header views and give their SKU list to the
 * adapter. The start and end rows each open a date picker followed by an hour-and-minute picker,
 * which writes startTime or endTime and its TextView. Tapping tv_add turns each SKU's limit price
 * into a SkuLimitBean and calls actSettings. On success, actSettings posts two EventBus events and
 * finishes the activity.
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
import com.lt.zhongshangliancai.adapter.AgtLimitAdapter;
import com.lt.zhongshangliancai.base.BaseActivity;
import com.lt.zhongshangliancai.bean.BaseBean;
import com.lt.zhongshangliancai.bean.GoodsDetailsConsignmentBean;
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

public class AgtLimitActivity extends BaseActivity {

    @BindView(R.id.iv_goods_img)
    ImageView ivGoodsImg;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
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

    private AgtLimitAdapter adapter;
    /**
     * Supplied by the caller; its SKU list is shared with the adapter, and the submit step reads
     * each item's limit price from it.
     */
    private GoodsDetailsConsignmentBean dataBean;
    /**
     * startTime and endTime stay null until the matching picker pair has been confirmed. timeYMD
     * carries the date from the first step to the second.
     */
    private String timeYMD, timeHMS, startTime, endTime;
    /**
     * Rebuilt from dataBean's SKU list on every tv_add tap and sent as the per-SKU payload.
     */
    private List<SkuLimitBean> skuBean = new ArrayList<>();
    private TimePickerView pvDate = null, pvTime = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init() dereferences dataBean with no check, so the launching intent has to carry the
        // goods under "bean".
        if (getIntent().getExtras() != null) {
            dataBean = (GoodsDetailsConsignmentBean) getIntent().getExtras().getSerializable("bean");
        }
        init();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_agt_limit;
    }

    @Override
    protected CharSequence getTitleContent() {
        return "限时抢购活动设置";
    }

    private void init() {
        Glide.with(this).load(dataBean.getGoodsCoverImg()).into(ivGoodsImg);
        tvGoodsName.setText(String.format("商品名称:%s", dataBean.getGoodsName()));
        tvAgtRatio.setText(String.format("线上零售分成比例:%s", dataBean.getAgtratio()));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new AgtLimitAdapter(dataBean.getGoodSkuList());
        recyclerView.setAdapter(adapter);
        setHeaderView();
    }

    private void setHeaderView() {
        // Clearing first means a second call replaces the header rather than adding another.
        adapter.removeAllHeaderView();
        View inflate = LayoutInflater.from(this).inflate(R.layout.item_rv_agt_limit_hand, recyclerView, false);
        adapter.addHeaderView(inflate);
        adapter.setHeaderViewAsFlow(true);
    }

    // 开始，结束时间选择器
    private void setupTime(String pull) {
        // Date-only step: year, month and day wheels. Its callback records the chosen day in
        // timeYMD as yyyy-MM-dd.
        pvDate = new TimePickerBuilder(this, (date, v1) ->
                timeYMD = TimeUtils.timestampToFormatTime(date.getTime(), "yyyy-MM-dd"))
                .setLayoutRes(R.layout.layout_select_date, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        View llWheel = v.findViewById(R.id.ll_wheel);
                        // The empty listener makes the wheel area clickable, so taps on it are
                        // consumed by that view.
                        llWheel.setOnClickListener(v1 -> {
                        });
                        View ivCancel = v.findViewById(R.id.tv_cancel);
                        ivCancel.setOnClickListener(v1 -> pvDate.dismiss());
                        View tvNextStep = v.findViewById(R.id.tv_next_step);
                        tvNextStep.setOnClickListener(v1 -> {
                            // returnData runs the callback above before this picker closes. Only
                            // after that does the hour-and-minute step open with the same pull
                            // key.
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
        // Hour-and-minute step. The callback cuts HH:mm:ss to its first six characters and appends
        // "00"; for example a pick of 09:05:41 yields timeYMD + " 09:05:00".
        pvTime = new TimePickerBuilder(this, (date, v1) -> {
            timeHMS = TimeUtils.timestampToFormatTime(date.getTime(), "HH:mm:ss");
            // "start" and "end" come from onViewClicked. Any other key leaves both times
            // untouched.
            if ("start".equals(pull)) {
                startTime = timeYMD + " " + timeHMS.substring(0, 6) + "00";
                tvStartTime.setText(startTime);
            } else if ("end".equals(pull)) {
                endTime = timeYMD + " " + timeHMS.substring(0, 6) + "00";
                tvEndTime.setText(endTime);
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
                    // Closes the date step too before closing this picker; the check guards
                    // against pvDate never having been assigned.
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

    private void actSettings() {
        // The progress dialog is closed in onExceptions, onFailed and onFinish; onSuccess ends the
        // screen with finish().
        showProgeressDialog(GlobalUtils.getString(R.string.load_data));
        // Passes startTime and endTime as they were picked, so either is null if its picker pair
        // was never confirmed. The request runs on the io scheduler, results come back on the main
        // thread, and the subscription follows the activity's lifecycle.
        mApiHelper.actSettings(GlobalFun.getUserId(), GlobalFun.getShopId(),
                dataBean.getGoodsId(), startTime, endTime, skuBean)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean data) {
                        ToastUtils.showShort("设置成功");
                        // Notifies EventBus subscribers of both event types, then closes the
                        // activity.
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
            // The start row writes startTime and the end row writes endTime.
            case R.id.ll_start_time:
                setupTime("start");
                break;
            case R.id.ll_end_time:
                setupTime("end");
                break;
            case R.id.tv_add:
                // Emptied first so each tap builds the payload fresh instead of appending to the
                // last one.
                skuBean.clear();
                for (int i = 0; i < dataBean.getGoodSkuList().size(); i++) {
                    SkuLimitBean mbean = new SkuLimitBean();
                    // The first SKU with an empty limit price aborts the submit with a toast, and
                    // no request is sent. Entries already added remain until the next tap clears
                    // the list.
                    if (TextUtils.isEmpty(dataBean.getGoodSkuList().get(i).getLimitprice())) {
                        ToastUtils.showShort("限时抢购价格,不能为空");
                        return;
                    }
                    mbean.setLimitprice(dataBean.getGoodSkuList().get(i).getLimitprice());
                    mbean.setGoodSkuId(dataBean.getGoodSkuList().get(i).getGoodSkuId());
                    skuBean.add(mbean);
                }
                actSettings();
                break;
        }
    }
}
