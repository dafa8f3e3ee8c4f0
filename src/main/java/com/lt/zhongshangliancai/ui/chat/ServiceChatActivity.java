/*
 * Opens a chat screen for the conversation passed in, with the app's customization applied, and
 * can begin it by sending a goods card. The title falls back to 客服 when no ChatInfo was passed.
 */
package com.lt.zhongshangliancai.ui.chat;

import android.os.Bundle;

import com.google.gson.Gson;
import com.lt.zhongshangliancai.R;
import com.lt.zhongshangliancai.base.BaseActivity;
import com.lt.zhongshangliancai.comm.Constants;
import com.lt.zhongshangliancai.helper.ChatLayoutHelper;
import com.tencent.qcloud.tim.uikit.bean.ChatGoods;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

import butterknife.BindView;

/**
 * The chat with customer service, for the ChatInfo in extra "chat_info". A goods item passed in
 * extra "chatGoods" is sent as a goods card when the chat opens.
 */
public class ServiceChatActivity extends BaseActivity {

    public static final String CHAT_GOODS = "chatGoods";

    @BindView(R.id.chat_layout)
    ChatLayout chatLayout;

    @Override
    protected int getLayout() {
        return R.layout.activity_service_chat;
    }

    @Override
    protected CharSequence getTitleContent() {
        ChatInfo chatInfo = (ChatInfo) getIntent().getSerializableExtra(Constants.CHAT_INFO);
        return chatInfo == null ? "客服" : chatInfo.getChatName();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Default setup runs before the app's customization and before the conversation is
        // attached.
        chatLayout.initDefault();
        ChatLayoutHelper.customizeChatLayout(this, chatLayout);
        chatLayout.setChatInfo((ChatInfo) getIntent().getSerializableExtra(Constants.CHAT_INFO));
        ChatGoods chatGoods = (ChatGoods) getIntent().getSerializableExtra(CHAT_GOODS);
        // Checking savedInstanceState keeps a recreated screen, e.g. after rotation, from sending
        // the same goods card again.
        if (savedInstanceState == null && chatGoods != null) {
            // The goods object goes out as its Gson JSON inside a custom message.
            chatLayout.sendMessage(MessageInfoUtil.buildCustomMessage(new Gson().toJson(chatGoods)), false);
        }
    }
}
