/*
 * Package-private helpers that send error and debug messages to the Android log under one shared
 * tag.
 */
package com.lt.zhongshangliancai.ui.main.floatwindow;

import android.util.Log;

class LogUtil {
    private static final String TAG = "FloatWindow";

    static void e(String text) {
        Log.e(TAG, text);
    }

    static void d(String text) {
        Log.d(TAG, text);
    }
}
