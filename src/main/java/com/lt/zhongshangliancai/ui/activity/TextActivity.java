/*
 * Shows a notification's text, passed in the content intent extra, under a fixed header, and
 * reports the notification identified by msgId to the server through notifyData. The request runs
 * on an IO thread, delivers results on the main thread and is bound to the activity lifecycle. All
 * four callbacks are empty, so the screen looks the same whether the call succeeds or fails.
 */
package com.lt.zhongshangliancai.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.lt.zhongshangliancai.GlobalFun;
import com.lt.zhongshangliancai.R;
import com.lt.zhongshangliancai.base.BaseActivity;
import com.lt.zhongshangliancai.bean.BaseBean;
import com.lt.zhongshangliancai.net.exception.ApiException;
import com.lt.zhongshangliancai.rx.BaseObserver;

import butterknife.BindView;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/*
   通知内容
* */
public class TextActivity extends BaseActivity {
    @BindView(R.id.contentTv)
    TextView contentTv;
    private String msgId;
    String content;
    @Override
    protected int getLayout() {
        return R.layout.activity_text;
    }

    @Override
    protected CharSequence getTitleContent() {
        return "\u901a\u77e5\u5185\u5bb9";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When there are no extras, content stays null and nothing is displayed, and msgId is sent
        // to the server as null.
        if(getIntent().getExtras()!=null){
            content=getIntent().getExtras().getString("content");
            msgId=getIntent().getExtras().getString("msgId");
        }
        // Writes a second fixed string into title after super.onCreate, replacing whatever text
        // that view held.
        title.setText("\u7cfb\u7edf\u901a\u77e5");
        // Null or empty content leaves the TextView with the text from its layout.
        if(!TextUtils.isEmpty(content)){
            contentTv.setText(content);
        }
        notifyData(msgId);
    }

    private void notifyData(String msgId) {
        mApiHelper.notifyData(GlobalFun.getUserId(),msgId)
                .compose(this.<BaseBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean baseBean) {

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
    }
}
