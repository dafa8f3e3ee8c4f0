/*
 * Holds one page of traditional orders with totalPage; each row has int codes for state, accestate
 * and freetype, Strings for amount and the SKU summary, and its goods as shared GoodsListBean
 * entries.
 */
package com.lt.zhongshangliancai.bean;

import java.util.List;

/**
 * 传统订单列表 (cmd getOrderList)。
 */
public class OrderListBean extends BaseBean {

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
         * The three int codes read 0 when unfilled, while skuNum is a String, so a count taken
         * from it needs parsing and null handling.
         */
        private int state;
        private int accestate;
        private int freetype;
        private String amount;
        private String skuNum;
        private String skuValue;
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

        public int getAccestate() {
            return accestate;
        }

        public int getFreetype() {
            return freetype;
        }

        public String getAmount() {
            return amount;
        }

        public String getSkuNum() {
            return skuNum;
        }

        public String getSkuValue() {
            return skuValue;
        }

        public List<GoodsListBean> getGoodsList() {
            return goodsList;
        }
    }
}
