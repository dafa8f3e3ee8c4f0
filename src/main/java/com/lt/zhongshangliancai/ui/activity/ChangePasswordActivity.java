/*
 * Shows the change-password screen, where two rows each open ResetPasswordActivity with an int
 * "type" extra in a Bundle. That extra lets the next screen tell which password is being reset: 1
 * for the deal row, 2 for the login row.
 */
package com.lt.zhongshangliancai.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.lt.zhongshangliancai.R;
import com.lt.zhongshangliancai.base.BaseActivity;
import com.lt.zhongshangliancai.utils.ActivityUtils;

import butterknife.BindView;
import butterknife.OnClick;

public class ChangePasswordActivity extends BaseActivity {


    @BindView(R.id.fl_deal)
    FrameLayout flDeal;
    @BindView(R.id.fl_login)
    FrameLayout flLogin;

    @Override
    protected int getLayout() {
        return R.layout.activity_change_password;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected CharSequence getTitleContent() {
        return "修改密码";
    }

    /**
     * Both rows share this handler, and the clicked view's id picks the "type" value. Any other id
     * does nothing.
     */
    @OnClick({R.id.fl_deal, R.id.fl_login})
    public void onViewClicked(View view) {
        Bundle bundle;
        switch (view.getId()) {
            case R.id.fl_deal:
                bundle = new Bundle();
                bundle.putInt("type", 1);
                ActivityUtils.startActivity(this, ResetPasswordActivity.class, bundle);
                break;
            case R.id.fl_login:
                bundle = new Bundle();
                bundle.putInt("type", 2);
                ActivityUtils.startActivity(this, ResetPasswordActivity.class, bundle);
                break;
            default:
                break;
        }
    }
}
