package com.lt.zhongshangliancai.utils;

import java.util.Collection;

public class ListUtil {

    /** True for null or empty. */
    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }
}
