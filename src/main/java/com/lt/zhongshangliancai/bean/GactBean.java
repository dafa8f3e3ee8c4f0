package com.lt.zhongshangliancai.bean;

/**
 * 代销活动信息, sent as gactBean of editConsignmentGoods. The end time key really is spelled
 * endTtime.
 */
public class GactBean {

    private String endTtime;
    private String saleeTime;
    private String accteTime;
    private String minbuynum;

    public void setEndTtime(String endTtime) {
        this.endTtime = endTtime;
    }

    public void setSaleeTime(String saleeTime) {
        this.saleeTime = saleeTime;
    }

    public void setAccteTime(String accteTime) {
        this.accteTime = accteTime;
    }

    public void setMinbuynum(String minbuynum) {
        this.minbuynum = minbuynum;
    }
}
