/*
 * A feedback form: the user picks one of four problem-type check boxes, enters a phone number and
 * a description, and may attach images. Each image is picked through PictureSelectorUtils with
 * request code 1 and uploaded right after selection. The returned URL is appended to imgList,
 * which also backs the thumbnail grid. The tv_right click runs unNull, which validates the fields
 * and then calls feedbackInfo to send phone, quest, detail and the URL list, finishing on success.
 * quest is shared state: check-box clicks set it, and unNull clears it when no box is checked.
 */
package com.lt.zhongshangliancai.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.lt.zhongshangliancai.GlobalFun;
import com.lt.zhongshangliancai.R;
import com.lt.zhongshangliancai.adapter.SelectedImgsAdapter;
import com.lt.zhongshangliancai.base.BaseActivity;
import com.lt.zhongshangliancai.bean.BaseBean;
import com.lt.zhongshangliancai.bean.UploadImgListBean;
import com.lt.zhongshangliancai.listener.OnBannerItemClickAndLongListener;
import com.lt.zhongshangliancai.net.exception.ApiException;
import com.lt.zhongshangliancai.rx.BaseObserver;
import com.lt.zhongshangliancai.utils.DisplayUtil;
import com.lt.zhongshangliancai.utils.GlobalUtils;
import com.lt.zhongshangliancai.utils.OtherUtils;
import com.lt.zhongshangliancai.utils.PictureSelectorUtils;
import com.lt.zhongshangliancai.utils.ToastUtils;
import com.lt.zhongshangliancai.view.material.GridItemDecoration;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FeedbackActivity extends BaseActivity {


    EditText etPhone;
    EditText etSupplimentalDescription;
    RecyclerView recyclerView;
    TextView tvRight;
    CheckBox cbAfterSales;
    CheckBox cbDysfunction;
    CheckBox cbOtherProblems;
    CheckBox cbProductProposal;
    private SelectedImgsAdapter adapter;
    /**
     * Holds only the file currently being uploaded; it is cleared before each add.
     */
    private List<File> imgFile = new ArrayList<>();
    /**
     * Holds server URLs returned by uploads, not local paths; the adapter reads the same list to
     * draw thumbnails.
     */
    private List<String> imgList = new ArrayList<>();

    private String phone;
    private String detail;
    private String quest;

    @Override
    protected CharSequence getTitleContent() {
        return "意见反馈";
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new GridItemDecoration(3
                , DisplayUtil.dip2px(this, 8f), false));
        // The adapter shares imgList, so appending a URL and notifying is enough to show the new
        // thumbnail.
        adapter = new SelectedImgsAdapter(this, imgList, 6);
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(false);
        adapter.setOnItemClickListener(new OnBannerItemClickAndLongListener() {
            @Override
            public void onItemClick(int position) {
                // The position equal to imgList.size() is the slot after the last image; for
                // example, with 2 images, tapping position 2 opens the picker, while tapping an
                // existing image does nothing.
                if (position == imgList.size()) {
                    // Request code 1 must match the check in onActivityResult.
                    PictureSelectorUtils.getRatioImg(FeedbackActivity.this, 300, 300, 1);
                }
            }

            @Override
            public void onItemLongClick(RecyclerView.ViewHolder holder, int position) {

            }
        });
        recyclerView.setAdapter(adapter);
    }

    private void unNull() {
        phone = etPhone.getText().toString().trim();
        detail = etSupplimentalDescription.getText().toString().trim();

        // The format check runs before the empty check, so the message an empty number gets
        // depends on OtherUtils.isMobileNO.
        if (!OtherUtils.isMobileNO(phone)) {
            ToastUtils.showShort("请输入正确的手机号");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShort("请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(detail)) {
            ToastUtils.showShort("请输入问题描述");
            return;
        }
        // quest is set by checking a type box; once every box is unchecked no type is chosen.
        if (!cbAfterSales.isChecked() && !cbDysfunction.isChecked() && !cbOtherProblems.isChecked() && !cbProductProposal.isChecked()) {
            quest = null;
        }
        // quest is still null here if no box was ever checked, or if unchecking all of them
        // cleared it above.
        if (TextUtils.isEmpty(quest)) {
            ToastUtils.showShort("请选择问题类型");
            return;
        }
        feedbackInfo();
    }


    //上传反馈信息
    private void feedbackInfo() {
        // Error callbacks and onFinish close this dialog; onSuccess only shows a toast and
        // finishes.
        showProgeressDialog("正在上传,请稍后...");
        mApiHelper.feedbackInfo(GlobalFun.getUserId(), phone, quest, detail, imgList)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean bean) {
                        ToastUtils.showShort("上传成功");
                        finish();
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

    private void uploadPluralImg(List<File> image) {
        showProgeressDialog("正在上传图片，请稍后...");
        mApiHelper.uploadPluralImg(image)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<UploadImgListBean>() {
                    @Override
                    public void onSuccess(UploadImgListBean bean) {
                        // Only the first URL in the response is kept, which matches the single
                        // file sent from onActivityResult.
                        imgList.add(bean.getImgUrllist().get(0));
                        adapter.notifyDataSetChanged();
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
        if (resultCode != RESULT_OK) {
            return;
        }

        if (requestCode == 1) {
            // Only the first selected item is used, and its compressed path is wrapped in a File.
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            File file = new File(selectList.get(0).getCompressPath());
            // Clearing first means each upload sends only the newly picked image, not earlier
            // ones.
            imgFile.clear();
            imgFile.add(file);
            uploadPluralImg(imgFile);
        }

    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cb_after_sales: {
                // A box that becomes checked sets quest to its label and unchecks the other three,
                // so at most one stays checked; unchecking a box leaves quest unchanged until
                // unNull finds all boxes unchecked.
                if (cbAfterSales.isChecked()) {
                    quest = GlobalUtils.getString(R.string.after_sales);
                    cbProductProposal.setChecked(false);
                    cbDysfunction.setChecked(false);
                    cbOtherProblems.setChecked(false);
                }
                break;
            }
            case R.id.cb_product_proposal: {
                if (cbProductProposal.isChecked()) {
                    quest = GlobalUtils.getString(R.string.product_proposal);
                    cbDysfunction.setChecked(false);
                    cbAfterSales.setChecked(false);
                    cbOtherProblems.setChecked(false);
                }
                break;
            }
            case R.id.cb_dysfunction: {
                if (cbDysfunction.isChecked()) {
                    quest = GlobalUtils.getString(R.string.dysfunction);
                    cbProductProposal.setChecked(false);
                    cbAfterSales.setChecked(false);
                    cbOtherProblems.setChecked(false);
                }
                break;
            }
            case R.id.cb_other_problems: {
                if (cbOtherProblems.isChecked()) {
                    quest = GlobalUtils.getString(R.string.other_problems);
                    cbProductProposal.setChecked(false);
                    cbAfterSales.setChecked(false);
                    cbDysfunction.setChecked(false);
                }
                break;
            }
            case R.id.tv_right: {
                // Submitting always goes through unNull's validation before any network call.
                unNull();
                break;
            }
        }
    }
}
