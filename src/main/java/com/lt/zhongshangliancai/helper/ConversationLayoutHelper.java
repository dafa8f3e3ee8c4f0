/*
 * Applies fixed styling to a conversation layout's list: text sizes for the top line, bottom line
 * and date, rounded avatars, and the unread-dot setting, all in one static call that keeps no
 * state.
 */
package com.lt.zhongshangliancai.helper;

import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListLayout;

public class ConversationLayoutHelper {

    public static void customizeConversation(ConversationLayout layout) {
        //会话列表
        ConversationListLayout listLayout = layout.getConversationList();
        //修改第一行字体大小
        listLayout.setItemTopTextSize(16);
        //修改第二行字体大小
        listLayout.setItemBottomTextSize(12);
        //修改时间字体大小
        listLayout.setItemDateTextSize(10);
        // 设置头像为圆角，仿微信
        listLayout.enableItemRoundIcon(true);
        //不显示未读消息红点
        listLayout.disableItemUnreadDot(false);

    }
}
