/*
 * Lets the user search the current shop's goods by keyword, page through the results, and hand the
 * tapped item back to the screen that opened this one. onCreate sets up the list, adapter and
 * pull-to-refresh listener, then loads page 1 with no keyword. Refresh, load-more and the search
 * button each adjust nowPage and call loadData, which passes a successful response to saveData.
 * The shared data list backs the adapter and the item-click handler, while nowPage and totalPage
 * decide whether saveData replaces the results or appends to them.
 */
package com.lt.zhongshangliancai.ui.search;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lt.zhongshangliancai.GlobalFun;
import com.lt.zhongshangliancai.R;
import com.lt.zhongshangliancai.adapter.GoodsSearchAdapter;
import com.lt.zhongshangliancai.base.BaseActivity;
import com.lt.zhongshangliancai.bean.GoodsSearchBean;
import com.lt.zhongshangliancai.net.exception.ApiException;
import com.lt.zhongshangliancai.rx.BaseObserver;
import com.lt.zhongshangliancai.utils.DisplayUtil;
import com.lt.zhongshangliancai.utils.GlobalUtils;
import com.lt.zhongshangliancai.utils.ListUtil;
import com.lt.zhongshangliancai.view.LinearItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 商品搜索
 */
public class GoodsSearchActivity extends BaseActivity {


    @BindView(R.id.ic_back_sb)
    ImageView icBackSb;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    /**
     * Pages are 1-based; totalPage is overwritten from each response so load-more knows when to
     * stop.
     */
    private int nowPage = 1;
    private int totalPage;
    private GoodsSearchAdapter adapter;
    /**
     * The adapter is built from this list, and saveData changes it in place and then notifies, so
     * the field is never reassigned.
     */
    private List<GoodsSearchBean.GoodsListBean> data = new ArrayList<>();
    /**
     * Stays null until the search button is pressed, so the first load from onCreate sends no
     * keyword.
     */
    private String searchKey;

    @Override
    protected CharSequence getTitleContent() {
        return null;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_search_goods;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init must run first because a successful load calls adapter.notifyDataSetChanged, and
        // adapter is only created in init.
        init();
        initData();
    }


    private void init() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new LinearItemDecoration(DisplayUtil.dip2px(this, 8), true));
        adapter = new GoodsSearchAdapter(data);
        recyclerView.setAdapter(adapter);
        // The clicked row's bean is read from data by position, returned as the "goods" extra with
        // RESULT_OK, and the activity closes.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                intent.putExtra("goods", (Serializable) data.get(position));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: with totalPage 3 and nowPage 3 no request is sent, and the footer
                // switches to the no-more-data state.
                if (nowPage < totalPage) {
                    nowPage++;
                    loadData();
                } else {
                    refreshLayout.setNoMoreData(true);
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to page 1 makes saveData clear the old rows; clearing no-more-data
                // re-enables load-more after the last page was reached.
                nowPage = 1;
                refreshLayout.setNoMoreData(false);
                loadData();
            }
        });
    }

    private void initData() {
        loadData();
    }

    private void loadData() {
        startLoading();
        // The request runs on an io thread and the callbacks run on the main thread;
        // bindToLifecycle ends the subscription along with the activity.
        mApiHelper.getGoodsSearch(GlobalFun.getShopId(), nowPage, searchKey)
                .compose(this.<GoodsSearchBean>bindToLifecycle()).subscribeOn(Schedulers.io())//子线程订阅
                .observeOn(AndroidSchedulers.mainThread())//主线程运行
                .subscribe(new BaseObserver<GoodsSearchBean>() {
                    @Override
                    public void onSuccess(GoodsSearchBean result) {
                        saveData(result);
                    }

                    @Override
                    public void onExceptions(ApiException e) {
                        // Both indicators are stopped because the failing call may have come from
                        // either refresh or load-more; the retry button reloads the same nowPage.
                        refresh.finishLoadMore();
                        refresh.finishRefresh();
                        stopLoading();
                        showLoadErrorView(e.getMessage(), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadData();
                            }
                        });
                    }

                    @Override
                    public void onFailed(ApiException e) {
                        refresh.finishRefresh();
                        refresh.finishLoadMore();
                        stopLoading();
                        showBadNetWorkView(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadData();
                            }
                        });
                    }

                    @Override
                    public void onFinish() {
                        stopLoading();
                        refresh.finishLoadMore();
                        refresh.finishRefresh();
                    }
                });
    }


    /**
     * Page 1 clears data before appending, so a new search or refresh replaces the results while
     * later pages add to them. An empty or missing goods list on any page shows the no-content
     * view, whose tap repeats the load.
     */
    private void saveData(GoodsSearchBean result) {
        totalPage = result.getTotalPage();
        if (nowPage == 1) {
            data.clear();
            adapter.notifyDataSetChanged();
        }
        if (!ListUtil.isEmpty(result.getGoodsList())) {
            data.addAll(result.getGoodsList());
        } else {
            showNoContentView("没有更多商品", GlobalUtils.getDrawable(R.drawable.ic_empty_goods), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadData();
                }
            });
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
                // The text is trimmed, so an input of only spaces is sent as an empty string
                // rather than null; page 1 and no-more-data are reset as in refresh.
                searchKey = etSearch.getText().toString().trim();
                nowPage = 1;
                refresh.setNoMoreData(false);
                loadData();
                break;
            default:
                break;
        }
    }
}
