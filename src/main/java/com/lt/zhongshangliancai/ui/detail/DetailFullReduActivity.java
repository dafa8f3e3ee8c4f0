/*
 * Shows one full-reduction goods item and lets the shop manage and share it. onCreate reads
 * goodsId from the intent extras. loadData fetches the details, and saveData fills the header
 * fields, SKU list, banner and description image, then picks the bottom buttons from the goods
 * state. The right button either takes the goods off the shelf (state 1) or opens
 * UploadGoodsFullReduActivity. That screen's RESULT_OK, or a successful off-shelf call, triggers
 * loadData again. The share sheet sends a ChatGoods to MainActivity, or builds a share bitmap from
 * one or two downloaded images.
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
import com.lt.zhongshangliancai.bean.GoodsDetailsReductionBean;
import com.lt.zhongshangliancai.bean.SelectLocationBean;
import com.lt.zhongshangliancai.bean.SkuBean;
import com.lt.zhongshangliancai.bean.event.UpDataGoodsListEvent;
import com.lt.zhongshangliancai.comm.Constants;
import com.lt.zhongshangliancai.net.exception.ApiException;
import com.lt.zhongshangliancai.rx.BaseObserver;
import com.lt.zhongshangliancai.ui.detail.adapter.FullSkuAdapter;
import com.lt.zhongshangliancai.ui.main.MainActivity;
import com.lt.zhongshangliancai.ui.upload.UploadGoodsFullReduActivity;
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;

import org.greenrobot.eventbus.EventBus;

/**
 * Activity whose field state, dataBean, data and skuAdapter are all replaced on each successful
 * load and then read by the click handlers and the share sheet.
 */
public class DetailFullReduActivity extends BaseActivity {
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.ic_back_sb)
    ImageView icBackSb;
    @BindView(R.id.fl_on)
    FrameLayout flOn;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.fl_benner)
    FrameLayout flBenner;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_goods_sales_area)
    TextView tvGoodsSalesArea;
    @BindView(R.id.iv_deduRatio)
    ImageView ivDeduRatio;
    @BindView(R.id.tv_deduRatio)
    TextView tvDeduRatio;
    @BindView(R.id.tv_act_time)
    TextView tvActTime;
    @BindView(R.id.ll_goods_full_content)
    LinearLayout llGoodsFullContent;
    @BindView(R.id.tv_freight_start)
    TextView tvFreightStart;
    @BindView(R.id.tv_freight_add)
    TextView tvFreightAdd;
    @BindView(R.id.ll_freight_area)
    LinearLayout llFreightArea;
    @BindView(R.id.recycler_view_sku)
    RecyclerView recyclerViewSku;
    @BindView(R.id.subsimple_iv)
    SubsamplingScaleImageView imageView;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.fl_imageView)
    FrameLayout flImageView;

    /**
     * Last loaded details. It stays null until the first request succeeds, and showShare's chat
     * path checks for that.
     */
    GoodsDetailsReductionBean dataBean;
    @BindView(R.id.fl_bottomTip)
    FrameLayout flBottomTip;
    /**
     * Goods state from the last load. saveData switches on 0 to 3 for the bottom buttons, and
     * onViewClicked treats 1 differently from every other value.
     */
    private int state;
    /**
     * Backing list handed to each new FullSkuAdapter. It is cleared and refilled in saveData, so
     * it mirrors the latest getGoodSkuList.
     */
    private List<SkuBean> data = new ArrayList<>();
    private FullSkuAdapter skuAdapter;
    /**
     * Taken from the "goodsId" extra. It stays null when the intent has no extras, and it is still
     * sent to every request.
     */
    private String goodsId;
    /**
     * Rebuilt from the sales-area map on each load, one SelectLocationBean per map key.
     */
    private ArrayList<SelectLocationBean> address = new ArrayList<>();

    /**
     * Holds only the most recently created share sheet, so onDestroy can dismiss it.
     */
    private BottomSheetDialog dialog;

    /**
     * Copied from the details and passed to the SKU adapter on each load.
     */
    private String goodsSales;

    /**
     * Request code for the upload screen. onActivityResult reloads only for this code.
     */
    private int UPDATE_DETAIL_CODE = 300;

    @Override
    protected CharSequence getTitleContent() {
        return null;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_detail_full_redu;
    }

    /**
     * Reads the goods id before initView and initData, because the first request in loadData needs
     * it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getExtras() != null) {
            goodsId = getIntent().getExtras().getString("goodsId");
        }

        initView();
        initData();
    }

    private void initView() {
        // Detail image only displays, touch gestures are swallowed
        imageView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        // Two tabs. Index 0 shows the detail sections and index 1 hides them, as the listener
        // below checks.
        tabLayout.addTab(tabLayout.newTab().setText("商品详情"));
        tabLayout.addTab(tabLayout.newTab().setText("商品参数"));

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Only the banner, content, freight, image and tip containers are toggled.
                // recyclerViewSku is never hidden, so the SKU list shows on both tabs.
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

        // Vertical list inside the scrolling page. Nested scrolling is turned off so the list does
        // not scroll apart from the outer refresh layout.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerViewSku.setLayoutManager(manager);
        recyclerViewSku.setNestedScrollingEnabled(false);
        // Pull-to-refresh only. Load-more is off because the page is a single detail response.
        refresh.setEnableLoadMore(false);
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The refresh indicator is closed right away; loadData's progress dialog shows the
                // real request instead.
                refresh.finishRefresh();
                loadData();
            }
        });
    }

    /**
     * Entry point for the first load. It only delegates to loadData, which is also used by
     * refresh, off-shelf and upload results.
     */
    private void initData() {
        loadData();
    }

    /**
     * Fetches details for the current shop id and goodsId. The work runs on the io scheduler and
     * results come back on the main thread so saveData can touch views. bindToLifecycle ties the
     * subscription to this activity's lifecycle.
     */
    private void loadData() {
        showProgeressDialog(GlobalUtils.getString(R.string.load_data));
        // The dialog opened above is closed in the exception, failure and finish callbacks, so it
        // closes whichever way the request ends.
        mApiHelper.reductionGoodsDetails(GlobalFun.getShopId(), goodsId)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<GoodsDetailsReductionBean>() {
                    @Override
                    public void onSuccess(GoodsDetailsReductionBean baseBean) {
                        saveData(baseBean);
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
        showProgeressDialog("正在下架，请稍后...");
        mApiHelper.lowframeGood(GlobalFun.getUserId(), goodsId)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>() {
                    // Per-request flag that only onSuccess sets. onFinish reads it, so an
                    // exception or failure response never triggers the reload.
                    private boolean reload;

                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        ToastUtils.showShort("下架成功");
                        EventBus.getDefault().post(new UpDataGoodsListEvent(true, 1, 0));
                        // Reloaded in onFinish so the new state swaps the bottom buttons.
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
        showProgeressDialog("正在删除，请稍后...");
        mApiHelper.delGood(GlobalFun.getUserId(), goodsId)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        ToastUtils.showShort("删除成功");
                        EventBus.getDefault().post(new UpDataGoodsListEvent(true, 1, 0));
                        // The screen is finished right after the toast. onFinish still closes the
                        // progress dialog opened at the start.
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
     * Copies the response into the fields and rebuilds the page. setContentData runs before the
     * SKU list is filled, and setHeaderView must follow the new adapter because it adds the header
     * to that adapter.
     */
    private void saveData(GoodsDetailsReductionBean dataBean) {
        // Cleared first so repeated loads do not append SKUs to the previous ones.
        data.clear();
        state = dataBean.getState();
        this.dataBean = dataBean;
        setContentData(dataBean);
        data.addAll(dataBean.getGoodSkuList());
        // A new adapter is made on every load, so the header from setHeaderView always goes onto
        // the adapter now set on the list.
        skuAdapter = new FullSkuAdapter(data);
        goodsSales = dataBean.getGoodsSales();
        skuAdapter.setGoodsSales(goodsSales);
        recyclerViewSku.setAdapter(skuAdapter);
        setHeaderView();
        setBenner(dataBean.getGoodsImg());
        setDesc(dataBean.getGoodsDesc());
        // Values other than 0 to 3 change no buttons, so the views keep their layout defaults or
        // the setup from the previous load.
        switch (state) {
            // Only the right button, labelled modify. The share entry flOn is hidden.
            case 0:
                tvLeft.setVisibility(View.GONE);
                tvRight.setVisibility(View.VISIBLE);
                tvRight.setText("修改");
                flOn.setVisibility(View.GONE);
                break;
            // Only the right button, labelled take off shelf. This is the one state where the
            // share entry flOn is shown.
            case 1:
                tvLeft.setVisibility(View.GONE);
                tvRight.setVisibility(View.VISIBLE);
                flOn.setVisibility(View.VISIBLE);
                tvRight.setText("下架");
                break;
            // Both buttons: the left one deletes and the right one relists. The relist tap opens
            // the upload screen through the default branch in onViewClicked.
            case 2:
                tvLeft.setVisibility(View.VISIBLE);
                tvRight.setVisibility(View.VISIBLE);
                flOn.setVisibility(View.GONE);
                tvLeft.setText("删除商品");
                tvRight.setText("重新上架");
                break;
            // Same layout as state 2, but the right button is labelled reapply. It also goes
            // through the upload screen.
            case 3:
                tvLeft.setVisibility(View.VISIBLE);
                tvRight.setVisibility(View.VISIBLE);
                flOn.setVisibility(View.GONE);
                tvLeft.setText("删除商品");
                tvRight.setText("重新申请");
                break;
        }
    }

    /**
     * Fills the text fields from the details. The name is skipped when empty, so the previous text
     * stays. The activity fields from getWsAct are read without a null check.
     */
    private void setContentData(GoodsDetailsReductionBean dataBean) {
        if (!TextUtils.isEmpty(dataBean.getGoodsName())) {
            tvGoodsName.setText(dataBean.getGoodsName());
        }
        // Cleared so each load lists only the current areas.
        address.clear();
        String localAddress = new String();
        Map<String, String> map = new HashMap<>();
        map = dataBean.getSalesArea();
        // Each later area name is put in front of the string built so far. For iteration order A,
        // B, C, the text becomes "C,B,A". The order depends on the map's key iteration.
        for (String islocation : map.keySet()) {
            // address is still empty only on the first pass, because one bean is added on every
            // pass. That keeps a trailing comma off the text.
            if (address.size() == 0) {
                localAddress = map.get(islocation);
            } else {
                localAddress = map.get(islocation) + "," + localAddress;
            }
            SelectLocationBean service_bean = new SelectLocationBean();
            service_bean.setAddressId(islocation);
            service_bean.setAddressName(map.get(islocation));
            address.add(service_bean);
        }
        tvGoodsSalesArea.setText(localAddress);

        tvDeduRatio.setText(dataBean.getWsAct().getActDes());
        Glide.with(this).load(R.drawable.ic_goods_full_redu).into(ivDeduRatio);

        // When either end time is empty, the activity is shown as ended instead of showing a
        // half-empty range.
        if (TextUtils.isEmpty(dataBean.getWsAct().getActStartTime()) || TextUtils.isEmpty(dataBean.getWsAct().getActEndTime())) {
            tvActTime.setText("活动时间:活动已结束");
        } else {
            tvActTime.setText("活动时间:"
                    + dataBean.getWsAct().getActStartTime() + "-" + dataBean.getWsAct().getActEndTime());
        }


        // Each freight value is formatted by GlobalUtils.getPrice only when present. Otherwise the
        // view keeps its current text.
        if (!TextUtils.isEmpty(dataBean.getStartFreight()))
            tvFreightStart.setText(GlobalUtils.getPrice(dataBean.getStartFreight()));
        if (!TextUtils.isEmpty(dataBean.getIncFreight()))
            tvFreightAdd.setText(GlobalUtils.getPrice(dataBean.getIncFreight()));
    }

    /**
     * Sets up the image carousel with Glide loading and no autoplay, and starts it again with the
     * new image list on each load.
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
     * Clears any old header before adding one, so the list keeps exactly one header view.
     */
    private void setHeaderView() {
        skuAdapter.removeAllHeaderView();
        View mSellerInfoView = LayoutInflater.from(this).inflate(R.layout.item_rv_detail_full_sku, recyclerViewSku, false);
        skuAdapter.addHeaderView(mSellerInfoView);
        skuAdapter.setHeaderViewAsFlow(true);
    }

    /**
     * Downloads the description image to a file, decodes it to a bitmap and hands that to the
     * scaled image view. A failed download or decode leaves the view empty, with only a printed
     * stack trace.
     */
    private void setDesc(String path) {
        Glide.with(this)
                .downloadOnly()
                .load(path)
                .listener(new RequestListener<File>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<File> target, boolean isFirstResource) {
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
                        // Returning false lets Glide go on to notify the preload target after this
                        // callback.
                        return false;
                    }
                })
                .preload();
    }


    /**
     * Builds a new bottom sheet on each call. Its chat button forwards the goods to MainActivity,
     * and its share button builds and sends a share image.
     */
    private void showShare() {
        View view = getLayoutInflater().inflate(R.layout.dialog_share, null);
        dialog = new BottomSheetDialog(this, R.style.BottomDialogTheme);
        dialog.setContentView(view);
        dialog.show();
        DrawableTextView tvShare = view.findViewById(R.id.tv_share);
        DrawableTextView tvShareGoods = view.findViewById(R.id.tv_share_goods);
        TextView tvFinishShare = view.findViewById(R.id.tv_finish_share);
        tvFinishShare.setOnClickListener(v -> dialog.dismiss());
        tvShareGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Flag read by MainActivity for the chat-share path. The chatGoods extra is added
                // only once details have loaded.
                bundle.putInt(Constants.SHARE_GOODS_KEFU, 1);
                if (dataBean != null) {
                    ChatGoods goods = new ChatGoods();
                    goods.setGoodsId(dataBean.getGoodsId());
                    goods.setGoodsImg(dataBean.getGoodsImg());
                    goods.setGoodsName(dataBean.getGoodsName());
                    goods.setGoodsUnit(dataBean.getGoodsUnit());
                    goods.setGoodsSales(dataBean.getGoodsSales());
                    // The first SKU's price is the goods price here, while the share image below
                    // uses the lowest SKU price.
                    goods.setGoodsPrice1(dataBean.getGoodSkuList().get(0).getCurprice());
                    goods.setGoodsPrice2("");
                    goods.setActDesc(dataBean.getWsAct().getActDes());
                    goods.setGoodsType(1);
                    bundle.putSerializable("chatGoods", goods);
                }
                ActivityUtils.startActivity(MainActivity.class, bundle);
            }
        });
        tvShare.setOnClickListener(v -> {
            // Each SKU's current price is converted to double with NumberUtils, in list order.
            List<Double> priceList = new ArrayList<>();
            for (int i = 0; i < dataBean.getGoodSkuList().size(); i++) {
                priceList.add(NumberUtils.stringToDoubleTo(dataBean.getGoodSkuList().get(i).getCurprice()));
            }
            // Lowest sku price
            double curPrice = 0;
            // Index 0 is read only when the goods has a sku; otherwise the price stays 0.
            // Prices 12.5, 9.9 and 10 give 9.9.
            if (priceList.size() > 1) {
                // Starts from the first price and keeps the smaller value on each step, so the
                // loop only runs when there are at least two prices.
                curPrice = priceList.get(0);
                for (int i = 1; i < priceList.size(); i++) {
                    curPrice = Double.min(curPrice, priceList.get(i));
                }
            } else if (!priceList.isEmpty()) {
                curPrice = priceList.get(0);
            }
            // Copied to a final local so the nested Glide listeners below can capture it.
            final double finalCurPrice = curPrice;
            // First downloads image 0. What happens next depends on how many goods images there
            // are: one image is merged alone, two or more pull image 1 as well.
            Glide.with(DetailFullReduActivity.this)
                    .downloadOnly()
                    .load(dataBean.getGoodsImg().get(0))
                    .listener(new RequestListener<File>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                            try {
                                Bitmap firstImage = BitmapFactory.decodeFile(resource.getAbsolutePath());
                                // Both share thumbnails are scaled to 200 by 200 pixels before
                                // merging.
                                Bitmap firstThumb = Bitmap.createScaledBitmap(firstImage,200,200,true);
                                // createScaledBitmap can hand back the source when no scaling is
                                // needed, so the source is recycled only when a separate bitmap
                                // came back.
                                if (firstThumb != firstImage) firstImage.recycle();
                                if (dataBean.getGoodsImg().size() < 2) {
                                    // Without SKUs nothing is shared, and the sheet stays open
                                    // with no feedback.
                                    if (!ListUtil.isEmpty(dataBean.getGoodSkuList())) {
                                        // The price text joins the double and the unit. A price of
                                        // 10 with unit kg gives "10.0/kg", and 9.9 gives "9.9/kg".
                                        final Bitmap shareBitmap = ImageUtils.mergeBitmap(
                                                firstThumb, 1, dataBean.getGoodsName(),
                                                finalCurPrice + "/" + dataBean.getGoodsUnit(),
                                                dataBean.getWsAct().getActDes());
                                        // The share call is posted through HuiCai's handler
                                        // instead of being called straight from the Glide
                                        // callback.
                                        HuiCai.getHandler().post(new Runnable() {
                                            @Override
                                            public void run() {
                                                //微信分享
                                                ShareUtils.WXshareFullRedu(DetailFullReduActivity.this,
                                                        SPStaticUtils.getString(Constants.SHOP_NAME), dataBean.getGoodsId(), 1, shareBitmap);
                                            }
                                        });
                                    }
                                } else {
                                    // Second image is merged next to the first one
                                    HuiCai.getHandler().post(new Runnable() {
                                        @Override
                                        public void run() {
                                            // The second download starts from the handler, after
                                            // the first image has been scaled. firstThumb is captured
                                            // by the inner listener for the two-image merge.
                                            Glide.with(DetailFullReduActivity.this)
                                                    .downloadOnly()
                                                    .load(dataBean.getGoodsImg().get(1))
                                                    .listener(new RequestListener<File>() {
                                                        @Override
                                                        public boolean onLoadFailed(GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                                                            return false;
                                                        }

                                                        @Override
                                                        public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                                                            try {
                                                                // Same decode, scale and recycle steps as the first
                                                                // image, applied to goods image 1.
                                                                Bitmap secondImage = BitmapFactory.decodeFile(resource.getAbsolutePath());
                                                                Bitmap secondThumb = Bitmap.createScaledBitmap(secondImage,200,200,true);
                                                                if (secondThumb != secondImage) secondImage.recycle();
                                                                if (!ListUtil.isEmpty(dataBean.getGoodSkuList())) {
                                                                    // Two-thumbnail form of mergeBitmap, using the same
                                                                    // name, price and activity text as the single-image
                                                                    // case.
                                                                    Bitmap shareBitmap = ImageUtils.mergeBitmap(
                                                                            firstThumb, secondThumb, 1, dataBean.getGoodsName(),
                                                                            finalCurPrice + "/" + dataBean.getGoodsUnit(),
                                                                            dataBean.getWsAct().getActDes());
                                                                    HuiCai.getHandler().post(new Runnable() {
                                                                        @Override
                                                                        public void run() {
                                                                            //微信分享
                                                                            ShareUtils.WXshareFullRedu(DetailFullReduActivity.this,
                                                                                    SPStaticUtils.getString(Constants.SHOP_NAME), dataBean.getGoodsId(), 1, shareBitmap);
                                                                        }
                                                                    });
                                                                }
                                                            }catch (Exception e){
                                                                e.printStackTrace();
                                                            }

                                                            // Any exception in decoding or merging is printed
                                                            // and swallowed, so the share silently does nothing.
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
     * The back icon closes the screen and flOn opens the share sheet. tv_left is visible only in
     * states 2 and 3, where it deletes the goods.
     */
    @OnClick({R.id.ic_back_sb, R.id.fl_on, R.id.tv_left, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ic_back_sb:
                finish();
                break;
            case R.id.fl_on:
                showShare();
                break;
            case R.id.tv_left:
                delGoods();
                break;
            case R.id.tv_right:
                // State 1 takes the goods off the shelf in place. Every other state, including
                // unknown values, opens the upload screen with the loaded bean.
                switch (state){
                    case 1:
                        lowframeGoods();
                        break;
                    default:
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("bean",dataBean);
                        // isUpGoods tells UploadGoodsFullReduActivity that it is editing existing
                        // goods. The result comes back through UPDATE_DETAIL_CODE.
                        bundle.putBoolean("isUpGoods", true);
                        ActivityUtils.startActivityForResult(this, UploadGoodsFullReduActivity.class,
                                UPDATE_DETAIL_CODE, bundle);
                        break;
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so the page reloads only when the upload screen
        // returns RESULT_OK for UPDATE_DETAIL_CODE.
        if (resultCode != RESULT_OK) return;
        if (requestCode == UPDATE_DETAIL_CODE) {
            loadData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The share sheet may still be showing when the activity ends, so it is dismissed here so
        // that it does not outlive its window.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
