/*
 * Screen that resets a password using an SMS code. Tapping the get-code button requests a code,
 * and a successful request starts a 60-second countdown that keeps the button disabled. The
 * confirm button checks all four inputs in a fixed order before sending the reset request with
 * both passwords Base64-encoded. On success it closes and returns to the previous screen. The
 * countdown timer is a field shared by the request callback, the click handler's flow and
 * onDestroy.
 */
package com.lt.zhongshangliancai.ui.login;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lt.zhongshangliancai.R;
import com.lt.zhongshangliancai.base.BaseActivity;
import com.lt.zhongshangliancai.bean.BaseBean;
import com.lt.zhongshangliancai.net.exception.ApiException;
import com.lt.zhongshangliancai.rx.BaseObserver;
import com.lt.zhongshangliancai.utils.Base64Util;
import com.lt.zhongshangliancai.utils.OtherUtils;
import com.lt.zhongshangliancai.utils.ToastUtils;

import butterknife.BindView;
import butterknife.OnClick;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ForgetPasswordActivity extends BaseActivity {


    private static final String TAG = "ForgetPasswordActivity";
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.et_password_again)
    EditText etPasswordAgain;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.tv_time)
    TextView tvTime;

    @Override
    protected int getLayout() {
        return R.layout.activity_forget_password;
    }

    @Override
    protected CharSequence getTitleContent() {
        return "忘记密码";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatus(true,true);
    }

    @Override
    protected void onDestroy() {
        // The timer is created with the activity, so it is never null here. Cancelling it stops
        // onTick from touching views after the screen is gone.
        timer.cancel();
        super.onDestroy();
    }

    /**
     * Only a successful response shows the countdown and starts the timer. Failure callbacks do
     * nothing, so the get-code button stays enabled and the user can retry.
     */
    private void sendSmsCode(String phone) {
        mApiHelper.phoneMSCode(phone).compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        // The countdown label is hidden at first. It is shown here and hidden
                        // again in the timer's onFinish.
                        tvTime.setVisibility(View.VISIBLE);
                        // Restarting an already running CountDownTimer resets it to the full 60
                        // seconds.
                        timer.start();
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
     * The progress dialog opened here is closed in onSuccess, onExceptions and onFailed, but not
     * in onFinish.
     */
    private void forgetPassword(String phone, String code, String pwd, String confirm) {
        showProgeressDialog("修改密码...");
        // The password and the confirmation are each Base64-encoded before they leave the device.
        // The server receives both even though they were checked equal locally.
        String mPwd = Base64Util.encodeData(pwd);
        String mConfirm = Base64Util.encodeData(confirm);
        mApiHelper.forgetMPassword(phone, code, mPwd, mConfirm)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        ToastUtils.showShort("修改成功");
                        closeProgressDialog();
                        // Closing the activity returns the user to whatever screen launched it,
                        // usually the login screen.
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

                    }
                });
    }

    @OnClick({R.id.tv_get_code, R.id.tv_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_get_code:
                String phone = etPhone.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showShort("手机号不能为空");
                    return;
                }
                // isFastClick filters out repeated taps, so rapid taps do not send several SMS
                // requests before the countdown has disabled the button.
                if (!OtherUtils.isFastClick()) {
                    sendSmsCode(phone);
                }
                break;
            case R.id.tv_ok:
                String mPhone = etPhone.getText().toString().trim();
                String mCode = etCode.getText().toString().trim();
                // Passwords are trimmed, so leading or trailing spaces never count toward the
                // length check or the equality check.
                String mPwd = etPassword.getText().toString().trim();
                String mConfirm = etPasswordAgain.getText().toString().trim();
                // Checks run in a fixed order and stop at the first failure, so only one toast is
                // shown. The order is phone, code, empty password, length under 6, empty
                // confirmation, then mismatch.
                if (TextUtils.isEmpty(mPhone)) {
                    ToastUtils.showShort("手机号不能为空");
                    return;
                }
                if (TextUtils.isEmpty(mCode)) {
                    ToastUtils.showShort("验证码不能为空");
                    return;
                }
                if (TextUtils.isEmpty(mPwd)) {
                    ToastUtils.showShort("密码不能为空");
                    return;
                }
                if (mPwd.length() < 6) {
                    ToastUtils.showShort("密码不能少于6位");
                    return;
                }
                if (TextUtils.isEmpty(mConfirm)) {
                    ToastUtils.showShort("确认不能为空");
                    return;
                }
                if (!mPwd.equals(mConfirm)) {
                    ToastUtils.showShort("两次输入的密码不一致");
                    return;
                }
                forgetPassword(mPhone, mCode, mPwd, mConfirm);
                break;
        }
    }

    /**
     * Runs for 60000 ms with a tick about every 1000 ms. It is started only from sendSmsCode's
     * success callback.
     */
    private CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long l) {
            // The null check keeps the timer from writing to view fields that are no longer bound.
            if (tvGetCode != null) {
                tvGetCode.setClickable(false);
                tvGetCode.setEnabled(false);
                // Integer division rounds the remaining time down. For example, l = 59987 shows
                // "59s重新发送".
                tvTime.setText(l / 1000 + "s重新发送");
            }
        }

        @Override
        public void onFinish() {
            // When the countdown ends, the label is hidden and the get-code button can be tapped
            // again.
            if (tvGetCode != null) {
                tvTime.setVisibility(View.GONE);
                tvGetCode.setClickable(true);
                tvGetCode.setEnabled(true);
            }
        }
    };
}
