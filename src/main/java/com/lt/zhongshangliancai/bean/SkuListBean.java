/*
 * SKU detail inside an order's product line, with spec text, price, quantity, current price,
 * on-sale and off-sale values, and the remaining number.
 */
package com.lt.zhongshangliancai.bean;

/**
 * 订单商品的规格 (GoodsListBean.getSkuBeans())。
 */
public class SkuListBean {

    /**
     * Every field is a string with only a getter, so counts and prices need parsing before any
     * sum.
     */
    private String goodSkuvalue1;
    private String goodsPrice;
    private String goodsNum;
    private String curprice;
    private String onsales;
    private String offsales;
    private String surplusNum;

    public String getGoodSkuvalue1() {
        return goodSkuvalue1;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public String getGoodsNum() {
        return goodsNum;
    }

    public String getCurprice() {
        return curprice;
    }

    public String getOnsales() {
        return onsales;
    }

    public String getOffsales() {
        return offsales;
    }

    public String getSurplusNum() {
        return surplusNum;
    }
}
