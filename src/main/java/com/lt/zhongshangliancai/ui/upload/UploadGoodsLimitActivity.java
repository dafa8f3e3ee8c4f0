/*
 * Edits a limited-time goods listing on one screen. Four tabs switch between basic info, the SKU
 * list, a main-image grid and one detail image, and the submit button checks the fields and sends
 * them through editLimitedGoods. When the intent carries a GoodsDetailsLimitedBean, loadData fills
 * the views and the id fields that submission reads. Bottom-sheet wheels, a two-stage date/time
 * picker and child activities answering in onActivityResult write those same fields. Each picked
 * picture is uploaded first and only its returned URL is kept, so submission sends URLs, not
 * files.
 */
package com.lt.zhongshangliancai.ui.upload;

import android.annotation.SuppressLint;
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
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aigestudio.wheelpicker.WheelPicker;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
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
import com.lt.zhongshangliancai.bean.ActBean;
import com.lt.zhongshangliancai.bean.BaseBean;
import com.lt.zhongshangliancai.bean.ClassifyBean;
import com.lt.zhongshangliancai.bean.GoodsDetailsLimitedBean;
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
import com.lt.zhongshangliancai.utils.GlobalUtils;
import com.lt.zhongshangliancai.utils.ImageUtils;
import com.lt.zhongshangliancai.utils.ListUtil;
import com.lt.zhongshangliancai.utils.MoneyTextWatcher;
import com.lt.zhongshangliancai.utils.OtherUtils;
import com.lt.zhongshangliancai.utils.PictureSelectorUtils;
import com.lt.zhongshangliancai.utils.TimeUtils;
import com.lt.zhongshangliancai.utils.ToastUtils;
import com.lt.zhongshangliancai.view.ItemTouchCallback;
import com.lt.zhongshangliancai.view.material.GridItemDecoration;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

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

import org.greenrobot.eventbus.EventBus;

import butterknife.BindView;
import butterknife.OnClick;

public class UploadGoodsLimitActivity extends BaseActivity {

    /**
     * Log tag used by the detail upload callback in uploadPluralImg.
     */
    private static final String TAG = "UploadGoodsLimitActivit";
    @BindView(R.id.iv_finish)
    ImageView ivFinish;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.iv_surface_plot)
    ImageView ivSurfacePlot;
    @BindView(R.id.ll_info)
    LinearLayout llInfo;
    @BindView(R.id.tv_goods_classify)
    TextView tvGoodsClassify;
    @BindView(R.id.tv_goods_unit)
    TextView tvGoodsUnit;
    @BindView(R.id.ll_second_classify)
    LinearLayout llSecondClassify;
    @BindView(R.id.tv_second_classify)
    TextView tvSecondClassify;
    @BindView(R.id.recycler_sku)
    RecyclerView recyclerSku;
    @BindView(R.id.ll_sku)
    FrameLayout llSku;
    @BindView(R.id.tv_add_sku)
    TextView tvAddSku;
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
    @BindView(R.id.iv_key_import)
    ImageView tvKeyImport;
    @BindView(R.id.add_img)
    ImageView addImg;
    @BindView(R.id.ll_detail)
    LinearLayout llDetail;
    @BindView(R.id.ll_first_classify)
    LinearLayout llFirstClassify;
    @BindView(R.id.tv_first_classify)
    TextView tvFirstClassify;
    @BindView(R.id.ll_sales_area)
    LinearLayout llSalesArea;
    @BindView(R.id.tv_sales_area)
    TextView tvSalesArea;
    @BindView(R.id.ll_start_time)
    LinearLayout llStartTime;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.ll_end_time)
    LinearLayout llEndTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.et_min_buy_num)
    EditText etMinBuyNum;
    @BindView(R.id.et_max_buy_num)
    EditText etMaxBuyNum;
    @BindView(R.id.et_inc_freight)
    EditText etIncFreight;
    @BindView(R.id.et_start_freight)
    EditText etStartFreight;
    @BindView(R.id.ll_goods_classify)
    LinearLayout llGoodsClassify;
    @BindView(R.id.ll_goods_unit)
    LinearLayout llGoodsUnit;
    @BindView(R.id.et_goods_name)
    EditText etGoodsName;
    /**
     * Listing passed in the intent extras under "bean"; null means a new listing, and loadData
     * then leaves every view empty.
     */
    private GoodsDetailsLimitedBean dataBean;
    /**
     * The tab order comes from this list, and the switch in onTabSelected relies on it: position 0
     * shows the info section, 1 the SKU list, 2 the main-image grid and 3 the detail image.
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
     * URLs of the uploaded main images. The banner adapter displays them, drag and delete change
     * them, and UpGoods sends them in their current order.
     */
    private List<String> bannerImgs = new ArrayList<>();
    /**
     * SKUs shown by skuAdapter and sent on submit. onActivityResult request 600 appends to it or
     * replaces an entry, and a child click in the list removes one.
     */
    private ArrayList<SkuBean> skuList = new ArrayList<>();
    private GoodsSkuAdapter skuAdapter;
    private SelectedImgsAdapter bannerAdapter;
    /**
     * Read from the intent; it picks the operation code in giveData: 2 when true, 1 otherwise.
     */
    private boolean isUpGoods;
    /**
     * Row of the SKU opened for editing. It stays -1 until a row is tapped, and onActivityResult
     * uses it with skuList.set when AddSkuActivity reports an edit.
     */
    private int mPosition = -1;
    /**
     * Starts as an empty ActBean, so loadData and giveData can call its getters and setters even
     * when the intent has no listing or the listing has no ActBean.
     */
    private ActBean actBean = new ActBean();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // init must run before loadData because loadData calls notifyDataSetChanged on the
        // adapters that init creates.
        super.onCreate(savedInstanceState);
        init();
        loadData();
        // Both freight fields get a MoneyTextWatcher; giveData later replaces an empty freight
        // value with "0".
        etStartFreight.addTextChangedListener(new MoneyTextWatcher(etStartFreight));
        etIncFreight.addTextChangedListener(new MoneyTextWatcher(etIncFreight));
    }

    /**
     * Set to true only by the add_img click and reset by every other click or banner tap. It lets
     * onActivityResult undo the detail-area layout only when the detail picker was the one
     * cancelled.
     */
    private boolean isGoodsDetail = false;

    @SuppressLint("ClickableViewAccessibility")
    private void init() {
        // Without extras, isUpGoods stays false and dataBean stays null, so the screen opens as a
        // blank new listing.
        if (getIntent().getExtras() != null) {
            isUpGoods = getIntent().getExtras().getBoolean("isUpGoods");
            dataBean = (GoodsDetailsLimitedBean) getIntent().getExtras().getSerializable("bean");
        }
        // Stops the parent from intercepting touches on the name field, so the field can scroll
        // its own text. Returning false leaves normal EditText handling in place.
        etGoodsName.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
        // The SKU section and its add button start hidden because the info tab is the one selected
        // at first.
        llSku.setVisibility(View.GONE);
        tvAddSku.setVisibility(View.GONE);
        for (int i = 0; i < titles.size(); i++) {
            tabLayout.addTab(tabLayout.newTab().setText(titles.get(i)));
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Each case shows exactly one section. The add-SKU button is visible only on the
                // SKU tab.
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
        // Any text change on the first-level platform category, including setText from a picker or
        // from loadData, clears the second-level text and pfgTypeId2. A second-level choice is
        // therefore always made under the current first level.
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
        //规格集合
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerSku.setLayoutManager(manager);
        recyclerSku.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // The value 3 is also sent as "type" to AddSkuActivity below; both keep this screen's SKU
        // mode the same.
        skuAdapter = new GoodsSkuAdapter(skuList, 3);
        recyclerSku.setAdapter(skuAdapter);
        // Any child-view click in a SKU row deletes that row at once.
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
                // The row is remembered so the edited SKU that comes back under request 600
                // replaces this exact entry.
                mPosition = position;
                Bundle bundle = new Bundle();
                bundle.putInt("type", 3);
                bundle.putBoolean("isAdd", false);
                bundle.putSerializable("sku", skuList.get(position));
                ActivityUtils.startActivityForResult(UploadGoodsLimitActivity.this, AddSkuActivity.class, 600, bundle);
            }
        });
        //主图
        GridLayoutManager manager1 = new GridLayoutManager(this, 3);
        // Three-column grid with 8dp spacing converted to pixels for the current screen density.
        recyclerBannerImg.setLayoutManager(manager1);
        recyclerBannerImg.addItemDecoration(new GridItemDecoration(3, DisplayUtil.dip2px(this, 8), false));
        bannerAdapter = new SelectedImgsAdapter(this, bannerImgs, 6);
        // The drag callback is built on the same adapter, so reordering through the long-press
        // drag below acts on bannerImgs.
        ItemTouchCallback callback = new ItemTouchCallback(bannerAdapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(recyclerBannerImg);
        // Deleting removes the URL from bannerImgs, the list UpGoods sends.
        bannerAdapter.setOnItemDeleteListener(new OnUploadDeleteClickListener() {
            @Override
            public void onDeleteClick(int position) {
                if (bannerImgs != null) {
                    bannerImgs.remove(position);
                }
            }
        });
        bannerAdapter.setOnItemClickListener(new OnBannerItemClickAndLongListener() {
            @Override
            public void onItemClick(int position) {
                // A tap whose position equals the image count lies past the last image. It opens
                // the picker only while fewer than 7 images exist, and the pick limit is 7 minus
                // the adapter's item count. The files come back to the 300 branch of
                // onActivityResult.
                isGoodsDetail = false;
                //进入相册
                if (position == bannerImgs.size() && (bannerImgs.size() < 7)) {
                    PictureSelectorUtils.getGoodsRatioImg(UploadGoodsLimitActivity.this, 300, 300, 300,
                            7 - bannerAdapter.getItemCount());
                }
            }

            @Override
            public void onItemLongClick(RecyclerView.ViewHolder vh, int position) {
                // Only positions holding an image can start a drag; the extra slot after them
                // cannot be moved.
                if (position < bannerImgs.size()) {
                    itemTouchHelper.startDrag(vh);
                    //获取系统震动服务
                    Vibrator vib = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                    // Gives a 70 ms vibration as feedback that dragging has started.
                    vib.vibrate(70);
                }
            }
        });
        recyclerBannerImg.setAdapter(bannerAdapter);
    }

    /**
     * Fetches the shop's own goods types and opens the picker. Errors are ignored, so a failed
     * request simply opens no dialog.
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
                    public void onExceptions(ApiException e) {

                    }

                    @Override
                    public void onFailed(ApiException e) {

                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    private void updGoodType(String productName, String productCode, BottomSheetDialog dialog) {
        // Creates a shop goods type from the entered name and sequence number; the 0, 1 and null
        // arguments are fixed for every new type.
        mApiHelper.upGoodsTypes(GlobalFun.getShopId(), productName, productCode, 0, 1, null)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        ToastUtils.showShort("添加成功");
                        // The add dialog closes only after the server accepts the new type.
                        // Reloading the list then reopens the type picker with the new entry.
                        dialog.dismiss();
                        loadGoodsClassify();
                    }

                    @Override
                    public void onExceptions(ApiException e) {
                        // Any failure only clears the progress dialog; the add dialog stays open
                        // so the user can retry.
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
     * Loads the measuring units; a non-empty list opens the unit wheel, and an empty one only
     * shows a toast.
     */
    private void getGoodsUnit() {
        mApiHelper.getGoodUnitData()
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<unitListBean>() {
                    @Override
                    public void onSuccess(unitListBean data) {
                        if (!ListUtil.isEmpty(data.getUnitList())) {
                            setupGoodsUnit(data);
                        } else {
                            ToastUtils.showShort("未查询到商品分类");
                        }
                    }

                    @Override
                    public void onExceptions(ApiException e) {

                    }

                    @Override
                    public void onFailed(ApiException e) {

                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * Loads the platform's two-level category tree; only a non-empty top level opens the
     * first-level wheel.
     */
    private void loadPlatGoodType() {
        mApiHelper.getPlatGoodType()
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<PfgTypeBean>() {
                    @Override
                    public void onSuccess(PfgTypeBean data) {
                        if (!ListUtil.isEmpty(data.getPfgTypeList())) {
                            setupFirstClassify(data);
                        } else {
                            ToastUtils.showShort("没有查询到平台分类");
                        }
                    }

                    @Override
                    public void onExceptions(ApiException e) {

                    }

                    @Override
                    public void onFailed(ApiException e) {

                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * Second-level platform category id. giveData requires it and UpGoods sends it; the
     * first-level id is only kept locally.
     */
    private String pfgTypeId2;

    /**
     * Builds the wheel labels in the same order as data.getGoodsTypes(), so the wheel index maps
     * straight back to a type id.
     */
    private void setupGoodsClassify(ClassifyBean data) {
        List<String> wheelData = new ArrayList<>();
        for (ClassifyBean.GoodsTypesBean goodsTypesBean : data.getGoodsTypes()) {
            wheelData.add(goodsTypesBean.getGoodsTypeName());
        }
        View inflate = getLayoutInflater().inflate(R.layout.dialog_goods_attr, null);
        BottomSheetDialog dialog = new BottomSheetDialog(this, R.style.BottomDialogTheme);
        dialog.setContentView(inflate);
        dialog.show();
        TextView tv_cancel = inflate.findViewById(R.id.tv_cancel);
        TextView tv_add_classify = inflate.findViewById(R.id.tv_add_classify);
        TextView tv_ok = inflate.findViewById(R.id.tv_ok);
        WheelPicker wheelPicker = inflate.findViewById(R.id.wheel_picker);
        wheelPicker.setData(wheelData);
        // Only this picker shows the add-type button; the category and unit pickers reuse a
        // different layout without it.
        tv_add_classify.setVisibility(View.VISIBLE);
        tv_cancel.setOnClickListener(view -> dialog.dismiss());
        tv_ok.setOnClickListener(view -> {
            try {
                dialog.dismiss();
                // Reads the wheel position at confirm time and maps it to the same index in the
                // source list.
                int pos = wheelPicker.getCurrentItemPosition();
                goodsTypeId = data.getGoodsTypes().get(pos).getGoodsTypeId();
                tvGoodsClassify.setText(wheelData.get(pos));
            } catch (Exception e) {
                // Any exception while resolving the selection, such as indexing an empty list,
                // becomes a prompt to pick a type instead of a crash.
                ToastUtils.showShort("请选择商品属性");
            }
        });
        tv_add_classify.setOnClickListener(view -> {
            dialog.dismiss();
            // The fast-click guard stops a double tap from opening two add-type dialogs.
            if (!OtherUtils.isFastClick()) createGoodsClassify();
        });
    }

    private void createGoodsClassify() {
        View inflate = getLayoutInflater().inflate(R.layout.dialog_add_goods_classify, null);
        BottomSheetDialog dialog = new BottomSheetDialog(this, R.style.BottomDialogTheme);
        dialog.setContentView(inflate);
        dialog.show();
        EditText edit_classify_name = inflate.findViewById(R.id.edit_classify_name);
        EditText edit_classify_seq = inflate.findViewById(R.id.edit_classify_seq);
        inflate.findViewById(R.id.tv_cancel).setOnClickListener(v -> dialog.dismiss());
        inflate.findViewById(R.id.tv_ok).setOnClickListener(v -> {
            // Both the name and the sequence number must be non-empty before the create request is
            // sent.
            if (TextUtils.isEmpty(edit_classify_name.getText().toString())) {
                ToastUtils.showShort("属性名称不能为空");
                return;
            }
            if (TextUtils.isEmpty(edit_classify_seq.getText())) {
                ToastUtils.showShort("序号不能为空");
                return;
            }
            // The dialog is passed along so updGoodType can dismiss it only on success.
            updGoodType(edit_classify_name.getText().toString(), edit_classify_seq.getText().toString(), dialog);
        });
    }

    /**
     * Second-level options of the chosen first-level category. It is null until a first level is
     * picked in this session, because loadData restores only ids and names.
     */
    private List<PfgTypeBean.PfgTypeListBean.SubTypeListBean> subTypeList;
    private String pfgTypeId1;

    private void setupFirstClassify(PfgTypeBean data) {
        List<String> wheelData = new ArrayList<>();
        for (int i = 0; i < data.getPfgTypeList().size(); i++) {
            wheelData.add(data.getPfgTypeList().get(i).getPfgTypeName1());
        }
        View inflate = getLayoutInflater().inflate(R.layout.dialog_goods_classify, null);
        BottomSheetDialog dialog = new BottomSheetDialog(this, R.style.BottomDialogTheme);
        dialog.setContentView(inflate);
        dialog.show();
        TextView tv_cancel = inflate.findViewById(R.id.tv_cancel);
        TextView tv_ok = inflate.findViewById(R.id.tv_ok);
        WheelPicker wheelPicker = inflate.findViewById(R.id.wheel_picker);
        wheelPicker.setData(wheelData);
        tv_cancel.setOnClickListener(view -> dialog.dismiss());
        // Setting the first-level text triggers the watcher from init, which clears any earlier
        // second-level choice before the new options are stored.
        tv_ok.setOnClickListener(view -> {
            dialog.dismiss();
            int pos = wheelPicker.getCurrentItemPosition();
            tvFirstClassify.setText(wheelData.get(pos));
            pfgTypeId1 = data.getPfgTypeList().get(pos).getPfgTypeId1();
            subTypeList = new ArrayList<>();
            // A fresh copy of the children of the chosen top-level entry. setupSecondClassify
            // reads it to build the second wheel.
            subTypeList.addAll(data.getPfgTypeList().get(pos).getSubTypeList());
        });
    }

    public void setupSecondClassify() {
        // Even when a first-level name was restored by loadData, the second wheel needs
        // subTypeList, so the user must pick the first level again in this session.
        if (ListUtil.isEmpty(subTypeList)) {
            ToastUtils.showShort("需要首先设置一级分类");
            return;
        }
        List<String> wheelData = new ArrayList<>();
        for (PfgTypeBean.PfgTypeListBean.SubTypeListBean subTypeListBeans : subTypeList) {
            wheelData.add(subTypeListBeans.getPfgTypeName2());
        }
        View inflate = getLayoutInflater().inflate(R.layout.dialog_goods_classify, null);
        BottomSheetDialog dialog = new BottomSheetDialog(this, R.style.BottomDialogTheme);
        dialog.setContentView(inflate);
        dialog.show();
        TextView tv_cancel = inflate.findViewById(R.id.tv_cancel);
        TextView tv_ok = inflate.findViewById(R.id.tv_ok);
        WheelPicker wheelPicker = inflate.findViewById(R.id.wheel_picker);
        wheelPicker.setData(wheelData);
        tv_cancel.setOnClickListener(view -> dialog.dismiss());
        tv_ok.setOnClickListener(view -> {
            dialog.dismiss();
            int pos = wheelPicker.getCurrentItemPosition();
            tvSecondClassify.setText(wheelData.get(pos));
            // The wheel index maps to subTypeList because the labels were built from it in the
            // same order.
            pfgTypeId2 = subTypeList.get(pos).getPfgTypeId2();
        });
    }

    private String unitNo;

    /**
     * Unit picker: the label shown is getUnit, while the stored unitNo comes from the same index
     * in the unit list.
     */
    private void setupGoodsUnit(unitListBean list) {
        List<String> wheelData = new ArrayList<>();
        for (unitListBean.UnitListBean unitListBeans : list.getUnitList()) {
            wheelData.add(unitListBeans.getUnit());
        }
        View inflate = getLayoutInflater().inflate(R.layout.dialog_goods_classify, null);
        BottomSheetDialog dialog = new BottomSheetDialog(this, R.style.BottomDialogTheme);
        dialog.setContentView(inflate);
        dialog.show();
        TextView tv_cancel = inflate.findViewById(R.id.tv_cancel);
        TextView tv_ok = inflate.findViewById(R.id.tv_ok);
        WheelPicker wheelPicker = inflate.findViewById(R.id.wheel_picker);
        wheelPicker.setData(wheelData);
        tv_cancel.setOnClickListener(view -> dialog.dismiss());
        tv_ok.setOnClickListener(view -> {
            // With an empty list the confirm button only closes the dialog and leaves unitNo
            // unchanged.
            if (wheelData.size() != 0) {
                dialog.dismiss();
                int pos = wheelPicker.getCurrentItemPosition();
                tvGoodsUnit.setText(wheelData.get(pos));
                unitNo = list.getUnitList().get(pos).getUnitNo();
            } else {
                dialog.dismiss();
            }
        });
    }

    /**
     * Sales-area selection as id/name pairs. loadData fills it from the listing, SalesAreaActivity
     * replaces it under request 500, and it is passed back to that activity when reopened.
     */
    private ArrayList<SelectLocationBean> address = new ArrayList<>();

    /**
     * The two pickers are kept in fields so each one's button handlers can dismiss it, and the
     * time picker can also close the date picker.
     */
    private TimePickerView pvDate = null;
    private TimePickerView pvTime = null;
    /**
     * Date part ("yyyy-MM-dd") written by the date picker's callback and joined with the time in
     * setupHMS.
     */
    private String timeYMD;
    private String timeHMS;
    /**
     * Start and end of the limited-time window as "yyyy-MM-dd HH:mm:00" strings; giveData copies
     * them into actBean and requires both.
     */
    private String startTime;
    private String endTime;

    private void setupTime(String tag) {
        // 实例化，构造器的参1是Context
        pvDate = new TimePickerBuilder(this, (date, v) -> {
            this.timeYMD = TimeUtils.timestampToFormatTime(date.getTime(), "yyyy-MM-dd");
        })
                //自定义布局
                .setLayoutRes(R.layout.layout_select_date, v -> {
                    //监听
                    v.findViewById(R.id.ll_wheel).setOnClickListener(v13 -> {
                    });
                    // The empty listener on ll_wheel above makes the wheel area consume its own
                    // taps, while taps outside the picker can still cancel it.
                    v.findViewById(R.id.tv_cancel).setOnClickListener(v12 -> pvDate.dismiss());
                    v.findViewById(R.id.tv_next_step).setOnClickListener(v1 -> {
                        pvDate.returnData();
                        pvDate.dismiss();
                        // Opened only after returnData, so timeYMD is already set when the second
                        // picker's callback joins the two parts.
                        setupHMS(tag);
                    });
                })
                .setContentTextSize(16)
                //设置分割线之间的文字上下间距
                .setLineSpacingMultiplier(2f)
                .setTextColorOut(GlobalUtils.getColor(R.color.color_font_light))
                .setTextColorCenter(GlobalUtils.getColor(R.color.colorPrimary))
                .setOutSideCancelable(true)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCyclic(false)
                .setDecorView((ViewGroup) this.getWindow().getDecorView().findViewById(android.R.id.content))
                .build();
        pvDate.show();
    }

    private void setupHMS(String tag) {
        // The second-stage callback turns the chosen hour and minute into a full timestamp and
        // writes it to the field named by the tag.
        pvTime = new TimePickerBuilder(this, (date, v) -> {
            this.timeHMS = TimeUtils.timestampToFormatTime(date.getTime(), "HH:mm:ss");
            if ("start".equals(tag)) {
                // The seconds are dropped by keeping the first six characters and adding "00":
                // "09:05:41" becomes "09:05:" plus "00", so the stored value reads "<date>
                // 09:05:00".
                this.startTime = timeYMD + " " + timeHMS.substring(0, 6) + "00";
                tvStartTime.setText(startTime);
            } else if ("end".equals(tag)) {
                this.endTime = timeYMD + " " + timeHMS.substring(0, 6) + "00";
                tvEndTime.setText(endTime);
            }
        })
                //自定义布局
                .setLayoutRes(R.layout.layout_select_date, v -> {
                    TextView tv_next_step = v.findViewById(R.id.tv_next_step);
                    // The shared layout's next-step button is relabelled as the final confirm
                    // button in this stage.
                    tv_next_step.setText("确定");
                    //监听
                    v.findViewById(R.id.ll_wheel).setOnClickListener(v14 -> {
                    });
                    v.findViewById(R.id.tv_cancel).setOnClickListener(v13 -> pvTime.dismiss());
                    tv_next_step.setOnClickListener(v12 -> {
                        // returnData runs the callback above before both pickers are dismissed;
                        // the date picker may still be showing, so it is closed too.
                        pvTime.returnData();
                        if (pvDate != null)
                            pvDate.dismiss();
                        pvTime.dismiss();
                    });
                })
                .setContentTextSize(16)
                //设置分割线之间的文字上下间距
                .setLineSpacingMultiplier(2f)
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

    /**
     * One-element or multi-element file lists reused for each upload; every use clears and refills
     * the list before calling uploadPluralImg.
     */
    private List<File> goodslogos = new ArrayList<>();
    private List<File> goodsdetails = new ArrayList<>();
    private List<File> goodsbanners = new ArrayList<>();

    /**
     * Cover image URL, set by loadData or by a successful type-0 upload; giveData requires it.
     */
    private String goodslogo;

    // type: 0 封面, 1 详情, 2 主图
    private void uploadPluralImg(List<File> file, int type) {
        // Shows a progress dialog and uploads the files. The type, as noted above, decides where
        // the returned URLs go. The dialog is closed by the error callbacks and by onFinish.
        showProgeressDialog("正在上传图片，请稍后...");
        mApiHelper.uploadPluralImg(file)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<UploadImgListBean>() {
                    @Override
                    public void onSuccess(UploadImgListBean data) {
                        switch (type) {
                            case 0:
                                // Cover and detail take only the first returned URL, since their
                                // file list holds one file.
                                goodslogo = data.getImgUrllist().get(0);
                                Glide.with(UploadGoodsLimitActivity.this).load(goodslogo).into(ivSurfacePlot);
                                break;
                            case 1:
                                // The uploaded URL, not the local file, becomes goodsdetail.
                                // setDesc then downloads it again to show it in the zoomable view.
                                goodsdetail = data.getImgUrllist().get(0);
                                Log.i(TAG, "onSuccess: " + goodsdetail);
                                setDesc(goodsdetail);
                                break;
                            case 2:
                                // Main images are appended, so uploads add to the images already
                                // in the grid.
                                bannerImgs.addAll(data.getImgUrllist());
                                bannerAdapter.notifyDataSetChanged();
                                break;
                        }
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
     * Downloads the image at url to a file through Glide and shows it as a full bitmap in the
     * subsampling view. preload only triggers the download; the listener does the display.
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
                        try {
                            // A decode or display failure is only printed, so the detail area can
                            // stay blank while goodsdetail is still set.
                            Bitmap bitmap = BitmapFactory.decodeFile(resource.getAbsolutePath());
                            detailImg.setImage(ImageSource.bitmap(bitmap));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Returning false lets Glide finish its normal handling after this
                        // listener has run.
                        return false;
                    }
                }).preload();
    }

    /**
     * Shop goods-type id chosen in setupGoodsClassify or restored by loadData; required on submit.
     */
    private String goodsTypeId;
    /**
     * 商品详情
     */
    private String goodsdetail;
    private String goodsName;
    private String goodsId;
    /**
     * 起送价格
     */
    private String startFreight;
    /**
     * 递增价格
     */
    private String incFreight;
    private String minBuyNum;
    private String maxBuyNum;
    private ArrayList<String> townIdList = new ArrayList<>();
    /**
     * Set by the submit click and reset by giveData before it returns. It also goes back to false
     * when the server reports a failed upload.
     */
    private boolean isUpLoadGoods = false;

    private void UpGoods(int osType) {
        // Sends the whole listing in one request. osType is 1 for a new listing and 2 for an
        // existing one, as chosen in giveData.
        mApiHelper.editLimitedGoods(GlobalFun.getUserId(), GlobalFun.getShopId(), osType, goodsId, goodsName, goodslogo, goodsTypeId, pfgTypeId2, unitNo,
                townIdList, goodsdetail, startFreight, incFreight, skuList, bannerImgs, actBean)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>() {
                    @Override
                    public void onStart() {
                        showProgeressDialog("正在上传，请稍后...");
                    }

                    @Override
                    public void onSuccess(BaseBean data) {
                        // A result of 0 counts as success; any other value is treated as a failed
                        // upload and keeps the screen open.
                        if (data.getResult() == 0) {
                            ToastUtils.showShort("上传成功");
                            // Broadcasts a list-refresh event over EventBus; subscribers elsewhere
                            // reload their goods lists with these arguments.
                            EventBus.getDefault().post(new UpDataGoodsListEvent(true, 3, 0));
                            // Only an edit (osType 2) returns RESULT_OK to the caller; a new
                            // listing just finishes.
                            if (osType == 2) {
                                setResult(RESULT_OK);
                            }
                            finish();
                        } else {
                            isUpLoadGoods = false;
                            ToastUtils.showShort("上传失败");
                        }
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
     * Fills views and id fields from the passed listing, each only when its value is non-empty. It
     * runs after init, so the adapters and the first-category watcher are already in place.
     */
    private void loadData() {
        if (dataBean == null) {
            return;
        } else {
            if(!TextUtils.isEmpty(dataBean.getGoodsId())){
                goodsId = dataBean.getGoodsId();
            }
            if(!TextUtils.isEmpty(dataBean.getGoodsName())){
                etGoodsName.setText(dataBean.getGoodsName());
            }
            if(!TextUtils.isEmpty(dataBean.getGoodsUnit())){
                tvGoodsUnit.setText(dataBean.getGoodsUnit());
                unitNo = dataBean.getUnitId();
            }
            if(!TextUtils.isEmpty(dataBean.getTypeId()) && !TextUtils.isEmpty(dataBean.getTypeName())){
                tvGoodsClassify.setText(dataBean.getTypeName());
                goodsTypeId = dataBean.getTypeId();
            }
            // The first level is restored before the second on purpose: setting tvFirstClassify
            // fires the watcher that clears the second level, so the reverse order would erase
            // pfgTypeId2.
            if(!TextUtils.isEmpty(dataBean.getPfgId1()) && !TextUtils.isEmpty(dataBean.getPfgName1())){
                tvFirstClassify.setText(dataBean.getPfgName1());
                pfgTypeId1 = dataBean.getPfgId1();
            }
            if(!TextUtils.isEmpty(dataBean.getPfgId2()) && !TextUtils.isEmpty(dataBean.getPfgName2())){
                tvSecondClassify.setText(dataBean.getPfgName2());
                pfgTypeId2 = dataBean.getPfgId2();
            }
            if(!TextUtils.isEmpty(dataBean.getMinbuynum())){
                etMinBuyNum.setText(dataBean.getMinbuynum());
            }
            if(!TextUtils.isEmpty(dataBean.getMaxbuynum())){
                etMaxBuyNum.setText(dataBean.getMaxbuynum());
            }
            if(!TextUtils.isEmpty(dataBean.getGoodsCoverImg())){
                Glide.with(this).load(dataBean.getGoodsCoverImg()).into(ivSurfacePlot);
                goodslogo = dataBean.getGoodsCoverImg();
            }
            // A restored detail image switches the detail section to its filled state by showing
            // the frame and hiding the add and import buttons.
            if(!TextUtils.isEmpty(dataBean.getGoodsDesc())){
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
            if (!ListUtil.isEmpty(dataBean.getGoodSkuList())) {
                skuList.addAll(dataBean.getGoodSkuList());
                skuAdapter.notifyDataSetChanged();
            }
            // The listing's ActBean replaces the default one. Its buy limits are applied after the
            // listing's own minbuynum and maxbuynum, so they win when both are present.
            if(dataBean.getActBean() != null){
                actBean = dataBean.getActBean();
            }
            if (!TextUtils.isEmpty(actBean.getStartTime())) {
                startTime = actBean.getStartTime();
                tvStartTime.setText(startTime);
            }
            if (!TextUtils.isEmpty(actBean.getEndTtime())) {
                endTime = actBean.getEndTtime();
                tvEndTime.setText(endTime);
            }
            if (!TextUtils.isEmpty(actBean.getMinbuynum())) {
                etMinBuyNum.setText(actBean.getMinbuynum());
            }
            if (!TextUtils.isEmpty(actBean.getMaxbuynum())) {
                etMaxBuyNum.setText(actBean.getMaxbuynum());
            }
            if(!TextUtils.isEmpty(dataBean.getIncFreight())){
                etIncFreight.setText(dataBean.getIncFreight());
            }
            if(!TextUtils.isEmpty(dataBean.getStartFreight())){
                etStartFreight.setText(dataBean.getStartFreight());
            }
            // Builds the sales-area label by putting each new name in front: names read in the
            // order X, Y, Z give "Z,Y,X". The address.size() check is true only in the first pass,
            // because each pass adds one entry.
            String towns = new String();
            HashMap<String, String> maps = new HashMap<>();
            Map<String,String> map = dataBean.getSalesArea();
            for (String townCode:map.keySet()){
                if (address.size() == 0) {
                    towns = map.get(townCode);
                } else {
                    towns = map.get(townCode)+","+towns;
                }
                SelectLocationBean bean = new SelectLocationBean();
                bean.setAddressId(townCode);
                bean.setAddressName(map.get(townCode));
                address.add(bean);
            }
            tvSalesArea.setText(towns);
            // townIdList gets the ids in the same order as address, which is the map's key order.
            for (int i = 0; i < address.size(); i++) {
                townIdList.add(address.get(i).getAddressId());
            }
        }
    }

    /**
     * Reads the form, writes the activity fields into actBean, then checks the fields in a fixed
     * order. Only the first failed check shows its message. When all pass, UpGoods is called with
     * 2 when editing an existing listing and 1 otherwise.
     */
    private void giveData() {
        goodsName = etGoodsName.getText().toString().trim();
        minBuyNum = etMinBuyNum.getText().toString().trim();
        maxBuyNum = etMaxBuyNum.getText().toString().trim();
        incFreight = etIncFreight.getText().toString().trim();
        startFreight = etStartFreight.getText().toString().trim();
        // Empty freight fields are sent as "0" rather than blank, so neither freight value is ever
        // rejected by the checks.
        if(TextUtils.isEmpty(incFreight)){
            incFreight = "0";
        }
        if(TextUtils.isEmpty(startFreight)){
            startFreight = "0";
        }
        // actBean is updated before the checks, so even a rejected attempt leaves it holding the
        // current form values.
        actBean.setStartTime(startTime);
        actBean.setEndTtime(endTime);
        actBean.setMinbuynum(minBuyNum);
        actBean.setMaxbuynum(maxBuyNum);
        if (TextUtils.isEmpty(goodsName)) {
            isUpLoadGoods = false;
            ToastUtils.showShort("商品名称不能为空");
        } else if (TextUtils.isEmpty(goodslogo)) {
            isUpLoadGoods = false;
            ToastUtils.showShort("请设置商品封面图");
        } else if (TextUtils.isEmpty(goodsTypeId)) {
            isUpLoadGoods = false;
            ToastUtils.showShort("需要选择商品属性分类");
        } else if (TextUtils.isEmpty(pfgTypeId2)) {
            isUpLoadGoods = false;
            ToastUtils.showShort("需要选择平台一二级分类");
        } else if (TextUtils.isEmpty(unitNo)) {
            isUpLoadGoods = false;
            ToastUtils.showShort("请选择商品计量单位");
        }  else if (ListUtil.isEmpty(townIdList)) {
            isUpLoadGoods = false;
            ToastUtils.showShort("请选择商品销售区域");
        }
        else if (TextUtils.isEmpty(goodsdetail)) {
            isUpLoadGoods = false;
            ToastUtils.showShort("请完善商品详情页面");
        } else if (ListUtil.isEmpty(skuList)) {
            isUpLoadGoods = false;
            ToastUtils.showShort("请添加至少一个商品规格");
        } else if (ListUtil.isEmpty(bannerImgs)) {
            isUpLoadGoods = false;
            ToastUtils.showShort("请添加至少一张商品图片");
        } else if(TextUtils.isEmpty(startTime)){
            isUpLoadGoods = false;
            ToastUtils.showShort("开始时间不能为空");
        }else if(TextUtils.isEmpty(endTime)){
            isUpLoadGoods = false;
            ToastUtils.showShort("结束时间不能为空");
        }else if(TextUtils.isEmpty(minBuyNum)){
            isUpLoadGoods = false;
            ToastUtils.showShort("最小起订量不能为空");
        }else if(TextUtils.isEmpty(maxBuyNum)){
            isUpLoadGoods = false;
            ToastUtils.showShort("限购量不能为空");
        }else if(Integer.parseInt(minBuyNum) > Integer.parseInt(maxBuyNum) ){
            isUpLoadGoods = false;
            ToastUtils.showShort("起步量不能大于限购量");
        }else if (!isUpGoods) {
            UpGoods(1);
        } else {
            UpGoods(2);
        }
        // The flag is cleared on every path, including right after UpGoods starts its request.
        isUpLoadGoods = false;
    }

    @OnClick({R.id.iv_finish, R.id.tv_right, R.id.iv_surface_plot, R.id.ll_goods_classify, R.id.ll_goods_unit,
            R.id.ll_second_classify, R.id.tv_add_sku, R.id.iv_key_import,
            R.id.delete_img, R.id.add_img, R.id.ll_first_classify,R.id.ll_sales_area,R.id.ll_start_time,R.id.ll_end_time})
    public void onViewClicked(View view) {
        // Every click clears isGoodsDetail; only the add_img case sets it again.
        isGoodsDetail = false;
        switch (view.getId()) {
            case R.id.iv_finish:
                finish();
                break;
            case R.id.tv_right:
                // The fast-click check and the isUpLoadGoods flag both gate giveData against
                // repeated submits.
                if (!OtherUtils.isFastClick()) {
                    if (!isUpLoadGoods) {
                        isUpLoadGoods = true;
                        giveData();

                    }
                }
                break;
            case R.id.ll_first_classify:
                loadPlatGoodType();
                break;
            case R.id.ll_second_classify:
                // Second-level selection requires first-level text to be present;
                // setupSecondClassify additionally requires options loaded in this session.
                if (TextUtils.isEmpty(tvFirstClassify.getText().toString())) {
                    ToastUtils.showLong("需要先选择一级分类后，才可设置二级分类");
                    return;
                }
                setupSecondClassify();
                break;
            case R.id.iv_surface_plot:
                PictureSelectorUtils.getImg(this, false, 100);
                break;
            case R.id.ll_goods_classify:
                loadGoodsClassify();
                break;
            case R.id.ll_goods_unit:
                getGoodsUnit();
                break;
            case R.id.ll_sales_area:
                // The current selection is passed so SalesAreaActivity can start from it; its
                // reply is handled under request 500.
                Bundle bundle = new Bundle();
                bundle.putSerializable("address", address);
                ActivityUtils.startActivityForResult(this, SalesAreaActivity.class, 500, bundle);
                break;
            case R.id.tv_add_sku:
                Bundle bundles = new Bundle();
                bundles.putInt("type", 3);
                bundles.putBoolean("isAdd", true);
                ActivityUtils.startActivityForResult(this, AddSkuActivity.class, 600, bundles);
                break;
            case R.id.iv_key_import:
                // The detail image is made from the main images, so at least one is required.
                if (bannerImgs == null || bannerImgs.size() == 0) {
                    ToastUtils.showShort("商品主图为空");
                    return;
                }
                tvKeyImport.setVisibility(View.GONE);
                addImg.setVisibility(View.GONE);
                flDetail.setVisibility(View.VISIBLE);
                // With two or more main images they are merged into one picture; with exactly one,
                // that image alone becomes the detail.
                if (bannerImgs != null && bannerImgs.size() > 1) {
                    initNetWorkImage(bannerImgs, this);
                } else {
                    initImage(bannerImgs, this);
                }
                break;
            case R.id.add_img:
                // The detail frame is shown before the picker returns. If the picker is cancelled
                // and no detail exists, onActivityResult restores the add and import buttons.
                isGoodsDetail = true;
                PictureSelectorUtils.getNoCropImg(this, 200);
                flDetail.setVisibility(View.VISIBLE);
                addImg.setVisibility(View.GONE);
                tvKeyImport.setVisibility(View.GONE);
                break;
            // Clearing goodsdetail makes giveData ask for a detail image again before submitting.
            case R.id.delete_img:
                goodsdetail = null;
                flDetail.setVisibility(View.GONE);
                addImg.setVisibility(View.VISIBLE);
                tvKeyImport.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_start_time:
                setupTime("start");
                break;
            case R.id.ll_end_time:
                setupTime("end");
                break;
        }
    }

    /**
     * Loads the first URL as a bitmap on an io thread. On the main thread it shows the bitmap,
     * writes it to a file and uploads that file as the detail image.
     */
    public void initImage(List<String> list, Context context) {
        Observable<Bitmap> getBitmap = Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @SuppressLint("WorkerThread")
            @Override
            public void subscribe(final ObservableEmitter<Bitmap> emitter) throws Exception {
                // If Glide fails, banner stays null. RxJava 2 rejects a null onNext by sending a
                // NullPointerException to onError, which restores the add and import buttons.
                Bitmap banner = null;
                try {
                    // get blocks until the bitmap is ready; this is allowed because the
                    // subscription runs on Schedulers.io.
                    banner = Glide.with(context)
                            .asBitmap()
                            .load(list.get(0))
                            .submit(720, 960)
                            .get();

                } catch (Exception e) {
                    e.printStackTrace();
                }
                emitter.onNext(banner);
                emitter.onComplete();
            }
        });
        DisposableObserver<Bitmap> getBitmapObserver = new DisposableObserver<Bitmap>() {
            @Override
            public void onNext(final Bitmap bitmap) {
                detailImg.setImage(ImageSource.bitmap(bitmap));
                // The bitmap is saved to a file so it can go through the same multipart upload as
                // picked pictures.
                File file = ImageUtils.getFile(bitmap);
                goodsdetails.clear();
                goodsdetails.add(file);
                // Upload type 1 stores the returned URL as goodsdetail and shows it again through
                // setDesc.
                uploadPluralImg(goodsdetails, 1);
            }

            @Override
            public void onError(Throwable e) {
                // On failure the detail section goes back to its empty state so the user can pick
                // or import again.
                Log.d("BackgroundActivity", "onError=" + e);
                ToastUtils.showShort("图片加载失败");
                flDetail.setVisibility(View.GONE);
                addImg.setVisibility(View.VISIBLE);
                tvKeyImport.setVisibility(View.VISIBLE);
            }

            @Override
            public void onComplete() {
                Log.d("BackgroundActivity", "onComplete");
            }
        };
        getBitmap.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getBitmapObserver);
        // Registered so onDestroy can cancel a pending load before it reaches this activity's
        // views.
        mCompositeDisposable.add(getBitmapObserver);
    }

    ArrayList<Bitmap> bitmapList = new ArrayList<>();

    /**
     * Loads every URL at 360x480 on an io thread and skips any that fail. The loaded bitmaps,
     * possibly none, go to keyToImport, which merges and uploads them.
     */
    public void initNetWorkImage(List<String> list, Context context) {
        bitmapList.clear();
        Observable<ArrayList<Bitmap>> observable = Observable.create(new ObservableOnSubscribe<ArrayList<Bitmap>>() {
            @SuppressLint("WorkerThread")
            @Override
            public void subscribe(final ObservableEmitter<ArrayList<Bitmap>> emitter) throws Exception {
                // Failed loads are left out, so the list can be shorter than the URL list; the
                // merge gets only the images that loaded, in their original order.
                ArrayList<Bitmap> loaded = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    try {
                        Bitmap tile = Glide.with(context)
                                .asBitmap()
                                .load(list.get(i))
                                .submit(360, 480)
                                .get();
                        loaded.add(tile);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // A list is always emitted, even an empty one, so onNext rather than onError
                // handles a total failure.
                emitter.onNext(loaded);
                emitter.onComplete();
            }
        });

        DisposableObserver<ArrayList<Bitmap>> observer = new DisposableObserver<ArrayList<Bitmap>>() {
            @Override
            public void onComplete() {
                Log.d("BackgroundActivity", "onComplete");
            }

            @Override
            public void onError(Throwable e) {
                Log.d("BackgroundActivity", "onError=" + e);
            }

            @Override
            public void onNext(final ArrayList<Bitmap> bitmapList) {
                Log.d("BackgroundActivity", "onNext=" + bitmapList.size());
                // The list given to onNext is the freshly loaded one; the bitmapList field cleared
                // above is not filled here.
                keyToImport(bitmapList);
            }
        };
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
        mCompositeDisposable.add(observer);
    }

    /**
     * Holds the image-loading observers from initImage and initNetWorkImage; cleared in onDestroy.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    /**
     * Kept in a field only so onDestroy can recycle the merged picture.
     */
    private Bitmap mergedBitmap;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing disposes pending observers, so no bitmap is delivered to views after
        // destruction.
        mCompositeDisposable.clear();
        if (mergedBitmap != null && !mergedBitmap.isRecycled()) {
            mergedBitmap.recycle();
        }
    }

    /**
     * Merges the bitmaps into one image with ImageUtils.drawMulti, shows it, saves it to a file
     * and uploads it as the detail image. The URL the server returns becomes goodsdetail.
     */
    private void keyToImport(ArrayList<Bitmap> bitmapList) {
        mergedBitmap = ImageUtils.drawMulti(bitmapList);
        detailImg.setImage(ImageSource.bitmap(mergedBitmap));
        File file = ImageUtils.getFile(mergedBitmap);
        goodsdetails.clear();
        goodsdetails.add(file);
        uploadPluralImg(goodsdetails, 1);
    }

    /**
     * Routes results by request code: 600 SKU add or edit, 100 cover, 200 detail image, 300 main
     * images, 500 sales area. A cancel only matters for the detail picker.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_CANCELED) {
            // A cancelled detail pick undoes the layout change made by add_img, but only when no
            // detail URL exists yet; an existing detail image stays shown.
            if (isGoodsDetail) {
                if (TextUtils.isEmpty(goodsdetail)) {
                    goodsdetail = null;
                    flDetail.setVisibility(View.GONE);
                    addImg.setVisibility(View.VISIBLE);
                    tvKeyImport.setVisibility(View.VISIBLE);
                }
            }
        } else if (resultCode == RESULT_OK) {
            //选择结果回调
            switch (requestCode) {
                case 600:
                    if (data.getExtras() != null) {
                        SkuBean sku = (SkuBean) data.getExtras().getSerializable("goodSku");
                        // isAdd comes back from AddSkuActivity. true appends the SKU; false
                        // replaces the row stored in mPosition when the edit was opened.
                        if (data.getExtras().getBoolean("isAdd")) {
                            skuList.add(sku);
                        } else {
                            skuList.set(mPosition, sku);
                        }
                    }
                    skuAdapter.notifyDataSetChanged();
                    break;
                case 100://商品封面
                    List<LocalMedia> listLogo = PictureSelector.obtainMultipleResult(data);
                    // Only the first selected item is used, through its compressed file path.
                    File cameraLogoFile = new File(listLogo.get(0).getCompressPath());
                    goodslogos.clear();
                    goodslogos.add(cameraLogoFile);
                    uploadPluralImg(goodslogos, 0);
                    break;
                case 200://图文详情
                    List<LocalMedia> listDetail = PictureSelector.obtainMultipleResult(data);
                    File cameraDetailFile = new File(listDetail.get(0).getCompressPath());
                    goodsdetails.clear();
                    goodsdetails.add(cameraDetailFile);
                    uploadPluralImg(goodsdetails, 1);
                    break;
                case 300://商品主图
                    List<LocalMedia> listBanner = PictureSelector.obtainMultipleResult(data);
                    goodsbanners.clear();
                    // Every selected item becomes a file, and all of them go up in one request of
                    // type 2, which appends their URLs to bannerImgs.
                    for (int i = 0; i < listBanner.size(); i++) {
                        File cameraBannerFile = new File(listBanner.get(i).getCompressPath());
                        goodsbanners.add(cameraBannerFile);
                    }
                    uploadPluralImg(goodsbanners, 2);
                    break;
                case 500:
                    // The returned ids and address list replace the previous selection entirely
                    // instead of merging with it.
                    townIdList = data.getStringArrayListExtra("townIdList");
                    List<String> townList = data.getStringArrayListExtra("townList");
                    address = (ArrayList<SelectLocationBean>) data.getSerializableExtra("address");
                    // As in loadData, each name goes in front: townList A, B, C is shown as
                    // "C,B,A".
                    String towns = new String();
                    for (int i = 0; i < townList.size(); i++) {
                        if (towns.length() == 0) {
                            towns = townList.get(i);
                        } else {
                            towns = townList.get(i) + "," + towns;
                        }
                    }
                    tvSalesArea.setText(towns);
                    break;
            }
        }
    }

    /**
     * Supplies the layout resource used for this screen.
     */
    @Override
    protected int getLayout() {
        return R.layout.activity_upload_goods_limit;
    }

    /**
     * Returns null for the title content.
     */
    @Override
    protected CharSequence getTitleContent() {
        return null;
    }
}
