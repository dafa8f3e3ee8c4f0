/*
 * Fills in the bound-account picker's hooks for WeChat: its title, account type 2 (the same value
 * WXFragment sends with a withdrawal), the "wx_data" result key, and a ListWXAdapter built over
 * the inherited data list, whose getClickXY it forwards.
 */
package com.lt.zhongshangliancai.ui.deposit;

import com.lt.zhongshangliancai.adapter.ListWXAdapter;

/**
 * 已绑定的微信账户，选中的带回 "wx_data"。
 */
public class ListWXActivity extends BindListActivity {

    private final ListWXAdapter adapter = new ListWXAdapter(data);

    @Override
    protected CharSequence getTitleContent() {
        return "选择微信账户";
    }

    @Override
    protected int acctype() {
        return 2;
    }

    @Override
    protected String resultKey() {
        return "wx_data";
    }

    @Override
    protected ListWXAdapter adapter() {
        return adapter;
    }

    @Override
    protected int[] clickXY() {
        return adapter.getClickXY();
    }
}
