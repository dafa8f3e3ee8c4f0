/*
 * Posts string pairs as a URL-encoded form to any URL and turns the JSON reply into the callback's
 * type argument. Network work runs on OkHttp's threads, and every outcome is handed back through a
 * main-thread Handler.
 */
package com.lt.zhongshangliancai.net.callBack;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Plain form posts outside the app's own server API.
 */
public class OkHttpHelper {

    private static OkHttpHelper sInstance;

    private final OkHttpClient mClient = new OkHttpClient();
    private final Gson mGson = new Gson();

    public static synchronized OkHttpHelper getInstance() {
        if (sInstance == null) {
            sInstance = new OkHttpHelper();
        }
        return sInstance;
    }

    public <T> void post(String url, Map<String, String> params, LoadingCall<T> callback) {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            body.add(entry.getKey(), entry.getValue());
        }
        Request request = new Request.Builder().url(url).post(body.build()).build();
        // OkHttp calls back on its worker threads, so each result is reposted here to reach the UI
        // thread.
        Handler handler = new Handler(Looper.getMainLooper());
        mClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(() -> callback.onError(null, 0, e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // A non-2xx reply is routed into the catch with its real code, e.g. a 500
                    // becomes onError(response, 500, IOException "HTTP 500"); a Gson parse error
                    // lands there too.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    T result = mGson.fromJson(response.body().string(), callback.getType());
                    handler.post(() -> callback.onSuccess(result));
                } catch (Exception e) {
                    // finally closes the response before this posted call runs, so onError can
                    // read its code and headers but not its body.
                    handler.post(() -> callback.onError(response, response.code(), e));
                } finally {
                    response.close();
                }
            }
        });
    }
}
