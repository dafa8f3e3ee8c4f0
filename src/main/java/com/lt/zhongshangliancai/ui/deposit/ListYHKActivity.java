/*
 * Fills in the bound-account picker's hooks for bank cards: its title, account type 1, the
 * "yhk_data" result key, and a ListYHKAdapter built over the inherited data list, whose getClickXY
 * it forwards unchanged.
 */
package com.lt.zhongshangliancai.ui.deposit;

import com.lt.zhongshangliancai.adapter.ListYHKAdapter;

/**
 * 已绑定的银行卡，选中的带回 "yhk_data"。
 */
public class ListYHKActivity extends BindListActivity {

    private final ListYHKAdapter adapter = new ListYHKAdapter(data);

    @Override
    protected CharSequence getTitleContent() {
        return "选择银行卡";
    }

    @Override
    protected int acctype() {
        return 1;
    }

    @Override
    protected String resultKey() {
        return "yhk_data";
    }

    @Override
    protected ListYHKAdapter adapter() {
        return adapter;
    }

    @Override
    protected int[] clickXY() {
        return adapter.getClickXY();
    }
}
