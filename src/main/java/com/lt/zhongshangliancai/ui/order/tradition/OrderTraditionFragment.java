/*
 * Shows a paged list of orders for the current user and shop, optionally filtered by a type
 * argument, and opens a detail screen when an order is tapped. loadData asks mApiHelper for page
 * nowPage on an IO thread. On the main thread, saveData then replaces the list on page 1, appends
 * on later pages, and refreshes TraditionAdapter. Pull-to-refresh, onResume and the two EventBus
 * events all reset nowPage to 1 and reload, while load-more moves forward one page until totalPage
 * is reached. The fragment registers with EventBus in init and unregisters in onDestroy.
 */
package com.lt.zhongshangliancai.ui.order.tradition;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lt.zhongshangliancai.GlobalFun;
import com.lt.zhongshangliancai.R;
import com.lt.zhongshangliancai.base.CacheFragment;
import com.lt.zhongshangliancai.bean.OrderListBean;
import com.lt.zhongshangliancai.bean.event.FinishActEvent;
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

import butterknife.BindView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderTraditionFragment extends CacheFragment {
    private static final String TAG = "OrderTraditionFragment";


    /**
     * Backing list shared with TraditionAdapter; saveData changes it in place and then notifies
     * the adapter, so it must not be reassigned.
     */
    private List<OrderListBean.OrderBeansBean> data = new ArrayList<>();
    private TraditionAdapter adapter;

    /**
     * Pages start at 1. totalPage comes from the last successful response and stays 0 before one,
     * so a load-more at that point marks no more data instead of requesting.
     */
    private int nowPage = 1, totalPage;
    /**
     * Filter sent with each request; when isAll is true the filter is sent as null.
     */
    private int type;
    private boolean isAll;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;

    public static OrderTraditionFragment newInstance() {

        return new OrderTraditionFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_order_tradition;
    }

    @Override
    protected void init() {
        // EventBus throws if the same subscriber registers twice, so this check lets init run
        // again on the same instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Without arguments, isAll stays false and type stays 0, so requests are filtered by "0".
        if (getArguments() != null) {
            isAll = getArguments().getBoolean("isAll");
            type = getArguments().getInt("type");
        }
        //创建列表显示样式
        LinearLayoutManager layoutManager = new LinearLayoutManager(GlobalFun.getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        //添加item间分隔线
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new LinearItemDecoration(SizeUtils.dp2px(7), true));
        }

        adapter = new TraditionAdapter(data);
        recyclerView.setAdapter(adapter);

        //使用自定义方式打开详情页
        adapter.setOnMyItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Log.i(TAG, "onTouch: " + position);
                // accestate 1 opens DetailTraditionOtherActivity and any other value opens
                // DetailTraditionActivity; both receive orderId and orderNo.
                if (data.get(position).getAccestate() == 1) {
                    Bundle bundle = new Bundle();
                    bundle.putString("orderId", data.get(position).getId());
                    bundle.putString("orderNo", data.get(position).getOrderno());
                    ActivityUtils.startActivity(DetailTraditionOtherActivity.class, bundle);
                } else {

                    Bundle bundle = new Bundle();
                    bundle.putString("orderId", data.get(position).getId());
                    bundle.putString("orderNo", data.get(position).getOrderno());
                    ActivityUtils.startActivity(DetailTraditionActivity.class, bundle);
                }
            }
        });

        //使用默认的Adapter方式
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Log.i(TAG, "onTouch: " + position);
                if (data.get(position).getAccestate() == 1) {
                    Bundle bundle = new Bundle();
                    bundle.putString("orderId", data.get(position).getId());
                    bundle.putString("orderNo", data.get(position).getOrderno());
                    ActivityUtils.startActivity(DetailTraditionOtherActivity.class, bundle);
                } else {

                    Bundle bundle = new Bundle();
                    bundle.putString("orderId", data.get(position).getId());
                    bundle.putString("orderNo", data.get(position).getOrderno());
                    ActivityUtils.startActivity(DetailTraditionActivity.class, bundle);
                }
            }
        });


        //刷新
        refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: with totalPage 3 and nowPage 3 no request is made and the footer
                // switches to no more data.
                if (nowPage < totalPage) {
                    nowPage++;
                    loadData();
                } else {
                    refreshLayout.setNoMoreData(true);
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Going back to page 1 makes saveData clear the list, and re-enabling load-more
                // undoes an earlier no-more-data state.
                nowPage = 1;
                refreshLayout.setNoMoreData(false);
                loadData();
            }
        });
        //第一次刷新数据
        initData();
    }

    private void initData() {
        loadData();
    }


    //获取数据
    final void loadData() {
        // The refresh and load-more spinners are closed before the request is sent rather than
        // when it answers; progress is shown through startLoading instead.
        if (refresh != null) {

            refresh.finishRefresh();
            refresh.finishLoadMore();
        }
        startLoading();
        // bindToLifecycle ties the subscription to this fragment's lifecycle, so a response
        // arriving after teardown is dropped.
        mApiHelper.getOrderList(GlobalFun.getUserId(), GlobalFun.getShopId(), isAll ? null : String.valueOf(type), nowPage)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<OrderListBean>() {
                    @Override
                    public void onSuccess(OrderListBean bean) {
                        saveData(bean);
                    }

                    @Override
                    public void onExceptions(ApiException e) {
                        stopLoading();
                        // The retry action calls loadData again with the same nowPage.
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
                    }
                });
    }

    /**
     * Stores totalPage from every response. An empty page shows the empty-order view on any page,
     * not only the first; its retry action waits 300 ms on the global handler before reloading.
     */
    private void saveData(OrderListBean bean) {
        totalPage = bean.getTotalPage();
        if (nowPage == 1) {
            data.clear();
        }
        if (!ListUtil.isEmpty(bean.getOrderBeans())) {
            data.addAll(bean.getOrderBeans());
        } else {
            showNoContentView(GlobalUtils.getString(R.string.no_order_tip), GlobalUtils.getDrawable(R.drawable.ic_empty_order), v -> {
                GlobalFun.getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadData();
                    }
                }, 300);
            });
        }
        adapter.notifyDataSetChanged();
    }
    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads from page 1, so statuses changed on a detail screen appear when the
        // user comes back.
        nowPage = 1;
        refresh.setNoMoreData(false);
        loadData();
    }

    //更新数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpDataEvent(UpOrderListDataEvent upOrderListDataEvent) {
        // Only an event whose isUpData is true triggers the page-1 reload.
        if (upOrderListDataEvent.isUpData()) {
            nowPage = 1;
            refresh.setNoMoreData(false);
            loadData();
        }
    }

    //更新总数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishEvent(FinishActEvent finishActEvent) {
        // Reloads only when the string carried by the event equals "DetailTraditionActivity".
        if (finishActEvent.getmActivity().equals("DetailTraditionActivity")) {
            nowPage = 1;
            refresh.setNoMoreData(false);
            loadData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in init.
        EventBus.getDefault().unregister(this);
    }

}
