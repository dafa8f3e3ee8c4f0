package com.lt.zhongshangliancai.bean;

import java.io.Serializable;

/**
 * Reply of consignmentGoodsDetails (代销商品详情).
 * salesArea maps town id to town name. Travels whole in a Bundle to the edit screen, so
 * everything it holds is Serializable.
 */
public class GoodsDetailsConsignmentBean extends GoodsDetailsBean {

    private int agtState;
    private String agtratio;
    private String minbuynum;
    private ActBean act;

    public int getAgtState() {
        return agtState;
    }

    public String getAgtratio() {
        return agtratio;
    }

    public String getMinbuynum() {
        return minbuynum;
    }

    public ActBean getAct() {
        return act;
    }

    /**
     * 代销活动: the end time key really is spelled endTtime. limitState 1 means a limited-time
     * sale is running between limitStartTime and limitEndTime.
     */
    public static class ActBean implements Serializable {
        private String actId;
        private String endTtime;
        private String saleeTime;
        private String accteTime;
        private int limitState;
        private String limitStartTime;
        private String limitEndTime;

        public String getActId() {
            return actId;
        }

        public String getEndTtime() {
            return endTtime;
        }

        public String getSaleeTime() {
            return saleeTime;
        }

        public String getAccteTime() {
            return accteTime;
        }

        public int getLimitState() {
            return limitState;
        }

        public String getLimitStartTime() {
            return limitStartTime;
        }

        public String getLimitEndTime() {
            return limitEndTime;
        }
    }
}
