/*
 * Shared base for the home and settings tests: every test gets its own MerServer, started before
 * it and stopped after it through AppTestSupport, and subclasses assert against that server's
 * data. The helpers wrap Robolectric for the test bodies. They find views by id from a root view
 * or an activity's decor view, type, read and tap them, catch the toast a tap leads to, and wait
 * until no progress dialog shows. Others answer picture pickers and started-for-result screens and
 * lay RecyclerViews out fully. Several delegate to OrderTestSupport and AppTestSupport. Tests call
 * signIn before building screens, because it writes the preferences those screens read on
 * creation.
 */
package com.lt.zhongshangliancai.ui.home;

import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.*;

import com.google.gson.JsonObject;
import com.lt.zhongshangliancai.AppTestSupport;
import com.lt.zhongshangliancai.GlobalFun;
import com.lt.zhongshangliancai.bean.MerloginBean;
import com.lt.zhongshangliancai.comm.Constants;
import com.lt.zhongshangliancai.net.ApiHelperImp;
import com.lt.zhongshangliancai.ui.main.MainActivity;
import com.lt.zhongshangliancai.ui.order.OrderTestSupport;
import com.lt.zhongshangliancai.utils.*;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import merservice.MerServer;
import merservice.SmsCommands;

/**
 * Base of the home and settings tests: the server replacement for each test, sign-in as
 * LoginActivity saves it, and the steps the tests share (typing, tapping, pictures, SMS codes).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h4000dp")
public abstract class HomeTestCase {

    /**
     * Replaced before each test and stopped after it; the fields that subclasses check through
     * server.data() belong to this test alone.
     */
    protected MerServer server;

    @Before
    public void startServer() {
        server = AppTestSupport.startServer();
    }

    @After
    public void stopServer() {
        AppTestSupport.stopServer(server);
    }

    /** Signs the merchant of phone in (password 123456) and keeps what LoginActivity keeps. */
    static void signIn(String phone) {
        // Calls the app's own ApiHelperImp login against the test server with the
        // Base64Util-encoded password and a fixed device name; blockingFirst waits for the reply
        // on this thread and fails the test if the request errors.
        MerloginBean login = new ApiHelperImp().merlogin(phone, Base64Util.encodeData("123456"), "device").blockingFirst();
        // Copies the login reply into the same preference keys that the sign-in screen writes,
        // with IS_LOGIN last.
        SPStaticUtils.put(Constants.USER_ID, login.getUserId());
        SPStaticUtils.put(Constants.SHOP_ID, login.getShopId());
        SPStaticUtils.put(Constants.USER_PHONE, login.getPhone());
        SPStaticUtils.put(Constants.token, login.getToken());
        SPStaticUtils.put(Constants.SHOP_STATE, login.getShopstate());
        SPStaticUtils.put(Constants.IS_LOGIN, true);
        // Runs only after every key is written, so it sees the whole stored login.
        GlobalFun.refreshLoginState();
    }

    static MainActivity main() {
        // setup takes the activity through create, start and resume, so its fragments are attached
        // when tab looks for them.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Returns the root view of the first attached fragment of that class; it fails with an
     * AssertionError when the fragment manager does not hold one.
     */
    static View tab(MainActivity main, Class<? extends Fragment> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError(type.getSimpleName() + " is not shown");
    }

    /**
     * Looks the merchant up in this test's server data; ShopApplicationTest expects null for a
     * phone that never registered.
     */
    JsonObject merchant(String phone) {
        return server.data().merchantByPhone(phone);
    }

    JsonObject shop() {
        return merchant("13800000001").getAsJsonObject("shop");
    }

    static void waitUntil(Callable<Boolean> condition) throws Exception {
        AppTestSupport.waitUntil(condition);
    }

    static Intent started(Class<? extends Activity> type) {
        return OrderTestSupport.started(type);
    }

    static <T extends Activity> T openStarted(Class<T> type) {
        return OrderTestSupport.openStarted(type);
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        return OrderTestSupport.open(type, intent);
    }

    /**
     * Peeks at the started-for-result intent without consuming it and opens the requested screen
     * with that same intent, so its extras match.
     */
    static <T extends Activity> T openAsked(Activity activity, Class<T> type) {
        return open(type, shadowOf(activity).peekNextStartedActivityForResult().intent);
    }

    /**
     * Searches from the decor view, so ids anywhere in the activity's window are found.
     */
    static void type(Activity activity, int id, String text) {
        type(activity.getWindow().getDecorView(), id, text);
    }

    /**
     * The id must name an EditText; any other view makes the cast fail.
     */
    static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    static void click(View root, int id) {
        OrderTestSupport.click(root.findViewById(id));
    }

    static void click(Activity activity, int id) {
        click(activity.getWindow().getDecorView(), id);
    }

    /** Taps id of root and returns the toast it leads to once the screen's requests are answered. */
    static String toastOf(View root, int id) throws Exception {
        ShadowToast.reset();
        click(root, id);
        settle();
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    static String toastOf(Activity activity, int id) throws Exception {
        return toastOf(activity.getWindow().getDecorView(), id);
    }

    /** Taps the button of root that asks for an SMS code and returns the code the server keeps for phone. */
    String smsCode(View root, int id, String phone) throws Exception {
        // Sets OtherUtils' static long sLastClickTime to 0 through reflection (null target, since
        // it is static) before tapping, so a time left from an earlier tap does not carry over.
        Field last = OtherUtils.class.getDeclaredField("sLastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0);
        click(root, id);
        // Polls the server's store until it holds a code for this phone, then settles the UI
        // before returning that code.
        waitUntil(() -> SmsCommands.sentCode(server.data(), phone) != null);
        AppTestSupport.settle();
        return SmsCommands.sentCode(server.data(), phone);
    }

    String smsCode(Activity activity, int id, String phone) throws Exception {
        return smsCode(activity.getWindow().getDecorView(), id, phone);
    }

    /**
     * Always returns a six-digit code that differs from code: "111111" when code is "000000",
     * otherwise "000000".
     */
    static String wrong(String code) {
        return code.equals("000000") ? "111111" : "000000";
    }

    /** Waits until no progress dialog shows, i.e. the screen's requests have been answered. */
    static void settle() throws Exception {
        AppTestSupport.idleMainLooper();
        waitUntil(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d instanceof ProgressDialog && d.isShowing()) {
                    return false;
                }
            }
            return true;
        });
    }

    /** Answers the picture picker that activity opened last with a small PNG of color, then waits for the upload. */
    static void pick(Activity activity, int color) throws Exception {
        // Writes a 40 by 40 bitmap of a single color as PNG into the cache directory; the nanoTime
        // in the name keeps repeated picks from overwriting one another.
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pick-" + System.nanoTime() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Consumes the last started-for-result intent, so the activity must just have opened the
        // picker; the result carries the file's Uri as its data.
        Intent asked = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(asked, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        settle();
    }

    /**
     * Expects the latest dialog to be a support AlertDialog, taps its positive button, and idles
     * so that the button's action runs.
     */
    static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.idleMainLooper();
    }

    /**
     * Accepts popup content that is either the AdapterView itself or a ViewGroup whose first child
     * is one, and waits until the adapter has more than position items before clicking, with
     * position also passed as the id.
     */
    static void choosePopup(int position) throws Exception {
        View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        AdapterView<?> list = content instanceof AdapterView ? (AdapterView<?>) content
                : (AdapterView<?>) ((ViewGroup) content).getChildAt(0);
        waitUntil(() -> list.getAdapter().getCount() > position);
        list.performItemClick(null, position, position);
        AppTestSupport.idleMainLooper();
    }

    /**
     * Waits for the adapter and the row, then lays the list out with rows so that child index
     * equals adapter position, which holds because the layout starts from the top.
     */
    static void tapRow(Activity activity, int id, int position) throws Exception {
        RecyclerView list = activity.findViewById(id);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        rows(list);
        OrderTestSupport.click(list.getChildAt(position));
        settle();
    }

    /** Lays the list out tall enough for every row and returns the rows' shown texts. */
    static List<List<String>> rows(RecyclerView list) {
        // Measures and lays out at exactly 1080 by 30000 pixels, so every row that fits in that
        // height exists as a child; rows below 30000 pixels would not appear.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(30000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 30000);
        List<List<String>> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(OrderTestSupport.texts(list.getChildAt(i)));
        }
        return rows;
    }

    /**
     * Hands the callee's result code and result intent back to the caller under the callee's start
     * intent, then settles the requests that the result triggers.
     */
    static void answer(Activity caller, Activity callee) throws Exception {
        shadowOf(caller).receiveResult(callee.getIntent(), shadowOf(callee).getResultCode(),
                shadowOf(callee).getResultIntent());
        settle();
    }
}
