/*
 * Paged list of the shop's withdrawal records. nowPage and totalPage are shared between the
 * refresh listener and loadData. A pull resets to page 1, and a load-more advances a page while
 * one remains. Each accepted reply updates totalPage, replaces or extends the list and notifies
 * the adapter.
 */
package com.lt.zhongshangliancai.ui.deposit;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.lt.zhongshangliancai.GlobalFun;
import com.lt.zhongshangliancai.R;
import com.lt.zhongshangliancai.adapter.DepositRecordAdapter;
import com.lt.zhongshangliancai.base.BaseActivity;
import com.lt.zhongshangliancai.bean.ShopWhdListBean;
import com.lt.zhongshangliancai.net.exception.ApiException;
import com.lt.zhongshangliancai.rx.BaseObserver;
import com.lt.zhongshangliancai.utils.DisplayUtil;
import com.lt.zhongshangliancai.utils.GlobalUtils;
import com.lt.zhongshangliancai.utils.ListUtil;
import com.lt.zhongshangliancai.view.RecycleViewDivider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 提现记录，下拉刷新、上拉加载下一页。
 */
public class DepositRecordActivity extends BaseActivity {

    RecyclerView recyclerView;
    SmartRefreshLayout refresh;

    /**
     * Passed to the adapter at creation; the code changes it in place and notifies, never
     * reassigning it.
     */
    private List<ShopWhdListBean.WhdListBean> data = new ArrayList<>();
    private DepositRecordAdapter adapter;
    private int nowPage = 1;
    /**
     * Zero until the first accepted reply, so a load-more before then finds no next page.
     */
    private int totalPage;

    @Override
    protected int getLayout() {
        return R.layout.activity_deposit_record;
    }

    @Override
    protected CharSequence getTitleContent() {
        return "提现记录";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Adds a divider 1 dp high in the wall color between rows.
        recyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, DisplayUtil.dip2px(this, 1), GlobalUtils.getColor(R.color.wall)));
        adapter = new DepositRecordAdapter(data);
        recyclerView.setAdapter(adapter);
        refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // E.g. with totalPage 3, pages 2 and 3 load on the next two pulls up; at page 3
                // the footer shows no more data.
                if (nowPage < totalPage) {
                    nowPage++;
                    loadData();
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                nowPage = 1;
                // Clears the no-more-data state set at the last page, so load-more works again
                // after a refresh.
                refreshLayout.setNoMoreData(false);
                loadData();
            }
        });
        // First load of page 1, without waiting for a pull.
        loadData();
    }

    /**
     * 取第 nowPage 页（不限类型和时间）；第 1 页替换列表，之后的页追加。
     */
    private void loadData() {
        startLoading();
        mApiHelper.shopWhdList(GlobalFun.getUserId(), GlobalFun.getShopId(), 0, nowPage, null, null)
                .compose(this.<ShopWhdListBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ShopWhdListBean>() {
                    @Override
                    public void onSuccess(ShopWhdListBean bean) {
                        // totalPage is taken from every accepted reply, so a change on the server
                        // shows up at the next load-more check.
                        totalPage = bean.getTotalPage();
                        if (nowPage == 1) {
                            data.clear();
                        }
                        if (!ListUtil.isEmpty(bean.getWhdList())) {
                            data.addAll(bean.getWhdList());
                        }
                        adapter.notifyDataSetChanged();
                        // The empty view shows only when no row is held at all, including after a
                        // refresh that returns nothing.
                        if (data.isEmpty()) {
                            showNoContentView("暂无提现记录", null, v -> loadData());
                        }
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
                        refresh.finishRefresh();
                        // Both indicators are stopped because this one method serves refresh and
                        // load-more alike.
                        refresh.finishLoadMore();
                    }
                });
    }
}
