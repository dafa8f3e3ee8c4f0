package com.lt.zhongshangliancai.bean;

import java.io.Serializable;

/**
 * Every reply of the server: result 0 is success, anything else a refusal whose reason is
 * resultNote. Each reply bean extends this class, so BaseObserver can judge any reply.
 */
public class BaseBean implements Serializable {

    private int result;
    private String resultNote;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getResultNote() {
        return resultNote;
    }

    public void setResultNote(String resultNote) {
        this.resultNote = resultNote;
    }

    public boolean isSuccess() {
        return result == 0;
    }
}
