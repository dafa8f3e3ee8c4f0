/*
 * Dialog-style screen shown when the account has been logged in on another device. OK logs out
 * globally, finishes every activity and opens the login screen. A double back press within 2
 * seconds exits the app. While it is open, it listens on EventBus for a login event and opens the
 * main screen when one arrives.
 */
package com.lt.zhongshangliancai.ui.login;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.lt.zhongshangliancai.GlobalFun;
import com.lt.zhongshangliancai.R;
import com.lt.zhongshangliancai.base.BaseActivity;
import com.lt.zhongshangliancai.bean.event.LoginStateEvent;
import com.lt.zhongshangliancai.ui.main.MainActivity;
import com.lt.zhongshangliancai.utils.ActivityUtils;
import com.lt.zhongshangliancai.utils.ToastUtils;
import com.tencent.imsdk.TIMManager;

import butterknife.BindView;
import butterknife.OnClick;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OfflineDialogActivity extends BaseActivity {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_message)
    TextView tvMessage;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    private String TAG = getClass().getSimpleName();

    @Override
    protected int getLayout() {
        return R.layout.activity_offline_dialog;
    }

    @Override
    protected CharSequence getTitleContent() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i(TAG, "onCreate: ");
        // 点击边界不消失
        setFinishOnTouchOutside(false);
        tvTitle.setText("通知");
        tvMessage.setText("您的账号已在其他设备登录，是否立即重新登录！");
        // Registered in onCreate and unregistered in onDestroy, so events are delivered only while
        // this screen exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread. A login event opens MainActivity, but this screen does not finish
     * itself here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginStateChange(LoginStateEvent event) {
        if (event.isLogin()) {
            ActivityUtils.startActivity(MainActivity.class);
        }
    }

    private long mBackPressTime = 0;

    @Override
    public void onBackPressed() {
        long curTime = System.currentTimeMillis();
        // mBackPressTime starts at 0, so the first press always gives a gap above 2000 ms and
        // shows the toast. A second press within 2000 ms exits.
        if (curTime - mBackPressTime > 2000) {
            ToastUtils.showShort("再按一次退出程序");
            mBackPressTime = curTime;
        } else {
            TIMManager.getInstance().logout(null);
            ActivityUtils.finishAll();
            System.exit(0);
        }
    }

    @OnClick(R.id.tv_ok)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_ok:
                // The order matters: log out first, then close every activity, then open a fresh
                // login screen.
                GlobalFun.logout();
                ActivityUtils.finishAll();
                ActivityUtils.startActivity(LoginActivity.class);
                break;
        }
    }
}
