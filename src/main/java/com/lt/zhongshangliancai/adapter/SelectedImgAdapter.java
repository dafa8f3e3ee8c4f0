/*
 * Displays picked images, given as path or URL strings, as square thumbnails with rounded corners
 * loaded through Glide. Each thumbnail has a visible delete icon whose clicks reach the adapter's
 * item-child click listener.
 */
package com.lt.zhongshangliancai.adapter;

import android.view.View;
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

/**
 * @Description:选中图片适配器
 */
public class SelectedImgAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public SelectedImgAdapter(List<String> data) {
        super(R.layout.item_selected_img, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView ivImg = helper.getView(R.id.iv_img);
        ViewGroup.LayoutParams linearParams = ivImg.getLayoutParams();
        // The square side is a third of the screen width after subtracting 32 dp as converted by
        // DisplayUtil.dip2px, so three tiles fit per row. If that conversion gives 96 px on a 1080
        // px wide screen, the side is (1080 - 96) / 3 = 328 px.
        linearParams.height = (DeviceUtils.getScreenWidth(mContext) - DisplayUtil.dip2px(mContext, 32)) / 3;
        linearParams.width = linearParams.height;
        ivImg.setLayoutParams(linearParams);
        Glide.with(mContext).load(item).apply(OptionsUtils.transform(mContext, 5)).into(ivImg);
        helper.getView(R.id.iv_delete).setVisibility(View.VISIBLE);
        // Taps on the delete icon go to whatever item-child click listener is set on the adapter.
        // This adapter removes nothing itself.
        helper.addOnClickListener(R.id.iv_delete);
    }
}
