/*
 * Binds each goods item into an item_rv_goods_send_full row for a buy-N-get-M offer. It loads the
 * image with Glide and fills the name, the current SKU price, the offer text and the sales count.
 */
package com.lt.zhongshangliancai.ui.goods.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lt.zhongshangliancai.R;
import com.lt.zhongshangliancai.bean.GoodsListDataBean;

import java.util.List;

/**
 * Uses the same goods bean as the limited-time list, but reads the full and free quantities
 * instead of times and original price.
 */
public class SendFullAdapter extends BaseQuickAdapter<GoodsListDataBean.GoodsListBean, BaseViewHolder> {
    public SendFullAdapter(List<GoodsListDataBean.GoodsListBean> data) {
        super(R.layout.item_rv_goods_send_full, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsListDataBean.GoodsListBean item) {
        Glide.with(mContext).load(item.getGoodsImg()).into((ImageView) helper.getView(R.id.iv_goods_img));
        helper.setText(R.id.tv_goods_name, item.getGoodsName())
                .setText(R.id.tv_cur_price, String.format("价格：%s", item.getSkuBean().getCurprice()))
                .setText(R.id.tv_act, "满" + item.getFullNum() + "送" + item.getFreeNum())
                .setText(R.id.tv_goods_sales, String.format("销量：%s", item.getGoodsSales()));
    }
}
