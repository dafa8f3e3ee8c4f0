/*
 * Shows two shipment pages in a tabbed pager and uses view and visibility flags to decide when to
 * call setStatus, here with true as its first argument. onActivityCreated and setUserVisibleHint
 * each set one flag and call prepareFetchData, which acts only once both are true. init builds the
 * page list, links tab selection to the pager, and installs an adapter that holds the pages and
 * titles.
 */
package com.lt.zhongshangliancai.ui.main;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.util.Log;

import com.lt.zhongshangliancai.R;
import com.lt.zhongshangliancai.adapter.vp.TitlePagerAdapter;
import com.lt.zhongshangliancai.base.LazyFragment;
import com.lt.zhongshangliancai.ui.shipments.GoFragment;
import com.lt.zhongshangliancai.ui.shipments.WithFragment;
import com.lt.zhongshangliancai.utils.TabHelper;
import com.lt.zhongshangliancai.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

public class ShipmentsFragment extends LazyFragment {
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    NoScrollViewPager viewPager;
    /**
     * Filled once at construction through an anonymous subclass and never cleared. Its two entries
     * must match the two pages added in init, in the same order.
     */
    private List<String> titles = new ArrayList<String>(){{
        add("待发货");
        add("已发货");
    }};
    private List<Fragment> fragmentList = new ArrayList<>();
    boolean isViewInitiated;
    boolean isVisibleToUser;
    boolean isDataInitiated;
    private static final String TAG = "ShipmentsFragment";

    public static ShipmentsFragment newInstance() {
        return new ShipmentsFragment();
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isViewInitiated = true;
        Log.e(TAG, "onActivityCreated: 1111");
        prepareFetchData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        prepareFetchData();
    }

    @Override
    public void onResume() {
        super.onResume();
        isPrepared = true;
    }

    public boolean prepareFetchData() {
        return prepareFetchData(true);
    }

    public boolean prepareFetchData(boolean forceUpdate) {
        // The no-argument overload passes true, so isDataInitiated never blocks and setStatus runs
        // on each call once both flags are set.
        if (isVisibleToUser && isViewInitiated && (!isDataInitiated || forceUpdate)) {
            Log.i("show", "HomeFragment");
            setStatus(true,true);
            isDataInitiated = true;
            return true;
        }
        return false;
    }

    @Override
    protected void init() {
        fragmentList.clear();
        fragmentList.add(GoFragment.newInstance());
        fragmentList.add(WithFragment.newInstance());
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
        TitlePagerAdapter titlePagerAdapter = new TitlePagerAdapter(getChildFragmentManager());
        // Pages and titles are handed to the adapter before setAdapter, so the pager and
        // setupWithViewPager see the full lists.
        titlePagerAdapter.setFragments(fragmentList);
        titlePagerAdapter.setTitles(titles);
        //默认加载视图个数
        viewPager.setOffscreenPageLimit(fragmentList.size());
        viewPager.setAdapter(titlePagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        TabHelper.setIndicator(tabLayout,50,50);

    }


    @Override
    protected int getLayout() {
        return R.layout.fragment_shipments;
    }
}
