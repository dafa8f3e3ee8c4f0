package com.lt.zhongshangliancai.net.callBack;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;

/**
 * Answer of an OkHttpHelper call, delivered on the main thread. The reply is parsed into the type
 * argument of the subclass.
 */
public abstract class LoadingCall<T> {

    Type getType() {
        return ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }

    public abstract void onSuccess(T t);

    public abstract void onError(Response response, int responseCode, Throwable e);
}
