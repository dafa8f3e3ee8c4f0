package com.lt.zhongshangliancai.rx;

import android.text.TextUtils;

import com.lt.zhongshangliancai.bean.BaseBean;
import com.lt.zhongshangliancai.net.exception.ApiException;
import com.lt.zhongshangliancai.ui.login.OfflineDialogActivity;
import com.lt.zhongshangliancai.utils.ActivityUtils;
import com.lt.zhongshangliancai.utils.ToastUtils;

import io.reactivex.observers.DisposableObserver;

/**
 * Judges each reply: result 0 goes to onSuccess; a refusal shows the server's reason and goes to
 * onExceptions (a refused sign-in also asks the merchant to sign in again); a failure on the way (network, unreadable reply) goes to onFailed. onFinish runs
 * last in every case but a refusal, where the stream still completes and calls it.
 */
public abstract class BaseObserver<T> extends DisposableObserver<T> {

    /** Result code of a call that never got a reply. */
    public static final int NETWORK_ERROR = -100;
    /** The server's refusal of a missing or stale sign-in, e.g. after a sign-in on another device. */
    public static final int NOT_SIGNED_IN = 401;

    @Override
    public void onStart() {
    }

    @Override
    public void onNext(T t) {
        if (t instanceof BaseBean && ((BaseBean) t).getResult() != 0) {
            BaseBean bean = (BaseBean) t;
            if (!TextUtils.isEmpty(bean.getResultNote())) {
                ToastUtils.showShort(bean.getResultNote());
            }
            if (bean.getResult() == NOT_SIGNED_IN) {
                ActivityUtils.startActivity(OfflineDialogActivity.class);
            }
            onExceptions(new ApiException(bean.getResult(), bean.getResultNote()));
        } else {
            onSuccess(t);
        }
    }

    @Override
    public void onError(Throwable e) {
        ToastUtils.showShort("网络连接失败，请检查网络");
        onFailed(new ApiException(NETWORK_ERROR, e.getMessage()));
        onFinish();
    }

    @Override
    public void onComplete() {
        onFinish();
    }

    public abstract void onSuccess(T t);

    public abstract void onExceptions(ApiException e);

    public abstract void onFailed(ApiException e);

    public abstract void onFinish();
}
