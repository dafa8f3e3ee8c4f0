package com.lt.zhongshangliancai.bean;

/**
 * One address row of the location list.
 */
public class LocationBean {

    private String address;

    public String getAddress() {
        return address;
    }
}
