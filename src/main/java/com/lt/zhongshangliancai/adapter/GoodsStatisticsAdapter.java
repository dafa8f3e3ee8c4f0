/*
 * Fills an item_statistics_goods row with a goods entry's name, value, count and SKU count, each
 * written only when that string is non-empty.
 */
package com.lt.zhongshangliancai.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lt.zhongshangliancai.R;
import com.lt.zhongshangliancai.bean.GoodsStatisticsBean;

import java.util.List;

public class GoodsStatisticsAdapter extends BaseQuickAdapter<GoodsStatisticsBean.GoodsStataListBean, BaseViewHolder> {
    public GoodsStatisticsAdapter(List<GoodsStatisticsBean.GoodsStataListBean> data) {
        super(R.layout.item_statistics_goods, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsStatisticsBean.GoodsStataListBean item) {
        // An empty or null field skips setText, so that view keeps its layout default or the text
        // of a previously bound row.
        if (!TextUtils.isEmpty(item.getGoodsname())) {
            helper.setText(R.id.tv_goods_name,item.getGoodsname());
        }
        if (!TextUtils.isEmpty(item.getValue())) {
            helper.setText(R.id.tv_goods_desc,item.getValue());
        }
        if (!TextUtils.isEmpty(item.getCount())) {
            helper.setText(R.id.tv_goods_sale,item.getCount());
        }
        if (!TextUtils.isEmpty(item.getCountsku())) {
            helper.setText(R.id.tv_countSku,item.getCountsku());
        }
    }

}
