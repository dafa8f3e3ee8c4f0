/*
 * Gives grid cells equal transparent spacing by splitting each gap between the two neighbouring
 * cells according to their columns, so every column loses the same width. The column is taken as
 * position % spanCount, which matches the layout when every item takes one span.
 */
package com.lt.zhongshangliancai.view.material;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 网格列表的等宽间距（透明）。spanCount 要与 GridLayoutManager 的列数一致。
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {
    private final int spanCount;
    private final int spacing;
    private final boolean includeEdge;

    /**
     * @param spanCount   列数
     * @param spacing     格子间距，单位 px
     * @param includeEdge 为 true 时四周边缘也留出间距
     */
    public GridItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int column = position % spanCount;
        if (includeEdge) {
            // With edges, for example spanCount 3 and spacing 30: the left/right offsets are
            // 30/10, 20/20 and 10/30. Each cell loses 40 px, and each inner gap is 10 + 20 = 30.
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;
            // Only cells in the first row get a top gap. Every cell gets a bottom gap, and that
            // bottom gap separates the rows.
            if (position < spanCount) {
                outRect.top = spacing;
            }
            outRect.bottom = spacing;
        } else {
            // Without edges, in the same example: 0/20, 10/10 and 20/0. Each cell loses 20 px, and
            // the outer edges stay flush.
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            if (position >= spanCount) {
                outRect.top = spacing;
            }
        }
    }
}
