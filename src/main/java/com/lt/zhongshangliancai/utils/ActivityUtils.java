package com.lt.zhongshangliancai.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.lt.zhongshangliancai.GlobalFun;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Starts screens and keeps a weak stack of the open activities, so that finishAll() can close
 * them all (logout, exit). Every Bundle argument is the extras bundle of the started screen.
 */
public class ActivityUtils {

    private static final List<WeakReference<Activity>> sActivities = new ArrayList<>();

    /** Registers an activity (called from onCreate); finished or collected ones are dropped. */
    public static synchronized void add(WeakReference<Activity> reference) {
        Activity activity = reference == null ? null : reference.get();
        if (activity == null) {
            return;
        }
        prune();
        for (WeakReference<Activity> ref : sActivities) {
            if (ref.get() == activity) {
                return;
            }
        }
        sActivities.add(reference);
    }

    /** Finishes every registered activity and empties the stack. */
    public static synchronized void finishAll() {
        for (WeakReference<Activity> ref : sActivities) {
            Activity activity = ref.get();
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
        sActivities.clear();
    }

    public static void startActivity(Class<?> cls) {
        startActivity(cls, null);
    }

    /** Starts cls from the top live activity, or from the app context in a new task. */
    public static void startActivity(Class<?> cls, Bundle extras) {
        Activity top = topActivity();
        Context context = top != null ? top : GlobalFun.getContext();
        Intent intent = new Intent(context, cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        if (top == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void startActivity(Activity activity, Class<?> cls, Bundle extras) {
        Intent intent = new Intent(activity, cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        activity.startActivity(intent);
    }

    public static void startActivityForResult(Activity activity, Class<?> cls, int requestCode) {
        startActivityForResult(activity, cls, requestCode, null);
    }

    public static void startActivityForResult(Activity activity, Class<?> cls, int requestCode, Bundle extras) {
        Intent intent = new Intent(activity, cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    private static synchronized Activity topActivity() {
        prune();
        return sActivities.isEmpty() ? null : sActivities.get(sActivities.size() - 1).get();
    }

    /** Drops collected, finishing and destroyed activities. */
    private static void prune() {
        Iterator<WeakReference<Activity>> it = sActivities.iterator();
        while (it.hasNext()) {
            Activity activity = it.next().get();
            if (activity == null || activity.isFinishing()
                    || (Build.VERSION.SDK_INT >= 17 && activity.isDestroyed())) {
                it.remove();
            }
        }
    }
}
