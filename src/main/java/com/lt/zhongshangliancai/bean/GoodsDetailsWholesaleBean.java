package com.lt.zhongshangliancai.bean;

/**
 * Reply of wholesaleGoodsDetails (批发商品详情); the price tiers are in wsBeans (one object).
 * salesArea maps town id to town name. Travels whole in a Bundle to the edit screen, so
 * everything it holds is Serializable.
 */
public class GoodsDetailsWholesaleBean extends GoodsDetailsBean {

    private String goodsSales;
    private WsBean wsBeans;

    public String getGoodsSales() {
        return goodsSales;
    }

    public WsBean getWsBeans() {
        return wsBeans;
    }
}
