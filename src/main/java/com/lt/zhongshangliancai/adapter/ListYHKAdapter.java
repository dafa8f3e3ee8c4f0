/*
 * Lists bound accounts showing the last four characters of the account and an image with rounded
 * corners, and records raw screen coordinates of the latest row touch for getClickXY.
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

public class ListYHKAdapter extends BaseQuickAdapter<GetBindAccountListBean.BindListBean, BaseViewHolder> {
    /**
     * One array shared by all rows and overwritten on each touch: index 0 holds raw x and index 1
     * holds raw y, in screen pixels.
     */
    private int[] clickXY = new int[2];

    public ListYHKAdapter(List<GetBindAccountListBean.BindListBean> data) {
        super(R.layout.item_list_yhk, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetBindAccountListBean.BindListBean item) {
        // Keeps the last four characters, for example "6222021234567890" becomes "7890"; the
        // account must be non-null and at least four characters long, or substring throws.
        helper.setText(R.id.tv_back, item.getAccount().substring(item.getAccount().length() - 4));
        Glide.with(mContext).load(item.getImg()).apply(OptionsUtils.transform(mContext, 10)).into((ImageView) helper.getView(R.id.iv_yhk_img));
        // Returns false so the touch still produces the usual item click after the position is
        // stored.
        helper.itemView.setOnTouchListener((view, ev) -> {
            //缓存最近一次触摸的屏幕x,y坐标
            clickXY[0] = (int) ev.getRawX();
            clickXY[1] = (int) ev.getRawY();
            return false;
        });
    }

    /**
     * Hands out the shared array itself, so values change with later touches.
     */
    public int[] getClickXY() {
        return clickXY;
    }
}
