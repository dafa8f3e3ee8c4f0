/*
 * Lists the shop's home-page carousel images and lets the user add, edit or remove them. The list
 * is fetched from getShopImg on every onResume, so changes made in AdvertisingAddActivity appear
 * when the user returns. Results are copied into the single list the adapter was given in
 * onCreate. Tapping a row opens AdvertisingAddActivity with that row's bean, and the add button
 * opens it with no extras. A long press asks for confirmation before sending the row's fields to
 * upShopImg, after which the list is fetched again.
 */
package com.lt.zhongshangliancai.ui.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lt.zhongshangliancai.GlobalFun;
import com.lt.zhongshangliancai.R;
import com.lt.zhongshangliancai.adapter.AdvertisingAdapter;
import com.lt.zhongshangliancai.base.BaseActivity;
import com.lt.zhongshangliancai.bean.BaseBean;
import com.lt.zhongshangliancai.bean.ShopImgBean;
import com.lt.zhongshangliancai.net.exception.ApiException;
import com.lt.zhongshangliancai.rx.BaseObserver;
import com.lt.zhongshangliancai.utils.ActivityUtils;
import com.lt.zhongshangliancai.utils.DialogUtils;
import com.lt.zhongshangliancai.utils.GlobalUtils;
import com.lt.zhongshangliancai.utils.ListUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 首页广告页面管理
 */
public class AdvertisingActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemLongClickListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_add)
    TextView tvAdd;

    private AdvertisingAdapter adapter;
    /**
     * This same list instance is handed to the adapter in init, so it must be changed in place
     * rather than reassigned.
     */
    private List<ShopImgBean.ShopListBean> data = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here rather than in onCreate refreshes the list after returning from
        // AdvertisingAddActivity; onCreate has already run init, so the adapter exists.
        initData();
    }

    private void init() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(AdvertisingActivity.this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new AdvertisingAdapter(data);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemLongClickListener(this);
    }

    private void initData() {
        getShopImg();
    }


    private void getShopImg() {
        // onFinish, onFailed and onExceptions each call stopLoading to end this loading state.
        startLoading();
        mApiHelper.getShopImg(GlobalFun.getShopId())
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ShopImgBean>() {
                    @Override
                    public void onFinish() {
                        stopLoading();
                    }

                    @Override
                    public void onSuccess(ShopImgBean basebean) {
                        // When ListUtil.isEmpty reports the list empty, the no-content view is
                        // shown with a retry that calls this method again; data is not cleared in
                        // that case.
                        if (!ListUtil.isEmpty(basebean.getShopList())) {
                            saveData(basebean);
                        } else {
                            String content = GlobalUtils.getString(R.string.no_advertising_tip);
                            Drawable drawable = GlobalUtils.getDrawable(R.drawable.ic_empty_adver);
                            showNoContentView(content, drawable, view -> getShopImg());
                        }
                    }

                    @Override
                    public void onFailed(ApiException e) {
                        stopLoading();
                        // Network failures and API exceptions each show their own error view, and
                        // both retry with the same call.
                        showBadNetWorkView(v -> getShopImg());
                    }

                    @Override
                    public void onExceptions(ApiException e) {
                        stopLoading();
                        showLoadErrorView(e.getMessage(), v -> getShopImg());
                    }
                });
    }

    private void upShopImg(String imgId, String seq, int urltype, String urlvalue,String img) {
        // Sends the row's fields back with the constant 2 as the fifth argument; on success the
        // list is fetched again, so the screen reflects the server's state rather than a local
        // removal.
        mApiHelper.upShopImg(GlobalFun.getShopId(),imgId, seq,img, 2,urltype,urlvalue)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>() {
                    @Override
                    public void onFinish() {
                        closeProgressDialog();
                    }

                    @Override
                    public void onSuccess(BaseBean basebean) {
                        getShopImg();
                    }

                    @Override
                    public void onFailed(ApiException e) {
                        closeProgressDialog();
                    }

                    @Override
                    public void onExceptions(ApiException e) {
                        closeProgressDialog();
                    }
                });
    }

    private void saveData(ShopImgBean basebean) {
        // clear and addAll keep the list object the adapter was built with, and
        // notifyDataSetChanged then redraws every row.
        data.clear();
        data.addAll(basebean.getShopList());
        adapter.notifyDataSetChanged();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_advertising;
    }

    @Override
    protected CharSequence getTitleContent() {
        return "店铺主页轮播图";
    }

    @OnClick(R.id.tv_add)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_add:
                ActivityUtils.startActivity(AdvertisingAddActivity.class);
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Bundle bundle = new Bundle();
        // The bean is passed as a Serializable under "data"; position can index data directly
        // because the adapter shares the same list.
        bundle.putSerializable("data", data.get(position));
        ActivityUtils.startActivity(AdvertisingAddActivity.class, bundle);
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        // Fields are read when the press happens and captured by the lambda, so the request uses
        // them even if data is refreshed while the dialog is open.
        String imgId = data.get(position).getImgId();
        String seq = data.get(position).getSeq();
        int urltype = data.get(position).getUrltype();
        String urlvalue = data.get(position).getUrlvalue();
        String img = data.get(position).getImg();
        // Confirming the deletion prompt calls upShopImg; the negative listener is empty.
        DialogUtils.createDialog(AdvertisingActivity.this, "你确定要删除该广告吗？", (dialog1, which) -> upShopImg(imgId, seq, urltype, urlvalue,img),
                (dialog12, which) -> {
                }).show();
        // Returning true marks the long press as handled.
        return true;
    }
}
