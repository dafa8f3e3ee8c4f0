/*
 * Supplies rows for a list popup: each position inflates item_list_pop, or reuses a recycled row,
 * and sets its text to the PopBean's name. The list passed in is kept by reference, so changes to
 * it show after the adapter is notified.
 */
package com.lt.zhongshangliancai.adapter.listpop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lt.zhongshangliancai.R;
import com.lt.zhongshangliancai.bean.PopBean;

import java.util.List;

/**
 * ListPopupWindow 的下拉选项，每项显示 PopBean 的名称。
 */
public class PopAdapter extends BaseAdapter {
    private final Context context;
    private final List<PopBean> list;

    public PopAdapter(Context context, List<PopBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so getItem and getView are never asked for a position
        // in it.
        return list == null ? 0 : list.size();
    }

    @Override
    public PopBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled convertView is reused and only its text changes.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_list_pop, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_list_pop_name)).setText(getItem(position).getName());
        return convertView;
    }
}
