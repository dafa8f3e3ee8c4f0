/*
 * Hosts four tab fragments in a NoScrollViewPager driven by a BottomNavigationViewEx, after first
 * sending signed-out users to LoginActivity. Both the launch intent and any later intents pass
 * through shareGoodsToService. When such an intent is flagged, it looks up the customer-service
 * account and opens ServiceChatActivity with the goods attached. Activity results are forwarded to
 * the kept MineFragment reference.
 */
package com.lt.zhongshangliancai.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.lt.zhongshangliancai.GlobalFun;
import com.lt.zhongshangliancai.R;
import com.lt.zhongshangliancai.adapter.vp.TitlePagerAdapter;
import com.lt.zhongshangliancai.base.BaseActivity;
import com.lt.zhongshangliancai.bean.RectokenInfoBean;
import com.lt.zhongshangliancai.comm.Constants;
import com.lt.zhongshangliancai.net.exception.ApiException;
import com.lt.zhongshangliancai.rx.BaseObserver;
import com.lt.zhongshangliancai.ui.chat.ServiceChatActivity;
import com.lt.zhongshangliancai.ui.login.LoginActivity;
import com.lt.zhongshangliancai.utils.ActivityUtils;
import com.lt.zhongshangliancai.utils.ListUtil;
import com.lt.zhongshangliancai.view.NoScrollViewPager;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The app's start: the four tabs (home, shipments, report, mine) under the bottom navigation.
 * A merchant who is not signed in is sent to LoginActivity. Goods detail screens come back here
 * to send an item to customer service.
 */
public class MainActivity extends BaseActivity {

    NoScrollViewPager viewPager;
    BottomNavigationViewEx bottomNavigation;
    /**
     * Kept so onActivityResult can forward results to it; it stays null when onCreate exits early
     * for a signed-out user.
     */
    private MineFragment mineFragment;

    @Override
    protected int getLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected CharSequence getTitleContent() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // finish and return stop the tab setup and the share check from running for a signed-out
        // user.
        if (!GlobalFun.isLogin()) {
            ActivityUtils.startActivity(LoginActivity.class);
            finish();
            return;
        }
        mineFragment = MineFragment.newInstance();
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(HomeFragment.newInstance());
        fragments.add(ShipmentsFragment.newInstance());
        fragments.add(ReportFragment.newInstance());
        fragments.add(mineFragment);
        TitlePagerAdapter adapter = new TitlePagerAdapter(getSupportFragmentManager());
        adapter.setFragments(fragments);
        // A limit equal to the tab count, 4, keeps every tab fragment alive while switching tabs.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(adapter);
        // Turns off the library's animation and shifting modes before linking it to the pager, so
        // tapping a tab and swiping select the same page.
        bottomNavigation.enableAnimation(false);
        bottomNavigation.enableShiftingMode(false);
        bottomNavigation.enableItemShiftingMode(false);
        bottomNavigation.setupWithViewPager(viewPager);
        // Covers the case where a share request starts this activity fresh.
        shareGoodsToService(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this intent rather than the one that
        // launched the activity.
        setIntent(intent);
        shareGoodsToService(intent);
    }

    /**
     * A goods detail screen sent its item to customer service: opens the service chat with the
     * item in extra "chatGoods" (or none) as a card.
     */
    private void shareGoodsToService(Intent intent) {
        // Any intent without this flag set to 1, a normal launch included, returns here before a
        // request is made.
        if (intent.getIntExtra(Constants.SHARE_GOODS_KEFU, 0) != 1) {
            return;
        }
        // Read before the request so the callback attaches the goods from this intent; the value
        // may be null.
        Serializable chatGoods = intent.getSerializableExtra(ServiceChatActivity.CHAT_GOODS);
        mApiHelper.getRectokenInfoKefu()
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<RectokenInfoBean>() {
                    @Override
                    public void onSuccess(RectokenInfoBean data) {
                        // Only the first returned account is used; an empty list or a missing
                        // rectoken ends silently, with no chat opened.
                        if (ListUtil.isEmpty(data.getBeans()) || data.getBeans().get(0).getRectoken() == null) {
                            return;
                        }
                        RectokenInfoBean.Beans bean = data.getBeans().get(0);
                        ChatInfo chatInfo = new ChatInfo();
                        chatInfo.setId(bean.getRectoken());
                        chatInfo.setChatName(bean.getNickName());
                        // C2C marks a one-to-one conversation with that account, whose id is its
                        // rectoken.
                        chatInfo.setType(TIMConversationType.C2C);
                        Intent chat = new Intent(MainActivity.this, ServiceChatActivity.class);
                        chat.putExtra(Constants.CHAT_INFO, chatInfo);
                        chat.putExtra(ServiceChatActivity.CHAT_GOODS, chatGoods);
                        startActivity(chat);
                    }

                    @Override
                    public void onExceptions(ApiException e) {
                    }

                    @Override
                    public void onFailed(ApiException e) {
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    /** The Mine tab picks its logo and opens the account screen through this activity. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mineFragment == null) {
            return;
        }
        // doSomething runs only for RESULT_OK, but changeShopImg gets every request code,
        // cancelled ones included.
        if (resultCode == RESULT_OK) {
            mineFragment.doSomething(requestCode, resultCode, data);
        }
        mineFragment.changeShopImg(requestCode);
    }
}
