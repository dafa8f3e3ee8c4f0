/*
 * Lists the shop's settlement orders page by page and opens the detail screen for a tapped order.
 * Pull-to-refresh resets the page counter to 1 and reloads, while load-more advances the page as
 * long as nowPage is below totalPage. Each response sets totalPage, replaces the list on page 1
 * and appends to it on later pages, then notifies the adapter that shares the data list. Tapping a
 * row, or the adapter's own item callback, starts DetailRetailShopActivity with the order's id and
 * order number as extras.
 */
package com.lt.zhongshangliancai.ui.order.shop;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lt.zhongshangliancai.GlobalFun;
import com.lt.zhongshangliancai.R;
import com.lt.zhongshangliancai.adapter.ShopClearingAdapter;
import com.lt.zhongshangliancai.base.BaseActivity;
import com.lt.zhongshangliancai.bean.SubOrderBean;
import com.lt.zhongshangliancai.listener.OnItemClickListener;
import com.lt.zhongshangliancai.net.exception.ApiException;
import com.lt.zhongshangliancai.rx.BaseObserver;
import com.lt.zhongshangliancai.utils.ActivityUtils;
import com.lt.zhongshangliancai.utils.GlobalUtils;
import com.lt.zhongshangliancai.utils.ListUtil;
import com.lt.zhongshangliancai.view.LinearItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import butterknife.BindView;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 店铺结算
 */
public class ShopClearingActivity extends BaseActivity {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    /**
     * Current page, counted from 1. loadData requests this page, so it must be set before each
     * call.
     */
    private int nowPage = 1;
    /**
     * Page count from the last response. It is 0 until the first page arrives, so a load-more
     * before then marks no more data.
     */
    private int totalPage;
    private List<SubOrderBean.OrderBean> data = new ArrayList<>();
    private ShopClearingAdapter adapter;

    @Override
    protected int getLayout() {
        return R.layout.activity_shop_clearing;
    }

    @Override
    protected CharSequence getTitleContent() {
        return "店铺结算列表";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        init();
        initData();
    }

    private void init() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        // Checked so that a repeated init does not stack a second decoration and double the
        // spacing.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new LinearItemDecoration(7, true));
        }
        adapter = new ShopClearingAdapter(data);
        recyclerView.setAdapter(adapter);

        // Both listeners open the same detail screen with the same extras; they differ only in
        // which adapter callback fires them.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("id", data.get(position).getId());
                bundle.putString("orderno", data.get(position).getOrderno());
                ActivityUtils.startActivity(DetailRetailShopActivity.class, bundle);
            }
        });

        adapter.setOnMyItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("id", data.get(position).getId());
                bundle.putString("orderno", data.get(position).getOrderno());
                ActivityUtils.startActivity(DetailRetailShopActivity.class, bundle);
            }
        });

        refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // With totalPage 3, a load-more on page 2 loads page 3. On page 3 it marks no more
                // data instead of sending a request.
                if (nowPage < totalPage) {
                    nowPage++;
                    loadData();
                } else {
                    refreshLayout.setNoMoreData(true);
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                nowPage = 1;
                // Clears the no-more-data state that an earlier load-more may have set, so paging
                // works again after a refresh.
                refreshLayout.setNoMoreData(false);
                loadData();
            }
        });
    }

    private void initData() {
        loadData();
    }

    /**
     * 加载数据
     */
    private void loadData() {
        // The refresh and load-more indicators are finished right away; the in-page loading view
        // started next shows progress instead.
        if (refresh != null){
            refresh.finishRefresh();
            refresh.finishLoadMore();
        }
        startLoading();
        mApiHelper.getSubOrders(GlobalFun.getUserId(), GlobalFun.getShopId(), nowPage)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<SubOrderBean>() {
                    @Override
                    public void onSuccess(SubOrderBean subOrderBean) {
                        saveData(subOrderBean);
                    }

                    @Override
                    public void onExceptions(ApiException e) {
                        stopLoading();
                        // The retry callbacks call loadData with the current nowPage, so they
                        // repeat the page that failed.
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

    private void saveData(SubOrderBean bean) {
        totalPage = bean.getTotalPage();
        // Page 1 replaces the list, so a refresh drops the old rows; later pages append.
        if (nowPage == 1) {
            data.clear();
        }
        if (!ListUtil.isEmpty(bean.getOrderBeans())) {
            data.addAll(bean.getOrderBeans());
        } else if (data.isEmpty()) {
            // An empty result with no orders loaded shows the no-content view, whose retry reloads the
            // current page.
            showNoContentView(GlobalUtils.getString(R.string.no_order_tip), GlobalUtils.getDrawable(R.drawable.ic_empty_order)
                    , view -> loadData());
        }
        // The adapter is notified even when nothing was added, so a cleared list is redrawn empty.
        adapter.notifyDataSetChanged();
    }
}
