package com.tencent.imsdk;

/** Stand-in for the Tencent IM SDK (its AAR holds only native code): result callback of login/logout. */
public interface TIMCallBack {

    void onError(int code, String desc);

    void onSuccess();
}
