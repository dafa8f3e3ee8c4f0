/*
 * Edits one SKU (spec value, stock, two price fields and one cover image) and returns it to the
 * caller through setResult. init reads "type", "isAdd" and the "sku" bean from the intent extras.
 * It then fills the fields from the bean and hides or relabels the price rows according to type.
 * onActivityResult takes a picked image and passes it to uploadPluralImg, which stores the
 * returned URL in goodsImg; the delete icon clears the image state. onViewClicked checks the
 * visible fields and writes them into goodSku before finishing, with type deciding which field
 * feeds which price.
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

public class AddSkuActivity extends BaseActivity {


    TextView tvSkuName;
    EditText etSku;
    LinearLayout llSku;
    TextView tvCurPrice;
    EditText etUnitPrice;
    EditText etOrigPrice;
    LinearLayout llOrigPrice;
    EditText etInventory;
    ImageView ivSkuSurfacePlot;
    TextView tvAddSku;
    LinearLayout llCurPrice;
    ImageView ivDelete;
    /**
     * Local files picked for upload; onActivityResult clears it before adding, so it holds at most
     * the latest pick.
     */
    private List<File> goodsImgs = new ArrayList<>();
    /**
     * Image value saved into the bean: the existing file string from the incoming SKU, or the URL
     * returned by the upload; null after delete.
     */
    private String goodsImg;
    /**
     * Stays 0 when the intent has no extras, and type 0 hides both price rows in init.
     */
    private int type;
    private String SkuName, SkuNum, SkuId, curprice, origprice, costprice;
    private boolean isAdd;
    private boolean isAgt;
    /**
     * Incoming bean, changed in place on confirm, or a new bean created then if none was passed.
     */
    private SkuBean goodSku;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        // goodsImgs is still the fresh empty list here, so the icon starts hidden and is shown
        // below only when the bean already has an image.
        if (goodsImgs != null && goodsImgs.size() > 0) {
            ivDelete.setVisibility(View.VISIBLE);
        } else {
            ivDelete.setVisibility(View.GONE);
        }

        // The watchers are attached before the prefill below, so the setText calls also pass
        // through them.
        etUnitPrice.addTextChangedListener(new MoneyTextWatcher(etUnitPrice));
        etOrigPrice.addTextChangedListener(new MoneyTextWatcher(etOrigPrice));
        if (getIntent().getExtras() != null) {
            type = getIntent().getExtras().getInt("type");
            isAdd = getIntent().getExtras().getBoolean("isAdd");
            goodSku = (SkuBean) getIntent().getExtras().getSerializable("sku");
        }
        if (goodSku != null) {
            if (!TextUtils.isEmpty(goodSku.getGoodSkuId())) {
                SkuId = goodSku.getGoodSkuId();
            }
            if (!TextUtils.isEmpty(goodSku.getGoodSkuimgFile())) {
                goodsImg = goodSku.getGoodSkuimgFile();
                Glide.with(this).load(goodSku.getGoodSkuimgFile()).into(ivSkuSurfacePlot);
                ivDelete.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(goodSku.getGoodSkuvalue1())) {
                etSku.setText(goodSku.getGoodSkuvalue1());
            }
            if (!TextUtils.isEmpty(goodSku.getGoodSkunum())) {
                etInventory.setText(goodSku.getGoodSkunum());
            }
            if (!TextUtils.isEmpty(goodSku.getCurprice())) {
                etUnitPrice.setText(goodSku.getCurprice());
            }
            // Types 1 and 2 show the current price in the original-price field, because their
            // current-price row is hidden below; on confirm, origprice is written back into
            // curprice for the same types.
            if (type==1||type==2){
                if (!TextUtils.isEmpty(goodSku.getCurprice())) {
                    etOrigPrice.setText(goodSku.getCurprice());
                }

            }else {
                if (!TextUtils.isEmpty(goodSku.getOrigprice())) {
                    etOrigPrice.setText(goodSku.getOrigprice());
                }
            }

            // Runs after the generic prefill, so for type 5 it overwrites both price fields; e.g.
            // costprice "8.00" and curprice "10.00" give unit "8.00" and original "10.00".
            if (type == 5) {
                // unit price field holds the cost price, original price field holds the current price
                etUnitPrice.setText(goodSku.getCostprice());
                etOrigPrice.setText(goodSku.getCurprice());
            }
        }
        // Type 0 hides both price rows, 1 and 2 hide only the current-price row, 4 and 5 change
        // its label, and any other value shows both. The checks in onViewClicked skip hidden rows.
        switch (type) {
            case 0:
                llCurPrice.setVisibility(View.GONE);
                llOrigPrice.setVisibility(View.GONE);
                break;
            case 1:
            case 2:
                llCurPrice.setVisibility(View.GONE);
                break;
            case 4:
            case 5:
                tvCurPrice.setText("拼团价:");
                break;
            default:
                llOrigPrice.setVisibility(View.VISIBLE);
                llCurPrice.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Uploads the files and, for request code 0, shows the first returned URL as the SKU image;
     * each of the three other callbacks closes the progress dialog.
     */
    private void uploadPluralImg(final List<File> imgs, int requestCode) {
        showProgeressDialog("正在上传图片，请稍后...");
        mApiHelper.uploadPluralImg(imgs).compose(bindToLifecycle()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<UploadImgListBean>() {
                    @Override
                    public void onSuccess(UploadImgListBean model) {
                        if (requestCode == 0) {
                            // Only one file is uploaded, so only the first URL in the returned
                            // list is used.
                            goodsImg = model.getImgUrllist().get(0);
                            Glide.with(AddSkuActivity.this).load(goodsImg).into(ivSkuSurfacePlot);
                            ivDelete.setVisibility(View.VISIBLE);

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
        return R.layout.activity_add_sku;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick returns here and leaves goodsImg and the preview unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        // 100 is the request code passed to PictureSelectorUtils.getImg in onViewClicked.
        if (requestCode == 100) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // Only the first selected item is used, through its compressed path.
            File file = new File(selectList.get(0).getCompressPath());
            if (goodsImgs != null) {
                // Clearing first means a new pick replaces the old file instead of adding to it.
                goodsImgs.clear();
                goodsImgs.add(file);
                if (goodsImgs.size() > 0) {
                    ivDelete.setVisibility(View.VISIBLE);
                }
            }
            uploadPluralImg(goodsImgs, 0);
        }

    }

    /**
     * Receives the clicks set up by the view binding for the image, the delete icon and the
     * confirm button.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_sku_surface_plot:
                PictureSelectorUtils.getImg(AddSkuActivity.this, false, 100);
                break;
            case R.id.iv_delete:
                if (goodsImgs != null) {
                    goodsImgs.clear();
                }
                // With goodsImg null, the bean saved on confirm carries no image.
                goodsImg = null;
                ivDelete.setVisibility(View.GONE);
                ivSkuSurfacePlot.setImageResource(R.drawable.ic_photo_add);
                break;
            case R.id.tv_add_sku:
                SkuName = etSku.getText().toString().trim();
                SkuNum = etInventory.getText().toString().trim();
                curprice = etUnitPrice.getText().toString().trim();
                origprice = etOrigPrice.getText().toString().trim();
                // costprice is read from the original-price field, so it holds the same text as
                // origprice.
                costprice = etOrigPrice.getText().toString().trim();

                // Each check applies only while its field or row is visible; with type 0 both
                // price rows are hidden, so empty prices pass.
                if (TextUtils.isEmpty(SkuName) && etSku.getVisibility()==View.VISIBLE) {
                    ToastUtils.showShort("规格不能为空");
                    return;
                }
                if (TextUtils.isEmpty(curprice)&&llCurPrice.getVisibility()==View.VISIBLE) {
                    if (type==4||type==5){
                        ToastUtils.showShort("拼团价不能为空");
                    }else {
                        ToastUtils.showShort("活动价不能为空");

                    }
                    return;
                }else if (!TextUtils.isEmpty(curprice)&&curprice.equals("0")&&llCurPrice.getVisibility()==View.VISIBLE){
                    if (type==4||type==5){
                        ToastUtils.showShort("拼团价不能为0");
                    }else {
                        ToastUtils.showShort("活动价不能为0");
                    }
                    return;
                }
                if (TextUtils.isEmpty(origprice)&&llOrigPrice.getVisibility()==View.VISIBLE) {
                    ToastUtils.showShort("单价不能为空");
                    return;
                }else if (!TextUtils.isEmpty(origprice)&&origprice.equals("0")&&llOrigPrice.getVisibility()==View.VISIBLE){
                    ToastUtils.showShort("单价不能为0");
                    return;
                }
                if (TextUtils.isEmpty(costprice)&&llOrigPrice.getVisibility()==View.VISIBLE) {
                    ToastUtils.showShort("单价不能为空");
                    return;
                }else if (!TextUtils.isEmpty(costprice)&&costprice.equals("0")&&llOrigPrice.getVisibility()==View.VISIBLE){
                    ToastUtils.showShort("单价不能为0");
                    return;
                }
                if (TextUtils.isEmpty(SkuNum)&&etInventory.getVisibility()==View.VISIBLE) {
                    ToastUtils.showShort("库存不能为空");
                    return;
                }else if (!TextUtils.isEmpty(SkuNum)&&SkuNum.equals("0")&&etInventory.getVisibility()==View.VISIBLE){
                    ToastUtils.showShort("库存不能为0");
                    return;
                }
                // A new bean gets a null SkuId, since SkuId is set only from an incoming bean.
                if (goodSku == null) {
                    goodSku = new SkuBean();
                }

                goodSku.setGoodSkuId(SkuId);
                goodSku.setGoodSkuvalue1(SkuName);
                goodSku.setGoodSkunum(SkuNum);
                // The current-price row is hidden for types 1 and 2, so their current price comes
                // from the original-price field.
                if (type==1||type==2){
                    goodSku.setCurprice(origprice);
                }else {
                    goodSku.setCurprice(curprice);
                }

                goodSku.setOrigprice(origprice);
                // Reverses the type 5 prefill: unit "8" and original "10" become costprice "8",
                // curprice "10" and an empty origprice.
                if (type == 5) {
                    goodSku.setCostprice(curprice);
                    goodSku.setCurprice(origprice);
                    goodSku.setOrigprice("");
                }
                goodSku.setGoodSkuimgFile(goodsImg);
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("goodSku", goodSku);
                // isAdd is passed back as read from the incoming extras, or false when there were
                // none.
                bundle.putBoolean("isAdd", isAdd);
                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }
}
