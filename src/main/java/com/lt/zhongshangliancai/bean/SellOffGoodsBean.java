/*
 * Request part that names the product to keep selling. A new instance has a null goodsId until
 * setGoodsId is called.
 */
package com.lt.zhongshangliancai.bean;

/**
 * 继续零售 (cmd continueSellOff) 的 goodsBean。
 */
public class SellOffGoodsBean {

    private String goodsId;

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }
}
