/*
 * Wraps the detail of one traditional order in a single orderBean, from which a screen reads the
 * receiver, amounts, timestamps, refund data and the goods. Every getter returns the stored value
 * directly, so an unfilled String or list comes back as null and an unfilled int code as 0.
 */
package com.lt.zhongshangliancai.bean;

import java.util.List;

/**
 * 传统订单详情 (cmd getOrderDetail)。
 */
public class OrderDetailBean extends BaseBean {

    /**
     * The nested OrderBean below shadows the package's top-level OrderBean inside this file, so
     * this field is the detail type, not the to-ship row; code that uses both must qualify one of
     * them.
     */
    private OrderBean orderBean;

    public OrderBean getOrderBean() {
        return orderBean;
    }

    public static class OrderBean {

        private String orderno;
        /**
         * state, chtype and freetype are int codes; a missing value yields 0, so 0 cannot be told
         * apart from a real 0 code.
         */
        private int state;
        private int chtype;
        private int freetype;
        private String recename;
        private String recephone;
        private String receaddr;
        /**
         * Money values are kept as Strings, so gprice, amount and disCusFee are text and need
         * parsing before any arithmetic.
         */
        private String gprice;
        private String amount;
        private String disCusFee;
        private String leaveMag;
        private String orderAdtime;
        private String paytime;
        private String endTime;
        private String deliveryTime;
        private String account;
        private String accountTime;
        private String trtime;
        private String applydtime;
        private String refundTime;
        private String refund;
        private String reason;
        private String advice;
        /**
         * refimgList holds the refund image entries as plain Strings; it is null, not empty, when
         * never filled, so callers must check it before iterating.
         */
        private List<String> refimgList;
        private List<GoodsListBean> goodsList;

        public String getOrderno() {
            return orderno;
        }

        public int getState() {
            return state;
        }

        public int getChtype() {
            return chtype;
        }

        public int getFreetype() {
            return freetype;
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

        public String getGprice() {
            return gprice;
        }

        public String getAmount() {
            return amount;
        }

        public String getDisCusFee() {
            return disCusFee;
        }

        public String getLeaveMag() {
            return leaveMag;
        }

        public String getOrderAdtime() {
            return orderAdtime;
        }

        public String getPaytime() {
            return paytime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getDeliveryTime() {
            return deliveryTime;
        }

        public String getAccount() {
            return account;
        }

        public String getAccountTime() {
            return accountTime;
        }

        public String getTrtime() {
            return trtime;
        }

        public String getApplydtime() {
            return applydtime;
        }

        public String getRefundTime() {
            return refundTime;
        }

        public String getRefund() {
            return refund;
        }

        public String getReason() {
            return reason;
        }

        public String getAdvice() {
            return advice;
        }

        public List<String> getRefimgList() {
            return refimgList;
        }

        public List<GoodsListBean> getGoodsList() {
            return goodsList;
        }
    }
}
