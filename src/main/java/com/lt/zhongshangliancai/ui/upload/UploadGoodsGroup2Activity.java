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
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import butterknife.BindView;
import butterknife.OnClick;

import org.greenrobot.eventbus.EventBus;

public class UploadGoodsGroup2Activity extends BaseActivity {

    private static final String TAG = "UploadGoodsGroup2Activit";
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_finish)
    ImageView ivFinish;
    @BindView(R.id.et_goods_name)
    EditText etGoodsName;
    @BindView(R.id.ll_goods_unit)
    LinearLayout llGoodsUnit;
    @BindView(R.id.tv_goods_unit)
    TextView tvGoodsUnit;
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
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.ll_info)
    LinearLayout llInfo;
    @BindView(R.id.ll_sku)
    FrameLayout llSku;
    @BindView(R.id.ll_banner)
    LinearLayout llBanner;
    @BindView(R.id.ll_detail)
    LinearLayout llDetail;
    @BindView(R.id.recycler_sku)
    RecyclerView recyclerSku;
    @BindView(R.id.tv_add_sku)
    TextView tvAddSku;
    @BindView(R.id.recycler_banner_img)
    RecyclerView recyclerBannerImg;
    @BindView(R.id.detailImg)
    SubsamplingScaleImageView detailImg;
    @BindView(R.id.add_img)
    ImageView addImg;
    @BindView(R.id.iv_key_import)
    ImageView tvKeyImport;
    @BindView(R.id.ll_sales_area)
    LinearLayout llSalesArea;
    @BindView(R.id.tv_sales_area)
    TextView tvSalesArea;
    @BindView(R.id.ll_start_time)
    LinearLayout llStartTime;
    @BindView(R.id.ll_end_time)
    LinearLayout llEndTime;
    @BindView(R.id.et_minbuynum)
    EditText etMinbuynum;
    @BindView(R.id.et_go_num)
    EditText etGoNum;
    @BindView(R.id.et_start_freight)
    EditText etStartFreight;
    @BindView(R.id.et_inc_freight)
    EditText etIncFreight;
    @BindView(R.id.delete_img)
    ImageView deleteImg;
    @BindView(R.id.fl_detail)
    FrameLayout flDetail;

    private GoodsDetailsGroupBean dataBean;
    /**
     * Order must match the switch in onTabSelected: index 0 is basic info, 1 SKUs, 2 main images,
     * 3 details.
     */
    private List<String> titles = new ArrayList<String>() {
        {
            add("基本信息");
            add("商品参数");
            add("商品主图");
            add("商品详情");
        }
    };
    private SelectedImgsAdapter bannerAdapter;
    private List<String> bannerImgs = new ArrayList<>();

    private ArrayList<SkuBean> skuList = new ArrayList<>();
    private GoodsSkuAdapter skuAdapter;
    private String goodsName;           // 商品名称
    private String goodsTypeId;         // 商品类别ID
    private String goodslogo;           // 商品图标
    private String pfgTypeId1;          // 平台一级分类ID
    private String pfgTypeId2;          // 平台二级分类ID
    private String unitNo;              // 商品单位编号
    private String goodsdetail;         // 商品详情
    private List<PfgTypeBean.PfgTypeListBean.SubTypeListBean> subTypeList;
    private int mPosition = -1;                                         //所点击的位置
    private ArrayList<String> townIdList = new ArrayList<>();
    private String goId;
    private Bitmap mergedBitmap;

    private GoBean goBean = new GoBean();
    private String minBuyNum;
    private String goNum;//限定起售量
    private String startFreight;//起始运费
    private String incFreight;//增加运费
    private List<File> goodslogos = new ArrayList<>(); //封面图

    private List<File> goodsdetails = new ArrayList<>(); //商品详情图

    private List<File> goodsbanners = new ArrayList<>(); //商品banner多图
    private String goodsId;                  // 商品id
    private boolean isUpGoods;               // true为编辑商品
    private TimePickerView pvDate = null;
    private TimePickerView pvTime = null;
    private String timeYMD;
    private String timeHMS;
    private String startTime = "";
    private String endTime = "";
    private boolean isGoodsDetail = false;
    private boolean isUpLoadGoods = false; // 是否点击上传商品
    private ArrayList<SelectLocationBean> address = new ArrayList<>();
    ArrayList<Bitmap> bitmapList = new ArrayList<>();
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    @Override
    protected int getLayout() {
        return R.layout.activity_upload_goods_group2;
    }


    @Override
    protected CharSequence getTitleContent() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        loadData();
        etStartFreight.addTextChangedListener(new MoneyTextWatcher(etStartFreight));
        etIncFreight.addTextChangedListener(new MoneyTextWatcher(etIncFreight));
    }

    /**
     * Reads the edit flag and the bean to edit; without extras the screen starts as a new, empty
     * goods item.
     */
    private void init() {
        if (getIntent().getExtras() != null) {
            isUpGoods = getIntent().getExtras().getBoolean("isUpGoods");
            dataBean = (GoodsDetailsGroupBean) getIntent().getExtras().getSerializable("bean");
        }
        etGoodsName.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Stops the scrolling parent from taking over touches inside the name field;
                // returning false lets the field still handle them.
                view.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
        // Hidden at start to match tab 0, which shows only the basic info.
        llSku.setVisibility(View.GONE);
        tvAddSku.setVisibility(View.GONE);

        //############################### tabLayout ###############################
        for (int i = 0; i < titles.size(); i++) {
            tabLayout.addTab(tabLayout.newTab().setText(titles.get(i)));
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Each tab shows its own section and hides the others; the add-SKU button is shown
                // on the SKU tab.
                int position = tab.getPosition();
                switch (position) {
                    case 0://基本信息
                        llInfo.setVisibility(View.VISIBLE);
                        llSku.setVisibility(View.GONE);
                        llBanner.setVisibility(View.GONE);
                        llDetail.setVisibility(View.GONE);
                        tvAddSku.setVisibility(View.GONE);
                        break;
                    case 1://商品参数
                        llInfo.setVisibility(View.GONE);
                        llSku.setVisibility(View.VISIBLE);
                        llBanner.setVisibility(View.GONE);
                        llDetail.setVisibility(View.GONE);
                        tvAddSku.setVisibility(View.VISIBLE);
                        break;
                    case 2://商品主图
                        llInfo.setVisibility(View.GONE);
                        llSku.setVisibility(View.GONE);
                        llBanner.setVisibility(View.VISIBLE);
                        llDetail.setVisibility(View.GONE);
                        tvAddSku.setVisibility(View.GONE);
                        break;
                    case 3://商品详情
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

        //############################### 一级分类 ###############################
        // 当一级分类改变时需要将二级分类置空
        tvFirstClassify.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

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

        //############################### 商品规格 ###############################
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerSku.setLayoutManager(manager);
        recyclerSku.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        skuAdapter = new GoodsSkuAdapter(skuList, 5);
        recyclerSku.setAdapter(skuAdapter);
        skuAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Any child click in a SKU row removes that row.
                skuList.remove(position);
                skuAdapter.notifyDataSetChanged();
            }
        });
        skuAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Remember the tapped row so the request-600 result can write the edited SKU back
                // into the same slot.
                mPosition = position;
                Bundle bundle = new Bundle();
                bundle.putInt("type", 5);
                bundle.putBoolean("isAdd", false);
                bundle.putSerializable("sku", skuList.get(position));
                ActivityUtils.startActivityForResult(UploadGoodsGroup2Activity.this, AddSkuActivity.class, 600, bundle);
            }
        });

        //############################### 商品主图 ###############################
        GridLayoutManager manager1 = new GridLayoutManager(this, 3);
        recyclerBannerImg.setLayoutManager(manager1);
        // Three columns with 8 dp spacing.
        recyclerBannerImg.addItemDecoration(new GridItemDecoration(3, DisplayUtil.dip2px(this, 8), false));
        bannerAdapter = new SelectedImgsAdapter(this, bannerImgs, 6);
        // Lets the banner images be reordered by drag; the drag is started from the long-click
        // listener below.
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ItemTouchCallback(bannerAdapter));
        itemTouchHelper.attachToRecyclerView(recyclerBannerImg);
        bannerAdapter.setOnItemDeleteListener(new OnUploadDeleteClickListener() {
            @Override
            public void onDeleteClick(int pos) {
                if (bannerImgs != null) {
                    bannerImgs.remove(pos);
                }
            }
        });
        bannerAdapter.setOnItemClickListener(new OnBannerItemClickAndLongListener() {
            @Override
            public void onItemClick(int pos) {
                // A banner pick is not a detail pick, so a cancelled banner picker must not
                // restore the detail buttons.
                isGoodsDetail = false;
                // The tile after the last image acts as the add tile; it opens the picker only
                // while fewer than 7 images are present. The picker count is 7 minus the adapter's
                // current item count.
                if (pos == bannerImgs.size() && bannerImgs.size() < 7) {
                    PictureSelectorUtils.getGoodsRatioImg(UploadGoodsGroup2Activity.this, 300, 300, 300, 7 - bannerAdapter.getItemCount());
                }
            }

            @Override
            public void onItemLongClick(RecyclerView.ViewHolder viewHolder, int pos) {
                // Only real image tiles can be dragged; the trailing add tile is excluded.
                if (pos < bannerImgs.size()) {
                    //如果item不是最后一个，则执行拖拽
                    itemTouchHelper.startDrag(viewHolder);
                    //获取系统震动服务//震动70毫秒
                    Vibrator vib = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                    // Short 70 ms vibration to signal that dragging has started.
                    vib.vibrate(70);
                }
            }
        });
        recyclerBannerImg.setAdapter(bannerAdapter);
    }

    private void loadGoodsClassify() {
        mApiHelper.getGoodsTypes(GlobalFun.getShopId())
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ClassifyBean>() {
                    @Override
                    public void onExceptions(ApiException e) {

                    }

                    @Override
                    public void onSuccess(ClassifyBean classifyBean) {
                        setupGoodsClassify(classifyBean);
                    }

                    @Override
                    public void onFailed(ApiException e) {

                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    private void updGoodType(String name, String sequence, final BottomSheetDialog dialog) {
        mApiHelper.upGoodsTypes(GlobalFun.getShopId(), name, sequence, 0, 1, null)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>() {
                    @Override
                    public void onExceptions(ApiException e) {
                        closeProgressDialog();
                    }

                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        ToastUtils.showShort("添加成功");
                        dialog.dismiss();
                        loadGoodsClassify();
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
                    public void onSuccess(unitListBean unitBean) {
                        if (!ListUtil.isEmpty(unitBean.getUnitList())) {
                            setupGoodsUnit(unitBean);
                        } else {
                            ToastUtils.showShort("未查询到商品分类");
                        }
                    }

                    @Override
                    public void onFailed(ApiException e) {

                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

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
                    public void onSuccess(PfgTypeBean pfgBean) {
                        if (!ListUtil.isEmpty(pfgBean.getPfgTypeList())) {
                            setupFirstClassify(pfgBean);
                        } else {
                            ToastUtils.showShort("没有查询到平台分类");
                        }
                    }

                    @Override
                    public void onFailed(ApiException e) {

                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }



    private void setupGoodsClassify(final ClassifyBean classifyBean) {
        final List<String> goodsClassifyList = new ArrayList<>();
        for (ClassifyBean.GoodsTypesBean classifyBean1 : classifyBean.getGoodsTypes()) {
            goodsClassifyList.add(classifyBean1.getGoodsTypeName());
        }
        View view = getLayoutInflater().inflate(R.layout.dialog_goods_attr, null);
        final BottomSheetDialog dialog = new BottomSheetDialog(this, R.style.BottomDialogTheme);
        dialog.setContentView(view);
        dialog.show();
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView tvAddClassify = (TextView) view.findViewById(R.id.tv_add_classify);
        TextView tvOK = (TextView) view.findViewById(R.id.tv_ok);
        final WheelPicker wheelPicker = (WheelPicker) view.findViewById(R.id.wheel_picker);
        wheelPicker.setData(goodsClassifyList);
        tvAddClassify.setVisibility(View.VISIBLE);

        tvCancel.setOnClickListener(view1 -> dialog.dismiss());
        // 添加分类
        tvAddClassify.setOnClickListener(view12 -> {
            // The picker closes before the create dialog opens; the fast-click guard stops the
            // create dialog from opening twice.
            dialog.dismiss();
            if (!OtherUtils.isFastClick()) {
                createGoodsClassify(); // 创建分类
            }
        });


        tvOK.setOnClickListener(view13 -> {
            try {
                dialog.dismiss();
                // If the list is empty the lookups below throw, and the catch shows the prompt to
                // choose a classification instead.
                int position = wheelPicker.getCurrentItemPosition();
                goodsTypeId = classifyBean.getGoodsTypes().get(position).getGoodsTypeId();
                tvGoodsClassify.setText(goodsClassifyList.get(position));
            } catch (Exception e) {
                ToastUtils.showShort("请选择商品属性");
            }
        });

    }

    /**
     * 创建商品分类
     */
    private void createGoodsClassify() {
        View view = getLayoutInflater().inflate(R.layout.dialog_add_goods_classify, null);
        final BottomSheetDialog dialog = new BottomSheetDialog(this, R.style.BottomDialogTheme);
        dialog.setContentView(view);
        dialog.show();
        EditText edit_classify_name = (EditText) view.findViewById(R.id.edit_classify_name);
        EditText edit_classify_seq = (EditText) view.findViewById(R.id.edit_classify_seq);
        view.findViewById(R.id.tv_cancel).setOnClickListener(v ->
                dialog.dismiss()
        );
        // Name and sequence are both required; on success updGoodType closes this dialog and
        // reloads the classification list.
        view.findViewById(R.id.tv_ok).setOnClickListener(v -> {
            if (TextUtils.isEmpty(edit_classify_name.getText().toString())) {
                ToastUtils.showShort("属性名称不能为空");
            } else if (TextUtils.isEmpty(edit_classify_seq.getText())) {
                ToastUtils.showShort("序号不能为空");
            } else {// 把名称传过去
                updGoodType(edit_classify_name.getText().toString(), edit_classify_seq.getText().toString(), dialog);
            }
        });
    }

    /**
     * 选择 一级分类
     */
    private void setupFirstClassify(final PfgTypeBean pfgBean) {
        final List<String> pfgClassifyList = new ArrayList<>();
        for (int i = 0; i < pfgBean.getPfgTypeList().size(); i++) {
            pfgClassifyList.add(pfgBean.getPfgTypeList().get(i).getPfgTypeName1());
        }
        View view = getLayoutInflater().inflate(R.layout.dialog_goods_classify, null);
        final BottomSheetDialog dialog = new BottomSheetDialog(this, R.style.BottomDialogTheme);
        dialog.setContentView(view);
        dialog.show();
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView tvOK = (TextView) view.findViewById(R.id.tv_ok);
        final WheelPicker wheelPicker = (WheelPicker) view.findViewById(R.id.wheel_picker);
        wheelPicker.setData(pfgClassifyList);

        tvCancel.setOnClickListener(view1 -> dialog.dismiss());

        tvOK.setOnClickListener(view12 -> {
            dialog.dismiss();
            int position = wheelPicker.getCurrentItemPosition();
            tvFirstClassify.setText(pfgClassifyList.get(position));
            pfgTypeId1 = pfgBean.getPfgTypeList().get(position).getPfgTypeId1();
            // The second-level choices are filled only here, so after loadData alone the
            // second-level dialog asks for a first-level pick first.
            subTypeList = new ArrayList<>();
            subTypeList.addAll(pfgBean.getPfgTypeList().get(position).getSubTypeList());
        });
    }

    /**
     * 选择二级分类
     */
    public void setupSecondClassify() {
        // Empty until a first level has been chosen in the dialog.
        if (ListUtil.isEmpty(subTypeList)) {
            ToastUtils.showShort("需要首先设置一级分类");
            return;
        }
        final List<String> pfgClassifyList = new ArrayList<>();
        for (PfgTypeBean.PfgTypeListBean.SubTypeListBean subType : subTypeList) {
            pfgClassifyList.add(subType.getPfgTypeName2());
        }
        View view = getLayoutInflater().inflate(R.layout.dialog_goods_classify, null);
        final BottomSheetDialog dialog = new BottomSheetDialog(this, R.style.BottomDialogTheme);
        dialog.setContentView(view);
        dialog.show();
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView tvOK = (TextView) view.findViewById(R.id.tv_ok);
        final WheelPicker wheelPicker = (WheelPicker) view.findViewById(R.id.wheel_picker);
        wheelPicker.setData(pfgClassifyList);

        tvCancel.setOnClickListener(view1 -> dialog.dismiss());

        tvOK.setOnClickListener(view12 -> {
            dialog.dismiss();
            int position = wheelPicker.getCurrentItemPosition();
            tvSecondClassify.setText(pfgClassifyList.get(position));
            pfgTypeId2 = subTypeList.get(position).getPfgTypeId2();
        });
    }

    private void setupGoodsUnit(unitListBean unitBean) {
        final List<String> goodsUnitList = new ArrayList<>();
        for (unitListBean.UnitListBean classifyBean1 : unitBean.getUnitList()) {
            goodsUnitList.add(classifyBean1.getUnit());
        }
        View view = getLayoutInflater().inflate(R.layout.dialog_goods_classify, null);
        final BottomSheetDialog dialog = new BottomSheetDialog(this, R.style.BottomDialogTheme);
        dialog.setContentView(view);
        dialog.show();

        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView tvOK = (TextView) view.findViewById(R.id.tv_ok);
        final WheelPicker wheelPicker = (WheelPicker) view.findViewById(R.id.wheel_picker);
        wheelPicker.setData(goodsUnitList);
        tvCancel.setOnClickListener(view1 -> dialog.dismiss());
        tvOK.setOnClickListener(view12 -> {
            // With no units the button only closes the dialog.
            if (goodsUnitList.size() != 0) {
                dialog.dismiss();
                int position = wheelPicker.getCurrentItemPosition();
                tvGoodsUnit.setText(goodsUnitList.get(position));
                unitNo = unitBean.getUnitList().get(position).getUnitNo();
            } else dialog.dismiss();
        });
    }

    private void setupTime(final String tag) {
        pvDate = new TimePickerBuilder(this, (date, v) -> {
            timeYMD = TimeUtils.timestampToFormatTime(date.getTime(), "yyyy-MM-dd");

        }).setLayoutRes(R.layout.layout_select_date, new CustomListener() {

            @Override
            public void customLayout(View v) {
                // Gives the wheel area a click handler so taps on it are consumed and do not reach
                // the outer area.
                v.findViewById(R.id.ll_wheel).setOnClickListener((view) -> {
                });
                v.findViewById(R.id.tv_cancel).setOnClickListener(v12 -> pvDate.dismiss());
                v.findViewById(R.id.tv_next_step).setOnClickListener(v1 -> {
                    // returnData fires the date callback, which fills timeYMD, before the time
                    // picker opens; the time picker's result is joined to that date.
                    pvDate.returnData();
                    pvDate.dismiss();
                    setupHMS(tag); //要在这里开启新窗口，故需在此调用
                });
            }
        })
                .setContentTextSize(16)
                .setLineSpacingMultiplier(2)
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

    private void setupHMS(final String tag) {
        pvTime = new TimePickerBuilder(this, (date, v) -> {
            timeHMS = TimeUtils.timestampToFormatTime(date.getTime(), "HH:mm:ss");
            if ("start".equals(tag)) {
                // substring(0, 6) keeps "HH:mm:" and the seconds become "00"; for example a picked
                // time of 14:37:52 gives "<timeYMD> 14:37:00". timeYMD must already be set by the
                // date picker's returnData before this callback runs.
                startTime = timeYMD + " " + timeHMS.substring(0, 6) + "00";//秒的部分置为00
            } else if ("end".equals(tag)) {
                endTime = timeYMD + " " + timeHMS.substring(0, 6) + "00";
            }
        }).setLayoutRes(R.layout.layout_select_date, new CustomListener() {
            @Override
            public void customLayout(View v) {
                TextView tv = v.findViewById(R.id.tv_next_step);
                tv.setText("确定");
                v.findViewById(R.id.ll_wheel).setOnClickListener((view) -> {

                });
                v.findViewById(R.id.tv_cancel).setOnClickListener(v12 -> pvTime.dismiss());
                tv.setOnClickListener(v1 -> {
                    pvTime.returnData();
                    // Confirming the time also closes the date picker if it is still open.
                    if (pvDate != null) {
                        pvDate.dismiss();
                    }
                    pvTime.dismiss();
                });
            }
        })
                .setContentTextSize(16)
                .setLineSpacingMultiplier(2)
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
     * 图片上传
     */
    private void uploadPluralImg(final List<File> files, int c) {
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
                    public void onSuccess(UploadImgListBean uploadImgListBean) {
                        // c selects where the returned URLs go: 0 is the cover, 1 the detail image
                        // and 2 the banner list. Cover and detail use only the first URL; banners
                        // are appended to the images already present.
                        switch (c) {
                            case 0://商品logo
                                goodslogo = uploadImgListBean.getImgUrllist().get(0);
                                Glide.with(UploadGoodsGroup2Activity.this).load(goodslogo).into(ivSurfacePlot);
                                break;
                            case 1://商品详情
                                goodsdetail = uploadImgListBean.getImgUrllist().get(0);
                                Log.i(TAG, "onSuccess: " + goodsdetail);
                                setDesc(goodsdetail);
                                break;
                            case 2://商品banner多图
                                bannerImgs.addAll(uploadImgListBean.getImgUrllist());
                                bannerAdapter.notifyDataSetChanged();
                                break;
                        }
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

    private void setDesc(String dec) {
        Glide.with(this)
                .downloadOnly()
                .load(dec)
                .listener(new RequestListener<File>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                        return false;
                    }

                    // Glide downloads the image to a file; it is decoded here and shown in the
                    // zoomable detail view. Returning false lets Glide carry on with its normal
                    // handling.
                    @Override
                    public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                        try {
                            Bitmap bmp = BitmapFactory.decodeFile(resource.getAbsolutePath());
                            detailImg.setImage(ImageSource.bitmap(bmp));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return false;
                    }
                }).preload();
    }

    /**
     * 商品设置
     *
     * @param osType 添加商品1 ,  编辑商品 2
     */
    private void UpGoods(final int osType) {
        mApiHelper.editTourpGoods(GlobalFun.getUserId(), GlobalFun.getShopId(), osType, goodsId,
                goodsName, goodslogo, goodsTypeId, pfgTypeId2, unitNo, townIdList,
                goodsdetail, startFreight, incFreight, skuList, bannerImgs, goBean, minBuyNum)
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
                        closeProgressDialog();
                    }

                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        isUpLoadGoods = false;
                        if (baseBean.getResult() == 0) {
                            ToastUtils.showShort("上传成功");
                            EventBus.getDefault().post(new UpDataGoodsListEvent(true, 4, 0));//更新商品列表
                            // Only an edit reports RESULT_OK to the calling screen.
                            if (osType == 2) {
                                setResult(RESULT_OK);
                            }
                            finish();
                        } else {
                            ToastUtils.showShort("上传失败");
                        }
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
     * Fills the form from the bean passed in for editing. Fields that are empty in the bean are
     * skipped, so they keep their defaults.
     */
    private void loadData() {
        if (dataBean == null) return;

        if (!TextUtils.isEmpty(dataBean.getGoodsId()))
            goodsId = dataBean.getGoodsId();
        if (!TextUtils.isEmpty(dataBean.getGoodsName()))
            etGoodsName.setText(dataBean.getGoodsName());
        if (!TextUtils.isEmpty(dataBean.getGoodsUnit())) {
            tvGoodsUnit.setText(dataBean.getGoodsUnit());
            // The unit id is taken only when a unit name is present, so the label and unitNo stay
            // in step.
            unitNo = dataBean.getUnitId();
        }
        if (!TextUtils.isEmpty(dataBean.getTypeId()) && !TextUtils.isEmpty(dataBean.getTypeName())) {
            tvGoodsClassify.setText(dataBean.getTypeName());
            goodsTypeId = dataBean.getTypeId();
        }
        if (!TextUtils.isEmpty(dataBean.getPfgId1()) && !TextUtils.isEmpty(dataBean.getPfgName1())) {
            tvFirstClassify.setText(dataBean.getPfgName1());
            pfgTypeId1 = dataBean.getPfgId1();
        }
        if (!TextUtils.isEmpty(dataBean.getPfgId2()) && !TextUtils.isEmpty(dataBean.getPfgName2())) {
            // Keep this after the first-level assignment above: the text watcher on
            // tvFirstClassify clears the second-level label whenever the first-level text changes,
            // so setting the second level first would have it wiped.
            tvSecondClassify.setText(dataBean.getPfgName2());
            pfgTypeId2 = dataBean.getPfgId2();
        }
       if(!TextUtils.isEmpty(dataBean.getGoodsCoverImg())){
           Glide.with(this).load(dataBean.getGoodsCoverImg()).into(ivSurfacePlot);//商品封面图
           goodslogo = dataBean.getGoodsCoverImg();
       }
        // An existing detail image hides the add and import buttons just as a fresh upload would.
        if (!TextUtils.isEmpty(dataBean.getGoodsDesc())) {//商品详情
            goodsdetail= dataBean.getGoodsDesc();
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
        if (dataBean.getGoBean() != null) {
            // Without a GoBean in the bean the default instance stays, so the getters below always
            // have an object.
            goBean = dataBean.getGoBean();
        }
        if (!TextUtils.isEmpty(goBean.getMinbuynum())) {
            etMinbuynum.setText(goBean.getMinbuynum());
        }
        if (!TextUtils.isEmpty(goBean.getGoNum())) {
            etGoNum.setText(goBean.getGoNum());
        }
        if (!TextUtils.isEmpty(goBean.getStartTime())) {
            startTime = goBean.getStartTime();
        }
        if (!TextUtils.isEmpty(goBean.getEndTime())) {
            endTime = goBean.getEndTime();
        }
        if (!TextUtils.isEmpty(dataBean.getIncFreight())) {
            etIncFreight.setText(dataBean.getIncFreight());
        }
        if (!TextUtils.isEmpty(dataBean.getStartFreight())) {
            etStartFreight.setText(dataBean.getStartFreight());
        }

        String value = new String();
        Map<String, String> mapTown = new HashMap<>();
        // getSalesArea must return a map; the keySet call below has no null guard.
        mapTown = dataBean.getSalesArea();
        Set<String> set = mapTown.keySet();
        for (String key : set) {
            // address starts empty here, so the first key seeds the label without a leading comma.
            if (address.size() == 0) value = mapTown.get(key);
            else value = mapTown.get(key) + "," + value;
            SelectLocationBean selectLocationBean = new SelectLocationBean();
            selectLocationBean.setAddressId(key);
            selectLocationBean.setAddressName(mapTown.get(key));
            address.add(selectLocationBean);

        }
        tvSalesArea.setText(value);
        for (int i = 0; i < address.size(); i++) {
            townIdList.add(address.get(i).getAddressId());
        }
    }


    /**
     * Reads the form and submits it. The checks run in this order and only the first missing field
     * is reported. Empty freight fields are sent as "0".
     */
    private void giveData() {
        goodsName = etGoodsName.getText().toString().trim();
        minBuyNum = etMinbuynum.getText().toString().trim();
        incFreight = etIncFreight.getText().toString().trim();
        startFreight = etStartFreight.getText().toString().trim();
        goNum = etGoNum.getText().toString().trim();
        if (TextUtils.isEmpty(incFreight)) incFreight = "0";
        if (TextUtils.isEmpty(startFreight)) startFreight = "0";
        goBean.setMinbuynum(minBuyNum);
        goBean.setGoNum(goNum);
        goBean.setStartTime(startTime);
        goBean.setEndTime(endTime);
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
        } else if (TextUtils.isEmpty(minBuyNum)) {
            ToastUtils.showShort("最小起订量不能为空");
        } else {
            // isUpGoods from the intent decides between adding (1) and editing (2).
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
        if (resultCode == RESULT_CANCELED) {
            // Picking a detail image shows the detail frame before the picker returns. If the
            // picker is cancelled and no detail has been uploaded yet, the add and import buttons
            // come back.
            if (isGoodsDetail) {
                if (TextUtils.isEmpty(goodsdetail)) {
                    goodsdetail = null;
                    flDetail.setVisibility(View.GONE);
                    addImg.setVisibility(View.VISIBLE);
                    tvKeyImport.setVisibility(View.VISIBLE);
                }
            }
        }
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Cover pick: only the first result is used, and the list is reset so a single
                // file is uploaded.
                case 100:
                    // 图片、视频、音频选择结果回调
                    List<LocalMedia> selectLogo = PictureSelector.obtainMultipleResult(data);
                    // 例如 LocalMedia 里面返回三种path
                    // 1.media.getPath(); 为原图path
                    // 2.media.getCutPath();为裁剪后path，需判断media.isCut();切勿直接使用
                    // 3.media.getCompressPath();为压缩后path，需判断media.isCompressed();切勿直接使用
                    // 如果裁剪并压缩了，以取压缩路径为准，因为是先裁剪后压缩的
                    File fileLogo = new File(selectLogo.get(0).getCompressPath());
                    goodslogos.clear();
                    goodslogos.add(fileLogo);
                    uploadPluralImg(goodslogos, 0);
                    break;
                case 200:
                    // 图片、视频、音频选择结果回调
                    List<LocalMedia> selectDetail = PictureSelector.obtainMultipleResult(data);
                    File fileDetail = new File(selectDetail.get(0).getCompressPath());
                    goodsdetails.clear();
                    goodsdetails.add(fileDetail);
                    uploadPluralImg(goodsdetails, 1);
                    break;
                case 300:
                    // 图片、视频、音频选择结果回调
                    List<LocalMedia> selectbanner = PictureSelector.obtainMultipleResult(data);
                    // Clear the previous batch so only the newly picked banner files are uploaded.
                    goodsbanners.clear();
                    for (int i = 0; i < selectbanner.size(); i++) {
                        // 例如 LocalMedia 里面返回三种path
                        // 1.media.getPath(); 为原图path
                        // 2.media.getCutPath();为裁剪后path，需判断media.isCut();切勿直接使用
                        // 3.media.getCompressPath();为压缩后path，需判断media.isCompressed();切勿直接使用
                        // 如果裁剪并压缩了，以取压缩路径为准，因为是先裁剪后压缩的
                        File fileBanner = new File(selectbanner.get(i).getCompressPath());
                        goodsbanners.add(fileBanner);
                    }
                    uploadPluralImg(goodsbanners, 2); // 上传好后返回图片地址
                    break;

                case 500:
                    // These three lists replace the current selection as a whole; townIdList is
                    // what UpGoods sends and what giveData checks.
                    townIdList = data.getStringArrayListExtra("townIdList");
                    List<String> townList = data.getStringArrayListExtra("townList");
                    address = (ArrayList<SelectLocationBean>) data.getSerializableExtra("address");
                    String value = new String();
                    for (int i = 0; i < townList.size(); i++) {
                        if (value.length() == 0) value = townList.get(i);
                        else value = townList.get(i) + "," + value;
                    }
                    tvSalesArea.setText(value);
                    break;
                // SKU add or edit result; without extras the list is only redrawn.
                case 600:
                    if (data.getExtras() != null) {
                        SkuBean skuBean = (SkuBean) data.getExtras().getSerializable("goodSku");
                        // "isAdd" comes back from AddSkuActivity: true appends a new row, false
                        // replaces the row being edited.
                        if (data.getExtras().getBoolean("isAdd"))
                            skuList.add(skuBean);
                        else
                            skuList.set(mPosition, skuBean);
                    }
                    skuAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }
    @OnClick({R.id.tv_right, R.id.iv_finish, R.id.ll_first_classify, R.id.ll_goods_unit, R.id.ll_goods_classify,
            R.id.iv_surface_plot, R.id.ll_second_classify, R.id.tv_add_sku, R.id.add_img, R.id.iv_key_import, R.id.ll_sales_area, R.id.delete_img,
            R.id.ll_start_time, R.id.ll_end_time})
    public void onViewClicked(View view) {
        // Cleared on every click so that only the add_img branch marks the next picker result as a
        // detail pick.
        isGoodsDetail = false;
        switch (view.getId()) {
            case R.id.tv_right:
                // Guards against double taps sending the form twice.
                if (!OtherUtils.isFastClick()) {
                    giveData();
                }
                break;
            case R.id.iv_finish:
                finish();
                break;
            case R.id.ll_goods_unit:
                getGoodsUnit();
                break;
            case R.id.iv_surface_plot: //商品封面图
                PictureSelectorUtils.getImg(this, false, 100);
                break;
            case R.id.ll_goods_classify:
                loadGoodsClassify();
                break;
            case R.id.ll_first_classify:
                loadPlatGoodType();
                break;
            case R.id.ll_second_classify:
                // The first-level label must not be empty before the second-level dialog opens.
                if (TextUtils.isEmpty(tvFirstClassify.getText().toString())) {
                    ToastUtils.showLong("需要先选择一级分类后，才可设置二级分类");
                } else {
                    setupSecondClassify(); //选择二级分类
                }
                break;
            case R.id.tv_add_sku://添加规格
                Bundle bundle = new Bundle();
                bundle.putInt("type", 5);
                bundle.putBoolean("isAdd", true);
                ActivityUtils.startActivityForResult(UploadGoodsGroup2Activity.this, AddSkuActivity.class, 600, bundle);
                break;
            case R.id.add_img: //上传详情
                isGoodsDetail = true;
                PictureSelectorUtils.getNoCropImg(this, 200);
                flDetail.setVisibility(View.VISIBLE);
                addImg.setVisibility(View.GONE);
                tvKeyImport.setVisibility(View.GONE);
                break;
            case R.id.ll_sales_area:
                Bundle bundle1 = new Bundle();
                bundle1.putSerializable("address", address);
                ActivityUtils.startActivityForResult(this, SalesAreaActivity.class, 500, bundle1);

                break;
            // Clearing goodsdetail means giveData rejects the form until a new detail image is
            // set.
            case R.id.delete_img:
                goodsdetail = null;
                flDetail.setVisibility(View.GONE);
                addImg.setVisibility(View.VISIBLE);
                tvKeyImport.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_key_import://一键导入
                // One-key import builds the detail image from the banner images, so at least one
                // banner is required.
                if(bannerImgs !=null && bannerImgs.size()!=0){
                    addImg.setVisibility(View.GONE);
                    tvKeyImport.setVisibility(View.GONE);
                    flDetail.setVisibility(View.VISIBLE);
                    // Several banners are downloaded and merged into one image; a single banner is
                    // used as it is.
                    if(bannerImgs !=null && bannerImgs.size()>1){
                        initNetWorkImage(bannerImgs,this);
                    }else {
                        initImage(bannerImgs,this);
                    }

                }else {
                    ToastUtils.showShort("商品主图为空");
                }
                break;
            case R.id.ll_start_time:
                setupTime("start");
                break;
            case R.id.ll_end_time:
                setupTime("end");
                break;
        }
    }
    public void initImage(final List<String> bitmapUrlList, final Context context) {
        Observable<Bitmap> observable = Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> e) throws Exception {
                Bitmap bitmap = null;
                try {
                    FutureTarget<Bitmap> future = Glide.with(context)
                            .asBitmap()
                            .load(bitmapUrlList.get(0))
                            .submit(720, 960);
                    // Blocks until the bitmap is ready, which is why this runs on Schedulers.io().
                    bitmap = future.get();
                } catch (Exception e1) {
                    e1.printStackTrace();
                    e.onError(e1);
                    return;
                }
                e.onNext(bitmap);
                e.onComplete();
            }
        });
        DisposableObserver<Bitmap> disposableObserver = new DisposableObserver<Bitmap>() {
            @Override
            public void onNext(Bitmap o) {
                detailImg.setImage(ImageSource.bitmap(o));
                // The loaded bitmap is written to a file and uploaded with type 1, so the server
                // URL in goodsdetail becomes the detail image.
                File fileBanner = ImageUtils.getFile(o);
                goodsdetails.clear();
                goodsdetails.add(fileBanner);
                uploadPluralImg(goodsdetails, 1); // 上传主图作为详情图
            }

            @Override
            public void onError(Throwable e) {
                Log.d("BackgroundActivity", "onError=" + e);
                if (TextUtils.isEmpty(goodsdetail)) {
                    flDetail.setVisibility(View.GONE);
                    addImg.setVisibility(View.VISIBLE);
                    tvKeyImport.setVisibility(View.VISIBLE);
                }
                ToastUtils.showShort("导入失败");
            }

            @Override
            public void onComplete() {
                Log.d("BackgroundActivity", "onComplete");
            }
        };
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(disposableObserver);
        // Registered so onDestroy can dispose it and no result reaches the views after the
        // activity is gone.
        mCompositeDisposable.add(disposableObserver);
        }



    public void initNetWorkImage(final List<String> imgUrl, final Context context) {

        // Each load fills its own list, so overlapping imports never share or repeat bitmaps.
        bitmapList.clear();//注意不要多次加载 会出现重复bitmap
        Observable<ArrayList<Bitmap>> observable = Observable.create(new ObservableOnSubscribe<ArrayList<Bitmap>>() {
            @Override
            public void subscribe(ObservableEmitter<ArrayList<Bitmap>> e) throws Exception {
                // Runs on the io scheduler because future.get() blocks until Glide finishes. A URL
                // that fails to load is skipped, so the list can hold fewer bitmaps than there are
                // URLs.
                ArrayList<Bitmap> bitmaps = new ArrayList<>();
                for (int i = 0; i < imgUrl.size(); i++) {
                    try {
                        FutureTarget<Bitmap> future = Glide.with(context)
                                .asBitmap()
                                .load(imgUrl.get(i))
                                .submit(360, 480);
                        Bitmap tile = future.get();
                        bitmaps.add(tile);
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
                e.onNext(bitmaps);
                e.onComplete();

            }
        });

        DisposableObserver<ArrayList<Bitmap>> disposableObserver = new DisposableObserver<ArrayList<Bitmap>>() {
            @Override
            public void onNext(ArrayList<Bitmap> value) {
                Log.d("BackgroundActivity", "onNext=" + value.size());
                keyToImport(value);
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
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(disposableObserver);
        // Registered so onDestroy can dispose it before the merged result arrives.
        mCompositeDisposable.add(disposableObserver);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes pending image loads so their onNext does not touch views of a destroyed
        // activity.
        mCompositeDisposable.clear();
        // Only the merged bitmap is recycled here; the single-banner bitmap from initImage is not
        // kept in a field.
        if (mergedBitmap != null && !mergedBitmap.isRecycled()) {
            mergedBitmap.recycle();
        }
    }

    private void keyToImport(ArrayList<Bitmap> bitmapList) {
            // Kept in a field so onDestroy can recycle the merged bitmap.
            mergedBitmap = ImageUtils.drawMulti(bitmapList);
            detailImg.setImage(ImageSource.bitmap(mergedBitmap));
            File fileBanner = ImageUtils.getFile(mergedBitmap);
            goodsdetails.clear();
            goodsdetails.add(fileBanner);
            // Type 1 stores the returned URL as goodsdetail, so a merged import satisfies the
            // detail check in giveData.
            uploadPluralImg(goodsdetails, 1); // 将合并后的图片上传
    }
}
