/*
 * Callback with two outcomes, onSuccess and onFail, for reporting a permission result.
 */
package com.lt.zhongshangliancai.ui.main.floatwindow;

public interface PermissionListener {
    void onSuccess();
    void onFail();
}
