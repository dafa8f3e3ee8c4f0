package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for Umeng share (not served by any registry). Third-party sign-in is not available
 * here, so getPlatformInfo grants it at once: the listener gets onComplete, on the main thread,
 * with an openid, a name and an icon url (the system's default app icon).
 */
public class UMShareAPI {

    /** The action reported to UMAuthListener for getPlatformInfo. */
    private static final int ACTION_GET_PROFILE = 2;
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    private UMShareConfig config = new UMShareConfig();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void setShareConfig(UMShareConfig config) {
        this.config = config;
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onStart(platform);
            Map<String, String> data = new HashMap<>();
            data.put("openid", "o" + UUID.nameUUIDFromBytes(activity.getPackageName().getBytes()).toString().replace("-", ""));
            data.put("name", "微信用户");
            data.put("iconurl", "android.resource://android/" + android.R.drawable.sym_def_app_icon);
            listener.onComplete(platform, ACTION_GET_PROFILE, data);
        });
    }
}
