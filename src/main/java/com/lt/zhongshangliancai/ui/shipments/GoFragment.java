/*
 * Lists the current user's and shop's shipment groups page by page, switches between goods-sort
 * and region modes, filters by area, and lets the user select orders in a group to dispatch. init
 * registers for UpShipmentDataEvent and sets up the list and refresh listener; initData then
 * builds the two-entry sort menu, loads page 1 and fetches the area count. The sort popup, area
 * picker, area reset button and update event all set tag or recetownId, reset nowPage and call
 * loadData, whose result goes to saveData. Selection state is stored on the beans in data and
 * toggled by onItemChildClick.
 */
package com.lt.zhongshangliancai.ui.shipments;

import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.ListPopupWindow;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aigestudio.wheelpicker.WheelPicker;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lt.zhongshangliancai.GlobalFun;
import com.lt.zhongshangliancai.R;
import com.lt.zhongshangliancai.adapter.ShipmentsAdapter;
import com.lt.zhongshangliancai.adapter.listpop.PopAdapter;
import com.lt.zhongshangliancai.base.LazyFragment;
import com.lt.zhongshangliancai.bean.OrderBean;
import com.lt.zhongshangliancai.bean.PopBean;
import com.lt.zhongshangliancai.bean.ShipmentsBean;
import com.lt.zhongshangliancai.bean.SizerBean;
import com.lt.zhongshangliancai.bean.event.UpShipmentDataEvent;
import com.lt.zhongshangliancai.net.exception.ApiException;
import com.lt.zhongshangliancai.rx.BaseObserver;
import com.lt.zhongshangliancai.ui.activity.DeliverGoodsAllActivity;
import com.lt.zhongshangliancai.ui.activity.ShippingListActivity;
import com.lt.zhongshangliancai.utils.ActivityUtils;
import com.lt.zhongshangliancai.utils.DisplayUtil;
import com.lt.zhongshangliancai.utils.GlobalUtils;
import com.lt.zhongshangliancai.utils.ListUtil;
import com.lt.zhongshangliancai.utils.SizeUtils;
import com.lt.zhongshangliancai.utils.ToastUtils;
import com.lt.zhongshangliancai.view.DrawableTextView;
import com.lt.zhongshangliancai.view.RecycleViewDivider;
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
import butterknife.OnClick;

public class GoFragment extends LazyFragment implements BaseQuickAdapter.OnItemChildClickListener {


    @BindView(R.id.tv_inventory)
    TextView tvInventory;
    @BindView(R.id.tv_sizer)
    DrawableTextView tvSizer;
    @BindView(R.id.tv_sort)
    DrawableTextView tvSort;
    @BindView(R.id.tv_sort_total)
    TextView tvSortTotal;
    @BindView(R.id.ll_sizer)
    LinearLayout llSizer;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    private ShipmentsAdapter mAdapter;
    /**
     * Sent unchanged with every list and area request and passed to the inventory screen; nothing
     * here changes it from 1.
     */
    private int type = 1;
    /**
     * Value 2 is goods-sort mode and 1 is region mode; the popup sets it, and saveData and the
     * refresh listener read it.
     */
    private int tag = 2;//区分是发货方式还有区域方式
    private int nowPage = 1;
    private int totalPage;
    private List<ShipmentsBean.BeansBean> data = new ArrayList<>();
    private List<SizerBean.AreaListBean> list = new ArrayList<>();
    /**
     * Rebuilt from the selected orders on each dispatch tap and then passed in a Bundle as a
     * Serializable.
     */
    private ArrayList<String> orderIdList = new ArrayList<>();
    private List<PopBean> sortList = new ArrayList<>();
    private ListPopupWindow popupWindow;
    /**
     * Null means no area filter; only the wheel picker's OK button sets a town id, and the sort
     * menu and area reset clear it.
     */
    private String recetownId;
    private boolean goLoad = false;

    public static GoFragment newInstance() {
        return new GoFragment();
    }

    @Override
    protected void init() {
        // The check stops a repeated init from registering this fragment twice, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(manager);
        recyclerView.setNestedScrollingEnabled(false);
        // The divider is only added while none exists, so running init again does not stack extra
        // spacing between rows.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new RecycleViewDivider(getContext(), LinearLayoutManager.VERTICAL, DisplayUtil.dip2px(GlobalFun.getContext(), 5), GlobalUtils.getColor(R.color.wall)));
        }
        refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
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
                // In region mode a refresh first calls setView(true) on the adapter, the same call
                // the group's cancel button makes.
                if (tag == 1 && mAdapter != null) {
                    mAdapter.setView(true);//刷新取消勾选
                }
                loadData();
                refreshLayout.setNoMoreData(false);
            }
        });
        initData();
    }


    @Override
    public void onResume() {
        super.onResume();
        if (goLoad) {
        }
    }

    /**
     * The popup handler switches on item position, so the add order matters: index 0 must be goods
     * sort and index 1 region.
     */
    private void initData() {
        sortList.clear();
        PopBean sort = new PopBean();
        sort.setName(GlobalUtils.getString(R.string.goods_sort));
        sort.setId(0);
        sortList.add(sort);
        PopBean zone = new PopBean();
        zone.setName(GlobalUtils.getString(R.string.region));
        zone.setId(1);
        sortList.add(zone);
        recetownId = null;//默认不根据地区查询
        loadData();
        // noArea asks for the areas with no town filter only to show their count in tvSortTotal.
        noArea();
        goLoad = true;
    }

    /**
     * Any running refresh or load-more animation is stopped before the request starts, not when it
     * completes. The two nulls are fixed arguments, and recetownId acts as the area filter.
     */
    public void loadData() {
        if (refresh != null) {
            refresh.finishRefresh();
            refresh.finishLoadMore();
        }
        startLoading();
        mApiHelper.getShippedList(GlobalFun.getUserId(), GlobalFun.getShopId(), type, nowPage, null, null, recetownId)
                .compose(this.<ShipmentsBean>bindToLifecycle()).subscribeOn(Schedulers.io())//子线程订阅
                .observeOn(AndroidSchedulers.mainThread())//主线程运行
                .subscribe(new BaseObserver<ShipmentsBean>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onSuccess(ShipmentsBean result) {
                        stopLoading();
                        saveData(result);
                    }

                    @Override
                    public void onExceptions(ApiException e) {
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
                        stopLoading();
                        // The bad-network view's button retries the same page.
                        showBadNetWorkView(v -> loadData());
                    }

                    @Override
                    public void onFinish() {
                        stopLoading();
                    }
                });
    }


    /**
     * On page 1 data is cleared first. In goods-sort mode (tag 2) each new bean is set to
     * unselected with its address shown before being appended, while in region mode the beans are
     * added as received. Example: with tag 2, page 2 and five beans, all five get select false and
     * showAddress true, and data grows by five.
     */
    private void saveData(ShipmentsBean shipmentsBean) {
        totalPage = shipmentsBean.getTotalPage();
        if (nowPage == 1) {
            data.clear();
        }
        if (!ListUtil.isEmpty(shipmentsBean.getBeans())) {
            if (tag==2){
                for (int i = 0; i < shipmentsBean.getBeans().size(); i++) {//设置默认不选中和显示收货地址
                    shipmentsBean.getBeans().get(i).setSelect(false);
                    shipmentsBean.getBeans().get(i).setShowAddress(true);
                }
            }
           
            data.addAll(shipmentsBean.getBeans());
        } else {
            showNoContentView(GlobalUtils.getString(R.string.no_order_tip), GlobalUtils.getDrawable(R.drawable.ic_empty_order), v -> {
                // The retry is posted to the global handler and runs 300 ms after the tap.
                GlobalFun.getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadData();
                    }
                }, 300);
            });
        }


        // A new adapter is attached for page 1, so the child click listener has to be set again
        // there; later pages only notify it. mAdapter stays null until the first successful load.
        if (mAdapter == null || nowPage == 1) {
            // A new adapter replaces the old one on page 1 or the first load; because of this, any
            // selection views from the old adapter are dropped along with it.
            mAdapter = new ShipmentsAdapter(data);
            recyclerView.setAdapter(mAdapter);
            mAdapter.setOnItemChildClickListener(this);
        }
        mAdapter.notifyDataSetChanged();
    }


    /**
     * A new ListPopupWindow is created unless the previous one is still showing. The adapter, 150
     * dp width, anchor and click handler are applied again on each call.
     */
    private void showPopupWindow() {
        if (popupWindow == null || !popupWindow.isShowing()) {
            popupWindow = new ListPopupWindow(getContext());
        }
        //设置适配器
        popupWindow.setAdapter(new PopAdapter(getContext(), sortList));
        //设置宽度
        popupWindow.setWidth(SizeUtils.dp2px(150));
        //设置高度
        popupWindow.setHeight(ListPopupWindow.WRAP_CONTENT);
        //设置参照物
        popupWindow.setAnchorView(tvSort);
        //模态化
        popupWindow.setModal(true);
        //设置点击的事件
        popupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 returns to goods-sort mode, clears the filter, reloads page 1 at once
                // and hides the area row. Position 1 switches to region mode and only fetches
                // areas for the picker; the list is not reloaded until an area is confirmed there.
                switch (position) {
                    case 0:
                        recetownId = null;//默认区域不查询
                        tag = 2;
                        nowPage = 1;
                        refresh.setNoMoreData(false);
                        loadData();
                        tvSort.setText(GlobalUtils.getString(R.string.goods_sort));
                        llSizer.setVisibility(View.GONE);
                        popupWindow.dismiss();
                        break;
                    case 1:
                        tag = 1;
                        recetownId = null;//默认区域不查询
                        shippingArea();
                        tvSort.setText(GlobalUtils.getString(R.string.region));
                        llSizer.setVisibility(View.VISIBLE);
                        popupWindow.dismiss();
                        break;
                    default:
                        break;
                }

            }
        });
        //显示
        popupWindow.show();
    }


    /**
     * 统计没有地区的总数量
     */
    private void noArea() {
        mApiHelper.shippingArea(GlobalFun.getUserId(), GlobalFun.getShopId(), type, null, null, null)
                .compose(this.<SizerBean>bindToLifecycle()).subscribeOn(Schedulers.io())//子线程订阅
                .observeOn(AndroidSchedulers.mainThread())//主线程运行
                .subscribe(new BaseObserver<SizerBean>() {
                    @Override
                    public void onSuccess(SizerBean result) {
                        // Only the count is shown, for example four areas give "共4个地区". The empty
                        // error callbacks leave the text as it was.
                        tvSortTotal.setText(String.format("共%s个地区", result.getAreaList().size()));
                    }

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

    private void shippingArea() {

        // Both callers set recetownId to null just before calling this, so the request always
        // covers every area.
        mApiHelper.shippingArea(GlobalFun.getUserId(), GlobalFun.getShopId(), type, null, null, recetownId)
                .compose(this.<SizerBean>bindToLifecycle()).subscribeOn(Schedulers.io())//子线程订阅
                .observeOn(AndroidSchedulers.mainThread())//主线程运行
                .subscribe(new BaseObserver<SizerBean>() {
                    @Override
                    public void onSuccess(SizerBean result) {
                        tvSortTotal.setText(String.format("共%s个地区", result.getAreaList().size()));
                        // list is replaced rather than appended to, so picker positions in
                        // showlocationList line up with its entries.
                        list.clear();
                        list.addAll(result.getAreaList());
                        if (!ListUtil.isEmpty(list)) {
                            showlocationList();
                        } else {
                            // With no areas, a dialog explains this and its OK button resets the
                            // area label to the default sizer text.
                            new AlertDialog.Builder(getContext()).setMessage(GlobalUtils.getString(R.string.now_no_order)).setPositiveButton(R.string.ok, (dialogInterface, i) -> {
                                tvSizer.setText(GlobalUtils.getString(R.string.sizer));
                                dialogInterface.dismiss();
                            }).show();
                        }
                    }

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
     * tv_statistics works as a two-step button depending on the group's type. Type 0 enters
     * selection mode, shows each order's selection state and the extra controls, sets type to 1
     * and relabels the button. Type 1 collects the ids of selected orders and opens the dispatch
     * screen with the group's townId, or shows a toast when none are selected.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        List<OrderBean> orderBeans = data.get(position).getOrderBeans();
        /*********************************ChildView**************************************/
        TextView tvStatistics = (TextView) adapter.getViewByPosition(recyclerView, position, R.id.tv_statistics);
        TextView tvCancel = (TextView) adapter.getViewByPosition(recyclerView, position, R.id.tv_cancel);
        FrameLayout flCheckAll = (FrameLayout) adapter.getViewByPosition(recyclerView, position, R.id.fl_check_all);
        DrawableTextView tvCheckAll = (DrawableTextView) adapter.getViewByPosition(recyclerView, position, R.id.tv_check_all);
        LinearLayout llAddress = (LinearLayout) adapter.getViewByPosition(recyclerView, position, R.id.ll_address);
        switch (view.getId()) {
            case R.id.tv_statistics:
                mAdapter.setView(false);
                if (data.get(position).getType() == 1) {
                    orderIdList.clear();
                    // Example: with three orders where the first and third are goodsSelect,
                    // orderIdList ends up holding those two ids in that order.
                    for (int i = 0; i < orderBeans.size(); i++) {//先遍历子类看被选中了几个goods
                        if (orderBeans.get(i).isGoodsSelect()) {
                            orderIdList.add(orderBeans.get(i).getId());
                        }
                    }
                    if (ListUtil.isEmpty(orderIdList)) {
                        ToastUtils.showShort("还没有选中商品");
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("orderIdList", orderIdList);
                        bundle.putString("townId", data.get(position).getTownId());
                        ActivityUtils.startActivity(DeliverGoodsAllActivity.class, bundle);
                    }
                } else if (data.get(position).getType() == 0) {
                    data.get(position).setShowAddress(false);
                    data.get(position).setType(1);
                    for (int i = 0; i < orderBeans.size(); i++) {
                        orderBeans.get(i).setSelectedImageView(true);//显示被选中状态
                    }
                    adapter.notifyDataSetChanged();
                    tvCancel.setVisibility(View.VISIBLE);
                    flCheckAll.setVisibility(View.VISIBLE);
                    llAddress.setVisibility(View.VISIBLE);
                    tvStatistics.setText(GlobalUtils.getString(R.string.delivery));
                }
                break;
            case R.id.tv_cancel://取消  全部取消选中
                // Cancel clears the group's select flag and every order's goodsSelect and
                // selected-image flags. The group's type stays 1, so the next tv_statistics tap
                // goes straight to collecting selected ids.
                mAdapter.setView(true);
                tvCheckAll.setCompoundDrawablesWithIntrinsicBounds(GlobalUtils.getDrawable(R.drawable.ic_check_all_1), null, null, null);
                data.get(position).setSelect(false);
                for (int i = 0; i < orderBeans.size(); i++) {
                    orderBeans.get(i).setGoodsSelect(false);
                    orderBeans.get(i).setSelectedImageView(false);
                }
                adapter.notifyDataSetChanged();
                break;
            case R.id.tv_check_all://全选  先变tv  在通知子类
                // Check-all toggles on the group's select flag. When it is false, every order is
                // marked and the icon becomes ic_check_all_2; when it is true, every order is
                // cleared and the icon goes back to ic_check_all_1.
                if (!data.get(position).isSelect()) {
                    tvCheckAll.setCompoundDrawablesWithIntrinsicBounds(GlobalUtils.getDrawable(R.drawable.ic_check_all_2), null, null, null);
                    data.get(position).setSelect(true);
                    for (int i = 0; i < orderBeans.size(); i++) {
                        orderBeans.get(i).setGoodsSelect(true);
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    tvCheckAll.setCompoundDrawablesWithIntrinsicBounds(GlobalUtils.getDrawable(R.drawable.ic_check_all_1), null, null, null);
                    data.get(position).setSelect(false);
                    for (int i = 0; i < orderBeans.size(); i++) {
                        orderBeans.get(i).setGoodsSelect(false);
                    }
                    adapter.notifyDataSetChanged();
                }
                break;

            default:
        }
    }

    /**
     * 点击地区排序弹框
     */
    private void showlocationList() {
        // listA is built in the same order as list, so the picker's current position also indexes
        // list.
        List<String> listA = new ArrayList<>();
        for (SizerBean.AreaListBean bean : list) {
            listA.add(bean.getTownName());
        }
        View view = getLayoutInflater().inflate(R.layout.dialog_goods_classify, null);
        BottomSheetDialog dialog = new BottomSheetDialog(getContext(), R.style.BottomDialogTheme);
        dialog.setContentView(view);
        // The dialog cannot be cancelled and its cancel button is hidden, so OK is the only way to
        // close it.
        dialog.setCancelable(false);
        dialog.show();
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        TextView tvOk = view.findViewById(R.id.tv_ok);
        WheelPicker picker = view.findViewById(R.id.wheel_picker);
        picker.setData(listA);
        tvCancel.setVisibility(View.GONE);
        tvOk.setOnClickListener(v -> {
            // shippingArea only opens this dialog when list is not empty; with an empty list OK
            // just closes it.
            if (listA.size() != 0) {
                dialog.dismiss();
                //获取当前item对应的位置
                int current = picker.getCurrentItemPosition();
                tvSizer.setText(list.get(current).getTownName());
                //根据地区区分
                recetownId = list.get(current).getTownId();
                // Choosing a town resets paging and reloads page 1 with that town as the filter.
                nowPage = 1;
                refresh.setNoMoreData(false);
                loadData();
            } else {
                dialog.dismiss();
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_go;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in init, so the event subscription ends when the fragment is
        // destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

    }

    /**
     * Runs on the main thread; when the event says the data has changed, page 1 is reloaded with
     * the current mode and filter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upDataEven(UpShipmentDataEvent event) {
        if (event.isUpData()) {
            nowPage = 1;
            refresh.setNoMoreData(false);
            loadData();
        }
    }

    @OnClick({R.id.tv_inventory, R.id.ll_sizer, R.id.tv_sort})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_inventory://库存
                Bundle bundle = new Bundle();
                // The inventory screen gets the current area filter, type and mode, so it can show
                // the same view of the data.
                bundle.putString("recetownId", recetownId);
                bundle.putInt("type", type);
                bundle.putInt("tag", tag);
                ActivityUtils.startActivity(ShippingListActivity.class, bundle);
                break;
            case R.id.ll_sizer://全国
                // Clearing the filter and reopening the area picker does not reload the list; the
                // list changes only after a town is confirmed.
                recetownId = null;
                shippingArea();
                break;
            case R.id.tv_sort://地区排序
                showPopupWindow();
                break;
            default:
        }
    }
}
