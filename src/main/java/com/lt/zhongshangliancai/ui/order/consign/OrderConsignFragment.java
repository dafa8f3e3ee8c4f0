/*
 * Shows a paged list of consignment orders in a RecyclerView inside a pull-to-refresh layout,
 * loads each page from the API helper, and sends taps to detail or action screens based on each
 * order's state. The arguments isAll and type decide whether a state filter is sent with the
 * request. nowPage and totalPage are shared by the refresh/load-more listener, loadData and
 * saveData: page 1 replaces the list and later pages are appended to it. A reload from page 1
 * happens on resume, on pull-to-refresh, and when an UpOrderListDataEvent with isUpData true
 * arrives over EventBus. The EventBus registration made in init is undone in onDestroy.
 */
package com.lt.zhongshangliancai.ui.order.consign;

import android.os.Bundle;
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

public class OrderConsignFragment extends BaseFragment {
    private static final String TAG = "OrderConsignFragment";
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    /**
     * saveData clears and appends to this list object in place and never reassigns it; the adapter
     * is built on it in init and redrawn with notifyDataSetChanged.
     */
    private List<OrderAgtListBean.OrderBeansBean> data=new ArrayList<>();
    private ConsignAdapter adapter;
    /**
     * nowPage is set back to 1 before every full reload; totalPage comes from the latest response
     * and stays 0 until the first success, so a load-more before then only closes the footer; type
     * is used as the filter only when isAll is false.
     */
    private int nowPage=1,totalPage,type;
    /**
     * When true, loadData sends null as the state filter, so orders are not limited to one state.
     */
    private boolean isAll;
    public static OrderConsignFragment newInstance() {
        return new OrderConsignFragment();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_order_consign;
    }

    @Override
    protected void init()
    {
        // EventBus throws if the same subscriber registers twice, so this check keeps a repeated
        // init from failing.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        // Without arguments isAll stays false and type stays 0, so the request sends "0" as the
        // filter.
        if (getArguments()!=null){
            isAll=getArguments().getBoolean("isAll");
            type=getArguments().getInt("type");
        }
        LinearLayoutManager layoutManager=new LinearLayoutManager(GlobalFun.getContext());
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // This guard keeps a repeated init on the same RecyclerView from stacking a second 7dp
        // spacing decoration.
        if(recyclerView.getItemDecorationCount() == 0)
            recyclerView.addItemDecoration(new LinearItemDecoration(SizeUtils.dp2px(7),true));
        adapter=new ConsignAdapter(data);
        recyclerView.setAdapter(adapter);
        // This routes the same way as the row tap below: states 1 and 9 open DetailConsignActivity
        // and every other state opens DetailConsignOtherActivity, each with orderId and orderNo.
        adapter.setOnMyItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view,final int position) {
                Log.i(TAG, "onTouch: "+position);
                Bundle bundle=new Bundle();
                if (data.get(position).getState()==1||data.get(position).getState()==9) {
                    bundle.putString("orderId", data.get(position).getId());
                    bundle.putString("orderNo", data.get(position).getOrderno());
                    ActivityUtils.startActivity(DetailConsignActivity.class,bundle);
                }else {
                    bundle.putString("orderId", data.get(position).getId());
                    bundle.putString("orderNo", data.get(position).getOrderno());
                    ActivityUtils.startActivity(DetailConsignOtherActivity.class,bundle);
                }
            }
        });
        // This handles a tap on the whole row; for example, an order in state 2 opens
        // DetailConsignOtherActivity.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                Bundle bundle=new Bundle();
                if (data.get(position).getState()==1||data.get(position).getState()==9){
                    bundle.putString("orderId",data.get(position).getId());
                    bundle.putString("orderNo",data.get(position).getOrderno());
                    ActivityUtils.startActivity(DetailConsignActivity.class,bundle);
                }else {
                    bundle.putString("orderId", data.get(position).getId());
                    bundle.putString("orderNo", data.get(position).getOrderno());
                    ActivityUtils.startActivity(DetailConsignOtherActivity.class, bundle);
                }
            }
        });
        // Only the tv_toAudit child is handled, and its target depends on the state: 1 goes to
        // delivery, 2 to tracking, 4 to evaluation, and 8 and 9 go to the same detail screens as a
        // row tap; any other state, such as 3, does nothing.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapters, View view, int position) {
                if (view.getId()==R.id.tv_toAudit){
                    Bundle bundle=new Bundle();
                    switch (data.get(position).getState()) {
                        case 1:
                            bundle.putString("orderNo",data.get(position).getOrderno());
                            bundle.putString("orderId",data.get(position).getId());
                            // State 1 goes to delivery with actType 3, which just closes it after shipping.
                            bundle.putInt("actType", 3);
                            ActivityUtils.startActivity(DeliverGoodsActivity.class,bundle);
                            break;
                        case 2:
                            bundle.putString("orderNo",data.get(position).getOrderno());
                            bundle.putString("orderId",data.get(position).getId());
                            ActivityUtils.startActivity(OrderTrackingActivity.class,bundle);
                            break;
                        case 4:
                            bundle.putString("orderNo",data.get(position).getOrderno());
                            bundle.putString("orderId",data.get(position).getId());
                            ActivityUtils.startActivity(ToEvaluateActivity.class,bundle);
                            break;
                        case 8:
                            bundle.putString("orderId",data.get(position).getId());
                            bundle.putString("orderNo",data.get(position).getOrderno());
                            ActivityUtils.startActivity(DetailConsignOtherActivity.class,bundle);
                            break;
                        case 9:
                            bundle.putString("orderId",data.get(position).getId());
                            bundle.putString("orderNo",data.get(position).getOrderno());
                            ActivityUtils.startActivity(DetailConsignActivity.class,bundle);
                            break;
                    }
                }
            }
        });
        refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // For example, with totalPage 3 and nowPage 2 the page goes to 3 and is fetched;
                // on the next pull nowPage equals totalPage, so no request is made.
                if (nowPage<totalPage){
                    nowPage++;
                    loadData();
                }else {
                    // The footer animation has to be closed here because no request will run to
                    // close it.
                    refresh.finishLoadMore();
                    refreshlayout.setNoMoreData(true);
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Going back to page 1 makes saveData clear the list instead of appending, and
                // setNoMoreData(false) turns the footer back on after the last page was reached.
                nowPage=1;
                refreshlayout.setNoMoreData(false);
                loadData();
            }
        });
        initData();
    }

    private void initData() {
        loadData();
    }

    /**
     * Header and footer animations are closed before the request is sent, not when it returns, and
     * then the loading view is shown; the response is handled on the main thread and the
     * subscription is tied to the fragment lifecycle through bindToLifecycle.
     */
    final void loadData(){
        if (refresh!=null) {
            refresh.finishRefresh();
            refresh.finishLoadMore();
        }
        startLoading();
        // The filter is null when isAll is true and otherwise the text of type, for example type 2
        // sends "2"; nowPage is the page requested.
        mApiHelper.getAgtOrderList(GlobalFun.getUserId(),GlobalFun.getShopId(),isAll?null:String.valueOf(type),nowPage)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<OrderAgtListBean>() {
                    @Override
                    public void onSuccess(OrderAgtListBean bean) {
                        saveData(bean);
                    }

                    @Override
                    public void onExceptions(ApiException e) {
                        stopLoading();
                        // The retry action on both error views calls loadData again with nowPage
                        // unchanged, so the same page is requested.
                        showLoadErrorView(e.getMessage(),(v)->loadData());
                    }

                    @Override
                    public void onFailed(ApiException e) {
                        stopLoading();
                        showBadNetWorkView((v) -> loadData());
                    }

                    @Override
                    public void onFinish() {
                        stopLoading();
                    }
                });

    }

    /**
     * totalPage is updated from every successful response before the list changes.
     */
    private void saveData(OrderAgtListBean bean) {
        totalPage=bean.getTotalPage();
        // The list is cleared only for page 1; for example, page 2 with 10 orders takes a list of
        // 10 up to 20.
        if (nowPage==1) data.clear();
        if (!ListUtil.isEmpty(bean.getOrderBeans())) {
            data.addAll(bean.getOrderBeans());
        }else {
            // An empty or null order list shows the no-order view, and tapping it reloads after a
            // 300 ms delay on the global handler.
            showNoContentView(GlobalUtils.getString(R.string.no_order_tip), GlobalUtils.getDrawable(R.drawable.ic_empty_order),
                    (v) -> GlobalFun.getHandler().postDelayed(new Runnable(){
                        @Override
                        public void run() {
                            loadData();
                        }
                    },300));

        }
        // This runs in both branches, so a list that was cleared on page 1 is redrawn too.
        adapter.notifyDataSetChanged();

    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Each return to the fragment reloads from page 1, which drops any later pages loaded
        // before.
        nowPage=1;
        refresh.setNoMoreData(false);
        loadData();
    }

    /**
     * This runs on the main thread because it touches the refresh layout and the list, and an
     * event with isUpData false is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upDataEvent(UpOrderListDataEvent event){
        if (event.isUpData()) {
            nowPage=1;
            refresh.setNoMoreData(false);
            loadData();
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // This matches the register call in init, so the bus no longer delivers events to this
        // fragment or holds it.
        EventBus.getDefault().unregister(this);
    }

}
