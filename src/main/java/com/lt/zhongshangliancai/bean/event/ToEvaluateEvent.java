package com.lt.zhongshangliancai.bean.event;

/**
 * Posted after an evaluation was sent, so the order detail screen can refresh.
 */
public class ToEvaluateEvent {
    private boolean aBoolean;

    public ToEvaluateEvent(boolean aBoolean) {
        this.aBoolean = aBoolean;
    }

    public boolean isaBoolean() {
        return aBoolean;
    }

    public void setaBoolean(boolean aBoolean) {
        this.aBoolean = aBoolean;
    }
}
