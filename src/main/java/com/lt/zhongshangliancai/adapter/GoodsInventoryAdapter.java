/*
 * Shows one goods entry of an inventory list: its image, name, total count, and one line per spec
 * giving that spec's value and quantity. The spec lines are joined into a single text view rather
 * than a nested list.
 */
package com.lt.zhongshangliancai.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lt.zhongshangliancai.R;
import com.lt.zhongshangliancai.bean.GoodsBean;
import com.lt.zhongshangliancai.utils.ListUtil;
import com.lt.zhongshangliancai.utils.OptionsUtils;

import java.util.List;

/**
 * 商品清单（发货商品 / 赠品）：按商品合并后的图片、名称、总件数，以及各规格的数量。
 */
public class GoodsInventoryAdapter extends BaseQuickAdapter<GoodsBean, BaseViewHolder> {

    public GoodsInventoryAdapter(List<GoodsBean> data) {
        super(R.layout.item_goods_inventory, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsBean item) {
        Glide.with(mContext).load(item.getGoodsimg()).apply(OptionsUtils.transform(mContext, 5))
                .into((ImageView) helper.getView(R.id.iv_inventory_goods));
        // Builds text such as "Red  x2" then a newline and "Blue  x1": a newline goes before each
        // spec but the first, and a null spec value prints nothing before its count.
        StringBuilder skus = new StringBuilder();
        if (!ListUtil.isEmpty(item.getSkuList())) {
            for (GoodsBean.sku sku : item.getSkuList()) {
                if (skus.length() > 0) {
                    skus.append('\n');
                }
                skus.append(sku.getValue1() == null ? "" : sku.getValue1()).append("  x").append(sku.getNum());
            }
        }
        // The total is taken from the bean's number as is; it is not summed from the spec counts
        // here.
        helper.setText(R.id.tv_inventory_goods_name, item.getGoodsname())
                .setText(R.id.tv_inventory_number, String.format("共%s件", item.getNumber()))
                .setText(R.id.tv_inventory_sku, skus.toString());
    }
}
