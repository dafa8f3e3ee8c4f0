/*
 * Base screen for choosing a bound payout account of one type. Subclasses supply the type, result
 * key, adapter and touch point. This class wires row clicks to return the row and long presses to
 * the untie popup. It reloads the list from the server every time the screen resumes, so returning
 * from binding or untying shows fresh data.
 */
package com.lt.zhongshangliancai.ui.deposit;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lt.zhongshangliancai.GlobalFun;
import com.lt.zhongshangliancai.R;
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
 * The bound accounts of one type (ListYHKActivity, ListZFBActivity, ListWXActivity): tapping one
 * returns it under resultKey(), a long press offers to untie it, the card at the bottom binds a
 * new one.
 */
public abstract class BindListActivity extends BaseActivity {

    RecyclerView recyclerView;
    CardView cvBind;

    /**
     * Click positions index straight into this list, so the adapter must show it in the same
     * order.
     */
    protected final List<GetBindAccountListBean.BindListBean> data = new ArrayList<>();

    /** acctype of getBindAccountList and BindAccountActivity: 0 Alipay, 1 bank card, 2 WeChat. */
    protected abstract int acctype();

    protected abstract String resultKey();

    /**
     * Called several times (both listeners, setAdapter, refresh), so it must return the same
     * instance each time. Otherwise the listeners end up on an adapter that isn't shown.
     */
    protected abstract BaseQuickAdapter<GetBindAccountListBean.BindListBean, ?> adapter();

    /** Where the last row was touched, to place the untie popup. */
    protected abstract int[] clickXY();

    @Override
    protected int getLayout() {
        return R.layout.activity_list_account;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter().setOnItemClickListener((a, view, position) -> {
            Intent intent = new Intent();
            // The row goes back to the caller through setResult under resultKey(), then the screen
            // closes.
            intent.putExtra(resultKey(), data.get(position));
            setResult(RESULT_OK, intent);
            finish();
        });
        adapter().setOnItemLongClickListener((a, view, position) -> {
            DeleteAccountActivity.showUntiePopup(this, recyclerView, clickXY(), data.get(position), acctype());
            // Returning true consumes the long press, so the click handler does not also fire.
            return true;
        });
        recyclerView.setAdapter(adapter());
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
        mApiHelper.getBindAccountList(GlobalFun.getUserId(), acctype(), null)
                .compose(this.<GetBindAccountListBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<GetBindAccountListBean>() {
                    @Override
                    public void onSuccess(GetBindAccountListBean bean) {
                        // Clearing first keeps repeated resumes from duplicating rows; an empty or
                        // missing list leaves the screen empty.
                        data.clear();
                        if (!ListUtil.isEmpty(bean.getBindList())) {
                            data.addAll(bean.getBindList());
                        }
                        adapter().notifyDataSetChanged();
                    }

                    @Override
                    public void onExceptions(ApiException e) {
                        // Both error views retry by calling loadData again for the same account
                        // type.
                        showLoadErrorView(e.getMessage(), v -> loadData());
                    }

                    @Override
                    public void onFailed(ApiException e) {
                        showBadNetWorkView(v -> loadData());
                    }

                    @Override
                    public void onFinish() {
                        // BaseObserver calls this after a failure or when the stream completes, so
                        // the loading view stops after every outcome.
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
                bundle.putInt("acctype", acctype());
                // acctype is passed on so the bind screen matches this list; the new account shows
                // when onResume reloads on return.
                ActivityUtils.startActivity(this, BindAccountActivity.class, bundle);
                break;
        }
    }
}
