/*
 * Shows the user's notifications as a paged list with pull-to-refresh and load-more, and lets the
 * user mark them all as read or open one for its text. loadData fetches the page held in nowPage
 * and saveData either replaces the list (page 1) or appends to it, with totalPage from the last
 * response deciding whether load-more asks for another page. The shared data list backs the
 * adapter, so every change to it is followed by notifyDataSetChanged. Opening the screen,
 * returning to it and pulling down all reset nowPage to 1 before loading.
 */
package com.lt.zhongshangliancai.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lt.zhongshangliancai.GlobalFun;
import com.lt.zhongshangliancai.R;
import com.lt.zhongshangliancai.adapter.NotificationAdapter;
import com.lt.zhongshangliancai.base.BaseActivity;
import com.lt.zhongshangliancai.bean.BaseBean;
import com.lt.zhongshangliancai.bean.NotificationBean;
import com.lt.zhongshangliancai.comm.Constants;
import com.lt.zhongshangliancai.net.exception.ApiException;
import com.lt.zhongshangliancai.rx.BaseObserver;
import com.lt.zhongshangliancai.utils.ActivityUtils;
import com.lt.zhongshangliancai.utils.DisplayUtil;
import com.lt.zhongshangliancai.utils.GlobalUtils;
import com.lt.zhongshangliancai.utils.ListUtil;
import com.lt.zhongshangliancai.utils.SPStaticUtils;
import com.lt.zhongshangliancai.view.RecycleViewDivider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import butterknife.BindView;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 消息
 */
public class NotificationActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.ll_have_read)
    LinearLayout llHaveRead;

    /**
     * Backing list owned by the adapter; it is changed in place and never replaced, so the adapter
     * keeps seeing the same list.
     */
    private List<NotificationBean.NotifyBean> data = new ArrayList<>();
    private NotificationAdapter adapter;
    private String userId;
    /**
     * One-based page index of the most recent request; loadData reads it and the refresh and
     * load-more handlers move it.
     */
    private int nowPage = 1;
    /**
     * Stays 0 until a non-empty page arrives, so load-more before that finds 1 < 0 false and
     * reports no more data.
     */
    private int totalPage;

    @Override
    protected int getLayout() {
        return R.layout.activity_notification;
    }

    @Override
    protected CharSequence getTitleContent() {
        return "通  知";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userId = SPStaticUtils.getString(Constants.USER_ID);
        init();
        loadData();
    }

    private void init() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, DisplayUtil.dip2px(GlobalFun.getContext(), 5), GlobalUtils.getColor(R.color.wall)));
        adapter = new NotificationAdapter(data);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
        //上下拉监听
        refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // For example, with nowPage 2 and totalPage 3 the next request is page 3; at 3 of
                // 3 the footer switches to no more data.
                if(nowPage<totalPage){
                    nowPage++;
                    loadData();
                    refresh.finishLoadMore();
                }else{
                    refresh.finishLoadMoreWithNoMoreData();
                }
            }
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                nowPage = 1;
                // Clears the no-more-data state left by an earlier load-more, so paging works
                // again after a refresh.
                refreshLayout.setNoMoreData(false);
                loadData();
                refresh.finishRefresh();
            }
        });
        llHaveRead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyReadAll();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the foreground reloads page 1, which replaces the list and drops any
        // later pages loaded before.
        nowPage = 1;
        loadData();
    }

    private void notifyReadAll() {
        mApiHelper.notifyReadAll(userId)
                .compose(this.<BaseBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>() {
                    @Override
                    public void onStart() {
                        showProgeressDialog("");
                    }

                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        // Only the loaded items are marked read locally, by setting the read flag
                        // to "1"; items on pages not yet loaded are not touched here.
                        if(baseBean.isSuccess()) {
                            if (!ListUtil.isEmpty(data)) {
                                for (int i = 0;i<data.size();i++) {
                                    data.get(i).setReadFlag("1");
                                }
                            }
                            adapter.notifyDataSetChanged();
                        }
                        closeProgressDialog();
                    }

                    @Override
                    public void onExceptions(ApiException e) {
                        closeProgressDialog();
                    }

                    @Override
                    public void onFailed(ApiException e) {
                        closeProgressDialog();
                    }

                    @Override
                    public void onFinish() {
                        closeProgressDialog();
                    }
                });
    }

    private void loadData() {
        startLoading();
        // The requested page is kept so the response can be compared with nowPage, which a refresh
        // may have reset in the meantime.
        final int page = nowPage;
        mApiHelper.notifyList(GlobalFun.getUserId(), nowPage)
                .compose(this.<NotificationBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<NotificationBean>() {
                    @Override
                    public void onSuccess(NotificationBean notification) {
                        // A later page that was requested before nowPage went back is ignored.
                        if (page > nowPage) {
                            return;
                        }
                        // An empty list switches the screen to the no-content view only on the
                        // first page or when nothing is loaded yet.
                        if (!ListUtil.isEmpty(notification.getOaNotifyList())) {
                            saveData(notification);
                        } else if (page == 1 || ListUtil.isEmpty(data)) {
                            showNoContentView(GlobalUtils.getString(R.string.no_notice_tip), GlobalUtils.getDrawable(R.drawable.ic_empty_notice), v -> loadData());
                        }
                    }
                    @Override
                    public void onExceptions(ApiException throwable) {
                        stopLoading();
                        showLoadErrorView(throwable.getMessage(), v -> loadData());
                    }
                    @Override
                    public void onFailed(ApiException throwable) {
                        stopLoading();
                        showBadNetWorkView(v -> loadData());
                    }
                    @Override
                    public void onFinish() {
                        stopLoading();
                    }
                });
    }

    private void saveData(NotificationBean notification) {
        // totalPage is updated only here, so an empty response keeps the previous value.
        totalPage = notification.getTotalPage();
        // Page 1 replaces the list and later pages append, so refreshing never duplicates items.
        if(nowPage == 1){
            data.clear();
        }
        if (!ListUtil.isEmpty(notification.getOaNotifyList())) {
            data.addAll(notification.getOaNotifyList());
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position is used directly as an index into data, which the adapter shows in the same
        // order.
        NotificationBean.NotifyBean notifyBean = data.get(position);
        Bundle bundle = new Bundle();
        // The detail screen receives the notification id under "msgId" and its text under
        // "content".
        bundle.putString("msgId", notifyBean.getOaNotifyId());
        bundle.putString("content", notifyBean.getContent());
        ActivityUtils.startActivity(this, TextActivity.class, bundle);
    }
}
