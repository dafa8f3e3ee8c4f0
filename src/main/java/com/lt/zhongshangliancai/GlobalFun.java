package com.lt.zhongshangliancai;

import android.content.Context;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.lt.zhongshangliancai.comm.Constants;
import com.lt.zhongshangliancai.utils.SPStaticUtils;

import java.io.File;

/**
 * Global state of the signed-in merchant. The ids are read from what LoginActivity saved when
 * refreshLoginState() runs (at start and after sign-in), and kept in memory until the next
 * refresh or logout.
 */
public class GlobalFun {

    /** Shop state 0 is the only state in which the shop is open for business. */
    private static final String SHOP_STATE_ACTIVE = "0";

    public static String sCachePath;

    private static Context sContext;
    private static String sUserId;
    private static String sShopId;
    private static String sRcToken;
    private static int sIsPaymentCode;

    public static void init(Context context) {
        sContext = context.getApplicationContext();
        File cacheDir = sContext.getExternalCacheDir() != null ? sContext.getExternalCacheDir() : sContext.getCacheDir();
        sCachePath = new File(cacheDir, "ZJDZExcel").getPath();
        refreshLoginState();
    }

    public static Context getContext() {
        return sContext;
    }

    public static Handler getHandler() {
        return HuiCai.getHandler();
    }

    public static void refreshLoginState() {
        sUserId = SPStaticUtils.getString(Constants.USER_ID);
        sShopId = SPStaticUtils.getString(Constants.SHOP_ID);
    }

    public static boolean isLogin() {
        Object isLogin = PreferenceManager.getDefaultSharedPreferences(sContext).getAll().get(Constants.IS_LOGIN);
        return Boolean.TRUE.equals(isLogin) && !TextUtils.isEmpty(SPStaticUtils.getString(Constants.token));
    }

    /**
     * Signs out: forgets the session that LoginActivity saved; the phone stays for the next
     * sign-in.
     */
    public static void logout() {
        String phone = SPStaticUtils.getString(Constants.USER_PHONE);
        SPStaticUtils.clear();
        SPStaticUtils.put(Constants.USER_PHONE, phone);
        sUserId = null;
        sShopId = null;
        sRcToken = null;
        sIsPaymentCode = 0;
    }

    /** Whether the shop is open; the state may have been saved as a number or as text. */
    public static boolean returnShopState() {
        Object state = PreferenceManager.getDefaultSharedPreferences(sContext).getAll().get(Constants.SHOP_STATE);
        return SHOP_STATE_ACTIVE.equals(String.valueOf(state));
    }

    public static String getUserId() {
        return sUserId;
    }

    public static String getShopId() {
        return sShopId;
    }

    public static void setShopId(String shopId) {
        sShopId = shopId;
    }

    public static String getRcToken() {
        return sRcToken;
    }

    public static void setRcToken(String rcToken) {
        sRcToken = rcToken;
    }

    public static int getIsPaymentCode() {
        return sIsPaymentCode;
    }

    public static void setIsPaymentCode(int isPaymentCode) {
        sIsPaymentCode = isPaymentCode;
    }
}
