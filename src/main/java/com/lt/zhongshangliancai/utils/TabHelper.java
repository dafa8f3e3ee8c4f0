package com.lt.zhongshangliancai.utils;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class TabHelper {

    /** Makes the selected-tab indicator as wide as each tab's text instead of the whole tab. */
    public static void setTabWidth(TabLayout tabLayout) {
        tabLayout.setTabIndicatorFullWidth(false);
    }

    /** Shortens the indicator by giving every tab leftDip / rightDip margins; tabs share the width equally. */
    public static void setIndicator(final TabLayout tabLayout, final int leftDip, final int rightDip) {
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                if (tabLayout.getChildCount() == 0) {
                    return;
                }
                ViewGroup strip = (ViewGroup) tabLayout.getChildAt(0);
                int left = DisplayUtil.dip2px(tabLayout.getContext(), leftDip);
                int right = DisplayUtil.dip2px(tabLayout.getContext(), rightDip);
                for (int i = 0; i < strip.getChildCount(); i++) {
                    View tab = strip.getChildAt(i);
                    tab.setPadding(0, 0, 0, 0);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
                    params.leftMargin = left;
                    params.rightMargin = right;
                    tab.setLayoutParams(params);
                    tab.invalidate();
                }
            }
        });
    }
}
