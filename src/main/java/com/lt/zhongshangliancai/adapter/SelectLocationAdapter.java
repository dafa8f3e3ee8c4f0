/*
 * Binds a list of location entries to rows whose one text label shows the address name. The label
 * is tinted with the primary color when the entry is flagged selected, and with the dark font
 * color otherwise. selectItem makes the selection exclusive: it clears every flag, sets the one at
 * the given position, then redraws the list.
 */
package com.lt.zhongshangliancai.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lt.zhongshangliancai.R;
import com.lt.zhongshangliancai.bean.SelectLocationBean;
import com.lt.zhongshangliancai.utils.GlobalUtils;
import com.lt.zhongshangliancai.utils.ListUtil;

import java.util.List;

/**
 * @Description:选择地址适配器
 */
public class SelectLocationAdapter extends BaseQuickAdapter<SelectLocationBean, BaseViewHolder> {

    public SelectLocationAdapter(List<SelectLocationBean> data) {
        super(R.layout.item_select_location, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectLocationBean item) {
        TextView tvAddress = helper.getView(R.id.tv_address);
        tvAddress.setText(item.getAddressName());
        if (item.isSelected()) {
            tvAddress.setTextColor(GlobalUtils.getColor(R.color.colorPrimary));
        } else {
            tvAddress.setTextColor(GlobalUtils.getColor(R.color.color_font_dark));
        }
    }

    /**
     * A null or empty data list is ignored. Otherwise position must lie within the list, since it
     * is used directly as an index.
     */
    public void selectItem(int position) {
        if (ListUtil.isEmpty(getData())) {
            return;
        }
        for (SelectLocationBean bean : getData()) {
            bean.setSelected(false);
        }
        getData().get(position).setSelected(true);
        // A full refresh is needed because the previously selected row also changes color, and its
        // position is not tracked anywhere.
        notifyDataSetChanged();
    }
}
