/*
 * Shows one shop's paged goods list in a pull-to-refresh list, where the integer type from the
 * arguments picks one of six adapters and the detail screen a tapped row opens, and state is sent
 * along with the goods request. init registers for EventBus, starts the activity-time request,
 * sets up the list and the refresh listener, then loads page 1. Each loadData answer goes through
 * saveData, which fills the shared data list and builds or refreshes the adapter through
 * addRecyclerAdapter. nowPage and totalPage, the latter set from each answer, decide whether
 * load-more fetches another page. Update and delete events reload from page 1, and onDestroy
 * unregisters from EventBus.
 */
package com.lt.zhongshangliancai.ui.goods;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lt.zhongshangliancai.GlobalFun;
import com.lt.zhongshangliancai.R;
import com.lt.zhongshangliancai.base.BaseFragment;
import com.lt.zhongshangliancai.bean.FullActListBean;
import com.lt.zhongshangliancai.bean.GoodsListDataBean;
import com.lt.zhongshangliancai.bean.GoodsListDataBean2;
import com.lt.zhongshangliancai.bean.event.DeleteActEvent;
import com.lt.zhongshangliancai.bean.event.UpDataGoodsListEvent;
import com.lt.zhongshangliancai.net.ApiHelperImp;
import com.lt.zhongshangliancai.net.exception.ApiException;
import com.lt.zhongshangliancai.rx.BaseObserver;
import com.lt.zhongshangliancai.ui.detail.DetailCsActivity;
import com.lt.zhongshangliancai.ui.detail.DetailFullReduActivity;
import com.lt.zhongshangliancai.ui.detail.DetailGroupActivity;
import com.lt.zhongshangliancai.ui.detail.DetailLimitActivity;
import com.lt.zhongshangliancai.ui.detail.DetailSendFullActivity;
import com.lt.zhongshangliancai.ui.detail.DetailTourActivity;
import com.lt.zhongshangliancai.ui.goods.adapter.CsAdapter;
import com.lt.zhongshangliancai.ui.goods.adapter.FullReduAdapter;
import com.lt.zhongshangliancai.ui.goods.adapter.GroupAdapter;
import com.lt.zhongshangliancai.ui.goods.adapter.GroupTwoAdapter;
import com.lt.zhongshangliancai.ui.goods.adapter.LimitAdapter;
import com.lt.zhongshangliancai.ui.goods.adapter.SendFullAdapter;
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

import butterknife.BindView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GoodsFragment extends BaseFragment {
    /**
     * Chooses the adapter and detail screen in addRecyclerAdapter through cases 0 to 5, and is
     * also sent to the goods request; any other value builds no adapter, so rows never appear.
     */
    int type;
    //SmartRefreshLayout 默认是第一页开始，可以自己修改想要开始的页
    private int nowPage = 1;        //页面
    private int state;       //活动状态
    /**
     * Stays 0 until the first non-empty answer, so a load-more pull before then only marks the
     * list as having no more data.
     */
    private int totalPage;   //页码总数
    //adpter不一样
    CsAdapter adapter;
    FullReduAdapter fullReduAdapter;
    SendFullAdapter sendFullAdapter;
    GroupTwoAdapter groupAdapter2;
    LimitAdapter limitAdapter;
    GroupAdapter groupAdapter;
    /**
     * Time text handed to FullReduAdapter; null until getActList succeeds.
     */
    private String FullReduTime;
    List<GoodsListDataBean.GoodsListBean> data = new ArrayList<>();//商品加载数据只有一个的时候这里用
    private List<GoodsListDataBean2.ListBean >data2 = new ArrayList<>();;//商品加载二的时候
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Sets no arguments, so type and state stay 0 unless the caller supplies a Bundle with "type"
     * and "state" keys.
     */
    public static GoodsFragment newInstance() {
        return new GoodsFragment();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_goods;
    }

    @Override
    protected void init() {
        // EventBus throws if an already registered subscriber registers again, hence the check;
        // onDestroy undoes the registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (getArguments() != null){
            type = getArguments().getInt("type");
            state = getArguments().getInt("state");
        }
        // Started before the list is set up, so its answer may come before or after the first
        // goods page; both orders are handled in its onSuccess.
        getActList();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);//设置加载管理器
        refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // With totalPage 3, the pulls after pages 1 and 2 fetch pages 2 and 3, and the
                // pull after page 3 only sets no-more-data. nowPage is raised before the request,
                // so after a failed load it still names the page that failed and the retry views
                // reload that same page.
                if (nowPage < totalPage) {
                    nowPage += 1;
                    loadData();
                } else {
                    refreshLayout.setNoMoreData(true);
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Page 1 makes saveData clear data first, so a refresh replaces the list instead
                // of appending to it.
                nowPage = 1;
                refreshLayout.setNoMoreData(false);
                loadData();
            }
        });
        // initData only calls loadData, so the first page is requested after the listener is
        // attached.
        initData();
    }

    private void initData() {
        loadData();//加载数据
    }

    /**
     * 加载数据
     */
    final void loadData() {
        startLoading();
        // The refresh and load-more animations end as soon as a request starts, not when it
        // answers; refresh may not be bound, so it is null-checked.
        if (refresh != null) {
            refresh.finishLoadMore();//关闭加载更多效果
            refresh.finishRefresh(); //结束刷新
        }
            // The fourth argument is always null here and nowPage picks the page; answers arrive
            // on the main thread, so the callbacks may touch views.
            mApiHelper.getGoodsListData(GlobalFun.getShopId(), this.type, this.state, null,nowPage)
                    .compose(bindToLifecycle())
                    .subscribeOn(Schedulers.io())//请求数据的事件发生在io线程
                    .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程更显UI
                    .subscribe(new BaseObserver<GoodsListDataBean>() {
                        @Override
                        public void onSuccess(GoodsListDataBean goodsListDataBean) {
                            // Only a non-empty page reaches saveData, which also updates
                            // totalPage; empty pages leave totalPage as it was.
                            if (!ListUtil.isEmpty(goodsListDataBean.getGoodsList())) {
                                saveData(goodsListDataBean);
                            } else if (nowPage > 1) {
                                // An empty later page keeps the loaded items and ends load-more.
                                if (refresh != null) refresh.setNoMoreData(true);
                            } else {
                                // An empty first page clears the whole list, and only refreshes
                                // the adapter that matches type.
                                switch (type){
                                    case 0:
                                        // A null adapter here means saveData has never run for
                                        // this type, so data has nothing to clear and no list
                                        // needs refreshing.
                                        if (adapter != null ){
                                            data.clear();
                                            adapter.notifyDataSetChanged();
                                        }
                                        break;
                                        case 1:
                                            if (fullReduAdapter !=null){
                                                data.clear();
                                                fullReduAdapter.notifyDataSetChanged();
                                            }
                                            break;
                                    case 2:
                                        if (sendFullAdapter != null ){
                                            data.clear();
                                            sendFullAdapter.notifyDataSetChanged();
                                        }
                                        break;
                                    case 3:
                                        if (limitAdapter != null ){
                                            data.clear();
                                            limitAdapter.notifyDataSetChanged();
                                        }
                                        break;
                                    case 4:
                                        if (groupAdapter !=null){
                                            data.clear();
                                            groupAdapter.notifyDataSetChanged();
                                        }
                                        break;
                                    case 5:
                                        if (groupAdapter2 !=null){
                                            data.clear();
                                            groupAdapter2.notifyDataSetChanged();
                                        }
                                        break;
                                }
                                // Tapping the empty view calls loadData again after 300 ms through
                                // the shared handler, with nowPage still 1.
                                showNoContentView("没有更多商品", GlobalUtils.getDrawable(R.drawable.ic_empty_goods),
                                        v -> GlobalFun.getHandler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                loadData();
                                            }
                                        }, 300));
                            }
                        }

                        @Override
                        public void onExceptions(ApiException e) {
                            //服务器原因获取失败
                            stopLoading();
                            // Shows the message carried by the exception, with a retry that calls
                            // loadData for the current nowPage.
                            showLoadErrorView(e.getMessage(), v -> loadData());
                        }

                        @Override
                        public void onFailed(ApiException e) {
                            //网络原因获取失败
                            stopLoading();
                            // The network failure view carries no message, only the same retry.
                            showBadNetWorkView(v -> loadData());
                        }

                        @Override
                        public void onFinish() {
                            stopLoading();
                        }
                    });
    }

    /**
     * Requests the shop's activity list with the fixed arguments 1 and 0 and turns its first entry
     * into the time text shown by type 1 rows.
     */
    private void getActList() {
        ApiHelperImp apiHelperImp = new ApiHelperImp();
        apiHelperImp.getActList(GlobalFun.getShopId(), 1, 0)
                .subscribeOn(Schedulers.io())//请求数据的事件发生在io线程
                .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程更显UI
                .subscribe(new BaseObserver<FullActListBean>() {
                    @Override
                    public void onSuccess(FullActListBean fullActListBean) {
                        if (!ListUtil.isEmpty(fullActListBean.getActList())){
                            // Characters 5 to 15 of the first entry's start and end times are
                            // joined with a tilde; substring throws if either string is shorter
                            // than 16 characters.
                            FullReduTime = fullActListBean.getActList().get(0).getActStartTime().substring(5, 16)
                                    + "~" + fullActListBean.getActList().get(0).getActEndTime().substring(5, 16);
                        }else {
                            FullReduTime = "暂无满减活动";
                        }
                        // Rows that arrived first are rebuilt with the time.
                        if (fullReduAdapter != null) {
                            // fullReduAdapter is only assigned in the type 1 case, so this rebuild
                            // happens only for type 1 lists that already have an adapter.
                            addRecyclerAdapter();
                        }
                    }

                    // Errors are ignored, so FullReduTime keeps its earlier value, which is null
                    // before any successful answer.
                    @Override
                    public void onExceptions(ApiException e) {

                    }

                    @Override
                    public void onFailed(ApiException e) {

                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }


    /**
     * 保存全部数据
     */
    final void saveData(GoodsListDataBean goodsListDataBean) {
        // Read from every non-empty answer, so a changed page count takes effect on the next pull.
        totalPage = goodsListDataBean.getTotalPage();
        if (nowPage == 1) data.clear();
        if (!ListUtil.isEmpty(goodsListDataBean.getGoodsList())) {
            data.addAll(goodsListDataBean.getGoodsList());
        }
        // A new adapter is created and set on page 1; later pages refresh the attached adapter.
        if (nowPage > 1 && recyclerView != null && recyclerView.getAdapter() != null) {
            // Later pages only append to data and notify whatever adapter is attached, keeping it
            // and its click listener in place instead of attaching a new one.
            recyclerView.getAdapter().notifyDataSetChanged();
        } else {
            addRecyclerAdapter();
        }
    }
    /**
     * 保存全部数据2
     */
    private void saveData2(GoodsListDataBean2 goodsListDataBean2) {
        totalPage = goodsListDataBean2.getTotalPage();
        if (nowPage == 1) data2.clear();
        if (!ListUtil.isEmpty(goodsListDataBean2.getList())) {
            data2.addAll(goodsListDataBean2.getList());
        }
        addRecyclerAdapter();
    }

    /**
     * 创建相对应的adapter
     */
    private void addRecyclerAdapter() {
        // Each case builds a new adapter over data, attaches it if the view is bound, and sets a
        // click listener that takes the tapped row's goodsId from data and opens that type's
        // detail screen with it under the key "goodsId".
        switch (type){
            case 0:
                adapter = new CsAdapter(data);
                if (recyclerView != null) {
                    recyclerView.setAdapter(adapter);
                }
                adapter.notifyDataSetChanged();
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        Bundle bundle = new Bundle();
                        // The position from the click is used directly as an index into data.
                        bundle.putString("goodsId",data.get(position).getGoodsId());
                        ActivityUtils.startActivity(DetailCsActivity.class,bundle);
                    }
                });
                break;
            case 1:
                // FullReduTime is whatever getActList has set when this page arrives; a later
                // answer of getActList builds the adapter again.
                fullReduAdapter = new FullReduAdapter(data,FullReduTime);
                if (recyclerView != null) {
                    recyclerView.setAdapter(fullReduAdapter);
                }
                fullReduAdapter.notifyDataSetChanged();
                fullReduAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        Bundle bundle = new Bundle();
                        bundle.putString("goodsId",data.get(position).getGoodsId());
                        ActivityUtils.startActivity(DetailFullReduActivity.class,bundle);
                    }
                });
                break;
            case 2:
                sendFullAdapter = new SendFullAdapter(data);
                if (recyclerView != null) {
                    recyclerView.setAdapter(sendFullAdapter);
                }
                sendFullAdapter.notifyDataSetChanged();
                sendFullAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        Bundle bundle = new Bundle();
                        bundle.putString("goodsId",data.get(position).getGoodsId());
                        ActivityUtils.startActivity(DetailSendFullActivity.class,bundle);
                    }
                });
                break;
            case 3:
                limitAdapter = new LimitAdapter(data);
                if (recyclerView != null) {
                    recyclerView.setAdapter(limitAdapter);
                }
                limitAdapter.notifyDataSetChanged();
                limitAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        Bundle bundle = new Bundle();
                        bundle.putString("goodsId",data.get(position).getGoodsId());
                        ActivityUtils.startActivity(DetailLimitActivity.class,bundle);
                    }
                });
                break;
            case 4:
                groupAdapter = new GroupAdapter(data);
                if (recyclerView != null) {
                    recyclerView.setAdapter(groupAdapter);
                }
                groupAdapter.notifyDataSetChanged();
                groupAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        Bundle bundle = new Bundle();
                        bundle.putString("goodsId",data.get(position).getGoodsId());
                        ActivityUtils.startActivity(DetailGroupActivity.class,bundle);
                    }
                });
                break;
            case 5:
                // Type 5 is the one type that UpDataEven never reloads.
                groupAdapter2 = new GroupTwoAdapter(data);
                if (recyclerView != null) {
                    recyclerView.setAdapter(groupAdapter2);
                }
                groupAdapter2.notifyDataSetChanged();
                groupAdapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        Bundle bundle = new Bundle();
                        bundle.putString("goodsId",data.get(position).getGoodsId());
                        ActivityUtils.startActivity(DetailTourActivity.class,bundle);
                    }
                });
                break;
        }
    }
        /**
         * 添加或删除商品更新列表
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpDataEven(UpDataGoodsListEvent event) {
        // Delivered on the main thread. Only events with isUpData set reload, and events whose
        // goods type is 5 are skipped whatever this fragment's type; when refresh is not bound
        // nothing is reloaded but nowPage is still reset to 1.
        if (event.isUpData()) {
            if (event.getGoodsType() != 5) {
                nowPage = 1;
                if (refresh != null) {
                    refresh.setNoMoreData(false);
                    loadData();
                }
            }
        }
    }
        /**
         * 删除活动更新商品列表
         * @param event
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
    public void DeleteActEvent(DeleteActEvent event) {
        // A deleted activity reloads from page 1 whatever its type, and the activity time again.
        // Like UpDataEven, this needs the view to be bound.
        if (event.isDelete()) {
            // Its answer rebuilds the type 1 adapter if one exists, so the new time text reaches
            // rows loaded before it.
            getActList();
            nowPage = 1;
            if (refresh != null) {
                refresh.setNoMoreData(false);
                loadData();
            }
        }
    }




    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy so that no further update or delete events reach this
        // fragment once it is destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
