package com.lt.zhongshangliancai.bean;

/**
 * Reply of deliveryGoodsDetails (满送商品详情).
 * salesArea maps town id to town name. Travels whole in a Bundle to the edit screen, so
 * everything it holds is Serializable.
 */
public class GoodsDetailsDeliveryBean extends GoodsDetailsBean {

    private String goodsSales;
    private String minbuynum;
    private String startFreight;
    private String incFreight;
    private String fullNum;
    private String freeNum;

    public String getGoodsSales() {
        return goodsSales;
    }

    public String getMinbuynum() {
        return minbuynum;
    }

    public String getStartFreight() {
        return startFreight;
    }

    public String getIncFreight() {
        return incFreight;
    }

    public String getFullNum() {
        return fullNum;
    }

    public String getFreeNum() {
        return freeNum;
    }
}
