/*
 * Binds each SubOrderBean.OrderBean as a settlement card showing the order number, the total price
 * formatted by GlobalUtils.getPrice, and a nested goods list rendered by ShopClearingGoodsAdapter.
 * Both item clicks and the custom listener inside the goods list are forwarded to
 * mOnItemClickListener, which receives this order's layout position instead of the goods position.
 */
package com.lt.zhongshangliancai.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lt.zhongshangliancai.R;
import com.lt.zhongshangliancai.bean.SubOrderBean;
import com.lt.zhongshangliancai.ui.order.shop.ShopClearingGoodsAdapter;
import com.lt.zhongshangliancai.utils.DisplayUtil;
import com.lt.zhongshangliancai.utils.GlobalUtils;
import com.lt.zhongshangliancai.view.RecycleViewDivider;

import java.util.List;

public class ShopClearingAdapter extends BaseQuickAdapter<SubOrderBean.OrderBean, BaseViewHolder> {
    /**
     * Read only when a nested click happens; while it is null such clicks are ignored.
     */
    private com.lt.zhongshangliancai.listener.OnItemClickListener mOnItemClickListener;

    public void setOnMyItemClickListener(com.lt.zhongshangliancai.listener.OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public ShopClearingAdapter(List<SubOrderBean.OrderBean> data) {
        super(R.layout.item_shop_clear, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SubOrderBean.OrderBean item) {
        // Unlike the other fields in this package, these are set without an empty check. For
        // example, order "A1" is shown as "订单号：A1".
        helper.setText(R.id.tv_orderNo, String.format("订单号：%s", item.getOrderno()))
                .setText(R.id.tv_right, GlobalUtils.getPrice(item.getTotalprice()));

        RecyclerView mRecyclerView = helper.getView(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setNestedScrollingEnabled(false);
        // The 10dp divider is added only on the first bind of a holder, so rebinding does not
        // stack dividers.
        if (mRecyclerView.getItemDecorationCount() == 0)
            mRecyclerView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, DisplayUtil.dip2px(mContext, 10), GlobalUtils.getColor(R.color.wall)));
        ShopClearingGoodsAdapter goodsAdapter = new ShopClearingGoodsAdapter(item.getGoodsList());
        mRecyclerView.setAdapter(goodsAdapter);
        // Captured at bind time so every nested click reports the order index, not the index of
        // the goods entry that was tapped.
        int mPosition = helper.getLayoutPosition();
        goodsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (mOnItemClickListener != null)
                    mOnItemClickListener.onItemClick(view, mPosition);
            }
        });

        // This is the goods adapter's own listener, forwarded the same way as its standard item
        // click.
        goodsAdapter.setOnMyItemClickListener(new com.lt.zhongshangliancai.listener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (mOnItemClickListener != null)
                    mOnItemClickListener.onItemClick(view, mPosition);
            }
        });
    }

}
