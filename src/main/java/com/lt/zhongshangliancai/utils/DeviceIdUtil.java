/*
 * Returns an id for the device: the system ANDROID_ID when it is usable, otherwise a random UUID
 * with its dashes removed, stored in private preferences so later calls return the same value.
 */
package com.lt.zhongshangliancai.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

public class DeviceIdUtil {

    private static final String SP_NAME = "device";
    private static final String KEY_ID = "deviceId";

    /** ANDROID_ID, or else a random id made once and kept in the app's own file. */
    public static String getDeviceId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Empty values and one fixed ANDROID_ID value are rejected and fall through to the stored
        // id.
        if (!TextUtils.isEmpty(androidId) && !"9774d56d682e549c".equals(androidId)) {
            return androidId;
        }
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        String id = sp.getString(KEY_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString(KEY_ID, id).apply();
        }
        return id;
    }
}
