/*
 * Wraps the detail of one retail order in orderBean: the shop, the buyer's nickname and phone, the
 * total price, a run of timestamps and any refund with its reason, advice and images. There are
 * getters only, so unfilled Strings and lists are null and unfilled int codes 0.
 */
package com.lt.zhongshangliancai.bean;

import java.util.List;

/**
 * 零售订单详情 (cmd getSellOffOrderDetail)。
 */
public class OrderDetailRetailBean extends BaseBean {

    private OrderBean orderBean;

    public OrderBean getOrderBean() {
        return orderBean;
    }

    /**
     * Another nested OrderBean, shadowing the package's top-level one in this file and separate
     * from the traditional and consignment detail types, so values cannot pass between them
     * without copying field by field.
     */
    public static class OrderBean {

        private String orderno;
        private int state;
        private int chtype;
        /**
         * cmtstate and rfState are String codes while state and chtype are ints; a String code is
         * compared as text and is null when unfilled, where an int code falls back to 0.
         */
        private String cmtstate;
        private String rfState;
        private String shopname;
        private String shopaddr;
        private String nickName;
        private String phoneNum;
        private String leaveMag;
        private String totalprice;
        private String orderAdtime;
        private String paytime;
        private String endTime;
        private String trtime;
        private String account;
        private String accountTime;
        private String refundTime;
        private String refund;
        private String reason;
        private String advice;
        /**
         * Like goodsList, refimgList is null rather than empty when it was never filled.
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

        public String getCmtstate() {
            return cmtstate;
        }

        public String getRfState() {
            return rfState;
        }

        public String getShopname() {
            return shopname;
        }

        public String getShopaddr() {
            return shopaddr;
        }

        public String getNickName() {
            return nickName;
        }

        public String getPhoneNum() {
            return phoneNum;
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

        public String getEndTime() {
            return endTime;
        }

        public String getTrtime() {
            return trtime;
        }

        public String getAccount() {
            return account;
        }

        public String getAccountTime() {
            return accountTime;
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
