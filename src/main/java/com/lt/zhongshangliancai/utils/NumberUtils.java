package com.lt.zhongshangliancai.utils;

import android.text.TextUtils;

import java.math.BigDecimal;

public class NumberUtils {

    /** A price string to a double rounded to two decimals; empty or invalid text gives 0. */
    public static double stringToDoubleTo(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        try {
            return new BigDecimal(value.trim()).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
