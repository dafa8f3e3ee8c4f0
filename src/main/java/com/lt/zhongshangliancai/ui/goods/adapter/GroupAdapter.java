/*
 * Binds one group-buy goods row: the original and group prices from the SKU bean, the target
 * quantity, a completion percentage and the activity time range. The percentage is capped at 100.
 * The time range is shortened only when both times are present.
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

public class GroupAdapter extends BaseQuickAdapter<GoodsListDataBean.GoodsListBean, BaseViewHolder> {

    public GroupAdapter(List<GoodsListDataBean.GoodsListBean> data) {
        super(R.layout.item_rv_goods_group, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsListDataBean.GoodsListBean item) {
        Glide.with(mContext).load(item.getGoodsImg()).into((ImageView) helper.getView(R.id.iv_goods_img));
        // Rates is read as a fraction. For example, "0.456" gives 45.6, which the int cast cuts to
        // 45, and "1.5" gives 150, which is capped to 100. An empty string leaves 0, and a
        // non-numeric string makes parseDouble throw NumberFormatException.
        int rate=0;
        if (!TextUtils.isEmpty(item.getRates())) {
            rate=(int) (Double.parseDouble(item.getRates()) * 100);
            if (rate>100){
            rate=100;
            }
        }
        // When both times are present, each is cut to characters 5 to 15, as in the activity
        // screen, and must be at least 16 characters long. Otherwise they are joined unchanged, so
        // a null time prints as "null".
        if (!TextUtils.isEmpty(item.getStarttime())&&!TextUtils.isEmpty(item.getEndtime())){
            helper.setText(R.id.tv_goods_name, item.getGoodsName())
                    .setText(R.id.tv_price, String.format("原价：%s", item.getSkuBean().getOrigprice()))
                    .setText(R.id.tv_rates, String.format("完成率：%s%%", rate))
                    .setText(R.id.tv_cur_price, String.format("团购价：%s", item.getSkuBean().getCurprice()))
                    .setText(R.id.tv_tour_num, String.format("目标量：%s", item.getTourNum()))
                    .setText(R.id.tv_time,String.format("活动时间：%s", item.getStarttime().substring(5, 16) + "~" + item.getEndtime().substring(5, 16)));

        }else {
            helper.setText(R.id.tv_goods_name, item.getGoodsName())
                    .setText(R.id.tv_price, String.format("原价：%s", item.getSkuBean().getOrigprice()))
                    .setText(R.id.tv_rates, String.format("完成率：%s%%", rate))
                    .setText(R.id.tv_cur_price, String.format("团购价：%s", item.getSkuBean().getCurprice()))
                    .setText(R.id.tv_tour_num, String.format("目标量：%s", item.getTourNum()))
                    .setText(R.id.tv_time,String.format("活动时间：%s", item.getStarttime() + "~" + item.getEndtime()));
        }
    }
}
