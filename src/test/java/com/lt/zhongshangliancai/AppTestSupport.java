package com.lt.zhongshangliancai;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lt.zhongshangliancai.net.RetrofitManager;
import com.lt.zhongshangliancai.utils.ActivityUtils;

import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;

import io.reactivex.plugins.RxJavaPlugins;

import merservice.MerServer;

/** Starts the server replacement for a test and waits for replies that arrive on the main thread. */
public final class AppTestSupport {

    private AppTestSupport() {
    }

    /** The app's Rx tasks scheduled and not yet run, with the time each was scheduled. */
    private static final Map<Runnable, Long> IN_FLIGHT = new ConcurrentHashMap<>();

    public static MerServer startServer() {
        IN_FLIGHT.clear();
        RxJavaPlugins.setScheduleHandler(run -> {
            Runnable[] task = new Runnable[1];
            task[0] = () -> {
                try {
                    run.run();
                } finally {
                    IN_FLIGHT.remove(task[0]);
                }
            };
            IN_FLIGHT.put(task[0], System.currentTimeMillis());
            return task[0];
        });
        MerServer server = MerServer.start(0);
        System.setProperty(RetrofitManager.SERVER_URL_PROPERTY, server.url());
        return server;
    }

    public static void stopServer(MerServer server) {
        idleMainLooper();
        ActivityUtils.finishAll();
        server.stop();
        System.clearProperty(RetrofitManager.SERVER_URL_PROPERTY);
        RxJavaPlugins.reset();
    }

    public static void idleMainLooper() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper until the requests in flight have been answered and their replies taken
     * in by the screens (a task scheduled more than 3 s ago that never ran was dropped, e.g. by a
     * closed screen, and is not waited for).
     */
    public static void settle() {
        long end = System.currentTimeMillis() + 5_000;
        do {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            idleMainLooper();
        } while (busy() && System.currentTimeMillis() < end);
    }

    private static boolean busy() {
        long now = System.currentTimeMillis();
        for (long scheduled : IN_FLIGHT.values()) {
            if (now - scheduled < 3_000) {
                return true;
            }
        }
        return false;
    }

    /**
     * Runs the main looper until the condition holds (replies come from background threads), then
     * until the other requests in flight have been answered too.
     */
    public static void waitUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
        }
        settle();
    }
}
