/*
 * Turns one withdrawal record into row text: the type and state codes become labels through
 * textOf, the amount gets a currency sign, and the account line depends on the withdrawal type.
 */
package com.lt.zhongshangliancai.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lt.zhongshangliancai.R;
import com.lt.zhongshangliancai.bean.ShopWhdListBean;

import java.util.List;

/**
 * 一行一条提现记录。
 */
public class DepositRecordAdapter extends BaseQuickAdapter<ShopWhdListBean.WhdListBean, BaseViewHolder> {

    /**
     * Index 0, 1 and 2 of each array is the label for that code; textOf keeps lookups inside these
     * bounds.
     */
    private static final String[] TYPES = {"提现到支付宝", "提现到银行卡", "提现到微信"};
    private static final String[] STATES = {"审核中", "已到账", "已驳回"};

    public DepositRecordAdapter(List<ShopWhdListBean.WhdListBean> data) {
        super(R.layout.item_deposit_record, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopWhdListBean.WhdListBean item) {
        helper.setText(R.id.tv_record_type, textOf(TYPES, item.getType()));
        helper.setText(R.id.tv_record_state, textOf(STATES, item.getState()));
        // A null or empty amount shows nothing rather than a lone currency sign.
        helper.setText(R.id.tv_record_amount, TextUtils.isEmpty(item.getAmount()) ? "" : "¥" + item.getAmount());
        helper.setText(R.id.tv_record_time, item.getCreateTime());
        // 银行卡显示“银行 尾号xxxx”，支付宝、微信显示账户名称
        String account = item.getAccount();
        String shown = item.getBankName();
        // Type 1 with account "6222001234" shows the bank name and the last four characters
        // "1234"; an account of four characters or fewer falls to the next branch.
        if (item.getType() == 1 && account != null && account.length() > 4) {
            shown = String.format("%s 尾号%s", shown == null ? "" : shown, account.substring(account.length() - 4));
        } else if (TextUtils.isEmpty(shown)) {
            // For other types, or when that branch is skipped, the account itself is shown only
            // when the bank name is null or empty.
            shown = account;
        }
        helper.setText(R.id.tv_record_account, shown);
    }

    /**
     * Negative codes or codes of 3 and above give an empty label instead of throwing.
     */
    private static String textOf(String[] texts, int index) {
        return index >= 0 && index < texts.length ? texts[index] : "";
    }
}
