package com.lt.zhongshangliancai.bean;

/**
 * One carrier of the carrier picker: its code (e.g. "YZPY"), display name and whether it is the
 * chosen one.
 */
public class LogisticsBean {

    private String code;
    private String name;
    private boolean select;

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
