/*
 * One popup menu item: an int id the caller assigns through setId and a label set through setName.
 */
package com.lt.zhongshangliancai.bean;

/**
 * 弹出菜单的一项。
 */
public class PopBean {

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
