/*
 * Shows one goods item's agent orders as a tabbed, swipeable list: seven pages, each an
 * AgtGoodsListFragment. All pages get the same goodsId, read from the "regoodsId" intent extra.
 * The first page is flagged isAll; each other page gets one type code. Tabs and ViewPager pages
 * are matched by index: selecting a tab moves the pager, and setupWithViewPager links the pager
 * back to the tabs. The activity hands ActivityUtils a weak reference to itself, and the back
 * image finishes it.
 */
package com.lt.zhongshangliancai.ui.order.consign.other;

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

public class AgtGoodsListActivity extends FragmentActivity {

    @BindView(R.id.tv_goods_type)
    TextView tvGoodsType;
    @BindView(R.id.iv_back_bg)
    ImageView ivBackBg;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    /**
     * Holds a WeakReference so ActivityUtils keeps only a weak handle, which lets the activity be
     * collected after it finishes.
     */
    public WeakReference<Activity> weakReference;
    /**
     * Tab labels in page order. Index i labels fragments.get(i), so a new tab needs a fragment
     * added at the same position in init.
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
    private String goodsId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agt_goods_list);
        weakReference = new WeakReference<>(this);
        ActivityUtils.add(weakReference);
        ButterKnife.bind(this);
        // Without extras, goodsId stays null and is still passed as null to every page.
        if (getIntent().getExtras() != null) {
            goodsId = getIntent().getExtras().getString("regoodsId");
        }
        // Must run after ButterKnife.bind, because init uses the bound tabLayout and viewPager.
        init();
    }

    private void init() {
        for (String title : titles) {
            tabLayout.addTab(tabLayout.newTab().setText(title));
        }


        /*订单列表*/
        AgtGoodsListFragment fragmentAll = AgtGoodsListFragment.newInstance();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isAll", true);
        bundle.putString("goodsId", goodsId);
        fragmentAll.setArguments(bundle);
        fragments.add(fragmentAll);

        // From here on each page carries a type code instead of isAll, in the same order as
        // titles: the second title maps to 9, then 1, 2, 7, 8 and 4.
        AgtGoodsListFragment fragmentType9 = AgtGoodsListFragment.newInstance();
        Bundle b1 = new Bundle();
        b1.putInt("type", 9);
        b1.putString("goodsId", goodsId);
        fragmentType9.setArguments(b1);
        fragments.add(fragmentType9);

        AgtGoodsListFragment fragmentType1 = AgtGoodsListFragment.newInstance();
        Bundle b2 = new Bundle();
        b2.putInt("type", 1);
        b2.putString("goodsId", goodsId);
        fragmentType1.setArguments(b2);
        fragments.add(fragmentType1);

        AgtGoodsListFragment fragmentType2 = AgtGoodsListFragment.newInstance();
        Bundle b3 = new Bundle();
        b3.putInt("type", 2);
        b3.putString("goodsId", goodsId);
        fragmentType2.setArguments(b3);
        fragments.add(fragmentType2);

        AgtGoodsListFragment fragmentType4 = AgtGoodsListFragment.newInstance();
        Bundle b4 = new Bundle();
        b4.putInt("type", 7);
        b4.putString("goodsId", goodsId);
        fragmentType4.setArguments(b4);
        fragments.add(fragmentType4);

        AgtGoodsListFragment fragmentType5 = AgtGoodsListFragment.newInstance();
        Bundle b5 = new Bundle();
        b5.putInt("type", 8);
        b5.putString("goodsId", goodsId);
        fragmentType5.setArguments(b5);
        fragments.add(fragmentType5);

        AgtGoodsListFragment fragmentType3 = AgtGoodsListFragment.newInstance();
        Bundle b6 = new Bundle();
        b6.putInt("type", 4);
        b6.putString("goodsId", goodsId);
        fragmentType3.setArguments(b6);
        fragments.add(fragmentType3);

        // 监听 tab 的选中情况，以至于翻页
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

        // The adapter gets both lists, which must stay the same length and in the same order for
        // page titles and contents to match.
        TitlePagerAdapter adapter = new TitlePagerAdapter(getSupportFragmentManager());
        adapter.setFragments(fragments);
        adapter.setTitles(titles);
        viewPager.setAdapter(adapter);
        // Links the pager back to the tabs, so swiping also changes the selected tab.
        tabLayout.setupWithViewPager(viewPager);
        TabHelper.setTabWidth(tabLayout);
    }

    @OnClick(R.id.iv_back_bg)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_back_bg) {
            this.finish();
        }
    }


}
