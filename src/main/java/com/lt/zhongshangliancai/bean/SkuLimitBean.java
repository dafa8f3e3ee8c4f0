/*
 * Request entry for actSettings that gives one SKU's activity limit price.
 */
package com.lt.zhongshangliancai.bean;

/**
 * 活动设置 (cmd actSettings) 的 skuBean 一项。
 */
public class SkuLimitBean {

    private String goodSkuId;
    /**
     * limitprice is stored as given with no check, and an unset value stays null.
     */
    private String limitprice;

    public String getGoodSkuId() {
        return goodSkuId;
    }

    public void setGoodSkuId(String goodSkuId) {
        this.goodSkuId = goodSkuId;
    }

    public String getLimitprice() {
        return limitprice;
    }

    public void setLimitprice(String limitprice) {
        this.limitprice = limitprice;
    }
}
