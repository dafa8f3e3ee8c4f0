/*
 * Lists one goods item's agent orders for a single status filter and pages through the server
 * results. init reads isAll, type and goodsId from the arguments, sets up the RecyclerView and
 * ConsignAdapter, and wires the click and refresh listeners before the first loadData. loadData
 * asks mApiHelper for page nowPage. saveData then replaces or extends the shared data list and
 * updates totalPage, which onLoadMore uses to decide whether more pages exist. An
 * UpOrderListDataEvent posted on EventBus reloads the list from page 1.
 */
package com.lt.zhongshangliancai.ui.order.consign.other;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lt.zhongshangliancai.GlobalFun;
import com.lt.zhongshangliancai.R;
import com.lt.zhongshangliancai.base.BaseFragment;
import com.lt.zhongshangliancai.bean.OrderAgtListBean;
import com.lt.zhongshangliancai.bean.event.UpOrderListDataEvent;
import com.lt.zhongshangliancai.listener.OnItemClickListener;
import com.lt.zhongshangliancai.net.exception.ApiException;
import com.lt.zhongshangliancai.rx.BaseObserver;
import com.lt.zhongshangliancai.ui.activity.DeliverGoodsActivity;
import com.lt.zhongshangliancai.ui.activity.OrderTrackingActivity;
import com.lt.zhongshangliancai.ui.activity.ToEvaluateActivity;
import com.lt.zhongshangliancai.ui.order.consign.ConsignAdapter;
import com.lt.zhongshangliancai.ui.order.consign.DetailConsignActivity;
import com.lt.zhongshangliancai.ui.order.consign.DetailConsignOtherActivity;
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

public class AgtGoodsListFragment extends BaseFragment {


    private static final String TAG = "AgtGoodsListFragment";

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;

    /**
     * When isAll is true, type is ignored and the request sends no type.
     */
    private boolean isAll;
    private int type;
    /**
     * Stays 0 until the first successful response. A load-more before then finds 1 < 0 false and
     * marks no more data.
     */
    private int totalPage;
    private String regoodsId;
    /**
     * The same list instance is given to ConsignAdapter, so saveData changes it in place and then
     * calls notifyDataSetChanged.
     */
    private List<OrderAgtListBean.OrderBeansBean> data = new ArrayList<>();

    private ConsignAdapter adapter;
    /**
     * One-based page index. It is moved forward by load-more, reset by refresh and events, and
     * moved back on failure.
     */
    private int nowPage = 1;

    public AgtGoodsListFragment() {
    }

    public static AgtGoodsListFragment newInstance() {
        return new AgtGoodsListFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_agt_goods_list;
    }

    @Override
    protected void init() {

        // The check keeps a second init call from registering again, which EventBus would reject.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Without arguments, isAll stays false, type stays 0 and regoodsId stays null.
        if (getArguments() != null) {
            isAll = getArguments().getBoolean("isAll");
            type = getArguments().getInt("type");
            regoodsId = getArguments().getString("goodsId");
        }


        LinearLayoutManager manager = new LinearLayoutManager(GlobalFun.getContext());
        manager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(manager);

        // Adds the 7dp spacing only once, so it doesn't stack if init runs again on the same
        // RecyclerView.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new LinearItemDecoration(SizeUtils.dp2px(7), true));
        }
        adapter = new ConsignAdapter(data);
        recyclerView.setAdapter(adapter);

        /*自定义 item 点击*/
        adapter.setOnMyItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Log.i(TAG, "onTouch: " + position);
                Bundle bundle = new Bundle();
                if (data.get(position).getState() == 1 || data.get(position).getState() == 9) {
                    bundle.putString("orderId", data.get(position).getId());
                    bundle.putString("orderNo", data.get(position).getOrderno());
                    ActivityUtils.startActivity(DetailConsignActivity.class, bundle);
                } else {
                    bundle.putString("orderId", data.get(position).getId());
                    bundle.putString("orderNo", data.get(position).getOrderno());
                    ActivityUtils.startActivity(DetailConsignOtherActivity.class, bundle);
                }

            }
        });

        /*item 点击*/
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                if (data.get(position).getState() == 1 || data.get(position).getState() == 9) {
                    bundle.putString("orderId", data.get(position).getId());
                    bundle.putString("orderNo", data.get(position).getOrderno());
                    ActivityUtils.startActivity(DetailConsignActivity.class, bundle);
                } else {
                    bundle.putString("orderId", data.get(position).getId());
                    bundle.putString("orderNo", data.get(position).getOrderno());
                    ActivityUtils.startActivity(DetailConsignOtherActivity.class, bundle);
                }
            }
        });
        // Only the tv_toAudit child acts. The action depends on state: 1 opens delivery with
        // actType 3, 2 opens tracking, 8 and 9 open the two detail screens, and 4 opens
        // evaluation. Any other state does nothing.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_toAudit) {
                    switch (data.get(position).getState()) {
                        case 1:
                            Bundle bundle = new Bundle();
                            bundle.putString("orderNo", data.get(position).getOrderno());
                            bundle.putString("orderId", data.get(position).getId());
                            bundle.putInt("actType", 3);
                            ActivityUtils.startActivity(DeliverGoodsActivity.class, bundle);
                            break;
                        case 2:
                            Bundle bundle1 = new Bundle();
                            bundle1.putString("orderNo", data.get(position).getOrderno());
                            bundle1.putString("orderId", data.get(position).getId());
                            ActivityUtils.startActivity(OrderTrackingActivity.class, bundle1);
                            break;
                        case 8:
                            Bundle bundle2 = new Bundle();
                            bundle2.putString("orderId", data.get(position).getId());
                            bundle2.putString("orderNo", data.get(position).getOrderno());
                            ActivityUtils.startActivity(DetailConsignOtherActivity.class, bundle2);
                            break;
                        case 9:
                            Bundle bundle3 = new Bundle();
                            bundle3.putString("orderId", data.get(position).getId());
                            bundle3.putString("orderNo", data.get(position).getOrderno());
                            ActivityUtils.startActivity(DetailConsignActivity.class, bundle3);
                            break;
                        case 4:
                            Bundle bundle4 = new Bundle();
                            bundle4.putString("orderNo", data.get(position).getOrderno());
                            bundle4.putString("orderId", data.get(position).getId());
                            ActivityUtils.startActivity(ToEvaluateActivity.class, bundle4);
                            break;
                    }

                }
            }
        });

        refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull final RefreshLayout refreshLayout) {
                // Example: with totalPage 3 and nowPage 2, page 3 is requested. At nowPage 3 the
                // layout is marked as having no more data.
                if (nowPage < totalPage) {
                    nowPage = nowPage + 1;
                    loadData();
                } else {
                    refreshLayout.setNoMoreData(true);
                    // Closes the indicator here, because no request runs and onFinish will not be
                    // called.
                    refresh.finishLoadMore();
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

                // Old rows stay visible until the page-1 response arrives, because saveData clears
                // the list only then.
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

    /**
     * 获取商品订单列表
     */
    final void loadData() {
        // nowPage is read when the call is made. The type is sent as text, for example "9", or as
        // null for the all page. bindToLifecycle ties the request to this fragment's lifecycle.
        mApiHelper.getAgtGoodsList(GlobalFun.getUserId(), GlobalFun.getShopId(), regoodsId,
                isAll ? null : String.valueOf(type), nowPage).compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<OrderAgtListBean>() {
                    @Override
                    public void onSuccess(OrderAgtListBean orderAgtListBean) {
                        saveData(orderAgtListBean);
                    }

                    @Override
                    public void onFinish() {
                        // Calls both finish methods, so whichever indicator started this request
                        // is closed, after either success or failure.
                        refresh.finishLoadMore();
                        refresh.finishRefresh();
                    }

                    @Override
                    public void onExceptions(ApiException e) {
                        // Steps the page back so the next load-more asks for the same page again.
                        // For example, a failure on page 3 returns nowPage to 2. Page 1 is never
                        // lowered.
                        if (nowPage > 1) {
                            nowPage = nowPage - 1;
                        }
                    }

                    @Override
                    public void onFailed(ApiException e) {
                        if (nowPage > 1) {
                            nowPage = nowPage - 1;
                        }
                    }
                });
    }

    private void saveData(OrderAgtListBean beans) {
        // Overwritten on every response, so a change in the server's page count takes effect at
        // once.
        totalPage = beans.getTotalPage();
        // A page-1 response replaces the list; later pages append to it.
        if (nowPage == 1) {
            data.clear();
        }
        if (!ListUtil.isEmpty(beans.getOrderBeans())) {
            data.addAll(beans.getOrderBeans());
        } else {
            // Shown whenever the returned page is empty, whatever the page number. Tapping the
            // view retries loadData after 300 ms with the current nowPage.
            showNoContentView("没有更多订单", GlobalUtils.getDrawable(R.drawable.ic_empty_goods),
                    view -> GlobalFun.getHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadData();
                        }
                    }, 300));
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * 更新订单列表数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upDataEvent(UpOrderListDataEvent event) {
        // Events whose flag is false are ignored.
        if (event.isUpData()) {
            nowPage = 1;
            refresh.setNoMoreData(false);
            loadData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in init, so the destroyed fragment no longer receives
        // events.
        EventBus.getDefault().unregister(this);
    }
}
