/*
 * Holds the login reply fields that the login screen stores, with getters only.
 */
package com.lt.zhongshangliancai.bean;

/**
 * 登录返回 (cmd merlogin)：LoginActivity 保存这些值。
 * isNInfo 0 = 尚未申请入驻；checkstate "2" = 账号异常，需重新申请。
 */
public class MerloginBean extends BaseBean {

    private String userId;
    private String shopId;
    private String userSig;
    private String phone;
    private String token;
    private int shopstate;
    private String checkstate;
    /**
     * An unfilled isNInfo reads as 0, which is the not-yet-applied case, whereas an unfilled
     * checkstate is null and matches no code such as "2".
     */
    private int isNInfo;

    public String getUserId() {
        return userId;
    }

    public String getShopId() {
        return shopId;
    }

    public String getUserSig() {
        return userSig;
    }

    public String getPhone() {
        return phone;
    }

    public String getToken() {
        return token;
    }

    public int getShopstate() {
        return shopstate;
    }

    public String getCheckstate() {
        return checkstate;
    }

    public int getIsNInfo() {
        return isNInfo;
    }
}
