/*
 * Carries one boolean entry flag set at construction, with an accessor pair to read or change it.
 */
package com.lt.zhongshangliancai.bean.event;

public class FinishZFBEntryEvent {
    private boolean isEntry;

    public FinishZFBEntryEvent(boolean isEntry) {
        this.isEntry = isEntry;
    }

    public boolean isEntry() {
        return isEntry;
    }

    public void setEntry(boolean entry) {
        isEntry = entry;
    }
}
