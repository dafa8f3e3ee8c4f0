/*
 * Carries the period's income and payment totals, the page count and one page of account entries.
 * All money values stay text. Each entry pairs an order number and time with its amount and the
 * user's photo and info.
 */
package com.lt.zhongshangliancai.bean;

import java.util.List;

/**
 * Reply of acctDetailList (财务统计): totals of the period and one page of account entries.
 */
public class FinancialStatisticsBean extends BaseBean {

    private String income;
    private String payment;
    /**
     * An int, so a reply without it reads as 0 pages, the same as an explicit 0.
     */
    private int totalPage;
    /**
     * Only the requested page; further pages come from new requests up to totalPage.
     */
    private List<AccDetailListBean> accDetailList;

    public String getIncome() {
        return income;
    }

    public String getPayment() {
        return payment;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public List<AccDetailListBean> getAccDetailList() {
        return accDetailList;
    }

    public static class AccDetailListBean {
        private String photoUrl;
        private String userInfo;
        private String orderNo;
        private String orderTime;
        private String amount;

        public String getPhotoUrl() {
            return photoUrl;
        }

        public String getUserInfo() {
            return userInfo;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getOrderTime() {
            return orderTime;
        }

        public String getAmount() {
            return amount;
        }
    }
}
