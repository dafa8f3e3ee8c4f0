/*
 * Shows each chosen location entry as a row in the item_select_location_show layout, putting the
 * entry's address name into the tv_select_town label with no selection styling.
 */
package com.lt.zhongshangliancai.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lt.zhongshangliancai.R;
import com.lt.zhongshangliancai.bean.SelectLocationBean;

import java.util.List;

/**
 * @Description:选中地址展示适配器
 */
public class SelectLocationShowAdapter extends BaseQuickAdapter<SelectLocationBean, BaseViewHolder> {
    public SelectLocationShowAdapter(List<SelectLocationBean> data) {
        super(R.layout.item_select_location_show, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectLocationBean item) {
        helper.setText(R.id.tv_select_town, item.getAddressName());
    }
}
