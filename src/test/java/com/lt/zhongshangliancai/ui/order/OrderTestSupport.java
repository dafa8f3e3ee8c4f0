package com.lt.zhongshangliancai.ui.order;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lt.zhongshangliancai.AppTestSupport;
import com.lt.zhongshangliancai.GlobalFun;
import com.lt.zhongshangliancai.R;
import com.lt.zhongshangliancai.bean.MerloginBean;
import com.lt.zhongshangliancai.bean.OrderDetailBean;
import com.lt.zhongshangliancai.comm.Constants;
import com.lt.zhongshangliancai.net.ApiHelperImp;
import com.lt.zhongshangliancai.ui.activity.LogisticsActivity;
import com.lt.zhongshangliancai.utils.Base64Util;
import com.lt.zhongshangliancai.utils.SPStaticUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

/** Signs the seeded merchant in as LoginActivity does, and reads what the order screens show. */
public final class OrderTestSupport {

    private OrderTestSupport() {
    }

    /** The fragment of that type that host shows, looking inside each fragment's own tabs too. */
    public static <T extends Fragment> T fragment(FragmentActivity host, Class<T> type) {
        Deque<Fragment> all = new ArrayDeque<>(host.getSupportFragmentManager().getFragments());
        while (!all.isEmpty()) {
            Fragment f = all.pop();
            if (type.isInstance(f)) {
                return type.cast(f);
            }
            all.addAll(f.getChildFragmentManager().getFragments());
        }
        throw new AssertionError(type.getSimpleName() + " is not shown");
    }

    public static void signIn() {
        MerloginBean login = new ApiHelperImp().merlogin("13800000001", Base64Util.encodeData("123456"), "device")
                .blockingFirst();
        SPStaticUtils.put(Constants.USER_ID, login.getUserId());
        SPStaticUtils.put(Constants.SHOP_ID, login.getShopId());
        SPStaticUtils.put(Constants.token, login.getToken());
        SPStaticUtils.put(Constants.SHOP_STATE, login.getShopstate());
        SPStaticUtils.put(Constants.IS_LOGIN, true);
        GlobalFun.refreshLoginState();
    }

    /** The texts of the shown TextViews under view, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, 0, out);
        return out;
    }

    /** The texts of the shown TextViews with this id under view. */
    public static List<String> texts(View view, int id) {
        List<String> out = new ArrayList<>();
        collect(view, id, out);
        return out;
    }

    private static void collect(View view, int id, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && (id == 0 || view.getId() == id)) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, out);
            }
        }
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Clicks a view, then lets the click's work and ButterKnife's debounce reset run. */
    public static void click(View view) {
        view.performClick();
        AppTestSupport.idleMainLooper();
    }

    /** Lets replies arrive and the main looper run for about millis of wall time. */
    public static void settle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    /** The intent of the last screen the app started, skipping others started before it. */
    public static Intent started(Class<? extends Activity> type) {
        Intent found = null;
        Application app = RuntimeEnvironment.getApplication();
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(type.getName())) {
                found = next;
            }
        }
        if (found == null) {
            throw new AssertionError(type.getSimpleName() + " was not started");
        }
        return found;
    }

    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        AppTestSupport.settle();
        return activity;
    }

    /** Opens the screen the app started last of this type, with the extras it was given. */
    public static <T extends Activity> T openStarted(Class<T> type) {
        return open(type, started(type));
    }

    /** Picks the carrier at row in LogisticsActivity and hands the pick back to the shipping screen. */
    public static void pickCarrier(Activity shipping, int row) {
        click(shipping.findViewById(R.id.ll_logistics_type));
        Intent asked = shadowOf(shipping).getNextStartedActivityForResult().intent;
        LogisticsActivity picker = open(LogisticsActivity.class, asked);
        click(((RecyclerView) picker.findViewById(R.id.recyclerView)).getChildAt(row));
        click(picker.findViewById(R.id.tv_ok));
        shadowOf(shipping).receiveResult(asked, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
    }

    /** A shop order as the server keeps it now. */
    public static OrderDetailBean.OrderBean order(String id) {
        return new ApiHelperImp().getOrderDetail(GlobalFun.getUserId(), GlobalFun.getShopId(), id, null)
                .blockingFirst().getOrderBean();
    }
}
