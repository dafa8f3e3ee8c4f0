/*
 * Runs the app's network client against a local MerServer that is started for each test and
 * reached through a system property RetrofitManager reads, cleared again afterwards. Each call is
 * subscribed with a Recorder, which logs the order of the BaseObserver callbacks and keeps the
 * value or error. A test can therefore check both which branch ran and what it carried. The
 * assertions follow subscribe directly, so they depend on the request completing before subscribe
 * returns.
 */
package com.lt.zhongshangliancai.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.lt.zhongshangliancai.bean.BaseBean;
import com.lt.zhongshangliancai.bean.MerloginBean;
import com.lt.zhongshangliancai.comm.Constants;
import com.lt.zhongshangliancai.net.api.ApiService;
import com.lt.zhongshangliancai.net.exception.ApiException;
import com.lt.zhongshangliancai.rx.BaseObserver;
import com.lt.zhongshangliancai.ui.login.OfflineDialogActivity;
import com.lt.zhongshangliancai.utils.Base64Util;
import com.lt.zhongshangliancai.utils.SPStaticUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import merservice.MerServer;

/** The network layer against the server replacement: sign-in, BaseObserver's branches, the token. */
@RunWith(RobolectricTestRunner.class)
public class ApiHelperImpTest {

    private MerServer server;

    /** Records which BaseObserver callbacks ran, in order. */
    private static class Recorder<T> extends BaseObserver<T> {
        /**
         * Callback names in the order they ran; the tests compare its toString, for example
         * "[success, finish]".
         */
        final List<String> calls = new ArrayList<>();
        /**
         * Set only by onSuccess, so it stays null on any error path.
         */
        T value;
        /**
         * Filled by onExceptions for a server refusal and by onFailed for a transport failure.
         */
        ApiException error;

        @Override
        public void onSuccess(T t) {
            calls.add("success");
            value = t;
        }

        @Override
        public void onExceptions(ApiException e) {
            calls.add("exceptions");
            error = e;
        }

        @Override
        public void onFailed(ApiException e) {
            calls.add("failed");
            error = e;
        }

        @Override
        public void onFinish() {
            calls.add("finish");
        }
    }

    @Before
    public void startServer() {
        // A fresh server per test, so sign-ins and tokens from one test cannot reach another.
        server = MerServer.start(0);
        // Must run before the client is used, since the request URL comes from this property.
        System.setProperty(RetrofitManager.SERVER_URL_PROPERTY, server.url());
    }

    @After
    public void stopServer() {
        server.stop();
        // Cleared so a later test cannot reach a server that has been stopped.
        System.clearProperty(RetrofitManager.SERVER_URL_PROPERTY);
    }

    /**
     * Always the same phone and device; only the password varies, and it is Base64-encoded first
     * because merlogin receives it in that form.
     */
    private Recorder<MerloginBean> login(String password) {
        Recorder<MerloginBean> recorder = new Recorder<>();
        new ApiHelperImp().merlogin("13800000001", Base64Util.encodeData(password), "device").subscribe(recorder);
        return recorder;
    }

    @Test
    public void goodPasswordGivesTokenAndIds() {
        Recorder<MerloginBean> recorder = login("123456");

        // The result branch runs first and onFinish runs after it, on success as on failure.
        assertEquals("[success, finish]", recorder.calls.toString());
        assertEquals("1000000001", recorder.value.getUserId());
        assertEquals("8800000001", recorder.value.getShopId());
        assertEquals(1, recorder.value.getIsNInfo());
        assertFalse(recorder.value.getToken().isEmpty());
    }

    @Test
    public void wrongPasswordIsRefusedWithTheServersReason() {
        Recorder<MerloginBean> recorder = login("654321");

        // A refusal the server sends back goes to onExceptions, not onFailed, with the server's
        // result code 1 and its text as the message; the latest toast shows the same text.
        assertEquals("[exceptions, finish]", recorder.calls.toString());
        assertEquals(1, recorder.error.getResult());
        assertEquals("密码错误", recorder.error.getMessage());
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unreachableServerGoesToOnFailed() {
        // With the server stopped, the connection fails before any response arrives, so onFailed
        // receives BaseObserver's NETWORK_ERROR code.
        server.stop();
        Recorder<MerloginBean> recorder = login("123456");

        assertEquals("[failed, finish]", recorder.calls.toString());
        assertEquals(BaseObserver.NETWORK_ERROR, recorder.error.getResult());
    }

    @Test
    public void aStaleSignInIsRefusedAndAsksToSignInAgain() {
        // Keeps the token from the first sign-in; the second sign-in makes it stale, so the next
        // call with it is answered with NOT_SIGNED_IN and OfflineDialogActivity is started.
        SPStaticUtils.put(Constants.token, login("123456").value.getToken());
        login("123456");
        Recorder<BaseBean> recorder = new Recorder<>();

        new ApiHelperImp().getBaseBean("1000000001").subscribe(recorder);

        assertEquals(BaseObserver.NOT_SIGNED_IN, recorder.error.getResult());
        Intent next = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OfflineDialogActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void createSendsTheTokenThatCreateNoTokenLeavesOut() {
        SPStaticUtils.put(Constants.token, login("123456").value.getToken());
        String json = "{\"cmd\":\"getHoSerach\",\"userId\":\"1000000001\"}";

        // blockingFirst waits for the single response, so both results are in hand before the
        // asserts.
        BaseBean withToken = RetrofitManager.getInstance().create(ApiService.class).getBaseBean(json).blockingFirst();
        BaseBean withoutToken = RetrofitManager.getInstance().createNoToken(ApiService.class).getBaseBean(json).blockingFirst();

        // The same request body differs only in whether the stored token goes along; without it
        // the server answers 401 and its note asks the user to sign in.
        assertNotEquals(401, withToken.getResult());
        assertEquals(401, withoutToken.getResult());
        assertTrue(withoutToken.getResultNote().contains("登录"));
    }
}
