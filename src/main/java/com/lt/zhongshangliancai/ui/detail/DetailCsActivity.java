/*
 * Shows one wholesale goods item, fetched by the goodsId extra, and lets the seller edit it, take
 * it down, delete it or share it. onCreate reads the id and initView binds the two lists, the tabs
 * and pull-to-refresh. loadData then requests the details, and saveData spreads the result over
 * the title, the sales-area text, the price-tier list, the SKU list, the banner, the description
 * image and the bottom buttons chosen by the goods state. The fields data, list, state and
 * dataBean are shared between that load path and the click handlers, so every action uses whatever
 * the last successful load stored. A take-down or a successful edit ends in loadData, while a
 * delete closes the screen.
 */
package com.lt.zhongshangliancai.ui.detail;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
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
import com.lt.zhongshangliancai.bean.GoodsDetailsWholesaleBean;
import com.lt.zhongshangliancai.bean.SelectLocationBean;
import com.lt.zhongshangliancai.bean.SkuBean;
import com.lt.zhongshangliancai.bean.WsBean;
import com.lt.zhongshangliancai.bean.WsMBean;
import com.lt.zhongshangliancai.bean.event.UpDataGoodsListEvent;
import com.lt.zhongshangliancai.comm.Constants;
import com.lt.zhongshangliancai.net.exception.ApiException;
import com.lt.zhongshangliancai.rx.BaseObserver;
import com.lt.zhongshangliancai.ui.detail.adapter.CsPriceAdapter;
import com.lt.zhongshangliancai.ui.detail.adapter.CsSkuAdapter;
import com.lt.zhongshangliancai.ui.main.MainActivity;
import com.lt.zhongshangliancai.ui.upload.UploadGoodsCsActivity;
import com.lt.zhongshangliancai.utils.ActivityUtils;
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

import org.greenrobot.eventbus.EventBus;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 批发商品详情
 */
public class DetailCsActivity extends BaseActivity {

    @BindView(R.id.ic_back_sb)
    ImageView icBackSb;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_goods_sales_area)
    TextView tvGoodsSalesArea;
    @BindView(R.id.tv_add_on_freight)
    TextView tvAddOnFreight;
    @BindView(R.id.recycler_view_price)
    RecyclerView recyclerViewPrice;
    @BindView(R.id.ll_goods_cs_content)
    LinearLayout llGoodsCsContent;
    @BindView(R.id.recycler_view_sku)
    RecyclerView recyclerViewSku;
    @BindView(R.id.ll_goods_cs_sku)
    LinearLayout llGoodsCsSku;
    @BindView(R.id.fl_benner)
    FrameLayout flBenner;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.banner)
    Banner banner;

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.fl_image_view)
    FrameLayout flImageView;
    @BindView(R.id.image_view)
    SubsamplingScaleImageView imageView;

    @BindView(R.id.fl_bottom_tip)
    FrameLayout flBottomTip;
    @BindView(R.id.fl_on)
    FrameLayout flOn;

    private CsPriceAdapter priceAdapter;
    private CsSkuAdapter skuAdapter;
    /**
     * Backing list of priceAdapter, held by reference; saveData clears and refills it in place and
     * then notifies, so it must stay the same list object.
     */
    private List<WsMBean> data = new ArrayList<>();
    private String goodsId;
    /**
     * Goods state copied from the last loaded bean; onViewClicked uses it to choose between
     * take-down (1) and opening the editor (any other value).
     */
    private int state;
    /**
     * Backing list of skuAdapter, refilled in place like data.
     */
    private List<SkuBean> list = new ArrayList<>();
    /**
     * Also passed to the upload screen on edit; stays null until the first successful load.
     */
    GoodsDetailsWholesaleBean dataBean;//分享传递的数据
    /**
     * Kept in a field so onDestroy can dismiss the share sheet if it is still showing.
     */
    private BottomSheetDialog dialog;

    /**
     * Rebuilt on each load from the sales-area map, one entry per key.
     */
    private ArrayList<SelectLocationBean> address = new ArrayList<>();
    private String goodsSales;
    /**
     * Request code for the edit screen; onActivityResult reloads only when a result comes back
     * with this code.
     */
    private int UPDATE_DETAIL_CODE = 300;

    @Override
    protected CharSequence getTitleContent() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without extras goodsId stays null and is still sent with the detail request.
        if (getIntent().getExtras() != null) {
            goodsId = getIntent().getExtras().getString("goodsId");
        }
        // initView must run first because loadData's success path notifies the adapters that
        // initView creates.
        initView();
        initData();
    }

    private void initView() {

        // Returning true consumes every touch event, so the zoomable view's own pan and zoom
        // gestures do not run and the description image is display-only.
        imageView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        // Position 0 is the goods detail tab and position 1 the goods parameter tab; the listener
        // below relies on these positions.
        tabLayout.addTab(tabLayout.newTab().setText("商品详情"));
        tabLayout.addTab(tabLayout.newTab().setText("商品参数"));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab 0 restores every section; any other tab leaves only the SKU block visible
                // and hides the banner, the content block, the description image and the bottom
                // tip. llBottom is not touched, so the action buttons stay in both tabs.
                if (tab.getPosition() == 0) {
                    flBenner.setVisibility(View.VISIBLE);

                    llGoodsCsContent.setVisibility(View.VISIBLE);
                    llGoodsCsSku.setVisibility(View.VISIBLE);
                    flImageView.setVisibility(View.VISIBLE);
                    flBottomTip.setVisibility(View.VISIBLE);
                } else {
                    llGoodsCsSku.setVisibility(View.VISIBLE);
                    flBenner.setVisibility(View.GONE);
                    llGoodsCsContent.setVisibility(View.GONE);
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
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerViewPrice.setLayoutManager(manager);
        // Nested scrolling is turned off so this list does not take part in nested scrolling and
        // moves with its parent container; the SKU list below is set up the same way.
        recyclerViewPrice.setNestedScrollingEnabled(false);
        priceAdapter = new CsPriceAdapter(data);
        recyclerViewPrice.setAdapter(priceAdapter);

        LinearLayoutManager manager1 = new LinearLayoutManager(this);
        manager1.setOrientation(RecyclerView.VERTICAL);
        recyclerViewSku.setLayoutManager(manager1);
        recyclerViewSku.setNestedScrollingEnabled(false);
        skuAdapter = new CsSkuAdapter(list);
        recyclerViewSku.setAdapter(skuAdapter);

        // Only pull-to-refresh is used; there is no paging on this screen.
        refresh.setEnableLoadMore(false);
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The refresh indicator is dismissed at once; loadData shows its own progress
                // dialog for the real wait.
                refresh.finishRefresh();
                loadData();
            }
        });

    }

    private void initData() {
        loadData();
    }

    private void loadData() {
        // The dialog is closed by onExceptions, onFailed or onFinish, so a failed request still
        // clears it.
        showProgeressDialog("正在加载，请稍后...");
        // bindToLifecycle ties the subscription to this activity's lifecycle; the request runs on
        // the io scheduler and the callbacks come back on the Android main thread, which the view
        // updates in saveData need.
        mApiHelper.wholesaleGoodsDetails(GlobalFun.getShopId(), goodsId).compose(this.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<GoodsDetailsWholesaleBean>() {
                    @Override
                    public void onSuccess(GoodsDetailsWholesaleBean bean) {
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

    //下架
    private void lowframeGoods() {
        showProgeressDialog("正在下架，请稍后...");
        mApiHelper.lowframeGood(GlobalFun.getUserId(), goodsId).compose(this.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>() {
                    // Carries success from onSuccess to onFinish, so the reload happens only after
                    // a successful take-down.
                    private boolean reload;

                    @Override
                    public void onSuccess(BaseBean bean) {
                        ToastUtils.showShort("下架成功");
                        // Posted on the default EventBus for any subscriber; the delete path posts
                        // the same event with the same arguments.
                        EventBus.getDefault().post(new UpDataGoodsListEvent(true, 0, 0));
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
                        // The dialog is closed before loadData opens its own, and the reload
                        // re-runs saveData so the buttons follow the new state.
                        if (reload) {
                            loadData();
                        }
                    }
                });
    }

    //删除
    private void delGoods() {
        showProgeressDialog("正在删除，请稍后...");
        mApiHelper.delGood(GlobalFun.getUserId(), goodsId).compose(this.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean bean) {
                        ToastUtils.showShort("删除成功");
                        EventBus.getDefault().post(new UpDataGoodsListEvent(true, 0, 0));
                        // The screen closes right after a successful delete, so no reload is done
                        // here.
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
     * Both backing lists are cleared first, so a refresh replaces the rows instead of appending to
     * them. setWeBean appends the tiers to data before priceAdapter is notified, and list is
     * filled before skuAdapter is notified.
     */
    private void saveData(GoodsDetailsWholesaleBean dataBean) {
        list.clear();
        data.clear();
        state = dataBean.getState();
        this.dataBean = dataBean;
        setContentData(dataBean);
        setWeBean(dataBean.getWsBeans());
        priceAdapter.notifyDataSetChanged();

        list.addAll(dataBean.getGoodSkuList());
        goodsSales = dataBean.getGoodsSales();

        // goodsSales is given to the SKU adapter before notifyDataSetChanged so the rows bind with
        // the current value.
        skuAdapter.setGoodsSales(goodsSales);
        skuAdapter.notifyDataSetChanged();

        setHeaderView();
        setBenner(dataBean.getGoodsImg());
        setDesc(dataBean.getGoodsDesc());

        // State 0 shows only the right button as edit; 1 shows take-down plus the share area flOn;
        // 2 and 3 add a left delete button with relist or reapply on the right. Any other value
        // leaves the previous visibility. Because onViewClicked only tests state == 1, the right
        // button in states 0, 2 and 3 opens the editor.
        switch (state) {
            case 0:
                tvLeft.setVisibility(View.GONE);
                tvRight.setVisibility(View.VISIBLE);
                flOn.setVisibility(View.GONE);
                tvRight.setText("修改");
                break;
            case 1:
                tvLeft.setVisibility(View.GONE);
                tvRight.setVisibility(View.VISIBLE);
                tvRight.setText("下架");
                flOn.setVisibility(View.VISIBLE);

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

    public void setContentData(GoodsDetailsWholesaleBean dataBean) {

        // An empty name leaves the previous text in place.
        if (!TextUtils.isEmpty(dataBean.getGoodsName())) {
            tvGoodsName.setText(dataBean.getGoodsName());
        }
        address.clear();
        String locationAdd = new String();
        Map<String, String> latLongMap = new HashMap<>();
        latLongMap=dataBean.getSalesArea();
        // The first pass stores the value alone and each later value is put in front with a comma.
        // For example, keys iterated as A→North then B→South give "South,North". The
        // address.size()==0 test marks the first pass because address was cleared above and grows
        // by one each pass. An empty map leaves the text empty.
        for (String key : latLongMap.keySet()) {
            if(address.size()==0){
                locationAdd = latLongMap.get(key);
            }else {
                locationAdd =latLongMap.get(key)+","+ locationAdd;
            }
            SelectLocationBean bean = new SelectLocationBean();
            bean.setAddressId(key);
            bean.setAddressName(latLongMap.get(key));
            address.add(bean);
        }
        tvGoodsSalesArea.setText(locationAdd);
        // When the extra-item freight is empty, the previous text is kept.
        if (!TextUtils.isEmpty(dataBean.getWsBeans().getIncFreight())) {
            tvAddOnFreight.setText(String.format("续件运费：¥%s", dataBean.getWsBeans().getIncFreight()));
        }
    }

    /**
     * Builds up to three price tiers from the numbered quantity, price and freight fields.
     * Quantity and price are copied only when non-empty, while freight falls back to "0.00".
     */
    private void setWeBean(WsBean bean) {
        WsMBean mBean1 = new WsMBean();
        WsMBean mBean2 = new WsMBean();
        WsMBean mBean3 = new WsMBean();
        if (!TextUtils.isEmpty(bean.getNum1())) {
            mBean1.setNum(bean.getNum1());
        }
        if (!TextUtils.isEmpty(bean.getNum2())) {
            mBean2.setNum(bean.getNum2());
        }
        if (!TextUtils.isEmpty(bean.getNum3())) {
            mBean3.setNum(bean.getNum3());
        }

        if (!TextUtils.isEmpty(bean.getPrice1())) {
            mBean1.setPrice(bean.getPrice1());
        }
        if (!TextUtils.isEmpty(bean.getPrice2())) {
            mBean2.setPrice(bean.getPrice2());
        }
        if (!TextUtils.isEmpty(bean.getPrice3())) {
            mBean3.setPrice(bean.getPrice3());
        }

        if (!TextUtils.isEmpty(bean.getFreight1())) {
            mBean1.setFreight(bean.getFreight1());
        }else {
            mBean1.setFreight("0.00");
        }
        if (!TextUtils.isEmpty(bean.getFreight2())) {
            mBean2.setFreight(bean.getFreight2());
        }else {
            mBean2.setFreight("0.00");
        }
        if (!TextUtils.isEmpty(bean.getFreight3())) {
            mBean3.setFreight(bean.getFreight3());
        }else {
            mBean3.setFreight("0.00");
        }

        // A tier is added only when its quantity is non-empty; a price alone does not qualify. For
        // example, num1="10", num2="50", num3="" gives two rows, and price3 is dropped even if
        // set.
        if (!TextUtils.isEmpty(bean.getNum1())) {
            data.add(mBean1);
        }
        if (!TextUtils.isEmpty(bean.getNum2())) {
            data.add(mBean2);
        }
        if (!TextUtils.isEmpty(bean.getNum3())) {
            data.add(mBean3);
        }
    }

    /**
     * Uses the Glide loader with autoplay off, so the images change only by swiping; start()
     * applies these settings.
     */
    private void setBenner(List<String> list) {
        banner.setImageLoader(new GlideImageLoader());
        banner.setImages(list);
        banner.isAutoPlay(false);
        banner.setIndicatorGravity(7);
        banner.setBannerStyle(2);
        banner.start();
    }

    private void setHeaderView() {
        // Existing headers are removed before adding, so repeated loads keep one header per list.
        priceAdapter.removeAllHeaderView();
        View headerView = LayoutInflater.from(this).inflate(R.layout.item_rv_detail_cs_price, recyclerViewPrice, false);
        priceAdapter.addHeaderView(headerView);
        priceAdapter.setHeaderViewAsFlow(true);

        skuAdapter.removeAllHeaderView();
        View headerView1 = LayoutInflater.from(this).inflate(R.layout.item_rv_detail_cs_sku, recyclerViewSku, false);
        skuAdapter.addHeaderView(headerView1);
        skuAdapter.setHeaderViewAsFlow(true);
    }

    /**
     * Downloads the description URL into Glide's file cache, decodes the whole file into a Bitmap
     * and hands it to the scale image view. preload() starts the request without a view target, so
     * the result arrives only through this listener.
     */
    private void setDesc(String url) {

        Log.e("1111","setDesc: "+url);
        Glide.with(this).downloadOnly().load(url).listener(new RequestListener<File>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {

                // The stream is closed by try-with-resources; a decode error is only printed and
                // the image view keeps whatever it showed before.
                try (FileInputStream inputStream = new FileInputStream(resource)) {
                    //通过BitmapFactory解码图片
                    Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                    imageView.setImage(ImageSource.bitmap(bitmap));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Returning false lets Glide carry on with its normal handling of the result.
                return false;
            }
        }).preload();
    }

    @OnClick({R.id.ic_back_sb, R.id.tv_left, R.id.tv_right, R.id.fl_on})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ic_back_sb:
                finish();
                break;
            // tv_left is visible only in states 2 and 3, where it is the delete button.
            case R.id.tv_left:
                delGoods();
                break;
            case R.id.tv_right:
                // Any state other than 1 opens the editor with the loaded bean and isUpGoods true,
                // using the request code that triggers a reload on return.
                if (state == 1) {
                    lowframeGoods();
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("bean", dataBean);
                    bundle.putBoolean("isUpGoods", true);
                    ActivityUtils.startActivityForResult(DetailCsActivity.this, UploadGoodsCsActivity.class, UPDATE_DETAIL_CODE, bundle);
                }

                break;
            case R.id.fl_on:
                showShare();
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed edit leaves the page as it is.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == UPDATE_DETAIL_CODE) {
            loadData();
        }
    }

    private void showShare() {
        View view=getLayoutInflater().inflate(R.layout.dialog_share,null);
        // A new sheet is built on each tap and replaces the stored reference.
        dialog = new BottomSheetDialog(this, R.style.BottomDialogTheme);
        dialog.setContentView(view);
        dialog.show();

        DrawableTextView weChatShare = view.findViewById(R.id.tv_share);
        DrawableTextView sharegoods = view.findViewById(R.id.tv_share_goods);
        TextView tvFinishShare = view.findViewById(R.id.tv_finish_share);
        tvFinishShare.setOnClickListener(v -> {
            dialog.dismiss();
        });

        // Always sends the flag value 1 to MainActivity. The chatGoods payload is added only when
        // details have loaded, and it carries only the first price tier, with price2 and the
        // activity text blank and type 0.
        sharegoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt(Constants.SHARE_GOODS_KEFU, 1);
                if (dataBean != null) {//分享商品到客服聊天

                    ChatGoods chatGoods = new ChatGoods();
                    chatGoods.setGoodsId(dataBean.getGoodsId());
                    chatGoods.setGoodsImg(dataBean.getGoodsImg());
                    chatGoods.setGoodsName(dataBean.getGoodsName());
                    chatGoods.setGoodsUnit(dataBean.getGoodsUnit());
                    chatGoods.setGoodsSales(dataBean.getGoodsSales());
                    chatGoods.setGoodsPrice1(dataBean.getWsBeans().getPrice1());
                    chatGoods.setGoodsPrice2("");
                    chatGoods.setActDesc("");
                    chatGoods.setGoodsType(0);

                    bundle.putSerializable("chatGoods", chatGoods);
                }

                ActivityUtils.startActivity(MainActivity.class, bundle);
            }
        });

        // Collects each non-empty tier price, parsed to a double by NumberUtils.
        weChatShare.setOnClickListener(v -> {
            List<Double> priceList = new ArrayList<>();
            if (dataBean.getWsBeans() != null) {
                if (!TextUtils.isEmpty(dataBean.getWsBeans().getPrice1())) {
                    priceList.add(NumberUtils.stringToDoubleTo(dataBean.getWsBeans().getPrice1()));
                }
                if (!TextUtils.isEmpty(dataBean.getWsBeans().getPrice2())) {
                    priceList.add(NumberUtils.stringToDoubleTo(dataBean.getWsBeans().getPrice2()));
                }
                if (!TextUtils.isEmpty(dataBean.getWsBeans().getPrice3())) {
                    priceList.add(NumberUtils.stringToDoubleTo(dataBean.getWsBeans().getPrice3()));
                }
            }

            double curPrice;
            // Takes the lowest price through pairwise minimums. For example, [12.0, 9.5, 10.0]
            // gives 9.5 at i=0, then min(9.5, min(9.5, 10.0)) = 9.5 at i=1. A single price is used
            // directly.
            if (priceList.size() > 1) {
                curPrice = 0;
                for (int i = 0; i < priceList.size() - 1; i++) {
                    double v1 = Double.min(priceList.get(i), priceList.get(i + 1));
                    curPrice = i == 0 ? v1 : Double.min(curPrice, v1);
                }
            } else {
                curPrice = priceList.get(0);
            }
            // Effectively final copy so the anonymous listeners below can capture it.
            double finalCurPrice = curPrice;
            Glide.with(this).downloadOnly().load(dataBean.getGoodsImg().get(0)).listener(new RequestListener<File>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                    try (FileInputStream inputStream = new FileInputStream(resource)) {
                        //通过BitmapFactory解码图片
                        Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                        // Scaled to 200×200 whatever the aspect ratio; the source is recycled only
                        // when createScaledBitmap returned a new object, since it can return the
                        // same instance.
                        Bitmap scaleResult = Bitmap.createScaledBitmap(bitmap, 200, 200, true);
                        if (scaleResult != bitmap) bitmap.recycle();
                        // With one image, a single thumbnail is merged with the name and
                        // "price/unit" text and shared. Nothing is shared when the SKU list is
                        // empty. The return skips the second-image branch.
                        if (dataBean.getGoodsImg().size() < 2) {
                            if (!ListUtil.isEmpty(dataBean.getGoodSkuList())) {
                                Bitmap shareBitmap = ImageUtils.mergeBitmap(scaleResult, 0, dataBean.getGoodsName(), finalCurPrice + "/" + dataBean.getGoodsUnit(), "");
                                HuiCai.getHandler().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        ShareUtils.WXshareCs(DetailCsActivity.this, SPStaticUtils.getString(Constants.SHOP_NAME), dataBean.getGoodsId(), 0, shareBitmap);
                                    }
                                });
                            }
                            return false;
                        }
                        // With two or more images, the second image is loaded inside a Runnable
                        // posted to HuiCai's handler, and the outer scaleResult is reused so both
                        // thumbnails go into one share picture. Images after the second are not
                        // used.
                        HuiCai.getHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                Glide.with(DetailCsActivity.this).downloadOnly().load(dataBean.getGoodsImg().get(1)).listener(new RequestListener<File>() {
                                    @Override
                                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                                        try (FileInputStream inputStream = new FileInputStream(resource)) {
                                            //通过BitmapFactory解码图片
                                            Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                                            Bitmap scaleResult1 = Bitmap.createScaledBitmap(bitmap, 200, 200, true);
                                            if (scaleResult1 != bitmap) bitmap.recycle();
                                            if (!ListUtil.isEmpty(dataBean.getGoodSkuList())) {
                                                Bitmap shareBitmap = ImageUtils.mergeBitmap(scaleResult, scaleResult1,0, dataBean.getGoodsName(), finalCurPrice + "/" + dataBean.getGoodsUnit(), "");
                                                HuiCai.getHandler().post(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        ShareUtils.WXshareCs(DetailCsActivity.this, SPStaticUtils.getString(Constants.SHOP_NAME), dataBean.getGoodsId(), 0, shareBitmap);
                                                    }
                                                });
                                            }
                                        } catch (Exception e) {
                                            // A failure here is only printed and nothing is
                                            // shared.
                                            e.printStackTrace();
                                        }
                                        return false;
                                    }
                                }).preload();
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return false;
                }
            }).preload();
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses a sheet that is still open, so it does not outlive the activity's window.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_detail_cs;
    }
}
