/*
 * Wholesale pricing for one product, sent when wholesale goods are edited. It has three tiers of
 * minimum quantity, price and freight, plus wsId and incFreight. Every value is a string with its
 * own setter, so the edit screen fills the tiers field by field. Each tier's three fields have the
 * same shape as WsMBean, so tier n maps to one WsMBean with num, price and freight.
 */
package com.lt.zhongshangliancai.bean;

import java.io.Serializable;

/**
 * 批发价格：三档起批量/价格/运费，编辑批发商品 (cmd editWholesaleGoods) 时提交。
 */
public class WsBean implements Serializable {

    /**
     * wsId starts null for a new instance, since nothing here assigns it.
     */
    private String wsId;
    private String incFreight;
    /**
     * Tiers are numbered 1 to 3. A tier whose setters are never called keeps null in all three of
     * its fields.
     */
    private String num1;
    private String price1;
    private String freight1;
    private String num2;
    private String price2;
    private String freight2;
    private String num3;
    private String price3;
    private String freight3;

    public String getWsId() {
        return wsId;
    }

    public void setWsId(String wsId) {
        this.wsId = wsId;
    }

    public String getIncFreight() {
        return incFreight;
    }

    public void setIncFreight(String incFreight) {
        this.incFreight = incFreight;
    }

    public String getNum1() {
        return num1;
    }

    public void setNum1(String num1) {
        this.num1 = num1;
    }

    public String getPrice1() {
        return price1;
    }

    public void setPrice1(String price1) {
        this.price1 = price1;
    }

    public String getFreight1() {
        return freight1;
    }

    public void setFreight1(String freight1) {
        this.freight1 = freight1;
    }

    public String getNum2() {
        return num2;
    }

    public void setNum2(String num2) {
        this.num2 = num2;
    }

    public String getPrice2() {
        return price2;
    }

    public void setPrice2(String price2) {
        this.price2 = price2;
    }

    public String getFreight2() {
        return freight2;
    }

    public void setFreight2(String freight2) {
        this.freight2 = freight2;
    }

    public String getNum3() {
        return num3;
    }

    public void setNum3(String num3) {
        this.num3 = num3;
    }

    public String getPrice3() {
        return price3;
    }

    public void setPrice3(String price3) {
        this.price3 = price3;
    }

    public String getFreight3() {
        return freight3;
    }

    public void setFreight3(String freight3) {
        this.freight3 = freight3;
    }
}
