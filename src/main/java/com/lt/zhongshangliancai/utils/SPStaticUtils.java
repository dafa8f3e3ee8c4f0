package com.lt.zhongshangliancai.utils;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.lt.zhongshangliancai.GlobalFun;

/**
 * Static access to the app's default SharedPreferences. getString returns "" for a missing key.
 */
public class SPStaticUtils {

    private static SharedPreferences sp() {
        return PreferenceManager.getDefaultSharedPreferences(GlobalFun.getContext());
    }

    public static void put(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    public static void put(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }

    public static void put(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    /** The stored value as text ("" when absent); numbers and booleans are converted. */
    public static String getString(String key) {
        Object value = sp().getAll().get(key);
        return value == null ? "" : String.valueOf(value);
    }

    public static void remove(String key) {
        sp().edit().remove(key).apply();
    }

    public static void clear() {
        sp().edit().clear().apply();
    }
}
