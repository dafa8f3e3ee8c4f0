/*
 * Untie flow for one bound account. A long press in a bound-account list opens a popup whose item
 * starts this screen with the row and its type. The screen shows the matching account section and
 * asks for an SMS code sent to the saved phone. It then takes the payment password through
 * PayPassDialog and sends the untie request. The countdown timer links code requests to the
 * button's label and is cancelled when the screen is destroyed.
 */
package com.lt.zhongshangliancai.ui.deposit;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lt.zhongshangliancai.GlobalFun;
import com.lt.zhongshangliancai.R;
import com.lt.zhongshangliancai.base.BaseActivity;
import com.lt.zhongshangliancai.bean.BaseBean;
import com.lt.zhongshangliancai.bean.GetBindAccountListBean;
import com.lt.zhongshangliancai.comm.Constants;
import com.lt.zhongshangliancai.net.exception.ApiException;
import com.lt.zhongshangliancai.rx.BaseObserver;
import com.lt.zhongshangliancai.ui.activity.ResetPasswordActivity;
import com.lt.zhongshangliancai.ui.dialog.pay.PayPassDialog;
import com.lt.zhongshangliancai.ui.dialog.pay.PayPassView;
import com.lt.zhongshangliancai.utils.ActivityUtils;
import com.lt.zhongshangliancai.utils.Base64Util;
import com.lt.zhongshangliancai.utils.SPStaticUtils;
import com.lt.zhongshangliancai.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 解绑账户：extras "data"（GetBindAccountListBean.BindListBean）和 "acctype"（0 支付宝，1 银行卡，其它微信），
 * 短信验证码加支付密码后解绑。
 */
public class DeleteAccountActivity extends BaseActivity {

    TextView tvName;
    TextView tvWx;
    LinearLayout llBindWx;
    TextView tvBackNumber;
    TextView tvBack;
    LinearLayout llBindYhk;
    TextView tvPhone;
    EditText etCode;
    TextView tvGetCode;
    CardView cvBind;
    LinearLayout llBindZfb;
    TextView tvZfb;

    /**
     * Null when the extra is missing; the delete button then does nothing.
     */
    private GetBindAccountListBean.BindListBean bean;
    private String phone;
    /**
     * Read when delete is pressed and kept for untie, which runs later from the password callback.
     */
    private String smsCode;
    private PayPassDialog payDialog;

    /**
     * 在长按的位置（列表 adapter 记下的屏幕坐标）弹出“解除绑定”，点它打开解绑页。
     */
    static void showUntiePopup(Activity activity, View parent, int[] clickXY,
                               GetBindAccountListBean.BindListBean bean, int acctype) {
        TextView item = new TextView(activity);
        item.setText("解除绑定");
        item.setTextColor(0xFFFFFFFF);
        item.setTextSize(14);
        item.setPadding(40, 24, 40, 24);
        // The last argument makes the popup focusable, so it takes touches and the back key until
        // it is dismissed.
        PopupWindow popup = new PopupWindow(item, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setBackgroundDrawable(new ColorDrawable(0xCC000000));
        popup.setOutsideTouchable(true);
        // The popup is dismissed before the untie screen starts, so it does not stay over the
        // list.
        item.setOnClickListener(v -> {
            popup.dismiss();
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", bean);
            bundle.putInt("acctype", acctype);
            ActivityUtils.startActivity(activity, DeleteAccountActivity.class, bundle);
        });
        // With NO_GRAVITY, the first two entries of clickXY are used as x and y offsets in the
        // parent's window, so the array needs at least two values.
        popup.showAtLocation(parent, Gravity.NO_GRAVITY, clickXY[0], clickXY[1]);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_delete_account;
    }

    @Override
    protected CharSequence getTitleContent() {
        return "解除绑定";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bean = (GetBindAccountListBean.BindListBean) getIntent().getSerializableExtra("data");
        // A missing extra defaults to 0, the Alipay section.
        int acctype = getIntent().getIntExtra("acctype", 0);
        llBindZfb.setVisibility(acctype == 0 ? View.VISIBLE : View.GONE);
        llBindYhk.setVisibility(acctype == 1 ? View.VISIBLE : View.GONE);
        // Exactly one section stays visible: 0 Alipay, 1 bank card, and any other value WeChat,
        // e.g. 2.
        llBindWx.setVisibility(acctype != 0 && acctype != 1 ? View.VISIBLE : View.GONE);
        if (bean != null) {
            // bname goes into all three sections; only the visible one shows.
            tvName.setText(bean.getAccname());
            tvZfb.setText(bean.getBname());
            tvWx.setText(bean.getBname());
            tvBack.setText(bean.getBname());
            // E.g. account 12345678 shows as **** **** **** 5678; an account of four characters or
            // fewer, or null, is shown as is.
            String account = bean.getAccount();
            // 卡号只露后四位
            tvBackNumber.setText(account != null && account.length() > 4
                    ? "**** **** **** " + account.substring(account.length() - 4) : account);
        }
        // An empty phone blocks requesting a code.
        phone = SPStaticUtils.getString(Constants.USER_PHONE);
        tvPhone.setText(phone);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops later ticks from writing to the views of a finished screen.
        timer.cancel();
        super.onDestroy();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_get_code:
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showShort("获取手机号失败，请重新登录");
                    return;
                }
                // Disabled before the request so repeated taps send one request. It is re-enabled
                // on a refusal or failure, or when the countdown ends.
                tvGetCode.setEnabled(false);
                getSmsCode();
                break;
            case R.id.cv_delete:
                // Read before the bean check; the code must be non-empty before a password is
                // asked.
                smsCode = etCode.getText().toString().trim();
                if (bean == null) {
                    return;
                }
                if (TextUtils.isEmpty(smsCode)) {
                    ToastUtils.showShort("验证码不能为空");
                    return;
                }
                // When getIsPaymentCode() returns 1, no password is taken and the merchant is
                // offered ResetPasswordActivity instead.
                if (GlobalFun.getIsPaymentCode() == 1) {
                    toResetPassword();
                } else {
                    payDialog();
                }
                break;
        }
    }

    private void getSmsCode() {
        mApiHelper.phoneMSCode(phone)
                .compose(this.<BaseBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        ToastUtils.showShort("验证码已发送");
                        // The button stays disabled during the 60 second countdown. onFinish here
                        // is empty, so after a success only the timer re-enables it.
                        timer.start();
                    }

                    @Override
                    public void onExceptions(ApiException e) {
                        tvGetCode.setEnabled(true);
                    }

                    @Override
                    public void onFailed(ApiException e) {
                        tvGetCode.setEnabled(true);
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    private void payDialog() {
        payDialog = new PayPassDialog(this);
        payDialog.getPayViewPass().setPayClickListener(new PayPassView.OnPayClickListener() {
            @Override
            public void onPassFinish(String passContent) {
                payDialog.dismiss();
                untie(passContent);
            }

            @Override
            public void onPayClose() {
                payDialog.dismiss();
            }

            @Override
            public void onPayForget() {
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                // Type 1 is the same value toResetPassword passes to ResetPasswordActivity.
                ActivityUtils.startActivity(ResetPasswordActivity.class, bundle);
                payDialog.dismiss();
            }
        });
    }

    private void untie(String password) {
        showProgeressDialog("解绑中...");
        // bean is non-null here because the delete handler returns early without it. The password
        // is passed through Base64Util.encodeData before sending.
        mApiHelper.toUntiedAccounts(GlobalFun.getUserId(), GlobalFun.getShopId(), bean.getId(),
                phone, smsCode, Base64Util.encodeData(password))
                .compose(this.<BaseBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        closeProgressDialog();
                        ToastUtils.showShort("解绑成功");
                        // The list screen reloads in its onResume, so the untied account
                        // disappears there.
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onExceptions(ApiException e) {
                        // BaseObserver has already shown the server's reason, so only the progress
                        // dialog is closed.
                        closeProgressDialog();
                    }

                    @Override
                    public void onFailed(ApiException e) {
                        closeProgressDialog();
                    }

                    @Override
                    public void onFinish() {
                        // Runs after a failure or on completion, so the progress dialog is closed
                        // on every outcome, even when a branch above already closed it.
                        closeProgressDialog();
                    }
                });
    }

    private void toResetPassword() {
        new AlertDialog.Builder(this)
                .setMessage(R.string.to_reset_rassword)
                .setNegativeButton(R.string.ok, (dialog, which) -> {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 1);
                    ActivityUtils.startActivity(this, ResetPasswordActivity.class, bundle);
                })
                .create().show();
    }

    /**
     * Counts 60 seconds in 1 second ticks. As a field initializer it exists from construction, so
     * onDestroy can cancel it even if no code was requested.
     */
    private final CountDownTimer timer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division floors, e.g. 30500 ms left shows 30s.
            tvGetCode.setText(millisUntilFinished / 1000 + "s");
        }

        @Override
        public void onFinish() {
            tvGetCode.setText("重新获取");
            // At zero the label resets and the button can be used again.
            tvGetCode.setEnabled(true);
        }
    };
}
