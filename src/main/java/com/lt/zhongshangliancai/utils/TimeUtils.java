package com.lt.zhongshangliancai.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    /** Formats a millisecond timestamp with the pattern, e.g. "yyyy-MM-dd". */
    public static String timestampToFormatTime(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }
}
