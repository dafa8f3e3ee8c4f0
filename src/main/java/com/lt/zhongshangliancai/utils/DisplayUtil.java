package com.lt.zhongshangliancai.utils;

import android.content.Context;

public class DisplayUtil {

    /** dip to px with the density of the given context. */
    public static int dip2px(Context context, float dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }
}
