/*
 * Binds one goods row of a retail order: its image and name, the first SKU's value, quantity and
 * price, and a struck-through current price when that SKU has one. The limitState passed in is the
 * same for every row of one order and decides whether the type icon is made visible.
 */
package com.lt.zhongshangliancai.ui.order.retail;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lt.zhongshangliancai.R;
import com.lt.zhongshangliancai.bean.GoodsListBean;
import com.lt.zhongshangliancai.utils.GlobalUtils;
import com.lt.zhongshangliancai.utils.ListUtil;
import com.lt.zhongshangliancai.utils.OptionsUtils;

import java.util.List;

public class OrderRetailGoodsAdapter extends BaseQuickAdapter<GoodsListBean, BaseViewHolder> {

    private int limitState;

    public OrderRetailGoodsAdapter(List<GoodsListBean> goodsListBeans, int limitState) {
        super(R.layout.item_rv_order_goods_retail, goodsListBeans);
        this.limitState = limitState;
    }

    @Override
    protected void convert(BaseViewHolder holder, GoodsListBean item) {
        Glide.with(mContext)
                .load(item.getGoodsimg())
                .apply(OptionsUtils.transform(mContext, 5))
                .into((ImageView) holder.getView(R.id.iv_goods_img));
        // Only the first SKU is shown; with no SKUs these text views keep whatever text they
        // already had.
        if (!ListUtil.isEmpty(item.getSkuBeans())) {
            holder.setText(R.id.tv_sku_value, item.getSkuBeans().get(0).getGoodSkuvalue1())
                    .setText(R.id.tv_goods_name, item.getGoodsname())
                    .setText(R.id.tv_sku_num, String.format("x%s", item.getSkuBeans().get(0).getGoodsNum()))
                    .setText(R.id.tv_sku_price, GlobalUtils.getPrice(item.getSkuBeans().get(0).getGoodsPrice()));
        }

        // The type icon is set visible when the order's limitState is 0.
        if (limitState == 0) {
            holder.getView(R.id.iv_goods_type).setVisibility(View.VISIBLE);
        }


        // Both checks guard the get(0) and getCurprice calls, so a missing SKU list or empty
        // curprice leaves the price view untouched.
        if (!ListUtil.isEmpty(item.getSkuBeans()) && !TextUtils.isEmpty(item.getSkuBeans().get(0).getCurprice())) {
            TextView priceView = holder.getView(R.id.tv_cur_price);
            String priceStr = GlobalUtils.getPrice(item.getSkuBeans().get(0).getCurprice());
            SpannableStringBuilder builder = new SpannableStringBuilder(priceStr);
            StrikethroughSpan span1 = new StrikethroughSpan();
            // The span runs from 0 to the full length, so the whole formatted price is struck
            // through; EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge unstruck.
            builder.setSpan(span1, 0, priceStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            priceView.setText(builder);
        }
    }
}
