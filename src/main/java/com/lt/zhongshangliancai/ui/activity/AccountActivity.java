/*
 * Account-management menu whose three rows each open a separate screen through ActivityUtils, with
 * the password-change row gated on the shop state from GlobalFun.
 */
package com.lt.zhongshangliancai.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.lt.zhongshangliancai.GlobalFun;
import com.lt.zhongshangliancai.R;
import com.lt.zhongshangliancai.base.BaseActivity;
import com.lt.zhongshangliancai.utils.ActivityUtils;
import com.lt.zhongshangliancai.utils.ToastUtils;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 账户管理
 */
public class AccountActivity extends BaseActivity {
    @BindView(R.id.fl_manufacturers_info)
    FrameLayout flManufacturersInfo;
    @BindView(R.id.fl_business_info)
    FrameLayout flBusinessInfo;
    @BindView(R.id.fl_change_password)
    FrameLayout flChangePassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_account;
    }

    @Override
    protected CharSequence getTitleContent() {
        return "账户管理";
    }

    @OnClick({R.id.fl_manufacturers_info, R.id.fl_business_info, R.id.fl_change_password})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_manufacturers_info:
                // Opens UpChangeShopActivity with no extras; this row and the business-info row
                // are not gated.
                ActivityUtils.startActivity(UpChangeShopActivity.class);
                break;
            case R.id.fl_business_info:
                ActivityUtils.startActivity(BusinessInfoActivity.class);
                break;
            case R.id.fl_change_password:
                // When GlobalFun.returnShopState() is false, a toast explains that the shop is
                // disabled and ChangePasswordActivity is not started.
                if (GlobalFun.returnShopState()){
                    ActivityUtils.startActivity(ChangePasswordActivity.class);
                }else {
                    ToastUtils.showShort("店铺停用状态下,您无权进行此操作");
                }
                break;
        }
    }


}
