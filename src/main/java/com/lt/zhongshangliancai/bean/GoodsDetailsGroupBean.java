package com.lt.zhongshangliancai.bean;

/**
 * Reply of groupGoodsDetails (团购 goods; tour goods use it too).
 * salesArea maps town id to town name. Travels whole in a Bundle to the edit screen, so
 * everything it holds is Serializable.
 */
public class GoodsDetailsGroupBean extends GoodsDetailsBean {

    private String goodsSales;
    private String minbuynum;
    private String startFreight;
    private String incFreight;
    private GoBean goBean;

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

    public GoBean getGoBean() {
        return goBean;
    }
}
