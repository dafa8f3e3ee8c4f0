/*
 * Confirmation screen shown after a withdrawal request succeeds, with no title. The close icon and
 * the back button both just finish it, and the record button opens DepositRecordActivity.
 */
package com.lt.zhongshangliancai.ui.deposit;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lt.zhongshangliancai.R;
import com.lt.zhongshangliancai.base.BaseActivity;
import com.lt.zhongshangliancai.utils.ActivityUtils;

/**
 * 提现申请提交成功。
 */
public class WithdrawalEndActivity extends BaseActivity {

    ImageView ivFinish;
    TextView tvRecord;
    TextView tvBackPrevious;

    @Override
    protected int getLayout() {
        return R.layout.activity_withdrawal_end;
    }

    @Override
    protected CharSequence getTitleContent() {
        return null;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_finish:
            case R.id.tv_back_previous:
                finish();
                break;
            case R.id.tv_record:
                // Started on top of this screen, so leaving the records comes back here.
                ActivityUtils.startActivity(this, DepositRecordActivity.class, null);
                break;
        }
    }
}
