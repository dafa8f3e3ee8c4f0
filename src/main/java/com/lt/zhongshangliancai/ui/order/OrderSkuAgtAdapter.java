/*
 * Binds SkuListBean rows into item_order_sku_agt with the spec, a price formatted by
 * GlobalUtils.getPrice and the quantity. It adds a retail price line only in the detail mode
 * chosen by the constructor's type.
 */
package com.lt.zhongshangliancai.ui.order;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lt.zhongshangliancai.R;
import com.lt.zhongshangliancai.bean.SkuListBean;
import com.lt.zhongshangliancai.utils.GlobalUtils;

import java.util.List;

/**
 * 代销订单商品下的规格行：规格、代销价、数量。
 */
public class OrderSkuAgtAdapter extends BaseQuickAdapter<SkuListBean, BaseViewHolder> {
    /**
     * Display mode fixed for the whole adapter; only 0 can reveal the retail line.
     */
    private final int type;

    /**
     * @param type 1 订单列表（只显示规格、价格、数量），0 订单详情（另显示零售价）
     */
    public OrderSkuAgtAdapter(List<SkuListBean> data, int type) {
        super(R.layout.item_order_sku_agt, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, SkuListBean item) {
        helper.setText(R.id.tv_order_sku_agt_value, item.getGoodSkuvalue1())
                .setText(R.id.tv_order_sku_agt_price, GlobalUtils.getPrice(item.getGoodsPrice()))
                .setText(R.id.tv_order_sku_agt_num, String.format("x%s", item.getGoodsNum()));
        View curPrice = helper.getView(R.id.tv_order_sku_agt_cur_price);
        // Needs both type 0 and a non-empty curprice. Every other row hides the line explicitly,
        // so a recycled row never keeps a retail price from an earlier item.
        if (type == 0 && !TextUtils.isEmpty(item.getCurprice())) {
            helper.setText(R.id.tv_order_sku_agt_cur_price, String.format("零售价：%s", GlobalUtils.getPrice(item.getCurprice())));
            curPrice.setVisibility(View.VISIBLE);
        } else {
            curPrice.setVisibility(View.GONE);
        }
    }
}
