/*
 * Shows each goods item of a retail order with its image and name, and nests a list of its specs
 * drawn by ShipmentsSkuAdapter. Every bind gives the inner RecyclerView a new layout manager and a
 * new adapter built on that item's sku list.
 */
package com.lt.zhongshangliancai.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lt.zhongshangliancai.R;
import com.lt.zhongshangliancai.bean.GoodsListBean;
import com.lt.zhongshangliancai.utils.ListUtil;
import com.lt.zhongshangliancai.utils.OptionsUtils;

import java.util.List;

/**
 * 门店零售订单详情里的商品：图片、名称，下面嵌套该商品的规格列表（规格、单价、数量）。
 */
public class DetailRetailShopAdapter extends BaseQuickAdapter<GoodsListBean, BaseViewHolder> {

    public DetailRetailShopAdapter(List<GoodsListBean> data) {
        super(R.layout.item_detail_retail_shop, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsListBean item) {
        Glide.with(mContext).load(item.getGoodsimg()).apply(OptionsUtils.transform(mContext, 5))
                .into((ImageView) helper.getView(R.id.iv_retail_shop_goods));
        // A null or empty name is set to an empty string, so a recycled row never keeps the
        // previous goods' name.
        if (!TextUtils.isEmpty(item.getGoodsname())) {
            helper.setText(R.id.tv_retail_shop_goods_name, item.getGoodsname());
        } else {
            helper.setText(R.id.tv_retail_shop_goods_name, "");
        }
        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        // A new LinearLayoutManager is set on every bind, recycled rows included.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // With nested scrolling off, the inner list moves with the outer one instead of taking
        // scroll gestures itself.
        recyclerView.setNestedScrollingEnabled(false);
        // 复用的行也要换成本商品的规格，没有规格时清空
        if (!ListUtil.isEmpty(item.getSkuBeans())) {
            recyclerView.setAdapter(new ShipmentsSkuAdapter(item.getSkuBeans()));
        } else {
            recyclerView.setAdapter(null);
        }
    }
}
