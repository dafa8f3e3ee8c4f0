/*
 * Carries the merchant and shop data for the home and mine pages as read-only values; the three
 * int codes default to 0 and every String to null when not filled.
 */
package com.lt.zhongshangliancai.bean;

/**
 * Reply of homePageData: the merchant and shop shown on the home and mine pages. shopstate,
 * roleType and type (payment password state for GlobalFun.setIsPaymentCode) are codes.
 */
public class HomePageDataBean extends BaseBean {

    private String shopId;
    private String shopName;
    private String shopImg;
    private int shopstate;
    private int roleType;
    /**
     * Because type is an int, a missing value reads as 0, the same as a genuine 0 code.
     */
    private int type;
    private String name;
    private String realname;
    private String idcardnum;
    private String telephone;
    /**
     * balance and todayIncome arrive as Strings, so they can be shown as they are but must be
     * parsed before any sum or comparison.
     */
    private String balance;
    private String todayIncome;
    private String custSerRcToken;

    public String getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public String getShopImg() {
        return shopImg;
    }

    public int getShopstate() {
        return shopstate;
    }

    public int getRoleType() {
        return roleType;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getRealname() {
        return realname;
    }

    public String getIdcardnum() {
        return idcardnum;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getBalance() {
        return balance;
    }

    public String getTodayIncome() {
        return todayIncome;
    }

    public String getCustSerRcToken() {
        return custSerRcToken;
    }
}
