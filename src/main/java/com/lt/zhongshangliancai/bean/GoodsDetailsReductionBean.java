package com.lt.zhongshangliancai.bean;

/**
 * Reply of reductionGoodsDetails (满减商品详情).
 * salesArea maps town id to town name. Travels whole in a Bundle to the edit screen, so
 * everything it holds is Serializable.
 */
public class GoodsDetailsReductionBean extends GoodsDetailsBean {

    private String goodsSales;
    private String minbuynum;
    private String startFreight;
    private String incFreight;
    private WsActBean wsAct;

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

    public WsActBean getWsAct() {
        return wsAct;
    }
}
