/*
 * Lists the retail orders tied to one consigned goods item in a single unpaged request. Three
 * string extras identify the item and are passed unchanged, with the user and shop ids, to
 * getRetailOrders. init sets up the list and pull-to-refresh with load-more turned off, then
 * onCreate loads once. Each refresh or retry repeats the same request and replaces the whole list.
 */
package com.lt.zhongshangliancai.ui.order.retail;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.lt.zhongshangliancai.GlobalFun;
import com.lt.zhongshangliancai.R;
import com.lt.zhongshangliancai.adapter.OrderRetailAgtAdapter;
import com.lt.zhongshangliancai.base.BaseActivity;
import com.lt.zhongshangliancai.bean.RetailOrderBean;
import com.lt.zhongshangliancai.net.exception.ApiException;
import com.lt.zhongshangliancai.rx.BaseObserver;
import com.lt.zhongshangliancai.utils.GlobalUtils;
import com.lt.zhongshangliancai.utils.ListUtil;
import com.lt.zhongshangliancai.utils.SizeUtils;
import com.lt.zhongshangliancai.view.LinearItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import butterknife.BindView;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/*
        代销商品的零售订单
 */
public class OrderRetailAgtActivity extends BaseActivity {
    /**
     * The retail orders a consigning shop (extra "reShopId") made of one consigned goods item
     * ("regoodsId") of the consignment order "reId"; one request, no paging.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    /**
     * The adapter wraps data; onSuccess clears and refills that list in place.
     */
    private OrderRetailAgtAdapter adapter;
    private List<RetailOrderBean.OrderBean> data = new ArrayList<>();
    private String reShopId;
    private String regoodsId;
    private String reId;

    @Override
    protected int getLayout() {
        return R.layout.activity_order_retail_agt;
    }

    @Override
    protected CharSequence getTitleContent() {
        return "零售订单";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing extras leave the three ids null for the request.
        if (getIntent().getExtras() != null) {
            reShopId = getIntent().getExtras().getString("reShopId");
            regoodsId = getIntent().getExtras().getString("regoodsId");
            reId = getIntent().getExtras().getString("reId");
        }
        init();
        loadData();
    }

    private void init() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new LinearItemDecoration(SizeUtils.dp2px(7), true));
        adapter = new OrderRetailAgtAdapter(data);
        recyclerView.setAdapter(adapter);
        // All rows come in one reply, so only pull-to-refresh is offered.
        refresh.setEnableLoadMore(false);
        refresh.setOnRefreshListener(refreshLayout -> loadData());
    }

    private void loadData() {
        startLoading();
        mApiHelper.getRetailOrders(GlobalFun.getUserId(), GlobalFun.getShopId(), reShopId, reId, regoodsId)
                .compose(this.<RetailOrderBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<RetailOrderBean>() {
                    @Override
                    public void onSuccess(RetailOrderBean bean) {
                        // Each reply replaces the list completely, since there are no pages to
                        // append.
                        data.clear();
                        if (!ListUtil.isEmpty(bean.getOrderBeans())) {
                            data.addAll(bean.getOrderBeans());
                        } else {
                            // The empty view's retry repeats the same request.
                            showNoContentView(GlobalUtils.getString(R.string.no_order_tip),
                                    GlobalUtils.getDrawable(R.drawable.ic_empty_order), v -> loadData());
                        }
                        adapter.notifyDataSetChanged();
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
                        // Closing the refresh header here covers success and failure alike.
                        stopLoading();
                        refresh.finishRefresh();
                    }
                });
    }
}
