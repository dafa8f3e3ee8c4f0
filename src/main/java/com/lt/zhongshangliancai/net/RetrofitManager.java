/*
 * Hands out Retrofit service proxies for the app server, with Gson for bodies and RxJava 2 for
 * results. One shared instance owns two OkHttp clients: a plain one, and one that adds the saved
 * token when one exists. Every create method builds a fresh Retrofit against getBaseUrl(), so the
 * address is looked up again each time a service is made.
 */
package com.lt.zhongshangliancai.net;

import android.text.TextUtils;

import com.lt.zhongshangliancai.GlobalFun;
import com.lt.zhongshangliancai.R;
import com.lt.zhongshangliancai.comm.Constants;
import com.lt.zhongshangliancai.utils.SPStaticUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the services. create() sends the signed-in token in the "token" header of every call;
 * createNoToken() and createLocation() send none. The server's address is the setting
 * "server.url" (a system property of the host), else the string resource server_url; it is read
 * on every call.
 */
public class RetrofitManager {

    public static final String TOKEN_HEADER = "token";
    public static final String SERVER_URL_PROPERTY = "server.url";

    private static RetrofitManager sInstance;

    private final OkHttpClient mClient;
    private final OkHttpClient mTokenClient;

    private RetrofitManager() {
        mClient = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
        // Made with newBuilder, so it keeps the same timeouts and shares the plain client's
        // connection pool. The token is read inside the interceptor at send time, so a token saved
        // after sign-in applies without rebuilding, and an empty one leaves the request unchanged.
        mTokenClient = mClient.newBuilder()
                .addInterceptor(chain -> {
                    String token = SPStaticUtils.getString(Constants.token);
                    Request request = chain.request();
                    if (!TextUtils.isEmpty(token)) {
                        request = request.newBuilder().header(TOKEN_HEADER, token).build();
                    }
                    return chain.proceed(request);
                })
                .build();
    }

    public static synchronized RetrofitManager getInstance() {
        if (sInstance == null) {
            sInstance = new RetrofitManager();
        }
        return sInstance;
    }

    public static String getBaseUrl() {
        // The resource string is fetched even when the property is set, so this needs the app
        // context to be ready.
        return System.getProperty(SERVER_URL_PROPERTY, GlobalFun.getContext().getString(R.string.server_url));
    }

    public <T> T create(Class<T> service) {
        return retrofit(mTokenClient).create(service);
    }

    public <T> T createNoToken(Class<T> service) {
        return retrofit(mClient).create(service);
    }

    /**
     * Uses the same plain client as createNoToken, so no token header is added.
     */
    public <T> T createLocation(Class<T> service) {
        return retrofit(mClient).create(service);
    }

    /**
     * Services already created keep the URL they were built with; only later create calls see a
     * changed address.
     */
    private Retrofit retrofit(OkHttpClient client) {
        return new Retrofit.Builder()
                .baseUrl(getBaseUrl())
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }
}
