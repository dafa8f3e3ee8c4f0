/*
 * Shows and edits the current shop's profile. On create it fetches the shop from the API and fills
 * the logo, up to three license images and the text fields. Tapping the change button reads the
 * two edit texts into shopdesc and busiRemark, sends them with updShop, then calls initData again
 * to redisplay the saved values. Tapping the logo opens a picture picker with request code 100.
 * onActivityResult uploads the first picked image, and updShopLogo then saves the returned URL as
 * the shop logo. Both actions run only while GlobalFun.returnShopState() is true; otherwise a
 * toast is shown.
 */
package com.lt.zhongshangliancai.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lt.zhongshangliancai.GlobalFun;
import com.lt.zhongshangliancai.R;
import com.lt.zhongshangliancai.base.BaseActivity;
import com.lt.zhongshangliancai.bean.BaseBean;
import com.lt.zhongshangliancai.bean.ShopInfoBean;
import com.lt.zhongshangliancai.bean.UploadImgListBean;
import com.lt.zhongshangliancai.comm.Constants;
import com.lt.zhongshangliancai.net.exception.ApiException;
import com.lt.zhongshangliancai.rx.BaseObserver;
import com.lt.zhongshangliancai.utils.GlobalUtils;
import com.lt.zhongshangliancai.utils.ListUtil;
import com.lt.zhongshangliancai.utils.OptionsUtils;
import com.lt.zhongshangliancai.utils.PictureSelectorUtils;
import com.lt.zhongshangliancai.utils.SPStaticUtils;
import com.lt.zhongshangliancai.utils.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 店铺信息的修改
 */
public class UpChangeShopActivity extends BaseActivity {

    /**
     * The binding class assigns these views and sets them back to null on unbind, so they are
     * usable only between those two points.
     */
    ImageView ivShopImg;
    ImageView ivShopImgArrow;
    TextView tvShopName;
    TextView tvPhone;
    TextView tvShopAddress;
    TextView tvMainProject;
    TextView tvOnlyCode;
    ImageView ivImg1;
    ImageView ivImg2;
    ImageView ivImg3;
    EditText etDescribe;
    TextView tvEditNumber;
    EditText etBusinessNote;
    TextView tvEditNumber100;
    TextView tvChangeInfo;
    /**
     * The same list is reused for every pick and cleared first, so an upload always carries
     * exactly one file.
     */
    private List<File> imgFile = new ArrayList<>();

    /**
     * initData runs on every creation; updShop also calls it after a successful save to refresh
     * the screen.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_up_change_shop;
    }

    @Override
    protected CharSequence getTitleContent() {
        return "厂家信息";
    }

    private void initData() {
        // The error callbacks and onFinish close this dialog; onSuccess only fills the views and
        // does not close it itself.
        showProgeressDialog(GlobalUtils.getString(R.string.load_data));
        mApiHelper.getShopInfo(GlobalFun.getUserId(),GlobalFun.getShopId())
                .compose(this.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ShopInfoBean>() {
                    @Override
                    public void onSuccess(ShopInfoBean shopInfoBean) {
                        saveData(shopInfoBean);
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
     * Empty text values are skipped rather than cleared, so a field the server returns empty keeps
     * the text it already shows.
     */
    private void saveData(ShopInfoBean shopInfoBean) {

        ShopInfoBean.ShopBean shopBean = shopInfoBean.getShopBean();
        Glide.with(this).load(shopBean.getSmallLogoUrl()).apply(OptionsUtils.circleCrop()).into(ivShopImg);
        // The branch is chosen by the license count. With 3, all three views load. With 2, only
        // ivImg1 and ivImg2 load and ivImg3 is left as it was. Any other non-empty count, for
        // example 1 or 4, takes the else branch and loads only ivImg1.
        if (!ListUtil.isEmpty(shopBean.getLicenses())) {
            if (shopBean.getLicenses().size() == 3) {
                Glide.with(this).load(shopBean.getLicenses().get(0)).apply(OptionsUtils.transform(this, 5)).into(ivImg1);
                // Only this method makes ivImg2 and ivImg3 visible, and nothing here hides them
                // again. After a reload that returns fewer licenses, the extra views keep their
                // earlier visibility and image.
                ivImg2.setVisibility(View.VISIBLE);
                Glide.with(this).load(shopBean.getLicenses().get(1)).apply(OptionsUtils.transform(this, 5)).into(ivImg2);
                ivImg3.setVisibility(View.VISIBLE);
                Glide.with(this).load(shopBean.getLicenses().get(2)).apply(OptionsUtils.transform(this, 5)).into(ivImg3);
            } else if (shopBean.getLicenses().size() == 2) {
                Glide.with(this).load(shopBean.getLicenses().get(0)).apply(OptionsUtils.transform(this, 5)).into(ivImg1);
                ivImg2.setVisibility(View.VISIBLE);
                Glide.with(this).load(shopBean.getLicenses().get(1)).apply(OptionsUtils.transform(this, 5)).into(ivImg2);
            } else {
                Glide.with(this).load(shopBean.getLicenses().get(0)).apply(OptionsUtils.transform(this, 5)).into(ivImg1);
            }
        }

        Glide.with(this).load(shopBean.getSmallLogoUrl()).apply(OptionsUtils.circleCrop()).into(ivShopImg);
        if (!TextUtils.isEmpty(shopBean.getShopName()))
            tvShopName.setText(shopBean.getShopName());

        if (!TextUtils.isEmpty(shopBean.getShopPhone()))
            tvPhone.setText(shopBean.getShopPhone());

        if (!TextUtils.isEmpty(shopBean.getDetailAddr()))
            tvShopAddress.setText(shopBean.getDetailAddr());

        if (!TextUtils.isEmpty(shopBean.getShopTypeName()))
            tvMainProject.setText(shopBean.getShopTypeName());

        if (!TextUtils.isEmpty(shopBean.getCreditcode()))
            tvOnlyCode.setText(shopBean.getCreditcode());

        if (!TextUtils.isEmpty(shopBean.getShopdesc()))
            etDescribe.setText(shopBean.getShopdesc());

        if (!TextUtils.isEmpty(shopBean.getBusiRemark()))
            etBusinessNote.setText(shopBean.getBusiRemark());
    }

    /**
     * Set in onViewClicked right before updShop reads it. It holds only the last values taken from
     * the edit texts.
     */
    private String shopdesc;//店铺介绍

    private String busiRemark;//备注


    /**
     * The binding class's click listeners call this for the logo, the logo arrow and the change
     * button.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_shop_img:
            case R.id.iv_shop_img_arrow:
                if (GlobalFun.returnShopState()) {
                    // Request code 100 must match the case in onActivityResult; otherwise the
                    // picked image is never uploaded.
                    PictureSelectorUtils.getRatioImg(this, 300, 300,100);
                } else {
                    ToastUtils.showShort("店铺停用状态下,您无权进行此操作");
                }
                break;

            case R.id.tv_change_info:
                if (GlobalFun.returnShopState()) {
                    // The values are trimmed, and an empty string is still sent to updShop.
                    shopdesc = etDescribe.getText().toString().trim();
                    busiRemark = etBusinessNote.getText().toString().trim();
                    updShop();
                } else {
                    ToastUtils.showShort("店铺停用状态下,您无权进行此操作");
                }
                break;
        }
    }


    /**
     * Sends the trimmed description and remark for the current user and shop.
     */
    private void updShop() {
        showProgeressDialog("正在修改,请稍后...");
        mApiHelper.updShop(GlobalFun.getUserId(),GlobalFun.getShopId(),busiRemark,shopdesc)
                .compose(this.bindToLifecycle()).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new BaseObserver<BaseBean>() {
            @Override
            public void onSuccess(BaseBean result) {
                ToastUtils.showShort("修改成功");
                // The reload opens its own progress dialog and reads back what the server stored.
                initData();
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick returns here, so no upload starts.
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            // 图片选择结果
            case 100:
                // Only the first selected item is used, and the compressed file path is read
                // rather than the original.
                List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
                File file = new File(images.get(0).getCompressPath());
                // Clearing before adding drops the file from an earlier pick.
                imgFile.clear();
                imgFile.add(file);
                uploadPluralImg(imgFile);
                break;
        }
    }

    /**
     * Uploads the list with no progress dialog. Every error callback is empty, so a failed upload
     * leaves the logo unchanged without any message.
     */
    private void uploadPluralImg(List<File> file) {
        mApiHelper.uploadPluralImg(file)
                .compose(this.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<UploadImgListBean>() {
                    @Override
                    public void onSuccess(UploadImgListBean result) {
                        // Only the first returned URL is used, which matches the single file sent.
                        updShopLogo(result.getImgUrllist().get(0));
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
     * Saves the uploaded image URL as the shop logo. Errors are ignored, so the old logo and the
     * cached value stay in place.
     */
    private void updShopLogo(final String imglogo) {
        mApiHelper.updShopLogo(GlobalFun.getUserId(),GlobalFun.getShopId(),imglogo).compose(this.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean result) {
                        ToastUtils.showShort("修改成功");
                        // The cached SHOP_IMG entry is replaced only after the server accepts the
                        // change, so other screens reading it see the new URL.
                        SPStaticUtils.remove(Constants.SHOP_IMG);
                        SPStaticUtils.put(Constants.SHOP_IMG, imglogo);
                        // UpChangeShopActivity.this is used because plain this here would be the
                        // anonymous observer.
                        Glide.with(UpChangeShopActivity.this).load(imglogo).apply(OptionsUtils.circleCrop()).into(ivShopImg);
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
}
