package com.lt.zhongshangliancai.bean;

/**
 * Reply of limitedGoodsDetails (限时商品详情).
 * salesArea maps town id to town name. Travels whole in a Bundle to the edit screen, so
 * everything it holds is Serializable.
 */
public class GoodsDetailsLimitedBean extends GoodsDetailsBean {

    private String goodsSales;
    private String minbuynum;
    private String maxbuynum;
    private String startFreight;
    private String incFreight;
    private ActBean actBean;

    public String getGoodsSales() {
        return goodsSales;
    }

    public String getMinbuynum() {
        return minbuynum;
    }

    public String getMaxbuynum() {
        return maxbuynum;
    }

    public String getStartFreight() {
        return startFreight;
    }

    public String getIncFreight() {
        return incFreight;
    }

    public ActBean getActBean() {
        return actBean;
    }
}
