/*
 * Callback contract with three no-argument notifications: onShow, onHide and onBackToDesktop.
 */
package com.lt.zhongshangliancai.ui.main.floatwindow;

interface LifecycleListener {

    void onShow();

    void onHide();

    void onBackToDesktop();

}
