/*
 * Shows one group-buy goods item to the shop owner and lets them edit, take down, delete, re-list
 * or share it. onCreate reads goodsId from the intent extras and sets up the tabs, the SKU list
 * and pull-to-refresh, then loadData fetches the details. saveData stores the response in dataBean
 * and state and fills the name, sales areas, freight, banner, description image, progress bar and
 * bottom buttons. The click handler later reads state and dataBean, so it relies on a load having
 * finished. Taking down and editing both end in loadData, deleting closes the screen, and the
 * share sheet builds a picture from one or two goods images before handing it to the share helper.
 */
package com.lt.zhongshangliancai.ui.detail;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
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
import com.lt.zhongshangliancai.bean.GoodsDetailsGroupBean;
import com.lt.zhongshangliancai.bean.SelectLocationBean;
import com.lt.zhongshangliancai.bean.SkuBean;
import com.lt.zhongshangliancai.bean.event.UpDataGoodsListEvent;
import com.lt.zhongshangliancai.comm.Constants;
import com.lt.zhongshangliancai.net.exception.ApiException;
import com.lt.zhongshangliancai.rx.BaseObserver;
import com.lt.zhongshangliancai.ui.detail.adapter.TwoGroupSkuAdapter;
import com.lt.zhongshangliancai.ui.main.MainActivity;
import com.lt.zhongshangliancai.ui.upload.UploadGoodsGroup2Activity;
import com.lt.zhongshangliancai.utils.ActivityUtils;
import com.lt.zhongshangliancai.utils.DialogUtils;
import com.lt.zhongshangliancai.utils.GlobalUtils;
import com.lt.zhongshangliancai.utils.ImageUtils;
import com.lt.zhongshangliancai.utils.ListUtil;
import com.lt.zhongshangliancai.utils.NumberUtils;
import com.lt.zhongshangliancai.utils.SPStaticUtils;
import com.lt.zhongshangliancai.utils.ShareUtils;
import com.lt.zhongshangliancai.utils.ToastUtils;
import com.lt.zhongshangliancai.view.CenteredImageSpan;
import com.lt.zhongshangliancai.view.DrawableTextView;
import com.lt.zhongshangliancai.view.GlideImageLoader;
import com.lt.zhongshangliancai.view.GroupProgress;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.qcloud.tim.uikit.bean.ChatGoods;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 开团商品
 */
public class DetailTourActivity extends BaseActivity {

    /**
     * Log tag, used in saveData and in the customer-chat share click.
     */
    private static final String TAG = "DetailTourActivity";
    @BindView(R.id.ic_back_sb)
    ImageView icBackSb;
    @BindView(R.id.fl_on)
    FrameLayout flOn;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.fl_benner)
    FrameLayout flBenner;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_goods_sales_area)
    TextView tvGoodsSalesArea;
    @BindView(R.id.tv_min_buy_num)
    TextView tvMinBuyNum;
    @BindView(R.id.tv_freight_start)
    TextView tvFreightStart;
    @BindView(R.id.tv_freight_add)
    TextView tvFreightAdd;
    @BindView(R.id.ll_goods_group_content)
    LinearLayout llGoodsGroupContent;
    @BindView(R.id.ll_freight_area)
    LinearLayout llFreightArea;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.fl_image_view)
    FrameLayout flImageView;
    @BindView(R.id.image_view)
    SubsamplingScaleImageView imageView;
    @BindView(R.id.recycler_view_sku)
    RecyclerView recyclerViewSku;
    @BindView(R.id.fl_bottom_tip)
    FrameLayout flBottomTip;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.tv_plan_num)
    TextView tvPlanNum;
    @BindView(R.id.group_progress)
    GroupProgress groupProgress;
    /**
     * Backing list for the SKU rows. saveData clears it, refills it from the response and hands it
     * to a fresh adapter on every load.
     */
    private List<SkuBean> data = new ArrayList<>();
    private TwoGroupSkuAdapter skuAdapter;
    /**
     * Taken from the "goodsId" extra. It stays null when the intent has no extras and is sent with
     * the detail, take-down and delete requests.
     */
    private String goodsId;
    /**
     * Sales areas from the last load, one entry per salesArea key, rebuilt from scratch in
     * setContentData.
     */
    private ArrayList<SelectLocationBean> address = new ArrayList<>();
    /**
     * Goods status from the last successful load; it is 0 until a load completes. It picks the
     * bottom buttons in saveData and what tv_right does in onViewClicked.
     */
    private int state;
    /**
     * The most recently opened share sheet. Each showShare call replaces it, and onDestroy
     * dismisses it.
     */
    private BottomSheetDialog dialog;
    /**
     * Request code for the edit screen. onActivityResult reloads only when this code comes back
     * with RESULT_OK.
     */
    private int UPDATE_DETAIL_CODE = 300;
    /**
     * The last detail response. It is null until the first load succeeds, and is read by the edit,
     * take-down prompt and share paths.
     */
    GoodsDetailsGroupBean dataBean;

    @Override
    protected CharSequence getTitleContent() {
        // Returns null, so this screen supplies no title text to the base class.
        return null;
    }

    @Override
    protected int getLayout() {
        // Layout that the @BindView fields above are looked up in.
        return R.layout.activity_detail_tour;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView uses the bound views directly, so they must already be bound when
        // super.onCreate returns.
        super.onCreate(savedInstanceState);
        // Without extras, goodsId stays null and loadData still sends the request with it.
        if (getIntent().getExtras() != null) {
            goodsId = getIntent().getExtras().getString("goodsId");
        }
        initView();
        initData();
    }

    private void initView() {
        //阻止滑动
        imageView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        // Tab order matters: onTabSelected treats position 0 as the details tab and every other
        // position as the parameters tab.
        tabLayout.addTab(tabLayout.newTab().setText("商品详情"));
        tabLayout.addTab(tabLayout.newTab().setText("商品参数"));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The details tab shows the banner, group info, freight, description image and
                // bottom tip. Any other tab hides them, leaving the SKU list and the bottom
                // buttons, which are not toggled here.
                if (tab.getPosition() == 0) {
                    flBenner.setVisibility(View.VISIBLE);
                    llGoodsGroupContent.setVisibility(View.VISIBLE);
                    llFreightArea.setVisibility(View.VISIBLE);
                    flImageView.setVisibility(View.VISIBLE);
                    flBottomTip.setVisibility(View.VISIBLE);
                } else {
                    flBenner.setVisibility(View.GONE);
                    llGoodsGroupContent.setVisibility(View.GONE);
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
        // The list scrolls vertically, and nested scrolling is off so it moves with the
        // surrounding page rather than scrolling on its own.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerViewSku.setLayoutManager(manager);
        recyclerViewSku.setNestedScrollingEnabled(false);

        // Only pull-to-refresh is used; there is no paging.
        refresh.setEnableLoadMore(false);
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The refresh spinner is stopped at once, and loadData's progress dialog shows the
                // wait instead.
                refresh.finishRefresh();
                loadData();
            }
        });
    }

    private void initData() {

        // The first load runs after initView, so the adapter, header and tabs it fills are already
        // in place.
        loadData();

    }

    private void loadData() {
        // Each callback below closes this dialog, so it goes away whether the request succeeds,
        // fails or throws.
        showProgeressDialog("正在加载，请稍后...");
        // The request uses the shop id plus goodsId. bindToLifecycle ties the subscription to this
        // activity, the network call runs on the IO scheduler, and the callbacks run on the main
        // thread, where saveData touches views.
        mApiHelper.groupGoodsDetails(GlobalFun.getShopId(), goodsId).compose(bindToLifecycle()).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new BaseObserver<GoodsDetailsGroupBean>() {
                    @Override
                    public void onSuccess(GoodsDetailsGroupBean bean) {
                        // Only a successful response reaches saveData; on failure the screen keeps
                        // whatever it showed before.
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
     * 下架
     */
    private void lowframeGoods() {
        // Take-down sends the user id, not the shop id, together with goodsId.
        showProgeressDialog("正在下架，请稍后...");
        mApiHelper.lowframeGood(GlobalFun.getUserId(), goodsId).compose(bindToLifecycle()).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new BaseObserver<BaseBean>() {
                    // Set only in onSuccess, so onFinish reloads the details only after a
                    // successful take-down; failures just close the dialog.
                    private boolean reload;

                    @Override
                    public void onSuccess(BaseBean bean) {
                        ToastUtils.showShort("下架成功");
                        // Posts the same list-refresh event as delete, so other screens listening
                        // on the default EventBus can update their goods lists.
                        EventBus.getDefault().post(new UpDataGoodsListEvent(true, 4, 0));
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

    /**
     * 删除商品
     */
    private void delGoods() {
        // Runs straight from the tv_left click; the only prompt in this class is the take-down
        // confirmation.
        showProgeressDialog("正在删除，请稍后...");
        mApiHelper.delGood(GlobalFun.getUserId(), goodsId).compose(bindToLifecycle()).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new BaseObserver<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean bean) {
                        ToastUtils.showShort("删除成功");
                        EventBus.getDefault().post(new UpDataGoodsListEvent(true, 4, 0));
                        // The goods is gone after a successful delete, so the screen closes
                        // instead of reloading.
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
     * Order matters: setContentData reads the sales areas from the dataBean field, not from its
     * parameter, so dataBean must be assigned first.
     */
    private void saveData(GoodsDetailsGroupBean bean) {
        data.clear();

        state = bean.getState();

        dataBean = bean;
        setContentData(bean);
        data.addAll(dataBean.getGoodSkuList());
        // A new adapter is built on each load over the same data list, so no rows from the
        // previous adapter remain.
        skuAdapter = new TwoGroupSkuAdapter(data);
        skuAdapter.setGoodsSales(bean.getGoodsSales());
        recyclerViewSku.setAdapter(skuAdapter);
        // Runs after setAdapter because it adds the header to the adapter that was just created.
        setHeaderView();

        setBenner(bean.getGoodsImg());
        setDesc(bean.getGoodsDesc());
        // rates is read as a fraction and turned into a percentage. For example, "0.35" gives 35,
        // "1.2" gives 120, which is then capped at 100, and an empty string leaves 0.
        float progress = 0;
        if (!TextUtils.isEmpty(bean.getGoBean().getRates())) {
            progress = Float.parseFloat(bean.getGoBean().getRates()) * 100;
        }
        /*进度条值超过100显示100*/
        Log.i(TAG, "saveData: " + progress);
        progress = progress > 100 ? 100 : progress;
        groupProgress.setProgress(progress);

        // State 0 shows "修改" with sharing hidden, 1 shows "下架" with sharing shown, 2 and 3 show
        // delete plus re-list or re-apply. Any other value leaves the buttons as they were. In
        // every state except 1, tv_right opens the edit screen.
        switch (state) {
            case 0:
                tvLeft.setVisibility(View.GONE);
                flOn.setVisibility(View.GONE);
                tvRight.setVisibility(View.VISIBLE);
                tvRight.setText("修改");
                break;
            case 1:
                tvLeft.setVisibility(View.GONE);
                tvRight.setVisibility(View.VISIBLE);
                flOn.setVisibility(View.VISIBLE);
                tvRight.setText("下架");
                break;
            case 3:
                tvLeft.setVisibility(View.VISIBLE);
                tvRight.setVisibility(View.VISIBLE);
                flOn.setVisibility(View.GONE);
                tvLeft.setText("删除商品");
                tvRight.setText("重新申请");
                break;
            case 2:
                tvLeft.setVisibility(View.VISIBLE);
                tvRight.setVisibility(View.VISIBLE);
                flOn.setVisibility(View.GONE);
                tvLeft.setText("删除商品");
                tvRight.setText("重新上架");
                break;
        }
    }

    private void setContentData(GoodsDetailsGroupBean bean) {
        if (!TextUtils.isEmpty(bean.getGoodsName())) {

            // The two leading characters are a placeholder that the image span then covers,
            // followed by two spaces and the goods name. If the name is empty, the previous text
            // stays.
            SpannableString  spannableString = new SpannableString("显示  "+bean.getGoodsName());
            // 创建ImageSpan
            CenteredImageSpan centerImageSpan = new CenteredImageSpan(this, R.drawable.twoperson);
            // 用ImageSpan替换文本
            spannableString.setSpan(centerImageSpan, 0, 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            tvGoodsName.setText(spannableString);

        }
        // Each area name is prepended to sales, so the text lists names in reverse iteration
        // order. For example, names a, b, c give "c,b,a". address.size() is 0 only for the first
        // key, and an empty map shows an empty string.
        address.clear();
        String sales = new String();
        HashMap<String, String> stringStringHashMap = new HashMap<>();
        Map<String, String> salesArea = dataBean.getSalesArea();
        Iterator<String> iterator = salesArea.keySet().iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            if (address.size() == 0) {
                sales = salesArea.get(key);
            } else {
                sales = salesArea.get(key) + "," + sales;
            }
            SelectLocationBean locationBean = new SelectLocationBean();
            locationBean.setAddressId(key);
            locationBean.setAddressName(salesArea.get(key));
            address.add(locationBean);
        }
        tvGoodsSalesArea.setText(sales);

        tvMinBuyNum.setText(bean.getGoBean().getMinbuynum());
        tvPlanNum.setText(bean.getGoBean().getGoNum());
        // Each freight field is updated only when the response has a value; otherwise the previous
        // text stays.
        if (!TextUtils.isEmpty(bean.getStartFreight())) {
            tvFreightStart.setText(GlobalUtils.getPrice(bean.getStartFreight()));
        }
        if (!TextUtils.isEmpty(bean.getIncFreight())) {
            tvFreightAdd.setText(GlobalUtils.getPrice(bean.getIncFreight()));
        }
    }

    /**
     * Reconfigures the banner on every load with the new image list, using a number indicator on
     * the right and no auto-play.
     */
    private void setBenner(List<String> benners) {
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        //设置图片集合
        banner.setImages(benners);
        //设置自动轮播，默认为true

        banner.isAutoPlay(false);
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(BannerConfig.RIGHT);
        //设置banner样式
        banner.setBannerStyle(BannerConfig.NUM_INDICATOR);
        //banner设置方法全部调用完毕时最后调用
        banner.start();
    }

    private void setHeaderView() {
        // Any existing header is cleared before one is added, so the adapter always has exactly
        // one header.
        skuAdapter.removeAllHeaderView();
        // Passing the RecyclerView as parent without attaching lets the row take list layout
        // params, and the adapter attaches it itself.
        View headerView = LayoutInflater.from(this).inflate(R.layout.item_rv_detail_act_sku, recyclerViewSku, false);
        skuAdapter.addHeaderView(headerView);
        skuAdapter.setHeaderViewAsFlow(true);
    }

    /**
     * Downloads the description image to a file through Glide, decodes the whole file into a
     * bitmap and hands it to the subsampling view. preload starts the load with no view target,
     * and both callbacks return false so Glide's normal handling continues.
     */
    private void setDesc(String url) {
        Glide.with(this).downloadOnly().load(url).listener(new RequestListener<File>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                try {
                    // The stream is closed after decoding. Any exception is printed and the view
                    // keeps its previous image.
                    FileInputStream fis = new FileInputStream(resource);
                    android.graphics.Bitmap bitmap = BitmapFactory.decodeStream(fis);
                    fis.close();
                    imageView.setImage(ImageSource.bitmap(bitmap));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return false;
            }
        }).preload();
    }

    /**
     * 分享
     */
    private void showShare() {


        @SuppressLint("InflateParams")
        View view = getLayoutInflater().inflate(R.layout.dialog_share, null);
        dialog = new BottomSheetDialog(this, R.style.BottomDialogTheme);
        dialog.setContentView(view);
        dialog.show();
        DrawableTextView share = view.findViewById(R.id.tv_share);
        DrawableTextView tvShareGoods = view.findViewById(R.id.tv_share_goods);
        TextView tvfinishShare = view.findViewById(R.id.tv_finish_share);
        tvfinishShare.setOnClickListener(v -> dialog.dismiss());
        // Opens MainActivity with the customer-chat share flag. When dataBean is loaded it also
        // passes a ChatGoods with type 5, the first SKU's cost price as price 1 and current price
        // as price 2; otherwise only the flag is sent.
        tvShareGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putInt(Constants.SHARE_GOODS_KEFU, 1);
                if (dataBean != null) {
                    ChatGoods chatGoods = new ChatGoods();
                    chatGoods.setGoodsId(dataBean.getGoodsId());
                    chatGoods.setGoodsImg(dataBean.getGoodsImg());
                    chatGoods.setGoodsName(dataBean.getGoodsName());
                    chatGoods.setGoodsUnit(dataBean.getGoodsUnit());
                    chatGoods.setGoodsSales(dataBean.getGoodsSales());
                    Log.e(TAG, "onClick: "+dataBean.getGoodSkuList().get(0).getCurprice()+"..."+dataBean.getGoodSkuList().get(0).getCostprice()+"..."+dataBean.getGoodSkuList().get(0).getOrigprice());

                    chatGoods.setGoodsPrice1(dataBean.getGoodSkuList().get(0).getCostprice());
                    chatGoods.setGoodsPrice2(dataBean.getGoodSkuList().get(0).getCurprice());
                    chatGoods.setActDesc("");
                    chatGoods.setGoodsType(5);

                    bundle.putSerializable("chatGoods", chatGoods);
                }
                ActivityUtils.startActivity(MainActivity.class, bundle);
            }
        });
        // Sharing to WeChat first collects each SKU's current price as a double using NumberUtils.
        share.setOnClickListener(v -> {
            List<Double> list = new ArrayList<>();
            for (int i = 0; i < dataBean.getGoodSkuList().size(); i++) {
                list.add(NumberUtils.stringToDoubleTo(dataBean.getGoodSkuList().get(i).getCurprice()));
            }
            // 取所有规格中的最低价
            double curPrice = 0;
            // Finds the lowest current price across all SKUs, e.g. 12.5, 9.9 and 10.0 give 9.9. An
            // empty SKU list leaves the price 0.
            if(list.size()>1){
                curPrice = list.get(0);
                for (int i = 0; i <list.size()-1 ; i++) {
                    curPrice = Double.min(curPrice,list.get(i+1));
                }
            }else if (!list.isEmpty()){
                curPrice = list.get(0);
            }

            // A final copy is needed because the anonymous Glide callbacks capture this value.
            final double finalCurPrice = curPrice;
            // The first goods image is downloaded and later scaled to a 200x200 thumbnail for the
            // share picture.
            Glide.with(this).downloadOnly().load(dataBean.getGoodsImg().get(0)).listener(new RequestListener<File>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                    try {
                        FileInputStream fis = new FileInputStream(resource);
                        android.graphics.Bitmap firstImage = BitmapFactory.decodeStream(fis);
                        fis.close();
                        android.graphics.Bitmap firstThumb = android.graphics.Bitmap.createScaledBitmap(firstImage, 200, 200, true);
                        // createScaledBitmap can return the same bitmap when no scaling is needed,
                        // so the source is recycled only when a separate thumbnail was made.
                        if (firstThumb != firstImage) firstImage.recycle();

                        // With fewer than two goods images, the first image is merged alone.
                        // Otherwise the second image is downloaded first and both are merged.
                        // firstThumb is captured by the inner callback, so it must stay unrecycled
                        // until that merge runs.
                        if (dataBean.getGoodsImg().size() < 2) {
                            if (!ListUtil.isEmpty(dataBean.getGoodSkuList())) {
                                // The price label joins the double and the unit, so a price of 9.9
                                // with unit "kg" gives "9.9/kg", and 10 gives "10.0/kg". The
                                // picture is built only when the SKU list is not empty.
                                final android.graphics.Bitmap shareBitmap = ImageUtils.mergeBitmap(firstThumb, 4, dataBean.getGoodsName(), finalCurPrice + "/" + dataBean.getGoodsUnit(), "2人 团");
                                // The share call is posted to HuiCai's handler instead of running
                                // inside the Glide callback.
                                HuiCai.getHandler().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        ShareUtils.WXshareGroup(DetailTourActivity.this, SPStaticUtils.getString(Constants.SHOP_NAME), dataBean.getGoodsId(), 4, shareBitmap);

                                    }
                                });

                            }
                        } else {

                            HuiCai.getHandler().post(new Runnable() {
                                @Override
                                public void run() {
                                    // The second image is requested from inside the posted
                                    // runnable, and the merge uses both thumbnails once it
                                    // arrives.
                                    Glide.with(DetailTourActivity.this).downloadOnly().load(dataBean.getGoodsImg().get(1)).listener(new RequestListener<File>() {
                                        @Override
                                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                                            return false;
                                        }

                                        @Override
                                        public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                                            try {
                                                FileInputStream fis = new FileInputStream(resource);
                                                android.graphics.Bitmap secondImage = BitmapFactory.decodeStream(fis);
                                                fis.close();
                                                android.graphics.Bitmap secondThumb = android.graphics.Bitmap.createScaledBitmap(secondImage, 200, 200, true);
                                                // Same rule as for the first image: recycle the
                                                // source only when scaling produced a new bitmap.
                                                if (secondThumb != secondImage) secondImage.recycle();

                                                if (!ListUtil.isEmpty(dataBean.getGoodSkuList())) {
                                                    // The two-image merge takes the same name and price
                                                    // label as the one-image path.
                                                    final android.graphics.Bitmap shareBitmap = ImageUtils.mergeBitmap(firstThumb, secondThumb, 4, dataBean.getGoodsName(), finalCurPrice + "/" + dataBean.getGoodsUnit(), "2人团");

                                                    HuiCai.getHandler().post(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            ShareUtils.WXshareGroup(DetailTourActivity.this, SPStaticUtils.getString(Constants.SHOP_NAME), dataBean.getGoodsId(), 4, shareBitmap);

                                                        }
                                                    });

                                                }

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
     * Routes the back arrow, both bottom buttons and the share area; state and dataBean come from
     * the last load.
     */
    @OnClick({R.id.ic_back_sb, R.id.tv_right, R.id.fl_on, R.id.tv_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ic_back_sb:
                finish();
                break;
            case R.id.tv_right:
                // Only state 1 takes the goods down, and only after the confirmation dialog; the
                // positive button runs lowframeGoods and then dismisses.
                if (state == 1) {
                    AlertDialog alertDialog = DialogUtils.customDialogLowframe(this, R.layout.dialog_select_low_frame, "警示：", (dialog, which) -> {
                        lowframeGoods();
                        dialog.dismiss();
                    }, (dialog, which) -> dialog.dismiss());
                    // The buttons are styled in onShow because AlertDialog creates them only when
                    // the dialog is shown, so getButton would return null before that.
                    alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {

                        @Override
                        public void onShow(DialogInterface dialog) {
                            Button positiveButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                            positiveButton.setTextSize(18);
                            positiveButton.setTextColor(Color.BLACK);
                            Button negativeButton = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                            negativeButton.setTextSize(18);
                            negativeButton.setTextColor(Color.BLACK);
                        }
                    });
                    alertDialog.show();
                } else {

                    // Every other state opens the edit screen with the loaded bean and isUpGoods
                    // set to true; the result comes back through onActivityResult.
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("bean", dataBean);
                    bundle.putBoolean("isUpGoods", true);
                    ActivityUtils.startActivityForResult(this, UploadGoodsGroup2Activity.class, UPDATE_DETAIL_CODE, bundle);
                }

                break;
            case R.id.tv_left:
                // Left button exists only in states 2 and 3, where it reads as delete.
                delGoods();
                break;
            case R.id.fl_on:
                // The share area is visible only in state 1, so sharing starts only for that
                // state.
                showShare();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results from any started screen are ignored.
        if (resultCode != RESULT_OK) return;
        if (requestCode == UPDATE_DETAIL_CODE) {
            // A successful edit reloads the details so the screen shows the saved changes.
            loadData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses a share sheet that may still be open, so its window does not outlive the
        // activity.
        if (dialog != null) dialog.dismiss();
    }
}
