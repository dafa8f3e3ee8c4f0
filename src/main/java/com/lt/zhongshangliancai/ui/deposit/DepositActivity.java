/*
 * Withdrawal screen with three tab pages, for bank card, Alipay and WeChat, in a NoScrollViewPager
 * linked to the tabs. Results of screens the pages open arrive here. They are passed to every page
 * of a known type, and each page decides by request code whether the result is its own.
 */
package com.lt.zhongshangliancai.ui.deposit;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lt.zhongshangliancai.R;
import com.lt.zhongshangliancai.adapter.vp.TitlePagerAdapter;
import com.lt.zhongshangliancai.base.BaseActivity;
import com.lt.zhongshangliancai.utils.ActivityUtils;
import com.lt.zhongshangliancai.view.NoScrollViewPager;

import java.util.Arrays;

/**
 * 提现：银行卡 / 支付宝 / 微信 三个页签。
 */
public class DepositActivity extends BaseActivity {

    TabLayout tabLayout;
    NoScrollViewPager viewPager;
    ImageView ivFinish;
    TextView tvRecord;

    @Override
    protected int getLayout() {
        return R.layout.activity_deposit;
    }

    @Override
    protected CharSequence getTitleContent() {
        // Returns null for the title; the back image and record link in the layout are handled in
        // onViewClicked.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitlePagerAdapter adapter = new TitlePagerAdapter(getSupportFragmentManager());
        adapter.setFragments(Arrays.<Fragment>asList(YHKFragment.newInstance(), ZFBFragment.newInstance(), WXFragment.newInstance()));
        adapter.setTitles(Arrays.asList("银行卡", "支付宝", "微信"));
        // A limit of 2 with three pages keeps every page alive, so all three are in the fragment
        // list when a result comes back.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * 页签用 getActivity() 打开选择账户页，结果回到这里，再交给各页签按请求码自取。
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Fragments of other types are skipped; each of the three known ones receives every
        // result.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof YHKFragment) {
                ((YHKFragment) fragment).doSomething(requestCode, resultCode, data);
            } else if (fragment instanceof ZFBFragment) {
                ((ZFBFragment) fragment).doSomething(requestCode, resultCode, data);
            } else if (fragment instanceof WXFragment) {
                ((WXFragment) fragment).doSomething(requestCode, resultCode, data);
            }
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_finish:
                finish();
                break;
            case R.id.tv_record:
                // The null bundle means the record screen gets no extras.
                ActivityUtils.startActivity(this, DepositRecordActivity.class, null);
                break;
        }
    }
}
