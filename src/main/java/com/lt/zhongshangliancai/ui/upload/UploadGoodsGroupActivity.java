/*
 * An Android screen for creating or editing a group-buy goods listing, split into four tab
 * sections: basic info, SKU parameters, banner images and a detail image. Picker rows fetch option
 * lists from mApiHelper and show them in bottom-sheet wheel dialogs. Each choice stores an id in a
 * field such as goodsTypeId, pfgTypeId2 or unitNo. Pictures from the picture selector and results
 * from the SKU and sales-area screens return through onActivityResult; images are uploaded, and
 * the returned URLs are kept in goodslogo, goodsdetail and bannerImgs. When editing, loadData
 * prefills the same fields from the passed bean, and init has to run first because loadData uses
 * the adapters and watchers it sets up. On save, giveData reads the form, checks it in a fixed
 * order and calls UpGoods, which posts everything to editGroupGoods, posts an EventBus refresh
 * event and closes the screen.
 */
package com.lt.zhongshangliancai.ui.upload;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.annotation.Nullable;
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
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aigestudio.wheelpicker.WheelPicker;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.lt.zhongshangliancai.GlobalFun;
import com.lt.zhongshangliancai.R;
import com.lt.zhongshangliancai.adapter.GoodsSkuAdapter;
import com.lt.zhongshangliancai.adapter.SelectedImgsAdapter;
import com.lt.zhongshangliancai.base.BaseActivity;
import com.lt.zhongshangliancai.bean.BaseBean;
import com.lt.zhongshangliancai.bean.ClassifyBean;
import com.lt.zhongshangliancai.bean.GoBean;
import com.lt.zhongshangliancai.bean.GoodsDetailsGroupBean;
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;

import org.greenrobot.eventbus.EventBus;

public class UploadGoodsGroupActivity extends BaseActivity {

    /**
     * Kept to 23 characters, the longest log tag older Android releases accept.
     */
    private static final String TAG = "UploadGoodsGroupActivit";
    @BindView(R.id.iv_finish)
    ImageView ivFinish;
    @BindView(R.id.tv_right)
    TextView tvRight;

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.ll_goods_classify)
    LinearLayout llGoodsClassify;
    @BindView(R.id.tv_goods_classify)
    TextView tvGoodsClassify;
    @BindView(R.id.ll_first_classify)
    LinearLayout llFirstClassify;
    @BindView(R.id.tv_first_classify)
    TextView tvFirstClassify;
    @BindView(R.id.ll_second_classify)
    LinearLayout llSecondClassify;
    @BindView(R.id.tv_second_classify)
    TextView tvSecondClassify;
    @BindView(R.id.iv_surface_plot)
    ImageView ivSurfacePlot;
    @BindView(R.id.ll_goods_unit)
    LinearLayout llGoodsUnit;
    @BindView(R.id.tv_goods_unit)
    TextView tvGoodsUnit;
    @BindView(R.id.et_goods_name)
    EditText etGoodsName;
    @BindView(R.id.ll_info)
    LinearLayout llInfo;
    @BindView(R.id.ll_sales_area)
    LinearLayout llSalesArea;
    @BindView(R.id.tv_sales_area)
    TextView tvSalesArea;
    @BindView(R.id.recycler_sku)
    RecyclerView recyclerSku;
    @BindView(R.id.tv_add_sku)
    TextView tvAddSku;
    @BindView(R.id.ll_sku)
    FrameLayout llSku;
    @BindView(R.id.recycler_bannerImg)
    RecyclerView recyclerBannerImg;
    @BindView(R.id.ll_banner)
    LinearLayout llBanner;
    @BindView(R.id.et_incFreight)
    EditText etIncFreight;
    @BindView(R.id.ll_detail)
    LinearLayout llDetail;
    @BindView(R.id.ll_start_time)
    LinearLayout llStartTime;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.ll_end_time)
    LinearLayout llEndTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.et_startFreight)
    EditText etStartFreight;
    @BindView(R.id.et_goNum)
    EditText etGoNum;
    @BindView(R.id.et_minbuynum)
    EditText etMinbuynum;
    @BindView(R.id.detail_img)
    SubsamplingScaleImageView detailImg;
    @BindView(R.id.delete_img)
    ImageView deleteImg;
    @BindView(R.id.fl_detail)
    FrameLayout flDetail;
    @BindView(R.id.add_img)
    ImageView addImg;
    @BindView(R.id.iv_key_import)
    ImageView tvKeyImport;

    /**
     * Tab labels (basic info, goods parameters, main images, goods details); their order must
     * match the position cases in onTabSelected, where index 1 is the SKU section and index 2 the
     * banner grid.
     */
    private List<String> titles = new ArrayList<String>() {{
        add("基本信息");
        add("商品参数");
        add("商品主图");
        add("商品详情");
    }};

    /**
     * Banner image URLs; the same list instance is handed to bannerAdapter, so appending here and
     * calling notifyDataSetChanged updates the grid, and this list is what UpGoods sends.
     */
    private List<String> bannerImgs = new ArrayList<>();
    private SelectedImgsAdapter bannerAdapter;

    private GoodsSkuAdapter skuAdapter;

    /**
     * Shared with skuAdapter and sent unchanged to editGroupGoods; giveData also sums its stock
     * counts to limit the target quantity.
     */
    private ArrayList<SkuBean> skuList = new ArrayList<>();

    /**
     * Row index of the SKU opened for editing; set on row click and used by the request-600 result
     * to replace that row when isAdd is false.
     */
    private int mPosition = -1;
    private String goodsTypeId;
    private ArrayList<String> townIdList = new ArrayList<>();
    private String unitNo;
    /**
     * Stored when a first-level platform category is chosen, but only pfgTypeId2 is validated and
     * sent in UpGoods.
     */
    private String pfgTypeId1;
    private String pfgTypeId2;
    private String goodsdetail;
    /**
     * Second-level options of the first-level category picked in this session; it stays null after
     * loadData, so setupSecondClassify asks the user to pick a first level again.
     */
    private List<PfgTypeBean.PfgTypeListBean.SubTypeListBean> subTypeList;

    private String goId;
    /**
     * Group-buy attributes; starts as an empty instance, may be replaced in loadData, and is
     * filled with start/end time, minimum and target quantity in giveData.
     */
    private GoBean goBean = new GoBean();
    private String goodsName;
    private String goodslogo;
    private String goodsId;

    /**
     * Single-use upload lists; each is cleared and refilled right before its uploadPluralImg call.
     */
    private List<File> goodslogos = new ArrayList<>();//封面
    private List<File> goodsdetails = new ArrayList<>();//详情
    private List<File> goodsbanners = new ArrayList<>();//轮播图

    private String startFreight;
    private String incFreight;
    /**
     * Date half written by the date picker; setupHMS joins it with the time half to build
     * startTime or endTime.
     */
    private String timeYMD;
    private String timeHMS;
    private TimePickerView pvDate = null;
    private TimePickerView pvTime = null;
    private String startTime;
    private String endTime;
    private String minBuyNum;
    private String goNum;

    /**
     * True only between a tap on add_img and the picker result, so a cancelled detail pick can
     * undo the detail frame shown in advance; every click in onViewClicked resets it first.
     */
    private boolean isGoodsDetail = false;
    private boolean isUpLoadGoods = false;
    /**
     * From the intent extras; selects goods state 2 instead of 1 when saving, and state 2 also
     * returns RESULT_OK.
     */
    private boolean isUpGoods;

    /**
     * Sales-area selections passed to SalesAreaActivity so it can show the current choice; rebuilt
     * from the bean in loadData or replaced by the request-500 result.
     */
    private ArrayList<SelectLocationBean> address = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.activity_upload_goods_group;
    }

    @Override
    protected CharSequence getTitleContent() {
        return null;
    }

    /**
     * Goods being edited, read from the "bean" extra; null for a new listing, and loadData then
     * returns at once.
     */
    private GoodsDetailsGroupBean dataBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init must come first: loadData notifies the adapters created there and relies on the
        // first-classify watcher being installed, which is why it sets the second level after the
        // first.
        init();
        loadData();
        //添加监听
        etStartFreight.addTextChangedListener(new MoneyTextWatcher(etStartFreight));
        etIncFreight.addTextChangedListener(new MoneyTextWatcher(etIncFreight));
    }

    @SuppressLint("ClickableViewAccessibility")
    private void init() {
        // Without extras, isUpGoods stays false and dataBean null, which loadData treats as a new
        // listing.
        if (getIntent().getExtras() != null) {
            isUpGoods = getIntent().getExtras().getBoolean("isUpGoods");
            dataBean = (GoodsDetailsGroupBean) getIntent().getExtras().getSerializable("bean");
        }
        // Tabs are added before the selection listener is registered, so the automatic selection
        // of the first tab triggers no callback; the starting visibility is set directly a few
        // lines below.
        for (int i = 0; i < titles.size(); i++) {
            tabLayout.addTab(tabLayout.newTab().setText(titles.get(i)));
        }
        // Stops the scrolling parent from taking over touches so the name field can scroll its own
        // text; returning false keeps the normal EditText handling.
        etGoodsName.setOnTouchListener((view, event) -> {
            view.getParent().requestDisallowInterceptTouchEvent(true);
            return false;
        });
        // Matches the initial tab 0 state: only the info section and no add-SKU button.
        llSku.setVisibility(View.GONE);
        tvAddSku.setVisibility(View.GONE);

        //tab选项卡
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Each position shows exactly one of the four sections; tvAddSku is visible only
                // with the SKU section.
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
                    default:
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

        // Any change to the first-level text, including setText from loadData or the picker,
        // invalidates the second level: its text, hint and pfgTypeId2 are cleared.
        tvFirstClassify.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                tvSecondClassify.setText("");
                tvSecondClassify.setHint("");
                pfgTypeId2 = null;
            }
        });

        //sku配置，设置规格文字列表
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerSku.setLayoutManager(layoutManager);
        recyclerSku.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        // The literal 4 is the same value sent as the "type" extra to AddSkuActivity.
        skuAdapter = new GoodsSkuAdapter(skuList, 4);
        recyclerSku.setAdapter(skuAdapter);
        // A click on any child view of a row removes that SKU and redraws the whole list.
        skuAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            skuList.remove(position);
            skuAdapter.notifyDataSetChanged();
        });
        // Opens AddSkuActivity in edit mode with the selected SKU; the result comes back under
        // request 600 and replaces the row at mPosition.
        skuAdapter.setOnItemClickListener((adapter, view, position) -> {
            mPosition = position;
            Bundle bundle = new Bundle();
            bundle.putInt("type", 4);
            bundle.putBoolean("isAdd", false);
            bundle.putSerializable("sku", skuList.get(position));
            ActivityUtils.startActivityForResult(UploadGoodsGroupActivity.this, AddSkuActivity.class, 600, bundle);
        });

        //设置轮播图
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        recyclerBannerImg.setLayoutManager(manager);
        recyclerBannerImg.addItemDecoration(new GridItemDecoration(3, DisplayUtil.dip2px(this, 8), false));
        bannerAdapter = new SelectedImgsAdapter(this, bannerImgs, 6);
        // Long-press drag for reordering is wired through ItemTouchCallback on the adapter; drags
        // are started manually in onItemLongClick.
        ItemTouchCallback callback = new ItemTouchCallback(bannerAdapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(recyclerBannerImg);
        //删除按钮
        bannerAdapter.setOnItemDeleteListener(new OnUploadDeleteClickListener() {
            @Override
            public void onDeleteClick(int position) {
                // Removes the URL from the shared list that UpGoods sends.
                if (bannerImgs != null) {
                    bannerImgs.remove(position);
                }
            }
        });

        //点击添加图片，长按拖动排序
        bannerAdapter.setOnItemClickListener(new OnBannerItemClickAndLongListener() {
            @Override
            public void onItemClick(int position) {
                isGoodsDetail = false;
                // The add tile sits one past the last image (position equal to the list size), and
                // the picker opens only while fewer than 7 images exist; if the adapter reports 4
                // items, up to 3 more can be picked. The picked files come back through the banner
                // branch of onActivityResult.
                if (position == bannerImgs.size() && bannerImgs.size() < 7) {
                    PictureSelectorUtils.getGoodsRatioImg(UploadGoodsGroupActivity.this, 300, 300, 300, 7 - bannerAdapter.getItemCount());
                }
            }

            @Override
            public void onItemLongClick(RecyclerView.ViewHolder holder, int position) {
                // Only real images can be dragged, never the trailing add tile; the 70 ms
                // vibration marks the start of the drag.
                if (position < bannerImgs.size()) {
                    itemTouchHelper.startDrag(holder);
                    //获取系统震动服务
                    Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);//震动70毫秒
                    vibrator.vibrate(70);
                }
            }
        });
        // Attached after all listeners and the touch helper are configured.
        recyclerBannerImg.setAdapter(bannerAdapter);
    }

    /**
     * 加载商品分类
     */
    private void loadGoodsClassify() {
        // Fetches the shop's own goods types and opens a fresh picker with each result; errors and
        // failures show nothing to the user.
        mApiHelper.getGoodsTypes(GlobalFun.getShopId())
                .compose(bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ClassifyBean>() {
                    @Override
                    public void onSuccess(ClassifyBean bean) {
                        //初始化商品分类列表
                        setupGoodsClassify(bean);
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
     * 添加商品属性分类
     *
     * @param name   分类名称
     * @param seq    序号
     * @param dialog 关闭弹窗
     */
    private void updGoodType(String name, String seq, BottomSheetDialog dialog) {
        // Creates a new shop goods type from the entered name and sequence; on success the entry
        // dialog closes and the type list is fetched again, so a new picker shows the added type.
        mApiHelper.upGoodsTypes(GlobalFun.getShopId(), name, seq, 0, 1, null)
                .compose(bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean bean) {
                        ToastUtils.showShort("添加成功");
                        dialog.dismiss();
                        //重新刷新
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
     * 加载商品单位
     */
    private void getGoodsUnit() {
        // Loads measurement units; an empty list shows a toast instead of the picker, so
        // setupGoodsUnit is only ever called with at least one unit.
        mApiHelper.getGoodUnitData()
                .compose(bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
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
     * 加载一级分类
     */
    private void loadPlatGoodType() {
        // Loads first-level platform categories; an empty list shows a toast instead of the
        // picker.
        mApiHelper.getPlatGoodType()
                .compose(bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<PfgTypeBean>() {
                    @Override
                    public void onSuccess(PfgTypeBean bean) {
                        if (!ListUtil.isEmpty(bean.getPfgTypeList())) {
                            setupFirstClassify(bean);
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
     * 初始化商品分类列表，选择商品属性分类
     * @param bean
     */
    private void setupGoodsClassify(ClassifyBean bean) {
        // Names are collected in the same order as bean.getGoodsTypes(), so wheel index i picks
        // the matching id.
        List<String> goodsTypeNames = new ArrayList<>();
        for (ClassifyBean.GoodsTypesBean goodsType : bean.getGoodsTypes()) {
            goodsTypeNames.add(goodsType.getGoodsTypeName());
        }
        View root = getLayoutInflater().inflate(R.layout.dialog_goods_attr, null);
        BottomSheetDialog dialog = new BottomSheetDialog(this, R.style.BottomDialogTheme);
        dialog.setContentView(root);
        dialog.show();
        TextView tvCancel = root.findViewById(R.id.tv_cancel);
        TextView tvAddClassify = root.findViewById(R.id.tv_add_classify);
        TextView tvOk = root.findViewById(R.id.tv_ok);
        WheelPicker wheelPicker = root.findViewById(R.id.wheel_picker);
        wheelPicker.setData(goodsTypeNames);
        tvAddClassify.setVisibility(View.VISIBLE);
        tvCancel.setOnClickListener(v -> dialog.dismiss());
        // An out-of-range wheel index, such as with an empty type list, lands in the catch and
        // prompts the user to choose; the dialog is already dismissed by then.
        tvOk.setOnClickListener(v -> {
            try {
                dialog.dismiss();
                int i = wheelPicker.getCurrentItemPosition();
                goodsTypeId = bean.getGoodsTypes().get(i).getGoodsTypeId();
                tvGoodsClassify.setText(goodsTypeNames.get(i));
            } catch (Exception ex) {
                ToastUtils.showShort("请选择商品属性");
            }
        });
        //添加分类
        tvAddClassify.setOnClickListener(v -> {
            dialog.dismiss();
            if (!OtherUtils.isFastClick()) {
                //防止快速点击
                createGoodsClassify();
            }
        });

    }

    /**
     * 创建商品属性分类
     */
    private void createGoodsClassify() {
        View root = getLayoutInflater().inflate(R.layout.dialog_add_goods_classify, null);
        BottomSheetDialog dialog = new BottomSheetDialog(this, R.style.BottomDialogTheme);
        dialog.setContentView(root);
        dialog.show();
        EditText etName = root.findViewById(R.id.edit_classify_name);
        EditText etSeq = root.findViewById(R.id.edit_classify_seq);
        View tvCancel = root.findViewById(R.id.tv_cancel);
        View tvOk = root.findViewById(R.id.tv_ok);
        tvCancel.setOnClickListener(v -> dialog.dismiss());
        // Both fields must be non-empty; the dialog stays open until updGoodType succeeds and
        // dismisses it.
        tvOk.setOnClickListener(v -> {
            if (TextUtils.isEmpty(etName.getText().toString())) {
                ToastUtils.showShort("属性名称不能为空");
            } else if (TextUtils.isEmpty(etSeq.getText())) {
                ToastUtils.showShort("序号不能为空");
            } else {
                updGoodType(etName.getText().toString(), etSeq.getText().toString(), dialog);
            }
        });
    }


    /**
     * 初始化一级平台分类
     * @param bean
     */
    private void setupFirstClassify(PfgTypeBean bean) {
        // Parallel to getPfgTypeList(), so the wheel index maps straight back to the category.
        List<String> pfgTypeNames = new ArrayList<>();
        for (int i = 0; i < bean.getPfgTypeList().size(); i++) {
            pfgTypeNames.add(bean.getPfgTypeList().get(i).getPfgTypeName1());
        }
        View root = getLayoutInflater().inflate(R.layout.dialog_goods_classify, null);
        BottomSheetDialog dialog = new BottomSheetDialog(this, R.style.BottomDialogTheme);
        dialog.setContentView(root);
        dialog.show();
        TextView tvCancel = root.findViewById(R.id.tv_cancel);
        TextView tvOk = root.findViewById(R.id.tv_ok);
        WheelPicker wheelPicker = root.findViewById(R.id.wheel_picker);
        wheelPicker.setData(pfgTypeNames);

        tvCancel.setOnClickListener(v -> dialog.dismiss());
        // setText triggers the first-classify watcher, clearing any second level before the new id
        // and a copy of that category's sub-list are stored.
        tvOk.setOnClickListener(v -> {
            dialog.dismiss();
            int i = wheelPicker.getCurrentItemPosition();
            tvFirstClassify.setText(pfgTypeNames.get(i));
            pfgTypeId1 = bean.getPfgTypeList().get(i).getPfgTypeId1();
            subTypeList = new ArrayList<>();
            subTypeList.addAll(bean.getPfgTypeList().get(i).getSubTypeList());
        });
    }

    /**
     * 设置二级平台分类
     */
    public void setupSecondClassify() {
        // Checks the sub-list rather than the label, because after loadData the label can be set
        // while the sub-list is still null.
        if (ListUtil.isEmpty(subTypeList)) {
            ToastUtils.showShort("需要首先设置一级分类");
            return;
        }
        List<String> subNames = new ArrayList<>();
        for (PfgTypeBean.PfgTypeListBean.SubTypeListBean bean : subTypeList) {
            subNames.add(bean.getPfgTypeName2());
        }
        View root = getLayoutInflater().inflate(R.layout.dialog_goods_classify, null);
        BottomSheetDialog dialog = new BottomSheetDialog(this, R.style.BottomDialogTheme);
        dialog.setContentView(root);
        dialog.show();
        TextView tvCancel = root.findViewById(R.id.tv_cancel);
        TextView tvOk = root.findViewById(R.id.tv_ok);
        WheelPicker wheelPicker = root.findViewById(R.id.wheel_picker);
        wheelPicker.setData(subNames);

        tvCancel.setOnClickListener(v -> dialog.dismiss());
        // Index i refers to subNames and subTypeList, which were built in the same order.
        tvOk.setOnClickListener(v -> {
            dialog.dismiss();
            int i = wheelPicker.getCurrentItemPosition();
            tvSecondClassify.setText(subNames.get(i));
            pfgTypeId2 = subTypeList.get(i).getPfgTypeId2();
        });
    }

    /**
     * 加载商品单位列表
     * @param bean
     */
    private void setupGoodsUnit(unitListBean bean) {
        List<String> units = new ArrayList<>();
        for (unitListBean.UnitListBean unitBean : bean.getUnitList()) {
            units.add(unitBean.getUnit());
        }
        View root = getLayoutInflater().inflate(R.layout.dialog_goods_classify, null);
        BottomSheetDialog dialog = new BottomSheetDialog(this, R.style.BottomDialogTheme);
        dialog.setContentView(root);
        dialog.show();
        TextView tvCancel = root.findViewById(R.id.tv_cancel);
        TextView tvOk = root.findViewById(R.id.tv_ok);
        WheelPicker wheelPicker = root.findViewById(R.id.wheel_picker);
        wheelPicker.setData(units);
        tvCancel.setOnClickListener(v -> dialog.dismiss());
        tvOk.setOnClickListener(v -> {
            // Since getGoodsUnit only calls this with a non-empty list, the else branch is reached
            // only if that guarantee changes; it just closes the dialog.
            if (units.size() != 0) {
                dialog.dismiss();
                int i = wheelPicker.getCurrentItemPosition();
                tvGoodsUnit.setText(units.get(i));
                unitNo = bean.getUnitList().get(i).getUnitNo();
            } else {
                dialog.dismiss();
            }
        });
    }

    /**
     * First step of a two-step picker: a date-only wheel, then setupHMS for the time; tag ("start"
     * or "end") is carried through to decide which field receives the result.
     */
    private void setupTime(final String tag) {
        // Runs when returnData is called, storing the picked date as yyyy-MM-dd in timeYMD.
        pvDate = new TimePickerBuilder(this, (date, v) -> {//选中事件回调
            // 这里回调过来的v,就是show()方法里面所添加的 View 参数，如果show的时候没有添加参数，v则为null
            timeYMD = TimeUtils.timestampToFormatTime(date.getTime(), "yyyy-MM-dd");
        }).setLayoutRes(R.layout.layout_select_date, new CustomListener() {
            @Override
            public void customLayout(View v) {
                v.findViewById(R.id.ll_wheel).setOnClickListener(view -> {
                    //滚动轮区域点击，防止弹窗关闭
                });
                v.findViewById(R.id.tv_cancel).setOnClickListener(view -> pvDate.dismiss());
                // returnData must run before setupHMS so timeYMD is set before the time callback
                // combines it with the time.
                v.findViewById(R.id.tv_next_step).setOnClickListener(view -> {
                    pvDate.returnData();
                    pvDate.dismiss();
                    setupHMS(tag);
                });
            }
        }).setContentTextSize(16)
                .setLineSpacingMultiplier(2.0f)
                .setTextColorOut(GlobalUtils.getColor(R.color.color_font_light))
                .setTextColorCenter(GlobalUtils.getColor(R.color.colorPrimary))
                .setOutSideCancelable(true)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCyclic(false)
                .setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content))
                .build();
        pvDate.show();
    }

    private void setupHMS(String tag) {
        pvTime = new TimePickerBuilder(this, (date, v) -> {//选中事件回调
            // 这里回调过来的v,就是show()方法里面所添加的 View 参数，如果show的时候没有添加参数，v则为null
            timeHMS = TimeUtils.timestampToFormatTime(date.getTime(), "HH:mm:ss");

            // Seconds are forced to zero: a timeHMS of "14:35:27" gives substring(0, 6) =
            // "14:35:", plus "00" = "14:35:00", prefixed by timeYMD and a space; a tag other than
            // start or end changes nothing.
            switch (tag) {
                case "start":
                    startTime = timeYMD + " " + timeHMS.substring(0, 6) + "00";
                    tvStartTime.setText(startTime);
                    break;
                case "end":
                    endTime = timeYMD + " " + timeHMS.substring(0, 6) + "00";
                    tvEndTime.setText(endTime);
                    break;
            }
        }).setLayoutRes(R.layout.layout_select_date, new CustomListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public void customLayout(View v) {
                TextView tvHMSNextStep = v.findViewById(R.id.tv_next_step);
                tvHMSNextStep.setText("确定");
                v.findViewById(R.id.ll_wheel).setOnClickListener(view -> {
                    //滚动轮区域点击，防止弹窗关闭
                });
                v.findViewById(R.id.tv_cancel).setOnClickListener(view -> pvTime.dismiss());
                tvHMSNextStep.setOnClickListener(view -> {
                    // Stores the time through the callback, then closes both pickers; pvDate is
                    // usually already dismissed by the date step, so the extra dismiss is a guard.
                    pvTime.returnData();
                    if (pvDate != null) {
                        pvDate.dismiss();
                    }
                    pvTime.dismiss();
                });
            }
        }).setContentTextSize(16)
                .setLineSpacingMultiplier(2.0f)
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
     * 上传图片（商品封面图，详情及轮播图）
     * @param sourceFiles 图片文件
     * @param lable       标签（0,:封面，1：商品详情，2：轮播图）
     */
    private void uploadPluralImg(List<File> sourceFiles, int lable) {
        // Shows a progress dialog that BaseObserver's finish or error callbacks close; on failure
        // the earlier goodslogo, goodsdetail and banner list stay unchanged.
        showProgeressDialog("正在上传图片，请稍后...");
        mApiHelper.uploadPluralImg(sourceFiles)
                .compose(bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<UploadImgListBean>() {
                    @Override
                    public void onSuccess(UploadImgListBean bean) {

                        // lable 0 and 1 use only the first returned URL, while lable 2 appends
                        // every returned URL to the banner list.
                        switch (lable) {
                            case 0:
                                goodslogo = bean.getImgUrllist().get(0);
                                Glide.with(UploadGoodsGroupActivity.this).load(goodslogo).into(ivSurfacePlot);
                                break;
                            case 1:
                                goodsdetail = bean.getImgUrllist().get(0);
                                Log.i(TAG, "onSuccess: " + goodsdetail);
                                // setDesc downloads the uploaded URL again so the detail view
                                // shows the server copy.
                                setDesc(goodsdetail);
                                break;
                            case 2:
                                bannerImgs.addAll(bean.getImgUrllist());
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
     * 内容详情的长图展示
     */
    private void setDesc(String url) {
        // Downloads the image to a file through Glide and decodes it whole into the subsampling
        // view, which suits tall detail images; both listener methods return false so Glide
        // continues its normal handling, and preload starts the request without a view target.
        Glide.with(this).downloadOnly().load(url).listener(new RequestListener<File>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                try {
                    // Any exception while decoding or setting the image is only printed, leaving
                    // the detail view as it was.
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
     * 修改或保存商品信息
     * @param goodsState 商品状态，为2时回传 RESULT_OK
     */
    private void UpGoods(final int goodsState) {
        // Sends every collected field in one request; the second-level platform id is sent, not
        // the first-level one.
        mApiHelper.editGroupGoods(GlobalFun.getUserId(), GlobalFun.getShopId(), goodsState, goodsId, goodsName, goodslogo, goodsTypeId, pfgTypeId2, unitNo,
                townIdList, goodsdetail, startFreight, incFreight, skuList, bannerImgs, goBean, minBuyNum)
                .compose(bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>() {
                    @Override
                    public void onStart() {
                        showProgeressDialog("正在上传,请稍后...");
                    }

                    @Override
                    public void onSuccess(BaseBean bean) {
                        // A result of 0 counts as success: a refresh event is posted, RESULT_OK is
                        // set only for state 2, and the screen closes.
                        if (bean.getResult() == 0) {
                            ToastUtils.showShort("上传成功");
                            //调用 eventbus刷新商品界面
                            EventBus.getDefault().post(new UpDataGoodsListEvent(true, 4, 0));
                            if (goodsState == 2) {
                                UploadGoodsGroupActivity.this.setResult(RESULT_OK);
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
     * 加载原商品数据
     */
    private void loadData() {
        // Null for a new listing; otherwise each non-empty field of the bean is copied into the
        // view and the matching id field.
        if (dataBean == null) {
            return;
        }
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
        // Id and name must both be present, so a label is never shown without the id it stands
        // for.
        if (!TextUtils.isEmpty(dataBean.getTypeId()) && !TextUtils.isEmpty(dataBean.getTypeName())) {
            tvGoodsClassify.setText(dataBean.getTypeName());
            goodsTypeId = dataBean.getTypeId();
        }
        // Setting this label fires the first-classify watcher, which clears the second level; the
        // second level is therefore restored only after this.
        if (!TextUtils.isEmpty(dataBean.getPfgId1()) && !TextUtils.isEmpty(dataBean.getPfgName1())) {
            tvFirstClassify.setText(dataBean.getPfgName1());
            pfgTypeId1 = dataBean.getPfgId1();
        }
        if (!TextUtils.isEmpty(dataBean.getPfgId2()) && !TextUtils.isEmpty(dataBean.getPfgName2())) {
            tvSecondClassify.setText(dataBean.getPfgName2());
            pfgTypeId2 = dataBean.getPfgId2();
        }
        //设置封面图
        if (!TextUtils.isEmpty(dataBean.getGoodsCoverImg())) {
            Glide.with(this).load(dataBean.getGoodsCoverImg()).into(ivSurfacePlot);
            goodslogo = dataBean.getGoodsCoverImg();
        }
        // A stored detail URL means the detail frame is shown and the add and one-key-import
        // buttons are hidden, matching the state after an upload.
        if (!TextUtils.isEmpty(dataBean.getGoodsDesc())) {
            //设置商品详情
            goodsdetail = dataBean.getGoodsDesc();
            setDesc(dataBean.getGoodsDesc());
            flDetail.setVisibility(View.VISIBLE);
            addImg.setVisibility(View.GONE);
            tvKeyImport.setVisibility(View.GONE);
        }
        if (!ListUtil.isEmpty(dataBean.getGoodsImg())) {
            //商品轮播图
            bannerImgs.addAll(dataBean.getGoodsImg());
            bannerAdapter.notifyDataSetChanged();
        }
        if (!ListUtil.isEmpty(dataBean.getGoodSkuList())) {
            //规格列表
            skuList.addAll(dataBean.getGoodSkuList());
            skuAdapter.notifyDataSetChanged();
        }
        // Start and end times are copied out so giveData writes them back unchanged unless the
        // user picks new ones.
        if (dataBean.getGoBean() != null) {
            //拼团属性
            goBean = dataBean.getGoBean();
            startTime = goBean.getStartTime();
            endTime = goBean.getEndTime();
            tvStartTime.setText(startTime);
            tvEndTime.setText(endTime);
        }
        if (!TextUtils.isEmpty(dataBean.getMinbuynum())) {
            etMinbuynum.setText(dataBean.getMinbuynum());
        }
        // If the bean carried no group-buy data, goBean is still the empty instance created with
        // the field.
        if (!TextUtils.isEmpty(goBean.getGoNum())) {
            etGoNum.setText(goBean.getGoNum());
        }
        if (!TextUtils.isEmpty(dataBean.getIncFreight())) {
            etIncFreight.setText(dataBean.getIncFreight());
        }
        if (!TextUtils.isEmpty(dataBean.getStartFreight())) {
            etStartFreight.setText(dataBean.getStartFreight());
        }

        //销售地区对象转换为实体类遍历
        String salesArea = new String();
        Map<String, String> salesAreas = new HashMap<>();
        salesAreas = dataBean.getSalesArea();
        for (String key : salesAreas.keySet()) {
            if (address.size() == 0) {
                salesArea = salesAreas.get(key);
            } else {
                salesArea = salesAreas.get(key) + "," + salesArea;
            }
            SelectLocationBean bean = new SelectLocationBean();
            bean.setAddressId(key);
            bean.setAddressName(salesAreas.get(key));
            address.add(bean);
        }
        tvSalesArea.setText(salesArea);
        // townIdList gets the area ids in the same order the address entries were added.
        for (int i = 0; i < address.size(); i++) {
            townIdList.add(address.get(i).getAddressId());
        }
    }

    /**
     * 获取表单数据
     */
    private void giveData() {
        // Freight strings come from the money-watched fields; all values are trimmed so
        // whitespace-only input counts as empty.
        goodsName = etGoodsName.getText().toString().trim();
        minBuyNum = etMinbuynum.getText().toString().trim();
        incFreight = etIncFreight.getText().toString().trim();
        startFreight = etStartFreight.getText().toString().trim();
        goNum = etGoNum.getText().toString().trim();

        // Blank freight fields are sent as "0" instead of failing validation.
        if (TextUtils.isEmpty(incFreight)) {
            incFreight = "0";
        }
        if (TextUtils.isEmpty(startFreight)) {
            startFreight = "0";
        }
        // goBean is updated before validation, so its values reflect the form even if a check
        // below fails.
        goBean.setStartTime(startTime);
        goBean.setEndTime(endTime);
        goBean.setMinbuynum(minBuyNum);
        goBean.setGoNum(goNum);
        // Total stock is the sum of all SKU counts: SKUs with "30" and "20" give 50; a non-numeric
        // count throws NumberFormatException here.
        int g = 0;
        if (!ListUtil.isEmpty(skuList)) {
            //求总库存
            for (int i = 0; i < skuList.size(); i++) {
                g += Integer.parseInt(skuList.get(i).getGoodSkunum());
            }
        }


        // Checks run in order and only the first failure is shown; for example a minimum of 10
        // with a target of 5 fails the minimum-vs-target check, and a target of 60 with total
        // stock 50 fails the stock check.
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
        } else if (TextUtils.isEmpty(startTime)) {
            ToastUtils.showShort("开始时间不能为空");
        } else if (TextUtils.isEmpty(endTime)) {
            ToastUtils.showShort("结束时间不能为空");
        } else if (TextUtils.isEmpty(minBuyNum)) {
            ToastUtils.showShort("最小起订量不能为空");
        } else if (TextUtils.isEmpty(goNum)) {
            ToastUtils.showShort("目标量不能为空");
        } else if (Integer.parseInt(minBuyNum) > Integer.parseInt(goNum)) {
            ToastUtils.showShort("起步量不能大于目标量");
        } else if (Integer.parseInt(goNum) > g) {
            ToastUtils.showShort("目标量不能大于总库存");
        } else {
            // Editing existing goods (isUpGoods) saves with state 2, a new listing with state 1.
            if (!isUpGoods) {
                UpGoods(1);
            } else {
                UpGoods(2);
            }
        }
        isUpLoadGoods = false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Undoes the detail frame shown in advance by add_img when the detail picker was cancelled
        // before any detail URL existed.
        if (resultCode == RESULT_CANCELED && isGoodsDetail && TextUtils.isEmpty(goodsdetail)) {
            goodsdetail = null;
            flDetail.setVisibility(View.GONE);
            addImg.setVisibility(View.VISIBLE);
            tvKeyImport.setVisibility(View.VISIBLE);
        }
        // Every branch below expects data from a successful result.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // Cover: only the first selection's compressed path is used, so the picture selector
            // has to return compressed files.
            case 100: //封面回调
                List<LocalMedia> selectList1 = PictureSelector.obtainMultipleResult(data);
                File file1 = new File(selectList1.get(0).getCompressPath());
                goodslogos.clear();
                goodslogos.add(file1);
                uploadPluralImg(goodslogos, 0);//商品封面
                break;
            // Detail image: a single uncropped file, uploaded with lable 1 so it becomes
            // goodsdetail.
            case 200://商品详情回调（不裁剪）
                List<LocalMedia> selectList2 = PictureSelector.obtainMultipleResult(data);
                File file2 = new File(selectList2.get(0).getCompressPath());
                goodsdetails.clear();
                goodsdetails.add(file2);
                uploadPluralImg(goodsdetails, 1);//商品详情
                break;
            // All picked banner files go up in one request and their URLs are appended to
            // bannerImgs.
            case 300://商品轮播图回调
                List<LocalMedia> selectList3 = PictureSelector.obtainMultipleResult(data);
                goodsbanners.clear();
                for (int i = 0; i < selectList3.size(); i++) {
                    File file = new File(selectList3.get(i).getCompressPath());
                    goodsbanners.add(file);
                }
                uploadPluralImg(goodsbanners, 2);//商品轮播图
                break;
            // The returned id list, names and address objects replace the current selection; the
            // label is built by prepending, like in loadData.
            case 500://销售区域回调
                townIdList = data.getStringArrayListExtra("townIdList");
                ArrayList<String> townNames = data.getStringArrayListExtra("townList");
                address = (ArrayList<SelectLocationBean>) data.getSerializableExtra("address");
                String salesArea = new String();
                for (int i = 0; i < townNames.size(); i++) {
                    if (salesArea.length() == 0) {
                        salesArea = townNames.get(i);
                    } else {
                        salesArea = townNames.get(i) + "," + salesArea;
                    }
                }
                tvSalesArea.setText(salesArea);
                break;
            case 600://添加规格回调
                // isAdd chooses between appending and replacing the row at mPosition; missing
                // extras change nothing but the list is still redrawn.
                if (data.getExtras() != null) {
                    SkuBean bean = (SkuBean) data.getExtras().getSerializable("goodSku");
                    if (data.getExtras().getBoolean("isAdd")) {
                        //添加
                        skuList.add(bean);
                    } else {
                        //更新
                        skuList.set(mPosition, bean);
                    }
                }
                skuAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.iv_finish, R.id.tv_right, R.id.ll_goods_classify, R.id.ll_first_classify, R.id.ll_second_classify, R.id.iv_surface_plot,
            R.id.ll_goods_unit, R.id.ll_sales_area, R.id.ll_start_time, R.id.ll_end_time, R.id.tv_add_sku, R.id.add_img, R.id.iv_key_import, R.id.delete_img})
    public void onViewClicked(View view) {
        // Reset on every click so only the add_img path leaves it true when a picker result
        // arrives.
        isGoodsDetail = false;
        switch (view.getId()) {
            case R.id.iv_finish:
                this.finish();
                break;
            case R.id.tv_right:
                // The fast-click guard keeps a double tap from submitting the goods twice.
                if (!OtherUtils.isFastClick()) {
                    //防止快速点击
                    giveData();
                }
                break;
            case R.id.tv_add_sku:
                Bundle bundle = new Bundle();
                bundle.putInt("type", 4);
                bundle.putBoolean("isAdd", true);
                ActivityUtils.startActivityForResult(UploadGoodsGroupActivity.this, AddSkuActivity.class, 600, bundle);
                break;
            case R.id.ll_goods_classify:
                //商品分类
                loadGoodsClassify();
                break;
            case R.id.ll_start_time:
                //开始时间
                setupTime("start");
                break;
            case R.id.ll_end_time:
                //结束时间
                setupTime("end");
                break;
            case R.id.ll_first_classify:
                //一级商品分类选择
                loadPlatGoodType();
                break;
            case R.id.ll_second_classify:
                //二级商品分类选择
                if (TextUtils.isEmpty(tvFirstClassify.getText().toString())) {
                    ToastUtils.showLong("需要先选择一级分类后，才可设置二级分类");
                } else {
                    setupSecondClassify();
                }
                break;
            case R.id.iv_surface_plot:
                //上传封面图
                PictureSelectorUtils.getImg(UploadGoodsGroupActivity.this, false, 100);
                break;
            case R.id.ll_goods_unit:
                //商品单位
                getGoodsUnit();
                break;
            case R.id.ll_sales_area:
                //销售区域
                bundle = new Bundle();
                bundle.putSerializable("address", address);
                ActivityUtils.startActivityForResult(this, SalesAreaActivity.class, 500, bundle);
                break;
            case R.id.add_img:
                // The detail frame is shown right away; onActivityResult hides it again if the
                // pick is cancelled while no detail URL exists.
                isGoodsDetail = true;
                PictureSelectorUtils.getNoCropImg(UploadGoodsGroupActivity.this, 200);

                flDetail.setVisibility(View.VISIBLE);
                addImg.setVisibility(View.GONE);
                tvKeyImport.setVisibility(View.GONE);
                break;
            case R.id.iv_key_import:
                //一键导入
                if (bannerImgs == null || bannerImgs.size() == 0) {
                    ToastUtils.showShort("商品主图为空");
                    return;
                }

                addImg.setVisibility(View.GONE);
                tvKeyImport.setVisibility(View.GONE);
                flDetail.setVisibility(View.VISIBLE);
                // Several banners are loaded and merged into one image; a single banner is loaded
                // at a larger size and used directly.
                if (bannerImgs != null && bannerImgs.size() > 1) {
                    initNetWorkImage(bannerImgs, this);
                } else {
                    initImage(bannerImgs, this);
                }
                break;
            case R.id.delete_img:
                // Clearing the URL means giveData will ask for a new detail image before saving.
                goodsdetail = null;
                flDetail.setVisibility(View.GONE);
                addImg.setVisibility(View.VISIBLE);
                tvKeyImport.setVisibility(View.VISIBLE);
                break;
        }

    }


    ArrayList<Bitmap> bitmapList = new ArrayList<>();

    /***
     * 对图片进行处理压缩，防止OOM
     *
     * @param bitmapUrlList
     * @param context
     */
    public void initImage(final List<String> bitmapUrlList, final Context context) {

        // Runs on an io thread because FutureTarget.get blocks until Glide finishes; only the
        // first URL is loaded, sized to 720x960, and a failure leaves bitmap null.
        Observable<Bitmap> observableLoadImage = Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
                Bitmap bitmap = null;
                try {
                    FutureTarget<Bitmap> submit = Glide.with(context).asBitmap().load(bitmapUrlList.get(0)).submit(720, 960);
                    bitmap = submit.get();

                } catch (Exception e) {
                    e.printStackTrace();
                    bitmap = null;
                }
                // In RxJava 2 a null onNext value is turned into a NullPointerException delivered
                // to onError, so a failed load ends in the error branch below.
                emitter.onNext(bitmap);
                emitter.onComplete();
            }
        });
        DisposableObserver<Bitmap> disposableObserverImage = new DisposableObserver<Bitmap>() {
            @Override
            public void onNext(Bitmap bitmap) {
                //获取的bitmap设置到imageView即可

                detailImg.setImage(ImageSource.bitmap(bitmap));
                // The bitmap is written to a file and uploaded as the detail image, which then
                // sets goodsdetail and redraws from the server URL.
                File file = ImageUtils.getFile(bitmap);

                goodsdetails.clear();
                goodsdetails.add(file);
                uploadPluralImg(goodsdetails, 1);

            }

            @Override
            public void onError(Throwable e) {
                Log.d("BackgroundActivity", "onError=" + e);
                // Restores the add and import buttons and reports the import as failed.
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
        observableLoadImage.subscribeOn(Schedulers.io())//在子线程进行圖片加載
                .observeOn(AndroidSchedulers.mainThread())//在主线程显示结果
                .subscribe(disposableObserverImage);

        //记得取消绑定
        mCompositeDisposable.add(disposableObserverImage);
    }

    /**
     * Declared after its first use, but instance fields are initialised before any method runs, so
     * it is never null in the methods above.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    public void initNetWorkImage(final List<String> imgUrl, final Context context) {
        // Each load collects into its own list, so a repeated import does not merge old images
        // again.
        bitmapList.clear();
        // Loads every URL at 360x480 on an io thread; failed images are skipped, so with 3 URLs
        // and one failure only 2 bitmaps are merged, and an empty list is still emitted.
        Observable<ArrayList<Bitmap>> observableLoadImage = Observable.create(new ObservableOnSubscribe<ArrayList<Bitmap>>() {
            @Override
            public void subscribe(ObservableEmitter<ArrayList<Bitmap>> emitter) throws Exception {
                ArrayList<Bitmap> loaded = new ArrayList<>();
                for (int i = 0; i < imgUrl.size(); i++) {
                    try {
                        FutureTarget<Bitmap> submit = Glide.with(context).asBitmap().load(imgUrl.get(i)).submit(360, 480);
                        // FutureTarget.get blocks this io thread until the bitmap is ready or
                        // fails.
                        loaded.add(submit.get());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                emitter.onNext(loaded);
                emitter.onComplete();
            }
        });
        DisposableObserver<ArrayList<Bitmap>> disposableObserverImage = new DisposableObserver<ArrayList<Bitmap>>() {
            @Override
            public void onNext(ArrayList<Bitmap> bitmapArrayList) {
                //获取的bitmap设置到imageView即可
                Log.d("BackgroundActivity", "onNext=" + bitmapArrayList.size());
                // Merging, display and upload happen on the main thread because of observeOn
                // above.
                keyToImport(bitmapArrayList);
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
        observableLoadImage.subscribeOn(Schedulers.io())//在子线程进行圖片加載
                .observeOn(AndroidSchedulers.mainThread())//在主线程显示结果
                .subscribe(disposableObserverImage);
        //记得取消绑定
        mCompositeDisposable.add(disposableObserverImage);
    }

    private Bitmap mergedBitmap;

    @Override
    protected void onDestroy() {
        // Clearing the composite disposes pending image loads so their callbacks do not touch
        // views after destruction; the merged bitmap is then recycled.
        super.onDestroy();
        // 使用完disposable后千万要记得切断订阅，不然容易造成内存泄漏
        mCompositeDisposable.clear();
        if (mergedBitmap != null && !mergedBitmap.isRecycled()) {
            mergedBitmap.recycle();
        }

    }

    /**
     * 合并图片
     *
     * @param bitmaps
     */
    private void keyToImport(final ArrayList<Bitmap> bitmaps) {
        // The merged bitmap is kept in mergedBitmap so that onDestroy can recycle it.
        mergedBitmap = ImageUtils.drawMulti(bitmaps);
        // The merged image is shown, written to a file and uploaded as the detail image, replacing
        // any earlier detail file in goodsdetails.
        detailImg.setImage(ImageSource.bitmap(mergedBitmap));
        File file = ImageUtils.getFile(mergedBitmap);
        goodsdetails.clear();
        goodsdetails.add(file);
        uploadPluralImg(goodsdetails, 1);
    }
}
