/*
 * Holds one page of retail orders; each row carries int state and limitState, String cmtstate and
 * rfState, the total price as text and the ordered goods as shared GoodsListBean entries.
 */
package com.lt.zhongshangliancai.bean;

import java.util.List;

/**
 * 零售订单列表 (cmd getSellOffOrderList)。
 */
public class OrderSellOffListBean extends BaseBean {

    private int totalPage;
    private List<OrderBeansBean> orderBeans;

    public int getTotalPage() {
        return totalPage;
    }

    public List<OrderBeansBean> getOrderBeans() {
        return orderBeans;
    }

    public static class OrderBeansBean {

        private String id;
        private String orderno;
        /**
         * The mixed types matter: an unfilled int code reads 0 while an unfilled String code is
         * null, so checks on cmtstate or rfState need a null-safe comparison.
         */
        private int state;
        private String cmtstate;
        private String rfState;
        private int limitState;
        private String totalprice;
        private List<GoodsListBean> goodsList;

        public String getId() {
            return id;
        }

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
