/*
 * Hosts the retail order tabs. init builds five OrderRetailFragments, the first with the boolean
 * argument isAll and the rest with an int argument type equal to their index, and pages them with
 * a ViewPager tied to a TabLayout. On creation the activity registers a weak reference to itself
 * with ActivityUtils and reads the optional extra. After the pager is built, it selects the page
 * at that index.
 */
package com.lt.zhongshangliancai.ui.order.retail;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lt.zhongshangliancai.R;
import com.lt.zhongshangliancai.adapter.vp.TitlePagerAdapter;
import com.lt.zhongshangliancai.utils.ActivityUtils;
import com.lt.zhongshangliancai.utils.TabHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 零售订单: one tab and one OrderRetailFragment per state. The int extra "type" (1 待付款, 2 待取货,
 * 3 退款/售后, 4 待评价, none 全部) is both the tab opened and the state that tab requests.
 */
public class OrderRetailActivity extends FragmentActivity {

    /**
     * Registered with ActivityUtils so the activity can be reached through that registry without
     * being held strongly.
     */
    public WeakReference<Activity> weakReference;
    @BindView(R.id.iv_back_bg)
    ImageView ivBackBg;
    @BindView(R.id.tv_goods_type)
    TextView tvGoodsType;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    /** Page i shows fragments.get(i) under titles.get(i); page i (i > 0) requests type i. */
    private List<String> titles = new ArrayList<String>() {
        {
            add("全部");
            add("待付款");
            add("待取货");
            add("退款/售后");
            add("待评价");
        }
    };
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Stays 0 when no extras are passed, so the 全部 page opens.
     */
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_retail);
        ButterKnife.bind(this);
        weakReference = new WeakReference<>(this);
        ActivityUtils.add(weakReference);
        if (getIntent().getExtras() != null) {
            type = getIntent().getExtras().getInt("type");
        }
        init();
    }

    private void init() {
        // setupWithViewPager further down repopulates the tab strip from the pager adapter, so
        // these tabs are not the final ones.
        for (String title : titles) {
            tabLayout.addTab(tabLayout.newTab().setText(title));
        }
        OrderRetailFragment all = OrderRetailFragment.newInstance();
        Bundle bundleAll = new Bundle();
        bundleAll.putBoolean("isAll", true);
        all.setArguments(bundleAll);
        fragments.add(all);
        // Index i doubles as the state sent with the fragment, so the order of titles must match
        // the state numbers.
        for (int i = 1; i < titles.size(); i++) {
            OrderRetailFragment fragment = OrderRetailFragment.newInstance();
            Bundle bundle = new Bundle();
            bundle.putInt("type", i);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Keeps the pager following a tab tap.
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        TitlePagerAdapter pagerAdapter = new TitlePagerAdapter(getSupportFragmentManager());
        pagerAdapter.setFragments(fragments);
        pagerAdapter.setTitles(titles);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        TabHelper.setTabWidth(tabLayout);
        // Must come after setAdapter, since the pager has no pages before it.
        viewPager.setCurrentItem(type);
    }

    @OnClick(R.id.iv_back_bg)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_back_bg) {
            finish();
        }
    }
}
