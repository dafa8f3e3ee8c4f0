/*
 * Hosts the consignment order lists as swipeable tabs. Each of the seven titles is paired by index
 * with an OrderConsignFragment whose arguments pick its filter: the first gets isAll, and the rest
 * get the state codes 9, 1, 2, 7, 8 and 4 in title order. The TabLayout and the ViewPager are
 * linked both ways, and the optional "type" extra chooses which page opens first. The activity
 * registers itself with ActivityUtils through a weak reference.
 */
package com.lt.zhongshangliancai.ui.order.consign;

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

public class OrderConsignActivity extends FragmentActivity {
    /**
     * Holds this activity for registration with ActivityUtils without keeping a strong reference
     * in that registry.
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
    /**
     * The order here must match the order in which fragments are added in init, because the tabs
     * and the pages are paired by index.
     */
    private List<String> titles = new ArrayList<String>() {
        {
            add("全部");
            add("待审核");
            add("待发货");
            add("待收货");
            add("待结算");
            add("待处理");
            add("待评价");
        }
    };
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * A page index, not a state code: type 3 opens the fourth page (awaiting receipt, code 2).
     * Without extras it stays 0, the "all" page.
     */
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_consign);
        ButterKnife.bind(this);
        weakReference = new WeakReference<>(this);
        ActivityUtils.add(weakReference);
        if (getIntent().getExtras() != null) {
            type = getIntent().getExtras().getInt("type");
        }
        init();
    }

    private void init() {
        // These tabs are replaced later, because setupWithViewPager repopulates the TabLayout from
        // the adapter's titles.
        for (String string : titles) {
            tabLayout.addTab(tabLayout.newTab().setText(string));
        }
        OrderConsignFragment fragment = OrderConsignFragment.newInstance();
        Bundle bundle = new Bundle();
        // The "all" page gets only the isAll flag and no type argument.
        bundle.putBoolean("isAll",true);
        fragment.setArguments(bundle);
        fragments.add(fragment);
        OrderConsignFragment fragment1 = OrderConsignFragment.newInstance();
        Bundle bundle1 = new Bundle();
        bundle1.putInt("type", 9);
        fragment1.setArguments(bundle1);
        fragments.add(fragment1);
        OrderConsignFragment fragment2 = OrderConsignFragment.newInstance();
        Bundle bundle2 = new Bundle();
        bundle2.putInt("type", 1);
        fragment2.setArguments(bundle2);
        fragments.add(fragment2);
        OrderConsignFragment fragment3 = OrderConsignFragment.newInstance();
        Bundle bundle3 = new Bundle();
        bundle3.putInt("type", 2);
        fragment3.setArguments(bundle3);
        fragments.add(fragment3);
        OrderConsignFragment fragment4 = OrderConsignFragment.newInstance();
        Bundle bundle4 = new Bundle();
        bundle4.putInt("type", 7);
        fragment4.setArguments(bundle4);
        fragments.add(fragment4);
        OrderConsignFragment fragment5 = OrderConsignFragment.newInstance();
        Bundle bundle5 = new Bundle();
        bundle5.putInt("type", 8);
        fragment5.setArguments(bundle5);
        fragments.add(fragment5);
        OrderConsignFragment fragment6 = OrderConsignFragment.newInstance();
        Bundle bundle6 = new Bundle();
        bundle6.putInt("type", 4);
        fragment6.setArguments(bundle6);
        fragments.add(fragment6);
        // Makes a tab selection move the pager; setupWithViewPager below handles the pager-to-tab
        // direction.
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
        TitlePagerAdapter adapter = new TitlePagerAdapter(getSupportFragmentManager());
        adapter.setFragments(fragments);
        adapter.setTitles(titles);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        TabHelper.setTabWidth(tabLayout);
        // Applied after the adapter is set so the page exists; ViewPager clamps an out-of-range
        // index to the nearest valid page.
        viewPager.setCurrentItem(type);
    }

    @OnClick(R.id.iv_back_bg)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_back_bg) {
            finish();
        }
    }
}
