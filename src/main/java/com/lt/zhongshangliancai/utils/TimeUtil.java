package com.lt.zhongshangliancai.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class TimeUtil {

    /** Parses a server time "yyyy-MM-dd HH:mm:ss" to milliseconds. */
    public static long string2Millis(String time) throws ParseException {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(time).getTime();
    }
}
