package com.lt.zhongshangliancai.listener;

/**
 * 申请退款原因监听接口
 */
public interface OnRefundListener {

    /**
     * 不同意退款
     * @param reason 理由
     */
    void onNoRefund(String reason);

}
