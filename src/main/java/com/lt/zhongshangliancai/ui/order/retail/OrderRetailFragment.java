/*
 * Shows a paged list of retail orders for the current user and shop, optionally filtered by one
 * status type. Every load goes through loadData, and its result reaches saveData, which either
 * replaces the shared data list (page 1) or appends to it, then redraws RetailAdapter, which holds
 * that same list. Pull-to-refresh, onResume, and an UpOrderListDataEvent with isUpData true each
 * reset nowPage to 1 before loading. Load-more advances nowPage only while it is below totalPage
 * from the last response. Tapping an order, or one of its goods, opens DetailRetailActivity with
 * that order's id and number.
 */
package com.lt.zhongshangliancai.ui.order.retail;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lt.zhongshangliancai.GlobalFun;
import com.lt.zhongshangliancai.R;
import com.lt.zhongshangliancai.base.CacheFragment;
import com.lt.zhongshangliancai.bean.OrderSellOffListBean;
import com.lt.zhongshangliancai.bean.event.UpOrderListDataEvent;
import com.lt.zhongshangliancai.listener.OnItemClickListener;
import com.lt.zhongshangliancai.net.exception.ApiException;
import com.lt.zhongshangliancai.rx.BaseObserver;
import com.lt.zhongshangliancai.utils.ActivityUtils;
import com.lt.zhongshangliancai.utils.GlobalUtils;
import com.lt.zhongshangliancai.utils.ListUtil;
import com.lt.zhongshangliancai.utils.SizeUtils;
import com.lt.zhongshangliancai.view.LinearItemDecoration;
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

public class OrderRetailFragment extends CacheFragment {

    private static final String TAG = "OrderRetailFragment";

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    /**
     * When true the request sends a null status, so type is ignored; both fields keep false and 0
     * when no arguments were set.
     */
    private boolean isAll;
    private int type;
    private RetailAdapter adapter;
    /**
     * Shared by reference with RetailAdapter, so changes show after notifyDataSetChanged, and
     * click positions index straight into it.
     */
    private List<OrderSellOffListBean.OrderBeansBean> data = new ArrayList<>();
    private int nowPage = 1; // 第几页
    private int totalPage; // 一共多少页

    public static OrderRetailFragment newInstance() {
        return new OrderRetailFragment();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_order_retail;
    }

    @Override
    protected void init() {
        // EventBus throws if the same subscriber registers twice, so the check keeps a repeated
        // init from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        if (getArguments() != null) {
            isAll = getArguments().getBoolean("isAll");
            type = getArguments().getInt("type");
        }

        LinearLayoutManager manager = new LinearLayoutManager(GlobalFun.getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        // Adding a decoration only when none exists keeps a second init on the same view from
        // stacking extra spacing.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new LinearItemDecoration(SizeUtils.dp2px(7), true));
        }
        adapter = new RetailAdapter(data);
        recyclerView.setAdapter(adapter);
        // RetailAdapter fires this when a goods row inside an order is tapped, passing the order's
        // position rather than the goods row's.
        adapter.setOnMyItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Log.i(TAG, "onTouch: " + position);
                Bundle bundle = new Bundle();
                bundle.putString("orderId", data.get(position).getId());
                bundle.putString("orderNo", data.get(position).getOrderno());
                ActivityUtils.startActivity(DetailRetailActivity.class, bundle);
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("orderId", data.get(position).getId());
                bundle.putString("orderNo", data.get(position).getOrderno());
                ActivityUtils.startActivity(DetailRetailActivity.class, bundle);
            }
        });
        refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: with totalPage 3, load-more on pages 1 and 2 fetches the next page, and
                // on page 3 it stops the spinner and disables load-more. Before any response
                // totalPage is 0, so load-more stops at once.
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
                // Page 1 makes saveData clear instead of append, and load-more is re-enabled after
                // a last page disabled it.
                nowPage = 1;
                refreshLayout.setNoMoreData(false);
                loadData();
            }
        });
        initData();
    }

    private void initData() {
        loadData();
    }

    final void loadData() {
        // Ends any running refresh or load-more animation up front; the request itself is tracked
        // with startLoading and stopLoading.
        if (refresh != null) {
            refresh.finishRefresh();
            refresh.finishLoadMore();
        }

        startLoading();
        // bindToLifecycle ties the request to the fragment's lifecycle; it runs on the io
        // scheduler and delivers on the main thread.
        mApiHelper.getSellOffOrderList(GlobalFun.getUserId(), GlobalFun.getShopId(),
                isAll ? null : String.valueOf(type), nowPage)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<OrderSellOffListBean>() {

                    @Override
                    public void onSuccess(OrderSellOffListBean sellOffListBean) {
                        saveData(sellOffListBean);
                    }

                    @Override
                    public void onExceptions(ApiException e) {
                        stopLoading();
                        // Both error views retry with the current nowPage, so a failed load-more
                        // retries that same page.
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

    private void saveData(OrderSellOffListBean listBean) {
        // totalPage is overwritten on every response, so the load-more check always uses the
        // latest count.
        totalPage = listBean.getTotalPage();
        if (nowPage == 1) {
            data.clear();
        }
        if (!ListUtil.isEmpty(listBean.getOrderBeans())) {
            data.addAll(listBean.getOrderBeans());
        } else {
            // Shown whenever the response has no orders; its retry waits 300 ms on the global
            // handler before reloading the current page.
            showNoContentView(GlobalUtils.getString(R.string.no_order_tip),
                    GlobalUtils.getDrawable(R.drawable.ic_empty_order), view ->
                            GlobalFun.getHandler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    loadData();
                                }
                            }, 300));
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1 every time the fragment resumes, including on return from the detail
        // screen.
        nowPage = 1;
        refresh.setNoMoreData(false);
        loadData();
    }

    /**
     * Runs on the main thread; only events with isUpData true trigger a reload from page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpDataEvent(UpOrderListDataEvent event) {
        if (event.isUpData()) {
            nowPage = 1;
            refresh.setNoMoreData(false);
            loadData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in init so the bus keeps no reference to a destroyed
        // fragment.
        EventBus.getDefault().unregister(this);
    }

}
