/*
 * Dialog form that asks for an SMS code and submits a registration through its own ApiHelperImp.
 * The get-code button checks the number and skips fast repeat taps; only a successful send starts
 * the 60-second timer that disables it. The register button checks all four fields in order and
 * calls register, which keeps the button disabled until the request finishes. ButterKnife binds
 * the views in onCreateView, and onDestroyView cancels the timer and unbinds them, which is why
 * the callbacks null-check the views.
 */
package com.lt.zhongshangliancai.ui.dialog;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lt.zhongshangliancai.R;
import com.lt.zhongshangliancai.bean.BaseBean;
import com.lt.zhongshangliancai.bean.UserInfoBean;
import com.lt.zhongshangliancai.net.ApiHelper;
import com.lt.zhongshangliancai.net.ApiHelperImp;
import com.lt.zhongshangliancai.net.exception.ApiException;
import com.lt.zhongshangliancai.rx.BaseObserver;
import com.lt.zhongshangliancai.utils.Base64Util;
import com.lt.zhongshangliancai.utils.OtherUtils;
import com.lt.zhongshangliancai.utils.ToastUtils;
import com.trello.rxlifecycle2.components.support.RxDialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 注册: a new account from a mobile number, its SMS code, a login password and a 6-digit trade
 * password (setUserInfo). On success it closes and the new number is filled in on the sign-in
 * screen; signing in then leads an account without a shop to the shop application.
 */
public class RegisterDialog extends RxDialogFragment {

    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.et_trade_password)
    EditText etTradePassword;
    @BindView(R.id.tv_register)
    TextView tvRegister;

    private ApiHelper mApiHelper = new ApiHelperImp();
    private Unbinder unbinder;

    /**
     * Counts 60 s in 1 s steps; integer division truncates, so 42300 ms left shows 重新发送 42s. Every
     * tick keeps the button disabled, and onFinish restores the label and enables it again.
     */
    private CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Guards against a tick landing after ButterKnife has unbound the views and set them
            // to null.
            if (tvGetCode != null) {
                tvGetCode.setEnabled(false);
                tvGetCode.setText("重新发送 " + millisUntilFinished / 1000 + "s");
            }
        }

        @Override
        public void onFinish() {
            if (tvGetCode != null) {
                tvGetCode.setEnabled(true);
                tvGetCode.setText("获取验证码");
            }
        }
    };

    public static RegisterDialog newInstance() {
        return new RegisterDialog();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getDialog() != null) {
            // The no-title feature has to be requested before the dialog's content is set, so it
            // happens before inflation.
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        View view = inflater.inflate(R.layout.dialog_register, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null) {
            // Width is 85% of the screen, so a 1080 px screen gives 918 px, and the height wraps
            // the form; it is applied after super.onStart has shown the dialog.
            getDialog().getWindow().setLayout((int) (getResources().getDisplayMetrics().widthPixels * 0.85),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private void sendSmsCode(String phone) {
        mApiHelper.phoneMSCode(phone)
                .compose(this.<BaseBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        ToastUtils.showShort("验证码已发送");
                        // The countdown starts only after the server accepts the request, so a
                        // failed send leaves the button ready for another try.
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

    private void register(final String phone, String code, String pwd, String tradePwd) {
        // Disabled while the request runs so a second tap cannot submit twice; onFinish enables it
        // again.
        tvRegister.setEnabled(false);
        // Both passwords go through Base64Util.encodeData, while the phone number and code are
        // sent as typed.
        mApiHelper.setUserInfo(phone, code, Base64Util.encodeData(pwd), Base64Util.encodeData(tradePwd))
                .compose(this.<UserInfoBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<UserInfoBean>() {
                    @Override
                    public void onSuccess(UserInfoBean bean) {
                        ToastUtils.showShort("注册成功，请登录");
                        // The sign-in screen behind has the number field under the same id.
                        if (getActivity() != null) {
                            // findViewById on the host activity searches the activity's layout,
                            // not this dialog's window, so it reaches the sign-in field rather
                            // than this form's etPhone; the instanceof check also covers a null
                            // result.
                            View loginPhone = getActivity().findViewById(R.id.et_phone);
                            if (loginPhone instanceof EditText) {
                                ((EditText) loginPhone).setText(phone);
                            }
                        }
                        // Lets the dialog close even if the host's state has already been saved,
                        // where plain dismiss would throw.
                        dismissAllowingStateLoss();
                    }

                    @Override
                    public void onExceptions(ApiException e) {

                    }

                    @Override
                    public void onFailed(ApiException e) {

                    }

                    @Override
                    public void onFinish() {
                        // Null once the views are unbound, for example when the dialog was closed
                        // before the reply arrived.
                        if (tvRegister != null) {
                            tvRegister.setEnabled(true);
                        }
                    }
                });
    }

    @OnClick({R.id.iv_close, R.id.tv_get_code, R.id.tv_register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_get_code:
                String phone = etPhone.getText().toString().trim();
                // The number is checked before the fast-click check, so a wrong number always
                // shows its toast.
                if (!OtherUtils.isMobileNO(phone)) {
                    ToastUtils.showShort("请输入正确的手机号");
                    return;
                }
                if (!OtherUtils.isFastClick()) {
                    sendSmsCode(phone);
                }
                break;
            case R.id.tv_register:
                String mPhone = etPhone.getText().toString().trim();
                String mCode = etCode.getText().toString().trim();
                String mPwd = etPassword.getText().toString().trim();
                String mTradePwd = etTradePassword.getText().toString().trim();
                // The first failing check wins, in the order number, non-empty code, login
                // password of at least 6 characters after trimming, then a trade password of
                // exactly six digits; 12345a and 1234567 are refused, while 012345 passes.
                if (!OtherUtils.isMobileNO(mPhone)) {
                    ToastUtils.showShort("请输入正确的手机号");
                } else if (TextUtils.isEmpty(mCode)) {
                    ToastUtils.showShort("验证码不能为空");
                } else if (mPwd.length() < 6) {
                    ToastUtils.showShort("登录密码不能少于6位");
                } else if (!mTradePwd.matches("\\d{6}")) {
                    ToastUtils.showShort("交易密码须为6位数字");
                } else {
                    register(mPhone, mCode, mPwd, mTradePwd);
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // Cancelled before unbinding so no tick runs against released views.
        timer.cancel();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }
}
