/*
 * Wraps a list of SizerBean objects given at construction; the getter and setter hand out and
 * replace that same list reference without copying it.
 */
package com.lt.zhongshangliancai.bean.event;

import com.lt.zhongshangliancai.bean.SizerBean;

import java.util.List;

public class SizerDataEvent {
    private List<SizerBean> list;

    public SizerDataEvent(List<SizerBean> list) {
        this.list = list;
    }

    public List<SizerBean> getList() {
        return list;
    }

    public void setList(List<SizerBean> list) {
        this.list = list;
    }
}
