/*
 * Reads this app's versionCode through the package manager of the given context.
 */
package com.lt.zhongshangliancai.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class VersionUtils {

    /** The installed versionCode of this app. */
    public static int getAppVersionCode(Context context) throws PackageManager.NameNotFoundException {
        // Flag 0 asks for no extra package details.
        return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
    }
}
