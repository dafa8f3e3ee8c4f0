package com.lt.zhongshangliancai.bean;

import java.io.Serializable;

/**
 * 团购活动信息: sent as goBean of editGroupGoods and read back inside the groupGoodsDetails reply.
 * rates is the share of goNum reached so far, e.g. "0.35".
 */
public class GoBean implements Serializable {

    private String startTime;
    private String endTime;
    private String minbuynum;
    private String goNum;
    private String rates;

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getMinbuynum() {
        return minbuynum;
    }

    public void setMinbuynum(String minbuynum) {
        this.minbuynum = minbuynum;
    }

    public String getGoNum() {
        return goNum;
    }

    public void setGoNum(String goNum) {
        this.goNum = goNum;
    }

    public String getRates() {
        return rates;
    }
}
