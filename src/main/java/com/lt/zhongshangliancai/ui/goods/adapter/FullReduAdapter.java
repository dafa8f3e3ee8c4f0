/*
 * Binds one full-reduction goods row. Every row shows the same activity time, given once to the
 * constructor and kept in FullReduTime. Price and sales fall back to "0" when their strings are
 * null or empty.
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

public class FullReduAdapter extends BaseQuickAdapter<GoodsListDataBean.GoodsListBean, BaseViewHolder> {
    /**
     * One shared value for the whole list, printed as-is after the label; a new list time needs a
     * new adapter.
     */
    private String FullReduTime;
    public FullReduAdapter(List<GoodsListDataBean.GoodsListBean> data,String fullReduTime) {
        super(R.layout.item_rv_goods_full_redu, data);
        FullReduTime=fullReduTime;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsListDataBean.GoodsListBean item) {
        Glide.with(mContext).load(item.getGoodsImg()).into((ImageView) helper.getView(R.id.iv_goods_img));
        helper.setText(R.id.tv_goods_name, item.getGoodsName())
        .setText(R.id.tv_time,String.format("活动时间：%s",FullReduTime));
        // getSkuBean() must be non-null here, because only the price string inside it is checked
        // for emptiness.
        if (!TextUtils.isEmpty(item.getSkuBean().getCurprice())) {
            helper.setText(R.id.tv_cur_price, String.format("价格：%s", item.getSkuBean().getCurprice()));
        } else {
            helper.setText(R.id.tv_cur_price, String.format("价格：%s", "0"));
        }
        // The sales label falls back to "0" when getGoodsSales() is null or empty.
        if (!TextUtils.isEmpty(item.getGoodsSales())) {
            helper.setText(R.id.tv_goods_sales,String.format("销量：%s", item.getGoodsSales()));
        } else {
            helper.setText(R.id.tv_goods_sales, String.format("销量：%s", "0"));
        }
        if (!TextUtils.isEmpty(item.getGoodsSales())&&!TextUtils.isEmpty(item.getGoodsSales())) {
            helper.setText(R.id.tv_goods_sales,String.format("销量：%s", item.getGoodsSales()));
        } else {
            helper.setText(R.id.tv_goods_sales, String.format("销量：%s", "0"));
        }
    }
}
