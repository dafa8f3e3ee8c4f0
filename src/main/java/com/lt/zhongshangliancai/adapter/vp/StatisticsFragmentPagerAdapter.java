/*
 * Pages the given fragments in order and builds custom tab views titled by getPageTitle. The three
 * named getters fix the order, goods and financial tabs at positions 0, 1 and 2, so the fragment
 * and title lists must be built in that order. Each tab view's text gets a ColorStateList, so its
 * color follows the view's selected state with no further code.
 */
package com.lt.zhongshangliancai.adapter.vp;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lt.zhongshangliancai.R;

import java.util.List;

/**
 * 统计页（订单 / 商品 / 财务）的分页，另提供三个 Tab 的自定义视图。
 * Tab 文字颜色随选中状态变化（TabLayout 会把选中状态传给自定义视图）。
 */
public class StatisticsFragmentPagerAdapter extends FragmentPagerAdapter {
    /**
     * ARGB colors for the selected and the unselected tab text.
     */
    private static final int COLOR_SELECTED = 0xFFE53935;
    private static final int COLOR_NORMAL = 0xFF666666;
    private final List<Fragment> fragments;
    private final List<String> titles;
    private final Context context;

    public StatisticsFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles, Context context) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A title list shorter than the fragment list gives null for the extra pages instead of
        // throwing.
        return position < titles.size() ? titles.get(position) : null;
    }

    public View getTabViewOrder(boolean selected) {
        return getTabView(0, selected);
    }

    public View getTabViewGood(boolean selected) {
        return getTabView(1, selected);
    }

    public View getTabViewFinancial(boolean selected) {
        return getTabView(2, selected);
    }

    private View getTabView(int position, boolean selected) {
        // A new view is inflated on every call, with no parent; nothing is cached.
        View view = LayoutInflater.from(context).inflate(R.layout.tab_statistics, null);
        TextView tvTitle = view.findViewById(R.id.tv_tab_statistics);
        tvTitle.setText(getPageTitle(position));
        // The selected state set comes first and the empty set matches every other state; with the
        // empty set first, every state would take the normal color.
        tvTitle.setTextColor(new ColorStateList(
                new int[][]{{android.R.attr.state_selected}, {}},
                new int[]{COLOR_SELECTED, COLOR_NORMAL}));
        // Sets the starting state so the right color shows as soon as the view is added.
        view.setSelected(selected);
        return view;
    }
}
