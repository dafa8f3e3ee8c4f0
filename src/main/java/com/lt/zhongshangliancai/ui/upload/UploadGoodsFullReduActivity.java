/*
 * Lets a shop create or edit a goods item that belongs to the shop's full-reduction promotion.
 * onCreate runs init to wire the tabs, SKU list and banner grid, then loadData fills fields from a
 * passed GoodsDetailsReductionBean, and getActList fetches the promotion id. Bottom-sheet wheel
 * pickers, image pickers and child screens store ids and uploaded image URLs in instance fields;
 * their results return through onActivityResult, keyed by request codes 100, 200, 300, 500 and
 * 600. Tapping tv_right runs giveData, which checks those fields in a fixed order and then calls
 * UpGoods to send everything. init must run before loadData, because loadData fills lists whose
 * adapters init creates.
 */
package com.lt.zhongshangliancai.ui.upload;

import android.app.Activity;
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
import com.lt.zhongshangliancai.bean.FullActListBean;
import com.lt.zhongshangliancai.bean.GoodsDetailsReductionBean;
import com.lt.zhongshangliancai.bean.PfgTypeBean;
import com.lt.zhongshangliancai.bean.SelectLocationBean;
import com.lt.zhongshangliancai.bean.SkuBean;
import com.lt.zhongshangliancai.bean.UploadImgListBean;
import com.lt.zhongshangliancai.bean.event.UpDataGoodsListEvent;
import com.lt.zhongshangliancai.bean.unitListBean;
import com.lt.zhongshangliancai.listener.OnBannerItemClickAndLongListener;
import com.lt.zhongshangliancai.listener.OnUploadDeleteClickListener;
import com.lt.zhongshangliancai.net.ApiHelperImp;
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

import butterknife.BindView;
import butterknife.OnClick;

import org.greenrobot.eventbus.EventBus;

/**
 * @description 上传满减活动商品
 */
public class UploadGoodsFullReduActivity extends BaseActivity {

    private static final String TAG = "UploadGoodsFullReduActi";

    /**
     * Goods passed in the launching intent under "bean". It is null when there are no extras or no
     * bean, and then loadData returns at once and the screen starts empty as a new item.
     */
    private GoodsDetailsReductionBean dataBean;

    @BindView(R.id.iv_finish)
    ImageView ivFinish;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.et_goods_name)
    EditText etGoodsName;
    @BindView(R.id.tv_goods_unit)
    TextView tvGoodsUnit;
    @BindView(R.id.ll_goods_unit)
    LinearLayout llGoodsUnit;
    @BindView(R.id.tv_goods_classify)
    TextView tvGoodsClassify;
    @BindView(R.id.ll_goods_classify)
    LinearLayout llGoodsClassify;
    @BindView(R.id.iv_surface_plot)
    ImageView ivSurfacePlot;
    @BindView(R.id.tv_sales_area)
    TextView tvSalesArea;
    @BindView(R.id.ll_sales_area)
    LinearLayout llSalesArea;
    @BindView(R.id.tv_full_redu)
    TextView tvFullRedu;
    @BindView(R.id.ll_info)
    LinearLayout llInfo;
    @BindView(R.id.recycler_sku)
    RecyclerView recyclerSku;
    @BindView(R.id.tv_add_sku)
    TextView tvAddSku;
    @BindView(R.id.fl_sku)
    FrameLayout flSku;
    @BindView(R.id.ll_banner)
    LinearLayout llBanner;
    @BindView(R.id.recycler_banner_img)
    RecyclerView recyclerBannerImg;
    @BindView(R.id.add_img)
    ImageView addImg;
    @BindView(R.id.delete_img)
    ImageView deleteImg;
    @BindView(R.id.iv_key_import)
    ImageView tvKeyImport;
    @BindView(R.id.detail_img)
    SubsamplingScaleImageView detailImg;
    @BindView(R.id.fl_detail)
    FrameLayout flDetail;
    @BindView(R.id.ll_detail)
    LinearLayout llDetail;
    @BindView(R.id.et_start_freight)
    EditText etStartFreight;
    @BindView(R.id.et_inc_freight)
    EditText etIncFreight;
    @BindView(R.id.ll_first_classify)
    LinearLayout llFirstClassify;
    @BindView(R.id.ll_second_classify)
    LinearLayout llSecondClassify;
    @BindView(R.id.et_min_buy_num)
    EditText etMinBuyNum;
    @BindView(R.id.tv_first_classify)
    TextView tvFirstClassify;
    @BindView(R.id.tv_second_classify)
    TextView tvSecondClassify;

    /**
     * The four tab titles, added in this order. Their positions 0 to 3 are the cases in
     * onTabSelected, so reordering them means updating that switch too.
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
     * Shop-level category id, set by the picker in setupGoodsClassify or by loadData. giveData
     * requires it.
     */
    private String goodsTypeId;
    /**
     * First-level platform category id. UpGoods sends only the second-level id, so this value is
     * only kept alongside the label.
     */
    private String pfgTypeId1;
    /**
     * Second-level platform category id. The watcher on tvFirstClassify clears it whenever the
     * first-level label changes, so a non-empty value means both levels were chosen in order.
     */
    private String pfgTypeId2;
    /**
     * Children of the chosen first-level category, replaced only in setupFirstClassify's OK
     * handler. It stays null after loadData, so the second-level picker needs a fresh first-level
     * pick even when editing.
     */
    private List<PfgTypeBean.PfgTypeListBean.SubTypeListBean> subTypeList;
    private GoodsSkuAdapter skuAdapter;
    private SelectedImgsAdapter bannerAdapter;
    private List<String> bannerImgs = new ArrayList<>();
    /**
     * The same list object backs skuAdapter, so any change here must be followed by
     * notifyDataSetChanged to show.
     */
    private ArrayList<SkuBean> skuList = new ArrayList<>();
    /**
     * Row index of the SKU opened for editing. It is set on item click and read when the 600
     * result comes back with isAdd false; -1 means no row has been opened yet.
     */
    private int mPosition = -1;
    private String unitNo;
    private String goodsName;
    /**
     * Sales-area ids sent to the server. loadData fills it from the salesArea map keys, and the
     * 500 result replaces the whole list.
     */
    private ArrayList<String> townIdList = new ArrayList<>();
    private String incFreight;
    private String goodsId;
    private String startFreight;
    /**
     * Scratch list for the cover upload. Like goodsdetails and goodsbanners, it is cleared before
     * each use so an upload carries only the newest pick.
     */
    private List<File> goodslogos = new ArrayList<>();
    private String goodslogo;
    private List<File> goodsdetails = new ArrayList<>();
    private List<File> goodsbanners = new ArrayList<>();
    /**
     * Promotion id that giveData requires. loadData sets it from the goods' own promotion
     * synchronously, and getActList's later async success overwrites it with the first listed
     * promotion when that list is non-empty.
     */
    private String wsActId;
    /**
     * Read from the "isUpGoods" extra. True makes giveData call UpGoods with type 2, and false,
     * the default, with type 1.
     */
    private boolean isUpGoods;
    /**
     * True only between tapping add_img and the picker result. Every onViewClicked and every
     * banner item click sets it back to false first. onActivityResult uses it on a cancelled
     * result to restore the empty detail layout.
     */
    private boolean isGoodsDetail = false;
    /**
     * Re-entry guard for the tv_right handler. giveData resets it at the end on every path, so it
     * only blocks while that call is still running.
     */
    private boolean isUpLoadGoods = false;
    private String minBuyNum;
    /**
     * URL of the uploaded detail image. A null or empty value makes giveData ask for the detail
     * page.
     */
    private String goodsdetail;
    /**
     * Chosen sales areas, passed to SalesAreaActivity so it can preselect them, and replaced by
     * that screen's result.
     */
    private ArrayList<SelectLocationBean> address = new ArrayList<>();
    ArrayList<Bitmap> bitmapList = new ArrayList<>();
    private Bitmap mergedBitmap;
    /**
     * Holds the observers of the one-tap import loads so onDestroy can dispose them.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    @Override
    protected int getLayout() {
        return R.layout.activity_upload_goods_full_redu;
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
        getActList();
        etStartFreight.addTextChangedListener(new MoneyTextWatcher(etStartFreight));
        etIncFreight.addTextChangedListener(new MoneyTextWatcher(etIncFreight));
    }

    private void init() {
        // With no extras both fields keep their defaults, isUpGoods false and dataBean null, which
        // means a new item.
        if (getIntent().getExtras() != null) {
            isUpGoods = getIntent().getExtras().getBoolean("isUpGoods");
            dataBean = (GoodsDetailsReductionBean) getIntent().getExtras().getSerializable("bean");
        }
        //父布局不拦截EditText的触摸事件
        etGoodsName.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
        // Hidden at start to match tab 0, the basic-info section, which is selected first.
        flSku.setVisibility(View.GONE);
        tvAddSku.setVisibility(View.GONE);
        for (int i = 0; i < titles.size(); i++) {
            tabLayout.addTab(tabLayout.newTab().setText(titles.get(i)));
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int pos = tab.getPosition();
                // Each position shows exactly one of the four sections. tvAddSku is visible only
                // on tab 1 because it adds rows to the SKU list shown there.
                switch (pos) {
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
        tvFirstClassify.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //更改一级分类后，二级分类也为空
                tvSecondClassify.setText("");
                pfgTypeId2 = null;
                tvSecondClassify.setHint("");
            }
        });


        LinearLayoutManager skuManager = new LinearLayoutManager(this);
        skuManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerSku.setLayoutManager(skuManager);
        recyclerSku.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // The adapter holds skuList itself, not a copy made here, so edits in this class appear
        // after a notify.
        skuAdapter = new GoodsSkuAdapter(skuList, 1);
        recyclerSku.setAdapter(skuAdapter);
        skuAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Any child click inside a SKU row removes that row from the shared list and
                // redraws the list.
                skuList.remove(position);
                skuAdapter.notifyDataSetChanged();
            }
        });
        skuAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row index is saved so the 600 result can replace this row. isAdd false and
                // the current SkuBean go to AddSkuActivity for editing.
                mPosition = position;
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                bundle.putBoolean("isAdd", false);
                bundle.putSerializable("sku", skuList.get(position));
                ActivityUtils.startActivityForResult(UploadGoodsFullReduActivity.this, AddSkuActivity.class, 600, bundle);
            }
        });

        // Three-column grid with 8dp spacing for the banner thumbnails.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        recyclerBannerImg.setLayoutManager(gridLayoutManager);
        recyclerBannerImg.addItemDecoration(new GridItemDecoration(3, DisplayUtil.dip2px(this, 8f), false));
        bannerAdapter = new SelectedImgsAdapter(this, bannerImgs, 6);
        // The touch helper reorders items by dragging through ItemTouchCallback. Drags start only
        // from the long-press handler below.
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ItemTouchCallback(bannerAdapter));
        itemTouchHelper.attachToRecyclerView(recyclerBannerImg);
        bannerAdapter.setOnItemDeleteListener(new OnUploadDeleteClickListener() {
            @Override
            public void onDeleteClick(int position) {
                // Removes the URL from the list shared with bannerAdapter, so the order that is
                // sent follows the grid.
                if (bannerImgs == null) {
                    return;
                }
                bannerImgs.remove(position);
            }
        });
        bannerAdapter.setOnItemClickListener(new OnBannerItemClickAndLongListener() {
            @Override
            public void onItemClick(int position) {
                // Cleared so that cancelling a banner pick does not trigger the reset of the
                // detail layout in onActivityResult.
                isGoodsDetail = false;
                //添加按钮为最后一项
                if (position == bannerImgs.size()) {
                    // The picker opens only while there are fewer than 7 banner images. The chosen
                    // files come back in onActivityResult under case 300.
                    if (bannerImgs.size() < 7) {
                        PictureSelectorUtils.getGoodsRatioImg(UploadGoodsFullReduActivity.this, 300, 300, 300, 7 - bannerAdapter.getItemCount());
                    }
                }
            }

            @Override
            public void onItemLongClick(RecyclerView.ViewHolder holder, int position) {
                // Only real images can be dragged, not the add slot that follows them. A 70 ms
                // vibration confirms the drag started.
                if (position < bannerImgs.size()) {
                    itemTouchHelper.startDrag(holder);
                    final Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                    //获得震动
                    vibrator.vibrate(70);
                }
            }
        });
        recyclerBannerImg.setAdapter(bannerAdapter);
    }

    /**
     * 加载商品分类
     */
    private void loadGoodsClassify() {
        // Fetches the shop's categories on every tap, so a category just created through
        // updGoodType shows up. Errors are ignored and no dialog opens.
        mApiHelper.getGoodsTypes(GlobalFun.getShopId()).compose(bindToLifecycle())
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

    /**
     * 获取满减活动
     */
    private void getActList() {
        // Only the first promotion in the returned list is used: its id becomes wsActId and its
        // description is shown.
        ApiHelperImp apiHelperImp = new ApiHelperImp();
        apiHelperImp.getActList(GlobalFun.getShopId(), 1, 0).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<FullActListBean>() {
                    @Override
                    public void onSuccess(FullActListBean bean) {
                        if (!ListUtil.isEmpty(bean.getActList())) {
                            wsActId = bean.getActList().get(0).getActId();
                            tvFullRedu.setText(String.format("当前店铺满减活动：%s", bean.getActList().get(0).getActDes()));
                        } else {
                            // With no promotion, wsActId keeps whatever loadData set, or stays
                            // null, in which case giveData asks the user to add a promotion first.
                            tvFullRedu.setText("暂无满减活动");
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
     * 添加商品分类
     *
     * @param goodsTypeName
     * @param goodsSeq
     */
    private void updGoodType(String goodsTypeName, String goodsSeq, BottomSheetDialog dialog) {
        // On success the add dialog closes and loadGoodsClassify runs again, opening the picker
        // with the new category in the list.
        mApiHelper.upGoodsTypes(GlobalFun.getShopId(), goodsTypeName, goodsSeq, 0, 1, null)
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

    /**
     * 商品计量单位下拉数据
     */
    private void getGoodsUnit() {
        // Unit list for setupGoodsUnit. An empty result only shows a toast, and request errors are
        // ignored.
        mApiHelper.getGoodUnitData().compose(bindToLifecycle())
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

    /**
     * 获取平台商品分类
     */
    private void loadPlatGoodType() {
        // Platform categories. Only the first level is shown here; the second level comes from the
        // subTypeList saved when a first level is confirmed.
        mApiHelper.getPlatGoodType().compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<PfgTypeBean>() {

                    @Override
                    public void onExceptions(ApiException e) {

                    }

                    @Override
                    public void onSuccess(PfgTypeBean pfgTypeBean) {
                        if (!ListUtil.isEmpty(pfgTypeBean.getPfgTypeList())) {
                            setupFirstClassify(pfgTypeBean);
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

    /**
     * 设置商品分类下拉数据
     *
     * @param classifyBean
     */
    private void setupGoodsClassify(ClassifyBean classifyBean) {
        // Names are collected in the same order as getGoodsTypes, so a wheel index points to the
        // same entry in both lists.
        ArrayList<String> goodsClassify = new ArrayList<>();
        for (ClassifyBean.GoodsTypesBean goodsTypesBean : classifyBean.getGoodsTypes()) {
            goodsClassify.add(goodsTypesBean.getGoodsTypeName());
        }

        View view = getLayoutInflater().inflate(R.layout.dialog_goods_attr, null);
        BottomSheetDialog dialog = new BottomSheetDialog(this, R.style.BottomDialogTheme);
        dialog.setContentView(view);
        dialog.show();
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        TextView tv_add_classify = view.findViewById(R.id.tv_add_classify);
        TextView tv_ok = view.findViewById(R.id.tv_ok);
        WheelPicker wheelPicker = view.findViewById(R.id.wheel_picker);
        wheelPicker.setData(goodsClassify);
        tv_add_classify.setVisibility(View.VISIBLE);
        tv_cancel.setOnClickListener(view1 -> {
            dialog.dismiss();
        });
        tv_ok.setOnClickListener(view12 -> {
            // Any exception from the index lookups, such as an empty list, is caught and shown as
            // a prompt to choose again.
            try {
                dialog.dismiss();
                int index = wheelPicker.getCurrentItemPosition();
                goodsTypeId = classifyBean.getGoodsTypes().get(index).getGoodsTypeId();
                tvGoodsClassify.setText(goodsClassify.get(index));
            } catch (Exception e) {
                ToastUtils.showShort("请选择商品属性");
            }
        });

        // Closes the picker before opening the creation dialog. isFastClick keeps a double tap
        // from opening two dialogs.
        tv_add_classify.setOnClickListener(v -> {
            dialog.dismiss();
            if (!OtherUtils.isFastClick()) {
                createGoodsClassify();
            }
        });
    }

    private void createGoodsClassify() {
        View view = getLayoutInflater().inflate(R.layout.dialog_add_goods_classify, null);
        BottomSheetDialog dialog = new BottomSheetDialog(this, R.style.BottomDialogTheme);
        dialog.setContentView(view);
        dialog.show();
        EditText edit_classify_name = view.findViewById(R.id.edit_classify_name);
        EditText edit_classify_seq = view.findViewById(R.id.edit_classify_seq);
        view.findViewById(R.id.tv_cancel).setOnClickListener(view1 -> {
            dialog.dismiss();
        });
        view.findViewById(R.id.tv_ok).setOnClickListener(view12 -> {
            // Both name and sequence must be non-empty. The sequence is sent as typed, as a
            // string.
            if (TextUtils.isEmpty(edit_classify_name.getText().toString())) {
                ToastUtils.showShort("属性名称不能为空");
            } else if (TextUtils.isEmpty(edit_classify_seq.getText())) {
                ToastUtils.showShort("序号不能为空");
            } else {
                updGoodType(edit_classify_name.getText().toString(), edit_classify_seq.getText().toString(), dialog);
            }
        });
    }

    /**
     * 设置一级分类下拉数据
     *
     * @param pfgTypeBean
     */
    private void setupFirstClassify(PfgTypeBean pfgTypeBean) {
        // Same-order list of first-level names, so the wheel index lines up with getPfgTypeList.
        ArrayList<String> classify1 = new ArrayList<>();
        for (int i = 0; i < pfgTypeBean.getPfgTypeList().size(); i++) {
            classify1.add(pfgTypeBean.getPfgTypeList().get(i).getPfgTypeName1());
        }

        View view = getLayoutInflater().inflate(R.layout.dialog_goods_classify, null);
        BottomSheetDialog dialog = new BottomSheetDialog(this, R.style.BottomDialogTheme);
        dialog.setContentView(view);
        dialog.show();
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        TextView tv_ok = view.findViewById(R.id.tv_ok);
        WheelPicker wheelPicker = view.findViewById(R.id.wheel_picker);
        wheelPicker.setData(classify1);
        tv_cancel.setOnClickListener(view1 -> {
            dialog.dismiss();
        });
        tv_ok.setOnClickListener(view12 -> {
            dialog.dismiss();
            // Setting tvFirstClassify fires the watcher from init, which clears the second-level
            // label and pfgTypeId2, so a second level has to be picked again after this.
            int index = wheelPicker.getCurrentItemPosition();
            tvFirstClassify.setText(classify1.get(index));
            pfgTypeId1 = pfgTypeBean.getPfgTypeList().get(index).getPfgTypeId1();
            // A new list is built from the chosen entry's children, so setupSecondClassify offers
            // only that branch.
            subTypeList = new ArrayList<>();
            subTypeList.addAll(pfgTypeBean.getPfgTypeList().get(index).getSubTypeList());
        });
    }

    /**
     * 设置二级分类下拉数据
     */
    public void setupSecondClassify() {
        // Null or empty means no first level has been confirmed in this session, including the
        // edit case where loadData filled only the labels.
        if (ListUtil.isEmpty(subTypeList)) {
            ToastUtils.showShort("需要首先设置一级分类");
            return;
        }
        ArrayList<String> classify2 = new ArrayList<>();
        for (PfgTypeBean.PfgTypeListBean.SubTypeListBean subTypeListBean : subTypeList) {
            classify2.add(subTypeListBean.getPfgTypeName2());
        }


        View view = getLayoutInflater().inflate(R.layout.dialog_goods_classify, null);
        BottomSheetDialog dialog = new BottomSheetDialog(this, R.style.BottomDialogTheme);
        dialog.setContentView(view);
        dialog.show();
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        TextView tv_ok = view.findViewById(R.id.tv_ok);
        WheelPicker wheelPicker = view.findViewById(R.id.wheel_picker);
        wheelPicker.setData(classify2);
        tv_cancel.setOnClickListener(view1 -> {
            dialog.dismiss();
        });
        // The wheel index maps directly into subTypeList, because classify2 was built from it in
        // the same order.
        tv_ok.setOnClickListener(view12 -> {
            dialog.dismiss();
            int index = wheelPicker.getCurrentItemPosition();
            tvSecondClassify.setText(classify2.get(index));
            pfgTypeId2 = subTypeList.get(index).getPfgTypeId2();
        });
    }

    /**
     * 商品计量单位
     *
     * @param unitBean
     */
    private void setupGoodsUnit(unitListBean unitBean) {
        ArrayList<String> goodsUnit = new ArrayList<>();
        for (unitListBean.UnitListBean unitListBean : unitBean.getUnitList()) {
            goodsUnit.add(unitListBean.getUnit());
        }


        View view = getLayoutInflater().inflate(R.layout.dialog_goods_classify, null);
        BottomSheetDialog dialog = new BottomSheetDialog(this, R.style.BottomDialogTheme);
        dialog.setContentView(view);
        dialog.show();
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        TextView tv_ok = view.findViewById(R.id.tv_ok);
        WheelPicker wheelPicker = view.findViewById(R.id.wheel_picker);
        wheelPicker.setData(goodsUnit);
        tv_cancel.setOnClickListener(view1 -> {
            dialog.dismiss();
        });
        tv_ok.setOnClickListener(view12 -> {
            // With an empty unit list the dialog just closes and unitNo keeps its earlier value.
            if (goodsUnit.size() != 0) {
                dialog.dismiss();
                int index = wheelPicker.getCurrentItemPosition();
                tvGoodsUnit.setText(goodsUnit.get(index));
                unitNo = unitBean.getUnitList().get(index).getUnitNo();
            } else {
                dialog.dismiss();
            }
        });
    }

    /**
     * @param requestCode 0：封面图  1：商品详情  2：商品主图
     */
    private void uploadPluralImg(List<File> files, int requestCode) {
        // The progress dialog opened here is closed in onFinish or onFailed of the same request.
        showProgeressDialog("正在上传图片，请稍后...");
        mApiHelper.uploadPluralImg(files).compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<UploadImgListBean>() {
                    @Override
                    public void onSuccess(UploadImgListBean uploadImgListBean) {
                        // Codes 0 and 1 take only the first returned URL. Code 2 appends every
                        // returned URL after the existing banners.
                        switch (requestCode) {
                            case 0:
                                goodslogo = uploadImgListBean.getImgUrllist().get(0);
                                Glide.with(UploadGoodsFullReduActivity.this).load(goodslogo).into(ivSurfacePlot);
                                break;
                            case 1:
                                goodsdetail = uploadImgListBean.getImgUrllist().get(0);
                                Log.i(TAG, "onSuccess: " + goodsdetail);
                                // goodsdetail is set before setDesc loads the image for display,
                                // so the field is filled even if that display load fails.
                                setDesc(goodsdetail);
                                break;
                            case 2:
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

                    @Override
                    public void onExceptions(ApiException e) {

                    }
                });
    }

    /**
     * Downloads the image at desc to a cached file through Glide, then decodes it into the
     * zoomable detail view. It is used both for the loaded goods description and for a new detail
     * upload; on failure the view is left unchanged.
     */
    private void setDesc(String desc) {
        Glide.with(this).downloadOnly().load(desc).listener(new RequestListener<File>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                // try-with-resources closes the stream. A decode failure is only printed, leaving
                // the previous image in place.
                try (FileInputStream inputStream = new FileInputStream(resource)) {
                    Bitmap catchBitmap = BitmapFactory.decodeStream(inputStream);
                    detailImg.setImage(ImageSource.bitmap(catchBitmap));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Returning false leaves Glide's own handling of the result unchanged.
                return false;
            }
        }).preload();
    }

    /**
     * 上传商品
     */
    private void UpGoods(int type) {
        // Sends the whole form. type is 1 for a new item and 2 for an edit, chosen in giveData;
        // goodsId stays null for a new item unless loadData set it.
        mApiHelper.editReductionGoods(GlobalFun.getUserId(), GlobalFun.getShopId(), type, goodsId,
                goodsName, goodslogo, goodsTypeId, pfgTypeId2, unitNo, townIdList,
                goodsdetail, wsActId, startFreight, incFreight, skuList, bannerImgs, minBuyNum)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>() {

                    @Override
                    public void onStart() {
                        showProgeressDialog("正在上传,请稍后...");
                    }

                    @Override
                    public void onExceptions(ApiException e) {
                        closeProgressDialog();
                    }

                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        // A result of 0 counts as success. The posted UpDataGoodsListEvent lets
                        // goods-list screens refresh. Only edits (type 2) set RESULT_OK before
                        // finishing, so only that caller is told. Any other result keeps the
                        // screen open.
                        if (baseBean.getResult() == 0) {
                            ToastUtils.showShort("添加成功");
                            EventBus.getDefault().post(new UpDataGoodsListEvent(true, 1, 0));
                            if (type == 2) {
                                setResult(Activity.RESULT_OK);
                            }
                            finish();
                        } else {
                            isUpLoadGoods = false;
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
     * 赋值
     */
    private void loadData() {

        // No bean means a new item: every field keeps its default.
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
        // The label and id are set only when both are present, so the shown text and the sent id
        // match.
        if (!TextUtils.isEmpty(dataBean.getTypeId()) && !TextUtils.isEmpty(dataBean.getTypeName())) {
            tvGoodsClassify.setText(dataBean.getTypeName());
            goodsTypeId = dataBean.getTypeId();
        }
        // The first level is set before the second because setting tvFirstClassify clears the
        // second level through its watcher. Reversing these two blocks would erase pfgTypeId2.
        if (!TextUtils.isEmpty(dataBean.getPfgId1()) && !TextUtils.isEmpty(dataBean.getPfgName1())) {
            tvFirstClassify.setText(dataBean.getPfgName1());
            pfgTypeId1 = dataBean.getPfgId1();
        }
        if (!TextUtils.isEmpty(dataBean.getPfgId2()) && !TextUtils.isEmpty(dataBean.getPfgName2())) {
            tvSecondClassify.setText(dataBean.getPfgName2());
            pfgTypeId2 = dataBean.getPfgId2();
        }
        if (!TextUtils.isEmpty(dataBean.getMinbuynum())){
            etMinBuyNum.setText(dataBean.getMinbuynum());
        }
        if (!TextUtils.isEmpty(dataBean.getGoodsCoverImg())) {
            Glide.with(this).load(dataBean.getGoodsCoverImg()).into(ivSurfacePlot);
            goodslogo = dataBean.getGoodsCoverImg();
        }
        // An existing detail image puts the screen in the same state as after a pick: the image
        // frame is shown and the add and import buttons are hidden.
        if (!TextUtils.isEmpty(dataBean.getGoodsDesc())) {
            goodsdetail = dataBean.getGoodsDesc();
            setDesc(dataBean.getGoodsDesc());
            flDetail.setVisibility(View.VISIBLE);
            addImg.setVisibility(View.GONE);
            tvKeyImport.setVisibility(View.GONE);
        }
        // Appended to the lists shared with the adapters, then notified so the grid and the SKU
        // list show them.
        if (!ListUtil.isEmpty(dataBean.getGoodsImg())) {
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
        // The goods' own promotion. getActList may later overwrite it with the shop's first listed
        // promotion.
        if (dataBean.getWsAct() != null) {
            wsActId = dataBean.getWsAct().getActId();
        }
        // Builds the sales-area label by putting each later name in front. For map order A, B, C
        // it reads "C,B,A". The branch checks address.size(), which is 0 only in the first pass
        // because address starts empty.
        String ss = new String();
        Map<String, String> address1 = new HashMap<>();
        address1 = dataBean.getSalesArea();
        for (String key : address1.keySet()) {
            if (address.size() == 0) {
                ss = address1.get(key);
            } else {
                ss = address1.get(key) + "," + ss;
            }
            // Each entry also becomes a SelectLocationBean, so SalesAreaActivity can show the
            // current areas as selected.
            SelectLocationBean selectLocationBean = new SelectLocationBean();
            selectLocationBean.setAddressId(key);
            selectLocationBean.setAddressName(address1.get(key));
            address.add(selectLocationBean);
        }
        tvSalesArea.setText(ss);
        // townIdList gets the area ids in the same order as address, which is the map's key order.
        for (int i = 0; i < address.size(); i++) {
            townIdList.add(address.get(i).getAddressId());
        }
    }

    /**
     * 完成提交数据
     */
    private void giveData() {
        // Fields are read from the inputs only here, right before sending. The checks below run in
        // order and only the first failing one shows a toast; for example, with an empty name and
        // no cover, only the name message appears.
        minBuyNum = etMinBuyNum.getText().toString().trim();
        goodsName = etGoodsName.getText().toString().trim();
        incFreight = etIncFreight.getText().toString().trim();
        startFreight = etStartFreight.getText().toString().trim();
        // Empty freight is sent as "0", never as an empty string.
        if (TextUtils.isEmpty(incFreight)) {
            incFreight = "0";
        }
        if (TextUtils.isEmpty(startFreight)) {
            startFreight = "0";
        }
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
        } else if (TextUtils.isEmpty(wsActId)) {
            ToastUtils.showShort("请先添加满减活动");
        } else {
            // isUpGoods picks the request type: 1 to add, 2 to update.
            if (!isUpGoods) {
                UpGoods(1);
            } else {
                UpGoods(2);
            }
        }
        // Runs on every path, right after a failed check or right after the request starts, so a
        // later tap can try again.
        isUpLoadGoods = false;

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 0 is RESULT_CANCELED. If a detail pick was cancelled and no detail URL exists yet, the
        // add and import buttons that add_img hid in advance are shown again.
        if (resultCode == 0) {
            if (isGoodsDetail && TextUtils.isEmpty(goodsdetail)) {
                goodsdetail = null;
                flDetail.setVisibility(View.GONE);
                addImg.setVisibility(View.VISIBLE);
                tvKeyImport.setVisibility(View.VISIBLE);
            }
        }
        // Anything other than RESULT_OK, including the cancel handled above, stops here.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        List<LocalMedia> localMedias;
        File file;
        switch (requestCode) {
            //封面图
            case 100:
                // Only the first selected item's compressed file is used. The list is cleared so
                // exactly one file is uploaded as the cover, code 0.
                localMedias = PictureSelector.obtainMultipleResult(data);
                file = new File(localMedias.get(0).getCompressPath());
                goodslogos.clear();
                goodslogos.add(file);
                uploadPluralImg(goodslogos, 0);
                break;
            //商品详情
            case 200:
                // Same as the cover path, but uploaded with code 1 so the URL becomes goodsdetail.
                localMedias = PictureSelector.obtainMultipleResult(data);
                file = new File(localMedias.get(0).getCompressPath());
                goodsdetails.clear();
                goodsdetails.add(file);
                uploadPluralImg(goodsdetails, 1);
                break;
            // Banner pick: every selected compressed file is uploaded in one request with code 2,
            // which appends the URLs to bannerImgs.
            case 300:
                localMedias = PictureSelector.obtainMultipleResult(data);
                goodsbanners.clear();
                for (int i = 0; i < localMedias.size(); i++) {
                    file = new File(localMedias.get(i).getCompressPath());
                    goodsbanners.add(file);
                }
                uploadPluralImg(goodsbanners, 2);
                break;
            //商品规格
            case 600:
                // AddSkuActivity returns the SkuBean under "goodSku". isAdd true appends it; false
                // replaces the row at mPosition saved by the item click. The list is redrawn even
                // when there are no extras.
                if (data.getExtras() != null) {
                    SkuBean skuBean = (SkuBean) data.getExtras().getSerializable("goodSku");
                    if (data.getExtras().getBoolean("isAdd")) {
                        skuList.add(skuBean);
                    } else {
                        skuList.set(mPosition, skuBean);
                    }
                }
                skuAdapter.notifyDataSetChanged();
                break;
            case 500:
                // The area ids and beans are replaced as a whole, not merged. The label prepends
                // each name, so townList ["A", "B"] shows "B,A".
                townIdList = data.getStringArrayListExtra("townIdList");
                List<String> townList = data.getStringArrayListExtra("townList");
                address = (ArrayList<SelectLocationBean>) data.getSerializableExtra("address");
                String tvLocation = new String();
                for (int i = 0; i < townList.size(); i++) {
                    if (tvLocation.length() == 0) {
                        tvLocation = townList.get(i);
                    } else {
                        tvLocation = townList.get(i) + "," + tvLocation;
                    }
                }
                tvSalesArea.setText(tvLocation);
                break;
            default:
                break;
        }
    }

    /**
     * isGoodsDetail is cleared first so that only the add_img case leaves it true.
     */
    @OnClick({R.id.iv_finish, R.id.ll_first_classify, R.id.ll_second_classify, R.id.iv_key_import, R.id.tv_right, R.id.tv_add_sku, R.id.ll_goods_unit, R.id.ll_goods_classify, R.id.iv_surface_plot, R.id.add_img, R.id.delete_img, R.id.ll_sales_area})
    public void onViewClicked(View view) {
        isGoodsDetail = false;
        switch (view.getId()) {
            case R.id.iv_finish:
                finish();
                break;
            case R.id.iv_key_import:
                // The one-tap import needs at least one banner image to build the detail from.
                if (bannerImgs == null || bannerImgs.size() == 0) {
                    ToastUtils.showShort("商品主图为空");
                    return;
                }
                addImg.setVisibility(View.GONE);
                tvKeyImport.setVisibility(View.GONE);
                flDetail.setVisibility(View.VISIBLE);
                // With several banners they are stitched into one image by initNetWorkImage; with
                // exactly one, initImage uses it alone. The detail frame is shown before loading
                // starts.
                if (bannerImgs != null && bannerImgs.size() > 1) {
                    initNetWorkImage(bannerImgs, this);
                } else {
                    initImage(bannerImgs, this);
                }
                break;
            case R.id.ll_first_classify:
                loadPlatGoodType();
                break;
            case R.id.ll_second_classify:
                // The check is on the first-level label text, which loadData also fills, not on
                // pfgTypeId1.
                if (TextUtils.isEmpty(tvFirstClassify.getText().toString())) {
                    ToastUtils.showLong("需要先选择一级分类后，才可设置二级分类");
                    return;
                }
                setupSecondClassify();
                break;
            case R.id.ll_sales_area:
                Bundle bundle2 = new Bundle();
                // The current selection is passed for preselection; the result returns through
                // case 500.
                bundle2.putSerializable("address", address);
                ActivityUtils.startActivityForResult(this, SalesAreaActivity.class, 500, bundle2);
                break;
            case R.id.tv_add_sku:
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                // isAdd true makes case 600 append the returned SKU instead of replacing a row.
                bundle.putBoolean("isAdd", true);
                ActivityUtils.startActivityForResult(this, AddSkuActivity.class, 600, bundle);
                break;
            case R.id.tv_right:
                // isFastClick drops rapid repeat taps, and isUpLoadGoods blocks re-entry while
                // giveData runs.
                if (!OtherUtils.isFastClick()) {
                    if (!isUpLoadGoods) {
                        isUpLoadGoods = true;
                        giveData();
                    }
                }
                break;
            case R.id.ll_goods_unit:
                getGoodsUnit();
                break;
            case R.id.ll_goods_classify:
                loadGoodsClassify();
                break;
            case R.id.iv_surface_plot:
                // Cover picker; its result is handled in onActivityResult case 100.
                PictureSelectorUtils.getImg(this, false, 100);
                break;
            case R.id.delete_img:
                // Clearing goodsdetail makes giveData ask for a detail page again until a new one
                // is uploaded.
                goodsdetail = null;
                flDetail.setVisibility(View.GONE);
                addImg.setVisibility(View.VISIBLE);
                tvKeyImport.setVisibility(View.VISIBLE);
                break;
            case R.id.add_img:
                // Set so that a cancelled pick restores the add and import buttons. The detail
                // frame is shown in advance, before the result arrives.
                isGoodsDetail = true;
                PictureSelectorUtils.getNoCropImg(this, 200);
                flDetail.setVisibility(View.VISIBLE);
                addImg.setVisibility(View.GONE);
                tvKeyImport.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 一键导入
     *
     * @param bitmapUrlList
     */
    public void initImage(List<String> bitmapUrlList, Context context) {
        //在子线程中进行网络图片的操作 --> RxJava
        Observable<Bitmap> observable = Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
                //加载网络图片
                Bitmap bitmap = null;
                try {
                    // submit().get() blocks, which is why this runs on the io scheduler. The image
                    // is requested at 720 by 960.
                    bitmap = Glide.with(context).asBitmap()
                            .load(bitmapUrlList.get(0)).submit(720, 960).get();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                //将bitmap对象 发送给消费者
                emitter.onNext(bitmap);
                //表示完成事件
                emitter.onComplete();
            }
        });
        //定义消费者
        DisposableObserver<Bitmap> disposableObserver = new DisposableObserver<Bitmap>() {

            @Override
            public void onNext(Bitmap bitmap) {
                //主线程中显示图片并上传
                detailImg.setImage(ImageSource.bitmap(bitmap));
                // The bitmap is written to a file and uploaded with code 1. goodsdetail is set
                // only when that upload succeeds.
                File file = ImageUtils.getFile(bitmap);
                goodsdetails.clear();
                goodsdetails.add(file);
                uploadPluralImg(goodsdetails, 1);
            }

            @Override
            public void onError(Throwable e) {
                Log.d("BackgroundActivity", "onError=" + e);
                // Restores the layout from before the import and tells the user it failed.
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
        //订阅
        observable.subscribeOn(Schedulers.io())
                //在io线程加载图片，在主线程处理结果
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(disposableObserver);
        // Registered so onDestroy can dispose it if the screen closes before loading ends.
        mCompositeDisposable.add(disposableObserver);
    }

    /**
     * 多图导入
     *
     * @param imgUrl
     */
    public void initNetWorkImage(List<String> imgUrl, Context context) {
        // Each run collects into its own list so a repeated import does not stitch images from
        // an earlier run.
        bitmapList.clear();
        Observable<ArrayList<Bitmap>> observable = Observable.create(new ObservableOnSubscribe<ArrayList<Bitmap>>() {
            @Override
            public void subscribe(ObservableEmitter<ArrayList<Bitmap>> emitter) throws Exception {
                ArrayList<Bitmap> loaded = new ArrayList<>();
                // Each URL is loaded at 360 by 480, one at a time on the io thread. Failed loads
                // are skipped, so the stitched image holds only the ones that loaded, in banner
                // order.
                for (int i = 0; i < imgUrl.size(); i++) {
                    //加载网络图片
                    try {
                        Bitmap b = Glide.with(context).asBitmap()
                                .load(imgUrl.get(i)).submit(360, 480).get();
                        loaded.add(b);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                //将Bitmap对象 发送给消费者
                emitter.onNext(loaded);
                //表示完成事件
                emitter.onComplete();
            }
        });
        //定义消费者
        DisposableObserver<ArrayList<Bitmap>> disposableObserver = new DisposableObserver<ArrayList<Bitmap>>() {
            @Override
            public void onNext(ArrayList<Bitmap> value) {
                //拼接图片后显示并上传
                Log.d("BackgroundActivity", "onNext=" + value.size());
                // The stitching, display and detail upload all happen on the main thread in
                // keyToImport.
                keyToImport(value);
            }

            @Override
            public void onError(Throwable e) {
                // Only logged here, so the detail frame shown before the import stays visible.
                Log.d("BackgroundActivity", "onError=" + e);
            }

            @Override
            public void onComplete() {
                Log.d("BackgroundActivity", "onComplete");

            }
        };

        //订阅
        observable.subscribeOn(Schedulers.io())
                //在io线程加载图片，在主线程处理结果
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(disposableObserver);
        // Registered so onDestroy can dispose it while images are still loading.
        mCompositeDisposable.add(disposableObserver);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops pending imports from touching views after the screen is gone. Only the
        // stitched mergedBitmap is recycled here.
        if (mCompositeDisposable != null) {
            //清除事件
            mCompositeDisposable.clear();
        }
        if (mergedBitmap != null && !mergedBitmap.isRecycled()) {
            //资源回收
            mergedBitmap.recycle();
        }
    }

    private void keyToImport(ArrayList<Bitmap> bitmapList) {
        // The stitched bitmap is kept in mergedBitmap so onDestroy() can recycle it. It is shown in the
        // detail view and uploaded as the detail image with upload code 1.
        mergedBitmap = ImageUtils.drawMulti(bitmapList);
        detailImg.setImage(ImageSource.bitmap(mergedBitmap));
        // The stitched bitmap is also written to a file for the multi-part upload. goodsdetail is
        // set only after that upload succeeds.
        File file = ImageUtils.getFile(mergedBitmap);
        goodsdetails.clear();
        goodsdetails.add(file);
        uploadPluralImg(goodsdetails, 1);
    }

}
