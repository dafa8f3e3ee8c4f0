/*
 * Supplies the rows of the industry dropdown in the shop application: each position inflates
 * item_list_pop, or reuses a recycled row, and shows that shop type's name. The list is kept by
 * reference as passed in.
 */
package com.lt.zhongshangliancai.adapter.listpop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lt.zhongshangliancai.R;
import com.lt.zhongshangliancai.bean.ShopTypeBean;

import java.util.List;

/**
 * 开店申请里选择所属行业的下拉选项，每项显示店铺类型名称。
 */
public class UpShopPopAdapter extends BaseAdapter {
    private final Context context;
    private final List<ShopTypeBean.ShopTypeListBean> list;

    public UpShopPopAdapter(Context context, List<ShopTypeBean.ShopTypeListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the popup can be shown before the types have
        // arrived.
        return list == null ? 0 : list.size();
    }

    @Override
    public ShopTypeBean.ShopTypeListBean getItem(int position) {
        // The position indexes straight into the list; the bean returned is what the page reads
        // when an option is chosen.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A recycled convertView is reused and only its text changes.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_list_pop, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_list_pop_name)).setText(getItem(position).getShopTypeName());
        return convertView;
    }
}
