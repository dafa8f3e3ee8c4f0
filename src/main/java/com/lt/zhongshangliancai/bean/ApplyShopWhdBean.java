package com.lt.zhongshangliancai.bean;

/**
 * Reply of applyShopWhd (提现申请): the balance left after the withdrawal.
 */
public class ApplyShopWhdBean extends BaseBean {

    private String balance;

    public String getBalance() {
        return balance;
    }
}
