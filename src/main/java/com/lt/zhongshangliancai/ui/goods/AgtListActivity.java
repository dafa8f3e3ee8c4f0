/*
 * Hosts four tabs of consignment goods in a ViewPager. Each tab is a separate AgtFragment that
 * gets its own state/status pair, so each loads a different filtered list. The activity adds
 * itself to ActivityUtils through a weak reference. It handles the back and post-goods buttons,
 * and posting is allowed only while the shop state check passes.
 */
package com.lt.zhongshangliancai.ui.goods;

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

import com.lt.zhongshangliancai.GlobalFun;
import com.lt.zhongshangliancai.R;
import com.lt.zhongshangliancai.adapter.vp.TitlePagerAdapter;
import com.lt.zhongshangliancai.ui.upload.UploadGoodsAgtActivity;
import com.lt.zhongshangliancai.utils.ActivityUtils;
import com.lt.zhongshangliancai.utils.TabHelper;
import com.lt.zhongshangliancai.utils.ToastUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 代销商品列表
 */
public class AgtListActivity extends FragmentActivity {

    @BindView(R.id.iv_back_bg)
    ImageView ivBackBg;
    TextView tvPostGoods, tvGoodsType;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * ActivityUtils receives a weak reference, so that registry does not by itself keep this
     * activity alive after it finishes.
     */
    public WeakReference<Activity> weakReference;

    /**
     * Titles are paired with fragments by index in the pager adapter, so this order must match the
     * order fragments are added in initView.
     */
    private List<String> titles = new ArrayList<String>() {{
        add("代销中");
        add("待审核");
        add("已弃审");
        add("已完成");
    }};
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agt);
        ButterKnife.bind(this);

        weakReference = new WeakReference<>(this);
        ActivityUtils.add(weakReference);

        initView();
    }

    private void initView() {
        // setupWithViewPager later rebuilds the tab list from the pager adapter's titles, so the
        // tabs shown come from the adapter's titles list.
        for (String str : titles)
            tabLayout.addTab(tabLayout.newTab().setText(str));

        // The first and fourth tabs share state "4" and differ only by status "0" and "1". The
        // second and third pass a null status, which AgtFragment forwards as null to the API and
        // to the detail screen.
        AgtFragment fragment1 = AgtFragment.newInstance();
        Bundle bundle1 = new Bundle();
        bundle1.putString("state", "4");
        bundle1.putString("status", "0");
        fragment1.setArguments(bundle1);
        fragments.add(fragment1);

        AgtFragment fragment2 = AgtFragment.newInstance();
        Bundle bundle2 = new Bundle();
        bundle2.putString("state", "0");
        bundle2.putString("status", null);
        fragment2.setArguments(bundle2);
        fragments.add(fragment2);

        AgtFragment fragment3 = AgtFragment.newInstance();
        Bundle bundle3 = new Bundle();
        bundle3.putString("state", "3");
        bundle3.putString("status", null);
        fragment3.setArguments(bundle3);
        fragments.add(fragment3);

        AgtFragment fragment4 = AgtFragment.newInstance();
        Bundle bundle4 = new Bundle();
        bundle4.putString("state", "4");
        bundle4.putString("status", "1");
        fragment4.setArguments(bundle4);
        fragments.add(fragment4);

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Selecting a tab moves the pager to the same index, which keeps the tab and page
                // aligned.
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
        pagerAdapter.setTitles(titles);
        pagerAdapter.setFragments(fragments);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        TabHelper.setTabWidth(tabLayout);
    }

    @OnClick({R.id.iv_back_bg, R.id.tv_post_goods})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back_bg:
                // Back simply finishes the activity; each tab fragment unregisters from EventBus
                // in its own onDestroy.
                finish();
                break;
            // When returnShopState() returns false, only a toast is shown and the upload screen is
            // not opened.
            case R.id.tv_post_goods:
                // 判断店铺 启用 停用
                if (GlobalFun.returnShopState())
                    ActivityUtils.startActivity(UploadGoodsAgtActivity.class);
                else
                    ToastUtils.showShort("店铺停用状态下,您无权进行此操作");

                break;
        }
    }
}
