/*
 * Runs the bank-style withdrawal tab: the user picks a bound account from ListYHKActivity, enters
 * an amount and a receiver name, confirms with a payment password, and the fragment submits the
 * request with applyShopWhd. doSomething stores the picked account in the fields account, bankName
 * and id. onViewClicked validates those fields against the form. payDialog collects the password,
 * and upLoad sends everything. On success it opens WithdrawalEndActivity and writes the new
 * balance back to both the field and SPStaticUtils, so the next init and the "all" button see the
 * reduced amount.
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

/**
 * The string fields hold the state of the withdrawal being built. doSomething and onViewClicked
 * fill them, and upLoad reads them when the password arrives, so they must be set before payDialog
 * runs.
 */
public class YHKFragment extends BaseFragment {

    @BindView(R.id.ll_account_name) LinearLayout llAccountName;
    @BindView(R.id.tv_account_type) TextView tvAccountType;
    @BindView(R.id.tv_yhk) TextView tvYhk;
    @BindView(R.id.et_money_yhk) EditText etMoneyYhk;
    @BindView(R.id.tv_withdraw_yhk) TextView tvWithdrawYhk;
    @BindView(R.id.ll_yhk) LinearLayout llYhk;
    @BindView(R.id.tv_all) TextView tvAll;
    @BindView(R.id.tv_back_name) TextView tvBackName;
    @BindView(R.id.et_account_name) EditText etAccountName;

    private String account;
    private String bankName;
    private String accountName;
    private String id;
    private String amount;
    private String password;
    private String balance;
    /**
     * Replaced with a new dialog on every confirmed withdrawal. The pay callbacks and onSuccess
     * dismiss whichever instance is current.
     */
    PayPassDialog payDialog;
    private GetBindAccountListBean.BindListBean bean;
    private int typeStart;


    public static YHKFragment newInstance() {
        return new YHKFragment();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_yhk;
    }


    @Override
    protected void init() {
        // MoneyInputFilter restricts what can be typed into the amount field. The hint is built
        // from the balance cached under Constants.SP_BALANCE, so it reflects the last value stored
        // by a successful upLoad.
        etMoneyYhk.setFilters(new InputFilter[]{new MoneyInputFilter()});
        balance = SPStaticUtils.getString(Constants.SP_BALANCE);
        etMoneyYhk.setHint(String.format("最多可提现%s元", balance));
        etMoneyYhk.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text uses 14 so the hint reads at normal size. Once a digit is typed, for
                // example "5", the text jumps to 22.
                if (s.length() == 0)
                    etMoneyYhk.setTextSize(14);
                else
                    etMoneyYhk.setTextSize(22);
            }
        });
    }

    /**
     * Sends withdrawal type 1 with a null remark. The entered password goes through
     * Base64Util.encodeData and is passed as the last argument.
     */
    public void upLoad() {
        String token = Base64Util.encodeData(password);
        // bindToLifecycle ties the request to the fragment's lifecycle. The network call runs on
        // the io scheduler, and the callbacks run on the main thread because they update views.
        mApiHelper.applyShopWhd(GlobalFun.getUserId(),
                GlobalFun.getShopId(), id, amount, 1, account,
                bankName, accountName, null, token).compose(this.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ApplyShopWhdBean>() {
                    @Override
                    public void onSuccess(ApplyShopWhdBean applyShopWhdBean) {
                        ActivityUtils.startActivity(WithdrawalEndActivity.class);
                        payDialog.dismiss();
                        // Clearing tvYhk matters because onViewClicked re-reads account from that
                        // text, so the next withdrawal needs a fresh pick. bankName and id keep
                        // their old values.
                        tvYhk.setText("");
                        tvBackName.setText("");
                        etAccountName.setText("");
                        balance = applyShopWhdBean.getBalance();
                        SPStaticUtils.put(Constants.SP_BALANCE, applyShopWhdBean.getBalance());
                        etMoneyYhk.setHint(String.format("最多可提现%s元", applyShopWhdBean.getBalance()));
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The request code is matched again in doSomething to recognise the account picker's result.
     * ZFBFragment uses 200 for its own picker.
     */
    private int GO_YHK_CODE = 300;

    /**
     * A result that is not RESULT_OK, or that has another code or no Intent, leaves the current
     * selection untouched. Otherwise the "yhk_data" extra supplies the bank name, account and id,
     * and the first two are shown on screen.
     */
    public void doSomething(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK)
            return;
        if (requestCode == GO_YHK_CODE && data != null) {
            bean = (GetBindAccountListBean.BindListBean) data.getSerializableExtra("yhk_data");
            bankName = bean.getBname();
            account = bean.getAccount();
            id = bean.getId();
            tvYhk.setText(account);
            tvBackName.setText(bankName);
        }
    }

    @OnClick({R.id.ll_yhk, R.id.tv_withdraw_yhk, R.id.tv_all})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_yhk:
                ActivityUtils.startActivityForResult(getActivity(), ListYHKActivity.class, GO_YHK_CODE);
                break;
            case R.id.tv_all:
                etMoneyYhk.setText(balance);
                break;
            case R.id.tv_withdraw_yhk:
                // A value of 1 from getIsPaymentCode blocks the withdrawal and only offers to open
                // ResetPasswordActivity. Any other value goes on to validation.
                typeStart = GlobalFun.getIsPaymentCode();
                if (typeStart == 1) {
                    toResetPassword();
                } else {
                    // Checks run in a fixed order and the first empty value stops with a toast.
                    // With an amount of "100" and a receiver entered but no account picked, tvYhk
                    // is empty and the third check fires. bankName is null until doSomething runs,
                    // so TextUtils.isEmpty treats it as missing.
                    amount = etMoneyYhk.getText().toString().trim();
                    accountName = etAccountName.getText().toString().trim();
                    account = tvYhk.getText().toString().trim();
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
                    if (TextUtils.isEmpty(bankName)) {
                        ToastUtils.showShort("所属银行不能为空");
                        return;
                    }
                    payDialog();
                }

                break;
        }
    }

    /**
     * onPassFinish stores the entered password and calls upLoad directly. The dialog stays open
     * until onSuccess dismisses it, so a failed request leaves it on screen. Both close and forget
     * dismiss it, and forget first opens ResetPasswordActivity with type 1.
     */
    private void payDialog() {
        payDialog = new PayPassDialog(getContext());
        PayPassView payPassView = payDialog.getPayViewPass();
        payPassView.setPayClickListener(new PayPassView.OnPayClickListener() {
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
     * The OK button dismisses payDialog, which is only assigned by payDialog(), so this needs a
     * dialog to have been created first.
     */
    private void withdrawTip() {
        new AlertDialog.Builder(mContext).setMessage(R.string.withdraw_tip)
                .setNegativeButton(R.string.ok, (dialogInterface, i) -> {
                    payDialog.dismiss();
                }).create().show();
    }

    /**
     * Opens ResetPasswordActivity with type 1, the same extra the pay dialog's forget action
     * passes.
     */
    private void toResetPassword() {
        new AlertDialog.Builder(mContext).setMessage(R.string.to_reset_rassword)
                .setNegativeButton(R.string.ok, (dialogInterface, i) -> {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 1);
                    ActivityUtils.startActivity(ResetPasswordActivity.class, bundle);
                }).create().show();
    }
}
