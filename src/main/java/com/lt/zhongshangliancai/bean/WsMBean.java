/*
 * One wholesale tier as shown by CsPriceAdapter, holding minimum quantity, price and freight as
 * strings. For example, the num1, price1 and freight1 of a WsBean fit into one instance.
 */
package com.lt.zhongshangliancai.bean;

/**
 * 批发价格的一档 (CsPriceAdapter 显示)。
 */
public class WsMBean {

    private String num;
    private String price;
    private String freight;

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getFreight() {
        return freight;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }
}
