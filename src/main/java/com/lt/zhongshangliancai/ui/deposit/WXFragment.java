/*
 * Withdraws shop balance to a bound WeChat account. The account is picked in ListWXActivity and
 * comes back through doSomething, which fills account, id and bankName. The withdraw button then
 * checks the amount, payee and account, opens a PayPassDialog, and once six digits are entered
 * upLoad sends the request. A successful reply replaces the cached balance in SPStaticUtils and in
 * the amount hint. When GlobalFun.getIsPaymentCode() returns 1, the user is sent to reset the pay
 * password instead of seeing the pad.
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

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 提现到微信。
 */
public class WXFragment extends BaseFragment {

    TextView tvAccountName;
    EditText etNameWx;
    LinearLayout llAccountName;
    TextView tvAccountType;
    TextView tvWx;
    EditText etMoneyWx;
    TextView tvWithdraw;
    TextView tvAll;
    LinearLayout llWx;

    /**
     * Request code for the account picker; doSomething accepts only results that carry it.
     */
    private static final int GO_WX_CODE = 400;

    /**
     * Set only by doSomething from the picked account, so toPayPass refuses a withdrawal until an
     * account has been chosen; id and bankName are filled at the same time.
     */
    private String account;
    private String accountName;
    private String amount;
    private String password;
    private String id;
    private String bankName;
    /**
     * Withdrawable balance as a string, read from SPStaticUtils in init and replaced by the
     * server's value after each successful withdrawal; the all button copies it into the amount
     * field.
     */
    private String balance;

    /**
     * Created anew on every valid withdraw tap; upLoad's success callback and the pad's close and
     * forget buttons dismiss it.
     */
    private PayPassDialog payDialog;

    public static WXFragment newInstance() {
        return new WXFragment();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_wx;
    }

    @Override
    protected void init() {
        balance = SPStaticUtils.getString(Constants.SP_BALANCE);
        etMoneyWx.setFilters(new InputFilter[]{new MoneyInputFilter()});
        // With a balance of "120.50" the hint reads 最多可提现120.50元.
        etMoneyWx.setHint(String.format("最多可提现%s元", balance));
        etMoneyWx.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The hint shows at size 14 and a typed amount at 22; deleting back to an empty
                // field returns it to 14.
                etMoneyWx.setTextSize(s.length() == 0 ? 14 : 22);
            }
        });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_wx:
                ActivityUtils.startActivityForResult(getActivity(), ListWXActivity.class, GO_WX_CODE);
                break;
            case R.id.tv_withdraw:
                // A flag value of 1 leads to the reset-password prompt; any other value goes on to
                // the pay pad.
                if (GlobalFun.getIsPaymentCode() == 1) {
                    toResetPassword();
                } else {
                    toPayPass();
                }
                break;
            case R.id.tv_all:
                etMoneyWx.setText(balance);
                break;
        }
    }

    private void toPayPass() {
        // The checks run in the order amount, payee, account, and the first empty one stops with
        // its toast, so no dialog is created until all three are present.
        amount = etMoneyWx.getText().toString().trim();
        accountName = etNameWx.getText().toString().trim();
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
        payDialog = new PayPassDialog(getContext());
        PayPassView payPassView = payDialog.getPayViewPass();
        payPassView.setPayClickListener(new PayPassView.OnPayClickListener() {
            @Override
            public void onPassFinish(String passContent) {
                // Each time the sixth digit is typed, upLoad runs; the pad keeps its digits
                // afterwards, so entering the password again needs deletions first.
                password = passContent;
                upLoad();
            }

            @Override
            public void onPayClose() {
                payDialog.dismiss();
            }

            @Override
            public void onPayForget() {
                // Uses the same type 1 bundle as toResetPassword, then closes the pad.
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                ActivityUtils.startActivity(ResetPasswordActivity.class, bundle);
                payDialog.dismiss();
            }
        });
    }

    /**
     * 提现申请，微信的类型为 2（支付宝 0，银行卡 1）。
     */
    private void upLoad() {
        // The six-digit password goes through Base64Util.encodeData and is sent as the last
        // argument; the other arguments are user, shop, bound account id, amount, type, account,
        // bank name, payee and a null.
        String token = Base64Util.encodeData(password);
        mApiHelper.applyShopWhd(GlobalFun.getUserId(),
                GlobalFun.getShopId(), id, amount, 2, account,
                bankName, accountName, null, token)
                .compose(this.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ApplyShopWhdBean>() {
                    @Override
                    public void onSuccess(ApplyShopWhdBean applyShopWhdBean) {
                        // Only the payee field is cleared, while the amount text stays; the
                        // balance from the reply is cached and shown in the hint for the next
                        // withdrawal.
                        ActivityUtils.startActivity(WithdrawalEndActivity.class);
                        payDialog.dismiss();
                        etNameWx.setText("");
                        balance = applyShopWhdBean.getBalance();
                        SPStaticUtils.put(Constants.SP_BALANCE, balance);
                        etMoneyWx.setHint(String.format("最多可提现%s元", balance));
                    }

                    // These callbacks do nothing, so nothing here dismisses the pad after a failed
                    // request.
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

    private void toResetPassword() {
        // Offers only a confirm button, which opens ResetPasswordActivity with type 1; closing the
        // dialog any other way leaves the form as it was.
        new AlertDialog.Builder(mContext).setMessage(R.string.to_reset_rassword)
                .setNegativeButton(R.string.ok, (dialogInterface, i) -> {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 1);
                    ActivityUtils.startActivity(ResetPasswordActivity.class, bundle);
                }).create().show();
    }

    public void doSomething(int requestCode, int resultCode, Intent data) {
        // A cancelled picker changes nothing, so any account chosen earlier is kept.
        if (resultCode != Activity.RESULT_OK)
            return;
        if (requestCode == GO_WX_CODE && data != null) {
            // The picker returns a BindListBean under "wx_data"; its name is shown in tvWx, and
            // its account and id feed the next upLoad.
            GetBindAccountListBean.BindListBean bean = (GetBindAccountListBean.BindListBean) data.getSerializableExtra("wx_data");
            bankName = bean.getBname();
            account = bean.getAccount();
            id = bean.getId();
            tvWx.setText(bankName);
        }
    }
}
