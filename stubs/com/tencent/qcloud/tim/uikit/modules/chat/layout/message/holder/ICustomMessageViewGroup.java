package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import android.view.View;

/** Stand-in for TUIKit (not served by any registry): the row a custom message is drawn into. */
public interface ICustomMessageViewGroup {

    /** Puts the view in the row's content area. */
    void addMessageContentView(View view);
}
