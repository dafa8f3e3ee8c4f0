/*
 * Binds one consignment goods row: the image through Glide, the name, the online share ratio,
 * three count fields and a state badge. Each count shows "0" when its bean string is null or
 * empty. The badge is shown only when status is "0".
 */
package com.lt.zhongshangliancai.ui.goods.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lt.zhongshangliancai.R;
import com.lt.zhongshangliancai.bean.GoodsListDataBean;

import java.util.List;

public class AgtAdapter extends BaseQuickAdapter<GoodsListDataBean.GoodsListBean, BaseViewHolder> {
    public AgtAdapter(@Nullable List<GoodsListDataBean.GoodsListBean> data) {
        super(R.layout.item_rv_goods_agt, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsListDataBean.GoodsListBean item) {
        Glide.with(mContext).load(item.getGoodsImg()).into((ImageView) helper.getView(R.id.iv_goods_img));
        helper.setText(R.id.tv_goods_name, item.getGoodsName())
                .setText(R.id.tv_agtratio, String.format("线上零售分成比例%s", item.getAgtratio()));
        // TextUtils.isEmpty treats null and "" alike, so both cases fall back to "0" here and in
        // the two checks below.
        if (!TextUtils.isEmpty(item.getAgtSkuNum())) {
            helper.setText(R.id.tv_agtSkuNum, String.format("库存:%s", item.getAgtSkuNum()));
        } else {
            helper.setText(R.id.tv_agtSkuNum, String.format("库存:%s", "0"));
        }
        if (!TextUtils.isEmpty(item.getAgtNum())) {
            helper.setText(R.id.tv_agtNum, String.format("总代销量:%s", item.getAgtNum()));
        } else {
            helper.setText(R.id.tv_agtNum, String.format("总代销量:%s", "0"));
        }
        if (!TextUtils.isEmpty(item.getAgtSales())) {
            helper.setText(R.id.tv_agtSales, String.format("总代销结算量:%s", item.getAgtSales()));
        } else {
            helper.setText(R.id.tv_agtSales, String.format("总代销结算量:%s", "0"));
        }

        TextView tvStart = helper.getView(R.id.tv_start);
        // status must equal "0" for the badge to appear. agtState 0, 1 and 2 pick three labels,
        // and any other value keeps whatever text the recycled view last had.
        if (!TextUtils.isEmpty(item.getStatus())&&item.getStatus().equals("0")) {
            tvStart.setVisibility(View.VISIBLE);
            switch (item.getAgtState()) {
                case 0:
                    tvStart.setText("零售中");
                    break;
                case 1:
                    tvStart.setText("结算中");
                    break;
                case 2:
                    tvStart.setText("待处理");
                    break;
            }
        } else {
            tvStart.setVisibility(View.GONE);
        }
    }
}
