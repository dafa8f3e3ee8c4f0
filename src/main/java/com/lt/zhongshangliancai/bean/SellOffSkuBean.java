/*
 * Request entry for one SKU when retail continues, pairing goodSkuId with its current and cost
 * prices.
 */
package com.lt.zhongshangliancai.bean;

/**
 * 继续零售 (cmd continueSellOff) 的 skuBeans 一项。
 */
public class SellOffSkuBean {

    private String goodSkuId;
    /**
     * Both prices are strings stored as given with no check here, and an unset price stays null.
     */
    private String curprice;
    private String costprice;

    public String getGoodSkuId() {
        return goodSkuId;
    }

    public void setGoodSkuId(String goodSkuId) {
        this.goodSkuId = goodSkuId;
    }

    public String getCurprice() {
        return curprice;
    }

    public void setCurprice(String curprice) {
        this.curprice = curprice;
    }

    public String getCostprice() {
        return costprice;
    }

    public void setCostprice(String costprice) {
        this.costprice = costprice;
    }
}
