/*
 * A page of withdrawal history from shopWhdList. It holds the page count plus entries that each
 * carry an amount, a channel type, an account, a bank name, a review state and a creation time.
 */
package com.lt.zhongshangliancai.bean;

import java.util.List;

/**
 * 提现记录的返回 (cmd shopWhdList)：一页记录 whdList 和总页数 totalPage。
 */
public class ShopWhdListBean extends BaseBean {

    /**
     * totalPage reads 0 when the field is absent, the same as a response with no pages.
     */
    private int totalPage;
    private List<WhdListBean> whdList;

    public int getTotalPage() {
        return totalPage;
    }

    public List<WhdListBean> getWhdList() {
        return whdList;
    }

    /**
     * 一条提现：type 0 支付宝，1 银行卡，2 微信（同 applyShopWhd）；state 0 审核中，1 已到账，2 已驳回。
     */
    public static class WhdListBean {
        /**
         * amount and createTime are text, so parse them before any arithmetic or date comparison.
         */
        private String amount;
        private int type;
        private String account;
        private String bankName;
        private int state;
        private String createTime;

        public String getAmount() {
            return amount;
        }

        public int getType() {
            return type;
        }

        public String getAccount() {
            return account;
        }

        public String getBankName() {
            return bankName;
        }

        public int getState() {
            return state;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
