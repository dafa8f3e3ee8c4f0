/*
 * Keeps one shared Toast in a static field. show and cancel both run their work through runOnMain,
 * so sToast is read and written only on the main thread and needs no lock.
 */
package com.lt.zhongshangliancai.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.lt.zhongshangliancai.GlobalFun;

/**
 * One toast at a time, always shown on the main thread; a new one replaces the previous one.
 */
public class ToastUtils {

    private static final Handler sHandler = new Handler(Looper.getMainLooper());
    /**
     * Set and cleared only inside the Runnables given to runOnMain.
     */
    private static Toast sToast;

    public static void showShort(CharSequence text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public static void showLong(CharSequence text) {
        show(text, Toast.LENGTH_LONG);
    }

    public static void cancel() {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                if (sToast != null) {
                    sToast.cancel();
                    sToast = null;
                }
            }
        });
    }

    private static void show(final CharSequence text, final int duration) {
        // Null or empty text shows nothing and leaves the current toast as it is.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        runOnMain(new Runnable() {
            @Override
            public void run() {
                if (sToast != null) {
                    // The previous toast is cancelled first, so rapid calls don't pile up in the
                    // system toast queue.
                    sToast.cancel();
                }
                // The app context is used, so the toast does not hold on to an activity.
                sToast = Toast.makeText(GlobalFun.getContext(), text, duration);
                sToast.show();
            }
        });
    }

    private static void runOnMain(Runnable runnable) {
        // On the main thread the work runs at once and in the caller's order. From other threads
        // it is posted and runs later, in posting order.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            sHandler.post(runnable);
        }
    }
}
