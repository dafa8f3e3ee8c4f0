/*
 * Shows one limited-time goods item, identified by the "goodsId" extra, and lets the shop act on
 * it according to its loaded state. onCreate wires the views and then calls loadData, whose result
 * goes through saveData: the item's text, SKU list, banner, description image, countdown and
 * bottom buttons are all filled from the returned bean. saveData also stores the bean and its
 * state, which onViewClicked and the share dialog read later. The bottom buttons can delete the
 * item, which closes the screen, or take it off sale, which reloads it. They can also open the
 * upload screen for editing, which reloads on RESULT_OK, or open a share sheet that builds a
 * bitmap from one or two goods images.
 */
package com.lt.zhongshangliancai.ui.detail;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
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
import com.lt.zhongshangliancai.HuiCai;
import com.lt.zhongshangliancai.R;
import com.lt.zhongshangliancai.base.BaseActivity;
import com.lt.zhongshangliancai.bean.BaseBean;
import com.lt.zhongshangliancai.bean.GoodsDetailsLimitedBean;
import com.lt.zhongshangliancai.bean.SelectLocationBean;
import com.lt.zhongshangliancai.bean.SkuBean;
import com.lt.zhongshangliancai.bean.event.UpDataGoodsListEvent;
import com.lt.zhongshangliancai.comm.Constants;
import com.lt.zhongshangliancai.net.exception.ApiException;
import com.lt.zhongshangliancai.rx.BaseObserver;
import com.lt.zhongshangliancai.ui.detail.adapter.ActSkuAdapter;
import com.lt.zhongshangliancai.ui.main.MainActivity;
import com.lt.zhongshangliancai.ui.upload.UploadGoodsLimitActivity;
import com.lt.zhongshangliancai.utils.ActivityUtils;
import com.lt.zhongshangliancai.utils.GlobalUtils;
import com.lt.zhongshangliancai.utils.ImageUtils;
import com.lt.zhongshangliancai.utils.ListUtil;
import com.lt.zhongshangliancai.utils.NumberUtils;
import com.lt.zhongshangliancai.utils.SPStaticUtils;
import com.lt.zhongshangliancai.utils.ShareUtils;
import com.lt.zhongshangliancai.utils.TimeUtil;
import com.lt.zhongshangliancai.utils.ToastUtils;
import com.lt.zhongshangliancai.view.CenteredImageSpan;
import com.lt.zhongshangliancai.view.DrawableTextView;
import com.lt.zhongshangliancai.view.GlideImageLoader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.qcloud.tim.uikit.bean.ChatGoods;
import com.youth.banner.Banner;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class DetailLimitActivity extends BaseActivity {

    @BindView(R.id.ic_back_sb)
    ImageView icBackSb;
    @BindView(R.id.time_dec)
    TextView timeDec;
    @BindView(R.id.timeView)
    CountdownView countdownView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.flBenner)
    FrameLayout flBenner;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tvMaxBuyNumber)
    TextView tvMaxBuyNumber;
    @BindView(R.id.tv_goods_sales_area)
    TextView tvGoodsSalesArea;
    @BindView(R.id.tvActTime)
    TextView tvActTime;
    @BindView(R.id.llGoodsLimitContent)
    LinearLayout llGoodsLimitContent;
    @BindView(R.id.tvFreightStart)
    TextView tvFreightStart;
    @BindView(R.id.tvFreightAdd)
    TextView tvFreightAdd;
    @BindView(R.id.llFreightArea)
    LinearLayout llFreightArea;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.recyclerViewSku)
    RecyclerView recyclerViewSku;
    @BindView(R.id.imageView)
    SubsamplingScaleImageView imageView;
    @BindView(R.id.flImageView)
    FrameLayout flImageView;
    @BindView(R.id.flBottomTip)
    FrameLayout flBottomTip;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.fl_on)
    FrameLayout flOn;
    /**
     * Backing list handed to skuAdapter by reference in initView. saveData clears and refills this
     * same instance and then notifies the adapter, so it must never be reassigned.
     */
    private List<SkuBean> data = new ArrayList<>();

    /**
     * Stays null when the intent has no extras, and is passed unchanged to every API call.
     */
    private String goodsId;


    private String goodsSales;
    private ActSkuAdapter skuAdapter;
    /**
     * Holds the state of the last loaded item and is 0 until a load succeeds. It chooses the
     * bottom buttons in saveData and what tv_right does in onViewClicked.
     */
    private int state;

    @Override
    protected int getLayout() {
        return R.layout.activity_detail_limit;
    }

    @Override
    protected CharSequence getTitleContent() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the id before initView and initData so that the first loadData request already
        // carries it.
        if (getIntent().getExtras() != null) {
            goodsId = getIntent().getExtras().getString("goodsId");
        }

        // initView must run first, because it creates skuAdapter and the list that saveData fills
        // when the request returns.
        initView();

        initData();
    }

    private void initView() {
        imageView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //拦截触摸事件，图片自身不响应缩放和拖动
                return true;
            }
        });

        // Tab 0 is the detail view and tab 1 the parameters view. No listener is attached yet, so
        // adding these tabs changes no visibility.
        tabLayout.addTab(tabLayout.newTab().setText("商品详情"));
        tabLayout.addTab(tabLayout.newTab().setText("商品参数"));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The detail tab shows the banner, limit info, freight, description image and
                // bottom tip. Any other tab hides all five, and the SKU list is not toggled here.
                if (tab.getPosition() == 0) {
                    flBenner.setVisibility(View.VISIBLE);
                    llGoodsLimitContent.setVisibility(View.VISIBLE);
                    llFreightArea.setVisibility(View.VISIBLE);
                    flImageView.setVisibility(View.VISIBLE);
                    flBottomTip.setVisibility(View.VISIBLE);
                } else {
                    flBenner.setVisibility(View.GONE);
                    llGoodsLimitContent.setVisibility(View.GONE);
                    llFreightArea.setVisibility(View.GONE);
                    flImageView.setVisibility(View.GONE);
                    flBottomTip.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(DetailLimitActivity.this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerViewSku.setLayoutManager(linearLayoutManager);
        // Turned off so the SKU list scrolls together with the surrounding refresh content instead
        // of scrolling on its own.
        recyclerViewSku.setNestedScrollingEnabled(false);

        skuAdapter = new ActSkuAdapter(data);
        recyclerViewSku.setAdapter(skuAdapter);
        // Needs skuAdapter, so it must come after the adapter is created.
        setHeaderView();

        // Only pull-to-refresh is used, and it reloads the whole item.
        refresh.setEnableLoadMore(false);
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The pull spinner is ended at once, because loadData shows its own progress
                // dialog while the request runs.
                refresh.finishRefresh();
                loadData();
            }
        });
    }

    private void initData() {
        loadData();
    }


    private void loadData() {
        // Each exit callback below closes this dialog. onSuccess leaves the closing to onFinish.
        showProgeressDialog("正在加载，请稍后...");
        // Uses the shop id, while the take-off-sale and delete calls use the user id. The request
        // runs on an IO thread and delivers on the main thread so saveData can touch views, and
        // bindToLifecycle ties the subscription to this activity's lifecycle.
        mApiHelper.limitedGoodsDetails(GlobalFun.getShopId(), goodsId).compose(bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<GoodsDetailsLimitedBean>() {
            @Override
            public void onSuccess(GoodsDetailsLimitedBean bean) {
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

    private void lowframeGoods() {
        showProgeressDialog("正在下架，请稍后...");
        // Posts the same list-update event as delGoods, so other screens can refresh their goods
        // lists.
        mApiHelper.lowframeGood(GlobalFun.getUserId(), goodsId).compose(bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseBean>() {
            // Set only in onSuccess, so a failed call closes the dialog without reloading.
            private boolean reload;

            @Override
            public void onSuccess(BaseBean resultData) {
                ToastUtils.showShort("下架成功");
                EventBus.getDefault().post(new UpDataGoodsListEvent(true, 3, 0));
                // Reloaded in onFinish so state and the bottom buttons match the goods after it is
                // taken off sale; loadData opens its own dialog after this one closes.
                reload = true;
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
                if (reload) {
                    loadData();
                }

            }
        });
    }

    private void delGoods() {
        showProgeressDialog("正在删除，请稍后...");
        // On success the activity finishes instead of reloading, because the item no longer
        // exists.
        mApiHelper.delGood(GlobalFun.getUserId(), goodsId).compose(bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseBean>() {
            @Override
            public void onSuccess(BaseBean resultData) {
                ToastUtils.showShort("删除成功");
                EventBus.getDefault().post(new UpDataGoodsListEvent(true, 3, 0));
                finish();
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
     * The last loaded bean, null until the first successful load. The share dialog reads it, and
     * so does the edit flow, which passes it to the upload screen.
     */
    GoodsDetailsLimitedBean dataBean;
    /**
     * Rebuilt on every setContentData from the sales-area map: each entry pairs a key as the id
     * with its value as the display name.
     */
    private ArrayList<SelectLocationBean> address = new ArrayList<>();

    private void saveData(GoodsDetailsLimitedBean dataBean) {
        // Clears the list before any view update, so a reload never stacks new SKUs onto old ones.
        data.clear();

        // state and dataBean are stored before the views are filled, so the click handlers see the
        // new item as soon as its buttons show.
        state = dataBean.getState();
        this.dataBean = dataBean;

        setContentData(dataBean);
        data.addAll(dataBean.getGoodSkuList());
        goodsSales = dataBean.getGoodsSales();
        skuAdapter.setGoodsSales(goodsSales);
        skuAdapter.notifyDataSetChanged();
        setBenner(dataBean.getGoodsImg());
        setDesc(dataBean.getGoodsDesc());
        // Reads both times from getActBean() without a null check, so the response must include
        // the activity part.
        refreshTime(dataBean.getActBean().getStartTime(), dataBean.getActBean().getEndTtime());


        // Picks the bottom buttons by state. State 0 shows only "修改" (edit). State 1 shows the
        // share entry and "下架" (take off sale). States 2 and 3 show "删除商品" (delete) on the left,
        // and "重新上架" (relist) or "重新申请" (reapply) on the right. Any other value leaves the buttons
        // as they were.
        switch (state) {
            case 0:
                tvLeft.setVisibility(View.GONE);
                flOn.setVisibility(View.GONE);
                tvRight.setVisibility(View.VISIBLE);
                tvRight.setText("修改");
                break;
            case 1:
                tvLeft.setVisibility(View.GONE);
                flOn.setVisibility(View.VISIBLE);
                tvRight.setVisibility(View.VISIBLE);
                tvRight.setText("下架");

                break;
            case 2:
                tvLeft.setVisibility(View.VISIBLE);
                tvRight.setVisibility(View.VISIBLE);
                flOn.setVisibility(View.GONE);
                tvLeft.setText("删除商品");
                tvRight.setText("重新上架");
                break;
            case 3:
                tvLeft.setVisibility(View.VISIBLE);
                tvRight.setVisibility(View.VISIBLE);
                flOn.setVisibility(View.GONE);
                tvLeft.setText("删除商品");
                tvRight.setText("重新申请");
                break;

        }
    }

    private void setContentData(GoodsDetailsLimitedBean dataBean) {
        if (!TextUtils.isEmpty(dataBean.getGoodsName())) {
            // The first two characters are only room for the image span set on range 0 to 2. The
            // icon replaces them on screen, and the two spaces keep it apart from the name. An
            // empty name leaves the previous text in place.
            SpannableString spannableString = new SpannableString("显示  " + dataBean.getGoodsName());
            CenteredImageSpan imageSpan = new CenteredImageSpan(this, R.drawable.ic_goods_limit);
            spannableString.setSpan(imageSpan, 0, 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            tvGoodsName.setText(spannableString);
        }

        address.clear();
        String addressInfo = new String();
        Map<String, String> hashMap = new HashMap<>();
        hashMap = dataBean.getSalesArea();
        // address is empty only on the first key, so that value starts the text and each later
        // value is put in front of it. For example, keys a→"X" then b→"Y" give "Y,X", the reverse
        // of the keySet order. An empty map leaves the text empty.
        for (String key :
                hashMap.keySet()) {
            if (address.size() == 0) {
                addressInfo = hashMap.get(key);
            } else {
                addressInfo = hashMap.get(key) + "," + addressInfo;
            }
            SelectLocationBean selectLocationBean = new SelectLocationBean();
            selectLocationBean.setAddressId(key);
            selectLocationBean.setAddressName(hashMap.get(key));
            address.add(selectLocationBean);
        }

        tvGoodsSalesArea.setText(addressInfo);


        // If either time is missing, the line shows "活动已结束" (activity ended) instead of a time
        // range. refreshTime applies the same test to hide the countdown.
        if (TextUtils.isEmpty(dataBean.getActBean().getStartTime()) || TextUtils.isEmpty(dataBean.getActBean().getEndTtime())) {
            tvActTime.setText("活动已结束");
        } else {
            tvActTime.setText("活动时间:" + dataBean.getActBean().getStartTime() + "~" + dataBean.getActBean().getEndTtime());
        }

        // Each optional field changes its view only when the value is non-empty; otherwise the
        // layout's text or the last loaded value stays. Freight amounts are formatted through
        // GlobalUtils.getPrice.
        if (!TextUtils.isEmpty(dataBean.getStartFreight())) {
            tvFreightStart.setText(GlobalUtils.getPrice(dataBean.getStartFreight()));
        }
        if (!TextUtils.isEmpty(dataBean.getMaxbuynum())) {
            tvMaxBuyNumber.setText(dataBean.getMaxbuynum());
        }
        if (!TextUtils.isEmpty(dataBean.getIncFreight())) {
            tvFreightAdd.setText(GlobalUtils.getPrice(dataBean.getIncFreight()));
        }
    }

    /**
     * Called on every load, so the loader, images and style are set again and start() rebuilds the
     * banner with the new image list.
     */
    private void setBenner(List<String> data) {
        banner.setImageLoader(new GlideImageLoader());
        banner.setImages(data);
        banner.isAutoPlay(false);
        banner.setIndicatorGravity(7);
        banner.setBannerStyle(2);
        banner.start();
    }


    private void setHeaderView() {
        // Removes existing headers first so repeated calls never stack more than one header.
        skuAdapter.removeAllHeaderView();
        View headView = LayoutInflater.from(this).inflate(R.layout.item_rv_detail_act_sku, recyclerViewSku, false
        );
        skuAdapter.addHeaderView(headView);
        skuAdapter.setHeaderViewAsFlow(true);
    }


    /**
     * Glide only downloads the file here, because preload() has no view target. The bitmap is
     * decoded in full from that file and handed to the scale view. If decoding or setting fails,
     * the error is printed and the old image stays. Returning false in both callbacks leaves
     * Glide's own handling unchanged.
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
                        try {
                            Bitmap bitmap = BitmapFactory.decodeFile(resource.getAbsolutePath());
                            imageView.setImage(ImageSource.bitmap(bitmap));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return false;
                    }
                })
                .preload();

    }

    /**
     * When the start is already past, the view counts down to the end. Otherwise it counts down to
     * the start and then calls this method again with the same strings, so the second run finds
     * the start past and counts to the end. For example, with a start of 10:00, an end of 12:00
     * and a current time of 9:30, it shows "距离开始" for 30 minutes and then "距离结束" for 2 hours.
     */
    private void refreshTime(String startTime, String endTime) {
        if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime)) {
            timeDec.setVisibility(View.GONE);
            countdownView.setVisibility(View.GONE);
        } else {
            // Both views are made visible before parsing, so a parse failure caught below leaves
            // them showing whatever they held before.
            timeDec.setVisibility(View.VISIBLE);
            countdownView.setVisibility(View.VISIBLE);
            try {
                long startLong = TimeUtil.string2Millis(startTime);
                long endLong = TimeUtil.string2Millis(endTime);

                if (startLong - System.currentTimeMillis() < 0) {
                    timeDec.setText("距离结束:");
                    timeDec.setTextColor(GlobalUtils.getColor(R.color.color_e9));
                    DynamicConfig dynamicConfig = new DynamicConfig.Builder()
                            .setSuffixTextColor(GlobalUtils.getColor(R.color.color_e9))
                            .setTimeTextColor(GlobalUtils.getColor(R.color.color_e9))
                            .build();
                    countdownView.dynamicShow(dynamicConfig);
                    countdownView.start(endLong - System.currentTimeMillis());
                    // When the end countdown finishes, the label changes to the ended text and the
                    // counter is hidden. No further reload happens.
                    countdownView.setOnCountdownEndListener(cv -> {
                        timeDec.setText("活动已结束");
                        countdownView.setVisibility(View.GONE);
                    });
                } else {
                    timeDec.setText("距离开始:");
                    timeDec.setTextColor(GlobalUtils.getColor(R.color.color_font_normal));
                    DynamicConfig dynamicConfig = new DynamicConfig.Builder()
                            .setSuffixTextColor(GlobalUtils.getColor(R.color.color_font_normal))
                            .setTimeTextColor(GlobalUtils.getColor(R.color.color_font_normal))
                            .build();
                    countdownView.dynamicShow(dynamicConfig);

                    countdownView.start(startLong - System.currentTimeMillis());
                    countdownView.setOnCountdownEndListener(cv -> {
                        refreshTime(startTime, endTime);
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Kept as a field only so onDestroy can dismiss a share sheet that is still open.
     */
    private BottomSheetDialog dialog;


    /**
     * 使用BottomSheetDialog实现底部弹窗效果
     */
    private void showShare() {
        View view = getLayoutInflater().inflate(R.layout.dialog_share, null);
        dialog = new BottomSheetDialog(DetailLimitActivity.this, R.style.BottomDialogTheme);
        dialog.setContentView(view);
        dialog.show();
        DrawableTextView tvShare = view.findViewById(R.id.tv_share);
        DrawableTextView tvShareGoods = view.findViewById(R.id.tv_share_goods);
        TextView tvFinishShare = view.findViewById(R.id.tv_finish_share);

        tvFinishShare.setOnClickListener(view1 -> dialog.dismiss());
        // The bundle always carries the share flag. Goods details, as type 3 with the first SKU's
        // current and original price, are added only once dataBean is loaded, and the bundle is
        // then handed to MainActivity.
        tvShareGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle b = new Bundle();
                b.putInt(Constants.SHARE_GOODS_KEFU, 1);
                if (dataBean != null) {
                    ChatGoods goods = new ChatGoods();
                    goods.setGoodsId(dataBean.getGoodsId());
                    goods.setGoodsImg(dataBean.getGoodsImg());
                    goods.setGoodsName(dataBean.getGoodsName());
                    goods.setGoodsUnit(dataBean.getGoodsUnit());
                    goods.setGoodsSales(dataBean.getGoodsSales());
                    if (!ListUtil.isEmpty(dataBean.getGoodSkuList())) {
                        goods.setGoodsPrice1(dataBean.getGoodSkuList().get(0).getCurprice());
                        goods.setGoodsPrice2(dataBean.getGoodSkuList().get(0).getOrigprice());
                    }
                    goods.setActDesc("");
                    goods.setGoodsType(3);
                    b.putSerializable("chatGoods", goods);
                }
                ActivityUtils.startActivity(MainActivity.class, b);
            }
        });

        // Works out the lowest current price across all SKUs. For example, "12.5", "9.9" and "10"
        // give 9.9; a single SKU gives its own price, and no SKUs give 0. The lambda must copy the
        // result into the effectively final finalCurPrice so the Glide callbacks can use it.
        tvShare.setOnClickListener(viewShare -> {
            List<Double> list = new ArrayList<>();
            for (int i = 0; i < dataBean.getGoodSkuList().size(); i++) {
                list.add(NumberUtils.stringToDoubleTo(dataBean.getGoodSkuList().get(i).getCurprice()));
            }
            double curPrice = 0;
            if (list.size() > 1) {
                curPrice = list.get(0);
                for (int i = 0; i < list.size() - 1; i++) {
                    curPrice = Double.min(curPrice, list.get(i + 1));
                }
            } else if (!list.isEmpty()) {
                curPrice = list.get(0);
            }
            double finalCurPrice = curPrice;

            // Downloads the first goods image. What happens next depends on how many images the
            // item has: one image is merged alone, two or more are merged in pairs.
            Glide.with(this)
                    .downloadOnly()
                    .load(dataBean.getGoodsImg().get(0))
                    .listener(new RequestListener<File>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                            try {
                                Bitmap galleryOne = BitmapFactory.decodeFile(resource.getAbsolutePath());
                                // Both share images are scaled to 200x200 before merging; the
                                // full-size decode is recycled right after when scaling made a
                                // new copy, so only the scaled copy may be used below.
                                Bitmap galleryOneNew = Bitmap.createScaledBitmap(galleryOne, 200, 200, true);
                                // createScaledBitmap may return its input when the size already
                                // matches, so the full decode is recycled only when it is a
                                // separate copy.
                                if (galleryOneNew != galleryOne) galleryOne.recycle();
                                // With fewer than two images, only the first is merged. The share
                                // runs only when there is at least one SKU, because the original
                                // price comes from the first SKU.
                                if (dataBean.getGoodsImg().size() < 2) {
                                    if (!(ListUtil.isEmpty(dataBean.getGoodSkuList()))) {
                                        // The price label joins the double and the unit. For
                                        // example, 10.0 and "box" give "10.0/box", since a double
                                        // always prints its decimal part.
                                        Bitmap mergeBitmap = ImageUtils.mergeBitmap(galleryOneNew, 3, dataBean.getGoodsName(), finalCurPrice + "/" + dataBean.getGoodsUnit(), dataBean.getGoodSkuList().get(0).getOrigprice());
                                        // The share call is posted to the app handler rather than
                                        // made directly inside the Glide callback.
                                        HuiCai.getHandler().post(new Runnable() {
                                            @Override
                                            public void run() {
                                                ShareUtils.WXshareLimat(DetailLimitActivity.this, SPStaticUtils.getString(Constants.SHOP_NAME), dataBean.getGoodsId(), 3, mergeBitmap);
                                            }
                                        });
                                    }
                                } else {
                                    // With two or more images, the second download is started from
                                    // a posted Runnable, and its callback merges both scaled
                                    // 200x200 images. galleryOneNew is captured from the outer
                                    // callback and must not be recycled before then.
                                    HuiCai.getHandler().post(new Runnable() {
                                        @Override
                                        public void run() {
                                            Glide.with(DetailLimitActivity.this)
                                                    .downloadOnly()
                                                    .load(dataBean.getGoodsImg().get(1))
                                                    .listener(new RequestListener<File>() {
                                                        @Override
                                                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                                                            return false;
                                                        }

                                                        @Override
                                                        public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                                                            try {
                                                                Bitmap galleryTwo = BitmapFactory.decodeFile(resource.getAbsolutePath());
                                                                Bitmap galleryTwoNew = Bitmap.createScaledBitmap(galleryTwo, 200, 200, true);
                                                                if (galleryTwoNew != galleryTwo) galleryTwo.recycle();

                                                                if (!(ListUtil.isEmpty(dataBean.getGoodSkuList()))) {
                                                                    // Uses the same label and original price as the
                                                                    // single-image branch. The only difference is that
                                                                    // the second scaled image is included in the merge.
                                                                    Bitmap mergeBitmap = ImageUtils.mergeBitmap(galleryOneNew, galleryTwoNew, 3, dataBean.getGoodsName(), finalCurPrice + "/" + dataBean.getGoodsUnit(), dataBean.getGoodSkuList().get(0).getOrigprice());
                                                                    HuiCai.getHandler().post(new Runnable() {
                                                                        @Override
                                                                        public void run() {
                                                                            ShareUtils.WXshareLimat(DetailLimitActivity.this, SPStaticUtils.getString(Constants.SHOP_NAME), dataBean.getGoodsId(), 3, mergeBitmap);
                                                                        }
                                                                    });
                                                                }
                                                            } catch (Exception e) {
                                                                e.printStackTrace();
                                                            }
                                                            return false;
                                                        }
                                                    })
                                                    .preload();
                                        }
                                    });

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            return false;
                        }
                    })
                    .preload();


        });
    }

    /**
     * tv_left always deletes, and it is shown only in states 2 and 3. tv_right takes the item off
     * sale in state 1. In every other state it opens the upload screen with the current bean and
     * isUpGoods set, and waits for a result.
     */
    @OnClick({R.id.ic_back_sb, R.id.tv_left,R.id.fl_on, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ic_back_sb:
                finish();
                break;
            case R.id.tv_left:
                delGoods();
                break;
            case R.id.tv_right:
                if (state == 1) {
                    lowframeGoods();
                } else {
                    Bundle b = new Bundle();
                    b.putSerializable("bean", dataBean);
                    b.putBoolean("isUpGoods", true);
                    ActivityUtils.startActivityForResult(DetailLimitActivity.this, UploadGoodsLimitActivity.class, UPDATE_DETAIL_CODE, b);
                }
                break;
            case R.id.fl_on:
                showShare();
                break;
        }
    }

    /**
     * Request code for the edit flow. onActivityResult reloads the detail only when this code
     * comes back.
     */
    private int UPDATE_DETAIL_CODE = 300;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, including the user backing out, leaves the shown data
        // as it is.
        if (resultCode != RESULT_OK)
            return;
        if (requestCode == UPDATE_DETAIL_CODE) {
            loadData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the share sheet so it does not outlive the activity's window.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
