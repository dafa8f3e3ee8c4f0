package com.tencent.qcloud.tim.uikit.modules.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for TUIKit (not served by any registry): a chat screen body, the conversation's kept
 * messages above an input bar. Sent messages are kept by the TIMManager stand-in (in memory) and
 * shown again when the conversation is reopened; nothing reaches Tencent.
 */
public class ChatLayout extends LinearLayout {

    private final MessageLayout mMessageLayout;
    private final InputLayout mInputLayout;
    private ChatInfo mChatInfo;
    private TIMConversation mConversation;

    public ChatLayout(Context context) {
        this(context, null);
    }

    public ChatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(0xFFF2F2F2);
        mMessageLayout = new MessageLayout(context);
        addView(mMessageLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        mInputLayout = new InputLayout(context);
        addView(mInputLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** Lets the input bar send into this chat. */
    public void initDefault() {
        mInputLayout.setMessageHandler(msg -> sendMessage(msg, false));
    }

    /** Opens the conversation with chatInfo's peer and shows its kept messages. */
    public void setChatInfo(ChatInfo chatInfo) {
        mChatInfo = chatInfo;
        mConversation = TIMManager.getInstance().getConversation(chatInfo.getType(), chatInfo.getId());
        List<MessageInfo> infos = new ArrayList<>();
        for (TIMMessage msg : mConversation.getMessages()) {
            infos.add(new MessageInfo(msg));
        }
        mMessageLayout.setMessages(infos);
    }

    public ChatInfo getChatInfo() {
        return mChatInfo;
    }

    /**
     * Keeps the message in the conversation and shows it. retry = true means msg is already shown
     * (it is then only kept again if it is missing). Does nothing before setChatInfo.
     */
    public void sendMessage(MessageInfo msg, boolean retry) {
        if (mConversation == null || msg == null) {
            return;
        }
        mConversation.sendMessage(msg.getTIMMessage());
        if (!retry) {
            mMessageLayout.addMessage(msg);
        }
    }

    public MessageLayout getMessageLayout() {
        return mMessageLayout;
    }

    public InputLayout getInputLayout() {
        return mInputLayout;
    }
}
