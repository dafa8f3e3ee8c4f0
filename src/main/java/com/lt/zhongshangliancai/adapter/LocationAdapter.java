/*
 * Shows each location's address text in an item_select_location row.
 */
package com.lt.zhongshangliancai.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lt.zhongshangliancai.R;
import com.lt.zhongshangliancai.bean.LocationBean;

import java.util.List;

public class LocationAdapter extends BaseQuickAdapter<LocationBean, BaseViewHolder> {

    public LocationAdapter(List<LocationBean> data) {
        super(R.layout.item_select_location, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LocationBean item) {
        // A null address goes straight to setText, which leaves the row blank.
        helper.setText(R.id.tv_address, item.getAddress());
    }
}
