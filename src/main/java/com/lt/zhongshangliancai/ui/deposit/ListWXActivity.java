package com.lt.zhongshangliancai.ui.deposit;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lt.zhongshangliancai.GlobalFun;
import com.lt.zhongshangliancai.R;
import com.lt.zhongshangliancai.adapter.ListWXAdapter;
import com.lt.zhongshangliancai.base.BaseActivity;
import com.lt.zhongshangliancai.bean.GetBindAccountListBean;
import com.lt.zhongshangliancai.net.exception.ApiException;
import com.lt.zhongshangliancai.rx.BaseObserver;
import com.lt.zhongshangliancai.utils.ActivityUtils;
import com.lt.zhongshangliancai.utils.ListUtil;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 已绑定的微信账户：点一个带回 "wx_data"，长按可解绑，底部卡片去绑定新账户。
 */
public class ListWXActivity extends BaseActivity {

    private static final int ACCTYPE = 2;

    RecyclerView recyclerView;
    CardView cvBind;

    private List<GetBindAccountListBean.BindListBean> data = new ArrayList<>();
    private ListWXAdapter adapter;

    @Override
    protected int getLayout() {
        return R.layout.activity_list_wx;
    }

    @Override
    protected CharSequence getTitleContent() {
        return "选择微信账户";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ListWXAdapter(data);
        adapter.setOnItemClickListener((a, view, position) -> {
            Intent intent = new Intent();
            intent.putExtra("wx_data", data.get(position));
            setResult(RESULT_OK, intent);
            finish();
        });
        adapter.setOnItemLongClickListener((a, view, position) -> {
            DeleteAccountActivity.showUntiePopup(this, recyclerView, adapter.getClickXY(), data.get(position), ACCTYPE);
            return true;
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * 绑定、解绑回来都要刷新，所以在这里加载。
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadData();
    }

    private void loadData() {
        startLoading();
        mApiHelper.getBindAccountList(GlobalFun.getUserId(), ACCTYPE, null)
                .compose(this.<GetBindAccountListBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<GetBindAccountListBean>() {
                    @Override
                    public void onSuccess(GetBindAccountListBean bean) {
                        data.clear();
                        if (!ListUtil.isEmpty(bean.getBindList())) {
                            data.addAll(bean.getBindList());
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onExceptions(ApiException e) {
                        showLoadErrorView(e.getMessage(), v -> loadData());
                    }

                    @Override
                    public void onFailed(ApiException e) {
                        showBadNetWorkView(v -> loadData());
                    }

                    @Override
                    public void onFinish() {
                        stopLoading();
                    }
                });
    }

    /**
     * recyclerView 的点击不落在某一行上，行的点击由 adapter 处理。
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cv_bind:
                Bundle bundle = new Bundle();
                bundle.putInt("acctype", ACCTYPE);
                ActivityUtils.startActivity(this, BindAccountActivity.class, bundle);
                break;
        }
    }
}
