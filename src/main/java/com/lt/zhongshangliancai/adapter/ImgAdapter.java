/*
 * Shows selected image URLs as square thumbnails with rounded corners, sized so that four fit
 * across the screen width, and reports taps on the image as child clicks.
 */
package com.lt.zhongshangliancai.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lt.zhongshangliancai.R;
import com.lt.zhongshangliancai.utils.DeviceUtils;
import com.lt.zhongshangliancai.utils.DisplayUtil;
import com.lt.zhongshangliancai.utils.OptionsUtils;

import java.util.List;

public class ImgAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public ImgAdapter(List<String> data) {
        super(R.layout.item_selected_img, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView ivImg = helper.getView(R.id.iv_img);
        ViewGroup.LayoutParams layoutParams = ivImg.getLayoutParams();
        // Subtracts 44dp of spacing and splits the rest into four, for example a 1080px screen at
        // density 3 gives (1080 − 132) / 4 = 237px; height copies width to make a square.
        layoutParams.width = (DeviceUtils.getScreenWidth(mContext) - DisplayUtil.dip2px(mContext, 44)) / 4;
        layoutParams.height = layoutParams.width;
        ivImg.setLayoutParams(layoutParams);
        Glide.with(mContext).load(item).apply(OptionsUtils.transform(mContext, 5)).into(ivImg);
        // The tap reaches the owner's item-child-click listener, with the row position identifying
        // which URL was tapped.
        helper.addOnClickListener(R.id.iv_img);
    }
}
