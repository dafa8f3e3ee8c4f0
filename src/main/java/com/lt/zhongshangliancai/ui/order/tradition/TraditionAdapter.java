/*
 * Binds one order card: order number, price, status text, an optional group-buy discount strip, an
 * optional 2G gift line, and a nested goods list built with OrderTraditionGoodsAdapter. Clicks
 * from the nested goods rows and SKU rows are reduced to this order's layout position and passed
 * to the listener from setOnMyItemClickListener. OrderTraditionFragment uses that listener to open
 * the detail screen.
 */
package com.lt.zhongshangliancai.ui.order.tradition;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lt.zhongshangliancai.R;
import com.lt.zhongshangliancai.bean.GoodsListBean;
import com.lt.zhongshangliancai.bean.OrderListBean;
import com.lt.zhongshangliancai.utils.GlobalUtils;

import java.util.List;

public class TraditionAdapter extends BaseQuickAdapter<OrderListBean.OrderBeansBean, BaseViewHolder> {
    /**
     * Null until set; nested clicks are dropped while it is null.
     */
    private com.lt.zhongshangliancai.listener.OnItemClickListener mOnItemClickListener;

    public void setOnMyItemClickListener(com.lt.zhongshangliancai.listener.OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public TraditionAdapter(List<OrderListBean.OrderBeansBean> orderBeansBeans) {
        super(R.layout.item_rv_order_tradition, orderBeansBeans);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderListBean.OrderBeansBean item) {

        // The same list drives the two scans below and the nested goods adapter.
        List<GoodsListBean> goodsListBeans = item.getGoodsList();

        //订单号,付款
        helper.setText(R.id.tv_orderNo, String.format("订单号:%s", item.getOrderno()))
                .setText(R.id.tv_price, GlobalUtils.getPrice(item.getAmount()));

        //订单状态
        Log.e(TAG, "convert: " + item.getState());
        TextView tv_orderStart = helper.getView(R.id.tv_orderStart);
        // States 0 to 8 map to fixed labels; any other value leaves the text as it was from the
        // holder's previous bind.
        switch (item.getState()) {
            case 0:
                tv_orderStart.setText("待付款");
                break;
            case 1:
                tv_orderStart.setText("待发货");
                break;
            case 2:
                tv_orderStart.setText("待收货");
                break;
            case 3:
                tv_orderStart.setText("申请退款中");
                break;
            case 4:
                tv_orderStart.setText("已退款");
                break;
            case 5:
                tv_orderStart.setText("待评价");
                break;
            case 6:
                tv_orderStart.setText("已完成");
                break;
            case 7:
                tv_orderStart.setText("已取消");
                break;
            case 8:
                tv_orderStart.setText("拼团中");
                break;
        }


        //仅拼团商品才显示活动优惠
        TextView tv_desc = helper.getView(R.id.tv_desc);
        TextView tv_free_price = helper.getView(R.id.tv_free_price);
        FrameLayout fl_actDesc = helper.getView(R.id.fl_actDesc);
        // With freetype 1, the goods list is scanned for the first item of goodsType 4. Its
        // actdesc and freeprice fill the strip, for example freeprice "10" shows as "-10". Each
        // non-matching item hides the strip, so with no match it ends up hidden.
        if (item.getFreetype() == 1) {
            for (int i = 0; i < goodsListBeans.size(); i++) {
                if (goodsListBeans.get(i).getGoodsType() == 4) {
                    fl_actDesc.setVisibility(View.VISIBLE);
                    tv_desc.setText(goodsListBeans.get(i).getActdesc());
                    tv_free_price.setText(String.format("-%s", goodsListBeans.get(i).getFreeprice()));
                    break;
                }
                fl_actDesc.setVisibility(View.GONE);
            }
        } else {
            fl_actDesc.setVisibility(View.GONE);
        }

        //2G赠送余量显示-仅2G才显示
        LinearLayout ll_send_full = helper.getView(R.id.ll_send_full);
        TextView tv_skuValue = helper.getView(R.id.tv_skuValue);
        TextView tv_skuNum = helper.getView(R.id.tv_skuNum);
        // Hidden first so a reused holder starts clean. It is shown only when a goodsType 5 item
        // exists and both skuValue and skuNum are non-empty, for example skuNum "2" shows as "x2".
        ll_send_full.setVisibility(View.GONE);
        for (int i = 0; i < goodsListBeans.size(); i++) {
            if (goodsListBeans.get(i).getGoodsType() == 5) {
                if (!TextUtils.isEmpty(item.getSkuValue()) && !TextUtils.isEmpty(item.getSkuNum())) {
                    ll_send_full.setVisibility(View.VISIBLE);
                    tv_skuValue.setText(item.getSkuValue());
                    tv_skuNum.setText(String.format("x%s", item.getSkuNum()));
                    break;
                }
                ll_send_full.setVisibility(View.GONE);
            }
        }


        RecyclerView rv = helper.getView(R.id.recyclerView);

        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(manager);
        // A fresh goods adapter is built on every bind, wrapping this order's own goods list.
        OrderTraditionGoodsAdapter orderGoodsAdapter = new OrderTraditionGoodsAdapter(goodsListBeans);
        rv.setAdapter(orderGoodsAdapter);
        rv.setNestedScrollingEnabled(false);
        // Captured so that every nested click reports the order's position rather than a goods or
        // SKU index.
        final int mPosition = helper.getLayoutPosition();
        //item的item点击事件
        orderGoodsAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(view, mPosition);
                }
            }
        });
        //item的item的item点击事件
        orderGoodsAdapter.setOnMyItemClickListener(new com.lt.zhongshangliancai.listener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(view, mPosition);
                }
            }
        });



    }
}
