/*
 * Offers two ways to reach platform support: a phone line, dialed after a confirmation dialog, and
 * an online chat. For the chat, the server is asked for the support account's chat token. When a
 * token comes back, ServiceChatActivity opens with a one-to-one conversation with that account.
 */
package com.lt.zhongshangliancai.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.lt.zhongshangliancai.R;
import com.lt.zhongshangliancai.base.BaseActivity;
import com.lt.zhongshangliancai.bean.RectokenInfoBean;
import com.lt.zhongshangliancai.net.exception.ApiException;
import com.lt.zhongshangliancai.rx.BaseObserver;
import com.lt.zhongshangliancai.ui.chat.ServiceChatActivity;
import com.lt.zhongshangliancai.utils.DialogUtils;
import com.lt.zhongshangliancai.utils.ListUtil;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 我的客服
 */
public class MyCustomerActivity extends BaseActivity {


    @BindView(R.id.ll_online_kefu)
    LinearLayout llOnlineKefu;
    @BindView(R.id.ll_phone_kefu)
    LinearLayout llPhoneFefu;

    @Override
    protected CharSequence getTitleContent() {
        return "客服";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_my_customer;
    }

    @OnClick({R.id.ll_phone_kefu, R.id.ll_online_kefu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_phone_kefu:
                // The confirm handler opens the dialer and then closes the dialog. The cancel
                // handler only closes it.
                DialogUtils.customDialog(MyCustomerActivity.this, R.layout.dialog_select_hms,
                        "是否拨打平台客服电话？",
                        (dialog, which) -> {
                            call("12345678901");
                            dialog.dismiss();
                        },
                        (dialog, which) -> {
                            dialog.dismiss();
                        }).show();
                break;
            case R.id.ll_online_kefu:
                // bindToLifecycle ties the request to this activity's lifecycle, so the
                // subscription is disposed when the activity ends. The result is observed on the
                // main thread because it starts another activity.
                mApiHelper.getRectokenInfoKefu()
                        .compose(bindToLifecycle())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseObserver<RectokenInfoBean>() {
                            @Override
                            public void onSuccess(RectokenInfoBean data) {
                                // Only the first returned account is used. An empty list or a null
                                // token leaves the user on this screen with nothing opened.
                                if (!ListUtil.isEmpty(data.getBeans())) {
                                    RectokenInfoBean.Beans bean = data.getBeans().get(0);
                                    if (bean.getRectoken() != null) {
                                        ChatInfo chatInfo = new ChatInfo();
                                        // The token serves as the chat peer id and the nickname as
                                        // the chat title. C2C marks a one-to-one conversation.
                                        chatInfo.setId(bean.getRectoken());
                                        chatInfo.setChatName(bean.getNickName());
                                        chatInfo.setType(TIMConversationType.C2C);
                                        Intent intent = new Intent(MyCustomerActivity.this, ServiceChatActivity.class);
                                        // The ChatInfo travels to the chat screen as the
                                        // "chat_info" extra.
                                        intent.putExtra("chat_info", chatInfo);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(intent);
                                    }
                                }
                            }

                            @Override
                            public void onExceptions(ApiException e) {

                            }

                            @Override
                            public void onFailed(ApiException e) {

                            }

                            @Override
                            public void onFinish() {

                            }
                        });
                break;
        }
    }

    private void call(String mobile) {
        // ACTION_DIAL only opens the dialer with the number filled in. The user still places the
        // call, so no call permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mobile));
        intent.setFlags(intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
