/*
 * FragmentPagerAdapter whose pages and titles are filled through setters after construction;
 * TabLayout.setupWithViewPager reads the titles through getPageTitle.
 */
package com.lt.zhongshangliancai.adapter.vp;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 带标题的 Fragment 分页（配合 TabLayout.setupWithViewPager 使用），先设置页面和标题再交给 ViewPager。
 */
public class TitlePagerAdapter extends FragmentPagerAdapter {
    /**
     * Start empty so getCount returns 0 until setFragments is called.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    public TitlePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * The list is kept by reference, not copied; after changing pages the ViewPager needs
     * notifyDataSetChanged to see them.
     */
    public void setFragments(List<Fragment> fragments) {
        this.fragments = fragments;
    }

    public void setTitles(List<String> titles) {
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list passed to setFragments counts as no pages.
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A null title list, or one shorter than the pages, gives null titles instead of throwing.
        return titles != null && position < titles.size() ? titles.get(position) : null;
    }
}
