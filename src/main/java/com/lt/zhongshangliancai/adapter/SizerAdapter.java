/*
 * Binds one selectable area row per AreaListBean, showing the town name and a tick icon whose
 * drawable depends on isSelect.
 */
package com.lt.zhongshangliancai.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lt.zhongshangliancai.R;
import com.lt.zhongshangliancai.bean.SizerBean;

import java.util.List;

public class SizerAdapter extends BaseQuickAdapter<SizerBean.AreaListBean, BaseViewHolder> {
    public SizerAdapter(List<SizerBean.AreaListBean> data) {
        super(R.layout.item_rv_sizer, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SizerBean.AreaListBean item) {
        helper.setText(R.id.tv_location, item.getTownName());
        // Both branches load a drawable, so a recycled row always shows the icon for its current
        // selection state.
        if (item.isSelect()) {
            Glide.with(mContext)
                    .load(R.drawable.ic_yes_blue)
                    .into((ImageView) helper.getView(R.id.iv_select));
        } else {
            Glide.with(mContext)
                    .load(R.drawable.ic_yes)
                    .into((ImageView) helper.getView(R.id.iv_select));
        }
    }
}
