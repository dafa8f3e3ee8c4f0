/*
 * Shows a list of past comments fetched for one shop and goods pair, which arrive as the reshopId
 * and regoodsId intent extras. onCreate first sets up the RecyclerView and the refresh listener,
 * then reads the extras and makes one request. Each successful response replaces the whole data
 * list and tells the adapter to redraw. Pull-to-refresh runs the same request again, while
 * load-more never fetches and only marks the list as having no more data.
 */
package com.lt.zhongshangliancai.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.lt.zhongshangliancai.GlobalFun;
import com.lt.zhongshangliancai.R;
import com.lt.zhongshangliancai.adapter.ShopEvaluateAdapter;
import com.lt.zhongshangliancai.base.BaseActivity;
import com.lt.zhongshangliancai.bean.AppGoodsMangerBean;
import com.lt.zhongshangliancai.bean.RetailCommentBean;
import com.lt.zhongshangliancai.net.exception.ApiException;
import com.lt.zhongshangliancai.rx.BaseObserver;
import com.lt.zhongshangliancai.utils.GlobalUtils;
import com.lt.zhongshangliancai.view.LinearItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import butterknife.BindView;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/*
        过往代销评价
 */
public class ShopEvaluateActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    private ShopEvaluateAdapter adapter;
    /**
     * Given to the adapter when it is constructed; onSuccess clears and refills this same list
     * object instead of assigning a new one, then notifies the adapter.
     */
    private List<AppGoodsMangerBean> data = new ArrayList<>();
    private int nowPage = 1;//当前页码
    private int totalPage;
    private String reshopId;
    private String regoodsId;

    @Override
    protected int getLayout() {
        return R.layout.activity_shop_evaluate;
    }

    @Override
    protected CharSequence getTitleContent() {
        return "\u8fc7\u5f80\u4ee3\u9500\u8bc4\u4ef7";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init must run before initData, because the request's success callback calls
        // adapter.notifyDataSetChanged and the adapter is only created in init.
        init();
        initData();
    }

    private void initData() {
       // Without extras both ids stay null, and the request is still made with those null values.
       if(getIntent().getExtras()!=null){
           reshopId=getIntent().getExtras().getString("reshopId");
           regoodsId=getIntent().getExtras().getString("regoodsId");
       }
       loadData();
    }

    private void init() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // This guard stops a second LinearItemDecoration from being stacked on the same
        // RecyclerView, which would add the spacing twice.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new LinearItemDecoration(7, true));
        }
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new ShopEvaluateAdapter(data);
        recyclerView.setAdapter(adapter);
        refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more stops its animation at once and sets the no-more-data flag; every row
                // comes from the single request, so there is no further page to fetch.
                refresh.finishLoadMore();
                refreshLayout.setNoMoreData(true);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                nowPage = 1;
                // Clears the no-more-data flag that load-more set, so load-more can trigger again
                // after a refresh.
                refreshLayout.setNoMoreData(false);
                loadData();
                // The refresh animation ends right after the request starts, not when it
                // completes; the progress dialog covers the wait.
                refresh.finishRefresh();
            }
        });
    }

    private void loadData() {
        showProgeressDialog(GlobalUtils.getString(R.string.load_data));
        mApiHelper.getRetailComment(GlobalFun.getUserId(),GlobalFun.getShopId(),reshopId,regoodsId)
                .compose(this.<RetailCommentBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<RetailCommentBean>() {
                    @Override
                    public void onSuccess(RetailCommentBean retailCommentBean) {
                        // Clearing before adding means repeated refreshes replace the rows instead
                        // of duplicating them.
                        data.clear();
                        data.addAll(retailCommentBean.getAppGoodsManger());
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onExceptions(ApiException e) {
                        // onSuccess does not close the dialog itself; closing depends on onFinish
                        // or on these error callbacks.
                        closeProgressDialog();
                    }

                    @Override
                    public void onFailed(ApiException e) {
                        closeProgressDialog();
                    }

                    @Override
                    public void onFinish() {
                        closeProgressDialog();
                    }
                });
    }
}
