/*
 * Builds every screen from base_activity: the subclass layout from getLayout() is inflated into a
 * StateLayout, and the toolbar becomes the support action bar with its own title hidden, so the
 * title TextView is the only title shown. A watcher on that TextView hides the whole bar whenever
 * its text is empty, including the first text set from getTitleContent(). Subclasses get
 * mApiHelper, one reused progress dialog and the StateLayout state helpers, which work only after
 * onCreate has set mStateLayout. Each instance registers itself with ActivityUtils through a weak
 * reference.
 */
package com.lt.zhongshangliancai.base;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.lt.zhongshangliancai.R;
import com.lt.zhongshangliancai.net.ApiHelper;
import com.lt.zhongshangliancai.net.ApiHelperImp;
import com.lt.zhongshangliancai.utils.ActivityUtils;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.lang.ref.WeakReference;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the app's screens: shows getLayout() under a title bar (the action bar, shown while
 * the title has text), binds the views, and offers the server API, the progress dialog and the loading, empty
 * and error states.
 */
public abstract class BaseActivity extends RxAppCompatActivity {

    /**
     * Each screen gets its own ApiHelperImp, created with the object, before onCreate runs.
     */
    protected ApiHelper mApiHelper = new ApiHelperImp();
    protected TextView title;
    private StateLayout mStateLayout;
    private ProgressDialog mProgressDialog;
    private Unbinder mUnbinder;

    protected abstract int getLayout();

    protected abstract CharSequence getTitleContent();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a WeakReference is handed over, so this reference alone does not keep a finished
        // screen in memory.
        ActivityUtils.add(new WeakReference<>(this));
        setContentView(R.layout.base_activity);
        mStateLayout = findViewById(R.id.base_content);
        // Attaching to mStateLayout puts the subclass content inside it, which is what lets the
        // loading, empty and error views stand in for it.
        getLayoutInflater().inflate(getLayout(), mStateLayout, true);
        Toolbar titleBar = findViewById(R.id.base_title_bar);
        setSupportActionBar(titleBar);
        // Hides the toolbar's built-in title so only the title TextView shows text.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        title = findViewById(R.id.title);
        // The watcher is added before the first setText below; otherwise the initial title would
        // not decide the bar's visibility.
        title.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // For example, getTitleContent returning null or "" hides the bar; a later
                // title.setText with text shows it again.
                titleBar.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
            }
        });
        title.setText(getTitleContent());
        // The back button on the title bar simply closes this screen.
        findViewById(R.id.base_back).setOnClickListener(v -> finish());
        // Binding runs last, after the subclass layout sits in the content view, so ButterKnife
        // can find its views.
        mUnbinder = ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the window is torn down.
        closeProgressDialog();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        super.onDestroy();
    }

    /**
     * translucent: the content reaches under the status bar; darkFont: dark status bar icons.
     */
    public void setStatus(boolean translucent, boolean darkFont) {
        if (translucent) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // The light status bar icons and the bar color are set only from Android M (API 23); below
        // that only the translucent flag above changes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // setSystemUiVisibility replaces the whole flag set, so passing 0 also clears any
            // other system UI flags set on the decor view.
            getWindow().getDecorView().setSystemUiVisibility(darkFont ? View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : 0);
            getWindow().setStatusBarColor(translucent ? Color.TRANSPARENT : Color.WHITE);
        }
    }

    public void showProgeressDialog(String message) {
        // No dialog is shown once the activity is finishing.
        if (isFinishing()) {
            return;
        }
        // One dialog per screen, built on first use and not cancelable by the user; later calls
        // only change its message.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setCancelable(false);
        }
        // A null or empty message falls back to the default loading text.
        mProgressDialog.setMessage(TextUtils.isEmpty(message) ? "加载中..." : message);
        mProgressDialog.show();
    }

    public void closeProgressDialog() {
        // Does nothing when no dialog was built or it is already hidden, so onDestroy can call it
        // unconditionally.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    public void startLoading() {
        // Delegates to the StateLayout holding the content; valid only after onCreate.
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
