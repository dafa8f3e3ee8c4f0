/*
 * Fills in the bound-account picker's hooks for Alipay: its title, account type 0, the "zfb_data"
 * result key, and a ListZfbAdapter built over the inherited data list, whose getClickXY it
 * forwards unchanged.
 */
package com.lt.zhongshangliancai.ui.deposit;

import com.lt.zhongshangliancai.adapter.ListZfbAdapter;

/**
 * 已绑定的支付宝账户，选中的带回 "zfb_data"。
 */
public class ListZFBActivity extends BindListActivity {

    private final ListZfbAdapter adapter = new ListZfbAdapter(data);

    @Override
    protected CharSequence getTitleContent() {
        return "选择支付宝账户";
    }

    @Override
    protected int acctype() {
        return 0;
    }

    @Override
    protected String resultKey() {
        return "zfb_data";
    }

    @Override
    protected ListZfbAdapter adapter() {
        return adapter;
    }

    @Override
    protected int[] clickXY() {
        return adapter.getClickXY();
    }
}
