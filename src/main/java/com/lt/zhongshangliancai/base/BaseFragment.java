/*
 * Wraps each fragment's layout from getLayout() in a new StateLayout that becomes the fragment's
 * root view, so the loading, empty and error states can replace the content. Views are bound in
 * onViewCreated, then init() runs, and both repeat each time the view is rebuilt, so init() may
 * run more than once for the same fragment. mContext is set in onAttach, before the view exists.
 */
package com.lt.zhongshangliancai.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lt.zhongshangliancai.net.ApiHelper;
import com.lt.zhongshangliancai.net.ApiHelperImp;
import com.trello.rxlifecycle2.components.support.RxFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the app's fragments: shows getLayout(), binds the views and runs init() each time the
 * view is made; offers the server API, the progress dialog and the loading, empty and error
 * states.
 */
public abstract class BaseFragment extends RxFragment {

    /**
     * Each fragment instance gets its own ApiHelperImp.
     */
    protected ApiHelper mApiHelper = new ApiHelperImp();
    protected Context mContext;
    protected StateLayout mStateLayout;
    private ProgressDialog mProgressDialog;
    private Unbinder mUnbinder;

    protected abstract int getLayout();

    protected abstract void init();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Stored for subclasses; it is set before onCreateView and init() run.
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The StateLayout is built on the inflater's context and is made afresh for each new view.
        mStateLayout = new StateLayout(inflater.getContext());
        // Attaching puts the subclass layout inside the StateLayout, and the StateLayout itself is
        // returned as the fragment's view.
        inflater.inflate(getLayout(), mStateLayout, true);
        return mStateLayout;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // When the view is rebuilt, for example on returning from the back stack, the old binding
        // is released before the new view is bound.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        mUnbinder = ButterKnife.bind(this, view);
        // init() runs after binding, so the subclass's bound fields already point at the new
        // views.
        init();
    }

    @Override
    public void onDestroyView() {
        // The dialog is dismissed with the view; the instance stays in mProgressDialog and is
        // reused by the next show.
        closeProgressDialog();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Final unbind when the fragment itself is destroyed; nulling it means onViewCreated will
        // not unbind it again.
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        super.onDestroy();
    }

    public void showProgressDialog(String message) {
        // Needs a live host: returns early while detached or when the activity is finishing.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (mProgressDialog == null) {
            // The dialog belongs to the host activity's window; it is built once, not cancelable,
            // and reused afterwards.
            mProgressDialog = new ProgressDialog(getActivity());
            mProgressDialog.setCancelable(false);
        }
        // A null or empty message falls back to the default loading text.
        mProgressDialog.setMessage(TextUtils.isEmpty(message) ? "加载中..." : message);
        mProgressDialog.show();
    }

    public void closeProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    public void startLoading() {
        // Delegates to mStateLayout, which exists only once onCreateView has run.
        mStateLayout.startLoading();
    }

    public void stopLoading() {
        mStateLayout.stopLoading();
    }

    public void showNoContentView(String text, Drawable drawable, View.OnClickListener retry) {
        mStateLayout.showState(text, drawable, retry);
    }

    public void showLoadErrorView(String text, View.OnClickListener retry) {
        mStateLayout.showLoadError(text, retry);
    }

    public void showBadNetWorkView(View.OnClickListener retry) {
        mStateLayout.showBadNetwork(retry);
    }
}
