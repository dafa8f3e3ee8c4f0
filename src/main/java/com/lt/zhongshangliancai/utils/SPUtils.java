/*
 * Keeps one wrapper per preferences file name. Every getInstance call with the same name shares
 * one SharedPreferences handle. Writes use apply, so they are stored in the background, and reads
 * come back as strings.
 */
package com.lt.zhongshangliancai.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.lt.zhongshangliancai.GlobalFun;

import java.util.HashMap;
import java.util.Map;

/**
 * A named SharedPreferences file (e.g. the cached province, city and town lists).
 */
public class SPUtils {

    /**
     * Keyed by file name. It is read and written only inside the synchronized getInstance.
     */
    private static final Map<String, SPUtils> sInstances = new HashMap<>();

    private final SharedPreferences mSp;

    /**
     * The constructor is private, so instances come only from getInstance and its cache.
     */
    private SPUtils(String spName) {
        mSp = GlobalFun.getContext().getSharedPreferences(spName, Context.MODE_PRIVATE);
    }

    public static synchronized SPUtils getInstance(String spName) {
        SPUtils instance = sInstances.get(spName);
        if (instance == null) {
            instance = new SPUtils(spName);
            sInstances.put(spName, instance);
        }
        return instance;
    }

    public void put(String key, String value) {
        mSp.edit().putString(key, value).apply();
    }

    /** The stored string, or "" when absent. */
    public String getString(String key) {
        // A missing key gives "" rather than null, so callers can check emptiness without a null
        // check.
        return mSp.getString(key, "");
    }
}
