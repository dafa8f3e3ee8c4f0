/*
 * Shows a paged list of shipped goods for the current user and shop, filtered by a date span, an
 * optional town and a fixed type value. init wires the RecyclerView and pull-to-refresh to
 * loadData, which requests page nowPage with the current startTime, endTime and recetownId.
 * saveData then either replaces or appends rows in the list shared with the adapter. The sort
 * popup switches between the goods view and a region view, where shippingArea fetches towns and
 * showlocationList sets recetownId before reloading. The two-step time picker and an EventBus
 * event also reset to page 1 and reload, so each filter change follows the same
 * reset-then-loadData path.
 */
package com.lt.zhongshangliancai.ui.shipments;

import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.ListPopupWindow;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aigestudio.wheelpicker.WheelPicker;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.lt.zhongshangliancai.GlobalFun;
import com.lt.zhongshangliancai.R;
import com.lt.zhongshangliancai.adapter.ShipmentsWithAdapter;
import com.lt.zhongshangliancai.adapter.listpop.PopAdapter;
import com.lt.zhongshangliancai.base.LazyFragment;
import com.lt.zhongshangliancai.bean.PopBean;
import com.lt.zhongshangliancai.bean.ShipmentsBean;
import com.lt.zhongshangliancai.bean.SizerBean;
import com.lt.zhongshangliancai.bean.event.UpShipmentDataEvent;
import com.lt.zhongshangliancai.net.exception.ApiException;
import com.lt.zhongshangliancai.rx.BaseObserver;
import com.lt.zhongshangliancai.ui.activity.ShippingListActivity;
import com.lt.zhongshangliancai.utils.ActivityUtils;
import com.lt.zhongshangliancai.utils.DisplayUtil;
import com.lt.zhongshangliancai.utils.GlobalUtils;
import com.lt.zhongshangliancai.utils.ListUtil;
import com.lt.zhongshangliancai.utils.SizeUtils;
import com.lt.zhongshangliancai.utils.TimeUtils;
import com.lt.zhongshangliancai.view.DrawableTextView;
import com.lt.zhongshangliancai.view.RecycleViewDivider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.BindView;
import butterknife.OnClick;

public class WithFragment extends LazyFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    private ShipmentsWithAdapter adapter;
    private String endTime;
    private int type = 2;
    /**
     * tag 2 is the goods view and tag 1 the region view; it decides whether saveData resets row
     * flags and is forwarded to ShippingListActivity.
     */
    private int tag = 2; //默认标记统计货品中获取的货品列表
    private int nowPage = 1;
    private TimePickerView pvDate = null;
    /**
     * data is the same list instance handed to the adapter, so every change here must be followed
     * by a notify call.
     */
    private List<ShipmentsBean.BeansBean> data = new ArrayList<>();
    @BindView(R.id.tv_inventory)
    TextView tvInventory;
    @BindView(R.id.ll_sizer)
    LinearLayout llSizer;
    @BindView(R.id.tv_sizer)
    DrawableTextView tvSizer;
    @BindView(R.id.tv_time)
    DrawableTextView tvTime;
    /**
     * Towns from the last shippingArea reply, kept in the same order as the names shown in the
     * wheel so a wheel position indexes this list directly.
     */
    private List<SizerBean.AreaListBean> list = new ArrayList<>(); //县列表
    private ListPopupWindow popupWindow;
    private List<PopBean> sortList = new ArrayList<>(); //顶部排序菜单
    @BindView(R.id.tv_sort)
    DrawableTextView tvSort;
    private boolean withLoad = false;
    private String startTime;
    /**
     * recetownId stays null until a town is picked; switching back to the goods view or reopening
     * the town filter clears it.
     */
    private String recetownId; //县ID

    public static WithFragment newInstance() {
        return new WithFragment();
    }

    @Override
    protected void init() {
        // The isRegistered check keeps a repeated init from registering twice, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        // Adding the divider only when none exists keeps dividers from stacking if init runs again
        // on the same RecyclerView.
        if (recyclerView.getItemDecorationCount() == 0)
            recyclerView.addItemDecoration(new RecycleViewDivider(getContext(), LinearLayoutManager.VERTICAL, DisplayUtil.dip2px(GlobalFun.getContext(), 5), GlobalUtils.getColor(R.color.wall)));
        adapter = new ShipmentsWithAdapter(data);
        recyclerView.setAdapter(adapter);

        refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // totalPage comes from the last reply; with totalPage 3 and nowPage 3 no request
                // is made and the footer switches to no-more-data.
                if (nowPage < totalPage) {
                    nowPage++;
                    Log.e("1111", "onLoadMore:加载更多 ");
                    loadData();
                } else {
                    refreshLayout.setNoMoreData(true);
                    return;
                }

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clearing and notifying before the request empties the list at once; saveData
                // would also clear it because nowPage is 1.
                nowPage = 1;
                data.clear();
                adapter.notifyDataSetChanged();
                Log.e("1111", "onLoadMore:刷新数据 ");
                loadData();
                // Re-enables load-more, since reaching the last page earlier may have set the
                // no-more-data flag.
                refreshLayout.setNoMoreData(false);
            }
        });
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (withLoad) {

        }
    }

    private void initData() {
        sortList.clear();
        PopBean popBean;
        popBean = new PopBean();
        popBean.setName(GlobalUtils.getString(R.string.goods_sort));
        popBean.setId(0);
        sortList.add(popBean);

        popBean = new PopBean();
        popBean.setName(GlobalUtils.getString(R.string.region));
        popBean.setId(1);
        sortList.add(popBean);

        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat nowTime = new SimpleDateFormat("yyyy-MM-dd");
        String nowTimeStr = nowTime.format(date);
        // substring(0, 7) keeps the "yyyy-MM" part of today's date, so the default span runs from
        // day 01 to day 31 of the current month in plain date form, without the time parts the
        // picker adds.
        startTime = nowTimeStr.substring(0, 7) + "-01";
        endTime = nowTimeStr.substring(0, 7) + "-31";
        recetownId = null;
        loadData();
        withLoad = true;
    }

    public void loadData() {
        if (refresh != null) {
            // Ends any running refresh or load-more animation as soon as a request starts, so the
            // header and footer don't wait for the network; the loading view from startLoading
            // shows progress instead.
            refresh.finishLoadMore();
            refresh.finishRefresh();
        }
        startLoading();
        // The request is bound to the fragment lifecycle, runs on the io scheduler and delivers on
        // the main thread, so saveData may touch views and the adapter.
        mApiHelper.getShippedList(GlobalFun.getUserId(), GlobalFun.getShopId(), type, nowPage, startTime, endTime, recetownId).compose(this.<ShipmentsBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ShipmentsBean>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onSuccess(ShipmentsBean bean) {
                        stopLoading();
                        saveData(bean);
                    }

                    @Override
                    public void onExceptions(ApiException e) {
                        stopLoading();
                        // Both retry actions call loadData again with the same nowPage and
                        // filters.
                        showLoadErrorView(e.getMessage(), v -> loadData());
                    }

                    @Override
                    public void onFailed(ApiException e) {
                        stopLoading();
                        showBadNetWorkView(v -> loadData());
                    }

                    @Override
                    public void onFinish() {
                        // onFinish also calls stopLoading, so the loading view ends whichever path
                        // the request takes.
                        stopLoading();
                    }
                });
    }

    private int totalPage;


    /**
     * 存储下页数据
     */
    private void saveData(ShipmentsBean shipmentsBean) {
        // Stores totalPage for the next onLoadMore check before the rows are handled.
        totalPage = shipmentsBean.getTotalPage();
        if (nowPage == 1)
            data.clear();
        if (!ListUtil.isEmpty(shipmentsBean.getBeans())) {
            data.addAll(shipmentsBean.getBeans());
            if (tag == 2) {
                // The loop starts at the first appended row: with 10 rows already shown and 10 new
                // ones, it resets indices 10 to 19 only, leaving flags on earlier rows as they
                // were.
                for (int i = data.size() - shipmentsBean.getBeans().size(); i < data.size(); i++) {
                    data.get(i).setSelect(false);
                    data.get(i).setShowAddress(false);
                }
            }
        } else {
            // An empty page shows the no-content view, and its retry waits 300 ms on the global
            // handler before reloading.
            showNoContentView(GlobalUtils.getString(R.string.no_order_tip), GlobalUtils.getDrawable(R.drawable.ic_empty_order), view -> GlobalFun.getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadData();
                }
            }, 300));
        }
        adapter.notifyDataSetChanged();
    }


    /**
     * 顶部排序部分
     **/
    private void showPopupWindow() {
        // A popup is reused only while it is still showing; otherwise a new one is built, and
        // adapter, size, anchor and listener are set again either way.
        if (popupWindow == null || !popupWindow.isShowing()) {
            popupWindow = new ListPopupWindow(getContext());
        }
        popupWindow.setAdapter(new PopAdapter(getContext(), sortList));
        popupWindow.setWidth(SizeUtils.dp2px(150));
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the height follows the two menu rows.
        popupWindow.setHeight(-2);
        popupWindow.setAnchorView(tvSort);
        popupWindow.setModal(true);
        popupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                switch (i) {
                    // Goods view: clears the town filter, reloads from page 1 right away and hides
                    // the town filter bar.
                    case 0:
                        tag = 2;
                        recetownId = null;
                        nowPage = 1;
                        refresh.setNoMoreData(false);
                        loadData();
                        tvSort.setText(GlobalUtils.getString(R.string.goods_sort));
                        llSizer.setVisibility(View.GONE);
                        popupWindow.dismiss();
                        break;
                    // Region view: does not reload here; the list changes only after a town is
                    // picked in showlocationList.
                    case 1:
                        tag = 1;
                        recetownId = null;
                        shippingArea();
                        tvSort.setText(GlobalUtils.getString(R.string.region));
                        llSizer.setVisibility(View.VISIBLE);
                        popupWindow.dismiss();
                        break;
                }
            }
        });
        popupWindow.show();
    }

    /** 县列表 **/
    private void shippingArea() {
        // recetownId is null whenever this runs, since both callers clear it first, so the town
        // list covers the whole date span.
        mApiHelper.shippingArea(GlobalFun.getUserId(), GlobalFun.getShopId(), type, startTime, endTime, recetownId).compose(this.<SizerBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<SizerBean>() {
                    @Override
                    public void onSuccess(SizerBean sizerBean) {
                        list.clear();
                        list.addAll(sizerBean.getAreaList());
                        // With towns the wheel dialog opens; with none a simple dialog says there
                        // are no orders and no filter is applied.
                        if (!ListUtil.isEmpty(list)) {
                            showlocationList();
                        } else {
                            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                            builder.setMessage(GlobalUtils.getString(R.string.now_no_order))
                                    .setPositiveButton(R.string.ok, (dialog, which) -> dialog.dismiss())
                                    .show();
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
     * 显示选择时间控件
     */
    private void setTime(int tag) {
        // The tag parameter hides the field of the same name: here 1 means the start-date step and
        // 2 the end-date step.
        pvDate = new TimePickerBuilder(getContext(), (date, v) -> {
            timeYMD = TimeUtils.timestampToFormatTime(date.getTime(), "yyyy-MM-dd");

            if (tag == 1) {
                // The start step only stores startTime; nothing loads until the end date is
                // confirmed.
                startTime = timeYMD + " 00:00:00";
            } else {
                nowPage = 1;
                refresh.setNoMoreData(false);
                endTime = timeYMD + " 23:59:59";
                // substring(5, 10) takes the "MM-dd" part of each value, so the label reads like
                // "MM-dd~MM-dd".
                tvTime.setText(startTime.substring(5, 10) + "~" + endTime.substring(5, 10));
                loadData();
            }

        }).setLayoutRes(R.layout.layout_select_time, new CustomListener() {
            @Override
            public void customLayout(View v) {
                TextView title = v.findViewById(R.id.tv_title);
                TextView cancel = v.findViewById(R.id.tv_cancel);
                TextView confirm = v.findViewById(R.id.tv_next_step);
                if (tag == 1) {
                    title.setText("统计开始时间");
                    cancel.setText("取消");
                    cancel.setTextColor(GlobalUtils.getColor(R.color.color_font_dark));
                    confirm.setText("下一步");

                } else {
                    title.setText("统计结束时间");
                    cancel.setText("上一步");
                    cancel.setTextColor(GlobalUtils.getColor(R.color.colorPrimary));
                    confirm.setText("完成");
                }

                // An empty click listener makes the wheel area clickable so taps there are
                // consumed.
                v.findViewById(R.id.ll_wheel).setOnClickListener(v12 -> {

                });

                // On the end step, cancel acts as a back button and reopens the start step; on the
                // start step it just closes.
                cancel.setOnClickListener(v1 -> {
                    pvDate.dismiss();
                    if (tag == 2) {
                        setTime(1);
                    }
                });
                confirm.setOnClickListener(v1 -> {
                    // returnData runs the selection callback before dismiss, so startTime is
                    // stored before the end step opens.
                    pvDate.returnData();
                    pvDate.dismiss();
                    if (tag == 1) {
                        setTime(2);
                    }

                });
            }
        })
                .setContentTextSize(16)
                .setLineSpacingMultiplier(2.0f)
                .setTextColorOut(GlobalUtils.getColor(R.color.color_font_light))
                .setTextColorCenter(GlobalUtils.getColor(R.color.colorPrimary))
                .setOutSideCancelable(false)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCyclic(false)
                .isDialog(true)//是否开启弹窗模式
                .setDecorView((ViewGroup) getActivity().getWindow().getDecorView().findViewById(android.R.id.content))
                .build();
        pvDate.show();
    }

    private void showlocationList() {
        // Names are built in list order so the wheel index matches list.
        List<String> strings = new ArrayList<>();
        for (SizerBean.AreaListBean bean : list) {
            strings.add(bean.getTownName());
        }

        View view = getLayoutInflater().inflate(R.layout.dialog_goods_classify, null);
        BottomSheetDialog mCameraDialog = new BottomSheetDialog(getContext(), R.style.BottomDialogTheme);
        mCameraDialog.setContentView(view);
        // Not cancelable and with the cancel button hidden, so the dialog closes only through OK,
        // which applies the selected town.
        mCameraDialog.setCancelable(false);
        mCameraDialog.show();

        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        TextView tvOk = view.findViewById(R.id.tv_ok);
        WheelPicker wheelPicker = view.findViewById(R.id.wheel_picker);
        wheelPicker.setData(strings);
        tvCancel.setVisibility(View.GONE);
        tvOk.setOnClickListener(v -> {
            if (strings.size() != 0) {
                mCameraDialog.dismiss();
                int item = wheelPicker.getCurrentItemPosition();
                tvSizer.setText(strings.get(item));
                // The wheel position picks both the label and the town id from the parallel lists.
                recetownId = list.get(item).getTownId();
                nowPage = 1;
                refresh.setNoMoreData(false);
                loadData();
            }
        });
    }


    @Override
    protected int getLayout() {
        return R.layout.fragment_with;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with the register in init.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upDataEven(UpShipmentDataEvent event) {
        // Reloads from page 1 with the current filters.
        if (event.isUpData()) {
            // nowPage 1 makes saveData clear old rows before adding the reloaded page.
            nowPage = 1;
            loadData();
        }
    }

    private String timeYMD;


    @OnClick({R.id.tv_time, R.id.ll_sizer, R.id.tv_sort, R.id.tv_inventory})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_time:
                setTime(1);
                break;
            case R.id.ll_sizer:
                // Reopening the town filter clears the current town so shippingArea queries with
                // no town set.
                recetownId = null;
                shippingArea();
                break;
            case R.id.tv_sort:
                showPopupWindow();
                break;
            case R.id.tv_inventory:
                // Hands the current date span, town, type and view mode to ShippingListActivity so
                // it can query with the same filters.
                Bundle bundle = new Bundle();
                bundle.putString("startTime", startTime);
                bundle.putString("endTime", endTime);
                bundle.putString("recetownId", recetownId);
                bundle.putInt("type", type);
                bundle.putInt("tag", tag);
                ActivityUtils.startActivity(ShippingListActivity.class, bundle);
                break;
        }
    }


}
