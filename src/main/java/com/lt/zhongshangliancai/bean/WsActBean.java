/*
 * One full-reduction activity. It is read from the activity list and also filled and sent when an
 * activity is published with addAct. Every field except actId has a setter, so an activity built
 * for sending keeps a null actId.
 */
package com.lt.zhongshangliancai.bean;

import java.io.Serializable;

/**
 * 满减活动：活动列表 (FullActListBean) 的一项，也是发布活动 (cmd addAct) 的 wsActBean。
 */
public class WsActBean implements Serializable {

    private String actId;
    /**
     * Threshold, reduction and both times are strings with no check here. Checking start against
     * end, or the full amount against the reduction, needs parsing first.
     */
    private String actFullNum;
    private String actReduceNum;
    private String actStartTime;
    private String actEndTime;
    private String actDes;

    public String getActId() {
        return actId;
    }

    public String getActFullNum() {
        return actFullNum;
    }

    public void setActFullNum(String actFullNum) {
        this.actFullNum = actFullNum;
    }

    public String getActReduceNum() {
        return actReduceNum;
    }

    public void setActReduceNum(String actReduceNum) {
        this.actReduceNum = actReduceNum;
    }

    public String getActStartTime() {
        return actStartTime;
    }

    public void setActStartTime(String actStartTime) {
        this.actStartTime = actStartTime;
    }

    public String getActEndTime() {
        return actEndTime;
    }

    public void setActEndTime(String actEndTime) {
        this.actEndTime = actEndTime;
    }

    public String getActDes() {
        return actDes;
    }

    public void setActDes(String actDes) {
        this.actDes = actDes;
    }
}
