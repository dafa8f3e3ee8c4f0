/*
 * Wraps the detail of one consignment order in orderBean, adding the shop's id, name, logo and
 * address and the buyer's nickname to the receiver and time fields. Getters return fields
 * unchanged, so unfilled values are null or, for state, 0.
 */
package com.lt.zhongshangliancai.bean;

import java.util.List;

/**
 * 代销订单详情 (cmd getAgtOrderDetail)。
 */
public class OrderDetailConsignBean extends BaseBean {

    private OrderBean orderBean;

    public OrderBean getOrderBean() {
        return orderBean;
    }

    /**
     * Shadows the package's top-level OrderBean within this file, and is a different class from
     * OrderDetailBean.OrderBean, although both share field names such as orderno and recename.
     */
    public static class OrderBean {

        private String orderno;
        private int state;
        /**
         * The order has both an int state and a String status; they are separate fields and
         * nothing here keeps them in step.
         */
        private String status;
        private String shopid;
        private String shopname;
        private String shoplogo;
        private String shopaddr;
        private String nickName;
        private String recename;
        private String recephone;
        private String receaddr;
        private String leaveMag;
        private String orderAdtime;
        private String deliveryTime;
        private String trtime;
        private String account;
        private List<GoodsListBean> goodsList;

        public String getOrderno() {
            return orderno;
        }

        public int getState() {
            return state;
        }

        public String getStatus() {
            return status;
        }

        public String getShopid() {
            return shopid;
        }

        public String getShopname() {
            return shopname;
        }

        public String getShoplogo() {
            return shoplogo;
        }

        public String getShopaddr() {
            return shopaddr;
        }

        public String getNickName() {
            return nickName;
        }

        public String getRecename() {
            return recename;
        }

        public String getRecephone() {
            return recephone;
        }

        public String getReceaddr() {
            return receaddr;
        }

        public String getLeaveMag() {
            return leaveMag;
        }

        public String getOrderAdtime() {
            return orderAdtime;
        }

        public String getDeliveryTime() {
            return deliveryTime;
        }

        public String getTrtime() {
            return trtime;
        }

        public String getAccount() {
            return account;
        }

        public List<GoodsListBean> getGoodsList() {
            return goodsList;
        }
    }
}
