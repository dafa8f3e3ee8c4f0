package com.lt.zhongshangliancai.listener;

import android.view.View;

/**
 * Function:弹框点击事件监听和点击位置接口
 */
public interface OnPopupClickListener {
    /**
     * @param type 类型
     * @param view -
     */
    void onPopupClick(int type, View view);
}
