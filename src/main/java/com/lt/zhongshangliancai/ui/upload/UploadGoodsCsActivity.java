/*
 * Drives a screen for creating or editing a wholesale goods listing. onCreate reads an edit flag
 * and an optional serialized goods bean from the intent, then loadData fills the form, the price
 * tiers, the SKU and banner lists and the sales areas from that bean. The user moves through four
 * tabbed sections; classification and unit choices are fetched from mApiHelper and picked in
 * bottom-sheet wheel dialogs, while images, sales areas and SKUs come back through
 * onActivityResult. Picked images are uploaded first and only the returned URLs are kept. The
 * submit button runs giveData, which validates the tiers into wsBean and the other selections,
 * then UpGoods sends everything in one request and closes the screen on success.
 */
package com.lt.zhongshangliancai.ui.upload;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aigestudio.wheelpicker.WheelPicker;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.lt.zhongshangliancai.GlobalFun;
import com.lt.zhongshangliancai.R;
import com.lt.zhongshangliancai.adapter.GoodsSkuAdapter;
import com.lt.zhongshangliancai.adapter.SelectedImgsAdapter;
import com.lt.zhongshangliancai.base.BaseActivity;
import com.lt.zhongshangliancai.bean.BaseBean;
import com.lt.zhongshangliancai.bean.ClassifyBean;
import com.lt.zhongshangliancai.bean.GoodsDetailsWholesaleBean;
import com.lt.zhongshangliancai.bean.PfgTypeBean;
import com.lt.zhongshangliancai.bean.SelectLocationBean;
import com.lt.zhongshangliancai.bean.SkuBean;
import com.lt.zhongshangliancai.bean.UploadImgListBean;
import com.lt.zhongshangliancai.bean.WsBean;
import com.lt.zhongshangliancai.bean.event.UpDataGoodsListEvent;
import com.lt.zhongshangliancai.bean.unitListBean;
import com.lt.zhongshangliancai.listener.OnBannerItemClickAndLongListener;
import com.lt.zhongshangliancai.listener.OnUploadDeleteClickListener;
import com.lt.zhongshangliancai.net.exception.ApiException;
import com.lt.zhongshangliancai.rx.BaseObserver;
import com.lt.zhongshangliancai.ui.activity.SalesAreaActivity;
import com.lt.zhongshangliancai.utils.ActivityUtils;
import com.lt.zhongshangliancai.utils.DisplayUtil;
import com.lt.zhongshangliancai.utils.ImageUtils;
import com.lt.zhongshangliancai.utils.ListUtil;
import com.lt.zhongshangliancai.utils.MoneyTextWatcher;
import com.lt.zhongshangliancai.utils.OtherUtils;
import com.lt.zhongshangliancai.utils.PictureSelectorUtils;
import com.lt.zhongshangliancai.utils.ToastUtils;
import com.lt.zhongshangliancai.view.ItemTouchCallback;
import com.lt.zhongshangliancai.view.material.GridItemDecoration;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;

import org.greenrobot.eventbus.EventBus;

/**
 * mApiHelper, bindToLifecycle, showProgeressDialog and closeProgressDialog are not declared in
 * this class and are inherited from BaseActivity; the two overrides at the end supply the layout
 * and the title to it.
 */
public class UploadGoodsCsActivity extends BaseActivity {
    private static final String TAG = "UploadGoodsCsActivity";
    @BindView(R.id.tv_right)    TextView                     tvRight;
    @BindView(R.id.et_goods_name)    EditText                     etGoodsName;
    @BindView(R.id.tv_goods_classify)    TextView                     tvGoodsClassify;
    @BindView(R.id.tv_first_classify)    TextView                     tvFirstClassify;
    @BindView(R.id.tv_second_classify)    TextView                     tvSecondClassify;
    @BindView(R.id.tv_goods_unit)    TextView                     tvGoodsUnit;
    @BindView(R.id.et_frist_num)    EditText                     etFristNum;
    @BindView(R.id.et_second_num)    EditText                     etSecondNum;
    @BindView(R.id.et_end_num)    EditText                     etEndNum;
    @BindView(R.id.et_frist_price)    EditText                     etFristPrice;
    @BindView(R.id.et_second_price)    EditText                     etSecondPrice;
    @BindView(R.id.et_end_price)    EditText                     etEndPrice;
    @BindView(R.id.et_frist_freight)    EditText                     etFristFreight;
    @BindView(R.id.et_second_freight)    EditText                     etSecondFreight;
    @BindView(R.id.et_end_freight)    EditText                     etEndFreight;
    @BindView(R.id.et_inc_freight)    EditText                     etIncFreight;
    @BindView(R.id.ll_one_range)    LinearLayout                 llOneRange;
    @BindView(R.id.iv_two_delete)    ImageView                    ivTwoDelete;
    @BindView(R.id.ll_two_range)    LinearLayout                 llTwoRange;
    @BindView(R.id.ll_three_range)    LinearLayout                 llThreeRange;
    @BindView(R.id.iv_three_delete)    ImageView                    ivThreeDelete;
    @BindView(R.id.fl_add_range)    FrameLayout                  flAddRange;
    @BindView(R.id.iv_surface_plot)    ImageView                    ivSurfacePlot;
    @BindView(R.id.iv_finish)    ImageView                    ivFinish;
    @BindView(R.id.ll_info)    LinearLayout                 llInfo;
    @BindView(R.id.recycler_sku)    RecyclerView                 recyclerSku;
    @BindView(R.id.tv_add_sku)    TextView                     tvAddSku;
    @BindView(R.id.ll_sku)    FrameLayout                  llSku;
    @BindView(R.id.recycler_banner_img)    RecyclerView                 recyclerBannerImg;
    @BindView(R.id.ll_banner)    LinearLayout                 llBanner;
    @BindView(R.id.detail_img)    SubsamplingScaleImageView    detailImg;
    @BindView(R.id.tv_key_import)    ImageView                    tvKeyImport;
    @BindView(R.id.add_img)    ImageView                    addImg;
    @BindView(R.id.delete_img)    ImageView                    deleteImg;
    @BindView(R.id.fl_detail)    FrameLayout                  flDetail;
    @BindView(R.id.ll_detail)    LinearLayout                 llDetail;
    @BindView(R.id.tabLayout)    TabLayout                    tabLayout;
    /**
     * Tab labels in display order (basic info, goods parameters, main images, goods details);
     * onTabSelected switches on the tab position, so index 0 to 3 must stay aligned with the info,
     * SKU, banner and detail sections.
     */
    private List<String> titles = new ArrayList<String>() {
        {
            add("基本信息");
            add("商品参数");
            add("商品主图");
            add("商品详情");
        }
    };
    @BindView(R.id.ll_goods_classify)    LinearLayout                 llGoodsClassify;
    @BindView(R.id.ll_first_classify)    LinearLayout                 llFirstClassify;
    @BindView(R.id.ll_second_classify)    LinearLayout                 llSecondClassify;
    @BindView(R.id.ll_goods_unit)    LinearLayout                 llGoodsUnit;
    @BindView(R.id.ll_sales_area)    LinearLayout                 llSalesArea;
    @BindView(R.id.tv_sales_area)    TextView                     tvSalesArea;
    /**
     * Index of the SKU row opened for editing; set by the SKU item click and used by result code
     * 600 to replace that row when the result is not an add.
     */
    private int mPosition = -1;
    private SelectedImgsAdapter bannerAdapter;
    /**
     * The same list instance is handed to bannerAdapter, so adding or removing URLs here and
     * calling notifyDataSetChanged is what refreshes the grid; it is also sent as-is in UpGoods.
     */
    private List<String> bannerImgs = new ArrayList<>();//商品主图
    /**
     * Shared with skuAdapter in the same way; rows are appended by loadData and result code 600,
     * and removed by the adapter's child click.
     */
    private ArrayList<SkuBean> skuList = new ArrayList<>();//商品SKU
    /**
     * Sales-area IDs sent in UpGoods; loadData fills it from the bean, and result code 500
     * replaces the whole list with the one returned by SalesAreaActivity.
     */
    private ArrayList<String>  townIdList = new ArrayList<>();//商品销售区域
    private GoodsSkuAdapter skuAdapter;
    /**
     * Starts as an empty bean for new goods; loadData replaces it with the bean's own tier object,
     * and giveData overwrites its fields before every submit.
     */
    private WsBean wsBean = new WsBean(); //批发参数
    /**
     * Each of these three file lists belongs to one upload kind (cover, detail, banners) and is
     * cleared before refilling, so an upload sends only the latest pick.
     */
    private List<File> goodslogos = new ArrayList<>();
    private List<File> goodsdetails = new ArrayList<>();
    private List<File> goodsbanners = new ArrayList<>();
    /**
     * Tier markers compared against RAMGE: ONE (0) means one tier row is shown, TWO (1) two rows,
     * THREE (2) all three.
     */
    private int ONE = 0;
    private int TWO = 1;
    private int THREE = 2;
    /**
     * Current tier count; onCreate sets it to ONE, init may raise it from the bean, the add and
     * delete controls move it, and giveData picks its validation branch from it.
     */
    private int RAMGE;
    /**
     * True only after add_img opens the detail picker; every click in onViewClicked and every
     * banner cell click reset it, and onActivityResult reads it to undo the detail layout when
     * that picker is cancelled.
     */
    private boolean isGoodsDetail = false;
    /**
     * Bean passed in the intent extras; stays null when creating new goods, and loadData then
     * returns at once.
     */
    private GoodsDetailsWholesaleBean dataBean;
    /**
     * Read from the intent extras; restores the tier rows in init and makes giveData submit with
     * osType 2 instead of 1.
     */
    private boolean isUpGoods;
    /**
     * Guard set around giveData from the submit button so a second tap during validation does not
     * start another run.
     */
    private boolean isUpLoadGoods = false;
    /**
     * Cleared by initNetWorkImage. Each load collects its bitmaps in its own list before handing
     * them to keyToImport.
     */
    ArrayList<Bitmap> bitmapList = new ArrayList<>();
    /**
     * Combined detail image built by keyToImport; held as a field so onDestroy can recycle it.
     */
    private Bitmap mergedBitmap;
    /**
     * Sales areas as ID and name pairs; passed to SalesAreaActivity under the key "address" and
     * replaced by what it returns.
     */
    private ArrayList<SelectLocationBean> address = new ArrayList<>();
    /**
     * Holds the observers of the one-tap detail image loads; onDestroy clears it, which disposes
     * them so no result reaches the views after the screen is gone.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    /**
     * 批发参数
     */
    private String freight3;
    private String num3;
    private String freight2;
    private String num2;
    private String freight1;
    private String num1;
    /**
     * Set only by min3N to the smallest of three start quantities.
     */
    private String num;
    private String price3;
    private String goodslogo;
    private String price2;
    private String price1;
    private String freight;
    private String price;
    private String incFreight;
    /**
     * Platform category IDs; pfgTypeId2 is wiped by the first-level text watcher whenever the
     * first-level text changes, and only pfgTypeId2 is sent in UpGoods.
     */
    private String pfgTypeId1;
    private String pfgTypeId2;
    /**
     * Empty for new goods; loadData copies the bean's ID so the edit request targets the existing
     * item.
     */
    private String goodsId;//商品信息
    /**
     * Tier record ID from the bean; giveData copies it back into wsBean when present.
     */
    private String wsId;
    private String goodsName;
    private String goodsTypeId;
    /**
     * Second-level options of the chosen first-level category; filled only by the first-level
     * picker, so setupSecondClassify refuses to open until a first-level choice has been made on
     * this screen.
     */
    private List<PfgTypeBean.PfgTypeListBean.SubTypeListBean> subTypeList; //二级分类
    /**
     * URL of the uploaded detail image, or the bean's existing one; null or empty means no detail
     * yet, which giveData rejects.
     */
    private String goodsdetail;
    private String unitNo;//商品计量单位

    /**
     * The order matters: init reads the intent before loadData uses dataBean, and initRecycler
     * creates both adapters before loadData calls notifyDataSetChanged on them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RAMGE = ONE;
        init();
        initRecycler();
        // The money watchers are attached after loadData, so the prices restored from the bean are
        // set without passing through them.
        loadData();
//        监听EditText输入金额
        etFristPrice.addTextChangedListener(new MoneyTextWatcher(etFristPrice));
        etFristFreight.addTextChangedListener(new MoneyTextWatcher(etFristFreight));
        etSecondPrice.addTextChangedListener(new MoneyTextWatcher(etSecondPrice));
        etSecondFreight.addTextChangedListener(new MoneyTextWatcher(etSecondFreight));
        etEndPrice.addTextChangedListener(new MoneyTextWatcher(etEndPrice));
        etEndFreight.addTextChangedListener(new MoneyTextWatcher(etEndFreight));
    }


    /**
     * With no extras, isUpGoods stays false and dataBean stays null, so the screen opens in create
     * mode with one tier.
     */
    private void init() {
        if (getIntent().getExtras() != null) {
            isUpGoods = getIntent().getExtras().getBoolean("isUpGoods");
            dataBean = (GoodsDetailsWholesaleBean) getIntent().getExtras().getSerializable("bean");
        }
        if (isUpGoods) {
            if (dataBean != null && dataBean.getWsBeans() != null){
                // Restores the tier rows from the saved tiers: num2 filled with num3 empty gives
                // TWO, both filled gives THREE and hides the add button; num3 without num2 leaves
                // RAMGE at ONE.
                if (!TextUtils.isEmpty(dataBean.getWsBeans().getNum2()) && TextUtils.isEmpty(dataBean.getWsBeans().getNum3())) {
                    RAMGE = TWO;
                    llTwoRange.setVisibility(View.VISIBLE);
                }
                if (!TextUtils.isEmpty(dataBean.getWsBeans().getNum2()) && !TextUtils.isEmpty(dataBean.getWsBeans().getNum3())) {
                    RAMGE = THREE;
                    llTwoRange.setVisibility(View.VISIBLE);
                    llThreeRange.setVisibility(View.VISIBLE);
                    flAddRange.setVisibility(View.GONE);
                }
            }

        }
        //        ScrollView中的EditText事件冲突 只能编辑部分的EditText的文字
        etGoodsName.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Stops the scrolling parent from taking the gesture so the name field can scroll
                // its own text; returning false still lets the EditText handle the touch.
                v.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
        // The SKU section and its add button start hidden, matching tab 0 being the initial
        // selection.
        llSku.setVisibility(View.GONE);
        tvAddSku.setVisibility(View.GONE);
        for (int i = 0; i < titles.size(); i++) {
            tabLayout.addTab(tabLayout.newTab().setText(titles.get(i)));
        }
        // Each tab makes its own section visible and hides the other three; the add-SKU button is
        // shown only with the SKU section.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                switch (tab.getPosition()) {
                    case 0:
                        llInfo.setVisibility(View.VISIBLE);
                        llSku.setVisibility(View.GONE);
                        llBanner.setVisibility(View.GONE);
                        llDetail.setVisibility(View.GONE);
                        tvAddSku.setVisibility(View.GONE);
                        break;
                    case 1:
                        llInfo.setVisibility(View.GONE);
                        llSku.setVisibility(View.VISIBLE);
                        llBanner.setVisibility(View.GONE);
                        llDetail.setVisibility(View.GONE);
                        tvAddSku.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        llInfo.setVisibility(View.GONE);
                        llSku.setVisibility(View.GONE);
                        llBanner.setVisibility(View.VISIBLE);
                        llDetail.setVisibility(View.GONE);
                        tvAddSku.setVisibility(View.GONE);
                        break;
                    case 3:
                        llInfo.setVisibility(View.GONE);
                        llSku.setVisibility(View.GONE);
                        llBanner.setVisibility(View.GONE);
                        llDetail.setVisibility(View.VISIBLE);
                        tvAddSku.setVisibility(View.GONE);
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Attached before loadData runs, so it also fires when loadData sets the first-level text;
        // that is why loadData must restore the first level before the second.
        tvFirstClassify.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any change to the first level invalidates the second-level choice, so both its
                // text and its ID are cleared.
                tvSecondClassify.setText("");
                pfgTypeId2 = null;
                tvSecondClassify.setHint("");
            }
        });
    }

    /**
     * Sets up the SKU list and the banner image grid with their click, delete and drag handling.
     */
    private void initRecycler() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerSku.setLayoutManager(manager);
        recyclerSku.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        skuAdapter = new GoodsSkuAdapter(skuList, 0);
        recyclerSku.setAdapter(skuAdapter);
        // A child-view click on a SKU row removes that row from skuList and redraws the list.
        skuAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                skuList.remove(position);
                skuAdapter.notifyDataSetChanged();
            }
        });
        // Tapping a row opens AddSkuActivity with request code 600 and isAdd false, passing the
        // row's SKU; mPosition remembers which row to replace when the result arrives.
        skuAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mPosition = position;
                Bundle bundle = new Bundle();
                bundle.putInt("type", 0);
                bundle.putBoolean("isAdd", false);
                bundle.putSerializable("sku", skuList.get(position));
                ActivityUtils.startActivityForResult(UploadGoodsCsActivity.this, AddSkuActivity.class, 600, bundle);
            }
        });
        // Banner grid with three columns and an 8 dp gap between cells.
        GridLayoutManager manager1 = new GridLayoutManager(this, 3);
        recyclerBannerImg.setLayoutManager(manager1);
        recyclerBannerImg.addItemDecoration(new GridItemDecoration(3, DisplayUtil.dip2px(this, 8), false));
        bannerAdapter = new SelectedImgsAdapter(this, bannerImgs, 1 + 5);
        // The touch helper lets a banner cell be dragged; dragging is started by hand from the
        // long-click handler below.
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ItemTouchCallback(bannerAdapter));
        itemTouchHelper.attachToRecyclerView(recyclerBannerImg);
        bannerAdapter.setOnItemDeleteListener(new OnUploadDeleteClickListener() {
            @Override
            public void onDeleteClick(final int position) {
                // Only the shared URL list is changed here; it is the same list the adapter
                // displays.
                if (bannerImgs != null) {
                    bannerImgs.remove(position);
                }
            }
        });
        bannerAdapter.setOnItemClickListener(new OnBannerItemClickAndLongListener() {
            @Override
            public void onItemClick(int position) {
                isGoodsDetail = false;
                // Opens the picker only for the cell just past the last image, that is when
                // position equals bannerImgs.size(), and while fewer than 7 images exist; the
                // allowance is 7 minus the adapter's item count, so an item count of 4 leaves 3.
                if ((position == bannerImgs.size()) && bannerImgs.size() < 7) {
                    PictureSelectorUtils.getGoodsRatioImg(UploadGoodsCsActivity.this, 300, 300, 300, 7 - bannerAdapter.getItemCount());
                }
            }

            @Override
            public void onItemLongClick(RecyclerView.ViewHolder viewHolder, int position) {
                // Only cells holding an image (position below the list size) can be dragged; a 70
                // ms vibration marks the start of the drag.
                if (position < bannerImgs.size()) {
                    itemTouchHelper.startDrag(viewHolder);
                    Vibrator vibrator = (Vibrator) UploadGoodsCsActivity.this.getSystemService(Context.VIBRATOR_SERVICE);
                    vibrator.vibrate(70);
                }
            }
        });
        recyclerBannerImg.setAdapter(bannerAdapter);
    }

    /**
     * Fetches the shop's own goods types; on success the picker dialog opens, and failures are
     * ignored without a message.
     */
    private void loadGoodsClassify() {
        mApiHelper.getGoodsTypes(GlobalFun.getShopId())
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ClassifyBean>() {
                    @Override
                    public void onSuccess(ClassifyBean classifyBean) {
                        setupGoodsClassify(classifyBean);
                    }

                    @Override
                    public void onExceptions(ApiException ex) {

                    }

                    @Override
                    public void onFailed(ApiException ex) {

                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * Creates a new goods type with the typed name and sequence; on success it closes the creation
     * dialog and reloads the types, which reopens the picker with the new entry included.
     */
    private void updGoodType(String goodsTypeName, String seq, BottomSheetDialog dialog) {
        mApiHelper.upGoodsTypes(GlobalFun.getShopId(),goodsTypeName, seq,0,1,null)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        ToastUtils.showShort("添加成功");
                        dialog.dismiss();
                        loadGoodsClassify();
                    }

                    @Override
                    public void onExceptions(ApiException ex) {
                        closeProgressDialog();
                    }

                    @Override
                    public void onFailed(ApiException ex) {
                        closeProgressDialog();
                    }

                    @Override
                    public void onFinish() {
                        closeProgressDialog();
                    }
                });
    }

    /**
     * Fetches the unit list; an empty result shows a toast instead of an empty picker.
     */
    private void getGoodsUnit() {
        mApiHelper.getGoodUnitData()
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<unitListBean>() {
                    @Override
                    public void onSuccess(unitListBean bean) {
                        if (!ListUtil.isEmpty(bean.getUnitList())) {
                            setupGoodsUnit(bean);
                        } else {
                            ToastUtils.showShort("未查询到商品分类");
                        }

                    }

                    @Override
                    public void onExceptions(ApiException ex) {

                    }

                    @Override
                    public void onFailed(ApiException ex) {

                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * Fetches platform categories; an empty result shows a toast instead of opening the
     * first-level picker.
     */
    private void loadPlatGoodType() {
        mApiHelper.getPlatGoodType()
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<PfgTypeBean>() {
                    @Override
                    public void onSuccess(PfgTypeBean pfgTypeBean) {
                        if (!ListUtil.isEmpty(pfgTypeBean.getPfgTypeList())) {
                            setupFirstClassify(pfgTypeBean);
                        } else {
                            ToastUtils.showShort("没有查询到平台分类");
                        }
                    }

                    @Override
                    public void onExceptions(ApiException ex) {

                    }

                    @Override
                    public void onFailed(ApiException ex) {

                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * Names are collected in the same order as getGoodsTypes(), so the wheel index maps straight
     * back to the type whose ID is stored.
     */
    private void setupGoodsClassify(ClassifyBean classifyBean) {
        List<String> list = new ArrayList<>();
        for (ClassifyBean.GoodsTypesBean typeBean : classifyBean.getGoodsTypes()) {
            list.add(typeBean.getGoodsTypeName());
        }
        View view = getLayoutInflater().inflate(R.layout.dialog_goods_attr, null);
        BottomSheetDialog dialog = new BottomSheetDialog(this, R.style.BottomDialogTheme);
        dialog.setContentView(view);
        dialog.show();
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        TextView tvAddClassify = view.findViewById(R.id.tv_add_classify);
        TextView tvOk = view.findViewById(R.id.tv_ok);
        WheelPicker wheelPicker = view.findViewById(R.id.wheel_picker);
        wheelPicker.setData(list);
        tvAddClassify.setVisibility(View.VISIBLE);
        tvCancel.setOnClickListener(v -> dialog.dismiss());
        tvOk.setOnClickListener(v -> {
            // If the wheel position has no matching entry, for example with an empty list, the
            // lookup throws and the catch shows a "please choose" toast instead.
            try {
                dialog.dismiss();
                int position = wheelPicker.getCurrentItemPosition();
                goodsTypeId = classifyBean.getGoodsTypes().get(position).getGoodsTypeId();
                tvGoodsClassify.setText(list.get(position));
            } catch (Exception e) {
                ToastUtils.showShort("请选择商品属性");
            }

        });
        // The picker is closed before the creation dialog opens; the fast-click check stops a
        // double tap from opening two dialogs.
        tvAddClassify.setOnClickListener(v -> {
            dialog.dismiss();
            if (!OtherUtils.isFastClick()) {
                createGoodsClassify();
            }
        });
    }

    /**
     * The dialog stays open on empty input; it is dismissed only by updGoodType after the server
     * accepts the new type.
     */
    private void createGoodsClassify() {
        View view = getLayoutInflater().inflate(R.layout.dialog_add_goods_classify, null);
        BottomSheetDialog dialog = new BottomSheetDialog(this, R.style.BottomDialogTheme);
        dialog.setContentView(view);
        dialog.show();
        EditText editClassifyName = view.findViewById(R.id.edit_classify_name);
        EditText editClassifyseq = view.findViewById(R.id.edit_classify_seq);
        View tvCancel = view.findViewById(R.id.tv_cancel);
        View tvOk = view.findViewById(R.id.tv_ok);

        tvCancel.setOnClickListener(v -> dialog.dismiss());
        tvOk.setOnClickListener(v -> {
            // Both the name and the sequence number must be non-empty before the request is sent.
            if (TextUtils.isEmpty(editClassifyName.getText().toString())) {
                ToastUtils.showShort("属性名称不能为空");
            } else if (TextUtils.isEmpty(editClassifyseq.getText())){
                ToastUtils.showShort("序号不能为空");
            }else {
                updGoodType(editClassifyName.getText().toString(),editClassifyseq.getText().toString(),dialog);
            }
        });
    }

    /**
     * Builds the first-level picker with names in list order so the wheel index selects the
     * matching category.
     */
    private void setupFirstClassify(PfgTypeBean pfgTypeBean) {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < pfgTypeBean.getPfgTypeList().size(); i++) {
            list.add(pfgTypeBean.getPfgTypeList().get(i).getPfgTypeName1());
        }
        View view = getLayoutInflater().inflate(R.layout.dialog_goods_classify, null);
        BottomSheetDialog dialog = new BottomSheetDialog(this, R.style.BottomDialogTheme);
        dialog.setContentView(view);
        dialog.show();
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        TextView tvOk = view.findViewById(R.id.tv_ok);
        WheelPicker wheelPicker = view.findViewById(R.id.wheel_picker);
        wheelPicker.setData(list);
        tvCancel.setOnClickListener(v -> dialog.dismiss());
        tvOk.setOnClickListener(v -> {
            dialog.dismiss();
            int position = wheelPicker.getCurrentItemPosition();
            // Setting the text fires the first-level watcher, which clears any earlier
            // second-level choice; the sub-type list is then rebuilt as a fresh copy for the
            // second-level picker.
            tvFirstClassify.setText(list.get(position));
            pfgTypeId1 = pfgTypeBean.getPfgTypeList().get(position).getPfgTypeId1();
            subTypeList = new ArrayList<>();
            subTypeList.addAll(pfgTypeBean.getPfgTypeList().get(position).getSubTypeList());
        });
    }

    /**
     * Returns with a toast when no sub-types are held; otherwise the wheel index selects both the
     * shown name and pfgTypeId2 from the same list.
     */
    public void setupSecondClassify() {
        if (ListUtil.isEmpty(subTypeList)) {
            ToastUtils.showShort("需要首先设置一级分类");
            return;
        }
        List<String> list = new ArrayList<>();
        for (PfgTypeBean.PfgTypeListBean.SubTypeListBean subTypeBean : subTypeList) {
            list.add(subTypeBean.getPfgTypeName2());
        }
        View view = getLayoutInflater().inflate(R.layout.dialog_goods_classify, null);
        BottomSheetDialog dialog = new BottomSheetDialog(this, R.style.BottomDialogTheme);
        dialog.setContentView(view);
        dialog.show();
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        TextView tvOk = view.findViewById(R.id.tv_ok);
        WheelPicker wheelPicker = view.findViewById(R.id.wheel_picker);
        wheelPicker.setData(list);
        tvCancel.setOnClickListener(v -> dialog.dismiss());
        tvOk.setOnClickListener(v -> {
            dialog.dismiss();
            int position = wheelPicker.getCurrentItemPosition();
            tvSecondClassify.setText(list.get(position));
            pfgTypeId2 = subTypeList.get(position).getPfgTypeId2();
        });
    }

    /**
     * Names keep the order of getUnitList(), so the chosen index also selects the matching unitNo.
     */
    private void setupGoodsUnit(unitListBean bean) {
        List<String> list = new ArrayList<>();
        for (unitListBean.UnitListBean unitBean : bean.getUnitList()) {
            list.add(unitBean.getUnit());
        }
        View view = getLayoutInflater().inflate(R.layout.dialog_goods_classify, null);
        BottomSheetDialog dialog = new BottomSheetDialog(this, R.style.BottomDialogTheme);
        dialog.setContentView(view);
        dialog.show();
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        TextView tvOk = view.findViewById(R.id.tv_ok);
        WheelPicker wheelPicker = view.findViewById(R.id.wheel_picker);
        wheelPicker.setData(list);
        tvCancel.setOnClickListener(v -> dialog.dismiss());
        tvOk.setOnClickListener(v -> {
            // With an empty list the OK button only closes the dialog and leaves the current unit
            // unchanged.
            if (list.size() != 0) {
                dialog.dismiss();
                int position = wheelPicker.getCurrentItemPosition();
                tvGoodsUnit.setText(list.get(position));
                unitNo = bean.getUnitList().get(position).getUnitNo();
            } else {
                dialog.dismiss();
            }
        });
    }

    /**
     * 上传一组图片
     */
    private void uploadPluralImg(List<File> img, int type) {
        showProgeressDialog("正在上传图片，请稍后...");
        mApiHelper.uploadPluralImg(img)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<UploadImgListBean>() {
                    @Override
                    public void onSuccess(UploadImgListBean bean) {
                        switch (type) {
                            case 0:
                                goodslogo = bean.getImgUrllist().get(0);
                                Glide.with(UploadGoodsCsActivity.this).load(goodslogo).into(ivSurfacePlot);
                                break;
                            case 1:
                                goodsdetail = bean.getImgUrllist().get(0);
                                Log.i(TAG, "onSuccess: " + goodsdetail);
                                setDesc(goodsdetail);
                                break;
                            case 2:
                                bannerImgs.addAll(bean.getImgUrllist());
                                bannerAdapter.notifyDataSetChanged();
                                break;
                        }
                    }

                    @Override
                    public void onExceptions(ApiException ex) {
                        closeProgressDialog();
                    }

                    @Override
                    public void onFailed(ApiException ex) {
                        closeProgressDialog();
                    }

                    @Override
                    public void onFinish() {
                        closeProgressDialog();
                    }
                });
    }

    /**
     * Glide downloads the image to a local file without a view target (preload starts it); the
     * file is then decoded whole into a bitmap for the zoomable detail view, and a decode error is
     * only logged.
     */
    private void setDesc(String url) {
        Glide.with(this)
                .downloadOnly()
                .load(url)
                .listener(new RequestListener<File>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                        return false;
                    }
                    @Override
                    public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                        Bitmap bitmap = null;
                        try {
                            bitmap = BitmapFactory.decodeFile(resource.getAbsolutePath());
                            detailImg.setImage(ImageSource.bitmap(bitmap));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Returning false in both callbacks lets Glide finish its own handling of
                        // the request.
                        return false;
                    }
                })
                .preload();
    }

    /**
     * 上传或修改商品
     */
    private void UpGoods(int osType) {
        mApiHelper.editWholesaleGoods(GlobalFun.getUserId(), GlobalFun.getShopId(), osType, goodsId, goodsName,
                goodslogo, goodsTypeId, pfgTypeId2, unitNo, townIdList, goodsdetail, wsBean,skuList,bannerImgs)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>() {
                    @Override
                    public void onStart() {
                        showProgeressDialog("正在上传，请稍后...");
                    }

                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        // A result of 0 counts as success: other screens are told through EventBus
                        // to refresh their goods lists, an edit also reports RESULT_OK to its
                        // caller, and the screen closes.
                        if (baseBean.getResult() == 0) {
                            ToastUtils.showShort("上传成功");
                            EventBus.getDefault().post(new UpDataGoodsListEvent(true, 0, 0));
                            if (osType == 2) {
                                UploadGoodsCsActivity.this.setResult(RESULT_OK);
                            }
                            finish();
                        } else {
                            // Any other result keeps the screen open with the form intact so the
                            // user can submit again.
                            isUpLoadGoods = false;
                            ToastUtils.showShort("上传失败");
                        }
                    }

                    @Override
                    public void onExceptions(ApiException ex) {
                        closeProgressDialog();
                    }

                    @Override
                    public void onFailed(ApiException ex) {
                        closeProgressDialog();
                    }

                    @Override
                    public void onFinish() {
                        closeProgressDialog();
                    }
                });
    }

    /**
     * Each value is copied only when the bean has it, so missing fields leave the form empty
     * rather than holding the text "null".
     */
    private void loadData() {
        if (dataBean == null) return;
        if (!TextUtils.isEmpty(dataBean.getGoodsId())) {
            goodsId = dataBean.getGoodsId();
        }
        if (!TextUtils.isEmpty(dataBean.getGoodsName())) {
            etGoodsName.setText(dataBean.getGoodsName());
        }
        if (!TextUtils.isEmpty(dataBean.getGoodsUnit())) {
            tvGoodsUnit.setText(dataBean.getGoodsUnit());
            unitNo = dataBean.getUnitId();
        }
        if (!TextUtils.isEmpty(dataBean.getTypeId()) && !TextUtils.isEmpty(dataBean.getTypeName())) {
            tvGoodsClassify.setText(dataBean.getTypeName());
            goodsTypeId = dataBean.getTypeId();
        }
        // The first level is restored before the second because setting this text triggers the
        // watcher that clears the second level.
        if (!TextUtils.isEmpty(dataBean.getPfgId1()) && !TextUtils.isEmpty(dataBean.getPfgName1())) {
            tvFirstClassify.setText(dataBean.getPfgName1());
            pfgTypeId1 = dataBean.getPfgId1();
        }
        if (!TextUtils.isEmpty(dataBean.getPfgId2()) && !TextUtils.isEmpty(dataBean.getPfgName2())) {
            tvSecondClassify.setText(dataBean.getPfgName2());
            pfgTypeId2 = dataBean.getPfgId2();
        }
        // The existing cover URL is reused as goodslogo directly, so an unchanged cover is not
        // uploaded again.
        if (!TextUtils.isEmpty(dataBean.getGoodsCoverImg())) {
            Glide.with(this).load(dataBean.getGoodsCoverImg()).into(ivSurfacePlot);
            goodslogo = dataBean.getGoodsCoverImg();
        }
        // An existing detail image switches the detail area to its filled state, hiding the add
        // and one-tap import buttons.
        if (!TextUtils.isEmpty(dataBean.getGoodsDesc())) {
            goodsdetail = dataBean.getGoodsDesc();
            setDesc(dataBean.getGoodsDesc());
            flDetail.setVisibility(View.VISIBLE);
            addImg.setVisibility(View.GONE);
            tvKeyImport.setVisibility(View.GONE);
        }
        if (!ListUtil.isEmpty(dataBean.getGoodsImg())) {
            bannerImgs.addAll(dataBean.getGoodsImg());
            bannerAdapter.notifyDataSetChanged();
        }
        if (!ListUtil.isEmpty(dataBean.getGoodSkuList())){
            skuList.addAll(dataBean.getGoodSkuList());
            skuAdapter.notifyDataSetChanged();
        }
        // The bean's own tier object becomes wsBean; its ten values are written into the fields
        // before the money watchers are attached in onCreate.
        wsBean = dataBean.getWsBeans();
        if(wsBean != null){
            wsId = wsBean.getWsId();
            etFristNum.setText(wsBean.getNum1());
            etSecondNum.setText(wsBean.getNum2());
            etEndNum.setText(wsBean.getNum3());
            etFristPrice.setText(wsBean.getPrice1());
            etSecondPrice.setText(wsBean.getPrice2());
            etEndPrice.setText(wsBean.getPrice3());
            etFristFreight.setText(wsBean.getFreight1());
            etSecondFreight.setText(wsBean.getFreight2());
            etEndFreight.setText(wsBean.getFreight3());
            etIncFreight.setText(wsBean.getIncFreight());
        }
        String townnames = new String();
        Map<String, String> linkedHashMap = new HashMap<>();
        linkedHashMap.size();
        Map<String, String> map = dataBean.getSalesArea();//选中区域
            // Each name is put in front of the text built so far, so names show in reverse
            // iteration order; for example, keys yielding "A" then "B" give "B,A". HashMap
            // iteration order is unspecified.
            for (String key : map.keySet()) {//遍历选中区域
                if (address.size() == 0) {//第一条数据
                    townnames = map.get(key);
                } else {//第二条数据
                    townnames = map.get(key) + "," + townnames;
                }
                SelectLocationBean selectLocationBean = new SelectLocationBean();
                selectLocationBean.setAddressId(key);
                selectLocationBean.setAddressName(map.get(key));
                address.add(selectLocationBean);
            }
        tvSalesArea.setText(townnames);
        // townIdList is rebuilt from address in the same order, so it lines up with the stored
        // pairs.
        for (int i = 0; i < address.size(); i++) {
            townIdList.add(address.get(i).getAddressId());
        }
    }

    /**
     * Stores the smallest of the three integers in num; ties go to the later value, so (5, 5, 7)
     * gives num2 and (7, 5, 5) gives num3. Text that is not a plain integer makes parseInt throw.
     */
    public void min3N(String num1, String num2, String num3) {
        if ((Integer.parseInt(num1) < Integer.parseInt(num2)) && (Integer.parseInt(num1) < Integer.parseInt(num3))) {
            num = num1;
        } else if (Integer.parseInt(num2) < Integer.parseInt(num3)) {
            num = num2;
        } else {
            num = num3;
        }
    }

    /**
     * Reads the form, validates the tier fields for the current RAMGE and writes them into wsBean,
     * then checks the remaining selections in a fixed order and submits only if all pass; each
     * failure shows one toast and returns.
     */
    private void giveData() {
        goodsName = etGoodsName.getText().toString().trim();
        num1 = etFristNum.getText().toString().trim();
        num2 = etSecondNum.getText().toString().trim();
        num3 = etEndNum.getText().toString().trim();
        price1 = etFristPrice.getText().toString().trim();
        price2 = etSecondPrice.getText().toString().trim();
        price3 = etEndPrice.getText().toString().trim();
        freight1 = etFristFreight.getText().toString().trim();
        freight2 = etSecondFreight.getText().toString().trim();
        freight3 = etEndFreight.getText().toString().trim();
        incFreight = etIncFreight.getText().toString().trim();
        // Extra freight is optional and is sent as "0" when left blank.
        if (TextUtils.isEmpty(incFreight)) {
            incFreight = "0";
        }
        if (!TextUtils.isEmpty(wsId)){
            wsBean.setWsId(wsId);
        }
        wsBean.setIncFreight(incFreight);
        // With one tier only num1 and price1 are required, freight1 is stored as typed, and the
        // tier 2 and 3 fields are nulled so values from an edited item do not survive.
        if (RAMGE == ONE) {
            if (TextUtils.isEmpty(num1)) {
                ToastUtils.showShort("商品第一区间基本信息未填写完整");
                isUpLoadGoods = false;
                return;
            } if (TextUtils.isEmpty(price1)) {
                ToastUtils.showShort("商品第一区间基本信息未填写完整");
                isUpLoadGoods = false;
                return;
            } if (price1.equals("0")) {
                ToastUtils.showShort("商品第一区间价格不能为0");
                isUpLoadGoods = false;
                return;
            } else {
                wsBean.setNum1(num1);
                wsBean.setPrice1(price1);
                wsBean.setFreight1(freight1);
                wsBean.setNum2(null);
                wsBean.setPrice2(null);
                wsBean.setFreight2(null);
                wsBean.setNum3(null);
                wsBean.setPrice3(null);
                wsBean.setFreight3(null);
            }
        } else if (RAMGE == TWO) {
            if (TextUtils.isEmpty(num1)) {
                ToastUtils.showShort("商品第一区间基本信息未填写完整");
                isUpLoadGoods = false;
                return;
            } if (TextUtils.isEmpty(price1)) {
                ToastUtils.showShort("商品第一区间基本信息未填写完整");
                isUpLoadGoods = false;
                return;
            } if (TextUtils.isEmpty(num2)) {
                ToastUtils.showShort("商品第二区间基本信息未填写完整，请补全基本信息或暂时关闭第二区间后再提交申请");
                isUpLoadGoods = false;
                return;
            } if (TextUtils.isEmpty(price2)) {
                ToastUtils.showShort("商品第二区间基本信息未填写完整，请补全基本信息或暂时关闭第二区间后再提交申请");
                isUpLoadGoods = false;
                return;
            } if (price1.equals("0")) {
                ToastUtils.showShort("商品第一区间价格不能为0");
                isUpLoadGoods = false;
                return;
            } if (price2.equals("0")) {
                ToastUtils.showShort("商品第二 区间价格不能为0");
                isUpLoadGoods = false;
                return;
            } if (TextUtils.isEmpty(freight1)) {
                freight1 = "0";
            } if(TextUtils.isEmpty(freight2)){
                freight2 = "0";
            }
            if (!(Integer.parseInt(num2) > Integer.parseInt(num1))) {
                ToastUtils.showShort("批发区间起步量设置数值必须为从小到大，不能相等");
                isUpLoadGoods = false;
                return;
            } else {
                wsBean.setNum1(num1);
                wsBean.setPrice1(price1);
                wsBean.setFreight1(freight1);
                wsBean.setNum2(num2);
                wsBean.setPrice2(price2);
                wsBean.setFreight2(freight2);
                wsBean.setNum3(null);
                wsBean.setPrice3(null);
                wsBean.setFreight3(null);
            }
        } else if (RAMGE == THREE) {
            if (TextUtils.isEmpty(num1)) {
                ToastUtils.showShort("商品第一区间基本信息未填写完整");
                isUpLoadGoods = false;
                return;
            } if (TextUtils.isEmpty(price1)) {
                ToastUtils.showShort("商品第一区间基本信息未填写完整");
                isUpLoadGoods = false;
                return;
            } if (TextUtils.isEmpty(num2)) {
                ToastUtils.showShort("商品第二区间基本信息未填写完整，请补全基本信息或暂时关闭第二区间后再提交申请");
                isUpLoadGoods = false;
                return;
            } if (TextUtils.isEmpty(price2)) {
                ToastUtils.showShort("商品第二区间基本信息未填写完整，请补全基本信息或暂时关闭第二区间后再提交申请");
                isUpLoadGoods = false;
                return;
            } if (TextUtils.isEmpty(num3)) {
                ToastUtils.showShort("商品第三区间基本信息未填写完整，请补全基本信息或暂时关闭第三区间后再提交申请");
                isUpLoadGoods = false;
                return;
            } if (TextUtils.isEmpty(price3)) {
                ToastUtils.showShort("商品第三区间基本信息未填写完整，请补全基本信息或暂时关闭第三区间后再提交申请");
                isUpLoadGoods = false;
                return;
            } if (price1.equals("0")) {
                ToastUtils.showShort("商品第一区间价格不能为0");
                isUpLoadGoods = false;
                return;
            } if (price2.equals("0")) {
                ToastUtils.showShort("商品第二区间价格不能为0");
                isUpLoadGoods = false;
                return;
            } if (price3.equals("0")) {
                ToastUtils.showShort("商品第三区间价格不能为0");
                isUpLoadGoods = false;
                return;
            } if (TextUtils.isEmpty(freight1)) {
                freight1 = "0";
            } if(TextUtils.isEmpty(freight2)){
                freight2 = "0";
            } if(TextUtils.isEmpty(freight3)){
                freight3 = "0";
            }
            if (!(Integer.parseInt(num2) > Integer.parseInt(num1))) {
                ToastUtils.showShort("批发区间起步量设置数值必须为从小到大，不能相等");
                isUpLoadGoods = false;
                return;
            } if (!(Integer.parseInt(num3) > Integer.parseInt(num2))) {
                ToastUtils.showShort("批发区间起步量设置数值必须为从小到大，不能相等");
                isUpLoadGoods = false;
                return;
            } if (!(Integer.parseInt(num3) > Integer.parseInt(num1))) {
                ToastUtils.showShort("批发区间起步量设置数值必须为从小到大，不能相等");
                isUpLoadGoods = false;
                return;
            } else {
                wsBean.setNum1(num1);
                wsBean.setPrice1(price1);
                wsBean.setFreight1(freight1);
                wsBean.setNum2(num2);
                wsBean.setPrice2(price2);
                wsBean.setFreight2(freight2);
                wsBean.setNum3(num3);
                wsBean.setPrice3(price3);
                wsBean.setFreight3(freight3);
            }
        }
        // Reached after the tiers are valid; wsBean has already been updated even if one of these
        // checks then stops the submit.
        if (TextUtils.isEmpty(goodsName)) {
            ToastUtils.showShort("商品名称不能为空");
        } else if (TextUtils.isEmpty(goodslogo)) {
            ToastUtils.showShort("请设置商品封面图");
        } else if (TextUtils.isEmpty(goodsTypeId)) {
            ToastUtils.showShort("需要选择商品属性分类");
        } else if (TextUtils.isEmpty(pfgTypeId2)) {
            ToastUtils.showShort("需要选择平台一二级分类");
        } else if (TextUtils.isEmpty(unitNo)) {
            ToastUtils.showShort("请选择商品计量单位");
        } else if (ListUtil.isEmpty(townIdList)) {
            ToastUtils.showShort("请选择商品销售区域");
        } else if (TextUtils.isEmpty(goodsdetail)) {
            ToastUtils.showShort("请完善商品详情页面");
        } else if (ListUtil.isEmpty(skuList)) {
            ToastUtils.showShort("请添加至少一个商品规格");
        } else if (ListUtil.isEmpty(bannerImgs)) {
            ToastUtils.showShort("请添加至少一张商品图片");
        } else {
            // Create mode sends osType 1 and edit mode osType 2.
            if (!isUpGoods) {
                UpGoods(1);
            } else {
                UpGoods(2);
            }
        }
        isUpLoadGoods = false;
    }

    /**
     * Handles every picker and child-screen result: cover, detail and banner images are uploaded,
     * sales areas and SKUs are stored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs before the RESULT_OK check because a cancel would return early; it undoes the
        // detail layout that add_img showed ahead of the pick, but only when that picker was open
        // and no detail URL exists yet.
        if (resultCode == RESULT_CANCELED && isGoodsDetail && TextUtils.isEmpty(goodsdetail)) {
            goodsdetail = null;
            flDetail.setVisibility(View.GONE);
            addImg.setVisibility(View.VISIBLE);
            tvKeyImport.setVisibility(View.VISIBLE);
        }
        if (resultCode != RESULT_OK) return;
            switch (requestCode) {
                // Cover pick: only the first selected item's compressed file is uploaded, as type
                // 0.
                case 100:
                    List<LocalMedia> selectList3 = PictureSelector.obtainMultipleResult(data);
                    File file3 = new File(selectList3.get(0).getCompressPath());
                    goodslogos.clear();
                    goodslogos.add(file3);
                    uploadPluralImg(goodslogos, 0);
                    break;
                // Detail pick: the first selected file is uploaded as type 1 and then rendered by
                // setDesc.
                case 200:
                    List<LocalMedia> selectList1 = PictureSelector.obtainMultipleResult(data);
                    File file1 = new File(selectList1.get(0).getCompressPath());
                    goodsdetails.clear();
                    goodsdetails.add(file1);
                    uploadPluralImg(goodsdetails, 1);
                    break;
                // Banner pick: every selected file is uploaded in one request as type 2 and the
                // URLs are appended.
                case 300:
                    List<LocalMedia> selectList2 = PictureSelector.obtainMultipleResult(data);
                    goodsbanners.clear();
                    for (int i = 0; i < selectList2.size(); i++) {
                        File file = new File(selectList2.get(i).getCompressPath());
                        goodsbanners.add(file);
                    }
                    uploadPluralImg(goodsbanners, 2);
                    break;
                // Sales areas: the returned ID list and pairs replace the current ones, and names
                // are joined by placing each in front, so ["A", "B"] shows as "B,A".
                case 500:
                    townIdList = data.getStringArrayListExtra("townIdList");
                    List<String> townList = data.getStringArrayListExtra("townList");
                    address = (ArrayList<SelectLocationBean>) data.getSerializableExtra("address");
                    String town = new String();
                    for (int i = 0; i < townList.size(); i++) {
                        if (town.length() == 0) {//第一条数据
                            town = townList.get(i);
                        } else {//第二条数据
                            town = townList.get(i) + "," + town;
                        }
                    }
                    tvSalesArea.setText(town);
                    break;
                // SKU result: isAdd true appends the SKU, otherwise it replaces the row at
                // mPosition chosen when the row was tapped.
                case 600:
                    if (data.getExtras() != null) {
                        SkuBean sku = (SkuBean) data.getExtras().getSerializable("goodSku");
                        if (data.getExtras().getBoolean("isAdd")) {
                            skuList.add(sku);
                        } else {
                            skuList.set(mPosition, sku);
                        }
                    }
                    skuAdapter.notifyDataSetChanged();
                    break;
            }
    }

    @OnClick({R.id.tv_right,
            R.id.ll_goods_classify,
            R.id.ll_goods_unit,
            R.id.ll_first_classify,
            R.id.ll_second_classify,
            R.id.iv_surface_plot,
            R.id.fl_add_range,
            R.id.iv_two_delete,
            R.id.iv_three_delete,
            R.id.iv_finish,
            R.id.tv_add_sku,
            R.id.iv_key_import,
            R.id.delete_img,
            R.id.add_img,
            R.id.ll_sales_area})
    public void onViewClicked(View view) {
        // Reset on every click so that only add_img leaves the flag set while its picker is open.
        isGoodsDetail = false;
        switch (view.getId()) {
            case R.id.tv_right: //点击按钮上传商品按钮
                // The fast-click check and isUpLoadGoods together keep a quick double tap from
                // running giveData twice.
                if (!OtherUtils.isFastClick()) {
                    if (!isUpLoadGoods) {
                        isUpLoadGoods = true;
                        giveData();
                    }
                    isUpLoadGoods = false;
                }
                break;
            case R.id.iv_surface_plot: //点击封面图
                // Opens the single-image picker under request code 100, handled as the cover
                // upload.
                PictureSelectorUtils.getImg(UploadGoodsCsActivity.this, false, 100);
                break;
            case R.id.iv_finish: //结束当前页面
                finish();
                break;
            case R.id.add_img: //添加商品详情图片
                // The detail frame is shown before the pick returns; a cancel with no detail URL
                // is rolled back in onActivityResult using isGoodsDetail.
                isGoodsDetail = true;
                PictureSelectorUtils.getNoCropImg(this, 200);
                flDetail.setVisibility(View.VISIBLE);
                addImg.setVisibility(View.GONE);
                tvKeyImport.setVisibility(View.GONE);
                break;
            case R.id.delete_img:
                // Clears the detail URL and pending files so giveData will require a new detail
                // image.
                goodsdetail = null;
                flDetail.setVisibility(View.GONE);
                addImg.setVisibility(View.VISIBLE);
                tvKeyImport.setVisibility(View.VISIBLE);
                if (goodsdetails != null) {
                    goodsdetails.clear();
                }
                break;
            case R.id.ll_goods_classify: //点击商品属性分类----------获取商品分类
                loadGoodsClassify();
                break;
            case R.id.ll_first_classify: //点击平台一级分类----------获取平台商品分类
                loadPlatGoodType();
                break;
            case R.id.ll_second_classify://点击二级分类
                // Checks the shown first-level text; setupSecondClassify also needs subTypeList,
                // which only the first-level picker fills.
                if (TextUtils.isEmpty(tvFirstClassify.getText().toString())){
                    ToastUtils.showLong("需要先选择一级分类后，才可设置二级分类");
                }else {
                    setupSecondClassify();
                }
                break;
            case R.id.ll_goods_unit://点击商品计量单位
                getGoodsUnit();
                break;
            case R.id.ll_sales_area:
                Bundle bundle = new Bundle();
                bundle.putSerializable("address", address);
                // Sends the current pairs so the area screen can show the existing selection; the
                // reply comes back as request code 500.
                ActivityUtils.startActivityForResult(this, SalesAreaActivity.class, 500, bundle);
                break;
            case R.id.fl_add_range:
                // Adds one tier row per tap; reaching THREE hides the add button, since no fourth
                // tier exists.
                if (RAMGE == ONE) {
                    RAMGE = TWO;
                    llTwoRange.setVisibility(View.VISIBLE);
                } else if (RAMGE == TWO) {
                    RAMGE = THREE;
                    llThreeRange.setVisibility(View.VISIBLE);
                    flAddRange.setVisibility(View.GONE);
                }
                break;
            case R.id.iv_two_delete:
                // Dropping tier two also drops tier three, and their fields are cleared so they
                // are not read on submit.
                RAMGE = ONE;
                flAddRange.setVisibility(View.VISIBLE);
                llTwoRange.setVisibility(View.GONE);
                llThreeRange.setVisibility(View.GONE);
                etSecondNum.setText("");
                etEndNum.setText("");
                etSecondPrice.setText("");
                etEndPrice.setText("");
                etSecondFreight.setText("");
                etEndFreight.setText("");
                break;
            case R.id.iv_three_delete:
                // Goes back to two tiers and shows the add button again so tier three can be
                // re-added.
                RAMGE = TWO;
                flAddRange.setVisibility(View.VISIBLE);
                llThreeRange.setVisibility(View.GONE);
                etEndNum.setText("");
                etEndPrice.setText("");
                etEndFreight.setText("");
                break;
            case R.id.tv_add_sku: //点击添加sku
                Bundle bundle1 = new Bundle();
                bundle1.putInt("type", 0);
                bundle1.putBoolean("isAdd", true);
                // Request code 600 with isAdd true, so the result is appended rather than
                // replacing a row.
                ActivityUtils.startActivityForResult(this, AddSkuActivity.class, 600, bundle1);
                break;
            case R.id.iv_key_import: //用商品主图一键生成详情图
                // Builds the detail image from the banner images: more than one image is merged by
                // initNetWorkImage, a single image goes through initImage.
                if(bannerImgs == null || bannerImgs.size() == 0){
                    ToastUtils.showShort("商品主图为空");
                    return;
                }
                addImg.setVisibility(View.GONE);
                tvKeyImport.setVisibility(View.GONE);
                flDetail.setVisibility(View.VISIBLE);
                if (bannerImgs != null && bannerImgs.size() > 1){
                    initNetWorkImage(bannerImgs, this);
                }else {
                    initImage(bannerImgs, this);
                }
                break;
        }
    }
    /**
     * Loads the first URL on an io thread with a blocking Glide get at 720 by 960, then on the
     * main thread shows it, writes it to a file and uploads it as the detail image (type 1); on
     * error the add and import buttons return.
     */
    public void initImage(List<String> bitmapUrlList, Context context) {
        Observable<Bitmap> observable = Observable.create(emitter -> {
            Bitmap bitmap = null;
            try {
                bitmap = Glide.with(context)
                        .asBitmap()
                        .load(bitmapUrlList.get(0))
                        .submit(720,960)
                        .get();
            } catch (Exception e) {
                e.printStackTrace();
                emitter.onError(e);
                return;
            }
            emitter.onNext(bitmap);
            emitter.onComplete();
        });

        DisposableObserver<Bitmap> observer = new DisposableObserver<Bitmap>() {

            @Override
            public void onNext(Bitmap value) {
                detailImg.setImage(ImageSource.bitmap(value));
                File file1 = ImageUtils.getFile(value);
                goodsdetails.clear();
                goodsdetails.add(file1);
                uploadPluralImg(goodsdetails, 1);
            }

            @Override
            public void onError(Throwable e) {
                Log.d("BackgroundActivity", "onError=" + e);
                flDetail.setVisibility(View.GONE);
                addImg.setVisibility(View.VISIBLE);
                tvKeyImport.setVisibility(View.VISIBLE);
            }

            @Override
            public void onComplete() {
                Log.d("BackgroundActivity", "onComplete");
            }
        };
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
        mCompositeDisposable.add(observer);
    }
    /**
     * Loads every URL on an io thread at 360 by 480, skips images that fail, and emits one list
     * once all are tried; keyToImport then merges and uploads it.
     */
    public void initNetWorkImage(List<String> imgUrl, Context context) {
        bitmapList.clear();
        Observable<ArrayList<Bitmap>> observable = Observable.create(emitter -> {
            ArrayList<Bitmap> loaded = new ArrayList<>();
            // 单张图片加载失败时跳过，继续加载其余图片
            for (int i = 0; i < imgUrl.size(); i++) {
                try {
                    Bitmap bitmap = Glide.with(context)
                            .asBitmap()
                            .load(imgUrl.get(i))
                            .submit(360,480)
                            .get();
                    // loaded belongs to this load only and is emitted whole after the loop.
                    loaded.add(bitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            emitter.onNext(loaded);
            emitter.onComplete();
        });

        DisposableObserver<ArrayList<Bitmap>> observer = new DisposableObserver<ArrayList<Bitmap>>() {

            @Override
            public void onNext(ArrayList<Bitmap> value) {
                Log.d(TAG, "onNext=" + value.size());
                keyToImport(value);
            }

            @Override
            public void onError(Throwable e) {
                Log.d(TAG, "onError=" + e);
            }

            @Override
            public void onComplete() {
                Log.d(TAG, "onComplete");
            }
        };
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
        mCompositeDisposable.add(observer);
    }

    /**
     * Disposing the image observers stops a late load from touching views or starting an upload
     * after the screen is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mCompositeDisposable.clear();
        if (mergedBitmap != null && !mergedBitmap.isRecycled()){
            mergedBitmap.recycle();
        }

    }

    /**
     * Merges the bitmaps into one image with ImageUtils.drawMulti, keeps it in mergedBitmap for
     * recycling, shows it, writes it to a file and uploads it as the detail image (type 1).
     */
    private void keyToImport(ArrayList<Bitmap> value) {
         mergedBitmap = ImageUtils.drawMulti(value);
            detailImg.setImage(ImageSource.bitmap(mergedBitmap));
            File file1 = ImageUtils.getFile(mergedBitmap);
            goodsdetails.clear();
            goodsdetails.add(file1);
            uploadPluralImg(goodsdetails, 1);
    }

    @Override    protected int getLayout() {        return R.layout.activity_upload_goods_cs;    }
    @Override    protected CharSequence getTitleContent() {        return "上传商品";    }
}
