/*
 * Renders each OrderBean as a shipment order card with a right-button label picked by type, the
 * order number, time and total, an optional selection checkbox, an optional promo line and gift
 * row, and a nested goods list driven by ShipmentsGoodsAdapter. Taps on the card, the right button
 * and the checkbox frame go through the base adapter's child-click mechanism. Taps inside the
 * nested goods list go to the listener set with setOnMyItemClickListener, carrying this order's
 * layout position. That listener field is read only when a tap happens, so it can be set or
 * replaced after binding.
 */
package com.lt.zhongshangliancai.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lt.zhongshangliancai.R;
import com.lt.zhongshangliancai.bean.GoodsListBean;
import com.lt.zhongshangliancai.bean.OrderBean;
import com.lt.zhongshangliancai.utils.DisplayUtil;
import com.lt.zhongshangliancai.utils.GlobalUtils;
import com.lt.zhongshangliancai.utils.ListUtil;
import com.lt.zhongshangliancai.view.RecycleViewDivider;

import java.util.List;

public class ShipmentsOrderAdapter extends BaseQuickAdapter<OrderBean, BaseViewHolder> {
    /**
     * Target for taps that come from inside the nested goods list; while it is null those taps are
     * dropped.
     */
    private com.lt.zhongshangliancai.listener.OnItemClickListener mOnItemClickListener;

    public void setOnMyItemClickListener(com.lt.zhongshangliancai.listener.OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * Only the value 0 selects the shipping label; any other value falls to the logistics label.
     */
    private int type;

    /**
     * type：0是未发货，1是已发货
     */
    public ShipmentsOrderAdapter(List<OrderBean> data, int type) {
        super(R.layout.item_rv_shipments_order, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderBean item) {
        // The label is written on every bind because view holders are recycled across orders.
        TextView textView = helper.getView(R.id.bt_right);
        if (type == 0)
            textView.setText(GlobalUtils.getString(R.string.button_shipmengts));
        else
            textView.setText(GlobalUtils.getString(R.string.see_logistics));

        // The order number, time and total are written only when non-empty, so an empty value
        // leaves whatever text the recycled holder already shows.
        if (!TextUtils.isEmpty(item.getOrderno()))
            helper.setText(R.id.tv_orderNo, String.format("订单号:%s", item.getOrderno()));

        FrameLayout frameLayout = helper.getView(R.id.fl_selected_iv);
        // The frame is visible only while the order is in selection mode; isGoodsSelect then
        // chooses between the checked and unchecked drawable.
        if (item.isSelectedImageView()) {
            frameLayout.setVisibility(View.VISIBLE);
            if (item.isGoodsSelect()) {
                Glide.with(mContext)
                        .load(R.drawable.ic_check_all_2)
                        .into((ImageView) helper.getView(R.id.iv_selected_goods));
            } else {
                Glide.with(mContext)
                        .load(R.drawable.ic_check_all_1)
                        .into((ImageView) helper.getView(R.id.iv_selected_goods));
            }
        } else {
            frameLayout.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(item.getOrderAdtime()))
            helper.setText(R.id.tv_time, item.getOrderAdtime());
        if (!TextUtils.isEmpty(item.getAmount()))
            helper.setText(R.id.tv_price, String.format("合计：¥%s", item.getAmount()));

        TextView mTvGoodsDesc = helper.getView(R.id.tv_goods_desc);
        LinearLayout mLlSend = helper.getView(R.id.ll_send_full);
        TextView mTvSkuValue = helper.getView(R.id.tv_skuValue);
        TextView mTvSkuNum = helper.getView(R.id.tv_skuNum);
        // With freetype 1 the promo text comes from the first goods entry, so that case needs at
        // least one goods entry.
        if (item.getFreetype() == 1) {
            mTvGoodsDesc.setVisibility(View.VISIBLE);
            mTvGoodsDesc.setText(item.getGoodsList().get(0).getActdesc());
        } else
            mTvGoodsDesc.setVisibility(View.GONE);

        // The gift row is hidden first so a recycled holder does not keep it. The loop shows it at
        // the first goods entry with goodsType 5, and only if the order has both skuValue and
        // skuNum; for example skuNum "2" is shown as "x2". If a type-5 entry is found but either
        // value is empty, the row stays hidden.
        mLlSend.setVisibility(View.GONE);
        for (int i = 0; i < item.getGoodsList().size(); i++) {
            if (item.getGoodsList().get(i).getGoodsType() == 5) {
                if (!TextUtils.isEmpty(item.getSkuValue()) && !TextUtils.isEmpty(item.getSkuNum())) {
                    mLlSend.setVisibility(View.VISIBLE);
                    mTvSkuValue.setText(item.getSkuValue());
                    mTvSkuNum.setText(String.format("x%s", item.getSkuNum()));
                    break;
                } else {
                    mLlSend.setVisibility(View.GONE);
                }
            }
        }
        // These three ids are reported to the owner's OnItemChildClickListener along with this
        // order's adapter position.
        helper.addOnClickListener(R.id.cardView);
        helper.addOnClickListener(R.id.bt_right);
        helper.addOnClickListener(R.id.fl_selected_iv);
        RecyclerView mRecyclerView = helper.getView(R.id.recyclerView);
        // The nested list is set up only when the order has goods; otherwise the nested
        // RecyclerView is left untouched.
        if (!ListUtil.isEmpty(item.getGoodsList())) {
            mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            mRecyclerView.setNestedScrollingEnabled(false);
            // Holders are rebound many times, so the 10dp divider is added only when no decoration
            // exists yet; otherwise each bind would stack another one.
            if (mRecyclerView.getItemDecorationCount() == 0)
                mRecyclerView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, DisplayUtil.dip2px(mContext, 10), GlobalUtils.getColor(R.color.wall)));
            ShipmentsGoodsAdapter goodsAdapter = new ShipmentsGoodsAdapter(item.getGoodsList());
            mRecyclerView.setAdapter(goodsAdapter);
            // The order's position is captured here and sent outward in place of the goods
            // position, so listeners receive an index into this adapter's data.
            int mPosition = helper.getLayoutPosition();
            // Child clicks in the goods list are reported as a click on this order.
            goodsAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    if (mOnItemClickListener != null)
                        mOnItemClickListener.onItemClick(view, mPosition);
                }
            });

            // Clicks from the goods adapter's own listener are forwarded the same way, also with
            // the order's position.
            goodsAdapter.setOnMyItemClickListener(new com.lt.zhongshangliancai.listener.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    if (mOnItemClickListener != null)
                        mOnItemClickListener.onItemClick(view, mPosition);
                }
            });
        }
    }
}
