/*
 * Shows one consignment-sales row per BeansOrder, using only the first goods entry for the image,
 * name, sold count and consignment count.
 */
package com.lt.zhongshangliancai.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lt.zhongshangliancai.R;
import com.lt.zhongshangliancai.bean.RetailSalesBean;

import java.util.List;

public class ShopDetailsAgtAdapter extends BaseQuickAdapter<RetailSalesBean.BeansOrder, BaseViewHolder> {
    public ShopDetailsAgtAdapter(List<RetailSalesBean.BeansOrder> data) {
        super(R.layout.item_shop_details_agt, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RetailSalesBean.BeansOrder item) {
        // Every field here reads get(0), so each BeansOrder needs at least one goods entry; any
        // later entries are not shown.
        Glide.with(mContext)
                .load(item.getGoodsList().get(0).getGoodsimg())
                .into((ImageView) helper.getView(R.id.iv_goods_img));
        helper.setText(R.id.tv_goods_name, item.getGoodsList().get(0).getGoodsname())
                .setText(R.id.tv_sales, String.format("已售：%s", item.getGoodsList().get(0).getSales()))
                .setText(R.id.tv_num, String.format("代销量：%s", item.getGoodsList().get(0).getNum()));
    }
}
