/*
 * Carries a single boolean update flag fixed at construction but still changeable later through
 * its setter.
 */
package com.lt.zhongshangliancai.bean.event;

public class UpShipmentDataEvent {
    private boolean isUpData;

    public UpShipmentDataEvent(boolean isUpData) {
        this.isUpData = isUpData;
    }

    public boolean isUpData() {
        return isUpData;
    }

    public void setUpData(boolean upData) {
        isUpData = upData;
    }
}
