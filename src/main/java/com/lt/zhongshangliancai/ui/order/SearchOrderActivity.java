/*
 * Searches the current shop's orders by a typed order number and lists the matches one page per
 * request. Tapping the search text stores the key in orderNo and reloads from page 1.
 * Pull-to-refresh and load-more reuse that key through loadData, which sends nowPage to getOrder.
 * saveData then either replaces or appends rows depending on whether nowPage is 1. The totalPage
 * from each reply decides whether load-more may ask for another page; until a search sets orderNo,
 * refresh and load-more only close their animation.
 */
package com.lt.zhongshangliancai.ui.order;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lt.zhongshangliancai.GlobalFun;
import com.lt.zhongshangliancai.R;
import com.lt.zhongshangliancai.base.BaseActivity;
import com.lt.zhongshangliancai.bean.OrderListBean;
import com.lt.zhongshangliancai.net.exception.ApiException;
import com.lt.zhongshangliancai.rx.BaseObserver;
import com.lt.zhongshangliancai.ui.order.tradition.DetailTraditionActivity;
import com.lt.zhongshangliancai.ui.order.tradition.DetailTraditionOtherActivity;
import com.lt.zhongshangliancai.ui.order.tradition.TraditionAdapter;
import com.lt.zhongshangliancai.utils.ActivityUtils;
import com.lt.zhongshangliancai.utils.GlobalUtils;
import com.lt.zhongshangliancai.utils.ListUtil;
import com.lt.zhongshangliancai.utils.SizeUtils;
import com.lt.zhongshangliancai.utils.ToastUtils;
import com.lt.zhongshangliancai.view.LinearItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 订单搜索: the shop's orders whose number matches the input, page by page; a tap opens the order
 * as the order list does.
 */
public class SearchOrderActivity extends BaseActivity {

    @BindView(R.id.ic_back_sb)
    ImageView icBackSb;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;

    /**
     * Backing list shared with the adapter; saveData changes it in place and then notifies, so the
     * adapter must keep this same instance.
     */
    private List<OrderListBean.OrderBeansBean> data = new ArrayList<>();
    private TraditionAdapter adapter;
    /**
     * nowPage is the page the next request asks for; totalPage is copied from each reply and is 0
     * before the first one, which makes load-more stop at once.
     */
    private int nowPage = 1, totalPage;
    /** Null until the first search; nothing is requested before that. */
    private String orderNo;

    @Override
    protected int getLayout() {
        return R.layout.activity_search_order;
    }

    @Override
    protected CharSequence getTitleContent() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new LinearItemDecoration(SizeUtils.dp2px(7), true));
        adapter = new TraditionAdapter(data);
        recyclerView.setAdapter(adapter);
        // Taps on the goods inside a row come through the adapter's own listener, taps on the row
        // through BaseQuickAdapter's; both open the order.
        adapter.setOnMyItemClickListener((view, position) -> openOrder(position));
        adapter.setOnItemClickListener((a, view, position) -> openOrder(position));
        refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: with totalPage 3 and nowPage 2 this asks for page 3; at nowPage 3 it
                // stops and marks no more data so the footer stops offering load-more.
                if (orderNo != null && nowPage < totalPage) {
                    nowPage++;
                    loadData();
                } else {
                    refresh.finishLoadMore();
                    refreshLayout.setNoMoreData(true);
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Reset before loading so saveData sees page 1 and clears the old rows; the
                // no-more-data flag is lifted because a fresh first page may have further pages.
                nowPage = 1;
                refreshLayout.setNoMoreData(false);
                if (orderNo != null) {
                    loadData();
                } else {
                    // Without a search key there is nothing to request, so the refresh animation
                    // is only closed.
                    refresh.finishRefresh();
                }
            }
        });
    }

    /** Orders taken over from another shop (accestate 1) have their own detail screen. */
    private void openOrder(int position) {
        // The position indexes data directly, which holds because the adapter was built on this
        // same list.
        Bundle bundle = new Bundle();
        bundle.putString("orderId", data.get(position).getId());
        bundle.putString("orderNo", data.get(position).getOrderno());
        if (data.get(position).getAccestate() == 1) {
            ActivityUtils.startActivity(DetailTraditionOtherActivity.class, bundle);
        } else {
            ActivityUtils.startActivity(DetailTraditionActivity.class, bundle);
        }
    }

    private void loadData() {
        // Paired with stopLoading in onFinish and in both error callbacks.
        startLoading();
        // The search key and current page go with the user and shop ids; bindToLifecycle ties the
        // request to this activity, and the reply is handled on the main thread where the views
        // are touched.
        mApiHelper.getOrder(GlobalFun.getUserId(), GlobalFun.getShopId(), orderNo, nowPage)
                .compose(this.<OrderListBean>bindToLifecycle())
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
                        // Retry repeats the request for the same key and page.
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
                        // Both finish calls run after every request, so neither the refresh header
                        // nor the load-more footer stays spinning.
                        refresh.finishRefresh();
                        refresh.finishLoadMore();
                    }
                });
    }

    private void saveData(OrderListBean bean) {
        totalPage = bean.getTotalPage();
        // Page 1 replaces the list and later pages append; for example page 2 of a search adds its
        // rows under page 1's.
        if (nowPage == 1) {
            data.clear();
        }
        if (!ListUtil.isEmpty(bean.getOrderBeans())) {
            data.addAll(bean.getOrderBeans());
        } else if (nowPage == 1) {
            showNoContentView(GlobalUtils.getString(R.string.no_order_tip), GlobalUtils.getDrawable(R.drawable.ic_empty_order), v -> loadData());
        }
        adapter.notifyDataSetChanged();
    }

    @OnClick({R.id.ic_back_sb, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ic_back_sb:
                finish();
                break;
            case R.id.tv_search:
                // Whitespace-only input counts as empty and is rejected with a toast.
                String key = etSearch.getText().toString().trim();
                if (TextUtils.isEmpty(key)) {
                    ToastUtils.showShort("请输入订单号");
                    return;
                }
                // A new search starts again at page 1 and replaces the earlier results.
                orderNo = key;
                nowPage = 1;
                refresh.setNoMoreData(false);
                loadData();
                break;
            default:
                break;
        }
    }
}
