/*
 * Holds one page of notifications plus the page count; readFlag is the only field with a setter,
 * so a screen can mark a notice read in place without reloading the list.
 */
package com.lt.zhongshangliancai.bean;

import java.util.List;

/**
 * 通知列表 (cmd notifyList)。
 */
public class NotificationBean extends BaseBean {

    private int totalPage;
    private List<NotifyBean> oaNotifyList;

    public int getTotalPage() {
        return totalPage;
    }

    public List<NotifyBean> getOaNotifyList() {
        return oaNotifyList;
    }

    public static class NotifyBean {

        private String oaNotifyId;
        private String oaNotifyTypeName;
        private String oaNotifyDate;
        private String content;
        /**
         * A String, so a flag check compares text, and a flag that was never filled is null.
         */
        private String readFlag;

        public String getOaNotifyId() {
            return oaNotifyId;
        }

        public String getOaNotifyTypeName() {
            return oaNotifyTypeName;
        }

        public String getOaNotifyDate() {
            return oaNotifyDate;
        }

        public String getContent() {
            return content;
        }

        public String getReadFlag() {
            return readFlag;
        }

        public void setReadFlag(String readFlag) {
            this.readFlag = readFlag;
        }
    }
}
