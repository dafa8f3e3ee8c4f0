package com.lt.zhongshangliancai;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lt.zhongshangliancai.net.RetrofitManager;
import com.lt.zhongshangliancai.utils.ActivityUtils;

import java.util.concurrent.Callable;

import merservice.MerServer;

/** Starts the server replacement for a test and waits for replies that arrive on the main thread. */
public final class AppTestSupport {

    private AppTestSupport() {
    }

    public static MerServer startServer() {
        MerServer server = MerServer.start(0);
        System.setProperty(RetrofitManager.SERVER_URL_PROPERTY, server.url());
        return server;
    }

    public static void stopServer(MerServer server) {
        idleMainLooper();
        ActivityUtils.finishAll();
        server.stop();
        System.clearProperty(RetrofitManager.SERVER_URL_PROPERTY);
    }

    public static void idleMainLooper() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper for a while, for a reply whose request has been answered by the server
     * but not yet been taken in by the screen.
     */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            Thread.sleep(10);
            idleMainLooper();
        }
    }

    /** Runs the main looper until the condition holds (replies come from background threads). */
    public static void waitUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
        }
    }
}
