package com.lt.zhongshangliancai.bean;

import java.io.Serializable;

/**
 * 限时活动信息: sent as actBean of editLimitedGoods and read back inside the limitedGoodsDetails
 * reply. The end time key really is spelled endTtime.
 */
public class ActBean implements Serializable {

    private String startTime;
    private String endTtime;
    private String minbuynum;
    private String maxbuynum;

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTtime() {
        return endTtime;
    }

    public void setEndTtime(String endTtime) {
        this.endTtime = endTtime;
    }

    public String getMinbuynum() {
        return minbuynum;
    }

    public void setMinbuynum(String minbuynum) {
        this.minbuynum = minbuynum;
    }

    public String getMaxbuynum() {
        return maxbuynum;
    }

    public void setMaxbuynum(String maxbuynum) {
        this.maxbuynum = maxbuynum;
    }
}
