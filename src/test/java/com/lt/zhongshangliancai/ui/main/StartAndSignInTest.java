/*
 * Runs the launcher and the sign-in screen under Robolectric against a MerServer that is started
 * before each test and stopped after it. The tests check four things: a signed-out start forwards
 * to sign-in; a correct sign-in opens MainActivity and stores the user; a wrong or empty password
 * signs nobody in; and each bottom navigation item selects its own fragment. Started screens are
 * read from the application's queue of started intents, so each get call consumes one entry and
 * the next assertion sees what is left.
 */
package com.lt.zhongshangliancai.ui.main;

import static com.lt.zhongshangliancai.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.EditText;

import com.lt.zhongshangliancai.AppTestSupport;
import com.lt.zhongshangliancai.GlobalFun;
import com.lt.zhongshangliancai.R;
import com.lt.zhongshangliancai.comm.Constants;
import com.lt.zhongshangliancai.ui.login.LoginActivity;
import com.lt.zhongshangliancai.utils.SPStaticUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import merservice.MerServer;

/** The start, the sign-in and the tabs of MainActivity, as the app runs them. */
@RunWith(RobolectricTestRunner.class)
public class StartAndSignInTest {

    /**
     * Each test gets its own server instance, so stored data never carries from one test into the
     * next.
     */
    private MerServer server;
    private ShadowApplication app;

    @Before
    public void setUp() {
        server = AppTestSupport.startServer();
        // Its started-activity queue is what the tests inspect: getNextStartedActivity removes the
        // head, while peekNextStartedActivity leaves it in place.
        app = shadowOf((Application) RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        AppTestSupport.stopServer(server);
    }

    /** Starts the launcher and returns the screen it shows: itself, or the one it sent the user to. */
    private Intent start() {
        // setup() drives create, start and resume. A launcher that redirects finishes itself
        // during setup, so its next started intent is the screen the user actually sees; otherwise
        // its own intent stands for itself.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent next = app.getNextStartedActivity();
        return main.isFinishing() ? next : main.getIntent();
    }

    /**
     * Fills the form and clicks login; the reply may come back asynchronously, so callers wait for
     * its effects rather than checking right away.
     */
    private LoginActivity signIn(String phone, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.tv_login).performClick();
        return login;
    }

    @Test
    public void signedOutStartShowsTheSignInScreen() {
        Intent shown = start();

        assertEquals(LoginActivity.class.getName(), shown.getComponent().getClassName());
    }

    @Test
    public void signInOpensMainOnItsFirstTabAndTheNextStartGoesStraightThere() throws Exception {
        signIn("13800000001", "123456");
        // Peeks instead of getting so the MainActivity intent stays queued for the assertion
        // below.
        waitUntil(() -> app.peekNextStartedActivity() != null);

        assertEquals(MainActivity.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
        assertEquals("1000000001", GlobalFun.getUserId());
        // After sign-in, no password is left in preferences.
        assertEquals("", SPStaticUtils.getString(Constants.PASSWORD));
        // The MainActivity intent was consumed above, so the null at the end proves this fresh
        // MainActivity stayed open on page 0 without redirecting anywhere.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertFalse(main.isFinishing());
        assertEquals(0, main.viewPager.getCurrentItem());
        assertEquals(R.id.nav_home, main.bottomNavigation.getSelectedItemId());
        assertNull(app.getNextStartedActivity());
    }

    @Test
    public void wrongPasswordShowsTheRefusalAndSignsNobodyIn() throws Exception {
        LoginActivity login = signIn("13800000001", "000000");
        // Waits for the toast text because the refusal arrives with the server reply, not at click
        // time.
        waitUntil(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));

        assertFalse(login.isFinishing());
        assertFalse(GlobalFun.isLogin());
        assertNull(app.getNextStartedActivity());
    }

    @Test
    public void emptyPasswordIsCheckedBeforeAnyRequest() {
        // There is no wait here: the empty check runs synchronously on click, so the toast is
        // already shown.
        signIn("13800000001", "");

        assertEquals("手机号或密码不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(app.getNextStartedActivity());
    }

    @Test
    public void eachNavigationItemOpensItsTab() throws Exception {
        signIn("13800000001", "123456");
        // Waits for the stored login so the MainActivity built next does not redirect to sign-in.
        waitUntil(GlobalFun::isLogin);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Home comes last, so every click moves the pager away from its starting page 0 and the
        // final click brings it back.
        int[] items = {R.id.nav_shipments, R.id.nav_report, R.id.nav_mine, R.id.nav_home};
        Class<?>[] tabs = {ShipmentsFragment.class, ReportFragment.class, MineFragment.class, HomeFragment.class};
        for (int i = 0; i < items.length; i++) {
            main.bottomNavigation.findViewById(items[i]).performClick();
            // Runs the queued click work so the pager has changed page before it is read.
            AppTestSupport.idleMainLooper();

            int page = main.viewPager.getCurrentItem();
            // Finds the page's fragment by the tag FragmentPagerAdapter gives the fragments it
            // adds: view id plus position.
            Fragment shown = main.getSupportFragmentManager()
                    .findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + page);
            assertEquals(tabs[i], shown.getClass());
            // The pager marks only its current page as user-visible, which separates the shown tab
            // from pages kept alive beside it.
            assertTrue(shown.getUserVisibleHint());
        }
    }
}
