/*
 * Binds an account of one of three kinds, Alipay, bank card or WeChat, which is chosen by the
 * "acctype" intent extra. WeChat and Alipay identities come from authorization flows. Each flow
 * writes preference keys and then posts an EventBus event, and the matching subscriber copies
 * those keys into account, bankName and img. A bank card's bank comes from a card-number lookup
 * that runs whenever the number field loses focus. The bind button checks the payment-code flag,
 * validates the form, asks for the payment password and uploads. On success it returns result 100
 * and finishes.
 */
package com.lt.zhongshangliancai.ui.deposit;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.CardView;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.AuthTask;
import com.lt.zhongshangliancai.GlobalFun;
import com.lt.zhongshangliancai.HuiCai;
import com.lt.zhongshangliancai.R;
import com.lt.zhongshangliancai.base.BaseActivity;
import com.lt.zhongshangliancai.bean.AliAuthInfo;
import com.lt.zhongshangliancai.bean.AuthInfo;
import com.lt.zhongshangliancai.bean.AuthResult;
import com.lt.zhongshangliancai.bean.BackBean;
import com.lt.zhongshangliancai.bean.BaseBean;
import com.lt.zhongshangliancai.bean.event.FinishWXEntryEvent;
import com.lt.zhongshangliancai.bean.event.FinishZFBEntryEvent;
import com.lt.zhongshangliancai.comm.Constants;
import com.lt.zhongshangliancai.net.callBack.LoadingCall;
import com.lt.zhongshangliancai.net.callBack.OkHttpHelper;
import com.lt.zhongshangliancai.net.exception.ApiException;
import com.lt.zhongshangliancai.rx.BaseObserver;
import com.lt.zhongshangliancai.ui.activity.ResetPasswordActivity;
import com.lt.zhongshangliancai.ui.dialog.pay.PayPassDialog;
import com.lt.zhongshangliancai.ui.dialog.pay.PayPassView;
import com.lt.zhongshangliancai.utils.ActivityUtils;
import com.lt.zhongshangliancai.utils.BankUtils;
import com.lt.zhongshangliancai.utils.Base64Util;
import com.lt.zhongshangliancai.utils.GlobalUtils;
import com.lt.zhongshangliancai.utils.SPStaticUtils;
import com.lt.zhongshangliancai.utils.ToastUtils;
import com.lt.zhongshangliancai.view.MoneyInputFilter;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 绑定账户
 */
public class BindAccountActivity extends BaseActivity {
    private static final String TAG = "BindAccountActivity";
    /** The card lookup's address: this system property of the host, else the string resource card_info_url. */
    public static final String CARD_INFO_URL_PROPERTY = "card.info.url";
    @BindView(R.id.tv_zfb)
    TextView tvZfb;
    @BindView(R.id.iv_arrow_zfb)
    ImageView ivArrowZfb;
    @BindView(R.id.ll_bind_zfb)
    LinearLayout llBindZfb;
    @BindView(R.id.ll_bind_wx)
    LinearLayout llBindWx;
    @BindView(R.id.tv_cart_type)
    TextView tvCartType;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.et_back_number)
    EditText etBackNumber;
    @BindView(R.id.et_back_name)
    TextView etBackName;
    @BindView(R.id.ll_bind_yhk)
    LinearLayout llBindYhk;
    @BindView(R.id.cv_bind)
    CardView cvBind;
    @BindView(R.id.tv_wx)
    TextView tvWx;
    @BindView(R.id.iv_arrow_wx)
    ImageView ivArrowWX;
    /**
     * 0 shows the Alipay section, 1 the bank card section, and any other value the WeChat section.
     * It stays 0 when the intent has no extras, because getInt also returns 0 for a missing key.
     */
    private int acctype;
    private String phone;
    /**
     * Holds the WeChat openId, the Alipay user id or the trimmed card number, depending on
     * acctype. isUpLoad refuses to continue while it is empty.
     */
    private String account;
    /**
     * Read from etName on each bind attempt. upLoad also uses it as bankName when bankName is
     * empty.
     */
    private String accname;
    private String smsCode;
    private String password;
    /**
     * The WeChat or Alipay nickname, or the bank name mapped from the card lookup's bank code.
     * isUpLoad shows the type-specific error toast while it is empty.
     */
    private String bankName;
    /**
     * Set only by a validated card lookup and cleared at the start of each lookup, so WeChat and
     * Alipay binds normally send it as null.
     */
    private String bankCode;
    /**
     * Refreshed from GlobalFun.getIsPaymentCode() on every bind click. The value 1 sends the user
     * to toResetPassword instead of uploading.
     */
    private int typeStart = 1;//开启支付密码类型
    /**
     * Avatar URL read from the WeChat or Alipay preference keys. The bank card path never sets it.
     */
    private String img;

    /**
     * A new timer is created for each successful SMS send. onDestroy cancels it so its tick and
     * finish callbacks stop touching the views.
     */
    CountDownTimer timer;
    private IWXAPI api;//微信api

    @Override
    protected int getLayout() {
        return R.layout.activity_bind_account;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration must happen before the authorization flows post FinishWXEntryEvent or
        // FinishZFBEntryEvent, because only a registered activity gets them. The matching
        // unregister is in onDestroy.
        EventBus.getDefault().register(this);
        init();
    }

    @Override
    protected CharSequence getTitleContent() {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void init() {
        BankUtils.initBanck();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null)
            acctype = bundle.getInt("acctype");
        // Chooses which section and title to show. For example, acctype 1 shows only llBindYhk,
        // makes tvCartType visible and sets the bank card title.
        if (acctype == 0) {
            llBindZfb.setVisibility(View.VISIBLE);
            llBindWx.setVisibility(View.GONE);
            llBindYhk.setVisibility(View.GONE);
            tvCartType.setVisibility(View.INVISIBLE);
            title.setText("绑定支付宝");
        } else if (acctype == 1) {
            llBindYhk.setVisibility(View.VISIBLE);
            llBindWx.setVisibility(View.GONE);
            llBindZfb.setVisibility(View.GONE);
            tvCartType.setVisibility(View.VISIBLE);
            title.setText("绑定银行卡");
        } else {
            llBindWx.setVisibility(View.VISIBLE);
            llBindZfb.setVisibility(View.GONE);
            llBindYhk.setVisibility(View.GONE);
            tvCartType.setVisibility(View.INVISIBLE);
            title.setText("绑定微信");
        }
        // A null phone only triggers a toast. isUpLoad later rereads the phone from tvPhone and
        // blocks the bind when it is empty.
        phone = SPStaticUtils.getString(Constants.USER_PHONE);

        if (phone != null) {
            tvPhone.setText(phone);
        } else {
            ToastUtils.showShort("获取手机号失败，请重新登录");
        }
        // Restores the identity stored by an earlier authorization, so account, bankName and img
        // may already be filled before the user taps anything.
        if (acctype == 2) {
            String wx_name = SPStaticUtils.getString("wx_name");
            if (wx_name != null) {
                tvWx.setText(wx_name);
                bankName = wx_name;
            }
            account = SPStaticUtils.getString("openId");
            img = SPStaticUtils.getString("wx_img");
        } else if (acctype == 0) {
            String zfb_name = SPStaticUtils.getString("zfb_name");
            tvZfb.setText(zfb_name);
            bankName = zfb_name;
            account = SPStaticUtils.getString("zfbUserId");
            img= SPStaticUtils.getString("zfb_img");
        } else {
            // The card number field gets MoneyInputFilter plus a 20-character length cap, and its
            // focus listener is installed.
            etBackNumber.setFilters(new InputFilter[]{new MoneyInputFilter(), new InputFilter.LengthFilter(20)});
            getBackName();
        }
    }

    /**
     * 输入银行卡号后输入框失去焦点就获取银行卡
     */
    private void getBackName() {
        // Runs a new lookup each time the field loses focus, even when the number has not changed
        // since the last lookup.
        etBackNumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    getBack();
                }
            }
        });

    }

    /**
     * 获取短信验证码
     */
    private void getSmsCode() {
        // tvGetCode has already been disabled by the click handler. It is enabled again by the
        // countdown's onFinish after a successful send, or at once when the send fails.
        mApiHelper.phoneMSCode(phone)
                .compose(this.<BaseBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        ToastUtils.showShort("验证码已发送");
                        // The countdown starts only after the server accepts the send, so the
                        // button stays disabled for the full 60 seconds that follow.
                        onSmsCode();
                    }

                    @Override
                    public void onFailed(ApiException e) {
                        tvGetCode.setEnabled(true);
                    }

                    @Override
                    public void onExceptions(ApiException e) {
                        tvGetCode.setEnabled(true);
                    }

                    @Override
                    public void onFinish() {

                    }
                });

    }

    /**
     * 获取银行卡号信息
     */
    private void getBack() {
        String url = System.getProperty(CARD_INFO_URL_PROPERTY, getString(R.string.card_info_url));
        // account is overwritten before the request runs, and the previous card's bank is
        // cleared so it cannot be uploaded with a number that fails validation.
        account = etBackNumber.getText().toString().trim();
        bankName = null;
        bankCode = null;
        etBackName.setText("");
        // The request sends the card number as cardNo with cardBinCheck set to "true".
        Map<String, String> map = new HashMap<String, String>();
        map.put("cardNo", account);
        map.put("cardBinCheck", "true");
        OkHttpHelper.getInstance().post(url, map, new LoadingCall<BackBean>() {
            @Override
            public void onSuccess(BackBean backBean) {
                // A validated card's bank code is turned into a display name through
                // BankUtils.bankData. An invalid number keeps the nulls set above, so a later bind
                // attempt is refused by isUpLoad.
                if (backBean.isValidated()) {
                    bankCode = backBean.getBank();
                    bankName = BankUtils.bankData.get(bankCode);
                    etBackName.setText(bankName);
                } else {
                    ToastUtils.showShort("银行卡号错误");
                }

            }

            @Override
            public void onError(Response response, int responseCode, Throwable e) {
                // Only logs the failure. bankName and bankCode stay null, so the bind stays
                // blocked until a later lookup succeeds.
                Log.i(TAG, "onError: " + responseCode + "++++" + response.toString());
            }
        });
    }

    /**
     * 上传绑定信息
     */
    private void upLoad() {
        // The payment password is Base64-encoded by Base64Util before it is sent.
        String pas = Base64Util.encodeData(password);
        if (TextUtils.isEmpty(bankName)) bankName = accname;
        // Sends every collected field in one call: the user and shop ids, phone, img, acctype,
        // account, bankName, accname, smsCode, the encoded password and bankCode.
        mApiHelper.upBindAccount(GlobalFun.getUserId(), GlobalFun.getShopId(),
                phone, img, acctype, account, bankName, accname, smsCode, pas, bankCode)
                .compose(this.<BaseBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>() {

                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        // Result code 100 with an empty intent tells the caller the bind
                        // succeeded.
                        Intent intent = new Intent();
                        BindAccountActivity.this.setResult(100, intent);
                        ToastUtils.showShort("绑定成功");
                        finish();
                    }

                    // A failed upload leaves the activity open and changes no state, so the user
                    // can submit again.
                    @Override
                    public void onFailed(ApiException e) {

                    }

                    @Override
                    public void onExceptions(ApiException e) {

                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * 检查是否能上传数据
     */
    private void isUpLoad() {
        // Name, phone and code are reread on every attempt, and the checks run in order, so only
        // the first problem is reported. For example, an empty name together with an empty code
        // shows only the name message.
        accname = etName.getText().toString().trim();
        phone = tvPhone.getText().toString().trim();
        smsCode = etCode.getText().toString().trim();
        if (TextUtils.isEmpty(accname)) {
            ToastUtils.showShort("姓名不能为空");
        } else if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShort("手机号不能为空");
        } else if (TextUtils.isEmpty(smsCode)) {
            ToastUtils.showShort("验证码不能为空");
        } else if (TextUtils.isEmpty(account)) {
            // A missing account and a missing bankName both produce the same message, and its
            // wording depends on acctype.
            showToastText();
        } else if (TextUtils.isEmpty(bankName)) {
            showToastText();
        } else {
            payDialog();
        }
    }

    /**
     * 输入支付密码
     */
    private void payDialog() {
        // Once six digits or whatever PayPassView treats as complete are entered, onPassFinish
        // stores the password and calls upLoad directly.
        PayPassDialog payPassDialog = new PayPassDialog(this);
        payPassDialog.getPayViewPass().setPayClickListener(new PayPassView.OnPayClickListener() {

            @Override
            public void onPassFinish(String passContent) {
                password = passContent;
                upLoad();
            }

            @Override
            public void onPayClose() {
                payPassDialog.dismiss();
            }

            @Override
            public void onPayForget() {
                Bundle bundle1 = new Bundle();
                // Type 1 is the same value that toResetPassword passes to ResetPasswordActivity.
                bundle1.putInt("type", 1);
                ActivityUtils.startActivity(ResetPasswordActivity.class, bundle1);
                payPassDialog.dismiss();
                //重置支付密码
            }
        });
    }

    /**
     * 按账户类型提示获取信息异常
     */
    private void showToastText() {
        if (acctype == 2) {
            ToastUtils.showShort("获取微信信息异常，请重新获取");
        } else if (acctype == 0) {
            ToastUtils.showShort("获取支付宝信息异常，请重新获取");
        } else {
            ToastUtils.showShort("获取银行卡信息异常，请重新获取");
        }
    }


    private void onSmsCode() {
        // Runs 60 seconds with 1-second ticks. The label uses integer division, so 59999 ms
        // remaining shows as "59s".
        timer = new CountDownTimer(60 * 1000, 1000) {

            public void onTick(long millisUntilFinished) {

                //倒计时的处理
                tvGetCode.setText(millisUntilFinished / 1000 + "s");
            }

            public void onFinish() {
                //倒计时结束后的处理
                tvGetCode.setText("再次获取验证码");
                // Re-enabling happens only here on success, or in getSmsCode's failure callbacks.
                // A new code therefore cannot be requested mid-countdown.
                tvGetCode.setEnabled(true);
            }
        };
        timer.start();
    }

    /**
     * 启动微信
     */
    private void onStartWX() {
        // Without WeChat installed the flow stops here, and no preference keys are touched.
        if (!GlobalUtils.isWeixinAvilible(this)) {
            ToastUtils.showLong("请安装微信客服端");
            return;
        }
        ToastUtils.showLong("正在跳转微信,请稍后...");
        UMShareConfig config = new UMShareConfig();
        // The config is applied to UMShareAPI before getPlatformInfo, so it governs this user-info
        // request.
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(this).setShareConfig(config);
        UMShareAPI.get(this).getPlatformInfo(BindAccountActivity.this, SHARE_MEDIA.WEIXIN, mAuthListener);

    }

    /**
     * Receives the result of getPlatformInfo. On complete it saves the WeChat identity to
     * preferences and signals onWxEntry rather than updating the fields directly.
     */
    UMAuthListener mAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            Log.i(TAG, "onStart: ");
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {

            // Prints every key of the returned map to standard output.
            for (Map.Entry<String, String> entry : data.entrySet()) {
                String key = entry.getKey();
                System.out.println(key);
            }
            String openId = data.get("openid");  //openid
            String name = data.get("name");//名称
            String iconUrl = data.get("iconurl");//头像地址
            // Old values are removed first, so a failed or partial authorization leaves no stale
            // identity behind. The new values are saved only when openid, name and iconurl are all
            // non-empty.
            SPStaticUtils.remove("openId");
            SPStaticUtils.remove("wx_name");
            SPStaticUtils.remove("wx_img");
            if (!TextUtils.isEmpty(openId) && !TextUtils.isEmpty(name) && !TextUtils.isEmpty(iconUrl)) {
                SPStaticUtils.put("openId", openId);
                SPStaticUtils.put("wx_name", name);
                SPStaticUtils.put("wx_img", iconUrl);
                // Posted through HuiCai's handler. onWxEntry then runs on the main thread and
                // reads the values back from preferences, because the event carries only a flag.
                HuiCai.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new FinishWXEntryEvent(true));
                    }
                });
            }else {
                ToastUtils.showShort("获取微信授权失败，请重新获取");
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, int type, Throwable Throwable) {
            Log.i(TAG, "onError: ", Throwable);
            ToastUtils.showShort("失败：" + Throwable.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int type) {
            Log.i(TAG, "onCancel: ");
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxEntry(FinishWXEntryEvent event) {
        // Only events whose entry flag is true update the fields. wx_name is null-checked before
        // tvWx and bankName are set.
        if (event.isEntry()) {
            String wx_name = SPStaticUtils.getString("wx_name");
            if (wx_name != null) {
                tvWx.setText(wx_name);
                bankName = wx_name;
                Log.e(TAG, "onWxEntry: "+wx_name );
            }
            account = SPStaticUtils.getString("openId");
            Log.e(TAG, "onWxEntry:  "+account );
            img = SPStaticUtils.getString("wx_img");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onZfbEntry(FinishZFBEntryEvent event) {
        if (event.isEntry()) {
            // zfb_name is not null-checked. getAlipayInfo stores it only when it is non-empty, so
            // it may be missing, which leaves bankName null and makes isUpLoad refuse the bind.
            String zfb_name = SPStaticUtils.getString("zfb_name");
            tvZfb.setText(zfb_name);
            bankName = zfb_name;
            Log.e(TAG, "onWxEntry: "+zfb_name );
            account = SPStaticUtils.getString("zfbUserId");
            img= SPStaticUtils.getString("zfb_img");
            Log.e(TAG, "onZfbEntry: "+account);

        }
    }

    /**
     * The message code that links the auth thread's message to the matching case in mHandler.
     */
    private static final int SDK_AUTH_FLAG = 1;

  @OnClick({R.id.cv_bind, R.id.iv_arrow_wx, R.id.tv_wx, R.id.iv_arrow_zfb, R.id.tv_zfb, R.id.tv_get_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_get_code:
                // Disabled before the request is made, so repeated taps cannot send several codes.
                // It is re-enabled on failure or when the countdown ends.
                tvGetCode.setEnabled(false);
                getSmsCode();
                break;
            case R.id.iv_arrow_wx:
            case R.id.tv_wx:
                onStartWX();
                break;
            case R.id.iv_arrow_zfb:
            case R.id.tv_zfb:
                onStartZfb();
                break;
            case R.id.cv_bind:
                // Read fresh on every click, so setting a payment password in
                // ResetPasswordActivity takes effect on the next tap.
                typeStart = GlobalFun.getIsPaymentCode();
                if (typeStart == 1) {
                    toResetPassword();
                } else {
                    isUpLoad();
                }
                break;
        }
    }

    /**
     * 启动支付宝
     */
    private void onStartZfb() {
        // The first of two steps. The server returns the authorization string in
        // AliAuthInfo.message, which getAliAuthInfo passes to the Alipay SDK.
        mApiHelper.getAliAuthInfoCode()
                .compose(this.<AliAuthInfo>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<AliAuthInfo>() {
                    @Override
                    public void onStart() {
                        ToastUtils.showShort("正在获取授权");
                    }

                    @Override
                    public void onSuccess(AliAuthInfo aliAuthInfo) {
                        getAliAuthInfo(aliAuthInfo.message);
                    }

                    @Override
                    public void onFailed(ApiException e) {
                        ToastUtils.showShort(e.getMessage());
                    }

                    @Override
                    public void onExceptions(ApiException e) {

                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * 在子线程中调起支付宝授权
     */
    private void getAliAuthInfo(String authInfo) {
        // authV2 returns only after the Alipay flow ends, so it runs on a new thread. The result
        // map is sent back through mHandler to be handled on the main thread.
        Runnable authRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造AuthTask 对象
                AuthTask authTask = new AuthTask(BindAccountActivity.this);
                // 调用授权接口，获取授权结果
                Map<String, String> result = authTask.authV2(authInfo, true);

                Message msg = new Message();
                msg.what = SDK_AUTH_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread authThread = new Thread(authRunnable);
        authThread.start();
    }

    /**
     * Built during field initialization on the main thread, so handleMessage runs there and may
     * touch views and show toasts.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultInfo = authResult.getResult();

                    String resultStatus = authResult.getResultStatus();

                    // resultStatus 为“9000”且result_code 为“200”时视为授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        ToastUtils.showShort("授权成功");

                        final String authCode = authResult.getAuthCode();
                        if (authCode != null) {
                            getAlipayInfo(authCode);
                        }
                    } else {
                        // 其他状态值则为授权失败
                        if (TextUtils.isEmpty(authResult.getAuthCode())) {
                            ToastUtils.showShort("授权取消");
                        } else {
                            ToastUtils.showShort(String.format("授权失败_authCode:%s", authResult.getAuthCode()));
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * 获取支付宝用户信息
     */
    private void getAlipayInfo(String authCode) {
        mApiHelper.getAliAuthInfo(authCode)
                .compose(this.<AuthInfo>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<AuthInfo>() {
                    @Override
                    public void onSuccess(AuthInfo authInfo) {
                        // A response with isSuccess false changes nothing: no keys are removed and
                        // no event is posted.
                        if (authInfo.isSuccess) {
                            ToastUtils.cancel();
                            // Old keys are cleared first, and each new key is stored only if it is
                            // non-empty. onZfbEntry can therefore read null for any field the
                            // server left blank.
                            SPStaticUtils.remove("zfbUserId");
                            SPStaticUtils.remove("zfb_name");
                            SPStaticUtils.remove("zfb_img");
                            if (!TextUtils.isEmpty(authInfo.userId)) {
                                SPStaticUtils.put("zfbUserId", authInfo.userId);
                            }
                            if(!TextUtils.isEmpty(authInfo.nick_name)){
                                SPStaticUtils.put("zfb_name", authInfo.nick_name);
                            }
                            if(!TextUtils.isEmpty(authInfo.avatar)){
                                SPStaticUtils.put("zfb_img", authInfo.avatar);
                            }
                            // Signals onZfbEntry the same way the WeChat flow signals onWxEntry,
                            // and the subscriber reads the stored keys back.
                            HuiCai.getHandler().post(new Runnable() {
                                @Override
                                public void run() {
                                    EventBus.getDefault().post(new FinishZFBEntryEvent(true));
                                }
                            });
                        }
                    }

                    @Override
                    public void onFailed(ApiException e) {
                        ToastUtils.showShort(e.getMessage());
                    }

                    @Override
                    public void onExceptions(ApiException e) {

                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onStart() {

                    }
                });
    }

    /**
     * 前往重置交易密码
     */
    private void toResetPassword() {
        // Shows a single-button dialog. Confirming opens ResetPasswordActivity with type 1 without
        // binding anything, so the user must tap bind again afterwards.
        new AlertDialog.Builder(this)
                .setMessage(R.string.to_reset_rassword)
                .setNegativeButton(R.string.ok, (dialog, which) -> {
                    Bundle bundle1 = new Bundle();
                    bundle1.putInt("type", 1);
                    ActivityUtils.startActivity(this, ResetPasswordActivity.class, bundle1);
                })
                .create().show();
    }
}
