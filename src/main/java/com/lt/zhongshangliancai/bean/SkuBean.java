/*
 * One product SKU that is used both ways: it is read from the goods detail list and sent back when
 * a product is edited. Price, stock and image fields have getters and setters so the edit screen
 * can change them in place. orderNum and saleNum are getter-only and keep what was read.
 */
package com.lt.zhongshangliancai.bean;

import java.io.Serializable;

/**
 * 商品规格：商品详情返回的 goodSkuList 一项，也是编辑商品时提交的 skuBean 一项。
 */
public class SkuBean implements Serializable {

    /**
     * Nothing here assigns an id, so a newly created entry keeps a null goodSkuId unless
     * setGoodSkuId is called.
     */
    private String goodSkuId;
    private String goodSkuvalue1;
    /**
     * Stock and every price are strings with no check here, so a value such as an empty string is
     * stored as given and must be parsed before it is compared.
     */
    private String goodSkunum;
    private String goodSkuimgFile;
    private String origprice;
    private String curprice;
    private String costprice;
    private String limitprice;
    private String orderNum;
    private String saleNum;

    public String getGoodSkuId() {
        return goodSkuId;
    }

    public void setGoodSkuId(String goodSkuId) {
        this.goodSkuId = goodSkuId;
    }

    public String getGoodSkuvalue1() {
        return goodSkuvalue1;
    }

    public void setGoodSkuvalue1(String goodSkuvalue1) {
        this.goodSkuvalue1 = goodSkuvalue1;
    }

    public String getGoodSkunum() {
        return goodSkunum;
    }

    public void setGoodSkunum(String goodSkunum) {
        this.goodSkunum = goodSkunum;
    }

    public String getGoodSkuimgFile() {
        return goodSkuimgFile;
    }

    public void setGoodSkuimgFile(String goodSkuimgFile) {
        this.goodSkuimgFile = goodSkuimgFile;
    }

    public String getOrigprice() {
        return origprice;
    }

    public void setOrigprice(String origprice) {
        this.origprice = origprice;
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

    public String getLimitprice() {
        return limitprice;
    }

    public void setLimitprice(String limitprice) {
        this.limitprice = limitprice;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public String getSaleNum() {
        return saleNum;
    }
}
