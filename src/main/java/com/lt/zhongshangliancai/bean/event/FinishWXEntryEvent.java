/*
 * Holds a single boolean entry flag, set in the constructor and readable or replaceable through
 * isEntry and setEntry.
 */
package com.lt.zhongshangliancai.bean.event;

public class FinishWXEntryEvent {
    private  boolean isEntry;

    public FinishWXEntryEvent(boolean isEntry) {
        this.isEntry = isEntry;
    }

    public boolean isEntry() {
        return isEntry;
    }

    public void setEntry(boolean entry) {
        isEntry = entry;
    }
}
