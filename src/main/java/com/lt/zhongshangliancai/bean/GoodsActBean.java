/*
 * Setters only: its three strings leave the bean solely through reflection when it is serialised
 * into the request.
 */
package com.lt.zhongshangliancai.bean;

/**
 * 商品活动信息, sent as goodsActBean of continueSellOff (继续代销).
 */
public class GoodsActBean {

    private String actId;
    private String accteTime;
    private String saleeTime;

    public void setActId(String actId) {
        this.actId = actId;
    }

    public void setAccteTime(String accteTime) {
        this.accteTime = accteTime;
    }

    public void setSaleeTime(String saleeTime) {
        this.saleeTime = saleeTime;
    }
}
