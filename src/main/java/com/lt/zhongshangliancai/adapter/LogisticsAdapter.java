/*
 * Shows each logistics option's name with a check icon whose drawable reflects the item's selected
 * flag.
 */
package com.lt.zhongshangliancai.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lt.zhongshangliancai.R;
import com.lt.zhongshangliancai.bean.LogisticsBean;

import java.util.List;

public class LogisticsAdapter extends BaseQuickAdapter<LogisticsBean, BaseViewHolder> {

    public LogisticsAdapter(List<LogisticsBean> data) {
        super(R.layout.item_rv_sizer, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LogisticsBean item) {
        helper.setText(R.id.tv_location,item.getName());
        // Both branches load an icon, so a recycled row always matches the current item's isSelect
        // value; ic_yes_blue is used when selected and ic_yes otherwise.
        if(item.isSelect()){
            Glide.with(mContext).load(R.drawable.ic_yes_blue).into(((ImageView)helper.getView(R.id.iv_select)));
        }else {
            Glide.with(mContext).load(R.drawable.ic_yes).into(((ImageView)helper.getView(R.id.iv_select)));
        }
    }
}
