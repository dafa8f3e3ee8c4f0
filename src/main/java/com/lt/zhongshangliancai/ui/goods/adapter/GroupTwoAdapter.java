/*
 * Binds one two-person group goods row with the same time-range handling as the group adapter, but
 * it fills different fields into the same view ids. Prices come from the SKU bean, and the row
 * also shows sales and the minimum order quantity. A completion rate is computed from the rates
 * string, though none of the labels set here display it.
 */
package com.lt.zhongshangliancai.ui.goods.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lt.zhongshangliancai.R;
import com.lt.zhongshangliancai.bean.GoodsListDataBean;

import java.util.List;

public class GroupTwoAdapter extends BaseQuickAdapter<GoodsListDataBean.GoodsListBean, BaseViewHolder> {
    public GroupTwoAdapter(List<GoodsListDataBean.GoodsListBean> data) {
        super(R.layout.item_rv_goods_group2, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, GoodsListDataBean.GoodsListBean item) {
        Glide.with(mContext).load(item.getGoodsImg()).into((ImageView) helper.getView(R.id.iv_goods_img));
        int rate = 0;
        // "0.45" becomes 45 through the int cast, with no upper cap here, and a non-numeric string
        // makes parseDouble throw NumberFormatException.
        if (!TextUtils.isEmpty(item.getRates())) {
            rate = (int) (Double.parseDouble(item.getRates()) * 100);
        }
        // Both times must be non-empty to be cut to characters 5 to 15, so each must be at least
        // 16 characters long. Otherwise they are joined raw, and a null prints as "null".
        if (!TextUtils.isEmpty(item.getStarttime()) && !TextUtils.isEmpty(item.getEndtime())) {
            // The view ids do not match their content here: tv_price shows the cost price,
            // tv_rates the current price as the original price, tv_cur_price the sales and
            // tv_tour_num the minimum order quantity.
            helper.setText(R.id.tv_goods_name, item.getGoodsName())
                    .setText(R.id.tv_price, String.format("拼团价：%s", item.getSkuBean().getCostprice()))
                    .setText(R.id.tv_rates, String.format("原价：%s", item.getSkuBean().getCurprice()))
                    .setText(R.id.tv_cur_price, String.format("销量：%s", item.getGoodsSales()))
                    .setText(R.id.tv_tour_num, String.format("起订量：%s", item.getMinimum()))
                    .setText(R.id.tv_time, String.format("活动时间：%s", item.getStarttime().substring(5, 16) + "~" + item.getEndtime().substring(5, 16)));
        } else {
            helper.setText(R.id.tv_goods_name, item.getGoodsName())
                    .setText(R.id.tv_price, String.format("拼团价：%s", item.getSkuBean().getCostprice()))
                    .setText(R.id.tv_rates, String.format("原价：%s", item.getSkuBean().getCurprice()))
                    .setText(R.id.tv_cur_price, String.format("销量：%s", item.getGoodsSales()))
                    .setText(R.id.tv_tour_num, String.format("起订量：%s", item.getMinimum()))
                    .setText(R.id.tv_time, String.format("活动时间：%s", item.getStarttime() + "~" + item.getEndtime()));
        }

    }
}
