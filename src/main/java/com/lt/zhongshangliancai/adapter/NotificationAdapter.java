/*
 * Renders a notification row with type name, date and content, and shows an unread marker when the
 * read flag is "0".
 */
package com.lt.zhongshangliancai.adapter;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lt.zhongshangliancai.R;
import com.lt.zhongshangliancai.bean.NotificationBean;

import java.util.List;

public class NotificationAdapter extends BaseQuickAdapter<NotificationBean.NotifyBean, BaseViewHolder> {
    public NotificationAdapter(List<NotificationBean.NotifyBean> data) {
        super(R.layout.item_notification, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NotificationBean.NotifyBean item) {
        if (!TextUtils.isEmpty(item.getOaNotifyTypeName())) {
            helper.setText(R.id.tv_notification_type, item.getOaNotifyTypeName());
        }
        if (!TextUtils.isEmpty(item.getOaNotifyDate())) {
            helper.setText(R.id.tv_notification_time, item.getOaNotifyDate());
        }
        if (!TextUtils.isEmpty(item.getContent())) {
            helper.setText(R.id.tv_notification_context, item.getContent());
        }
        // Flag "0" shows the marker and any other non-empty flag hides it; an empty or null flag
        // leaves the marker's visibility as the layout or a recycled row left it.
        if (!TextUtils.isEmpty(item.getReadFlag())) {
            helper.getView(R.id.iv_unread).setVisibility(item.getReadFlag().equals("0") ? View.VISIBLE : View.GONE);
        }
    }

}
