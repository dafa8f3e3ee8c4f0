/*
 * Shows the customer-service chat screen. On create it asks the Tencent IM TIMManager for a
 * one-to-one (C2C) conversation, using the token from GlobalFun.getRcToken() as the peer account.
 * The conversation is kept in mConversation, and chatLayout is filled by the generated view
 * binding.
 */
package com.lt.zhongshangliancai.ui.activity;

import android.os.Bundle;

import com.lt.zhongshangliancai.GlobalFun;
import com.lt.zhongshangliancai.R;
import com.lt.zhongshangliancai.base.BaseActivity;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;

public class CustomerServiceActivity extends BaseActivity {

    ChatLayout chatLayout;
    private TIMConversation mConversation;


    @Override
    protected int getLayout() {
        return R.layout.activity_customer_service;
    }

    @Override
    protected CharSequence getTitleContent() {
        return "客服";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        //单聊
        String rcToken = GlobalFun.getRcToken();
        // getConversation is given the stored token string as the other party's account id.
        mConversation = TIMManager.getInstance().getConversation(
                TIMConversationType.C2C,    //会话类型：单聊
                rcToken);                      //会话对方用户帐号
    }
}
