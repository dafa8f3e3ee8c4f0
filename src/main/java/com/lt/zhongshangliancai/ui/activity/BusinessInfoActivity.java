/*
 * Fetches the current user's home-page data once on creation and shows the owner's name, phone
 * number and a masked ID number. The error callbacks do nothing, so on failure the views keep
 * their layout text.
 */
package com.lt.zhongshangliancai.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.lt.zhongshangliancai.GlobalFun;
import com.lt.zhongshangliancai.R;
import com.lt.zhongshangliancai.base.BaseActivity;
import com.lt.zhongshangliancai.bean.HomePageDataBean;
import com.lt.zhongshangliancai.net.exception.ApiException;
import com.lt.zhongshangliancai.rx.BaseObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import butterknife.BindView;

public class BusinessInfoActivity extends BaseActivity {

    @BindView(R.id.tv_business)
    TextView tvBusiness;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_id_card)
    TextView tvIdCard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_business_info;
    }

    @Override
    protected CharSequence getTitleContent() {
        return "营业人信息";
    }

    //用*号遮住身份证号第4到14位
    public String changNumber(String idNum) {
        StringBuilder userNews = new StringBuilder();
        // Null input, or input of ten or fewer characters, returns an empty string rather than a
        // masked value.
        if (idNum == null || idNum.length() <= 10) {
            return userNews.toString();
        }
        userNews.append(idNum.substring(0, 3));
        int end = Math.min(14, idNum.length());
        String str = idNum.substring(3, end);
        // Using str as its own replace target swaps the whole slice for eleven asterisks, whatever
        // its length. For example "ABCDEFGHIJKLMNOPQR" gives "ABC" + 11 asterisks + "OPQR". A
        // 12-character input gives "ABC" and 11 asterisks with nothing after, and any characters
        // past index 17 are dropped.
        userNews.append(str.replace(str, "***********"));
        userNews.append(idNum.substring(end, Math.min(18, idNum.length())));
        return userNews.toString();
    }

    private void initData() {
        mApiHelper.homePageData(GlobalFun.getUserId())
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<HomePageDataBean>() {
                    @Override
                    public void onSuccess(HomePageDataBean data) {
                        tvBusiness.setText(data.getRealname());
                        tvPhone.setText(data.getTelephone());
                        // An empty ID skips masking entirely, so tvIdCard keeps whatever the
                        // layout set.
                        if (!TextUtils.isEmpty(data.getIdcardnum())) {
                            String result = changNumber(data.getIdcardnum());
                            tvIdCard.setText(result);
                        }
                    }

                    @Override
                    public void onExceptions(ApiException e) {
                    }

                    @Override
                    public void onFailed(ApiException ae) {
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }
}
