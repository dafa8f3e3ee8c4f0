/*
 * Binds one SKU row of shipment info: the spec value and three counts, shown as the strings the
 * bean returns.
 */
package com.lt.zhongshangliancai.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lt.zhongshangliancai.R;
import com.lt.zhongshangliancai.bean.SkuListBean;

import java.util.List;

public class OrderConsignInfoAdapter extends BaseQuickAdapter<SkuListBean, BaseViewHolder> {

    public OrderConsignInfoAdapter(List<SkuListBean> data) {
        super(R.layout.item_consign_info, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SkuListBean item) {
        // Each value is passed to setText directly, so a null field shows an empty view rather
        // than being skipped.
        helper.setText(R.id.tv_SkuValue,item.getGoodSkuvalue1())
                .setText(R.id.tv_salesNum,item.getOnsales())
                .setText(R.id.tv_windNum,item.getOffsales())
                .setText(R.id.tv_inventory,item.getSurplusNum())
        ;

    }

}
