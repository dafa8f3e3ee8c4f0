/*
 * Reserves transparent vertical gaps between RecyclerView rows through the per-child offsets
 * RecyclerView requests, without drawing anything.
 */
package com.lt.zhongshangliancai.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 纵向列表的条目间距（透明，只留空白）。
 */
public class LinearItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;
    private final boolean includeEdge;

    /**
     * @param space       间距，单位 px
     * @param includeEdge 为 true 时第一条上方和最后一条下方也留出间距
     */
    public LinearItemDecoration(int space, boolean includeEdge) {
        this.space = space;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = state.getItemCount();
        // A child with no adapter position, for example one being removed, keeps zero offsets.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        if (position == 0 && includeEdge) {
            outRect.top = space;
        }
        // Every row except the last gets a bottom gap. With includeEdge the last row gets one too,
        // so three rows get three bottom gaps instead of two.
        if (position < count - 1 || includeEdge) {
            outRect.bottom = space;
        }
    }
}
