/*
 * Adds drag reordering to a grid of selected images through ItemTouchHelper; swiping is turned
 * off. The last adapter position counts as the "add" tile: getMovementFlags won't start a drag
 * from it and onMove refuses it as a drop target. Each accepted step goes to adapter.move, and
 * clearView queues a full rebind once the drag ends.
 */
package com.lt.zhongshangliancai.view;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import com.lt.zhongshangliancai.adapter.SelectedImgsAdapter;

/**
 * 已选图片九宫格的拖动排序。拖动由页面在长按时调用 ItemTouchHelper.startDrag 开始，
 * 这里只负责交换位置（SelectedImgsAdapter.move）；末尾的"添加"格不能拖动，也不能被换到。
 */
public class ItemTouchCallback extends ItemTouchHelper.Callback {
    private final SelectedImgsAdapter adapter;

    public ItemTouchCallback(SelectedImgsAdapter adapter) {
        this.adapter = adapter;
    }

    private boolean isAddTile(int position) {
        // With three photos plus the tile, the count is 4, so position 3 is the tile.
        return position >= adapter.getItemCount() - 1;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        if (isAddTile(viewHolder.getAdapterPosition())) {
            // Zero flags mean the tile can be neither dragged nor swiped.
            return 0;
        }
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        // All four directions are allowed because the items sit in a grid. The swipe flags are 0.
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        int to = target.getAdapterPosition();
        if (isAddTile(to)) {
            // Returning false leaves the dragged item where it is for this step.
            return false;
        }
        // onMove is called for each neighbour the item passes over, so each call is one swap
        // between adjacent positions. Returning true tells ItemTouchHelper the data moved.
        adapter.move(viewHolder.getAdapterPosition(), to);
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // Turned off so a long press does not start a drag by itself. Drags begin only from
        // startDrag.
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        // No swipe-to-remove, which matches the zero swipe flags.
        return false;
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // super resets the dragged view's translation and elevation.
        super.clearView(recyclerView, viewHolder);
        // 适配器的点击/删除回调在绑定时记下了位置，拖动结束后重新绑定一次让位置与列表一致
        recyclerView.post(adapter::notifyDataSetChanged);
    }
}
