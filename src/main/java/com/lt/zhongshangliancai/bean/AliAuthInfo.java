package com.lt.zhongshangliancai.bean;

/**
 * Reply of alipay/appUserInfoCode: message is the signed auth info string handed to the Alipay
 * SDK's AuthTask.
 */
public class AliAuthInfo extends BaseBean {

    public String message;
}
