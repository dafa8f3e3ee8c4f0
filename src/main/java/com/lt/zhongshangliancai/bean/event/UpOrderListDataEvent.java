/*
 * Wraps one boolean refresh flag, given to the constructor and read or changed through isUpData
 * and setUpData.
 */
package com.lt.zhongshangliancai.bean.event;

public class UpOrderListDataEvent {
    private boolean isUpData;

    public UpOrderListDataEvent(boolean isUpData) {
        this.isUpData = isUpData;
    }

    public boolean isUpData() {
        return isUpData;
    }

    public void setUpData(boolean upData) {
        isUpData = upData;
    }
}
