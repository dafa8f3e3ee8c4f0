/*
 * Shows one group-buy goods item for the current shop and lets the shop act on it according to its
 * state. onCreate reads the "goodsId" extra, initView wires the tabs, SKU list and
 * pull-to-refresh, and loadData fetches a GoodsDetailsGroupBean on the io scheduler and delivers
 * it on the main thread to saveData. saveData stores the bean and its state, fills the text, SKU
 * list, banner, detail image and progress bar, and picks which bottom buttons appear. Clicks on
 * those buttons go through onViewClicked to delist, delete, share or edit. The edit screen returns
 * through onActivityResult, and a successful delist triggers loadData again. dataBean and state
 * are set only by saveData; the click handlers read them, so dataBean is null until the first load
 * succeeds.
 */
package com.lt.zhongshangliancai.ui.detail;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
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
import android.text.SpannableString;
import android.text.Spanned;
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
import com.lt.zhongshangliancai.ui.detail.adapter.ActSkuAdapter;
import com.lt.zhongshangliancai.ui.main.MainActivity;
import com.lt.zhongshangliancai.ui.upload.UploadGoodsGroupActivity;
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
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

import butterknife.BindView;
import butterknife.OnClick;

public class DetailGroupActivity extends BaseActivity {

    private static final String TAG = "DetailGroupActivity";

    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.imageView)
    SubsamplingScaleImageView imageView;
    @BindView(R.id.recycler_view_sku)
    RecyclerView recyclerViewSku;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_goods_sales_area)
    TextView tvGoodsSalesArea;
    @BindView(R.id.tv_min_buy_num)
    TextView tvMinBuyNum;
    @BindView(R.id.tv_plan_num)
    TextView tvPlanNum;
    @BindView(R.id.tv_act_time)
    TextView tvActTime;
    @BindView(R.id.fl_benner)
    FrameLayout flBenner;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.ll_goods_group_content)
    LinearLayout llGoodsGroupContent;
    @BindView(R.id.ll_freight_area)
    LinearLayout llFreightArea;
    @BindView(R.id.fl_bottom_tip)
    FrameLayout flBottomTip;
    @BindView(R.id.tv_freight_start)
    TextView tvFreightStart;
    @BindView(R.id.tv_freight_add)
    TextView tvFreightAdd;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.fl_on)
    FrameLayout flOn;
    @BindView(R.id.ic_back_sb)
    ImageView icBackSb;
    @BindView(R.id.fl_imageView)
    FrameLayout flImageView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.group_progress)
    GroupProgress groupProgress;
    /**
     * Rows behind the SKU adapter. saveData clears this list before refilling it, so a reload
     * replaces the rows instead of appending a second copy.
     */
    private List<SkuBean> data = new ArrayList<>();
    private ActSkuAdapter skuAdapter;
    /**
     * Last detail returned by the server. The share builders and the edit button read it, and
     * setContentData reads its sales area from this field rather than from its parameter.
     */
    GoodsDetailsGroupBean dataBean;
    /**
     * Kept in a field so onDestroy can dismiss the share sheet if it is still open.
     */
    private BottomSheetDialog dialog;
    /**
     * Set from the "goodsId" extra. It stays null when the intent carries no extras, and is passed
     * as-is to the detail, delist and delete requests.
     */
    private String goodsId;
    /**
     * Sales-area entries rebuilt by setContentData. Each map key becomes an address id and its
     * value becomes the name.
     */
    private ArrayList<SelectLocationBean> address = new ArrayList<>();
    /**
     * Request code for the edit screen. onActivityResult reloads only when a result arrives with
     * this code.
     */
    private int UPDATE_DETAIL_CODE = 300;
    /**
     * Copied from the bean in saveData. Values 0–3 choose the bottom buttons, and 1 makes tv_right
     * delist instead of opening the edit screen.
     */
    private int state;

    @Override
    protected int getLayout() {
        return R.layout.activity_detail_group;
    }

    /**
     * goodsId must be read before initData, because loadData sends it straight to the request.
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

    @Override
    protected CharSequence getTitleContent() {
        return null;
    }

    private void initView() {
        // Consuming every touch stops the user from panning or zooming the detail image; it stays
        // at whatever scale the view shows it.
        imageView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        tabLayout.addTab(tabLayout.newTab().setText("商品详情"));
        tabLayout.addTab(tabLayout.newTab().setText("商品参数"));
        // Tab 0 shows all detail sections and every other position hides them. With the two tabs
        // added above, position 1 leaves only the SKU list and whatever sits outside these five
        // containers.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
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

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // The SKU list has nested scrolling turned off, so it does not take part in nested
        // scrolling with the surrounding layout.
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerViewSku.setLayoutManager(layoutManager);
        recyclerViewSku.setNestedScrollingEnabled(false);
        // Only pull-to-refresh is used, so load-more is disabled.
        refresh.setEnableLoadMore(false);
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The refresh header closes at once. From here on, the progress dialog that
                // loadData opens shows that loading is under way.
                refresh.finishRefresh();
                loadData();
            }
        });

    }

    private void initData() {
        loadData();
    }

    private void loadData() {
        // The progress dialog is closed from onFinish and from both error callbacks, so every
        // outcome dismisses it. Only onSuccess hands the bean to saveData, so a failed reload
        // leaves the previous content on screen.
        showProgeressDialog("正在加载，请稍后...");
        // The detail is requested by shop id, while the delist and delete calls below send the
        // user id. bindToLifecycle ties the subscription to this activity's lifecycle.
        mApiHelper.groupGoodsDetails(GlobalFun.getShopId(), goodsId)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<GoodsDetailsGroupBean>() {
                    @Override
                    public void onSuccess(GoodsDetailsGroupBean bean) {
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

    //下架活动商品
    private void lowframeGoods() {
        // The delist request is sent with the user id and goodsId. It is reached only after the
        // user confirms the warning dialog shown for state 1.
        showProgeressDialog("正在下架，请稍后...");
        mApiHelper.lowframeGood(GlobalFun.getUserId(), goodsId)

                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>() {
                    // Set only in onSuccess, so onFinish refetches the detail only after a
                    // successful delist. The refetch brings a new state and therefore new bottom
                    // buttons.
                    private boolean reload;

                    @Override
                    public void onSuccess(BaseBean bean) {
                        ToastUtils.showShort("下架成功");
                        // Tells any list screens subscribed on EventBus to refresh. The same event
                        // and arguments are posted after a delete.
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
                        // Reload runs after closeProgressDialog. loadData then opens its own
                        // progress dialog.
                        if (reload) {
                            loadData();
                        }
                    }
                });
    }

    //删除活动商品
    private void delGoods() {
        // Called straight from the tv_left click. That button is visible only in states 2 and 3.
        showProgeressDialog("正在删除，请稍后...");
        mApiHelper.delGood(GlobalFun.getUserId(), goodsId)

                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean bean) {
                        ToastUtils.showShort("删除成功");
                        EventBus.getDefault().post(new UpDataGoodsListEvent(true, 4, 0));
                        // The activity closes after a successful delete because there is no item
                        // left to show.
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


    private void saveData(GoodsDetailsGroupBean dataBeans) {
        // Clearing first lets a second load, such as pull-to-refresh or after editing, replace the
        // rows instead of stacking duplicates.
        data.clear();
        state = dataBeans.getState();
        // This must be assigned before setContentData runs, because setContentData reads the sales
        // area through the dataBean field. On the first load the field would otherwise still be
        // null.
        this.dataBean = dataBeans;
        setContentData(dataBeans);
        data.addAll(dataBeans.getGoodSkuList());
        // A new adapter is built on every load. setHeaderView then attaches the header to this new
        // instance.
        skuAdapter = new ActSkuAdapter(data);
        skuAdapter.setGoodsSales(dataBeans.getGoodsSales());
        recyclerViewSku.setAdapter(skuAdapter);
        // 设置headerView
        setHeaderView();
        //轮播图
        setBenner(dataBeans.getGoodsImg());
        //商品详情图片
        setDesc(dataBeans.getGoodsDesc());
        float p = 0;
        // Rates is read as a fraction and scaled to percent. For example, "0.35" gives 35, "1.2"
        // gives 120 and is then capped to 100, and an empty string leaves 0.
        if (!TextUtils.isEmpty(dataBeans.getGoBean().getRates()))
            p = Float.parseFloat(dataBeans.getGoBean().getRates()) * 100F;
        Log.i(TAG, "saveData: " + p);
        // Progress is capped at 100 but has no lower bound, so a negative rate passes through
        // unchanged.
        if (p > 100) p = 100;
        groupProgress.setProgress(p);
        // State 0 shows only the edit button. State 1 shows share and delist. States 2 and 3 show
        // delete next to relist or reapply, and those two open the edit screen through tv_right.
        // Any other value leaves the buttons as they were.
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
        }
    }

    private void setContentData(GoodsDetailsGroupBean dataBeans) {
        if (!TextUtils.isEmpty(dataBeans.getGoodsName())) {
            // The two leading characters are placeholders that the span below covers with an icon.
            // The two spaces separate the icon from the goods name. When the name is empty the
            // previous title stays.
            SpannableString ss = new SpannableString("显示  " + dataBeans.getGoodsName());
            // Span range 0..2 covers exactly the two placeholder characters, so the name text
            // itself is untouched.
            ss.setSpan(new CenteredImageSpan(this, R.drawable.ic_goods_group), 0, 2, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            tvGoodsName.setText(ss);
        }

        // Clearing lets a reload rebuild the area list from scratch.
        address.clear();
        // Starts empty, so an empty sales-area map yields an empty area line.
        String city = new String();
        Map<String, String> hashMap = new HashMap<>();
        // The map created on the previous line is discarded. This map comes from the dataBean
        // field, which saveData has already set.
        hashMap = dataBean.getSalesArea();//地址
        Set<String> strings = hashMap.keySet();
        // Each value after the first is put in front of the text built so far. If the map yields
        // A, B, C in that order, the label reads "C,B,A", so the shown order depends on the map's
        // iteration order.
        for (String string : strings) {
            if (address.size() == 0) {
                city = hashMap.get(string);
            } else {
                city = hashMap.get(string) + "," + city;
            }
            SelectLocationBean lb = new SelectLocationBean();
            lb.setAddressId(string);
            lb.setAddressName(hashMap.get(string));
            address.add(lb);
        }
        tvGoodsSalesArea.setText(city);//地址

        tvMinBuyNum.setText(dataBeans.getMinbuynum());
        tvPlanNum.setText(dataBeans.getGoBean().getGoNum());
        // The label reads "活动时间：" followed by the start and end times joined by a hyphen.
        tvActTime.setText(String.format("活动时间：%s", dataBeans.getGoBean().getStartTime() + "-" + dataBeans.getGoBean().getEndTime()));
        // Freight labels are only written when a value is present. On a reload with an empty
        // value, the text from the previous load stays.
        if (!TextUtils.isEmpty(dataBeans.getStartFreight()))
            tvFreightStart.setText(GlobalUtils.getPrice(dataBeans.getStartFreight()));
        if (!TextUtils.isEmpty(dataBeans.getIncFreight()))
            tvFreightAdd.setText(GlobalUtils.getPrice(dataBeans.getIncFreight()));
    }


    private void setBenner(List<String> bennerList) {
        // Auto-play is off and a numeric page indicator sits at the right. The banner draws
        // nothing until start() is called.
        banner.setImageLoader(new GlideImageLoader());
        banner.setImages(bennerList);
        banner.isAutoPlay(false);
        banner.setIndicatorGravity(BannerConfig.RIGHT);
        banner.setBannerStyle(BannerConfig.NUM_INDICATOR);
        banner.start();
    }

    private void setHeaderView() {
        // Any existing header is removed first, so the adapter holds exactly one header.
        skuAdapter.removeAllHeaderView();
        // The layout is inflated against the RecyclerView so it gets proper layout params, but it
        // is not attached to it. The adapter does the attaching.
        View header = LayoutInflater.from(this).inflate(R.layout.item_rv_detail_act_sku, recyclerViewSku, false);
        skuAdapter.addHeaderView(header);
        skuAdapter.setHeaderViewAsFlow(true);
    }

    private void setDesc(String descBean) {

        // Glide downloads the detail image to a file, and preload() starts the request with no
        // view target. On success the file is decoded into a full bitmap and handed to the scale
        // view. On failure nothing is set, and decode errors are only printed.
        Glide.with(this).downloadOnly().load(descBean)
                .listener(new RequestListener<File>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model,
                                                Target<File> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(File resource, Object model,
                                                   Target<File> target, DataSource dataSource,
                                                   boolean isFirstResource) {
                        try (FileInputStream input = new FileInputStream(resource)) {
                            Bitmap bitmap = BitmapFactory
                                    .decodeStream(input);
                            imageView.setImage(ImageSource.bitmap(bitmap));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return false;
                    }
                }).preload();
    }

    private void showShare() {
        // The sheet layout is inflated with no parent, because the BottomSheetDialog becomes its
        // container.
        @SuppressLint("InflateParams") View view = getLayoutInflater().inflate(R.layout.dialog_share, null);
        dialog = new BottomSheetDialog(this, R.style.BottomDialogTheme);
        dialog.setContentView(view);
        dialog.show();
        DrawableTextView tvShare = view.findViewById(R.id.tv_share);
        DrawableTextView tvShareGoods = view.findViewById(R.id.tv_share_goods);
        TextView tvFinish = view.findViewById(R.id.tv_finish_share);
        tvFinish.setOnClickListener(v -> dialog.dismiss());

        // This shares the goods into chat by opening MainActivity with SHARE_GOODS_KEFU set to 1.
        // The goods card is attached only when the detail has loaded, and its two prices come from
        // the first SKU, so the list needs at least one entry.
        tvShareGoods.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("DefaultLocale")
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
                    chatGoods.setGoodsPrice1(dataBean.getGoodSkuList().get(0).getCurprice());
                    chatGoods.setGoodsPrice2(dataBean.getGoodSkuList().get(0).getOrigprice());
                    chatGoods.setActDesc("");
                    // The card is tagged with goods type 4, the same type number passed to
                    // WXshareGroup below.
                    chatGoods.setGoodsType(4);
                    bundle.putSerializable("chatGoods", chatGoods);
                }
                ActivityUtils.startActivity(MainActivity.class, bundle);
            }
        });

        // This builds a WeChat share card from the lowest SKU price and one or two product
        // thumbnails, then hands it to ShareUtils.WXshareGroup.
        tvShare.setOnClickListener(v -> {

            List<Double> d = new ArrayList<>();
            for (int i = 0; i < dataBean.getGoodSkuList().size(); i++) {
                // Each SKU's current price string is converted to a double by NumberUtils so the
                // values can be compared.
                d.add(NumberUtils.stringToDoubleTo(dataBean.getGoodSkuList().get(i).getCurprice()));
            }
            double curPrice = 0;
            // The share card shows the lowest current price across all SKUs. For "12.5" and "9.9"
            // it uses 9.9. The first entry is read only when the SKU list holds at least one
            // item; otherwise the price stays 0.
            if (d.size() > 1) {
                // 取所有规格中的最低价
                curPrice = d.get(0);
                for (int i = 1; i < d.size(); i++) {
                    curPrice = Double.min(curPrice, d.get(i));
                }
            } else if (!d.isEmpty()) {
                curPrice = d.get(0);
            }
            // This final copy is captured by the anonymous listeners below, which cannot read the
            // reassigned local.
            final double finalCurPrice = curPrice;

            // Only the first product image is downloaded here. This needs getGoodsImg() to hold at
            // least one URL.
            Glide.with(this).downloadOnly().load(dataBean.getGoodsImg().get(0))
                    .listener(new RequestListener<File>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model,
                                                    Target<File> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(File resource, Object model,
                                                       Target<File> target, DataSource dataSource,
                                                       boolean isFirstResource) {
                            try (FileInputStream input = new FileInputStream(resource)) {
                                Bitmap firstImage = BitmapFactory
                                        .decodeStream(input);
                                // Both thumbnails are 200×200. createScaledBitmap can return the
                                // same object when the size already matches, so the original is
                                // recycled only when a distinct copy was made.
                                Bitmap firstThumb = Bitmap.createScaledBitmap(firstImage, 200, 200, true);
                                if (firstThumb != firstImage) firstImage.recycle();
                                // With fewer than two images the card uses one thumbnail.
                                // Otherwise the second image is downloaded and the card merges
                                // both thumbnails.
                                if (dataBean.getGoodsImg().size() < 2) {
                                    //单张图片
                                    if (!ListUtil.isEmpty(dataBean.getGoodSkuList())) {
                                        // The price text is the double joined to the unit. A price
                                        // of 9.9 renders as "9.9/" followed by the unit, and 10
                                        // renders as "10.0/" followed by the unit. With an empty
                                        // SKU list nothing is shared.
                                        Bitmap merged = ImageUtils.mergeBitmap(firstThumb, 4,
                                                dataBean.getGoodsName(),
                                                finalCurPrice + "/" + dataBean.getGoodsUnit(), "团拼");

                                        // The share call is queued on the handler from
                                        // HuiCai.getHandler() instead of being made inside the
                                        // Glide callback.
                                        HuiCai.getHandler().post(new Runnable() {
                                            @Override
                                            public void run() {
                                                ShareUtils.WXshareGroup(DetailGroupActivity.this,
                                                        SPStaticUtils.getString(Constants.SHOP_NAME),
                                                        dataBean.getGoodsId(), 4, merged);
                                            }
                                        });
                                    }
                                } else {
                                    //两张图片
                                    HuiCai.getHandler().post(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Starts the second download only after the first
                                            // image has been scaled, so firstThumb is ready when the
                                            // two are merged.
                                            Glide.with(DetailGroupActivity.this).downloadOnly().load(dataBean.getGoodsImg().get(1))
                                                    .listener(new RequestListener<File>() {
                                                        @Override
                                                        public boolean onLoadFailed(@Nullable GlideException e, Object model,
                                                                                    Target<File> target, boolean isFirstResource) {
                                                            return false;
                                                        }

                                                        @Override
                                                        public boolean onResourceReady(File resource, Object model,
                                                                                       Target<File> target, DataSource dataSource,
                                                                                       boolean isFirstResource) {
                                                            // The second image is decoded the same way as the
                                                            // first. It shrinks to a 200×200 thumbnail and the
                                                            // full bitmap is recycled when a separate copy
                                                            // exists.
                                                            try (FileInputStream secondInput = new FileInputStream(resource)) {
                                                                Bitmap secondImage = BitmapFactory
                                                                        .decodeStream(secondInput);

                                                                Bitmap secondThumb = Bitmap.createScaledBitmap(secondImage, 200, 200, true);
                                                                if (secondThumb != secondImage) secondImage.recycle();
                                                                if (!ListUtil.isEmpty(dataBean.getGoodSkuList())) {
                                                                    // The two-image card merges firstThumb and
                                                                    // secondThumb with the same name, price text and
                                                                    // label as the single-image card.
                                                                    Bitmap merged = ImageUtils.mergeBitmap(firstThumb, secondThumb, 4,
                                                                            dataBean.getGoodsName(),
                                                                            finalCurPrice + "/" + dataBean.getGoodsUnit(), "团拼");

                                                                    // As with the single-image card, the share is queued
                                                                    // on the handler rather than made inside the
                                                                    // callback.
                                                                    HuiCai.getHandler().post(new Runnable() {
                                                                        @Override
                                                                        public void run() {
                                                                            ShareUtils.WXshareGroup(DetailGroupActivity.this,
                                                                                    SPStaticUtils.getString(Constants.SHOP_NAME),
                                                                                    dataBean.getGoodsId(), 4, merged);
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

    @OnClick({R.id.ic_back_sb, R.id.tv_left, R.id.tv_right, R.id.fl_on})
    public void onViewClicked(View view) {
        // The share container shows the share sheet, back closes the screen, and tv_left deletes.
        // tv_right depends on state: delisting when the item is in state 1, editing otherwise.
        switch (view.getId()) {
            case R.id.fl_on:
                showShare();
                break;
            case R.id.ic_back_sb:
                finish();
                break;
            case R.id.tv_left:
                delGoods();
                break;
            case R.id.tv_right:
                //第一步：判断是什么状态 如果是已有活动商品 则弹出警告对话框
                if (state == 1) {
                    // The positive button delists and then dismisses the dialog. The negative
                    // button only dismisses it.
                    AlertDialog alertDialog = DialogUtils.customDialogLowframe(DetailGroupActivity.this, R.layout.dialog_select_low_frame, "警示：", (di, i) -> {
                                lowframeGoods();
                                di.dismiss();
                            },
                            (di, i) -> {
                                di.dismiss();
                            });
                    // Button styling is applied in onShow because an AlertDialog's buttons are not
                    // available from getButton until the dialog has been created and shown.
                    alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                        @Override
                        public void onShow(DialogInterface dialog1) {
                            Button b = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                            b.setTextSize(18);
                            b.setTextColor(Color.BLACK);
                            Button c = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                            c.setTextSize(18);
                            c.setTextColor(Color.BLACK);
                        }
                    });
                    alertDialog.show();
                } else {
                    Bundle bundle = new Bundle();
                    // The whole loaded bean is passed to the edit screen, and isUpGoods marks the
                    // launch as an edit of this item.
                    bundle.putSerializable("bean", dataBean);
                    bundle.putBoolean("isUpGoods", true);
                    ActivityUtils.startActivityForResult(this, UploadGoodsGroupActivity.class, UPDATE_DETAIL_CODE, bundle);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The share sheet is dismissed so it is not left attached to the window of a destroyed
        // activity.
        super.onDestroy();
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed edits return early and keep the current display. Only a RESULT_OK
        // carrying UPDATE_DETAIL_CODE refetches the detail.
        if (resultCode != RESULT_OK) return;
        if (requestCode == UPDATE_DETAIL_CODE) {
            loadData();
        }
    }
}
