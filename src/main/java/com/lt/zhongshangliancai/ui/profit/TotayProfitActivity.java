/*
 * Lists today's income records for the current shop page by page and shows the day's total above
 * them. onCreate fixes the period to the whole current day in the device's default time zone, and
 * init wires the list and pull-to-refresh. loadData sends INCOME, the period and nowPage to
 * acctDetailList. saveData copies totalPage, replaces rows on page 1 or appends them after, and
 * writes the total from each reply.
 */
package com.lt.zhongshangliancai.ui.profit;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.lt.zhongshangliancai.GlobalFun;
import com.lt.zhongshangliancai.R;
import com.lt.zhongshangliancai.adapter.ProfitDetailAdapter;
import com.lt.zhongshangliancai.base.BaseActivity;
import com.lt.zhongshangliancai.bean.FinancialStatisticsBean;
import com.lt.zhongshangliancai.net.exception.ApiException;
import com.lt.zhongshangliancai.rx.BaseObserver;
import com.lt.zhongshangliancai.utils.GlobalUtils;
import com.lt.zhongshangliancai.utils.ListUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import butterknife.BindView;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 今日收益: today's income entries (acctDetailList from midnight to the end of today), page by
 * page, under today's total.
 */
public class TotayProfitActivity extends BaseActivity {

    /** acctDetailList's type of the income entries (withdrawals are "2"). */
    private static final String INCOME = "1";

    @BindView(R.id.tv_today_profit)
    TextView tvTodayProfit;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;

    private ProfitDetailAdapter adapter;
    private List<FinancialStatisticsBean.AccDetailListBean> data = new ArrayList<>();
    /**
     * Both bounds are fixed once in onCreate, so a screen left open keeps asking for the day it
     * was opened on.
     */
    private String startTime;
    private String endTime;
    /**
     * nowPage is the next page requested; totalPage comes from each reply and is 0 until the first
     * one.
     */
    private int nowPage = 1;
    private int totalPage;

    @Override
    protected int getLayout() {
        return R.layout.activity_totay_profit;
    }

    @Override
    protected CharSequence getTitleContent() {
        return "今日收益";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the date part is kept, so both bounds cover the same calendar day from its first to
        // its last second.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis()));
        startTime = today + " 00:00:00";
        endTime = today + " 23:59:59";
        init();
        loadData();
    }

    private void init() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(GlobalUtils.getVerticalItemDecoration(this));
        adapter = new ProfitDetailAdapter(data);
        recyclerView.setAdapter(adapter);
        refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Another page is asked for only while the last reply reported more; totalPage 2
                // allows one load-more from page 1.
                if (nowPage < totalPage) {
                    nowPage++;
                    loadData();
                } else {
                    refresh.finishLoadMore();
                    refreshLayout.setNoMoreData(true);
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Back to page 1 so saveData replaces the list.
                nowPage = 1;
                refreshLayout.setNoMoreData(false);
                loadData();
            }
        });
    }

    private void loadData() {
        startLoading();
        // Only INCOME entries inside startTime to endTime are requested, one page per call.
        mApiHelper.acctDetailList(GlobalFun.getUserId(), GlobalFun.getShopId(), INCOME, null, startTime, endTime, nowPage)
                .compose(this.<FinancialStatisticsBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<FinancialStatisticsBean>() {
                    @Override
                    public void onSuccess(FinancialStatisticsBean bean) {
                        saveData(bean);
                    }

                    @Override
                    public void onExceptions(ApiException e) {
                        stopLoading();
                        showLoadErrorView(e.getMessage(), v -> loadData());
                    }

                    @Override
                    public void onFailed(ApiException e) {
                        stopLoading();
                        showBadNetWorkView(v -> loadData());
                    }

                    @Override
                    public void onFinish() {
                        stopLoading();
                        refresh.finishRefresh();
                        // Both indicators are closed after every request, whichever one started
                        // it.
                        refresh.finishLoadMore();
                    }
                });
    }

    private void saveData(FinancialStatisticsBean bean) {
        totalPage = bean.getTotalPage();
        // Page 1 replaces the rows and later pages append to them.
        if (nowPage == 1) {
            data.clear();
        }
        if (!ListUtil.isEmpty(bean.getAccDetailList())) {
            data.addAll(bean.getAccDetailList());
        } else if (nowPage == 1) {
            showNoContentView("今日暂无收益", GlobalUtils.getDrawable(R.drawable.ic_empty_order), v -> loadData());
        }
        adapter.notifyDataSetChanged();
        // The reply's income is the whole day's, not only the rows loaded so far.
        tvTodayProfit.setText(GlobalUtils.getPrice(bean.getIncome()));
    }
}
