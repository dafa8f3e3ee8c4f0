/*
 * Binds each SkuListBean to an item_order_sku row that shows the spec value, the price formatted
 * by GlobalUtils.getPrice, and the quantity prefixed with x.
 */
package com.lt.zhongshangliancai.ui.order;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lt.zhongshangliancai.R;
import com.lt.zhongshangliancai.bean.SkuListBean;
import com.lt.zhongshangliancai.utils.GlobalUtils;

import java.util.List;

/**
 * 订单商品下的规格行：规格、单价、数量（如 "x3"）。
 */
public class OrderSkuAdapter extends BaseQuickAdapter<SkuListBean, BaseViewHolder> {

    public OrderSkuAdapter(List<SkuListBean> data) {
        super(R.layout.item_order_sku, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SkuListBean item) {
        helper.setText(R.id.tv_order_sku_value, item.getGoodSkuvalue1())
                .setText(R.id.tv_order_sku_price, GlobalUtils.getPrice(item.getGoodsPrice()))
                .setText(R.id.tv_order_sku_num, String.format("x%s", item.getGoodsNum()));
    }
}
