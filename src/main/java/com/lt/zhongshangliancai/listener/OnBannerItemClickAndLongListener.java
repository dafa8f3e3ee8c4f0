package com.lt.zhongshangliancai.listener;

import android.support.v7.widget.RecyclerView;

/**
 * Short presses report only the position; long presses also pass the ViewHolder that was pressed.
 */
public interface OnBannerItemClickAndLongListener {

    /**
     * item短按事件
     * @param position -
     */
    void onItemClick(int position);

    /**
     * item长按事件
     * @param holder   -
     * @param position -
     */
    void onItemLongClick(RecyclerView.ViewHolder holder, int position);

}
