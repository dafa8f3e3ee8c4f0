/*
 * Wraps the refreshed chat signature from updateUserSig, read through getRcToken.
 */
package com.lt.zhongshangliancai.bean;

/**
 * 刷新的聊天签名 (cmd updateUserSig)。
 */
public class TimTokenBean extends BaseBean {

    private String rcToken;

    public String getRcToken() {
        return rcToken;
    }
}
