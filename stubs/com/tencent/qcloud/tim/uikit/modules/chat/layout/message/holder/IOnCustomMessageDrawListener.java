package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

/** Stand-in for TUIKit (not served by any registry): draws custom messages. */
public interface IOnCustomMessageDrawListener {

    /**
     * Called each time a custom message row is shown. position counts a header row before the
     * messages, so the message index is position - 1.
     */
    void onDraw(ICustomMessageViewGroup parent, MessageInfo info, int position);
}
