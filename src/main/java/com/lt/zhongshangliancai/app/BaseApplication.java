package com.lt.zhongshangliancai.app;

import android.app.Application;

import com.lt.zhongshangliancai.GlobalFun;

/**
 * The application: sets up the global state when the process starts.
 */
public class BaseApplication extends Application {

    private static BaseApplication sInstance;

    public static BaseApplication instance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        GlobalFun.init(this);
    }
}
