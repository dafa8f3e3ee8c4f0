/*
 * Shows the app's about screen: on creation it reads the installed version code, asks the server
 * for the newest version, and records whether the two differ along with the download address. The
 * click handler opens the agreement screen for either of two rows. For the update row it shows a
 * dialog whose text and buttons depend on that recorded result. Only when an update was detected
 * does confirming the dialog request storage write permission and hand the stored address to
 * DownloadManager. The update flag starts false, so tapping update before the server replies shows
 * the no-update dialog.
 */
package com.lt.zhongshangliancai.ui.activity;

import android.Manifest;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lt.zhongshangliancai.R;
import com.lt.zhongshangliancai.base.BaseActivity;
import com.lt.zhongshangliancai.bean.VersionBean;
import com.lt.zhongshangliancai.net.exception.ApiException;
import com.lt.zhongshangliancai.rx.BaseObserver;
import com.lt.zhongshangliancai.rx.PermissionObserver;
import com.lt.zhongshangliancai.ui.login.AgreementActivity;
import com.lt.zhongshangliancai.utils.ActivityUtils;
import com.lt.zhongshangliancai.utils.DownloadManager;
import com.lt.zhongshangliancai.utils.VersionUtils;
import com.lt.zhongshangliancai.view.CustomDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import butterknife.BindView;
import butterknife.OnClick;

public class AboutActivity extends BaseActivity {

    @BindView(R.id.tv_version_new)
    TextView tvVersionNew;
    @BindView(R.id.ll_privacy_statement)
    LinearLayout llPrivacyStatement;
    @BindView(R.id.ll_agreement)
    LinearLayout llAgreement;
    @BindView(R.id.ll_version_update)
    LinearLayout llVersionUpdate;

    /**
     * Download address from the latest server response; set only when the versions differ, and
     * read when the user confirms an update.
     */
    private String versionUrl;
    /**
     * Set true once the server reports a version number different from the local one; it decides
     * which dialog the update row shows.
     */
    private boolean isUpdataVersionUrl;
    /**
     * Local version code kept as a string so it can be compared with the server's version number
     * by equals, e.g. code 12 becomes "12" and matches only a server value of exactly "12".
     */
    private String versionCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If reading the version code throws, the exception is only printed and versionCode stays
        // null.
        try {
            versionCode = String.valueOf( VersionUtils.getAppVersionCode(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Issued once per creation; the response fills the three fields above.
        getVersion();
    }


    private void getVersion(){
        mApiHelper.getVersion()
                .compose(this.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<VersionBean>() {
                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onSuccess(VersionBean basebean) {
                        // The bound view may be gone by the time the response arrives; the flag
                        // and address assignments sit inside this check too, so they are skipped
                        // when it is null.
                        if (tvVersionNew != null){
                            tvVersionNew.setText(basebean.getVersionName());
                            // Plain string equality: any difference, including a lower server
                            // number, is treated as a new version.
                            if (versionCode.equals(basebean.getVersionNumber())){
                                tvVersionNew.setText("已是最新版本" + basebean.getVersionName());
                                isUpdataVersionUrl = false;
                            }else {
                                tvVersionNew.setText("当前版本" + versionCode + "  最新版本" + basebean.getVersionNumber());
                                isUpdataVersionUrl = true;
                                versionUrl = basebean.getUpdataAddress();
                            }
                        }
                    }

                    @Override
                    public void onFailed(ApiException e) {
                    }

                    @Override
                    public void onExceptions(ApiException e) {
                    }
                });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_about;
    }

    @Override
    protected CharSequence getTitleContent() {
        return "关于软件";
    }

    @OnClick({R.id.ll_agreement, R.id.ll_privacy_statement, R.id.ll_version_update})
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.ll_agreement:
                // Both agreement rows open AgreementActivity; only the int under "tag" differs, 0
                // here and 1 for the privacy row.
                Bundle bundle1 = new Bundle();
                bundle1.putInt("tag",0);
                ActivityUtils.startActivity(AgreementActivity.class, bundle1);
                break;
            case R.id.ll_privacy_statement:
                Bundle bundle2 = new Bundle();
                bundle2.putInt("tag",1);
                ActivityUtils.startActivity(AgreementActivity.class, bundle2);
                break;
            case R.id.ll_version_update:
                // A new dialog is built on each tap, and the anonymous listeners capture this
                // local to dismiss it.
                CustomDialog updateDialog = new CustomDialog(AboutActivity.this);
                if (isUpdataVersionUrl){
                    updateDialog.setTv("提示");
                    updateDialog.setMessgae("检测到最新版本,是否更新？");
                    updateDialog.setIcon(false,R.drawable.no_new_version);
                    updateDialog.setOnExitListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Storage write permission is requested first; the download dialog
                            // opens only if it is granted, and nothing happens on denial.
                            new RxPermissions(AboutActivity.this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                    .subscribe(new PermissionObserver() {
                                        @Override
                                        public void onNext(Boolean aBoolean) {
                                            if (aBoolean) {
                                                DownloadManager.showDownloadDialog(AboutActivity.this, versionUrl, "提示");
                                            }
                                        }
                                    });
                            // Dismissal runs right after the request is subscribed, whether or not
                            // the permission answer has arrived yet.
                            if(updateDialog.isShowing()){
                                updateDialog.dismiss();
                            }
                        }
                    });
                    updateDialog.setOnCancelListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if(updateDialog != null && updateDialog.isShowing()){
                                updateDialog.dismiss();
                            }
                        }
                    });
                    updateDialog.show();
                }else {
                    // No-update branch: both buttons only close the dialog.
                    updateDialog.setTv("提示");
                    updateDialog.setMessgae("没有检测到最新版本！");
                    updateDialog.setIcon(true,R.drawable.no_new_version);
                    updateDialog.setOnExitListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if(updateDialog.isShowing()){
                                updateDialog.dismiss();
                            }
                        }
                    });
                    updateDialog.setOnCancelListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if(updateDialog != null && updateDialog.isShowing()){
                                updateDialog.dismiss();
                            }
                        }
                    });
                    updateDialog.show();
                }
                break;
        }
    }
}
