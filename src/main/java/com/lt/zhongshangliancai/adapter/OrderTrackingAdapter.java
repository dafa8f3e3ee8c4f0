/*
 * Draws one step of a delivery timeline: text and time, a status icon and label chosen from the
 * trace state, and the top and bottom connector lines set by the row's position. Row 0 gets the
 * highlighted icon variant for its state, and the first and last rows hide the connector that
 * would extend past the ends of the list.
 */
package com.lt.zhongshangliancai.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lt.zhongshangliancai.R;
import com.lt.zhongshangliancai.bean.ExpressInfoBean;

import java.util.List;

public class OrderTrackingAdapter extends BaseQuickAdapter<ExpressInfoBean.BeanBean.ExpressBean.TracesBean, BaseViewHolder> {

    public OrderTrackingAdapter(List<ExpressInfoBean.BeanBean.ExpressBean.TracesBean> data) {
        super(R.layout.item_order_track, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExpressInfoBean.BeanBean.ExpressBean.TracesBean item) {
        helper.setText(R.id.tv_content, item.getAcceptStation())
                .setText(R.id.tv_time, item.getAcceptTime());
        View tvTop = helper.getView(R.id.vTop);
        View tvBottom = helper.getView(R.id.vBottom);
        ImageView ivCenter = helper.getView(R.id.vCenter);
        TextView tv_start = helper.getView(R.id.tv_start);

        // Each known state has two drawables, with row 0 taking the first; for example state 3 at
        // position 0 uses qianshou and at position 2 uses qiansh.
        if (item.getState() == 0) {
            if (helper.getLayoutPosition() == 0) {
               ivCenter.setImageResource(R.drawable.xiadan);
            } else {
                ivCenter.setImageResource(R.drawable.dan);
            }
            tv_start.setText("已发货");
        } else if (item.getState() == 3) {
            if (helper.getLayoutPosition() == 0) {
                ivCenter.setImageResource(R.drawable.qianshou);
            } else {
                ivCenter.setImageResource(R.drawable.qiansh);
            }
            tv_start.setText("已签收");
        } else if (item.getState() == 2) {
            if (helper.getLayoutPosition() == 0) {
                ivCenter.setImageResource(R.drawable.paisong);
            } else {
                ivCenter.setImageResource(R.drawable.song);
            }
            tv_start.setText("待签收");
        } else if (item.getState() == 5) {
            if (helper.getLayoutPosition() == 0) {
                ivCenter.setImageResource(R.drawable.cangku);
            } else {
                ivCenter.setImageResource(R.drawable.cang);
            }
            tv_start.setText("中转仓已签收");
        } else {
            if (helper.getLayoutPosition() == 0) {
                ivCenter.setImageResource(R.drawable.yuns);
            } else {
                ivCenter.setImageResource(R.drawable.yun);
            }
            tv_start.setText("在途中");
        }
        // With three traces, row 0 hides only its top line, row 2 hides only its bottom line, and
        // row 1 shows both, so the lines join into one continuous track.
        int position = helper.getLayoutPosition();
        if (position == 0) {
            tvTop.setVisibility(View.INVISIBLE);
            tvBottom.setVisibility(View.VISIBLE);
        } else if (position == (mData.size() - 1)) {
            tvTop.setVisibility(View.VISIBLE);
            tvBottom.setVisibility(View.INVISIBLE);
        } else {
            tvTop.setVisibility(View.VISIBLE);
            tvBottom.setVisibility(View.VISIBLE);
        }
        // Runs last so that it overrides the position checks: a single trace is both first and
        // last and shows no connectors.
        if (mData.size() == 1) {
            tvTop.setVisibility(View.INVISIBLE);
            tvBottom.setVisibility(View.INVISIBLE);
        }
    }
}
