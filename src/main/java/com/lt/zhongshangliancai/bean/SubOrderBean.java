/*
 * One page of a sub-account's orders awaiting settlement from getSubOrders. It holds the page
 * count plus each order's id, number, total and goods lines.
 */
package com.lt.zhongshangliancai.bean;

import java.util.List;

/**
 * 子账号待结算订单列表 (cmd getSubOrders)。
 */
public class SubOrderBean extends BaseBean {

    private int totalPage;
    private List<OrderBean> orderBeans;

    public int getTotalPage() {
        return totalPage;
    }

    public List<OrderBean> getOrderBeans() {
        return orderBeans;
    }

    public static class OrderBean {

        /**
         * id and orderno are separate fields, so pass whichever one a follow-up request names.
         */
        private String id;
        private String orderno;
        /**
         * totalprice is text, so parse it before summing orders.
         */
        private String totalprice;
        private List<GoodsListBean> goodsList;

        public String getId() {
            return id;
        }

        public String getOrderno() {
            return orderno;
        }

        public String getTotalprice() {
            return totalprice;
        }

        public List<GoodsListBean> getGoodsList() {
            return goodsList;
        }
    }
}
