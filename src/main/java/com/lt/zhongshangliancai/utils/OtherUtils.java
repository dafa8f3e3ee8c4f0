package com.lt.zhongshangliancai.utils;

import android.text.TextUtils;

public class OtherUtils {

    private static final long MIN_CLICK_INTERVAL = 1000;
    private static long sLastClickTime;

    /** True when called again within a second of the last accepted click. */
    public static synchronized boolean isFastClick() {
        long now = System.currentTimeMillis();
        if (now - sLastClickTime < MIN_CLICK_INTERVAL) {
            return true;
        }
        sLastClickTime = now;
        return false;
    }

    /** A mainland mobile number: 11 digits starting with 13-19. */
    public static boolean isMobileNO(String mobile) {
        return !TextUtils.isEmpty(mobile) && mobile.matches("^1[3-9]\\d{9}$");
    }
}
