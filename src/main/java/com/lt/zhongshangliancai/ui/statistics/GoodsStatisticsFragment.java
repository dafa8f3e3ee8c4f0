/*
 * Shows per-goods sales of the current shop for a chosen date range and exports the whole range to
 * an .xls file. init sets up the list, loads the month-to-date range and wires refresh and
 * load-more to loadData. loadData sends startTime, endTime and nowPage to goodsStat, and saveData
 * replaces or appends rows. The range is chosen through two date pickers in turn, start then end,
 * and only the end choice reloads. Export fetches every page of exportGoodsStat into exportData
 * one request after another, then reportExcel writes the rows with jxl and shows the file path.
 */
package com.lt.zhongshangliancai.ui.statistics;

import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.lt.zhongshangliancai.GlobalFun;
import com.lt.zhongshangliancai.R;
import com.lt.zhongshangliancai.adapter.GoodsStatisticsAdapter;
import com.lt.zhongshangliancai.base.LazyFragment;
import com.lt.zhongshangliancai.bean.GoodsStatisticsBean;
import com.lt.zhongshangliancai.net.exception.ApiException;
import com.lt.zhongshangliancai.rx.BaseObserver;
import com.lt.zhongshangliancai.utils.DialogUtils;
import com.lt.zhongshangliancai.utils.GlobalUtils;
import com.lt.zhongshangliancai.utils.ListUtil;
import com.lt.zhongshangliancai.utils.TimeUtils;
import com.lt.zhongshangliancai.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

/**
 * 商品统计: per-goods sales for a period (this month so far by default), page by page, and an
 * export of the whole period to an .xls file. The views are bound by GoodsStatisticsFragment_ViewBinding.
 */
public class GoodsStatisticsFragment extends LazyFragment {

    private static final String TAG = "GoodsStatisticsFragment";

    /**
     * init dereferences these views, so they have to be bound before it runs.
     */
    RecyclerView recyclerView;
    TextView tvSelectTime;
    FrameLayout flHand;
    CardView cvGoodsExcel;
    SmartRefreshLayout refresh;

    private GoodsStatisticsAdapter adapter;
    /**
     * Shown rows, shared with the adapter; saveData changes the list in place.
     */
    private List<GoodsStatisticsBean.GoodsStataListBean> data = new ArrayList<>();
    /** Rows gathered page by page for the export. */
    private List<GoodsStatisticsBean.GoodsStataListBean> exportData = new ArrayList<>();
    /** Both bounds use "yyyy-MM-dd HH:mm:ss". */
    private String startTime = null;
    /**
     * Null only until initData sets both bounds; setTime then keeps endTime at 23:59:59 of the
     * chosen day.
     */
    private String endTime = null;
    private int nowPage = 1;
    /**
     * Taken from the latest list reply; it is 0 before that, which stops load-more.
     */
    private int totalPage;
    /**
     * Last picked date as yyyy-MM-dd, written by the picker callback.
     */
    private String timeYMD;
    /**
     * Rebuilt on each setTime call; the button handlers read this field, so they act on the picker
     * currently shown.
     */
    private TimePickerView pvDate = null;
    private AlertDialog alertDialog;

    public static GoodsStatisticsFragment newInstance() {
        return new GoodsStatisticsFragment();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_goods_statistics;
    }

    @Override
    protected void init() {
        initRecycler();
        initData();
        refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // With totalPage 3, load-more goes to pages 2 and 3, then marks no more data.
                if (nowPage < totalPage) {
                    nowPage++;
                    loadData();
                } else {
                    refreshLayout.setNoMoreData(true);
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to page 1 makes saveData replace the list.
                nowPage = 1;
                loadData();
                refreshLayout.setNoMoreData(false);
            }
        });
    }

    private void initRecycler() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        adapter = new GoodsStatisticsAdapter(data);
        recyclerView.setAdapter(adapter);
    }

    private void initData() {
        // From the first day of this month at midnight up to now, as on the financial tab.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The first 7 characters of now are year and month, so the start becomes the 1st of this
        // month at 00:00:00 and the end is the current second.
        String now = format.format(new Date(System.currentTimeMillis()));
        endTime = now;
        startTime = now.substring(0, 7) + "-01 00:00:00";
        // The label joins the start day and today with a hyphen, both as yyyy-MM-dd.
        tvSelectTime.setText(now.substring(0, 7) + "-01" + "-" + now.substring(0, 10));
        loadData();
    }

    final void loadData() {
        // Closes any running refresh or load-more indicator as the request starts; the null check
        // lets this run without a bound refresh view.
        if (refresh != null) {
            refresh.finishRefresh();
            refresh.finishLoadMore();
        }
        startLoading();
        // Sends the shop id, the current range and nowPage; bindToLifecycle ties the request to
        // the fragment.
        mApiHelper.goodsStat(GlobalFun.getShopId(), startTime, endTime, nowPage)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<GoodsStatisticsBean>() {
                    @Override
                    public void onSuccess(GoodsStatisticsBean bean) {
                        stopLoading();
                        saveData(bean);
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
                        stopLoading();
                    }
                });
    }

    private void saveData(GoodsStatisticsBean bean) {
        totalPage = bean.getTotalPage();
        // Page 1 replaces the list, later pages append to it.
        if (nowPage == 1) {
            data.clear();
        }
        if (!ListUtil.isEmpty(bean.getGoodsStataList())) {
            data.addAll(bean.getGoodsStataList());
        } else if (nowPage == 1) {
            // The empty view's retry waits 300 ms on the shared handler before reloading.
            showNoContentView("没有更多数据", GlobalUtils.getDrawable(R.drawable.ic_empty_goods),
                    v -> GlobalFun.getHandler().postDelayed(this::loadData, 300));
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Tag 1 picks the start date and then opens the end date picker (tag 2); choosing the end
     * date reloads from page 1.
     */
    private void setTime(final int tag) {
        // Runs when returnData is called from the 下一步 or 完成 button and stores the picked day as
        // yyyy-MM-dd.
        pvDate = new TimePickerBuilder(getContext(), (date, v) -> {
            timeYMD = TimeUtils.timestampToFormatTime(date.getTime(), "yyyy-MM-dd");
            Log.i(TAG, "setTime: " + timeYMD);
            if (tag == 1) {
                if (timeYMD != null) {
                    // Keeps only the date part and starts at 00:00:00.
                    startTime = timeYMD.substring(0, 10) + " 00:00:00";
                }
            } else {
                if (timeYMD != null) {
                    // Ends at 23:59:59 so the chosen end day is included in full.
                    endTime = timeYMD.substring(0, 10) + " 23:59:59";
                }
                if (startTime != null) {
                    // Shown as the start day, a hyphen and the end day, each as yyyy-MM-dd.
                    tvSelectTime.setText(startTime.substring(0, 10) + "-" + endTime.substring(0, 10));
                }
                // A new range starts again at page 1 and clears the no-more-data state.
                nowPage = 1;
                refresh.setNoMoreData(false);
                loadData();
            }
        }).setLayoutRes(R.layout.layout_select_time, v -> {
            TextView tvTitle = v.findViewById(R.id.tv_title);
            TextView tvCancel = v.findViewById(R.id.tv_cancel);
            TextView tvSelect = v.findViewById(R.id.tv_next_step);
            if (tag == 1) {
                tvTitle.setText("统计开始时间");
                tvCancel.setText("取消");
                tvCancel.setTextColor(GlobalUtils.getColor(R.color.color_font_dark));
                tvSelect.setText("下一步");
            } else {
                tvTitle.setText("统计结束时间");
                tvCancel.setText("上一步");
                tvCancel.setTextColor(GlobalUtils.getColor(R.color.colorPrimary));
                tvSelect.setText("完成");
            }
            // Setting a listener makes the wheel area clickable, so taps on it are consumed there.
            v.findViewById(R.id.ll_wheel).setOnClickListener(v1 -> {
            });
            // In the end picker this button is 上一步 and reopens the start picker; in the start
            // picker it only closes.
            tvCancel.setOnClickListener(view -> {
                pvDate.dismiss();
                if (tag == 2) {
                    setTime(1);
                }
            });
            tvSelect.setOnClickListener(view -> {
                // returnData fires the selection callback before the dialog closes; from the start
                // picker the end picker follows.
                pvDate.returnData();
                pvDate.dismiss();
                if (tag == 1) {
                    setTime(2);
                }
            });
        })
                .setContentTextSize(16)
                .setLineSpacingMultiplier(2)
                .setTextColorOut(GlobalUtils.getColor(R.color.color_font_light))
                .setTextColorCenter(GlobalUtils.getColor(R.color.colorPrimary))
                .setOutSideCancelable(false)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCyclic(false)
                .isDialog(true)
                .setDecorView((ViewGroup) getActivity().getWindow().getDecorView().findViewById(android.R.id.content))
                .build();
        pvDate.show();
    }

    /**
     * Fetches the export rows of the selected period page by page, then writes them all.
     */
    private void exportGoods(final int page) {
        // Only the first call begins a new export: it empties the earlier rows and shows the
        // progress dialog, which stays up across the chained page requests.
        if (page == 1) {
            exportData.clear();
            showProgressDialog("正在导出...");
        }
        mApiHelper.exportGoodsStat(GlobalFun.getShopId(), startTime, endTime, page)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<GoodsStatisticsBean>() {
                    @Override
                    public void onSuccess(GoodsStatisticsBean bean) {
                        if (!ListUtil.isEmpty(bean.getGoodsStataList())) {
                            exportData.addAll(bean.getGoodsStataList());
                        }
                        // Pages are fetched one at a time, each requested from the previous reply;
                        // totalPage 3 makes calls for pages 1, 2 and 3 and writes after the third.
                        if (page < bean.getTotalPage()) {
                            exportGoods(page + 1);
                        } else {
                            closeProgressDialog();
                            reportExcel(exportData);
                        }
                    }

                    @Override
                    public void onExceptions(ApiException e) {
                        // A failure on any page ends the export and closes the dialog, with
                        // nothing written.
                        closeProgressDialog();
                    }

                    @Override
                    public void onFailed(ApiException e) {
                        closeProgressDialog();
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    /**
     * 导出列表: one sheet, a header row and one row per goods, into the app's cache folder.
     */
    private void reportExcel(List<GoodsStatisticsBean.GoodsStataListBean> rows) {
        if (ListUtil.isEmpty(rows)) {
            ToastUtils.showShort("商品数据为空，导出数据失败");
            return;
        }
        // The timestamp to the second in the name gives each export its own file.
        String time = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(System.currentTimeMillis()));
        String filePath = GlobalFun.sCachePath + "/" + time + "-商品统计" + "-report" + ".xls";
        String[] title = {"商品名称", "规格", "销量", "规格销量"};
        WritableWorkbook workbook = null;
        try {
            File file = new File(filePath);
            // Creates the cache folder when missing so createWorkbook can open the file.
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            workbook = Workbook.createWorkbook(file);
            WritableSheet sheet = workbook.createSheet("商品统计", 0);
            // Header in row 0, with each column set 24 characters wide.
            for (int col = 0; col < title.length; col++) {
                sheet.addCell(new Label(col, 0, title[col]));
                sheet.setColumnView(col, 24);
            }
            // Data rows start at 1 under the header, and their columns follow title's order.
            int row = 1;
            for (GoodsStatisticsBean.GoodsStataListBean item : rows) {
                sheet.addCell(new Label(0, row, item.getGoodsname()));
                sheet.addCell(new Label(1, row, item.getValue()));
                sheet.addCell(new Label(2, row, item.getCount()));
                sheet.addCell(new Label(3, row, item.getCountsku()));
                row++;
            }
            // write must come before close for the cells to be saved; close runs in finally either
            // way.
            workbook.write();
        } catch (Exception e) {
            Log.e(TAG, "reportExcel: " + filePath, e);
            ToastUtils.showShort("导出Excel失败");
            // The return skips the success dialog, while finally still closes the workbook.
            return;
        } finally {
            if (workbook != null) {
                try {
                    workbook.close();
                } catch (Exception e) {
                    Log.e(TAG, "reportExcel close", e);
                }
            }
        }
        // Reached only when writing succeeded; the dialog shows the full path.
        alertDialog = DialogUtils.createDialog(getContext(), "excel已导出至：" + filePath,
                (dialog, which) -> alertDialog.dismiss(),
                (dialog, which) -> {
                });
        alertDialog.show();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_select_time:
                setTime(1);
                break;
            case R.id.cv_goods_excel:
                // Export requires the shown list to be non-empty, but it fetches its own rows for
                // the whole range rather than reusing data.
                if (!ListUtil.isEmpty(data)) {
                    exportGoods(1);
                } else {
                    ToastUtils.showShort("商品数据为空，导出数据失败");
                }
                break;
        }
    }
}
