/*
 * Shows the detail screen for a consignment goods item. onCreate reads goodsId and status from the
 * intent extras and then loads the details from the API. saveData spreads the result over the
 * title, sales area, dates, banner, description image, SKU list, countdown and bottom buttons. The
 * status extra, together with the server's agtState and limitState, decides which bottom bar is
 * shown and which of its buttons respond. Taps open follow-up screens carrying the loaded bean or
 * goods id, or delete the goods. The screen reloads on pull-to-refresh and when an UpAgtDataEvent
 * with its load flag set arrives over EventBus.
 */
package com.lt.zhongshangliancai.ui.detail;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.iwgang.countdownview.CountdownView;
import cn.iwgang.countdownview.DynamicConfig;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.lt.zhongshangliancai.GlobalFun;
import com.lt.zhongshangliancai.R;
import com.lt.zhongshangliancai.base.BaseActivity;
import com.lt.zhongshangliancai.bean.BaseBean;
import com.lt.zhongshangliancai.bean.GoodsActBean;
import com.lt.zhongshangliancai.bean.GoodsDetailsConsignmentBean;
import com.lt.zhongshangliancai.bean.SelectLocationBean;
import com.lt.zhongshangliancai.bean.SellOffGoodsBean;
import com.lt.zhongshangliancai.bean.SellOffSkuBean;
import com.lt.zhongshangliancai.bean.SkuBean;
import com.lt.zhongshangliancai.bean.event.UpAgtDataEvent;
import com.lt.zhongshangliancai.bean.event.UpDataGoodsListEvent;
import com.lt.zhongshangliancai.net.exception.ApiException;
import com.lt.zhongshangliancai.rx.BaseObserver;
import com.lt.zhongshangliancai.ui.activity.AgtContinueActivity;
import com.lt.zhongshangliancai.ui.activity.AgtLimitActivity;
import com.lt.zhongshangliancai.ui.detail.adapter.AgtAdapter;
import com.lt.zhongshangliancai.ui.order.consign.other.AgtGoodsListActivity;
import com.lt.zhongshangliancai.ui.upload.UploadGoodsAgtActivity;
import com.lt.zhongshangliancai.utils.ActivityUtils;
import com.lt.zhongshangliancai.utils.GlobalUtils;
import com.lt.zhongshangliancai.utils.TimeUtil;
import com.lt.zhongshangliancai.utils.ToastUtils;
import com.lt.zhongshangliancai.view.CenteredImageSpan;
import com.lt.zhongshangliancai.view.DrawableTextView;
import com.lt.zhongshangliancai.view.GlideImageLoader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Detail screen for one consignment goods item; its state is rebuilt from scratch by saveData
 * after every successful load.
 */
public class DetailAgtActivity extends BaseActivity {


    //bottom
    @BindView(R.id.tv_three_lift)
    DrawableTextView tvThreeLift;
    /**
     * Middle button of the three-button bar; it opens the new limited-time activity screen and is
     * enabled only in agtState 0 or during a limited-time activity.
     */
    @BindView(R.id.tv_three_on)
    TextView tvThreeOn;
    /**
     * Right button of the three-button bar; it opens the continue-activity screen and is made
     * clickable only when agtState is 2.
     */
    @BindView(R.id.tv_three_right)
    TextView tvThreeRight;
    @BindView(R.id.ll_three)
    LinearLayout llThree;
    @BindView(R.id.tv_two_left)
    TextView tvTwoLeft;
    @BindView(R.id.tv_two_right)
    TextView tvTwoRight;
    @BindView(R.id.ll_two)
    LinearLayout llTwo;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.ic_back_sb)
    ImageView icBackSb;

    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.fl_benner)
    FrameLayout flBenner;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_goods_salesArea)
    TextView tvGoodsSalesArea;
    @BindView(R.id.tv_agt_ratio)
    TextView tvAgtRatio;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_sale_time)
    TextView tvSaleTime;
    @BindView(R.id.tv_accte_time)
    TextView tvAccteTime;
    @BindView(R.id.ll_agt_content)
    LinearLayout llAgtContent;
    @BindView(R.id.recyclerView_sku)
    RecyclerView recyclerViewSku;
    @BindView(R.id.imageView)
    SubsamplingScaleImageView imageView;
    @BindView(R.id.fl_image_view)
    FrameLayout flImageView;
    @BindView(R.id.fl_sales_area)
    FrameLayout flSalesArea;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.ll_agt_limit)
    LinearLayout llAgtLimit;
    @BindView(R.id.countdownView)
    CountdownView countdownView;
    @BindView(R.id.time_dec)
    TextView timeDec;
    @BindView(R.id.view_agt_limit_line)
    View viewAgtLimitLine;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.fl_bottom_tip)
    FrameLayout flBottomTip;


    /**
     * Recreated on every load, so the header view has to be added again after each one.
     */
    private AgtAdapter skuAdapter;//sku
    /**
     * SKU rows shown in the list; cleared and refilled in saveData so that a reload does not
     * duplicate rows.
     */
    private List<SkuBean> data = new ArrayList<>();//sku数据

    /**
     * Server consignment state read in saveData; setBottom maps 0, 1 and 2 to button colours and
     * clickability, and the continue button checks it again on tap.
     */
    private int agtState;//代销状态
    /**
     * Comes from the intent first and is then replaced by the id the server returns; it is used
     * for deletion and passed as "regoodsId" to the store list.
     */
    private String goodsId;//商品id
    /**
     * Intent extra that is never reassigned; "0" picks the three-button bar, "1" the single
     * view-stores button, and null or empty the delete/reapply pair.
     */
    private String status;//状态
    private int state; //商品状态

    /**
     * Null until the first load succeeds; it is passed whole as "bean" to the activity, continue
     * and upload screens.
     */
    private GoodsDetailsConsignmentBean dataBean;//数据源
    /**
     * Limited-time activity copies built in saveData from the loaded goods id and SKU prices.
     */
    private SellOffGoodsBean goodsBean = new SellOffGoodsBean();//限时活动数据源
    private List<SellOffSkuBean> skuBeans = new ArrayList<>();//限时活动sku数据源
    private GoodsActBean goodsAgtBean = new GoodsActBean();//商品活动信息
    /**
     * Sales areas rebuilt in setContentData from the server's id-to-name map.
     */
    private ArrayList<SelectLocationBean> address = new ArrayList<>();//销售地区


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before the first load so that an UpAgtDataEvent posted by a child screen is
        // not missed; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        // Without extras, goodsId stays null and status stays null, which selects the
        // goods-management bottom bar.
        if (getIntent().getExtras() != null) {
            goodsId = getIntent().getExtras().getString("goodsId");
            status = getIntent().getExtras().getString("status");
        }
        // Views are set up before initData, because the load callbacks write into them.
        initView();
        initData();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_detail_agt;
    }

    @Override
    protected CharSequence getTitleContent() {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initView() {
        // Returning true consumes every touch, so the description image cannot be zoomed or panned
        // and stays a fixed picture.
        imageView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        tabLayout.addTab(tabLayout.newTab().setText("商品详情"));
        tabLayout.addTab(tabLayout.newTab().setText("商品参数"));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tabview) {
                // Tab 0 shows the five detail sections and any other tab hides them; views outside
                // these five stay as they are.
                if (tabview.getPosition() == 0) {
                    flBenner.setVisibility(View.VISIBLE);
                    llAgtContent.setVisibility(View.VISIBLE);
                    flSalesArea.setVisibility(View.VISIBLE);
                    flImageView.setVisibility(View.VISIBLE);
                    flBottomTip.setVisibility(View.VISIBLE);
                } else {
                    flBenner.setVisibility(View.GONE);
                    llAgtContent.setVisibility(View.GONE);
                    flSalesArea.setVisibility(View.GONE);
                    flImageView.setVisibility(View.GONE);
                    flBottomTip.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tabview) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tabview) {

            }
        });

        //加载recyclerview
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerViewSku.setLayoutManager(layoutManager);
        // Nested scrolling is turned off so the SKU list scrolls with the surrounding page instead
        // of by itself.
        recyclerViewSku.setNestedScrollingEnabled(false);

        //刷新控件
        refresh.setEnableLoadMore(false);
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The pull indicator is closed at once; loadData's progress dialog shows the
                // loading instead.
                refresh.finishRefresh();
                loadData();
            }
        });
    }

    private void initData() {
        loadData();
    }

    /**
     * Each of the three observer end paths closes the progress dialog, so it cannot stay open
     * whichever way the call ends; bindToLifecycle ties the request to the activity's lifecycle.
     */
    private void loadData() {
        showProgeressDialog(GlobalUtils.getString(R.string.load_data));

        mApiHelper.consignmentGoodsDetails(GlobalFun.getShopId(), goodsId)
                .compose(this.<GoodsDetailsConsignmentBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<GoodsDetailsConsignmentBean>() {
                    @Override
                    public void onExceptions(ApiException e) {
                        closeProgressDialog();
                    }

                    @Override
                    public void onSuccess(GoodsDetailsConsignmentBean bean) {
                        // Success hands off to saveData, which fills the whole screen; onFinish
                        // then closes the dialog.
                        saveData(bean);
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
     * 删除商品
     */
    private void delGoods() {
        // Deletes by user id and current goodsId; on success it tells goods list screens to
        // refresh and closes this screen.
        showProgeressDialog("正在删除，请稍后...");
        mApiHelper.delGood(GlobalFun.getUserId(),goodsId).compose(this.<BaseBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>() {
                    @Override
                    public void onExceptions(ApiException e) {
                        closeProgressDialog();
                    }

                    @Override
                    public void onSuccess(BaseBean bean) {
                        ToastUtils.showShort("删除成功");
                        // Broadcasts a list refresh before finishing, so a list screen listening
                        // for it can update while this one closes.
                        EventBus.getDefault().post(new UpDataGoodsListEvent(true, 5, 0));
                        finish();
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
     * saveData expects getAct() and getGoodSkuList() to be non-null; it clears the lists first,
     * then fills fields, the adapter, content, banner and image, and finally the bottom bar.
     */
    private void saveData(GoodsDetailsConsignmentBean dataBean) {
        skuBeans.clear();
        data.clear();
        state = dataBean.getState();
        agtState = dataBean.getAgtState();
        // Stored before setContentData runs, which reads the sales area from this field rather
        // than from its parameter.
        this.dataBean = dataBean;
        goodsId = dataBean.getGoodsId();
        goodsBean.setGoodsId(goodsId);
        // Each server SKU is copied into a limited-time SKU holding only cost price, current price
        // and SKU id.
        for (int i = 0; i < dataBean.getGoodSkuList().size(); i++) {
            SellOffSkuBean skuBean = new SellOffSkuBean();
            skuBean.setCostprice(dataBean.getGoodSkuList().get(i).getCostprice());
            skuBean.setCurprice(dataBean.getGoodSkuList().get(i).getCurprice());
            skuBean.setGoodSkuId(dataBean.getGoodSkuList().get(i).getGoodSkuId());
            skuBeans.add(skuBean);
        }
        goodsAgtBean.setActId(dataBean.getAct().getActId());
        goodsAgtBean.setAccteTime(dataBean.getAct().getAccteTime());
        goodsAgtBean.setSaleeTime(dataBean.getAct().getSaleeTime());
        data.addAll(dataBean.getGoodSkuList());
        // The adapter gets the activity's limitState, and setHeaderView needs this new adapter to
        // exist already.
        skuAdapter = new AgtAdapter(data, dataBean.getAct().getLimitState());
        recyclerViewSku.setAdapter(skuAdapter);
        setContentData(dataBean);
        setHeaderView();
        setBenner(dataBean.getGoodsImg());
        setDesc(dataBean.getGoodsDesc());
        // An empty or missing status means the screen was opened from goods management; a status
        // other than "0" or "1" leaves the bottom bar as it was.
        if (!TextUtils.isEmpty(status)) {
            if (status.equals("0")) {
                llThree.setVisibility(View.VISIBLE);
                llTwo.setVisibility(View.GONE);
                setBottom();
            } else if (status.equals("1")) {//其他代销商铺
                llThree.setVisibility(View.GONE);
                llTwo.setVisibility(View.VISIBLE);
                tvTwoLeft.setVisibility(View.GONE);
                tvTwoRight.setVisibility(View.VISIBLE);
                tvTwoRight.setText("查看代销店铺");
            }
        } else {//商品管理详情
            int state = this.state;
            tvTwoLeft.setText("删除商品");
            tvTwoRight.setText("重新申请");
            llThree.setVisibility(View.GONE);
            llTwo.setVisibility(View.VISIBLE);
        }
        // A running limited-time activity overrides the bar chosen above: the three-button bar is
        // forced on, with the middle button highlighted and the right one greyed and unclickable.
        if (dataBean.getAct().getLimitState() == 1) {//限时活动
            llAgtLimit.setVisibility(View.VISIBLE);
            viewAgtLimitLine.setVisibility(View.VISIBLE);
            refreshTime(dataBean.getAct().getLimitStartTime(), dataBean.getAct().getLimitEndTime());
            //底部设置
            llThree.setVisibility(View.VISIBLE);
            llTwo.setVisibility(View.GONE);
            tvThreeOn.setBackgroundColor(GlobalUtils.getColor(R.color.color_e9));
            tvThreeRight.setBackgroundColor(GlobalUtils.getColor(R.color.color_font_normal));
            tvThreeRight.setClickable(false);
        } else {
            llAgtLimit.setVisibility(View.GONE);
            viewAgtLimitLine.setVisibility(View.GONE);
        }
    }

    /**
     * 设置底部
     */
    private void setBottom() {
        // Example: agtState 2 greys the middle button and highlights the right one, so only
        // continue-activity responds; values other than 0, 1 and 2 leave the buttons unchanged.
        switch (agtState) {
            case 0:
                tvThreeOn.setBackgroundColor(GlobalUtils.getColor(R.color.color_e9));
                tvThreeRight.setBackgroundColor(GlobalUtils.getColor(R.color.color_font_normal));
                tvThreeRight.setClickable(false);
                tvThreeOn.setClickable(true);
                break;
            case 1:
                tvThreeOn.setBackgroundColor(GlobalUtils.getColor(R.color.color_font_normal));
                tvThreeRight.setBackgroundColor(GlobalUtils.getColor(R.color.color_font_normal));
                tvThreeOn.setClickable(false);
                tvThreeRight.setClickable(false);
                break;
            case 2:
                tvThreeOn.setBackgroundColor(GlobalUtils.getColor(R.color.color_font_normal));
                tvThreeRight.setBackgroundColor(GlobalUtils.getColor(R.color.color_e9));
                tvThreeOn.setClickable(false);
                tvThreeRight.setClickable(true);
                break;
        }
    }

    /**
     * Builds the title, the sales area line, the three end dates and the retail share ratio; each
     * text is set only when its value is non-empty, so empty values keep the previous text.
     */
    private void setContentData(GoodsDetailsConsignmentBean bean) {
        if (!TextUtils.isEmpty(bean.getGoodsName())) {
            // The prefix is two characters followed by two spaces; the span over positions 0 to 2
            // replaces those two characters with the consignment icon, and the spaces separate it
            // from the name.
            SpannableString spannableString = new SpannableString("代销  " + bean.getGoodsName());
            CenteredImageSpan span = new CenteredImageSpan(this, R.drawable.ic_goods_agt);
            spannableString.setSpan(span, 0, 2, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            tvGoodsName.setText(spannableString);
        }
        address.clear();
        String data = new String();
        Map<String, String> map = new HashMap<>();
        map = (Map) dataBean.getSalesArea();
        // Each new name is put in front of the text built so far, so the line lists areas in the
        // reverse of the map's iteration order; for example, keys iterated as A then B give
        // "nameB,nameA".
        for (String key : map.keySet()) {
            if (address.size() == 0) {
                data = map.get(key);
            } else {
                data = map.get(key) + "," + data;
            }
            SelectLocationBean locationBean = new SelectLocationBean();
            locationBean.setAddressId(key);
            locationBean.setAddressName(map.get(key));
            address.add(locationBean);
        }

        // With an empty map the loop never runs, so the line is set to an empty string.
        tvGoodsSalesArea.setText(data);


        if (!TextUtils.isEmpty(bean.getAct().getEndTtime())) {
            tvEndTime.setText(String.format("代销结束时间:%s", bean.getAct().getEndTtime()));
        }
        if (
                !TextUtils.isEmpty(bean.getAct().getSaleeTime())) {
            tvSaleTime.setText(String.format("零售结束时间:%s", bean.getAct().getSaleeTime()));

        }
        if (
                !TextUtils.isEmpty(bean.getAct().getAccteTime())) {
            tvAccteTime.setText(String.format("结算结束时间:%s", bean.getAct().getAccteTime()));
        }

        if (!TextUtils.isEmpty(bean.getAgtratio())) {
            tvAgtRatio.setText(String.format("零售分成比例:%s", bean.getAgtratio()));
        }
    }


    /**
     * Autoplay is off; every load replaces the image list and restarts the banner.
     */
    private void setBenner(List<String> list) {
        banner.setImageLoader(new GlideImageLoader());
        banner.setImages(list);
        banner.isAutoPlay(false);
        banner.setIndicatorGravity(7);
        banner.setBannerStyle(2);
        banner.start();
    }

    /**
     * 设置SKU头
     */
    private void setHeaderView() {
        // Clears any existing header first so the header row appears once, even though the adapter
        // is new on each load.
        skuAdapter.removeAllHeaderView();
        View headView = LayoutInflater.from(this).inflate(R.layout.item_rv_detail_agt_sku, recyclerViewSku, false);
        skuAdapter.addHeaderView(headView);
        skuAdapter.setHeaderViewAsFlow(true);
    }

    /**
     * Downloads the description image to a file, with no view target, and decodes it as a whole
     * bitmap for the subsampling view; if the download fails, nothing is shown.
     */
    private void setDesc(String url) {
        Glide.with(this)
                .downloadOnly()
                .load(url)
                .listener(new RequestListener<File>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                        return false;

                    }

                    @Override
                    public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                        try (FileInputStream in = new FileInputStream(resource)) {
                            Bitmap bitmap = BitmapFactory.decodeStream(in);
                            // Decoding and display run inside try-with-resources, so the stream is
                            // closed and any decode or display error is only logged.
                            imageView.setImage(ImageSource.bitmap(bitmap));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Returning false lets Glide go on with its normal handling after this
                        // listener.
                        return false;
                    }
                })
                .preload();

    }

    /**
     * 设置时间
     */
    private void refreshTime(String startTime, String endTime) {
        // Hides the countdown and its label when either time is missing; otherwise the label keeps
        // its earlier text.
        if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime)) {
            timeDec.setVisibility(View.GONE);
            countdownView.setVisibility(View.GONE);
            return;
        }
        try {
            long miseStartTime = TimeUtil.string2Millis(startTime);
            long miseEndTime = TimeUtil.string2Millis(endTime);
            // The time left until the start decides the branch; for example, a start one hour from
            // now gives a positive value and the "until start" countdown.
            long miseCurrTime = miseStartTime - System.currentTimeMillis();
            if (miseCurrTime < 0) {  //已经开始
                timeDec.setText("距离结束:");
                timeDec.setTextColor(GlobalUtils.getColor(R.color.color_e9));
                DynamicConfig dynamicConfig = new DynamicConfig.Builder()
                        .setSuffixTextColor(GlobalUtils.getColor(R.color.color_e9))
                        .setTimeTextColor(GlobalUtils.getColor(R.color.color_e9))
                        .build();
                countdownView.dynamicShow(dynamicConfig);
                // Once started, the countdown runs to the end time; when it finishes, the label
                // reads as ended and the countdown is hidden.
                countdownView.start(miseEndTime - System.currentTimeMillis());
                countdownView.setOnCountdownEndListener(cv -> {
                    timeDec.setText("活动已结束");
                    countdownView.setVisibility(View.GONE);

                });
            } else {//未开始
                timeDec.setText("距离开始:");
                timeDec.setTextColor(GlobalUtils.getColor(R.color.color_font_normal));
                DynamicConfig dynamicConfig = new DynamicConfig.Builder()
                        .setSuffixTextColor(GlobalUtils.getColor(R.color.color_font_normal))
                        .setTimeTextColor(GlobalUtils.getColor(R.color.color_font_normal))
                        .build();
                countdownView.dynamicShow(dynamicConfig);
                // The countdown runs to the start time; when it ends, refreshTime is called again
                // with the same times, and by then start minus now is normally negative, so it
                // switches to the end countdown.
                countdownView.start(miseStartTime - System.currentTimeMillis());
                countdownView.setOnCountdownEndListener(cv -> {
                    refreshTime(startTime, endTime);
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on the main thread because loadData touches views; events whose load flag is false are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpLoadData(UpAgtDataEvent event) {
        if (event.isLoadData())
            loadData();

    }


    @OnClick({ R.id.ic_back_sb, R.id.tv_three_lift, R.id.tv_three_on, R.id.tv_three_right, R.id.tv_two_left, R.id.tv_two_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ic_back_sb://返回
                finish();
                break;
            // Opens the list of consigning stores for this goods item, keyed by "regoodsId".
            case R.id.tv_three_lift://查看代销店铺
                Bundle bundle = new Bundle();
                bundle.putSerializable("regoodsId",goodsId);
                ActivityUtils.startActivity(AgtGoodsListActivity.class, bundle);
                break;
            case R.id.tv_three_on://新建活动
                bundle = new Bundle();
                bundle.putSerializable("bean", dataBean);
                ActivityUtils.startActivity(AgtLimitActivity.class, bundle);
                break;
            case R.id.tv_three_right://继续活动
                // Checked again here so that continue-activity opens only in agtState 2, whatever
                // the view's clickable flag is.
                if (agtState == 2) {
                    bundle = new Bundle();
                    bundle.putSerializable("bean", dataBean);
                    ActivityUtils.startActivity(AgtContinueActivity.class, bundle);
                }
                break;
            case R.id.tv_two_left://删除商品
                // Deletes at once, with no confirmation step.
                delGoods();
                break;
            case R.id.tv_two_right://重新申请
                // With status "1" this button is labelled to view consigning stores, so it opens
                // the store list; otherwise it reapplies by opening the upload screen in update
                // mode with the loaded bean.
                if (status != null && status.equals("1")) {
                    bundle = new Bundle();
                    bundle.putSerializable("regoodsId",goodsId);
                    ActivityUtils.startActivity(AgtGoodsListActivity.class, bundle);
                } else {
                    bundle = new Bundle();
                    bundle.putSerializable("bean", dataBean);
                    bundle.putBoolean("isUpGoods",true);
                    ActivityUtils.startActivity(UploadGoodsAgtActivity.class, bundle);

                }

                break;


        }
    }
}
