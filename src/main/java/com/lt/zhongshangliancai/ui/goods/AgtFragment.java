/*
 * Shows one filtered page-by-page list of consignment goods and grows it as the user scrolls. init
 * reads the state and status filters from the arguments, builds the list and wires pull-to-refresh
 * and load-more, then loads page 1. loadData requests page nowPage with those filters, and
 * saveData records the total page count. On page 1 saveData replaces the list; on later pages it
 * appends. The data list, nowPage and totalPage are shared by the scroll callbacks, the network
 * callbacks and the EventBus handler, which all run on the main thread.
 */
package com.lt.zhongshangliancai.ui.goods;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lt.zhongshangliancai.GlobalFun;
import com.lt.zhongshangliancai.HuiCai;
import com.lt.zhongshangliancai.R;
import com.lt.zhongshangliancai.base.BaseFragment;
import com.lt.zhongshangliancai.bean.GoodsListDataBean;
import com.lt.zhongshangliancai.bean.event.UpDataGoodsListEvent;
import com.lt.zhongshangliancai.net.exception.ApiException;
import com.lt.zhongshangliancai.rx.BaseObserver;
import com.lt.zhongshangliancai.ui.detail.DetailAgtActivity;
import com.lt.zhongshangliancai.ui.goods.adapter.AgtAdapter;
import com.lt.zhongshangliancai.utils.ActivityUtils;
import com.lt.zhongshangliancai.utils.GlobalUtils;
import com.lt.zhongshangliancai.utils.ListUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.BindView;

/**
 * 代销商品列表
 */
public class AgtFragment extends BaseFragment {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;

    private AgtAdapter adapter;
    /**
     * The adapter gets this same list instance, so clearing or appending here and then notifying
     * is how the screen updates. Item clicks also index into it by position.
     */
    private List<GoodsListDataBean.GoodsListBean> data = new ArrayList<>();
    /**
     * nowPage is the 1-based page sent to the API. totalPage stays 0 until the first response
     * arrives, so a load-more before that only sets the no-more-data flag.
     */
    private int totalPage, nowPage = 1;

    /**
     * Both come from the fragment arguments and are passed unchanged to the API; status is also
     * forwarded to the detail screen. Both stay null when no arguments were set.
     */
    private String state;
    private String status;

    public static AgtFragment newInstance() {
        return new AgtFragment();
    }

    @Override
    protected void init() {
        // EventBus throws if the same subscriber is registered twice, so registration happens only
        // when it is not already registered.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        if (getArguments() != null) {
            state = getArguments().getString("state");
            status = getArguments().getString("status");
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new AgtAdapter(data);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("goodsId", data.get(position).getGoodsId());
                bundle.putString("status", status);
                ActivityUtils.startActivity(DetailAgtActivity.class, bundle);
            }
        });

        refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // With totalPage 3, nowPage 2 advances to 3 and loads that page; nowPage 3 fetches
                // nothing and marks the footer as having no more data.
                if (nowPage < totalPage) {
                    nowPage++;
                    loadData();
                } else
                    refreshlayout.setNoMoreData(true);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh goes back to page 1 and clears the no-more-data flag, so load-more works
                // again after the list is rebuilt.
                nowPage = 1;
                refreshlayout.setNoMoreData(false);
                loadData();
            }
        });

        initData();
    }

    private void initData() {
        loadData();
    }

    final void loadData() {
        startLoading();
        if (refresh != null) {
            // Both indicators are stopped as soon as a request starts, not when its response
            // arrives.
            refresh.finishLoadMore();
            refresh.finishRefresh();
        }

        // bindToLifecycle ties the request to the fragment's lifecycle. The request runs on the io
        // scheduler and its result is delivered on the main thread, so saveData can touch the
        // adapter and views.
        mApiHelper.getAgtGoodsListData(GlobalFun.getShopId(), state, status, null, nowPage)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<GoodsListDataBean>() {
                    @Override
                    public void onSuccess(GoodsListDataBean bean) {
                        saveData(bean);
                    }

                    @Override
                    public void onExceptions(ApiException e) {
                        stopLoading();
                        // The retry action calls loadData again with the same nowPage, so it
                        // repeats the request that failed.
                        showLoadErrorView(e.getMessage(), view -> loadData());
                    }

                    @Override
                    public void onFailed(ApiException e) {
                        stopLoading();
                        showBadNetWorkView(view -> loadData());
                    }

                    @Override
                    public void onFinish() {
                        stopLoading();
                    }
                });

    }

    private void saveData(GoodsListDataBean bean) {
        // totalPage is refreshed from every response, so later load-more checks use the server's
        // latest count.
        totalPage = bean.getTotalPage();
        // A page-1 response replaces the list rather than appending. For example, after a refresh,
        // 10 old rows are cleared and then the new rows are added.
        if (nowPage == 1) {
            data.clear();
            adapter.notifyDataSetChanged();
        }
        // An empty or missing page, on any page number, shows the no-content view after 300 ms.
        // Its retry waits a further 300 ms before reloading.
        if (!ListUtil.isEmpty(bean.getGoodsList()))
            data.addAll(bean.getGoodsList());
        else
            HuiCai.getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    showNoContentView("没有更多商品", GlobalUtils.getDrawable(R.drawable.ic_empty_goods), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            GlobalFun.getHandler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    loadData();
                                }
                            }, 300);
                        }
                    });
                }
            }, 300);
        adapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpDataEven(UpDataGoodsListEvent event) {
        // Only events with isUpData true and goodsType 5 reload the list; this resets it the same
        // way pull-to-refresh does, but without the refresh animation.
        if (event.isUpData() && event.getGoodsType() == 5) {
            nowPage = 1;
            refresh.setNoMoreData(false);
            loadData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This pairs with the registration in init, so a destroyed fragment no longer receives
        // list-update events.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_agt;
    }
}
