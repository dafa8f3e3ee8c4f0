/*
 * Carries one activity-name string given at construction, exposed through a getter and setter with
 * no checks, so null passes through.
 */
package com.lt.zhongshangliancai.bean.event;

public class FinishActEvent {

    private String mActivity;

    public FinishActEvent(String activity) {
        mActivity = activity;
    }

    public String getmActivity() {
        return mActivity;
    }

    public void setmActivity(String activity) {
        mActivity = activity;
    }
}
