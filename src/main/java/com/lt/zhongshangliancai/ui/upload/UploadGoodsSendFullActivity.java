/*
 * Activity screen that creates or edits a delivered goods listing with a name, cover image, shop
 * and platform classifications, unit, sales area, SKUs, banner images, a detail image, freight
 * values and the full/free numbers. init wires the tabs, lists and adapters, then loadData
 * pre-fills everything from the optional "bean" extra. Picker dialogs and child activities write
 * ids and URLs into shared fields. Images chosen under request codes 100, 200 and 300 pass through
 * onActivityResult into uploadPluralImg, which stores the returned URLs. The submit button runs
 * giveData, which validates those fields and calls UpGoods with 1 for a new item or 2 for an edit.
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
import com.lt.zhongshangliancai.bean.GoodsDetailsDeliveryBean;
import com.lt.zhongshangliancai.bean.PfgTypeBean;
import com.lt.zhongshangliancai.bean.SelectLocationBean;
import com.lt.zhongshangliancai.bean.SkuBean;
import com.lt.zhongshangliancai.bean.UploadImgListBean;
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

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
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
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class UploadGoodsSendFullActivity extends BaseActivity {

    /**
     * Log tag; only used when a detail image upload succeeds.
     */
    private static final String TAG = "UploadGoodsSendFullActi";
    @BindView(R.id.iv_finish)
    ImageView ivFinish;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.et_goods_name)
    EditText etGoodsName;
    @BindView(R.id.iv_surface_plot)
    ImageView ivSurfacePlot;
    @BindView(R.id.tv_goods_classify)
    TextView tvGoodsClassify;
    @BindView(R.id.ll_goods_classify)
    LinearLayout llGoodsClassify;
    @BindView(R.id.tv_first_classify)
    TextView tvFirstClassify;
    @BindView(R.id.ll_first_classify)
    LinearLayout llFirstClassify;
    @BindView(R.id.tv_second_classify)
    TextView tvSecondClassify;
    @BindView(R.id.ll_second_classify)
    LinearLayout llSecondClassify;
    @BindView(R.id.tv_sales_area)
    TextView tvSalesArea;
    @BindView(R.id.ll_sales_area)
    LinearLayout llSalesArea;
    @BindView(R.id.tv_goods_unit)
    TextView tvGoodsUnit;
    @BindView(R.id.ll_goods_unit)
    LinearLayout llGoodsUnit;
    @BindView(R.id.et_min_buy_num)
    EditText etMinBuyNum;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.ll_info)
    LinearLayout llInfo;
    @BindView(R.id.recycler_sku)
    RecyclerView recyclerSku;
    @BindView(R.id.tv_add_sku)
    TextView tvAddSku;
    @BindView(R.id.ll_sku)
    FrameLayout llSku;
    @BindView(R.id.recycler_banner_img)
    RecyclerView recyclerBannerImg;
    @BindView(R.id.ll_banner)
    LinearLayout llBanner;
    @BindView(R.id.detail_img)
    SubsamplingScaleImageView detailImg;
    @BindView(R.id.delete_img)
    ImageView deleteImg;
    @BindView(R.id.fl_detail)
    FrameLayout flDetail;
    @BindView(R.id.add_img)
    ImageView addImg;
    @BindView(R.id.ll_detail)
    LinearLayout llDetail;
    /**
     * Image button that builds the detail image from the banner images already uploaded, instead
     * of picking a new file.
     */
    @BindView(R.id.iv_key_import)
    ImageView tvKeyImport;
    @BindView(R.id.et_start_freight)
    EditText etStartFreight;
    @BindView(R.id.et_inc_freight)
    EditText etIncFreight;
    @BindView(R.id.et_full_num)
    EditText etFullNum;
    @BindView(R.id.et_free_num)
    EditText etFreeNum;
    /**
     * Tab order matters: onTabSelected maps positions 0 to 3 onto the info, SKU, banner and detail
     * panels in this order.
     */
    private List<String> titles = new ArrayList<String>() {
        {
            add("基本信息");
            add("商品参数");
            add("商品主图");
            add("商品详情");
        }
    };
    /**
     * URLs of uploaded banner images. The same list instance is shared with bannerAdapter, so drag
     * reordering and deletes change what UpGoods sends, and key import reads its images from here.
     */
    private List<String> bannerImgs = new ArrayList<>();
    private SelectedImgsAdapter bannerAdapter;
    private GoodsSkuAdapter skuAdapter;
    /**
     * Shared with skuAdapter. Rows are removed by child clicks and added or replaced from the
     * request-600 result; giveData requires at least one entry.
     */
    private ArrayList<SkuBean> skuList = new ArrayList<>();
    /**
     * Index of the SKU opened for editing. It stays -1 until a row is clicked and is only read
     * when an edit result (isAdd false) comes back.
     */
    private int mPosition = -1;
    /**
     * False unless the caller passes "isUpGoods" true. It chooses UpGoods(2) over UpGoods(1) at
     * submit.
     */
    private boolean isUpGoods;
    /**
     * Sales area ids sent to the server. Filled from the bean's salesArea in loadData and replaced
     * as a whole by the request-500 result; an empty list blocks submission.
     */
    private ArrayList<String> townIdList = new ArrayList<>();
    /**
     * Single-file upload batches: each is cleared and refilled before every uploadPluralImg call,
     * so an old file is never uploaded again.
     */
    private List<File> goodslogos = new ArrayList<>();
    private List<File> goodsdetails = new ArrayList<>();
    private List<File> goodsbanners = new ArrayList<>();
    /**
     * Only the detail-image add button sets this to true, just before opening picker 200.
     * onActivityResult uses it to tell a cancelled detail pick apart from other cancelled screens.
     * Every other click, and each banner tap, resets it.
     */
    private boolean isGoodsDetail = false;

    /**
     * Set just before giveData runs, to block repeated submissions. It is cleared when giveData
     * rejects the form and when a save fails or the server rejects it.
     */
    private boolean isUpLoadGoods = false;
    /**
     * Existing goods passed as the "bean" extra; null means the form starts blank and loadData
     * does nothing.
     */
    private GoodsDetailsDeliveryBean dataBean;
    private String freeNum;
    private String fullNum;
    /**
     * pfgTypeId2 is the platform id that giveData checks and UpGoods sends. The first-classify
     * text watcher nulls it whenever the first level changes.
     */
    private String pfgTypeId1, pfgTypeId2, unitNo;
    /**
     * Currently selected sales areas. They are passed to SalesAreaActivity so it can show the
     * existing choice, and the request-500 result replaces them.
     */
    private ArrayList<SelectLocationBean> address = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.activity_upload_goods_send_full;
    }

    /**
     * No title text is supplied; the layout provides its own back and submit views.
     */
    @Override
    protected CharSequence getTitleContent() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // init and loadData use bound views and adapters, so they must follow super.onCreate.
        // loadData also depends on the adapters that init creates.
        super.onCreate(savedInstanceState);
        init();
        loadData();
        // The money watchers are attached after loadData, so freight values pre-filled from the
        // bean are set before these watchers exist and are not passed through them.
        etStartFreight.addTextChangedListener(new MoneyTextWatcher(etStartFreight));
        etIncFreight.addTextChangedListener(new MoneyTextWatcher(etIncFreight));

    }

    private void init() {
        // Without extras, isUpGoods stays false and dataBean null, so the screen behaves as a
        // new-goods form.
        if (getIntent().getExtras() != null) {
            isUpGoods = getIntent().getExtras().getBoolean("isUpGoods");
            dataBean = (GoodsDetailsDeliveryBean) getIntent().getExtras().getSerializable("bean");
        }
        etGoodsName.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Stops the scrolling parent from taking the gesture, so a long name can scroll
                // inside the field. Returning false still lets the EditText handle the touch
                // normally.
                v.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
        // Matches the initial tab 0: the SKU panel and its add button stay hidden until the
        // parameters tab is chosen.
        llSku.setVisibility(View.GONE);
        tvAddSku.setVisibility(View.GONE);
        for (int i = 0; i < titles.size(); i++) {
            tabLayout.addTab(tabLayout.newTab().setText(titles.get(i)));
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Each case shows exactly one panel. The add-SKU button is only visible with the
                // SKU panel.
                int position = tab.getPosition();
                switch (position) {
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
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerSku.setLayoutManager(manager);
        recyclerSku.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // The 2 here is the same value sent as "type" to AddSkuActivity.
        skuAdapter = new GoodsSkuAdapter(skuList, 2);
        recyclerSku.setAdapter(skuAdapter);
        skuAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                skuList.remove(position);
                skuAdapter.notifyDataSetChanged();
            }
        });
        skuAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Remembers the row so the request-600 result can replace it in place. The current
                // SKU is sent with isAdd false so the editor opens pre-filled.
                mPosition = position;
                Bundle bundle = new Bundle();
                bundle.putInt("type", 2);
                bundle.putBoolean("isAdd", false);
                bundle.putSerializable("sku", skuList.get(position));
                ActivityUtils.startActivityForResult(UploadGoodsSendFullActivity.this, AddSkuActivity.class, 600, bundle);
            }
        });

        tvFirstClassify.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                tvSecondClassify.setText("");
                tvSecondClassify.setHint("");
                pfgTypeId2 = null;
            }
        });
        // Banner images are laid out three per row with 8dp gaps.
        GridLayoutManager manager1 = new GridLayoutManager(this, 3);
        recyclerBannerImg.setLayoutManager(manager1);
        recyclerBannerImg.addItemDecoration(new GridItemDecoration(3, DisplayUtil.dip2px(this, 8), false));

        bannerAdapter = new SelectedImgsAdapter(this, bannerImgs, 6);
        // Drag support is attached here, but drags only start from the long-press handler below.
        ItemTouchHelper.Callback callback = new ItemTouchCallback(bannerAdapter);
        final ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(recyclerBannerImg);
        bannerAdapter.setOnItemDeleteListener(new OnUploadDeleteClickListener() {
            @Override
            public void onDeleteClick(int position) {
                // Removes from the list shared with bannerAdapter, so the deleted URL is no longer
                // submitted.
                if (bannerImgs != null) {
                    bannerImgs.remove(position);
                }
            }
        });
        bannerAdapter.setOnItemClickListener(new OnBannerItemClickAndLongListener() {
            @Override
            public void onItemClick(int position) {
                isGoodsDetail = false;
                // Only the slot just past the last image opens the picker, and only while fewer
                // than 7 images exist. The request count is 7 minus the adapter's item count, and
                // results return under request code 300.
                if (position == bannerImgs.size() && bannerImgs.size() < 7) {
                    PictureSelectorUtils.getGoodsRatioImg(UploadGoodsSendFullActivity.this, 300, 300, 300, 7 - bannerAdapter.getItemCount());
                }
            }

            @Override
            public void onItemLongClick(RecyclerView.ViewHolder holder, int position) {
                // The add slot (position equal to the list size) cannot be dragged. A real image
                // starts a drag and gives a 70 ms vibration as feedback.
                if (position < bannerImgs.size()) {
                    itemTouchHelper.startDrag(holder);
                    Vibrator mVibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                    mVibrator.vibrate(70);
                }
            }
        });
        recyclerBannerImg.setAdapter(bannerAdapter);
    }

    /**
     * Fetches the platform classification tree and opens the first-level picker on success. An
     * empty list shows a toast, and network errors are ignored silently.
     */
    private void loadPlatGoodType() {
        mApiHelper.getPlatGoodType()
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<PfgTypeBean>() {
                    @Override
                    public void onExceptions(ApiException e) {

                    }

                    @Override
                    public void onFailed(ApiException e) {

                    }

                    @Override
                    public void onSuccess(PfgTypeBean bean) {
                        if (!ListUtil.isEmpty(bean.getPfgTypeList())) {
                            setupFirstClassify(bean);
                        } else {
                            ToastUtils.showShort("没有查询到平台分类");
                        }
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * Fetches the unit list and opens the unit picker when it is non-empty; otherwise it only
     * shows a toast.
     */
    private void getGoodsUnit() {
        mApiHelper.getGoodUnitData()
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<unitListBean>() {
                    @Override
                    public void onExceptions(ApiException e) {

                    }

                    @Override
                    public void onFailed(ApiException e) {

                    }

                    @Override
                    public void onSuccess(unitListBean bean) {
                        if (!ListUtil.isEmpty(bean.getUnitList())) {
                            setupGoodsUnit(bean);
                        } else {
                            ToastUtils.showShort("未查询到商品分类");
                        }
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * 获取商品属性分类
     */
    private void loadGoodsClassify() {
        // Fetches the shop's own types by shop id. Every success opens the picker, including the
        // reload that updGoodType triggers after adding a type.
        mApiHelper.getGoodsTypes(GlobalFun.getShopId())
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ClassifyBean>() {

                    @Override
                    public void onExceptions(ApiException e) {

                    }

                    @Override
                    public void onFailed(ApiException e) {

                    }

                    @Override
                    public void onSuccess(ClassifyBean bean) {
                        setupGoodsClassify(bean);

                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * Posts a new shop type with the entered name and sequence. The dialog is dismissed only on
     * success, so a failed request keeps the user's input; the type list then reloads and the
     * picker reopens with the new entry.
     */
    private void updGoodType(String goodsTypeName, String identSeq, BottomSheetDialog dialog) {
        mApiHelper.upGoodsTypes(GlobalFun.getShopId(), goodsTypeName,
                identSeq, 0, 1, null)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>() {

                    @Override
                    public void onSuccess(BaseBean bean) {
                        ToastUtils.showShort("添加成功");
                        dialog.dismiss();
                        loadGoodsClassify();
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
     * Shop type id, set by the type picker or from the bean; giveData requires it.
     */
    private String goodsTypeId;
    /**
     * Second-level options of the chosen first level. Only the first-level picker fills this, so a
     * first level pre-filled by loadData still needs to be picked again before the second-level
     * picker opens.
     */
    private List<PfgTypeBean.PfgTypeListBean.SubTypeListBean> subTypeList;

    private void setupFirstClassify(PfgTypeBean bean) {
        // Labels are built in list order, so the wheel position indexes straight back into
        // getPfgTypeList.
        final List<String> data = new ArrayList<>();
        for (int i = 0; i < bean.getPfgTypeList().size(); i++) {
            data.add(bean.getPfgTypeList().get(i).getPfgTypeName1());
        }
        View view = getLayoutInflater().inflate(R.layout.dialog_goods_classify, null);
        final BottomSheetDialog dialog = new BottomSheetDialog(this, R.style.BottomDialogTheme);
        dialog.setContentView(view);
        dialog.show();
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        TextView tvOk = view.findViewById(R.id.tv_ok);
        WheelPicker wheelPicker = view.findViewById(R.id.wheel_picker);
        wheelPicker.setData(data);
        tvCancel.setOnClickListener(v -> dialog.dismiss());
        tvOk.setOnClickListener(v -> {
            dialog.dismiss();
            int index = wheelPicker.getCurrentItemPosition();
            // setText fires the watcher that nulls pfgTypeId2, so picking a first level always
            // requires a new second-level choice.
            tvFirstClassify.setText(data.get(index));
            pfgTypeId1 = bean.getPfgTypeList().get(index).getPfgTypeId1();
            subTypeList = new ArrayList<>();
            // Copied into a new list, so later picks replace the options rather than adding to
            // them.
            subTypeList.addAll(bean.getPfgTypeList().get(index).getSubTypeList());
        });

    }

    public void setupSecondClassify() {
        // Guards against an empty or null option list, for example when no first level was picked
        // in this session.
        if (ListUtil.isEmpty(subTypeList)) {
            ToastUtils.showShort("需要首先设置一级分类");
            return;
        }
        final List<String> data = new ArrayList<>();
        for (PfgTypeBean.PfgTypeListBean.SubTypeListBean subTypeListBean : subTypeList) {
            data.add(subTypeListBean.getPfgTypeName2());
        }
        View view = getLayoutInflater().inflate(R.layout.dialog_goods_classify, null);

        final BottomSheetDialog dialog = new BottomSheetDialog(this, R.style.BottomDialogTheme);
        dialog.setContentView(view);
        dialog.show();
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        TextView tvOk = view.findViewById(R.id.tv_ok);
        WheelPicker wheelPicker = view.findViewById(R.id.wheel_picker);
        wheelPicker.setData(data);
        tvCancel.setOnClickListener(v -> dialog.dismiss());
        tvOk.setOnClickListener(v -> {
            dialog.dismiss();
            int index = wheelPicker.getCurrentItemPosition();
            tvSecondClassify.setText(data.get(index));
            // The wheel position maps to subTypeList because data was built from it in the same
            // order.
            pfgTypeId2 = subTypeList.get(index).getPfgTypeId2();
        });

    }

    /**
     * 设置商品属性分类数据
     */
    private void setupGoodsClassify(ClassifyBean bean) {
        final List<String> data = new ArrayList<>();
        for (ClassifyBean.GoodsTypesBean goodsTypesBean : bean.getGoodsTypes()) {
            data.add(goodsTypesBean.getGoodsTypeName());
        }
        View view = getLayoutInflater().inflate(R.layout.dialog_goods_attr, null);

        final BottomSheetDialog dialog = new BottomSheetDialog(this, R.style.BottomDialogTheme);
        dialog.setContentView(view);
        dialog.show();
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        TextView tvAddClassify = view.findViewById(R.id.tv_add_classify);
        TextView tvOk = view.findViewById(R.id.tv_ok);
        WheelPicker wheelPicker = view.findViewById(R.id.wheel_picker);
        wheelPicker.setData(data);

        // This dialog layout also offers adding a new type, which closes the picker and opens
        // createGoodsClassify.
        tvAddClassify.setVisibility(View.VISIBLE);
        tvCancel.setOnClickListener(v -> dialog.dismiss());
        tvOk.setOnClickListener(v -> {
            // With no types, get(index) throws; the catch turns that into a toast instead of a
            // crash.
            try {
                dialog.dismiss();
                int index = wheelPicker.getCurrentItemPosition();
                goodsTypeId = bean.getGoodsTypes().get(index).getGoodsTypeId();
                tvGoodsClassify.setText(data.get(index));
            } catch (Exception e) {
                ToastUtils.showShort("请选择商品属性");
            }

        });
        tvAddClassify.setOnClickListener(v -> {
            dialog.dismiss();
            // Fast-click guard, so a double tap cannot open two creation dialogs.
            if (!OtherUtils.isFastClick()) {
                createGoodsClassify();
            }
        });
    }

    /**
     * 设置商品计量单位
     */
    private void setupGoodsUnit(unitListBean bean) {
        final List<String> data = new ArrayList<>();
        for (unitListBean.UnitListBean goodsUnitBean : bean.getUnitList()) {
            data.add(goodsUnitBean.getUnit());
        }
        View view = getLayoutInflater().inflate(R.layout.dialog_goods_classify, null);
        final BottomSheetDialog dialog = new BottomSheetDialog(this, R.style.BottomDialogTheme);
        dialog.setContentView(view);
        dialog.show();
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        TextView tvOk = view.findViewById(R.id.tv_ok);
        WheelPicker wheelPicker = view.findViewById(R.id.wheel_picker);
        wheelPicker.setData(data);
        tvCancel.setOnClickListener(v -> dialog.dismiss());
        tvOk.setOnClickListener(v -> {
            // An empty unit list just closes the dialog, which avoids indexing into it.
            if (data.size() != 0) {
                dialog.dismiss();
                int index = wheelPicker.getCurrentItemPosition();
                tvGoodsUnit.setText(data.get(index));
                unitNo = bean.getUnitList().get(index).getUnitNo();
            } else {
                dialog.dismiss();
            }
        });
    }

    /**
     * 创建商品属性分类
     */
    private void createGoodsClassify() {
        View view = getLayoutInflater().inflate(R.layout.dialog_add_goods_classify, null);

        final BottomSheetDialog dialog = new BottomSheetDialog(this, R.style.BottomDialogTheme);
        dialog.setContentView(view);
        dialog.show();
        EditText classifyNameEdit = view.findViewById(R.id.edit_classify_name);
        EditText classifySeqEdit = view.findViewById(R.id.edit_classify_seq);
        View tvCancel = view.findViewById(R.id.tv_cancel);
        View tvOk = view.findViewById(R.id.tv_ok);

        tvCancel.setOnClickListener(v -> dialog.dismiss());
        tvOk.setOnClickListener(v -> {
            // Both name and sequence are required; a failed check returns early and leaves the
            // dialog open.
            if (TextUtils.isEmpty(classifyNameEdit.getText().toString())) {
                ToastUtils.showShort("属性名称不能为空");
                return;
            }
            if (TextUtils.isEmpty(classifySeqEdit.getText())) {
                ToastUtils.showShort("序号不能为空");
                return;
            }
            updGoodType(classifyNameEdit.getText().toString(), classifySeqEdit.getText().toString(), dialog);
        });
    }


    /**
     * requestCode here is an upload slot, not an activity request code: 0 is the cover, 1 the
     * detail image, 2 the banners. The progress dialog opens before the call and closes on error
     * or finish.
     */
    private void uploadPluralImg(List<File> files, int requestCode) {
        showProgeressDialog("正在上传图片，请稍后...");
        mApiHelper.uploadPluralImg(files)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<UploadImgListBean>() {
                    @Override
                    public void onExceptions(ApiException e) {
                        closeProgressDialog();
                    }

                    @Override
                    public void onFailed(ApiException e) {
                        closeProgressDialog();
                    }

                    @Override
                    public void onSuccess(UploadImgListBean bean) {
                        switch (requestCode) {
                            case 0:
                                // The cover and the detail image take only the first returned URL,
                                // replacing any earlier one.
                                goodslogo = bean.getImgUrllist().get(0);
                                Glide.with(UploadGoodsSendFullActivity.this).load(goodslogo).into(ivSurfacePlot);
                                break;
                            case 1:
                                goodsdetail = bean.getImgUrllist().get(0);
                                Log.i(TAG, "onSuccess: " + goodsdetail);
                                setDesc(goodsdetail);
                                break;
                            case 2:
                                // Banner URLs are appended in returned order after the existing
                                // images and not deduplicated.
                                bannerImgs.addAll(bean.getImgUrllist());
                                bannerAdapter.notifyDataSetChanged();
                                break;
                        }
                    }

                    @Override
                    public void onFinish() {
                        closeProgressDialog();
                    }
                });
    }

    private void setDesc(String goodsdetail) {

        // Downloads the URL to a file through Glide, decodes it whole, and hands the bitmap to the
        // scale view. Returning false in both callbacks lets Glide continue its normal handling. A
        // failed download leaves the view as it was.
        Glide.with(this).downloadOnly().load(goodsdetail).listener(new RequestListener<File>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<File> target, boolean isFirstResource) {

                return false;
            }

            @Override
            public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                try {
                    // 这里解析文件对象
                    Bitmap bitmap = BitmapFactory.decodeFile(resource.getAbsolutePath());
                    detailImg.setImage(ImageSource.bitmap(bitmap));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return false;
            }
        }).preload();

    }


    /**
     * isEdit is 1 for a new item and 2 for an edit. goodsId stays null for new goods, and the
     * other values come from giveData and the picker fields.
     */
    private void UpGoods(int isEdit) {


        mApiHelper.editDeliveryGoods(GlobalFun.getUserId(),
                GlobalFun.getShopId(), isEdit, goodsId, goodsName, goodslogo,
                goodsTypeId, pfgTypeId2, unitNo, townIdList, goodsdetail,
                startFreight, incFreight, fullNum, freeNum, skuList, bannerImgs, minBuyNum)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>() {

                    @Override
                    public void onStart() {
                        showProgeressDialog("正在上传，请稍后...");
                    }

                    @Override
                    public void onExceptions(ApiException e) {
                        isUpLoadGoods = false;
                        closeProgressDialog();
                    }

                    @Override
                    public void onFailed(ApiException e) {
                        isUpLoadGoods = false;
                        closeProgressDialog();
                    }

                    @Override
                    public void onSuccess(BaseBean bean) {
                        // Result 0 means success: an UpDataGoodsListEvent is posted and the screen
                        // closes, with RESULT_OK (-1) set only for edits. isUpLoadGoods stays true
                        // because the activity is finishing. Any other result clears it so the
                        // user can retry.
                        if (bean.getResult() == 0) {
                            ToastUtils.showShort("上传成功");
                            EventBus.getDefault().post(new UpDataGoodsListEvent(true, 2, 0));
                            if (isEdit == 2) {
                                setResult(-1);
                            }
                            finish();
                        } else {
                            isUpLoadGoods = false;
                            ToastUtils.showShort("上传失败");
                        }
                    }

                    @Override
                    public void onFinish() {
                        closeProgressDialog();
                    }
                });
    }

    /**
     * goodslogo and goodsdetail hold server URLs; goodsId is only set from an existing bean.
     */
    private String goodslogo, goodsdetail, goodsName, goodsId;
    /**
     * Read in giveData; a blank value is sent as "0".
     */
    private String startFreight, incFreight;

    private void loadData() {
        // Each field below is copied only when present, so missing values leave the view hints in
        // place.
        if (dataBean == null) {
            return;
        }
        if (!TextUtils.isEmpty(dataBean.getGoodsId()))
            goodsId = dataBean.getGoodsId();
        if (!TextUtils.isEmpty(dataBean.getGoodsName())) {
            etGoodsName.setText(dataBean.getGoodsName());
        }
        if (!TextUtils.isEmpty(dataBean.getGoodsUnit())) {
            tvGoodsUnit.setText(dataBean.getGoodsUnit());
            // unitNo is taken only with a unit name present, so a unit id without a name is not
            // kept.
            unitNo = dataBean.getUnitId();
        }
        if (!TextUtils.isEmpty(dataBean.getTypeId()) && !TextUtils.isEmpty(dataBean.getTypeName())) {
            tvGoodsClassify.setText(dataBean.getTypeName());
            goodsTypeId = dataBean.getTypeId();

        }
        // Setting this text fires the watcher that clears the second level, so the second level is
        // filled after it.
        if (!TextUtils.isEmpty(dataBean.getPfgId1()) && !TextUtils.isEmpty(dataBean.getPfgName1())) {
            tvFirstClassify.setText(dataBean.getPfgName1());
            pfgTypeId1 = dataBean.getPfgId1();
        }
        if (!TextUtils.isEmpty(dataBean.getPfgId2()) && !TextUtils.isEmpty(dataBean.getPfgName2())) {
            tvSecondClassify.setText(dataBean.getPfgName2());
            pfgTypeId2 = dataBean.getPfgId2();
        }
        if (!TextUtils.isEmpty(dataBean.getMinbuynum())) {
            etMinBuyNum.setText(dataBean.getMinbuynum());
        }
        if (!TextUtils.isEmpty(dataBean.getGoodsCoverImg())) {
            Glide.with(this).load(dataBean.getGoodsCoverImg()).into(ivSurfacePlot);
            goodslogo = dataBean.getGoodsCoverImg();
        }
        if (!TextUtils.isEmpty(dataBean.getGoodsDesc())) {

            // An existing detail image shows the detail panel and hides the add and import
            // buttons, just as a new pick does.
            goodsdetail = dataBean.getGoodsDesc();
            setDesc(dataBean.getGoodsDesc());
            flDetail.setVisibility(View.VISIBLE);
            addImg.setVisibility(View.GONE);
            tvKeyImport.setVisibility(View.GONE);
        }
        if (!ListUtil.isEmpty(dataBean.getGoodsImg())) {
            // Appended into the lists shared with the adapters, then each adapter is refreshed.
            bannerImgs.addAll(dataBean.getGoodsImg());
            bannerAdapter.notifyDataSetChanged();
        }
        if (!ListUtil.isEmpty(dataBean.getGoodSkuList())) {
            skuList.addAll(dataBean.getGoodSkuList());
            skuAdapter.notifyDataSetChanged();
        }
        if (!TextUtils.isEmpty(dataBean.getIncFreight())) {
            etIncFreight.setText(dataBean.getIncFreight());

        }
        if (!TextUtils.isEmpty(dataBean.getStartFreight())) {
            etStartFreight.setText(dataBean.getStartFreight());

        }
        if (!TextUtils.isEmpty(dataBean.getFreeNum())) {
            etFreeNum.setText(dataBean.getFreeNum());
        }
        if (!TextUtils.isEmpty(dataBean.getFullNum())) {
            etFullNum.setText(dataBean.getFullNum());
        }
        String selectInfo = new String();
        Map<String, String> map = new HashMap<>();
        Map<String, String> salesArea = dataBean.getSalesArea();
        Set<String> set = salesArea.keySet();
        // Builds the display string by putting each new name in front. Example: keys iterated as A
        // then B give "A" and then "B,A". address is empty only on the first pass, because each
        // bean is added at the end of the loop.
        for (String areaId : set) {
            if (address.size()==0){
                selectInfo=salesArea.get(areaId);
            }
            else{
                selectInfo=salesArea.get(areaId)+","+selectInfo;
            }
            SelectLocationBean bean=new SelectLocationBean();
            bean.setAddressId(areaId);
            bean.setAddressName(salesArea.get(areaId));
            address.add(bean);

        }
        tvSalesArea.setText(selectInfo);
        // Ids are copied in the same order as address.
        for (int i = 0; i < address.size(); i++) {
            townIdList.add(address.get(i).getAddressId());
        }
    }

    /**
     * Read at submit and sent as is; giveData does not require it.
     */
    private String minBuyNum;

    private void giveData() {

        // Reads every text field trimmed. Blank freight fields are then set to "0", while fullNum
        // and freeNum must be filled in.
        minBuyNum = etMinBuyNum.getText().toString().trim();
        goodsName = etGoodsName.getText().toString().trim();
        incFreight = etIncFreight.getText().toString().trim();
        startFreight = etStartFreight.getText().toString().trim();
        freeNum = etFreeNum.getText().toString().trim();
        fullNum = etFullNum.getText().toString().trim();
        if (TextUtils.isEmpty(incFreight)) {
            incFreight = "0";
        }
        if (TextUtils.isEmpty(startFreight)) {
            startFreight = "0";
        }
        // Checks run in a fixed order and only the first failure shows a toast. For example, a
        // missing cover is reported before a missing type even when both are absent.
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
        } else if (TextUtils.isEmpty(fullNum)|| TextUtils.isEmpty(freeNum)){
            ToastUtils.showShort("请完善活动内容");
        } else if (!isUpGoods) {
            UpGoods(1);
            return;

        } else {
            UpGoods(2);
            return;

        }
        // The guard is cleared when validation fails, so a rejected form can be
        // submitted again after the user corrects it.
        isUpLoadGoods = false;
    }

    @OnClick({R.id.iv_finish, R.id.tv_right, R.id.iv_surface_plot,
            R.id.ll_goods_classify, R.id.ll_goods_unit,
            R.id.ll_sales_area, R.id.tv_add_sku, R.id.add_img,
            R.id.delete_img, R.id.ll_first_classify, R.id.ll_second_classify, R.id.iv_key_import})
    public void onViewClicked(View view) {
        // Resets the detail-pick flag on every click; only the add_img case sets it back to true.
        isGoodsDetail = false;
        switch (view.getId()) {
            case R.id.iv_finish:
                finish();
                break;
            case R.id.ll_first_classify:
                loadPlatGoodType();
                break;
            case R.id.ll_second_classify:
                // The first level must be filled in; setupSecondClassify also checks that its
                // options are loaded.
                if (TextUtils.isEmpty(tvFirstClassify.getText().toString())) {
                    ToastUtils.showLong("需要先选择一级分类后，才可设置二级分类");
                    return;
                }
                setupSecondClassify();
                break;
            case R.id.tv_right:
                // Two guards: the fast-click check drops quick repeats, and isUpLoadGoods drops
                // taps while a submission is in progress.
                if (!OtherUtils.isFastClick()) {
                    if (!isUpLoadGoods) {
                        isUpLoadGoods = true;
                        giveData();
                    }
                }
                break;

            case R.id.iv_surface_plot:
                // Cover picker; the result arrives under request code 100.
                PictureSelectorUtils.getImg(this,false, 100);
                break;
            case R.id.iv_key_import:
                // Import needs banner images. More than one is merged through initNetWorkImage
                // with 360x480 tiles, and a single image goes through initImage at 720x960. For
                // example, 3 banners give one merged image of 3 tiles.
                if (bannerImgs == null || bannerImgs.size() == 0) {
                    ToastUtils.showShort("商品主图为空");
                    return;
                }
                addImg.setVisibility(View.GONE);
                tvKeyImport.setVisibility(View.GONE);
                flDetail.setVisibility(View.VISIBLE);
                if (bannerImgs != null && bannerImgs.size() > 1) {
                    initNetWorkImage(bannerImgs, this);
                } else {
                    initImage(bannerImgs, this);
                }


                break;
            case R.id.ll_goods_classify:
                loadGoodsClassify();
                break;
            case R.id.ll_goods_unit:
                getGoodsUnit();
                break;
            case R.id.ll_sales_area:
                // Passes the current selection; the result comes back as request code 500.
                Bundle bundle=new Bundle();
                bundle.putSerializable("address",address);
                ActivityUtils.startActivityForResult(this,SalesAreaActivity.class,500,bundle);
                break;
            case R.id.add_img:
                isGoodsDetail = true;
                // The detail panel is shown right away. If the picker is cancelled with no detail
                // yet, onActivityResult restores the add buttons.
                PictureSelectorUtils.getNoCropImg(this, 200);
                flDetail.setVisibility(View.VISIBLE);
                addImg.setVisibility(View.GONE);
                tvKeyImport.setVisibility(View.GONE);
                break;
            case R.id.delete_img:
                // Clearing the URL makes giveData reject the form until a new detail image is set.
                goodsdetail = null;
                flDetail.setVisibility(View.GONE);
                addImg.setVisibility(View.VISIBLE);
                tvKeyImport.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_add_sku:
                Bundle bundle1 = new Bundle();
                // isAdd true tells AddSkuActivity to create a SKU; the result under request code
                // 600 appends it.
                bundle1.putInt("type", 2);
                bundle1.putBoolean("isAdd", true);
                ActivityUtils.startActivityForResult(this, AddSkuActivity.class, 600, bundle1);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 0 is RESULT_CANCELED. The UI is rolled back only for a cancelled detail pick and only
        // when no detail URL exists, so a cancelled replacement keeps the old image.
        if (resultCode == 0 && isGoodsDetail) {
            if (TextUtils.isEmpty(goodsdetail)) {
                goodsdetail = null;
                flDetail.setVisibility(View.GONE);
                addImg.setVisibility(View.VISIBLE);
                tvKeyImport.setVisibility(View.VISIBLE);
            }
        }
        // -1 is RESULT_OK; other results change nothing more.
        if (resultCode == -1) {
            File file;
            List<LocalMedia> localList;
            switch (requestCode) {

                case 100:
                    localList = PictureSelector.obtainMultipleResult(data);
                    // Uses the compressed file of the first selection and uploads it into slot 0.
                    file = new File(localList.get(0).getCompressPath());
                    goodslogos.clear();
                    goodslogos.add(file);
                    uploadPluralImg(goodslogos, 0);
                    break;
                case 200:
                    localList = PictureSelector.obtainMultipleResult(data);
                    file = new File(localList.get(0).getCompressPath());
                    goodsdetails.clear();
                    goodsdetails.add(file);
                    uploadPluralImg(goodsdetails, 1);
                    break;
                case 300:
                    // Every selected banner is uploaded in one request and the URLs are appended
                    // through slot 2.
                    List<LocalMedia> localLists = PictureSelector.obtainMultipleResult(data);
                    goodsbanners.clear();
                    for (int i = 0; i < localLists.size(); i++) {
                        File bannerFile = new File(localLists.get(i).getCompressPath());
                        goodsbanners.add(bannerFile);
                    }
                    uploadPluralImg(goodsbanners, 2);
                    break;

                case 500:
                    // All three extras replace the current state. The display string puts each
                    // town in front, so ["A","B","C"] shows as "C,B,A".
                    townIdList = data.getStringArrayListExtra("townIdList");
                    ArrayList<String> townList = data.getStringArrayListExtra("townList");
                    address= (ArrayList<SelectLocationBean>) data.getSerializableExtra("address");
                    String selectInfo = new String();
                    for (int i = 0; i < townList.size(); i++) {

                        if (selectInfo.length() == 0) {
                            selectInfo = townList.get(i);
                        } else {
                            selectInfo = townList.get(i) + "," + selectInfo;
                        }
                    }
                    tvSalesArea.setText(selectInfo);
                    break;
                case 600:
                    if (data.getExtras() != null) {
                        SkuBean skuBean = (SkuBean) data.getExtras().getSerializable("goodSku");
                        // AddSkuActivity returns the SKU and echoes isAdd: true appends it, false
                        // replaces the row remembered in mPosition.
                        if (data.getExtras().getBoolean("isAdd")) {
                            skuList.add(skuBean);
                        } else {
                            skuList.set(mPosition, skuBean);
                        }
                    }
                    skuAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    /**
     * Holds the import observers; onDestroy clears them so no import result reaches the views
     * after the screen is gone.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    /**
     * Loads the first banner URL as a 720x960 bitmap on an io thread with a blocking get. On
     * success it shows the bitmap, writes it to a file with ImageUtils.getFile, and uploads that
     * file into the detail slot. On error it hides the detail panel again.
     */
    public void initImage(List<String> bitmapUrlList, Context context) {
        DisposableObserver<Bitmap> disposableObserver = new DisposableObserver<Bitmap>() {
            @Override
            public void onNext(Bitmap bitmap) {
                detailImg.setImage(ImageSource.bitmap(bitmap));
                File file = ImageUtils.getFile(bitmap);
                goodsdetails.clear();
                goodsdetails.add(file);
                uploadPluralImg(goodsdetails, 1);
            }

            @Override
            public void onError(Throwable e) {


                Log.d("BackgroundActivity", "onError=" + e);
                flDetail.setVisibility(View.GONE);
                addImg.setVisibility(View.VISIBLE);
                tvKeyImport.setVisibility(View.VISIBLE);
                ToastUtils.showShort("导入失败");
            }

            @Override
            public void onComplete() {
                Log.d("BackgroundActivity", "onComplete");
            }
        };
        Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
                Bitmap bitmap = null;

                try {
                    bitmap = Glide.with(context)
                            .asBitmap()
                            .load(bitmapUrlList.get(0))
                            .submit(720, 960)
                            .get();
                } catch (Exception e) {

                    e.printStackTrace();
                }
                // If the download failed, bitmap is still null here. RxJava 2 turns a null onNext
                // into onError, so the observer brings back the add buttons and nothing is uploaded.
                emitter.onNext(bitmap);
                emitter.onComplete();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(disposableObserver);

        mCompositeDisposable.add(disposableObserver);
    }

    /**
     * Cleared at the start of each multi-image import. The observer's own parameter shadows it, so
     * the merged tiles come from the emitted list.
     */
    ArrayList<Bitmap> bitmapList = new ArrayList<>();

    /**
     * Each banner URL is loaded at 360x480 in order. URLs that fail are skipped, so the merged
     * image can have fewer tiles than there are banners. The result goes to keyToImport on the
     * main thread.
     */
    public void initNetWorkImage(final List<String> imgUrl, final Context context) {
        bitmapList.clear();
        DisposableObserver<ArrayList<Bitmap>> observer = new DisposableObserver<ArrayList<Bitmap>>() {
            @Override
            public void onNext(ArrayList<Bitmap> bitmapList) {
                Log.d("BackgroundActivity", "onNext=" + bitmapList.size());
                keyToImport(bitmapList);
            }

            @Override
            public void onError(Throwable e) {
                Log.d("BackgroundActivity", "onError=" + e);
            }

            @Override
            public void onComplete() {
                Log.d("BackgroundActivity", "onComplete");
            }
        };

        Observable.create(new ObservableOnSubscribe<ArrayList<Bitmap>>() {
            @Override
            public void subscribe(ObservableEmitter<ArrayList<Bitmap>> emitter) throws Exception {
                ArrayList<Bitmap> tiles = new ArrayList<>();
                for (int i = 0; i < imgUrl.size(); i++) {
                    Bitmap tile = null;
                    try {
                        tile = Glide.with(context)
                                .asBitmap()
                                .load(imgUrl.get(i))
                                .submit(360, 480)
                                .get();

                        tiles.add(tile);
                    } catch (Exception e) {

                        e.printStackTrace();
                    }
                }
                // The list is emitted even when every load failed, so keyToImport can receive an
                // empty list.
                emitter.onNext(tiles);
                emitter.onComplete();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);

        mCompositeDisposable.add(observer);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes any import still running, then recycles the last merged bitmap if it is still
        // live.
        mCompositeDisposable.clear();
        if (mergedBitmap != null && !mergedBitmap.isRecycled()) {
            mergedBitmap.recycle();
        }
    }

    /**
     * Most recent merged detail bitmap, kept so onDestroy can recycle it.
     */
    private Bitmap mergedBitmap;

    private void keyToImport(ArrayList<Bitmap> bitmapList) {
        // Combines the tiles with ImageUtils.drawMulti, shows the result, writes it to a file, and
        // uploads it into the detail slot so goodsdetail receives its URL.
        mergedBitmap = ImageUtils.drawMulti(bitmapList);
        detailImg.setImage(ImageSource.bitmap(mergedBitmap));
        File file = ImageUtils.getFile(mergedBitmap);
        goodsdetails.clear();
        goodsdetails.add(file);
        uploadPluralImg(goodsdetails, 1);
    }
}
