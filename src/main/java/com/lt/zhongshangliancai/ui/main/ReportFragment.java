/*
 * Shows three statistics pages in a tabbed pager and tracks view and visibility flags to decide
 * when to call setStatus. onActivityCreated and setUserVisibleHint each record one flag and then
 * call prepareFetchData, which acts only once both are true, whichever of the two calls arrives
 * last. init fills the parallel title and page lists, binds the tab bar to the pager, and then
 * replaces each tab with a custom view from the adapter.
 */
package com.lt.zhongshangliancai.ui.main;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.util.Log;

import com.lt.zhongshangliancai.R;
import com.lt.zhongshangliancai.adapter.vp.StatisticsFragmentPagerAdapter;
import com.lt.zhongshangliancai.base.LazyFragment;
import com.lt.zhongshangliancai.ui.statistics.FinancialStatisticsFragment;
import com.lt.zhongshangliancai.ui.statistics.GoodsStatisticsFragment;
import com.lt.zhongshangliancai.ui.statistics.OrderStatisticsFragment;
import com.lt.zhongshangliancai.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

public class ReportFragment extends LazyFragment {
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    NoScrollViewPager viewPager;
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Kept parallel to fragmentList, so the entry at index i titles page i. Both lists are cleared
     * in init, so running init again does not double them.
     */
    private List<String> titles = new ArrayList<>();
    boolean isViewInitiated;
    boolean isVisibleToUser;
    boolean isDataInitiated;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isViewInitiated = true;
        prepareFetchData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        prepareFetchData();
    }


    public boolean prepareFetchData() {
        return prepareFetchData(true);
    }

    /**
     * With forceUpdate true, the isDataInitiated check never blocks, and the no-argument overload
     * always passes true, so setStatus runs on every call made while the fragment is both visible
     * and initiated. Example: a visibility hint of true that arrives before onActivityCreated
     * returns false, and the later onActivityCreated call then returns true.
     */
    public boolean prepareFetchData(boolean forceUpdate) {
        if (isVisibleToUser && isViewInitiated && (!isDataInitiated || forceUpdate)) {
            Log.i("show", "HomeFragment");
            setStatus(false, true);
            isDataInitiated = true;
            return true;
        }
        return false;
    }

    public static ReportFragment newInstance() {
        return new ReportFragment();
    }

    @Override
    public void onResume() {
        super.onResume();
        isPrepared = true;
    }

    @Override
    protected void init() {
        titles.clear();
        titles.add("订单统计");
        titles.add("商品统计");
        titles.add("财务统计");

        fragmentList.clear();

        fragmentList.add(OrderStatisticsFragment.newInstance());
        fragmentList.add(GoodsStatisticsFragment.newInstance());
        fragmentList.add(FinancialStatisticsFragment.newInstance());
        //切换tab时同步ViewPager页面
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override

            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        StatisticsFragmentPagerAdapter titlePagerAdapter = new StatisticsFragmentPagerAdapter(getChildFragmentManager(), fragmentList, titles, getContext());
        TabLayout.TabLayoutOnPageChangeListener listener = new TabLayout.TabLayoutOnPageChangeListener(tabLayout);
        //默认加载视图个数
        viewPager.setOffscreenPageLimit(fragmentList.size());
        viewPager.addOnPageChangeListener(listener);
        viewPager.setAdapter(titlePagerAdapter);
        // Rebuilds the tabs from the adapter, so the custom views below must be set after this
        // call; the fixed indexes 0 to 2 assume exactly three pages.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.getTabAt(0).setCustomView(titlePagerAdapter.getTabViewOrder(true));
        tabLayout.getTabAt(1).setCustomView(titlePagerAdapter.getTabViewGood(true));
        tabLayout.getTabAt(2).setCustomView(titlePagerAdapter.getTabViewFinancial(true));
        viewPager.setCurrentItem(0);
    }


    @Override
    protected int getLayout() {
        return R.layout.fragment_report;
    }
}
