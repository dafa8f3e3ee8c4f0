package com.tencent.imsdk;

/** Stand-in for the Tencent IM SDK (its AAR holds only native code): conversation kinds the app uses. */
public enum TIMConversationType {
    /** 单聊 */
    C2C
}
