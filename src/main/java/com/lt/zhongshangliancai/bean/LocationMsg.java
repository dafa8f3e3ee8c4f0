package com.lt.zhongshangliancai.bean;

/**
 * Reply of LocationApiService.getLocationMsg; nothing reads it yet.
 */
public class LocationMsg {
}
