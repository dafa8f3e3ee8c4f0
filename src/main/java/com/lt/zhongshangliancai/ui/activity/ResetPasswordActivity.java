/*
 * Sets a new password after SMS verification, for the phone number saved at login. The "type"
 * extra picks the mode: 1 sets or changes the six-digit numeric transaction password, 2 changes
 * the login password, and any other value also goes through the transaction-password request. The
 * code button calls sendSmsCode, whose success starts a 60-second countdown that blocks resending.
 * The submit button checks the inputs in a fixed order and calls forgetPassword or toPassword. A
 * login-password change ends by logging out and returning to the login screen.
 */
package com.lt.zhongshangliancai.ui.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lt.zhongshangliancai.GlobalFun;
import com.lt.zhongshangliancai.R;
import com.lt.zhongshangliancai.base.BaseActivity;
import com.lt.zhongshangliancai.bean.BaseBean;
import com.lt.zhongshangliancai.bean.event.LoginStateEvent;
import com.lt.zhongshangliancai.comm.Constants;
import com.lt.zhongshangliancai.net.exception.ApiException;
import com.lt.zhongshangliancai.rx.BaseObserver;
import com.lt.zhongshangliancai.ui.login.LoginActivity;
import com.lt.zhongshangliancai.utils.ActivityUtils;
import com.lt.zhongshangliancai.utils.Base64Util;
import com.lt.zhongshangliancai.utils.SPStaticUtils;
import com.lt.zhongshangliancai.utils.ToastUtils;

import butterknife.BindView;
import butterknife.OnClick;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

/**
 * @description 重置密码
 */
public class ResetPasswordActivity extends BaseActivity {
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.et_reset_npassword)
    EditText etResetNpassword;
    @BindView(R.id.et_reset_cpassword)
    EditText etResetCpassword;
    @BindView(R.id.tv_reset_load)
    TextView tvResetLoad;
    TextView tvReset2;
    /**
     * Stays -1 when the screen is opened without extras, which sends a submit down the
     * transaction-password path.
     */
    private int type = -1;
    private String phone;
    /**
     * Payment-code state read from GlobalFun; 1 gives the "set" title, any other value the
     * "modify" title.
     */
    private int typeStart;
    private String smsCode;
    private String npassword;
    private String cpassword;

    @OnClick({R.id.tv_get_code, R.id.tv_reset_load})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_get_code:
                // A missing phone number means the saved login state is unusable, so no code is
                // requested.
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showShort("用户信息异常，请重新登录");
                } else {
                    sendSmsCode();
                }
                break;
            case R.id.tv_reset_load:
                // Inputs are trimmed and copied into fields because forgetPassword and toPassword
                // read them from there.
                smsCode = etCode.getText().toString().trim();
                npassword = etResetNpassword.getText().toString().trim();
                cpassword = etResetCpassword.getText().toString().trim();
                // Checks run in this order and only the first failure is shown, for example an
                // empty code is reported even if the passwords differ.
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showShort("用户信息异常，暂时无法修改密码");
                } else if (TextUtils.isEmpty(smsCode)) {
                    ToastUtils.showShort("请输入验证码");
                } else if (TextUtils.isEmpty(npassword)) {
                    ToastUtils.showShort("请输入新密码");
                } else if (npassword.length() < 6) {
                    ToastUtils.showShort("密码不能少于6位");
                } else if (TextUtils.isEmpty(cpassword)) {
                    ToastUtils.showShort("请输入再次确认新密码");
                } else if (!npassword.equals(cpassword)) {
                    ToastUtils.showShort("两次输入的密码不一致");
                } else{
                    // Type 2 uses the login-password request that logs the user out afterwards;
                    // every other type uses the transaction-password request.
                    if(type == 2){
                        forgetPassword();
                    }else{
                        toPassword();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_reset_password;
    }

    @Override
    protected CharSequence getTitleContent() {
        // No title is given here; init sets the title text from the mode.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    @Override
    protected void onDestroy() {
        // The countdown is cancelled before the screen goes away so it stops calling back into it.
        downTimer.cancel();
        super.onDestroy();
    }

    private void init() {
        phone = SPStaticUtils.getString(Constants.USER_PHONE);
        tvPhone.setText(phone);
        if (getIntent().getExtras() != null) {
            // getInt returns 0 when the key is missing, which takes the default branch and sends
            // submits down the transaction-password path.
            type = getIntent().getExtras().getInt("type");
            switch (type){
                case 1:
                        // Mode 1 limits both fields to six numeric characters shown as dots.
                        etResetNpassword.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
                        etResetCpassword.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
                        etResetNpassword.setInputType(InputType.TYPE_CLASS_NUMBER);
                        etResetCpassword.setInputType(InputType.TYPE_CLASS_NUMBER);
                        etResetNpassword.setTransformationMethod(new PasswordTransformationMethod());
                        etResetCpassword.setTransformationMethod(new PasswordTransformationMethod());
                        etResetNpassword.setHint("输入六位数密码");
                        etResetCpassword.setHint("输入六位数密码");
                        typeStart = GlobalFun.getIsPaymentCode();
                        if (typeStart == 1) {
                            title.setText("设置交易密码");
                        } else {
                            title.setText("修改交易密码");
                        }
                    break;
                case 2:
                        title.setText("修改登录密码");
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Counts down 60 seconds and ticks once a second; started only by a successful code request.
     */
    private CountDownTimer downTimer = new CountDownTimer(60000, 1000) {

        @Override
        public void onTick(long l) {
            // The null check keeps a tick from touching the button when the field is null.
            if(tvGetCode != null) {
                tvGetCode.setClickable(false);
                tvGetCode.setEnabled(false);
                // The label shows whole seconds by integer division, for example 59400 ms left
                // shows "重新发送 59s".
                tvGetCode.setText("重新发送 " + l / 1000 + "s");
            }
        }

        @Override
        public void onFinish() {
            if(tvGetCode != null) {
                tvGetCode.setText("获取验证码");
                tvGetCode.setClickable(true);
                tvGetCode.setEnabled(true);
            }
        }
    };

    /**
     * 获取短信验证码
     */
    private void sendSmsCode() {
        mApiHelper.phoneMSCode(phone)
                .compose(this.<BaseBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                            // The countdown starts as soon as the request succeeds, locking the
                            // button until it finishes.
                            downTimer.start();
                            ToastUtils.showShort("验证码已发送");
                    }
                    @Override
                    public void onExceptions(ApiException throwable) {
                    }
                    @Override
                    public void onFailed(ApiException throwable) {
                    }
                    @Override
                    public void onFinish() {
                    }
                });
    }

    /**
     * @description 重置密码
     */
    private void forgetPassword() {
        showProgeressDialog("修改密码...");
        // Both passwords are passed through Base64Util.encodeData before being sent; the check
        // that they match was done on the raw text.
        String npassword1 = Base64Util.encodeData(npassword);
        String cpassword1 = Base64Util.encodeData(cpassword);
        mApiHelper.forgetMPassword(phone, smsCode, npassword1, cpassword1)
                .compose(this.<BaseBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean result) {
                        // The dialog is closed here rather than in onFinish, before reLogin clears
                        // the activity stack.
                        ToastUtils.showShort("修改成功");
                        closeProgressDialog();
                      reLogin();
                    }

                    @Override
                    public void onExceptions(ApiException throwable) {
                        closeProgressDialog();
                    }

                    @Override
                    public void onFailed(ApiException throwable) {
                        closeProgressDialog();
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    private void toPassword() {
        showProgeressDialog("正在设置,请稍后...");
        String npassword1 = Base64Util.encodeData(npassword);
        String cpassword1 = Base64Util.encodeData(cpassword);
        // The two arguments after the SMS code are sent as 0 and null in this call.
        mApiHelper.tPassword(GlobalFun.getUserId(), phone, smsCode,  0, null, npassword1, cpassword1)
                .compose(this.<BaseBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        // Stores payment-code state 2, so a later mode-1 screen shows the "modify"
                        // title instead of "set".
                        GlobalFun.setIsPaymentCode(2);
                        ToastUtils.showShort("设置成功");
                        finish();
                    }
                    @Override
                    public void onExceptions(ApiException throwable) {
                        closeProgressDialog();
                    }
                    @Override
                    public void onFailed(ApiException throwable) {
                        closeProgressDialog();
                    }
                    @Override
                    public void onFinish() {
                        closeProgressDialog();
                    }
                });
    }

    private void reLogin() {
        // All activities are finished, then the login screen is started, then the session is
        // cleared and a logged-out event is posted to subscribers.
        ActivityUtils.finishAll();
        ActivityUtils.startActivity(LoginActivity.class);
        GlobalFun.logout();
        EventBus.getDefault().post(new LoginStateEvent(false));
    }
}
