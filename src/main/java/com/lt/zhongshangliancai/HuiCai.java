package com.lt.zhongshangliancai;

import android.os.Handler;
import android.os.Looper;

/**
 * Hands out a Handler of the main thread.
 */
public class HuiCai {

    public static Handler getHandler() {
        return new Handler(Looper.getMainLooper());
    }
}
