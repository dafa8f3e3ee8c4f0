/*
 * Reads the current display width in pixels from the context's resources.
 */
package com.lt.zhongshangliancai.utils;

import android.content.Context;

public class DeviceUtils {

    /** Screen width in px. */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
