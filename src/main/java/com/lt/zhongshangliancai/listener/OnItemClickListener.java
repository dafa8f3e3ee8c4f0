package com.lt.zhongshangliancai.listener;

import android.view.View;

/**
 * Function:列表点击事件接口
 */
public interface OnItemClickListener {

    /**
     * item点击事件
     * @param view     -
     * @param position 位置
     */
    void onItemClick(View view, int position);
}
