/*
 * Shows the traditional orders as a tab strip over a swipeable set of pages, with one list
 * fragment per order state. onCreate inflates the layout, binds the views and registers the
 * activity through a weak reference. It then reads an optional start page from the intent, and
 * init builds the pages. init creates OrderTraditionFragment pages carrying either an 'isAll' flag
 * or a 'type' status code. It hands them with the titles to a TitlePagerAdapter and links the
 * TabLayout and ViewPager in both directions. The back and search icons are handled by
 * onViewClicked.
 */
package com.lt.zhongshangliancai.ui.order.tradition;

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
import com.lt.zhongshangliancai.ui.order.SearchOrderActivity;
import com.lt.zhongshangliancai.utils.ActivityUtils;
import com.lt.zhongshangliancai.utils.TabHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class OrderTraditionActivity extends FragmentActivity {

    /**
     * Page index to show first; it stays 0 when the intent has no extras, and bundle.getInt also
     * yields 0 when the key is missing.
     */
    private int type;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tv_goods_type)
    TextView tvGoodsType;
    @BindView(R.id.iv_back_bg)
    ImageView ivBackBg;
    @BindView(R.id.iv_search)
    ImageView ivSearch;

    /**
     * Weak, so registering with ActivityUtils does not by itself keep this activity reachable.
     */
    public WeakReference<Activity> weakReference;

    /**
     * Tab labels in page order; the same list is also handed to the pager adapter.
     */
    private List<String> titles=new ArrayList<String>(){
        {
            add("全部");
            add("待付款");
            add("拼团中");
            add("待发货");
            add("待收货");
            add("待评价");
            add("已完成");
            add("退款售后");
        }
    };
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_tradition);
        ButterKnife.bind(this);
        weakReference = new WeakReference<Activity>(this);
        ActivityUtils.add(weakReference);
        if (getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            // The value is used as a page position, not as a status code: type 2 opens the third
            // page, whose fragment filters by status 10.
            type = bundle.getInt("type");
        }
        init();
    }

    private void init() {
        for(String title : titles){
            tabLayout.addTab(tabLayout.newTab().setText(title));
        }

            /*添加关联*/
        OrderTraditionFragment all = OrderTraditionFragment.newInstance();
        Bundle bundleAll = new Bundle();
        // The first page asks for every order instead of one status, so it carries no 'type'
        // argument.
        bundleAll.putBoolean("isAll",true);
        all.setArguments(bundleAll);
        fragments.add(all);

        OrderTraditionFragment order_not_pay = OrderTraditionFragment.newInstance();
        Bundle bundleOrder_not_pay = new Bundle();
        // Each status page gets its code under 'type'; the codes do not follow page order, e.g.
        // page 2 uses 10, page 6 uses 5 and page 7 uses 4.
        bundleOrder_not_pay.putInt("type", 0);
        order_not_pay.setArguments(bundleOrder_not_pay);
        fragments.add(order_not_pay);

        OrderTraditionFragment group_being = OrderTraditionFragment.newInstance();
        Bundle bundleGroup_being = new Bundle();
        bundleGroup_being.putInt("type", 10);
        group_being.setArguments(bundleGroup_being);
        fragments.add(group_being);

        OrderTraditionFragment order_pay_no_send = OrderTraditionFragment.newInstance();
        Bundle bundleOrder_pay_no_send = new Bundle();
        bundleOrder_pay_no_send.putInt("type", 1);
        order_pay_no_send.setArguments(bundleOrder_pay_no_send);
        fragments.add(order_pay_no_send);

        OrderTraditionFragment order_pay_go_send = OrderTraditionFragment.newInstance();
        Bundle bundleOrder_pay_go_send = new Bundle();
        bundleOrder_pay_go_send.putInt("type", 2);
        order_pay_go_send.setArguments(bundleOrder_pay_go_send);
        fragments.add(order_pay_go_send);

        OrderTraditionFragment user_received_goods = OrderTraditionFragment.newInstance();
        Bundle bundleUser_received_goods = new Bundle();
        bundleUser_received_goods.putInt("type", 3);
        user_received_goods.setArguments(bundleUser_received_goods);
        fragments.add(user_received_goods);

        OrderTraditionFragment not_evaluation = OrderTraditionFragment.newInstance();
        Bundle bundleNot_evaluation = new Bundle();
        bundleNot_evaluation.putInt("type", 5);
        not_evaluation.setArguments(bundleNot_evaluation);
        fragments.add(not_evaluation);

        OrderTraditionFragment order_completed = OrderTraditionFragment.newInstance();
        Bundle bundleOrder_completed = new Bundle();
        bundleOrder_completed.putInt("type", 4);
        order_completed.setArguments(bundleOrder_completed);
        fragments.add(order_completed);



        // Tapping a tab moves the pager to the page at the same position.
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

        TitlePagerAdapter pagerAdapter = new TitlePagerAdapter(getSupportFragmentManager());
        pagerAdapter.setFragments(fragments);
        pagerAdapter.setTitles(titles);
        viewPager.setAdapter(pagerAdapter);
        // Links the pager back to the tab strip so that swiping also selects the matching tab.
        tabLayout.setupWithViewPager(viewPager);
        TabHelper.setTabWidth(tabLayout);
        // Runs after the adapter is set, since before that the pager has no pages to move to.
        viewPager.setCurrentItem(type);
    }

    /**
     * Back closes this screen; search opens SearchOrderActivity through ActivityUtils and leaves
     * this screen open.
     */
    @OnClick({R.id.iv_back_bg, R.id.iv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back_bg:
                finish();
                break;
            case R.id.iv_search:
                ActivityUtils.startActivity(SearchOrderActivity.class);
                break;
        }
    }

}
