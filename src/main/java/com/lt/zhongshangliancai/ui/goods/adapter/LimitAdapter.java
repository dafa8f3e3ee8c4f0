/*
 * Binds each goods item into an item_rv_goods_limit row for a time-limited list. It loads the
 * goods image with Glide and fills the name, the two SKU prices, sales, the minimum order and an
 * activity time range. The time range is shortened only when both the start and the end time are
 * non-empty.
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

/**
 * The item list passed to the constructor is the adapter's data. BaseQuickAdapter calls convert
 * once for each visible row.
 */
public class LimitAdapter extends BaseQuickAdapter<GoodsListDataBean.GoodsListBean, BaseViewHolder> {
    public LimitAdapter(List<GoodsListDataBean.GoodsListBean> data) {
        super(R.layout.item_rv_goods_limit, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsListDataBean.GoodsListBean item) {
        // Glide loads the image asynchronously into the row's ImageView, tied to the adapter's
        // context.
        Glide.with(mContext).load(item.getGoodsImg()).into((ImageView) helper.getView(R.id.iv_goods_img));
        // Both times must be non-empty before the shortened format below is used, because
        // substring needs real text to cut.
        if (!TextUtils.isEmpty(item.getStarttime()) && !TextUtils.isEmpty(item.getEndtime())) {
            // substring(5, 16) keeps characters 5 to 15, so each time string must be at least 16
            // characters long. For a "yyyy-MM-dd HH:mm:ss" value this drops the year and the
            // seconds and leaves "MM-dd HH:mm".
            helper.setText(R.id.tv_goods_name, item.getGoodsName())
                    .setText(R.id.tv_price, String.format("原价：%s", item.getSkuBean().getOrigprice()))
                    .setText(R.id.tv_cur_price, String.format("活动价：%s", item.getSkuBean().getCurprice()))
                    .setText(R.id.tv_goods_sales, String.format("销量：%s", item.getGoodsSales()))
                    .setText(R.id.tv_minimum, String.format("起订量：%s", item.getMinimum()))
                    .setText(R.id.tv_time, "活动时间：" + item.getStarttime().substring(5, 16) + "~" + item.getEndtime().substring(5, 16));
        } else {
            // Reached when either time is null or empty. The other fields are the same as above,
            // and the times are joined as they stand without trimming.
            helper.setText(R.id.tv_goods_name, item.getGoodsName())
                    .setText(R.id.tv_price, String.format("原价：%s", item.getSkuBean().getOrigprice()))
                    .setText(R.id.tv_cur_price, String.format("活动价：%s", item.getSkuBean().getCurprice()))
                    .setText(R.id.tv_goods_sales, String.format("销量：%s", item.getGoodsSales()))
                    .setText(R.id.tv_minimum, String.format("起订量：%s", item.getMinimum()))
                    .setText(R.id.tv_time, "活动时间：" + item.getStarttime() + "~" + item.getEndtime());
        }
    }
}
