/*
 * Binds one plain goods row: the image through Glide, plus the name, minimum order quantity, sales
 * and starting price, each passed into its label through String.format with no fallback for
 * missing values.
 */
package com.lt.zhongshangliancai.ui.goods.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lt.zhongshangliancai.R;
import com.lt.zhongshangliancai.bean.GoodsListDataBean;

import java.util.List;

public class CsAdapter extends BaseQuickAdapter<GoodsListDataBean.GoodsListBean, BaseViewHolder> {
    public CsAdapter(List<GoodsListDataBean.GoodsListBean> data) {
        super(R.layout.item_rv_goods_cs, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsListDataBean.GoodsListBean item) {
        Glide.with(mContext).load(item.getGoodsImg()).into((ImageView)helper.getView(R.id.iv_goods_img));
        helper.setText(R.id.tv_goods_name,item.getGoodsName())
                .setText(R.id.tv_minimum, String.format("起订量：%s",item.getMinimum()))
        .setText(R.id.tv_goods_sales,String.format("销量：%s",item.getGoodsSales()))
        .setText(R.id.tv_min_price,String.format("起步价：%s",item.getMinprice()));
    }
}
