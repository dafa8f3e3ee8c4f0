/*
 * Carries the retail orders for one consigned product from getRetailOrders as a list of orders.
 * Each order has its number, status codes, total price and goods lines.
 */
package com.lt.zhongshangliancai.bean;

import java.util.List;

/**
 * 代销店铺某商品的零售订单 (cmd getRetailOrders)。
 */
public class RetailOrderBean extends BaseBean {

    private List<OrderBean> orderBeans;

    public List<OrderBean> getOrderBeans() {
        return orderBeans;
    }

    public static class OrderBean {

        private String orderno;
        /**
         * state and limitState are ints, so a missing value reads as 0, the same as a real 0.
         * cmtstate and rfState are strings and read as null instead.
         */
        private int state;
        private String cmtstate;
        private String rfState;
        private int limitState;
        /**
         * The total is kept as text, so parse it before any arithmetic.
         */
        private String totalprice;
        private List<GoodsListBean> goodsList;

        public String getOrderno() {
            return orderno;
        }

        public int getState() {
            return state;
        }

        public String getCmtstate() {
            return cmtstate;
        }

        public String getRfState() {
            return rfState;
        }

        public int getLimitState() {
            return limitState;
        }

        public String getTotalprice() {
            return totalprice;
        }

        public List<GoodsListBean> getGoodsList() {
            return goodsList;
        }
    }
}
