/*
 * Runs the Alipay-style withdrawal tab. It follows the same pick, validate, password and submit
 * flow as YHKFragment, but sends withdrawal type 0 and a remark. The picker result from
 * ListZFBActivity arrives through doSomething and fills account, bankName and id. onViewClicked
 * and toPayPass check the form, payDialog collects the password, and upLoad submits it. The
 * account is kept only in the field, not re-read from the view, so one pick serves every later
 * withdrawal until another is chosen.
 */
package com.lt.zhongshangliancai.ui.deposit;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lt.zhongshangliancai.GlobalFun;
import com.lt.zhongshangliancai.R;
import com.lt.zhongshangliancai.base.BaseFragment;
import com.lt.zhongshangliancai.bean.ApplyShopWhdBean;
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
import com.lt.zhongshangliancai.view.MoneyInputFilter;

import butterknife.BindView;
import butterknife.OnClick;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ZFBFragment extends BaseFragment {

    @BindView(R.id.tv_account_name) TextView tvAccountName;
    @BindView(R.id.edit_account_name_zfb) EditText etNameZfb;
    @BindView(R.id.ll_account_name) LinearLayout llAccountName;
    @BindView(R.id.tv_account_type) TextView tvAccountType;
    @BindView(R.id.edit_account_zfb) TextView editAccountZfb;
    @BindView(R.id.edit_withdraw_money_zfb) EditText etMoneyZfb;
    @BindView(R.id.tv_withdraw) TextView tvWithdraw;
    @BindView(R.id.tv_all) TextView tvAll;
    @BindView(R.id.ll_zfb) LinearLayout llZfb;

    private String account;
    private String accountName;
    private String amount;
    private String password;
    private String id;
    private String bankName;
    private String balance;
    private String remark;

    private int typeStart;

    /**
     * A new instance is created for each withdrawal attempt, and the callbacks in payDialog and
     * upLoad dismiss the current one.
     */
    private PayPassDialog payDialog;
    private GetBindAccountListBean.BindListBean bean;

    public static ZFBFragment newInstance() {
        return new ZFBFragment();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_zfb;
    }

    @Override
    protected void init() {
        // The balance is read from preferences before the hint is formatted, so the hint and the
        // "all" button share one value.
        balance = SPStaticUtils.getString(Constants.SP_BALANCE);
        etMoneyZfb.setFilters(new InputFilter[]{new MoneyInputFilter()});
        etMoneyZfb.setHint(String.format("最多可提现%s元", balance));
        etMoneyZfb.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text size is 14 while empty so the hint shows at normal size, and 22 once
                // any character is present.
                if (s.length() == 0)
                    etMoneyZfb.setTextSize(14);
                else
                    etMoneyZfb.setTextSize(22);
            }
        });
    }

    @OnClick({R.id.ll_zfb, R.id.tv_withdraw, R.id.tv_all})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_zfb:
                ActivityUtils.startActivityForResult(getActivity(), ListZFBActivity.class, GO_ZFB_CODE);
                break;
            case R.id.tv_withdraw:
                // When getIsPaymentCode returns 1, only the reset-password prompt is shown. Any
                // other value runs validation and the password dialog.
                typeStart = GlobalFun.getIsPaymentCode();
                if (typeStart == 1) {
                    toResetPassword();
                } else {
                    toPayPass();
                }

                break;
            case R.id.tv_all:
                // Fills the amount with the full cached balance, which is the value upLoad last
                // stored.
                etMoneyZfb.setText(balance);
                break;
        }
    }

    /**
     * The amount and receiver are read fresh from the inputs, but account comes from the field set
     * by doSomething. The account check therefore fails until a picker result has been applied.
     * Unlike the bank tab, bankName is not checked.
     */
    private void toPayPass() {
        amount = etMoneyZfb.getText().toString().trim();
        accountName = etNameZfb.getText().toString().trim();
        if (TextUtils.isEmpty(amount)) {
            ToastUtils.showShort("金额不能为空");
            return;
        }
        if (TextUtils.isEmpty(accountName)) {
            ToastUtils.showShort("收款人不能为空");
            return;
        }
        if (TextUtils.isEmpty(account)) {
            ToastUtils.showShort("资金账号不能为空");
            return;
        }
        payDialog();
    }

    private void payDialog() {
        payDialog = new PayPassDialog(getContext());
        PayPassView payPassView = payDialog.getPayViewPass();
        payPassView.setPayClickListener(new PayPassView.OnPayClickListener() {
            // The password is stored before upLoad, which reads it to build the token.
            @Override
            public void onPassFinish(String passContent) {

                password = passContent;
                upLoad();
            }

            @Override
            public void onPayClose() {
                payDialog.dismiss();
            }

            @Override
            public void onPayForget() {
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                ActivityUtils.startActivity(ResetPasswordActivity.class, bundle);
                payDialog.dismiss();
            }
        });
    }

    /**
     * Passes type 0 and the remark field. The remark is sent as is, and this class never assigns
     * it a value.
     */
    private void upLoad() {
        String token = Base64Util.encodeData(password);
        mApiHelper.applyShopWhd(GlobalFun.getUserId(),
                GlobalFun.getShopId(), id, amount, 0, account,
                bankName, accountName, remark, token)
                .compose(this.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ApplyShopWhdBean>() {
                    @Override
                    public void onSuccess(ApplyShopWhdBean applyShopWhdBean) {
                        ActivityUtils.startActivity(WithdrawalEndActivity.class);
                        payDialog.dismiss();
                        // Only the receiver name is cleared. editAccountZfb and the account field
                        // keep their values, so the next withdrawal can reuse the same account.
                        etNameZfb.setText("");
                        balance = applyShopWhdBean.getBalance();
                        // Persisting the new balance keeps the hint correct here and in any screen
                        // that reads Constants.SP_BALANCE later.
                        SPStaticUtils.put(Constants.SP_BALANCE, applyShopWhdBean.getBalance());
                        etMoneyZfb.setHint(String.format("最多可提现%s元", applyShopWhdBean.getBalance()));
                    }

                    @Override
                    public void onFailed(ApiException e) {

                    }

                    @Override
                    public void onExceptions(ApiException t) {

                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    private void toResetPassword() {
        new AlertDialog.Builder(mContext).setMessage(R.string.to_reset_rassword)
                .setNegativeButton(R.string.ok, (dialogInterface, i) -> {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 1);
                    ActivityUtils.startActivity(ResetPasswordActivity.class, bundle);
                }).create().show();
    }

    /**
     * This is the request code passed to ListZFBActivity and checked again in doSomething.
     */
    private int GO_ZFB_CODE = 200;

    /**
     * Ignores results that are not RESULT_OK, or that have another code or a null Intent. The
     * "zfb_data" extra's getAccname value goes into bankName, and the account is shown in
     * editAccountZfb.
     */
    public void doSomething(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK)
            return;
        if (requestCode == GO_ZFB_CODE && data != null) {
            bean = (GetBindAccountListBean.BindListBean) data.getSerializableExtra("zfb_data");
            bankName = bean.getAccname();
            account = bean.getAccount();
            editAccountZfb.setText(account);
            id = bean.getId();
        }
    }

}
