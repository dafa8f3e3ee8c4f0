/*
 * Callback interface whose single method reports a delete click by its integer position.
 */
package com.lt.zhongshangliancai.listener;

public interface OnUploadDeleteClickListener {
    /**
     * 删除事件
     * @param position -
     */
    void onDeleteClick(int position);
}
