/*
 * Builds or edits a consignment goods listing and submits it to the server through
 * editConsignmentGoods. init creates the four tab sections, the SKU list and the banner grid, and
 * loadData then fills them from an optional GoodsDetailsConsignmentBean, so init must run first.
 * Bottom-sheet wheel pickers, two-stage time pickers, image uploads and child-activity results
 * write into shared fields such as goodslogo, goodsdetail, bannerImgs, skuList, townIdList, the
 * type ids and the time strings. Tapping tv_right runs giveData, which checks those fields in a
 * fixed order and calls UpGoods with osType 1 or 2. On success UpGoods posts EventBus events and
 * closes the screen.
 */
package com.lt.zhongshangliancai.ui.upload;

import android.app.Service;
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
import android.text.TextUtils;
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
import com.lt.zhongshangliancai.bean.GactBean;
import com.lt.zhongshangliancai.bean.GoodsDetailsConsignmentBean;
import com.lt.zhongshangliancai.bean.PfgTypeBean;
import com.lt.zhongshangliancai.bean.SelectLocationBean;
import com.lt.zhongshangliancai.bean.SkuBean;
import com.lt.zhongshangliancai.bean.UploadImgListBean;
import com.lt.zhongshangliancai.bean.event.UpAgtDataEvent;
import com.lt.zhongshangliancai.bean.event.UpDataGoodsListEvent;
import com.lt.zhongshangliancai.bean.unitListBean;
import com.lt.zhongshangliancai.listener.OnBannerItemClickAndLongListener;
import com.lt.zhongshangliancai.net.exception.ApiException;
import com.lt.zhongshangliancai.rx.BaseObserver;
import com.lt.zhongshangliancai.ui.activity.SalesAreaActivity;
import com.lt.zhongshangliancai.utils.ActivityUtils;
import com.lt.zhongshangliancai.utils.DisplayUtil;
import com.lt.zhongshangliancai.utils.GlobalUtils;
import com.lt.zhongshangliancai.utils.ListUtil;
import com.lt.zhongshangliancai.utils.MoneyTextWatcher;
import com.lt.zhongshangliancai.utils.PictureSelectorUtils;
import com.lt.zhongshangliancai.utils.TimeUtils;
import com.lt.zhongshangliancai.utils.ToastUtils;
import com.lt.zhongshangliancai.view.ItemTouchCallback;
import com.lt.zhongshangliancai.view.material.GridItemDecoration;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.android.schedulers.AndroidSchedulers;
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
 * 类名：代销上传商品
 */
public class UploadGoodsAgtActivity extends BaseActivity {
    private static final String TAG = "UploadGoodsAgtActivity";
    @BindView(R.id.iv_finish)
    ImageView ivFinish;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.recycler_sku)
    RecyclerView recyclerSku;
    @BindView(R.id.tv_add_sku)
    TextView tvAddSku;
    @BindView(R.id.fl_sku)
    FrameLayout flSku;
    @BindView(R.id.ll_banner)
    LinearLayout llBanner;
    @BindView(R.id.iv_surface_plot)
    ImageView ivSurfacePlot;
    @BindView(R.id.recycler_banner_img)
    RecyclerView recyclerBannerImg;
    @BindView(R.id.et_goods_name)
    EditText etGoodsName;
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
    @BindView(R.id.ll_sales_area)
    LinearLayout llSalesArea;
    @BindView(R.id.tv_goods_unit)
    TextView tvGoodsUnit;
    @BindView(R.id.ll_goods_unit)
    LinearLayout llGoodsUnit;
    @BindView(R.id.et_minbuynum)
    EditText etMinbuynum;
    @BindView(R.id.tv_sales_area)
    TextView tvSalesArea;
    @BindView(R.id.ll_info)
    LinearLayout llInfo;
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
    @BindView(R.id.et_agtratio)
    EditText etAgtratio;
    @BindView(R.id.ll_saleeTime)
    LinearLayout llSaleeTime;
    @BindView(R.id.tv_salee_time)
    TextView tvSaleeTime;
    @BindView(R.id.ll_endTtime)
    LinearLayout llEndTtime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTtime;
    @BindView(R.id.ll_accteTime)
    LinearLayout llAccteTime;
    @BindView(R.id.et_accte_time)
    TextView etAccteTime;
    /**
     * Tab titles in display order: basic info, goods parameters, main images, goods details. The
     * index of each title must match the case numbers in the tab listener, because that listener
     * picks the visible section by tab position.
     */
    private List<String> titles = new ArrayList<String>() {
        {
            add("基本信息");
            add("商品参数");
            add("商品主图");
            add("商品详情");
        }
    };
    private GoodsSkuAdapter skuAdapter;
    private SelectedImgsAdapter bannerAdapter;
    private List<String> bannerImgs = new ArrayList<>();
    private ArrayList<SkuBean> skuList = new ArrayList<>();
    /**
     * Index of the SKU opened for editing. The SKU item click sets it, and a request-600 result
     * with isAdd false writes the returned SKU back at this index. It stays -1 until a SKU item is
     * tapped.
     */
    private int mPosition = -1;
    private ArrayList<String> townIdList = new ArrayList<>();
    /**
     * Read from the "isUpGoods" extra. When true, the submit uses osType 2, which also posts
     * UpAgtDataEvent; otherwise it uses osType 1.
     */
    private boolean isUpGoods;
    private String agtratio;
    private GactBean gactBean = new GactBean();
    /**
     * Single-element lists that are cleared and refilled for each upload: cover (code 0), detail
     * (code 1) and banner (code 2).
     */
    private List<File> goodslogos = new ArrayList<>();
    private List<File> goodsdetails = new ArrayList<>();
    private List<File> goodsbanners = new ArrayList<>();
    /**
     * True only between tapping add_img and the next click or result. On a cancelled pick it lets
     * onActivityResult hide the detail frame that add_img showed early.
     */
    private boolean isGoodsDetail = false;
    /**
     * Guards tv_right against re-entry. It is set before giveData runs, and giveData clears it on
     * every path before returning.
     */
    private boolean isUpLoadGoods = false;
    private GoodsDetailsConsignmentBean dataBean;
    private String goodsId;
    private String goodsName;
    private String goodsTypeId;
    /**
     * Second-level platform types of the chosen first-level type. It is null until the first-level
     * picker is confirmed in this session, even when loadData has already filled the first-level
     * label.
     */
    private List<PfgTypeBean.PfgTypeListBean.SubTypeListBean> subTypeList;
    private String pfgTypeId1;
    private String pfgTypeId2;
    private String unitNo;
    private String minbuynum;
    private String goodslogo;
    private String goodsdetail;
    private String endTime;
    private String saleeTime;
    private String accteTime;
    private TimePickerView pvDate = null;
    private TimePickerView pvTime = null;
    /**
     * Hold the halves of the two-stage time pick. The date step stores timeYMD, and the time step
     * combines it with timeHMS into one of the three time fields.
     */
    private String timeHMS;
    private String timeYMD;
    /**
     * Chosen sales locations. They are sent to SalesAreaActivity and replaced by its result, and
     * loadData also builds them from the bean's sales-area map.
     */
    private ArrayList<SelectLocationBean> address = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The steps run in a required order. init creates the adapters and views that loadData
        // fills. The MoneyTextWatcher is added last, so the setText on etAgtratio inside loadData
        // happens before the watcher is attached and does not pass through it.
        super.onCreate(savedInstanceState);
        init();
        loadData();
        etAgtratio.addTextChangedListener(new MoneyTextWatcher(etAgtratio));
    }

    private void init() {
        // Without extras, isUpGoods stays false and dataBean stays null, so loadData returns at
        // once and the form starts empty.
        if (getIntent().getExtras() != null) {
            isUpGoods = getIntent().getExtras().getBoolean("isUpGoods");
            dataBean = (GoodsDetailsConsignmentBean) getIntent().getExtras().getSerializable("bean");
        }
        // Tab 0 is selected first, so the SKU section and its add button start hidden to match the
        // tab listener's case 0.
        flSku.setVisibility(View.GONE);
        tvAddSku.setVisibility(View.GONE);
        for (int i = 0; i < titles.size(); i++) {
            tabLayout.addTab(tabLayout.newTab().setText(titles.get(i)));
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Each case shows exactly one of the four sections and hides the other three. The
                // add-SKU button is visible only on tab 1.
                switch (tab.getPosition()) {
                    case 0:
                        llInfo.setVisibility(View.VISIBLE);
                        flSku.setVisibility(View.GONE);
                        llBanner.setVisibility(View.GONE);
                        llDetail.setVisibility(View.GONE);
                        tvAddSku.setVisibility(View.GONE);
                        break;
                    case 1:
                        llInfo.setVisibility(View.GONE);
                        flSku.setVisibility(View.VISIBLE);
                        llBanner.setVisibility(View.GONE);
                        llDetail.setVisibility(View.GONE);
                        tvAddSku.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        llInfo.setVisibility(View.GONE);
                        flSku.setVisibility(View.GONE);
                        llBanner.setVisibility(View.VISIBLE);
                        llDetail.setVisibility(View.GONE);
                        tvAddSku.setVisibility(View.GONE);
                        break;
                    case 3:
                        llInfo.setVisibility(View.GONE);
                        flSku.setVisibility(View.GONE);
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
        //设置Sku
        LinearLayoutManager mManager = new LinearLayoutManager(this);
        mManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerSku.setLayoutManager(mManager);
        recyclerSku.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // The adapter keeps the same skuList instance that loadData and onActivityResult change,
        // so those changes only need notifyDataSetChanged to show.
        skuAdapter = new GoodsSkuAdapter(skuList, 10);
        BaseBean bean = new BaseBean();
        recyclerSku.setAdapter(skuAdapter);
        //删除规格
        skuAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Removes the SKU at the tapped child position. Any child click on an item counts
                // as delete here.
                skuList.remove(position);
                skuAdapter.notifyDataSetChanged();
            }
        });
        //修改规格信息
        skuAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Saves the index before the edit screen opens, so the returned SKU replaces this
                // entry in case 600 of onActivityResult.
                mPosition = position;
                Bundle bundle = new Bundle();
                bundle.putSerializable("sku", skuList.get(position));
                ActivityUtils.startActivityForResult(UploadGoodsAgtActivity.this, AddSkuAgtActivity.class, 600, bundle);
            }
        });
        //设置商品主图
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        recyclerBannerImg.setLayoutManager(gridLayoutManager);
        // Three columns with an 8dp gap, matching the three-span GridLayoutManager above.
        recyclerBannerImg.addItemDecoration(new GridItemDecoration(3, DisplayUtil.dip2px(this, 8), false));
        bannerAdapter = new SelectedImgsAdapter(this, bannerImgs, 6);
        // Lets banner images be reordered by drag. The drag is started by hand from the long-click
        // handler below.
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ItemTouchCallback(bannerAdapter));
        itemTouchHelper.attachToRecyclerView(recyclerBannerImg);
        bannerAdapter.setOnItemClickListener(new OnBannerItemClickAndLongListener() {
            @Override
            public void onItemClick(int position) {
                isGoodsDetail = false;
                // A position equal to the image count lies just past the last image, and the code
                // treats it as the add action. For example, with 3 images, tapping position 3
                // opens the picker. The picker opens only while fewer than 7 images are held.
                // onActivityResult treats request code 300 as a banner pick.
                if (position == bannerImgs.size() && bannerImgs.size() < 7) {
                    PictureSelectorUtils.getRatioImg(UploadGoodsAgtActivity.this, 300, 300, 300);
                }
            }

            @Override
            public void onItemLongClick(RecyclerView.ViewHolder holder, int position) {
                // Only real images (positions below the count) can be dragged. The vibration lasts
                // 70 ms and confirms that the drag started.
                if (position < bannerImgs.size()) {
                    itemTouchHelper.startDrag(holder);
                    ((Vibrator) getSystemService(Service.VIBRATOR_SERVICE)).vibrate(70);
                }
            }
        });
        recyclerBannerImg.setAdapter(bannerAdapter);
    }

    /**
     * 获取商品分类
     **/
    private void loadGoodsClassify() {
        // Fetches the shop's own goods types and opens the picker on success. Errors and failures
        // are ignored without any message.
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

    /**
     * 添加商品属性
     **/
    private void updGoodType(String goodsTypeName, String goodsTypeNo, BottomSheetDialog bottomsheetdialog) {
        // Creates a goods type from the name and sequence number typed in createGoodsClassify. On
        // success, closes that dialog and calls loadGoodsClassify, which reopens the type picker
        // with the new entry.
        mApiHelper.upGoodsTypes(GlobalFun.getShopId(), goodsTypeName, goodsTypeNo, 0, 1, null)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        ToastUtils.showShort("添加成功");
                        bottomsheetdialog.dismiss();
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
     * 获取计量单位
     **/
    private void getGoodsUnit() {
        mApiHelper.getGoodUnitData()
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<unitListBean>() {
                    @Override
                    public void onSuccess(unitListBean unitListBean) {
                        // An empty unit list shows a toast and no picker, so setupGoodsUnit always
                        // receives at least one entry.
                        if (!ListUtil.isEmpty(unitListBean.getUnitList())) {
                            setupGoodsUnit(unitListBean);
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
     * 获取平台商品分类
     **/
    private void loadPlatGoodType() {
        mApiHelper.getPlatGoodType()
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<PfgTypeBean>() {
                    @Override
                    public void onSuccess(PfgTypeBean pfgTypeBean) {
                        // The picker opens only when the platform list is non-empty, so
                        // setupFirstClassify can index into it without a size check.
                        if (!ListUtil.isEmpty(pfgTypeBean.getPfgTypeList())) {
                            setupFirstClassify(pfgTypeBean);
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
     * 设置商品属性
     **/
    private void setupGoodsClassify(ClassifyBean classifyBean) {
        // The display names are kept in the same order as getGoodsTypes, so the wheel index picks
        // both the label and the id.
        List<String> data = new ArrayList<>();
        for (ClassifyBean.GoodsTypesBean goodsTypesBean : classifyBean.getGoodsTypes()) {
            data.add(goodsTypesBean.getGoodsTypeName());
        }
        View view = getLayoutInflater().inflate(R.layout.dialog_goods_attr, null);
        final BottomSheetDialog bottomsheetdialog = new BottomSheetDialog(this, R.style.BottomDialogTheme);
        bottomsheetdialog.setContentView(view);
        bottomsheetdialog.show();

        TextView cancel = view.findViewById(R.id.tv_cancel);
        TextView addClassify = view.findViewById(R.id.tv_add_classify);
        TextView ok = view.findViewById(R.id.tv_ok);
        WheelPicker wheelPicker = view.findViewById(R.id.wheel_picker);
        wheelPicker.setData(data);
        addClassify.setVisibility(View.VISIBLE);
        cancel.setOnClickListener(v -> bottomsheetdialog.dismiss());
        ok.setOnClickListener(v -> {
            // If the type list is empty, get(index) throws. The catch turns that into the "please
            // select a goods attribute" toast and leaves goodsTypeId unchanged.
            try {
                bottomsheetdialog.dismiss();
                int index = wheelPicker.getCurrentItemPosition();
                goodsTypeId = classifyBean.getGoodsTypes().get(index).getGoodsTypeId();
                tvGoodsClassify.setText(data.get(index));
            } catch (Exception e) {
                ToastUtils.showShort("请选择商品属性");
            }
        });
        // Switches from choosing a type to creating one. The picker closes, and the new-type
        // dialog opens in its place.
        addClassify.setOnClickListener(v -> {
            bottomsheetdialog.dismiss();
            createGoodsClassify();
        });
    }

    /**
     * 创建商品属性
     **/
    private void createGoodsClassify() {
        View view = getLayoutInflater().inflate(R.layout.dialog_add_goods_classify, null);
        final BottomSheetDialog bottomsheetdialog = new BottomSheetDialog(this, R.style.BottomDialogTheme);
        bottomsheetdialog.setContentView(view);
        bottomsheetdialog.show();
        EditText classifyName = view.findViewById(R.id.edit_classify_name);
        EditText classifyId = view.findViewById(R.id.edit_classify_seq);
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> bottomsheetdialog.dismiss());
        view.findViewById(R.id.tv_ok).setOnClickListener(v -> {
            // Checks the name first, then the sequence number. Only when both are filled is the
            // create request sent, and this dialog stays open until that request succeeds.
            if (TextUtils.isEmpty(classifyName.getText().toString())) {
                ToastUtils.showShort("属性名称不能为空");
            } else if (TextUtils.isEmpty(classifyId.getText())) {
                ToastUtils.showShort("序号不能为空");
            } else {
                updGoodType(classifyName.getText().toString(), classifyId.getText().toString(), bottomsheetdialog);
            }
        });
    }


    /**
     * 设置商品一级分类
     **/
    private void setupFirstClassify(PfgTypeBean pfgTypeBean) {
        List<String> datas = new ArrayList<>();
        for (int i = 0; i < pfgTypeBean.getPfgTypeList().size(); i++) {
            datas.add(pfgTypeBean.getPfgTypeList().get(i).getPfgTypeName1());
        }
        View view = getLayoutInflater().inflate(R.layout.dialog_goods_classify, null);
        final BottomSheetDialog bottomsheetdialog = new BottomSheetDialog(this, R.style.BottomDialogTheme);
        bottomsheetdialog.setContentView(view);
        bottomsheetdialog.show();

        TextView cancel = view.findViewById(R.id.tv_cancel);
        TextView ok = view.findViewById(R.id.tv_ok);
        WheelPicker wheelPicker = view.findViewById(R.id.wheel_picker);
        wheelPicker.setData(datas);
        cancel.setOnClickListener(v -> bottomsheetdialog.dismiss());
        ok.setOnClickListener(v -> {
            bottomsheetdialog.dismiss();
            int index = wheelPicker.getCurrentItemPosition();
            // The label, the id and subTypeList all come from the same index of getPfgTypeList, so
            // they describe one first-level type.
            tvFirstClassify.setText(datas.get(index));
            String newPfgTypeId1 = pfgTypeBean.getPfgTypeList().get(index).getPfgTypeId1();
            // Choosing a different first-level type clears the second-level id and label, so
            // pfgTypeId2 never belongs to an earlier parent. Picking the same type again keeps the
            // current second-level choice.
            if (!TextUtils.equals(pfgTypeId1, newPfgTypeId1)) {
                pfgTypeId2 = null;
                tvSecondClassify.setText("");
            }
            pfgTypeId1 = newPfgTypeId1;
            // A new list is built each time, so later changes to the bean's sub-type list do not
            // reach this field.
            subTypeList = new ArrayList<>();
            subTypeList.addAll(pfgTypeBean.getPfgTypeList().get(index).getSubTypeList());
        });
    }

    /**
     * 设置二级分类
     **/
    public void setupSecondClassify() {
        // subTypeList is filled only by confirming the first-level picker. When the screen is
        // opened with existing data, the first-level picker must be confirmed once before the
        // second-level choices are available.
        if (ListUtil.isEmpty(subTypeList)) {
            ToastUtils.showShort("需要首先设置一级分类");
            return;
        }
        List<String> datas = new ArrayList<>();
        for (PfgTypeBean.PfgTypeListBean.SubTypeListBean subTypeListBean : subTypeList) {
            datas.add(subTypeListBean.getPfgTypeName2());
        }
        View view = getLayoutInflater().inflate(R.layout.dialog_goods_classify, null);
        final BottomSheetDialog bottomsheetdialog = new BottomSheetDialog(this, R.style.BottomDialogTheme);
        bottomsheetdialog.setContentView(view);
        bottomsheetdialog.show();

        TextView cancel = view.findViewById(R.id.tv_cancel);
        TextView ok = view.findViewById(R.id.tv_ok);
        WheelPicker wheelPicker = view.findViewById(R.id.wheel_picker);
        wheelPicker.setData(datas);

        cancel.setOnClickListener(v -> bottomsheetdialog.dismiss());
        ok.setOnClickListener(v -> {
            bottomsheetdialog.dismiss();
            int index = wheelPicker.getCurrentItemPosition();
            tvSecondClassify.setText(datas.get(index));
            // The wheel index lines up with subTypeList because datas was built from that list in
            // the same order.
            pfgTypeId2 = subTypeList.get(index).getPfgTypeId2();
        });
    }

    /**
     * 设置商品单位
     **/
    private void setupGoodsUnit(unitListBean unitListBean) {
        List<String> datas = new ArrayList<>();
        for (unitListBean.UnitListBean unit : unitListBean.getUnitList()) {
            datas.add(unit.getUnit());
        }
        View view = getLayoutInflater().inflate(R.layout.dialog_goods_classify, null);
        final BottomSheetDialog bottomsheetdialog = new BottomSheetDialog(this, R.style.BottomDialogTheme);
        bottomsheetdialog.setContentView(view);
        bottomsheetdialog.show();

        TextView cancel = view.findViewById(R.id.tv_cancel);
        TextView ok = view.findViewById(R.id.tv_ok);
        WheelPicker wheelPicker = view.findViewById(R.id.wheel_picker);
        wheelPicker.setData(datas);

        cancel.setOnClickListener(v -> bottomsheetdialog.dismiss());
        ok.setOnClickListener(v -> {
            // The empty branch only closes the dialog. getGoodsUnit already blocks empty lists, so
            // in practice the first branch runs.
            if (datas.size() != 0) {
                bottomsheetdialog.dismiss();
                int index = wheelPicker.getCurrentItemPosition();
                tvGoodsUnit.setText(datas.get(index));
                unitNo = unitListBean.getUnitList().get(index).getUnitNo();
            } else {

                bottomsheetdialog.dismiss();
            }
        });
    }

    /**
     * 设置日期，确认后再选择时间
     **/

    private void setupTime(String tag) {
        // The callback runs only when returnData is called from the next-step button. It stores
        // the date as yyyy-MM-dd in timeYMD for setupHMS to combine.
        pvDate = new TimePickerBuilder(UploadGoodsAgtActivity.this, (date, v) -> {
            timeYMD = TimeUtils.timestampToFormatTime(date.getTime(), "yyyy-MM-dd");
        })
                .setLayoutRes(R.layout.layout_select_date, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        v.findViewById(R.id.ll_wheel).setOnClickListener(v12 -> {
                        });
                        final View cancleBtn = v.findViewById(R.id.tv_cancel);
                        cancleBtn.setOnClickListener(v1 -> pvDate.dismiss());
                        final TextView nextBtn = v.findViewById(R.id.tv_next_step);
                        // returnData must run before the picker closes, so that timeYMD is set
                        // before the hour-minute picker opens. The tag is passed on to choose
                        // which field receives the final value.
                        nextBtn.setOnClickListener(v13 -> {
                            pvDate.returnData();
                            pvDate.dismiss();
                            setupHMS(tag);
                        });
                    }
                })
                .setContentTextSize(16)
                .setLineSpacingMultiplier(2f)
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

    //时间
    private void setupHMS(String tag) {
        pvTime = new TimePickerBuilder(UploadGoodsAgtActivity.this,
                (date, v) -> {
                    // The seconds are replaced with "00". For example, "14:35:27" becomes "14:35:"
                    // plus "00", so the stored value reads "yyyy-MM-dd 14:35:00". The tag "salee",
                    // "end" or "accte" chooses which field and label receive it.
                    timeHMS = TimeUtils.timestampToFormatTime(date.getTime(), "HH:mm:ss");
                    if ("salee".equals(tag)) {
                        saleeTime = timeYMD + " " + timeHMS.substring(0, 6) + "00";
                        tvSaleeTime.setText(saleeTime);
                    } else if ("end".equals(tag)) {
                        endTime = timeYMD + " " + timeHMS.substring(0, 6) + "00";
                        tvEndTtime.setText(endTime);
                    } else if ("accte".equals(tag)) {
                        accteTime = timeYMD + " " + timeHMS.substring(0, 6) + "00";
                        etAccteTime.setText(accteTime);
                    }

                })
                .setLayoutRes(R.layout.layout_select_date, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView next = v.findViewById(R.id.tv_next_step);
                        next.setText("确定");
                        v.findViewById(R.id.ll_wheel).setOnClickListener(v12 -> {
                        });
                        final View cancleBtn = v.findViewById(R.id.tv_cancel);
                        cancleBtn.setOnClickListener(view -> pvTime.dismiss());

                        // Confirming fires the callback above, then closes both the date and the
                        // time pickers.
                        next.setOnClickListener(v1 -> {
                            pvTime.returnData();
                            if (pvDate != null) {
                                pvDate.dismiss();
                            }
                            pvTime.dismiss();

                        });
                    }
                })
                .setContentTextSize(16)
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
     * 上传多张图片
     **/
    private void uploadPluralImg(List<File> fileList, int code) {
        // The progress dialog opened here is closed in onFinish or in either error callback.
        showProgeressDialog("正在上传图片，请稍后...");
        mApiHelper.uploadPluralImg(fileList)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<UploadImgListBean>() {
                    @Override
                    public void onSuccess(UploadImgListBean uploadImgListBean) {
                        // The code selects the target: 0 for the cover (goodslogo and its
                        // preview), 1 for the detail image (goodsdetail and the scalable view), 2
                        // for a new banner appended to bannerImgs. Each case uses only the first
                        // returned URL, because one file is uploaded at a time.
                        switch (code) {
                            case 0:
                                goodslogo = uploadImgListBean.getImgUrllist().get(0);
                                Glide.with(UploadGoodsAgtActivity.this).load(goodslogo).into(ivSurfacePlot);
                                break;
                            case 1:
                                goodsdetail = uploadImgListBean.getImgUrllist().get(0);
                                Log.i(TAG, "onSuccess: " + goodsdetail);
                                setDesc(goodsdetail);
                                break;
                            case 2:
                                bannerImgs.add(uploadImgListBean.getImgUrllist().get(0));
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

    private void setDesc(String url) {
        // Downloads the image to a file with Glide, then decodes it into a bitmap for
        // SubsamplingScaleImageView, which takes an ImageSource rather than a Glide target.
        // preload starts the request without a view target.
        Glide.with(this).downloadOnly().load(url).listener(new RequestListener<File>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                // Returning false lets Glide carry on with its normal handling. A failed load
                // leaves the detail view unchanged.
                return false;
            }

            @Override
            public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                try {
                    FileInputStream in = new FileInputStream(resource);
                    try {
                        Bitmap bitmap = BitmapFactory.decodeStream(in);
                        detailImg.setImage(ImageSource.bitmap(bitmap));
                    } finally {
                        // The stream is closed in finally, so it is released even when decoding or
                        // setImage throws.
                        in.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return false;
            }
        }).preload();
    }

    /**
     * 上传商品
     **/
    private void UpGoods(int osType) {
        showProgeressDialog("正在上传，请稍后...");
        // The request is built from the fields filled by the pickers and by giveData. gactBean
        // carries the three times and the minimum order quantity, and townIdList, skuList and
        // bannerImgs are sent as they stand.
        mApiHelper.editConsignmentGoods(GlobalFun.getUserId(), GlobalFun.getShopId(),
                osType, goodsId, goodsName, goodslogo, goodsTypeId, pfgTypeId2, unitNo,
                townIdList, goodsdetail, agtratio, gactBean, skuList, bannerImgs)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        // A result of 0 counts as success. The goods list refresh event is always
                        // posted, and UpAgtDataEvent is posted only for osType 2, before the
                        // screen closes. Any other result clears the submit guard and shows a
                        // failure toast.
                        if (baseBean.getResult() == 0) {
                            ToastUtils.showShort("上传成功");
                            EventBus.getDefault().post(new UpDataGoodsListEvent(true, 5, 0));
                            if (osType == 2) {
                                EventBus.getDefault().post(new UpAgtDataEvent(true));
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
     * 加载数据
     **/
    private void loadData() {
        // A null bean means a new listing. Every field then stays empty, and giveData will demand
        // each one.
        if (dataBean == null) {
            return;
        }
        if (!TextUtils.isEmpty(dataBean.getGoodsId())) {
            goodsId = dataBean.getGoodsId();
        }
        //商品名称
        if (!TextUtils.isEmpty(dataBean.getGoodsName())) {
            etGoodsName.setText(dataBean.getGoodsName());
        }
        //商品单位
        if (!TextUtils.isEmpty(dataBean.getGoodsUnit())) {
            tvGoodsUnit.setText(dataBean.getGoodsUnit());
            unitNo = dataBean.getUnitId();
        }
        //商品分类
        if (!TextUtils.isEmpty(dataBean.getTypeId()) && !TextUtils.isEmpty(dataBean.getTypeName())) {
            tvGoodsClassify.setText(dataBean.getTypeName());
            goodsTypeId = dataBean.getTypeId();
        }
        //商品一级分类
        if (!TextUtils.isEmpty(dataBean.getPfgId1()) && !TextUtils.isEmpty(dataBean.getPfgName1())) {
            tvFirstClassify.setText(dataBean.getPfgName1());
            pfgTypeId1 = dataBean.getPfgId1();
        }
        //商品二级分类
        if (!TextUtils.isEmpty(dataBean.getPfgId2()) && !TextUtils.isEmpty(dataBean.getPfgName2())) {
            tvSecondClassify.setText(dataBean.getPfgName2());
            pfgTypeId2 = dataBean.getPfgId2();
        }
        //最小订货量
        if (!TextUtils.isEmpty(dataBean.getMinbuynum())) {
            etMinbuynum.setText(dataBean.getMinbuynum());
        }
        //封面图
        if (!TextUtils.isEmpty(dataBean.getGoodsCoverImg())) {
            Glide.with(this).load(dataBean.getGoodsCoverImg()).into(ivSurfacePlot);
            goodslogo = dataBean.getGoodsCoverImg();
        }
        //商品详情
        if (!TextUtils.isEmpty(dataBean.getGoodsDesc())) {
            goodsdetail = dataBean.getGoodsDesc();
            setDesc(dataBean.getGoodsDesc());
            flDetail.setVisibility(View.VISIBLE);
            addImg.setVisibility(View.GONE);
        }
        //商品图片
        if (!ListUtil.isEmpty(dataBean.getGoodsImg())) {
            // Appending to the lists the adapters hold and then calling notifyDataSetChanged
            // refreshes the banner grid and the SKU list in place.
            bannerImgs.addAll(dataBean.getGoodsImg());
            bannerAdapter.notifyDataSetChanged();
        }
        if (!ListUtil.isEmpty(dataBean.getGoodSkuList())) {
            skuList.addAll(dataBean.getGoodSkuList());
            skuAdapter.notifyDataSetChanged();
        }
        //代销比例
        if (!TextUtils.isEmpty(dataBean.getAgtratio())) {
            etAgtratio.setText(dataBean.getAgtratio());
        }

        //销售区域
        String salesArea = new String();
        Map<String, String> areaNamesById = new HashMap<>();
        areaNamesById = dataBean.getSalesArea();
        // Each entry of the sales-area map becomes a SelectLocationBean (id as key, name as
        // value). Names are put in front as they are read, so entries read as A, B, C display as
        // "C,B,A". The order follows the map's own iteration order.
        for (String key : areaNamesById.keySet()) {
            // address is empty only on the first entry, so that name starts the string with no
            // comma in front.
            if (address.size() == 0) {
                salesArea = areaNamesById.get(key);
            } else {
                salesArea = areaNamesById.get(key) + "," + salesArea;
            }
            SelectLocationBean selectLocationBean = new SelectLocationBean();
            selectLocationBean.setAddressId(key);
            selectLocationBean.setAddressName(areaNamesById.get(key));
            address.add(selectLocationBean);
        }
        tvSalesArea.setText(salesArea);
        // The ids are collected after the loop, in address order, so townIdList matches the
        // locations passed to SalesAreaActivity.
        for (int i = 0; i < address.size(); i++) {
            townIdList.add(address.get(i).getAddressId());
        }
    }

    /**
     * 校验并提交数据
     **/
    private void giveData() {
        // The three text inputs are read with trim, so input made only of spaces counts as empty
        // in the checks below.
        goodsName = etGoodsName.getText().toString().trim();
        minbuynum = etMinbuynum.getText().toString().trim();
        agtratio = etAgtratio.getText().toString().trim();
        // The consignment ratio is optional, but when given it must lie strictly between 0 and 1.
        // For example, "0.3" passes, while "0" and "1" both fail with a toast.
        if (!TextUtils.isEmpty(agtratio)) {
            if (Double.valueOf(agtratio) <= 0 || Double.valueOf(agtratio) >= 1) {
                ToastUtils.showShort("代销比例分成必须大于0并且小于1");
                isUpLoadGoods = false;
                return;
            }
        }
        // The checks run in a fixed order and stop at the first missing item, so each tap shows at
        // most one toast. The request is sent only when every item is present.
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
        } else if (TextUtils.isEmpty(accteTime)) {
            ToastUtils.showShort("结算结束时间不能为空");
        } else if (TextUtils.isEmpty(saleeTime)) {
            ToastUtils.showShort("销售结束时间不能为空");
        } else if (TextUtils.isEmpty(endTime)) {
            ToastUtils.showShort("结束时间不能为空");
        } else if (TextUtils.isEmpty(minbuynum)) {
            ToastUtils.showShort("最小起订量不能为空");
        } else {
            if (TextUtils.isEmpty(minbuynum)) {
                minbuynum = "1";
            }
            // The three times and the minimum order quantity travel inside gactBean, not as
            // separate request arguments.
            gactBean.setEndTtime(endTime);
            gactBean.setSaleeTime(saleeTime);
            gactBean.setAccteTime(accteTime);
            gactBean.setMinbuynum(minbuynum);
            if (!isUpGoods) {
                UpGoods(1);
            } else {
                UpGoods(2);
            }
        }
        // Runs on every path, including after a request has been started, so tv_right accepts a
        // new tap as soon as giveData returns.
        isUpLoadGoods = false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        List<LocalMedia> selectList;
        // This undoes the early display from add_img when the detail pick is cancelled and there
        // was no earlier detail image. If a detail image already existed, the frame stays and
        // keeps showing it.
        if (resultCode == RESULT_CANCELED && isGoodsDetail && TextUtils.isEmpty(goodsdetail)) {
            goodsdetail = null;
            flDetail.setVisibility(View.GONE);
            addImg.setVisibility(View.VISIBLE);
        }
        switch (resultCode) {
            //结果回调
            case RESULT_OK:
                switch (requestCode) {
                    case 100:
                        // 图片选择结果回调
                        selectList = PictureSelector.obtainMultipleResult(data);
                        File file = new File(selectList.get(0).getCompressPath());
                        goodslogos.clear();
                        goodslogos.add(file);
                        uploadPluralImg(goodslogos, 0);
                        break;
                    case 200:
                        // 图片选择结果回调
                        selectList = PictureSelector.obtainMultipleResult(data);
                        File file1 = new File(selectList.get(0).getCompressPath());
                        goodsdetails.clear();
                        goodsdetails.add(file1);
                        uploadPluralImg(goodsdetails, 1);
                        break;
                    case 300:
                        // 图片选择结果回调
                        selectList = PictureSelector.obtainMultipleResult(data);
                        File file2 = new File(selectList.get(0).getCompressPath());
                        goodsbanners.clear();
                        goodsbanners.add(file2);
                        uploadPluralImg(goodsbanners, 2);
                        break;
                    case 500:
                        // The sales area result replaces townIdList and address completely instead
                        // of merging them.
                        townIdList = data.getStringArrayListExtra("townIdList");
                        List<String> townList = data.getStringArrayListExtra("townList");
                        address = (ArrayList<SelectLocationBean>) data.getSerializableExtra("address");
                        String salesArea = new String();
                        // Each name is put in front of the string, so names returned as A, B, C
                        // display as "C,B,A", the same order loadData uses.
                        for (int i = 0; i < townList.size(); i++) {
                            if (salesArea.length() == 0) {
                                salesArea = townList.get(i);
                            } else {
                                salesArea = townList.get(i) + "," + salesArea;
                            }
                        }
                        tvSalesArea.setText(salesArea);
                        break;
                    case 600:
                        if (data.getExtras() != null) {
                            SkuBean skuBean = (SkuBean) data.getExtras().getSerializable("goodSku");
                            // isAdd true comes from the tv_add_sku launch and appends the SKU.
                            // Otherwise the result came from an item edit, and the SKU at
                            // mPosition is replaced.
                            if (data.getExtras().getBoolean("isAdd")) {
                                skuList.add(skuBean);
                            } else {
                                skuList.set(mPosition, skuBean);
                            }
                        }
                        // This runs even when the result has no extras, and it then only redraws
                        // the list unchanged.
                        skuAdapter.notifyDataSetChanged();
                        break;

                    default:
                        break;
                }
                break;
            //结果取消
            case RESULT_CANCELED:
                break;
            default:
                break;
        }
    }


    @Override
    protected int getLayout() {
        return R.layout.activity_upload_goods_agt;
    }

    @Override
    protected CharSequence getTitleContent() {
        return null;
    }

    @OnClick({R.id.iv_surface_plot, R.id.iv_finish, R.id.delete_img, R.id.add_img, R.id.tv_right,
            R.id.tv_add_sku, R.id.ll_sales_area, R.id.ll_goods_classify, R.id.ll_first_classify,
            R.id.ll_second_classify, R.id.ll_saleeTime, R.id.ll_endTtime, R.id.ll_accteTime,
            R.id.ll_goods_unit})
    public void onViewClicked(View view) {
        // Every click clears the detail-pick flag first. Only add_img sets it back to true.
        isGoodsDetail = false;
        switch (view.getId()) {
            case R.id.iv_finish:
                finish();
                break;
            case R.id.iv_surface_plot:
                PictureSelectorUtils.getImg(UploadGoodsAgtActivity.this, false, 100);
                break;
            case R.id.tv_add_sku:
                Bundle bundle = new Bundle();
                bundle.putBoolean("isAdd", true);
                ActivityUtils.startActivityForResult(UploadGoodsAgtActivity.this, AddSkuAgtActivity.class, 600, bundle);
                break;
            case R.id.tv_right:
                // The guard is set before validation and cleared when giveData returns.
                if (!isUpLoadGoods) {
                    isUpLoadGoods = true;
                    giveData();
                }
                break;
            case R.id.ll_goods_unit:
                getGoodsUnit();
                break;
            case R.id.ll_goods_classify:
                loadGoodsClassify();
                break;
            case R.id.ll_first_classify:
                loadPlatGoodType();//设置平台一级分类
                break;
            case R.id.ll_second_classify:
                //需要首先设置一级分类
                if (TextUtils.isEmpty(tvFirstClassify.getText().toString())) {
                    ToastUtils.showLong("需要先选择一级分类后，才可设置二级分类");
                    return;
                }
                setupSecondClassify();//设置平台二级分类
                break;
            case R.id.ll_sales_area:
                Bundle centerSalesBundle = new Bundle();
                // Sends the current selection under "address" so it can be returned, changed, with
                // request code 500.
                centerSalesBundle.putSerializable("address", address);
                ActivityUtils.startActivityForResult(UploadGoodsAgtActivity.this, SalesAreaActivity.class, 500, centerSalesBundle);
                break;
            case R.id.ll_saleeTime :
                setupTime("salee");
                break;
            case R.id.ll_endTtime:
                setupTime("end");
                break;
            case R.id.ll_accteTime:
                setupTime("accte");
                break;
            case R.id.add_img:
                // The detail frame is shown before any image is chosen. onActivityResult hides it
                // again if the pick is cancelled and no detail existed before.
                isGoodsDetail = true;
                PictureSelectorUtils.getNoCropImg(UploadGoodsAgtActivity.this, 200);
                flDetail.setVisibility(View.VISIBLE);
                addImg.setVisibility(View.GONE);
                break;
            case R.id.delete_img:
                // Clearing goodsdetail makes giveData ask for a new detail image before it will
                // submit.
                goodsdetail = null;
                flDetail.setVisibility(View.GONE);
                addImg.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }
}
