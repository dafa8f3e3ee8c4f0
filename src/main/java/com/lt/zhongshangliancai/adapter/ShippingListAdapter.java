/*
 * Binds one town row per ShippingDataBean: the town name plus a nested goods list rendered by
 * ShippingGoodsAdapter, which in turn nests SKU rows. The tag given at construction can hide the
 * address header.
 */
package com.lt.zhongshangliancai.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lt.zhongshangliancai.R;
import com.lt.zhongshangliancai.bean.ShippingDataBean;

import java.util.List;

public class ShippingListAdapter extends BaseQuickAdapter<ShippingDataBean, BaseViewHolder> {
    /**
     * Fixed for the adapter's lifetime; the value 2 hides the address header on every row.
     */
    private int tag;

    public ShippingListAdapter(List<ShippingDataBean> data, int tag) {
        super(R.layout.item_ship_town, data);
        this.tag = tag;
    }

    @Override
    protected void convert(BaseViewHolder helper, ShippingDataBean item) {
        LinearLayout linearLayout = helper.getView(R.id.ll_address);

        // Because tag never changes, no branch ever sets the header back to visible; with any
        // other tag its visibility is left as the layout defines it.
        if (tag == 2) {
            linearLayout.setVisibility(View.GONE);
        }

        helper.setText(R.id.tv_address, item.getTownName());
        RecyclerView mRecyclerView = helper.getView(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        ShippingGoodsAdapter goodsAdapter = new ShippingGoodsAdapter(item.getGoods());
        mRecyclerView.setAdapter(goodsAdapter);
    }
}
