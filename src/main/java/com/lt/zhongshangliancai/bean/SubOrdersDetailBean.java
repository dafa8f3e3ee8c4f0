/*
 * Detail of one sub-account order from getSubOrdersDetail. It holds the order number, shop name
 * and address, message, total, order and payment times, account fields and goods lines.
 */
package com.lt.zhongshangliancai.bean;

import java.util.List;

/**
 * 子账号订单详情 (cmd getSubOrdersDetail)。
 */
public class SubOrdersDetailBean extends BaseBean {

    private OrderBean orderBean;

    public OrderBean getOrderBean() {
        return orderBean;
    }

    public static class OrderBean {

        private String orderno;
        /**
         * chtype and isshare are ints, so an absent value reads as 0, the same as an explicit 0.
         */
        private int chtype;
        private int isshare;
        private String shopname;
        private String shopaddr;
        private String leaveMag;
        private String totalprice;
        /**
         * orderAdtime, paytime and accountTime are strings in whatever format the response uses,
         * and a null means the field was absent.
         */
        private String orderAdtime;
        private String paytime;
        private String account;
        private String accountTime;
        /**
         * Uses the package-level GoodsListBean, the same type as the other order beans.
         */
        private List<GoodsListBean> goodsList;

        public String getOrderno() {
            return orderno;
        }

        public int getChtype() {
            return chtype;
        }

        public int getIsshare() {
            return isshare;
        }

        public String getShopname() {
            return shopname;
        }

        public String getShopaddr() {
            return shopaddr;
        }

        public String getLeaveMag() {
            return leaveMag;
        }

        public String getTotalprice() {
            return totalprice;
        }

        public String getOrderAdtime() {
            return orderAdtime;
        }

        public String getPaytime() {
            return paytime;
        }

        public String getAccount() {
            return account;
        }

        public String getAccountTime() {
            return accountTime;
        }

        public List<GoodsListBean> getGoodsList() {
            return goodsList;
        }
    }
}
