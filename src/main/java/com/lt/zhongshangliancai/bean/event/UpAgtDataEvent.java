package com.lt.zhongshangliancai.bean.event;

/**
 * Posted after a consignment goods was changed, so its detail screen reloads when the flag is set.
 */
public class UpAgtDataEvent {
    private boolean loadData;

    public UpAgtDataEvent(boolean loadData) {
        this.loadData = loadData;
    }

    public boolean isLoadData() {
        return loadData;
    }

    public void setLoadData(boolean loadData) {
        this.loadData = loadData;
    }
}
