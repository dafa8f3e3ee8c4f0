/*
 * Shows a list of picked image paths plus one trailing slot with an add-photo icon, so the adapter
 * reports one more item than the list holds. Rows at or beyond maxAlbum are hidden, which caps the
 * visible tiles. Tap and long press on a visible row pass its bound position to the registered
 * listener. The delete icon removes its image from the shared list directly and refreshes. move
 * reorders the list by successive swaps and refuses any target that is the trailing add slot.
 */
package com.lt.zhongshangliancai.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.lt.zhongshangliancai.R;
import com.lt.zhongshangliancai.listener.OnBannerItemClickAndLongListener;
import com.lt.zhongshangliancai.listener.OnUploadDeleteClickListener;
import com.lt.zhongshangliancai.utils.DeviceUtils;
import com.lt.zhongshangliancai.utils.DisplayUtil;

import java.util.Collections;
import java.util.List;

/**
 * @description: 选中图片适配器
 */
public class SelectedImgsAdapter extends RecyclerView.Adapter<SelectedImgsAdapter.ViewHolder> {

    private Context context;
    /**
     * The caller's list is held by reference, so the removals and swaps made here change that same
     * list.
     */
    private List<String> list;
    /**
     * Positions at or above this value bind as hidden tiles. For example, with maxAlbum 9 and 9
     * images, the add slot at position 9 is hidden.
     */
    private int maxAlbum;
    private OnBannerItemClickAndLongListener onItemClickListener;
    private OnUploadDeleteClickListener onUploadDeleteClickListener;

    public SelectedImgsAdapter(Context context, List<String> list, int maxAlbum) {
        this.context = context;
        this.list = list;
        this.maxAlbum = maxAlbum;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_selected_img, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Hidden rows return before any click listener is attached, so they cannot be tapped.
        if (position >= maxAlbum) {
            holder.ivImg.setVisibility(View.GONE);
            holder.ivImgDelete.setVisibility(View.GONE);
            return;
        }
        // Visibility is restored because a recycled holder may have been hidden by the branch
        // above.
        holder.ivImg.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams linearParams = holder.ivImg.getLayoutParams();
        // Same sizing as the single-image grid: a third of the screen width minus 32 dp, with
        // width set equal to height.
        linearParams.height = (DeviceUtils.getScreenWidth(context) - DisplayUtil.dip2px(context, 32)) / 3;
        linearParams.width = linearParams.height;
        holder.ivImg.setLayoutParams(linearParams);
        holder.itemView.setOnClickListener(view -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(position);
            }
        });

        // Returning false reports the long press as not consumed.
        holder.itemView.setOnLongClickListener(view -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemLongClick(holder, position);
            }
            return false;
        });

        //删除图片
        holder.ivImgDelete.setOnClickListener(view -> {
            // The current adapter position is read at click time, and a full refresh rebinds every
            // row after the list shrinks.
            int current = holder.getAdapterPosition();
            if (current == RecyclerView.NO_POSITION) {
                return;
            }
            list.remove(current);
            notifyDataSetChanged();
        });

        // Position equal to the list size is the extra slot added by getItemCount. For example,
        // with 3 images, positions 0 to 2 show images and position 3 shows the add icon with no
        // delete icon.
        if (position == list.size()) {
            Glide.with(context).load(R.drawable.ic_photo_add).into(holder.ivImg);
            holder.ivImgDelete.setVisibility(View.GONE);
        } else {
            Glide.with(context).load(list.get(position)).into(holder.ivImg);
            holder.ivImgDelete.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // The extra one is the add slot, so an empty list still shows a single add tile.
        return list.size() + 1;
    }

    public void setOnItemClickListener(OnBannerItemClickAndLongListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemDeleteListener(OnUploadDeleteClickListener onUploadDeleteClickListener) {
        this.onUploadDeleteClickListener = onUploadDeleteClickListener;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivImg;
        private ImageView ivImgDelete;

        public ViewHolder(View itemView) {
            super(itemView);
            ivImg = itemView.findViewById(R.id.iv_img);
            ivImgDelete = itemView.findViewById(R.id.iv_delete);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 交换位置
     */
    public final void move(int fromPosition, int toPosition) {
        // A target at or beyond the list size is the add slot. The move is refused so that tile
        // stays last.
        if (toPosition >= list.size()) {
            //最后一个默认添加
            return;
        }
        // Swapping neighbours one step at a time shifts the items in between, matching
        // notifyItemMoved. For example, moving 0 to 2 on [a, b, c] gives [b, a, c] and then [b, c,
        // a].
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(list, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(list, i, i - 1);
            }
        }
        notifyItemMoved(fromPosition, toPosition);
    }

}
