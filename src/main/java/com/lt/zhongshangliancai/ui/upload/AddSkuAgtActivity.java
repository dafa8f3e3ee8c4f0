/*
 * Edits one SKU with spec value, stock, current price, cost price and image, and returns it to the
 * caller through setResult. Unlike the typed screen, it reads no type, so no price row is hidden
 * or relabelled. init fills the fields from the "sku" extra, and a picked image goes through
 * uploadPluralImg into goodsImg. On confirm, onViewClicked requires only the stock field, writes
 * all fields into goodSku and finishes with the "goodSku" and "isAdd" extras.
 */
package com.lt.zhongshangliancai.ui.upload;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lt.zhongshangliancai.R;
import com.lt.zhongshangliancai.base.BaseActivity;
import com.lt.zhongshangliancai.bean.SkuBean;
import com.lt.zhongshangliancai.bean.UploadImgListBean;
import com.lt.zhongshangliancai.net.exception.ApiException;
import com.lt.zhongshangliancai.rx.BaseObserver;
import com.lt.zhongshangliancai.utils.MoneyTextWatcher;
import com.lt.zhongshangliancai.utils.PictureSelectorUtils;
import com.lt.zhongshangliancai.utils.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AddSkuAgtActivity extends BaseActivity {
    @BindView(R.id.tv_skuName)
    TextView tvSkuName;
    @BindView(R.id.et_sku)
    EditText etSku;
    @BindView(R.id.ll_sku)
    LinearLayout llSku;
    @BindView(R.id.tv_curPrice)
    TextView tvCurPrice;
    @BindView(R.id.et_curprice)
    EditText etCurprice;
    @BindView(R.id.et_costprice)
    EditText etCostprice;
    @BindView(R.id.ll_orig_price)
    LinearLayout llOrigPrice;
    @BindView(R.id.et_inventory)
    EditText etInventory;
    @BindView(R.id.iv_sku_surface_plot)
    ImageView ivSkuSurfacePlot;
    @BindView(R.id.tv_add_sku)
    TextView tvAddSku;
    @BindView(R.id.ll_curPrice)
    LinearLayout llCurPrice;
    @BindView(R.id.tv)
    TextView tv;
    /**
     * Local files picked for upload; cleared before each new pick, so it holds at most one file.
     */
    private List<File> goodsImgs = new ArrayList<>();

    /**
     * Existing image string from the incoming SKU, replaced by the uploaded URL after a successful
     * upload.
     */
    private String goodsImg;
    private int type;
    private String SkuName, SkuNum, SkuId, curprice, origprice, costprice;
    private boolean isAdd;
    private boolean isAgt;
    private SkuBean goodSku;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();

    }

    private void init() {
        // The watchers are attached before the prefill, so the setText calls below pass through
        // them.
        etCostprice.addTextChangedListener(new MoneyTextWatcher(etCostprice));
        etCurprice.addTextChangedListener(new MoneyTextWatcher(etCurprice));
        // Only isAdd and the bean are read; without extras, isAdd stays false and the screen
        // starts empty.
        if (getIntent().getExtras() != null) {
            isAdd = getIntent().getExtras().getBoolean("isAdd");
            goodSku = (SkuBean) getIntent().getExtras().getSerializable("sku");
        }
        if (goodSku != null) {
            if (!TextUtils.isEmpty(goodSku.getGoodSkuId())) {
                SkuId = goodSku.getGoodSkuId();
            }
            // goodsImg keeps the existing image, so confirming without a new pick saves it back
            // unchanged.
            if (!TextUtils.isEmpty(goodSku.getGoodSkuimgFile())) {
                goodsImg = goodSku.getGoodSkuimgFile();
                Glide.with(this).load(goodSku.getGoodSkuimgFile()).into(ivSkuSurfacePlot);
            }
            if (!TextUtils.isEmpty(goodSku.getGoodSkuvalue1())) {
                etSku.setText(goodSku.getGoodSkuvalue1());
            }
            if (!TextUtils.isEmpty(goodSku.getGoodSkunum())) {
                etInventory.setText(goodSku.getGoodSkunum());
            }
            if (!TextUtils.isEmpty(goodSku.getCurprice())) {
                etCurprice.setText(goodSku.getCurprice());
            }
            if (!TextUtils.isEmpty(goodSku.getCostprice())) {
                etCostprice.setText(goodSku.getCostprice());
            }
        }
    }

    /**
     * Uploads the files and, for request code 0, shows the first returned URL; each of the three
     * other callbacks closes the progress dialog.
     */
    private void uploadPluralImg(final List<File> imgs, int requestCode) {
        showProgeressDialog("正在上传图片，请稍后...");
        mApiHelper.uploadPluralImg(imgs).compose(bindToLifecycle()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<UploadImgListBean>() {
                    @Override
                    public void onSuccess(UploadImgListBean model) {
                        if (requestCode == 0) {
                            // A single file is uploaded, so the first URL in the list is the SKU
                            // image.
                            goodsImg = model.getImgUrllist().get(0);
                            Glide.with(AddSkuAgtActivity.this).load(goodsImg).into(ivSkuSurfacePlot);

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

    @Override
    protected CharSequence getTitleContent() {
        return "添加规格";
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_add_sku_agt;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick changes nothing.
        if (resultCode != RESULT_OK) {
            return;
        }
        // 100 matches the request code passed to PictureSelectorUtils.getImg in onViewClicked.
        if (requestCode == 100) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            File file = new File(selectList.get(0).getCompressPath());
            // Replacing the list contents keeps only the latest pick for upload.
            goodsImgs.clear();
            goodsImgs.add(file);
            uploadPluralImg(goodsImgs, 0);
        }

    }

    /**
     * Both ids are routed here by the ButterKnife binding for this class.
     */
    @OnClick({R.id.iv_sku_surface_plot, R.id.tv_add_sku})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_sku_surface_plot:
                PictureSelectorUtils.getImg(AddSkuAgtActivity.this, false, 100);
                break;
            case R.id.tv_add_sku:
                SkuName = etSku.getText().toString().trim();
                SkuNum = etInventory.getText().toString().trim();
                curprice = etCurprice.getText().toString().trim();
                costprice = etCostprice.getText().toString().trim();
                // The bean is created before the stock check, so a failed check still leaves a new
                // empty bean that the next confirm reuses.
                if (goodSku == null) {
                    goodSku = new SkuBean();
                }
                // Stock is the only required field here; an empty spec or price is saved as an
                // empty string, and "0" stock is accepted.
                if (TextUtils.isEmpty(SkuNum)) {
                    ToastUtils.showShort("总库存不能为空");
                    return;
                }

                // SkuId is null for a new SKU, since it is set only from an incoming bean.
                goodSku.setGoodSkuId(SkuId);
                goodSku.setGoodSkuvalue1(SkuName);
                goodSku.setGoodSkunum(SkuNum);
                goodSku.setCurprice(curprice);
                goodSku.setCostprice(costprice);
                goodSku.setGoodSkuimgFile(goodsImg);
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // Uses the same result keys as the typed screen, so the caller can read either
                // one.
                bundle.putSerializable("goodSku", goodSku);
                bundle.putBoolean("isAdd", isAdd);
                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }
}
