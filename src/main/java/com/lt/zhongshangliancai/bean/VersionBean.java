/*
 * Newest app version from getVersion, with its number, name and update address.
 */
package com.lt.zhongshangliancai.bean;

/**
 * 最新版本 (cmd getVersion)。
 */
public class VersionBean extends BaseBean {

    /**
     * versionNumber is a string, so compare versions numerically only after parsing.
     */
    private String versionNumber;
    private String versionName;
    private String updataAddress;

    public String getVersionNumber() {
        return versionNumber;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getUpdataAddress() {
        return updataAddress;
    }
}
