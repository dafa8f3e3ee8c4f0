/*
 * Lists goods found by a search with their names, and registers a child click on the select button
 * so the page's child click listener gets the position of the goods picked.
 */
package com.lt.zhongshangliancai.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lt.zhongshangliancai.R;
import com.lt.zhongshangliancai.bean.GoodsSearchBean;

import java.util.List;

/**
 * 选择广告链接商品的搜索结果：商品名称和"选择"按钮（子控件点击，页面据此带回该商品）。
 */
public class GoodsSearchAdapter extends BaseQuickAdapter<GoodsSearchBean.GoodsListBean, BaseViewHolder> {

    public GoodsSearchAdapter(List<GoodsSearchBean.GoodsListBean> data) {
        super(R.layout.item_goods_search, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsSearchBean.GoodsListBean item) {
        helper.setText(R.id.tv_search_goods_name, item.getGoodsName())
                .addOnClickListener(R.id.tv_search_select);
    }
}
