/*
 * Shows one goods record, fetched by its goodsId through the shop's delivery-goods details call,
 * and lets the user delist, delete, edit, resubmit or share it depending on the record's state.
 * onCreate reads goodsId and wires the tabs and pull-to-refresh before loadData runs, so the views
 * are ready when the response arrives. loadData hands the response to saveData, which fills the
 * header fields, SKU list, banner and description image, and picks the bottom buttons from the
 * state. The fields dataBean and state, set by saveData, drive later clicks and sharing. Edits
 * made on the upload screen come back through onActivityResult, which fetches again.
 */
package com.lt.zhongshangliancai.ui.detail;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.lt.zhongshangliancai.bean.GoodsDetailsDeliveryBean;
import com.lt.zhongshangliancai.bean.SelectLocationBean;
import com.lt.zhongshangliancai.bean.SkuBean;
import com.lt.zhongshangliancai.bean.event.UpDataGoodsListEvent;
import com.lt.zhongshangliancai.comm.Constants;
import com.lt.zhongshangliancai.net.exception.ApiException;
import com.lt.zhongshangliancai.rx.BaseObserver;
import com.lt.zhongshangliancai.ui.detail.adapter.FullSkuAdapter;
import com.lt.zhongshangliancai.ui.main.MainActivity;
import com.lt.zhongshangliancai.ui.upload.UploadGoodsSendFullActivity;
import com.lt.zhongshangliancai.utils.ActivityUtils;
import com.lt.zhongshangliancai.utils.GlobalUtils;
import com.lt.zhongshangliancai.utils.ImageUtils;
import com.lt.zhongshangliancai.utils.ListUtil;
import com.lt.zhongshangliancai.utils.NumberUtils;
import com.lt.zhongshangliancai.utils.SPStaticUtils;
import com.lt.zhongshangliancai.utils.ShareUtils;
import com.lt.zhongshangliancai.utils.ToastUtils;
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
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import butterknife.BindView;
import butterknife.OnClick;

import org.greenrobot.eventbus.EventBus;

public class DetailSendFullActivity extends BaseActivity {


    @BindView(R.id.ic_back_sb)
    ImageView icBackSb;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.fl_benner)
    FrameLayout flBenner;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_goods_sales_area)
    TextView tvGoodsSalesArea;
    /**
     * Receives the description image decoded in setDesc. The touch listener set in initView
     * consumes every event on it.
     */
    @BindView(R.id.imageView)
    SubsamplingScaleImageView imageView;
    @BindView(R.id.iv_dedu_ratio)
    ImageView ivDeduRatio;
    @BindView(R.id.tv_dedu_ratio)
    TextView tvDeduRatio;
    @BindView(R.id.tv_act_time)
    TextView tvActTime;
    @BindView(R.id.tv_freight_start)
    TextView tvFreightStart;
    @BindView(R.id.tv_freight_add)
    TextView tvFreightAdd;
    /**
     * SKU list for the goods. Each load gives it a new FullSkuAdapter, and that adapter gets one
     * inflated header row.
     */
    @BindView(R.id.recyclerView_sku)
    RecyclerView recyclerViewSku;
    /**
     * Label and visibility change with state. It is shown only for states 2 and 3, and every click
     * on it deletes the goods.
     */
    @BindView(R.id.tv_left)
    TextView tvLeft;
    /**
     * Label changes with state. A click delists the goods when state is 1 and otherwise opens the
     * edit screen.
     */
    @BindView(R.id.tv_right)
    TextView tvRight;
    /**
     * Share entry. It is visible only while state is 1.
     */
    @BindView(R.id.fl_on)
    FrameLayout flOn;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.ll_goods_full_content)
    LinearLayout llGoodsFullContent;
    @BindView(R.id.ll_freight_area)
    LinearLayout llFreightArea;
    @BindView(R.id.fl_bottom_tip)
    FrameLayout flBottomTip;
    @BindView(R.id.fl_image_view)
    FrameLayout flImageView;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;


    /**
     * Backing list handed to every new FullSkuAdapter. saveData clears it and refills it from the
     * latest response.
     */
    private List<SkuBean> data = new ArrayList<>();
    private FullSkuAdapter skuAdapter;
    /**
     * State of the goods from the last response. saveData switches on the values 0 to 3, and
     * onViewClicked checks for 1.
     */
    private int state;
    /**
     * Read from the "goodsId" extra. It stays null when the intent has no extras and is passed as
     * it is to the details, delist and delete calls.
     */
    private String goodsId;

    @Override
    protected int getLayout() {
        return R.layout.activity_detail_send_full;
    }

    @Override
    protected CharSequence getTitleContent() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getIntent().getExtras() != null) {
            goodsId = getIntent().getExtras().getString("goodsId");
        }

        // initView runs before initData, so the layout manager and listeners exist before the
        // first response is bound.
        initView();
        initData();
    }

    private void initView() {
        // Returning true consumes every touch, so gestures on the description image never reach
        // its own handling.
        imageView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });
        // Index 0 is the details tab and index 1 the parameters tab. The listener below relies on
        // this order.
        tabLayout.addTab(tabLayout.newTab().setText("商品详情"));
        tabLayout.addTab(tabLayout.newTab().setText("商品参数"));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Position 0 shows the five content containers and any other position hides them.
                // The SKU list and the bottom bar are not toggled here.
                if (tab.getPosition() == 0) {
                    flBenner.setVisibility(View.VISIBLE);
                    llGoodsFullContent.setVisibility(View.VISIBLE);
                    llFreightArea.setVisibility(View.VISIBLE);
                    flImageView.setVisibility(View.VISIBLE);
                    flBottomTip.setVisibility(View.VISIBLE);
                } else {
                    flBenner.setVisibility(View.GONE);
                    llGoodsFullContent.setVisibility(View.GONE);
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

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerViewSku.setLayoutManager(manager);
        // With nested scrolling off, the SKU list passes scroll gestures to its parent instead of
        // scrolling on its own.
        recyclerViewSku.setNestedScrollingEnabled(false);


        // Only pull-down refresh is used here. Load-more is turned off because the screen shows a
        // single record.
        refresh.setEnableLoadMore(false);
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The pull indicator closes at once. The progress dialog opened by loadData then
                // stands for the reload.
                refresh.finishRefresh();
                loadData();
            }
        });
    }

    private void initData() {
        loadData();
    }

    /**
     * Fetches the record for the current shop and goodsId on the io scheduler and delivers it on
     * the main thread. bindToLifecycle ties the subscription to this activity. Every callback
     * closes the progress dialog, and only onSuccess passes the bean to saveData.
     */
    private void loadData() {
        showProgeressDialog("正在加载,请稍后...");
        mApiHelper.deliveryGoodsDetails(GlobalFun.getShopId(), goodsId)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<GoodsDetailsDeliveryBean>() {
                    @Override
                    public void onSuccess(GoodsDetailsDeliveryBean bean) {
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

    /**
     * Delists the goods with the user id and goodsId. On success it shows a toast, posts a
     * list-update event and then fetches the details again, so the buttons switch to the delisted
     * layout.
     */
    private void lowframeGoods() {
        showProgeressDialog("正在下架，请稍后...");
        mApiHelper.lowframeGood(GlobalFun.getUserId(), goodsId)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>() {
                    // Set only in onSuccess. onFinish reads it so the details are fetched again
                    // only after a successful delist.
                    private boolean reload;

                    @Override
                    public void onSuccess(BaseBean bean) {
                        ToastUtils.showShort("下架成功");
                        // Posted on the default EventBus so that subscribers to
                        // UpDataGoodsListEvent can refresh. The arguments are passed as they
                        // stand.
                        EventBus.getDefault().post(new UpDataGoodsListEvent(true, 2, 0));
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
                        // closeProgressDialog runs first, then loadData opens its own dialog for
                        // the refetch.
                        if (reload) {
                            loadData();
                        }
                    }
                });
    }

    /**
     * Deletes the goods. On success it posts the same list-update event as delisting and closes
     * this screen, because there is nothing left to show.
     */
    private void delGoods() {
        showProgeressDialog("正在删除，请稍后...");
        mApiHelper.delGood(GlobalFun.getUserId(), goodsId)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean bean) {
                        ToastUtils.showShort("删除成功");
                        EventBus.getDefault().post(new UpDataGoodsListEvent(true, 2, 0));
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
    * Last response. It is null until the first successful load. The share and edit actions read
    * it, and setContentData reads the sales area from it.
    */
   GoodsDetailsDeliveryBean dataBean;
    /**
     * Sales areas rebuilt by setContentData from the response map, one entry per key, with the key
     * as id and the value as name.
     */
    private ArrayList<SelectLocationBean> address = new ArrayList<>();

    /**
     * Binds a fresh response. The order matters: dataBean is assigned before setContentData, which
     * reads the sales area from the field rather than from its parameter.
     */
    private void saveData(GoodsDetailsDeliveryBean bean) {
        data.clear();
        state = bean.getState();
        dataBean = bean;
        setContentData(bean);

        data.addAll(bean.getGoodSkuList());
        // A new adapter is made on every load. It shares the cleared-and-refilled data list and
        // gets goodsSales before it is attached.
        skuAdapter = new FullSkuAdapter(data);
        goodsSales = bean.getGoodsSales();
        skuAdapter.setGoodsSales(goodsSales);
        recyclerViewSku.setAdapter(skuAdapter);
        // The header is added after setAdapter, onto the adapter that was just created.
        setHeaderView();

        setBenner(bean.getGoodsImg());
        setDesc(bean.getGoodsDesc());

        // State 0 shows only an edit button. State 1 shows delist plus the share entry. State 2
        // shows delete plus relist, and state 3 shows delete plus reapply. Any other value leaves
        // the buttons as the previous load set them.
        switch (state) {
            case 0://待审核
                tvLeft.setVisibility(View.GONE);
                flOn.setVisibility(View.GONE);
                tvRight.setVisibility(View.VISIBLE);
                tvRight.setText("修改");
                break;

            case 1://上架
                tvLeft.setVisibility(View.GONE);
                flOn.setVisibility(View.VISIBLE);
                tvRight.setVisibility(View.VISIBLE);
                tvRight.setText("下架");
                break;

            case 2://下架
                tvLeft.setVisibility(View.VISIBLE);
                tvRight.setVisibility(View.VISIBLE);
                flOn.setVisibility(View.GONE);
                tvLeft.setText("删除商品");
                tvRight.setText("重新上架");
                break;

            case 3://审核失败
                tvLeft.setVisibility(View.VISIBLE);
                tvRight.setVisibility(View.VISIBLE);
                flOn.setVisibility(View.GONE);
                tvLeft.setText("删除商品");
                tvRight.setText("重新申请");
                break;
        }
    }

    /**
     * Fills the name, sales area, free-goods rule, activity time and freight. Text fields are
     * overwritten only when the response value is non-empty, so an empty value keeps the old text.
     */
    private void setContentData(GoodsDetailsDeliveryBean bean) {
        if (!TextUtils.isEmpty(bean.getGoodsName())) {
            tvGoodsName.setText(bean.getGoodsName());
        }


        //商品销售区域
        address.clear();
        // Joined sales-area names, shown as one line of text.
        String  location = new String();
        Map<String, String> map = new HashMap<>();
        map = dataBean.getSalesArea();
        //使用keySet()方法
        Set<String> keys = map.keySet();
        // The first key's value starts the string, and each later value is put in front. For
        // values A, B, C in that order, the result is "A", then "B,A", then "C,B,A". The HashMap's
        // key order sets which name comes first. The address.size() check works because address
        // grows by one per key.
        for (String key : keys) {
            if (address.size() == 0) {
                location = map.get(key);
            } else {
                location = map.get(key) + "," + location;
            }
            SelectLocationBean locationBean = new SelectLocationBean();
            locationBean.setAddressId(key);
            locationBean.setAddressName(map.get(key));
            address.add(locationBean);
        }
        tvGoodsSalesArea.setText(location);


        // Builds the rule label from the two counts. A fullNum of 10 and a freeNum of 2 give
        // "满10送2".
        tvDeduRatio.setText("满"+bean.getFullNum()+"送"+bean.getFreeNum());

        // The rule icon is a fixed local drawable, the same for every goods record of this kind.
        Glide.with(this).load(R.drawable.ic_goods_send_full).into(ivDeduRatio);

        // The activity-time row is always hidden on this screen.
        tvActTime.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(bean.getStartFreight())) {
            tvFreightStart.setText(GlobalUtils.getPrice(bean.getStartFreight()));
        }
        if (!TextUtils.isEmpty(bean.getIncFreight())) {
            tvFreightAdd.setText(GlobalUtils.getPrice(bean.getIncFreight()));
        }

    }

    /**
     * Banner of the goods images with autoplay off. Glide loads each image through
     * GlideImageLoader, and start() builds the pages.
     */
    private void setBenner(List<String> list) {
        banner.setImageLoader(new GlideImageLoader())
                .setImages(list)
                .isAutoPlay(false)
                .setIndicatorGravity(7)
                .setBannerStyle(2)
                .start();
    }

    /**
     * removeAllHeaderView runs before the add, so this adapter holds one header even if the method
     * runs again.
     */
    private void setHeaderView() {
        skuAdapter.removeAllHeaderView();
        View headerView = LayoutInflater.from(this)
                .inflate(R.layout.item_rv_detail_full_sku, recyclerViewSku, false);
        skuAdapter.addHeaderView(headerView);
        skuAdapter.setHeaderViewAsFlow(true);

    }


    /**
     * Downloads the description image to a file with no target view, and preload starts the
     * request. The listener decodes the whole file into a bitmap and gives it to the scale image
     * view. On failure the view stays empty. Returning false lets Glide finish its normal
     * handling.
     */
    private void setDesc(String desc) {
        Glide.with(this)
                .downloadOnly()
                .load(desc)
                .listener(new RequestListener<File>() {
                    @Override
                    public boolean onLoadFailed(@android.support.annotation.Nullable GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                        try {
                            FileInputStream fis = new FileInputStream(resource);
                            Bitmap bitmap = BitmapFactory.decodeStream(fis);
                            fis.close();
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
     * Current share sheet. A new one is made on each showShare call, and onDestroy dismisses the
     * latest one.
     */
    private BottomSheetDialog dialog;
    /**
     * Sales text from the last response. It is given to the SKU adapter and copied into ChatGoods
     * when sharing to chat.
     */
    private String goodsSales;

    /**
     * Opens a bottom sheet with three actions: close, share to chat and share to WeChat. The share
     * actions read dataBean when they are clicked, not when the sheet opens.
     */
    private void showShare() {
        View itemView = getLayoutInflater().inflate(R.layout.dialog_share, null);
        dialog = new BottomSheetDialog(this, R.style.BottomDialogTheme);
        dialog.setContentView(itemView);
        dialog.show();

        DrawableTextView tvShare = itemView.findViewById(R.id.tv_share);
        DrawableTextView tvShareGoods = itemView.findViewById(R.id.tv_share_goods);
        TextView tvFinishShare = itemView.findViewById(R.id.tv_finish_share);
        tvFinishShare.setOnClickListener(v -> dialog.dismiss());

        // Opens MainActivity with SHARE_GOODS_KEFU set to 1. A ChatGoods card is added only when a
        // response has loaded, so before that the bundle carries just the flag.
        tvShareGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt(Constants.SHARE_GOODS_KEFU, 1);

                if (dataBean != null) {
                    ChatGoods chatGoods = new ChatGoods();
                    chatGoods.setGoodsId(dataBean.getGoodsId());
                    chatGoods.setGoodsImg(dataBean.getGoodsImg());
                    chatGoods.setGoodsName(dataBean.getGoodsName());
                    chatGoods.setGoodsUnit(dataBean.getGoodsUnit());
                    chatGoods.setGoodsSales(dataBean.getGoodsSales());
                    // The card's price comes from the first SKU only, and the second price is left
                    // empty.
                    chatGoods.setGoodsPrice1(dataBean.getGoodSkuList().get(0).getCurprice());
                    chatGoods.setGoodsPrice2("");
                    // The unit is added after both counts. With 10, 2 and unit "箱" the text is
                    // "满10箱送2箱".
                    chatGoods.setActDesc("满"+dataBean.getFullNum()+dataBean.getGoodsUnit()+"送"+dataBean.getFreeNum()+dataBean.getGoodsUnit());
                    chatGoods.setGoodsType(2);
                    bundle.putSerializable("chatGoods", chatGoods);
                }
                ActivityUtils.startActivity(MainActivity.class, bundle);
            }
        });


        tvShare.setOnClickListener(v -> {

            // Parses each SKU's current price into a double, keeping the SKU order.
            List<Double> doubles = new ArrayList<>();
            for (int i = 0; i < dataBean.getGoodSkuList().size(); i++) {
                doubles.add(NumberUtils.stringToDoubleTo(dataBean.getGoodSkuList().get(i).getCurprice()));
            }

            // lowest sku price
            double lowestPrice = 0;
            // Takes the minimum by folding pairwise. For example, [12.5, 9.0, 10.0] gives 9.0. One
            // price gives that price, and no prices leave 0.
            if (doubles.size() > 1) {
                lowestPrice = doubles.get(0);
                for (int i = 0; i < doubles.size() - 1; i++) {
                    lowestPrice = Double.min(lowestPrice, doubles.get(i + 1));
                }
            } else if (!doubles.isEmpty()) {
                lowestPrice = doubles.get(0);
            }

            // An effectively final copy, so the anonymous listeners below can capture it. Appended
            // as finalLowestPrice + "/" + unit, 12.0 and "箱" give "12.0/箱".
            double finalLowestPrice = lowestPrice;
            // Loads the first goods image as a file. The share bitmap is built only after it
            // arrives, so nothing is shared if this load fails.
            Glide.with(this)
                    .downloadOnly()
                    .load(dataBean.getGoodsImg().get(0))
                    .listener(new RequestListener<File>() {
                        @Override
                        public boolean onLoadFailed(@android.support.annotation.Nullable GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                            try {
                                FileInputStream fis = new FileInputStream(resource);
                                Bitmap firstImage = BitmapFactory.decodeStream(fis);
                                fis.close();
                                // Scales to a 200x200 thumbnail. The source is recycled only when
                                // it is a different object, because createScaledBitmap can return
                                // the source itself when it is already that size.
                                Bitmap firstThumb = Bitmap.createScaledBitmap(firstImage, 200, 200, true);
                                if (firstThumb != firstImage) {
                                    firstImage.recycle();
                                }

                                // With fewer than two images, one thumbnail is merged. Otherwise
                                // the second image is loaded first and both are merged.
                                if (dataBean.getGoodsImg().size() < 2) {
                                    // With no SKUs nothing is shared and the sheet does nothing
                                    // visible.
                                    if (ListUtil.isEmpty(dataBean.getGoodSkuList())) {
                                        return false;
                                    }
                                    Bitmap shareBitmap = ImageUtils.mergeBitmap(firstThumb, 2, dataBean.getGoodsName(),
                                            finalLowestPrice + "/" + dataBean.getGoodsUnit(), "满"+dataBean.getFullNum()+"送" + dataBean.getFreeNum());
                                    // The WeChat share call is posted to the app handler rather
                                    // than run inside Glide's listener callback.
                                    HuiCai.getHandler().post(new Runnable() {
                                        @Override
                                        public void run() {
                                            ShareUtils.WXshareSendFull(DetailSendFullActivity.this, SPStaticUtils.getString(Constants.SHOP_NAME), dataBean.getGoodsId(), 2, shareBitmap);
                                        }
                                    });
                                } else {
                                    // The second image request is started from a runnable posted
                                    // to the app handler. firstThumb is captured, so it is kept
                                    // until the second image arrives.
                                    HuiCai.getHandler().post(new Runnable() {
                                        @Override
                                        public void run() {
                                            Glide.with(DetailSendFullActivity.this)
                                                    .downloadOnly()
                                                    .load(dataBean.getGoodsImg().get(1))
                                                    .listener(new RequestListener<File>() {
                                                        @Override
                                                        public boolean onLoadFailed(@android.support.annotation.Nullable GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                                                            return false;
                                                        }

                                                        @Override
                                                        public boolean onResourceReady(File resource2, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                                                            try {
                                                                FileInputStream fis2 = new FileInputStream(resource2);
                                                                Bitmap secondImage = BitmapFactory.decodeStream(fis2);
                                                                fis2.close();

                                                                // Same 200x200 scaling and recycle rule as the first
                                                                // image, so both thumbnails match in size for
                                                                // mergeBitmap.
                                                                Bitmap secondThumb = Bitmap.createScaledBitmap(secondImage, 200, 200, true);
                                                                if (secondThumb != secondImage) {
                                                                    secondImage.recycle();
                                                                }

                                                                if (ListUtil.isEmpty(dataBean.getGoodSkuList())) {
                                                                    return false;
                                                                }
                                                                // Merges both thumbnails with the name, the lowest
                                                                // price per unit and the rule text into one share
                                                                // image.
                                                                Bitmap shareBitmap = ImageUtils.mergeBitmap(firstThumb, secondThumb, 2, dataBean.getGoodsName(),
                                                                        finalLowestPrice + "/" + dataBean.getGoodsUnit(), "满"+dataBean.getFullNum()+"送" + dataBean.getFreeNum());
                                                                HuiCai.getHandler().post(new Runnable() {
                                                                    @Override
                                                                    public void run() {
                                                                        ShareUtils.WXshareSendFull(DetailSendFullActivity.this, SPStaticUtils.getString(Constants.SHOP_NAME), dataBean.getGoodsId(), 2, shareBitmap);
                                                                    }
                                                                });
                                                            } catch (Exception e) {
                                                                e.printStackTrace();
                                                            }
                                                            return false;
                                                        }
                                                    }).preload();
                                        }
                                    });
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            return false;
                        }
                    }).preload();
        });
    }


    /**
     * One handler for the four bound views. The right button's action depends on the state from
     * the last load.
     */
    @OnClick({R.id.ic_back_sb, R.id.tv_left, R.id.tv_right, R.id.fl_on})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ic_back_sb:
                finish();
                break;
            case R.id.tv_left:
                delGoods();
                break;
            case R.id.tv_right:
                // Only the listed state delists here. States 0, 2 and 3 all open the upload screen
                // with the current bean and isUpGoods set, for edit, relist or reapply.
                if (state == 1) {
                    lowframeGoods();
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("bean", dataBean);
                    bundle.putBoolean("isUpGoods", true);
                    ActivityUtils.startActivityForResult(this, UploadGoodsSendFullActivity.class, UPDATE_DETAIL_CODE, bundle);
                }
                break;
            case R.id.fl_on:
                showShare();
                break;
        }
    }

    /**
     * Request code for the edit screen. onActivityResult matches on it to know that the details
     * must be fetched again.
     */
    private int UPDATE_DETAIL_CODE = 300;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != -1)// -1 is Activity.RESULT_OK
            return;
        // Any successful return from the edit screen refetches, so the labels and buttons reflect
        // the saved changes.
        if (requestCode == UPDATE_DETAIL_CODE) {
            loadData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the share sheet, if one was opened, so it does not outlive this activity.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
