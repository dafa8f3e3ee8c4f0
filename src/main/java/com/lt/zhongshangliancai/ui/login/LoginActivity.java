/*
 * Merchant login screen. A login tap sends the phone number, the Base64-encoded password and a
 * device id. On success it saves the returned session into shared preferences and, for accounts
 * with complete info, logs into the Tencent IM SDK. It then routes either to the shop application
 * screen or to the main screen. If the stored IM signature is empty, it fetches a new one and
 * retries the IM login. It also opens registration and password reset, and handles a
 * double-back-press exit.
 */
package com.lt.zhongshangliancai.ui.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.lt.zhongshangliancai.GlobalFun;
import com.lt.zhongshangliancai.HuiCai;
import com.lt.zhongshangliancai.R;
import com.lt.zhongshangliancai.base.BaseActivity;
import com.lt.zhongshangliancai.bean.MerloginBean;
import com.lt.zhongshangliancai.bean.TimTokenBean;
import com.lt.zhongshangliancai.bean.event.LoginStateEvent;
import com.lt.zhongshangliancai.comm.Constants;
import com.lt.zhongshangliancai.net.exception.ApiException;
import com.lt.zhongshangliancai.rx.BaseObserver;
import com.lt.zhongshangliancai.ui.activity.UpShopActivity;
import com.lt.zhongshangliancai.ui.dialog.RegisterDialog;
import com.lt.zhongshangliancai.ui.main.MainActivity;
import com.lt.zhongshangliancai.utils.ActivityUtils;
import com.lt.zhongshangliancai.utils.Base64Util;
import com.lt.zhongshangliancai.utils.DeviceIdUtil;
import com.lt.zhongshangliancai.utils.SPStaticUtils;
import com.lt.zhongshangliancai.utils.ToastUtils;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;

import butterknife.BindView;
import butterknife.OnClick;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

public class LoginActivity extends BaseActivity {

    private static final String TAG = "LoginActivity";
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.tv_forget_password)
    TextView tvForgetPassword;
    @BindView(R.id.tv_service_type)
    TextView tvServerType;
    /**
     * Sent with every login as the device identifier. It is read once in onCreate.
     */
    private String unicode;
    /**
     * userPhone and pwd are filled by the login click and then read by userLogin.
     */
    private String userPhone;
    private String pwd;
    /**
     * True only during the 2-second window after a first back press. A second press inside that
     * window exits the app.
     */
    private boolean isExit;

    @Override
    protected int getLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        unicode = DeviceIdUtil.getDeviceId(this);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Fills in the phone number from the last successful login, which saveData stores under
        // USER_PHONE.
        String phone = SPStaticUtils.getString(Constants.USER_PHONE);
        if (!TextUtils.isEmpty(phone)) {
            etPhone.setText(phone);
        }
        setStatus(true,true);
    }

    @Override
    protected CharSequence getTitleContent() {
        return null;
    }

    private void userLogin() {
        showProgeressDialog("正在登录，请稍后...");
        String mPwd = Base64Util.encodeData(pwd);
        mApiHelper.merlogin(userPhone, mPwd, unicode)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<MerloginBean>() {
                    @Override
                    public void onSuccess(MerloginBean merloginBean) {
                        // saveData runs before toLogin, so the next screen finds the user id, shop
                        // id and token already stored.
                        saveData(merloginBean);
                        toLogin(merloginBean.getIsNInfo(), merloginBean);
                    }

                    @Override
                    public void onExceptions(ApiException e) {
                        closeProgressDialog();
                    }

                    @Override
                    public void onFailed(ApiException e) {
                        closeProgressDialog();
                    }

                    // The progress dialog is closed here as well as in the failure callbacks.
                    @Override
                    public void onFinish() {
                        closeProgressDialog();
                    }
                });
    }

    private void saveData(MerloginBean merloginBean) {
        // Clearing wipes every stored preference, including any earlier session, before the new
        // values are written.
        SPStaticUtils.clear();
        SPStaticUtils.put(Constants.USER_ID, merloginBean.getUserId());
        SPStaticUtils.put(Constants.SHOP_ID, merloginBean.getShopId());
        SPStaticUtils.put(Constants.USER_SIG, merloginBean.getUserSig());
        SPStaticUtils.put(Constants.USER_PHONE, merloginBean.getPhone());
        SPStaticUtils.put(Constants.token, merloginBean.getToken());
        SPStaticUtils.put(Constants.SHOP_STATE, merloginBean.getShopstate());
        SPStaticUtils.put("isLogin", true);
        // Only an isNInfo value of 1 refreshes the global login state and starts the IM login.
        // Other values just store the data.
        if (merloginBean.getIsNInfo() == 1) {
            GlobalFun.refreshLoginState();
            toTUIKit();
        }
    }

    /**
     * An empty stored signature sends the flow to updateUserSig, which saves a new signature and
     * calls this method again.
     */
    private void toTUIKit() {
        String userSig = SPStaticUtils.getString(Constants.USER_SIG);
        String userId = SPStaticUtils.getString(Constants.USER_ID);
        if (userSig.equals("")){
            Log.e(TAG, "toTUIKit: "+GlobalFun.getUserId()+"..."+ userId+"..."+userSig);
            updateUserSig();
            return;
        }
        // Logs out of any existing IM session first, so the login below starts from a clean
        // session for this user id.
        TIMManager.getInstance().logout(null);
        TIMManager.getInstance().login(userId, userSig, new TIMCallBack() {
            @Override
            public void onError(int errCode, String errInfo) {
                Log.i(TAG, "登录失败, errCode = " + errCode + ", errInfo = " + errInfo);
            }

            @Override
            public void onSuccess() {
                Log.i(TAG, "登录成功");
            }
        });
    }

    private void updateUserSig() {
        // The user id comes from GlobalFun.getUserId(), not from the preference read in toTUIKit.
        mApiHelper.updateUserSig(GlobalFun.getUserId())
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<TimTokenBean>() {
                    @Override
                    public void onSuccess(TimTokenBean timTokenBean) {
                        Log.e(TAG, "onSuccess: user sig updated");
                        // The returned rcToken is stored as the new IM signature before toTUIKit
                        // reads it back.
                        SPStaticUtils.put(Constants.USER_SIG, timTokenBean.getRcToken());
                        toTUIKit();
                    }

                    @Override
                    public void onExceptions(ApiException e) {
                        Log.e(TAG, "onSuccess: 111" );
                    }

                    @Override
                    public void onFailed(ApiException e) {
                        Log.e(TAG, "onSuccess: 222" );
                    }

                    @Override
                    public void onFinish() {
                        Log.e(TAG, "onSuccess: 333" );
                    }
                });

    }

    /**
     * Posts the routing to the app handler with a 1 ms delay. An isNotIn of 0 opens UpShopActivity
     * and leaves this screen open. A checkstate of "2" also opens UpShopActivity, with a warning
     * toast. Any other case posts a LoginStateEvent(true), opens MainActivity and finishes the
     * login screen.
     */
    private void toLogin(int isNotIn, MerloginBean loginBean) {
        HuiCai.getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isNotIn == 0) {
                    ActivityUtils.startActivity(UpShopActivity.class);
                } else {
                    if (loginBean.getCheckstate().equals("2")) {
                        ActivityUtils.startActivity(UpShopActivity.class);
                        ToastUtils.showShort("厂家账号异常，请重新申请");
                        return;
                    }
                    // The event reaches every registered subscriber. OfflineDialogActivity, for
                    // example, responds to it by opening MainActivity.
                    EventBus.getDefault().post(new LoginStateEvent(true));
                    ActivityUtils.startActivity(MainActivity.class);
                    finish();
                }
            }
        }, 1);
    }

    @OnClick({R.id.tv_login, R.id.tv_register, R.id.tv_forget_password})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_login:
                userPhone = etPhone.getText().toString().trim();
                // The password is used exactly as typed, with no trim, while the phone number is
                // trimmed.
                pwd = etPassword.getText().toString();
                if (TextUtils.isEmpty(userPhone) || TextUtils.isEmpty(pwd)) {
                    ToastUtils.showShort("手机号或密码不能为空");
                    return;
                }
                userLogin();
                break;
            case R.id.tv_register:
                RegisterDialog dialog = RegisterDialog.newInstance();
                // A non-cancelable dialog cannot be closed by tapping outside it or by pressing
                // back.
                dialog.setCancelable(false);
                dialog.show(getSupportFragmentManager(), "register");
                break;
            case R.id.tv_forget_password:
                ActivityUtils.startActivity(ForgetPasswordActivity.class);
                break;
        }
    }

    /**
     * First back press: shows a toast, sets isExit and schedules a reset after 2000 ms, which also
     * logs out of IM. A second press inside that window logs out of IM, finishes every activity
     * and ends the process.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isExit) {
                TIMManager.getInstance().logout(null);
                ActivityUtils.finishAll();
                System.exit(0);
            } else {
                ToastUtils.showShort("再按一次退出程序");
                isExit = true;
                HuiCai.getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        TIMManager.getInstance().logout(null);
                        isExit = false;
                    }
                }, 2000);
            }
            // Returning true consumes the back key, so the default back handling never closes this
            // screen.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
