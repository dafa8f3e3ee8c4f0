/*
 * Lists bound accounts as a circle-cropped image with a name, and caches the raw screen
 * coordinates of the latest row touch for the owner to read through getClickXY.
 */
package com.lt.zhongshangliancai.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lt.zhongshangliancai.R;
import com.lt.zhongshangliancai.bean.GetBindAccountListBean;
import com.lt.zhongshangliancai.utils.OptionsUtils;

import java.util.List;

public class ListZfbAdapter extends BaseQuickAdapter<GetBindAccountListBean.BindListBean, BaseViewHolder> {
    /**
     * Single two-element array shared by every row: raw x at index 0, raw y at index 1, replaced
     * on each touch.
     */
    private int[] clickXY = new int[2];

    public ListZfbAdapter(List<GetBindAccountListBean.BindListBean> data) {
        super(R.layout.item_list_zfb, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetBindAccountListBean.BindListBean item) {
        Glide.with(mContext).load(item.getImg()).apply(OptionsUtils.circleCrop()).into((ImageView) helper.getView(R.id.iv_zfb_img));
        helper.setText(R.id.tv_zfb_name, item.getBname());
        // The listener does not consume the event, so item clicks proceed normally after the
        // coordinates are saved.
        helper.itemView.setOnTouchListener((view, ev) -> {
            //缓存最近一次触摸的屏幕x,y坐标
            clickXY[0] = (int) ev.getRawX();
            clickXY[1] = (int) ev.getRawY();
            return false;
        });
    }

    /**
     * Exposes the same array instance, not a snapshot.
     */
    public int[] getClickXY() {
        return clickXY;
    }
}
