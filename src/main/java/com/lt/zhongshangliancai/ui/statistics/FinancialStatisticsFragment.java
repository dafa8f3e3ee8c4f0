/*
 * Shows a shop's account entries for a date range, with income and expenditure totals, and can
 * export the rows loaded so far to an .xls file. On start the range runs from the first day of the
 * current month at midnight to the current moment, and loadData fetches page nowPage; saveData
 * then replaces the list on page 1 or appends to it on later pages. Pull-to-refresh and load-more
 * drive nowPage against totalPage from the last response. The range is picked in two steps:
 * setTime(1) stores the start, and its confirm button opens setTime(2), which stores the end and
 * reloads from page 1. On API 23 and up, export passes through a storage permission check before
 * reportExcel writes the file.
 */
package com.lt.zhongshangliancai.ui.statistics;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.lt.zhongshangliancai.GlobalFun;
import com.lt.zhongshangliancai.R;
import com.lt.zhongshangliancai.adapter.FinancialStatisticsAdapter;
import com.lt.zhongshangliancai.base.LazyFragment;
import com.lt.zhongshangliancai.bean.FinancialStatisticsBean;
import com.lt.zhongshangliancai.net.exception.ApiException;
import com.lt.zhongshangliancai.rx.BaseObserver;
import com.lt.zhongshangliancai.utils.DialogUtils;
import com.lt.zhongshangliancai.utils.ExcelUtil;
import com.lt.zhongshangliancai.utils.GlobalUtils;
import com.lt.zhongshangliancai.utils.ListUtil;
import com.lt.zhongshangliancai.utils.TimeUtils;
import com.lt.zhongshangliancai.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import butterknife.BindView;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Uses inherited members not declared here: mApiHelper, startLoading, stopLoading,
 * showLoadErrorView, showNoContentView, closeProgressDialog, bindToLifecycle, and the
 * getLayout/init hooks.
 */
public class FinancialStatisticsFragment extends LazyFragment {

    private static final String TAG = "FinancialStatisticsFrag";

    @BindView(R.id.tv_select_time)
    TextView tvSelectTime;
    @BindView(R.id.tv_income)
    TextView tvIncome;
    @BindView(R.id.tv_expenditure)
    TextView tvExpenditure;
    @BindView(R.id.cv_goods_excel)
    CardView cvGoodsExcel;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.fl_hand)
    FrameLayout flHand;

    private FinancialStatisticsAdapter adapter;
    /**
     * Both bounds are "yyyy-MM-dd HH:mm:ss" strings sent to the API, and substring(0, 10)
     * elsewhere relies on that shape; they stay null until initData runs.
     */
    private String startTime = null;
    private String endTime = null;
    /**
     * One-based page index; it is reset to 1 on refresh or when a new range is picked, so that
     * saveData clears the old rows.
     */
    private int nowPage = 1;
    /**
     * Page count from the last successful response; it stays 0 before that, so an early load-more
     * just marks no more data.
     */
    private int totalPage;
    /**
     * Handed to the adapter and only changed in place (clear/addAll), never reassigned; export
     * reads it as well.
     */
    private List<FinancialStatisticsBean.AccDetailListBean> data = new ArrayList<>();
    private AlertDialog alertDialog;
    /**
     * Holds the permission-denied dialog, so that its own button lambda can dismiss it;
     * alertDialog above does the same for the export-success dialog.
     */
    private AlertDialog alertDialog1;
    private int REQUEST_PERMISSION_CODE = 1000;
    /**
     * Only permissions[0] is checked before exporting, but both are requested.
     */
    String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * A new picker is built on each setTime call; the layout's button listeners read this field,
     * so they act on the picker currently shown.
     */
    private TimePickerView pvDate = null;

    public static FinancialStatisticsFragment newInstance() {
        return new FinancialStatisticsFragment();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_statistics_financial;
    }

    @Override
    protected void init() {
        // The adapter must exist before any response arrives, because saveData calls
        // notifyDataSetChanged on it.
        initRecycler();
        initData();
        refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // For example, with nowPage 2 and totalPage 3, page 3 is loaded; at 3 of 3 the
                // footer switches to no-more-data instead.
                if (nowPage < totalPage) {
                    nowPage++;
                    loadData();
                } else {
                    refreshLayout.setNoMoreData(true);
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Going back to page 1 makes saveData clear the list rather than append.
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
        adapter = new FinancialStatisticsAdapter(data);
        recyclerView.setAdapter(adapter);

        // The header and footer are inflated against recyclerView without being attached, so their
        // layout params come from the list.
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.item_statistics_financial, recyclerView, false);
        adapter.addHeaderView(headerView);
        adapter.setHeaderViewAsFlow(true);

        View footerView = LayoutInflater.from(getContext()).inflate(R.layout.add_statistics_view, recyclerView, false);
        adapter.addFooterView(footerView);
        adapter.setFooterViewAsFlow(true);
    }

    private void initData() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date(System.currentTimeMillis());
        endTime = format.format(date);
        // Takes the "yyyy-MM" prefix of now and appends "-01 00:00:00", giving midnight on the
        // first day of the current month.
        startTime = format.format(date).substring(0, 7) + "-01 00:00:00";

        // The label joins the start day and today with "-", giving the shape
        // yyyy-MM-01-yyyy-MM-dd.
        tvSelectTime.setText(format.format(date).substring(0, 7) + "-01" + "-" + (format.format(date).substring(0, 10)));
        loadData();
    }

    final void loadData() {
        // The refresh and load-more indicators are closed when the request starts, not when it
        // returns.
        if (refresh != null) {
            refresh.finishRefresh();
            refresh.finishLoadMore();
        }
        startLoading();
        // Requests page nowPage for startTime to endTime; the two middle arguments are passed as
        // null.
        mApiHelper.acctDetailList(GlobalFun.getUserId(), GlobalFun.getShopId(),
                null, null, startTime, endTime, nowPage)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<FinancialStatisticsBean>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(FinancialStatisticsBean bean) {
                        stopLoading();
                        saveData(bean);
                    }

                    @Override
                    public void onExceptions(ApiException e) {
                        stopLoading();
                        // The retry on the error view repeats the same page and range.
                        showLoadErrorView(e.getMessage(), v -> loadData());
                    }

                    @Override
                    public void onFailed(ApiException e) {
                        // A failure only hides the indicators and leaves the current list and
                        // totals as they are.
                        stopLoading();
                        closeProgressDialog();
                    }

                    @Override
                    public void onFinish() {
                        stopLoading();
                    }
                });

    }

    private void saveData(FinancialStatisticsBean bean) {
        // Totals are overwritten only when the response value is non-empty; a blank value keeps
        // the previous text.
        if (!TextUtils.isEmpty(bean.getIncome())) {
            tvIncome.setText(bean.getIncome());
        }
        if (!TextUtils.isEmpty(bean.getPayment())) {
            tvExpenditure.setText(bean.getPayment());
        }
        // Read by onLoadMore to decide whether another page exists.
        totalPage = bean.getTotalPage();

        if (nowPage == 1) {
            data.clear();
        }
        // An empty or missing list on any page shows the no-content view; tapping it reloads the
        // same page after 300 ms through the global handler.
        if (!ListUtil.isEmpty(bean.getAccDetailList())) {
            data.addAll(bean.getAccDetailList());
        } else {
            showNoContentView("没有更多数据", GlobalUtils.getDrawable(R.drawable.ic_empty_order), v -> GlobalFun.getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadData();
                }
            }, 300));
        }

        adapter.notifyDataSetChanged();
    }

    private String timeYMD;

    /**
     * tag 1 picks the range start and any other value picks the end; each call builds and shows a
     * fresh dialog picker.
     */
    private void setTime(final int tag) {
        pvDate = new TimePickerBuilder(getContext(), (date, v) -> {
            //选中事件回调
            timeYMD = TimeUtils.timestampToFormatTime(date.getTime(), "yyyy-MM-dd");
            Log.i(TAG, "setTime1: " + timeYMD);
            if (tag == 1) {
                if (timeYMD != null) {
                    // The start gets 00:00:00 and the end gets 23:59:59, so the whole end day is
                    // included in the range.
                    startTime = timeYMD.substring(0, 10) + " 00:00:00";
                }
            } else {
                if (timeYMD != null) {
                    endTime = timeYMD.substring(0, 10) + " 23:59:59";
                }
                if (startTime != null) {
                    tvSelectTime.setText(startTime.substring(0, 10) + "-" + (endTime.substring(0, 10)));
                }
                // A new range restarts paging from page 1 and re-enables load-more before
                // fetching.
                nowPage = 1;
                refresh.setNoMoreData(false);
                loadData();
            }
        }).setLayoutRes(R.layout.layout_select_time, v -> {
            //自定义布局中的控件初始化及事件处理
            TextView tvTitle = v.findViewById(R.id.tv_title);
            TextView tvCancel = v.findViewById(R.id.tv_cancel);
            TextView tvSelect = v.findViewById(R.id.tv_next_step);

            // Titles and button labels differ per step: the start step offers cancel and next, and
            // the end step offers back and done.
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

            v.findViewById(R.id.ll_wheel).setOnClickListener(v1 -> {

            });
            // On the end step, cancel acts as "back" and reopens the start picker; on the start
            // step it only closes.
            tvCancel.setOnClickListener(view -> {
                pvDate.dismiss();
                if (tag == 2) {
                    setTime(1);
                }
            });
            tvSelect.setOnClickListener(view -> {
                // returnData runs the select callback with the wheel's date before setTime(2), so
                // startTime is already stored when the end step opens.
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
     * 导出列表
     */
    @SuppressLint({"WrongThread", "SdCardPath", "SimpleDateFormat"})
    private void reportExcel(Context context, List<FinancialStatisticsBean.AccDetailListBean> dataList) {
        //1. 确保缓存目录存在
        File directory = new File(GlobalFun.sCachePath);
        if (!directory.exists()) {
            // 创建文件夹
            directory.mkdirs();
        }

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        String time = simpleDateFormat.format(curDate);
        // The name starts with "/" because it is appended directly to sCachePath.
        String fileName = "/" + time + "-财务报表" + "-report" + ".xls";

        //2.设置表头
        String[] title = {"订单号", "交易金额", "交易时间"};

        // The rows are copied into a separate list before being handed to the writer.
        List<FinancialStatisticsBean.AccDetailListBean> reportData = new ArrayList<>();
        reportData.addAll(dataList);

        //3.生成文件路径
        String filePath = GlobalFun.sCachePath + fileName;
        //4.创建表格
        ExcelUtil.initExcel(filePath, "财务报表", title);
        //5.写入数据
        ExcelUtil.writeFinancialListToExcel(reportData, filePath, context);
        //6.提示用户生成表成功
        alertDialog = DialogUtils.createDialog(getContext(), "excel已导出至：" + filePath,
                (dialog, which) -> alertDialog.dismiss(),
                (dialog, which) -> {

                });
        alertDialog.show();
    }

    /**
     * Only the rows loaded so far are exported; pages not yet fetched are not included.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_select_time:
                setTime(1);
                break;
            case R.id.cv_goods_excel:
                if (!ListUtil.isEmpty(data)) {
                    //获取SDK版本 如果版本大于等于23 则动态申请权限
                    if (Build.VERSION.SDK_INT >= 23) {
                        requestPermission();
                    } else {
                        reportExcel(getContext(), data);
                    }
                } else {
                    ToastUtils.showShort("订单数据为空，导出数据失败");
                }
                break;
        }
    }

    /**
     * 申请存储权限
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void requestPermission() {
        //如果 API level 大于等于 23 时
        if (Build.VERSION.SDK_INT >= 23) {
            //调用ContextCompat.checkSelfPermission(context, permission)方法，判断用户是否授予了次权限
            if (ContextCompat.checkSelfPermission(getContext(), permissions[0]) == PackageManager.PERMISSION_GRANTED) {
                //用户之前已经授予了权限，调用生成EXCEL相关方法
                reportExcel(getContext(), data);
                Log.i("requestPermission:", "用户之前已经授予了权限！");
            } else {
                Log.i("requestPermission:", "未获得权限，现在申请！");
                //未授予此权限，直接申请权限
                requestPermissions(permissions, REQUEST_PERMISSION_CODE);
            }
        }
    }

    /**
     * 请求权限回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked; an empty array means the request was cancelled and
        // counts as a denial.
        if (requestCode == REQUEST_PERMISSION_CODE) {
            // 1. 如果请求被取消了，那么结果数组为空
            // 2. 如果请求被允许了，结果数组中第一个元素为PackageManager.PERMISSION_GRANTED
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Log.i("onPermissionsResult:", "权限" + permissions[0] + "申请成功");
                //用户同意使用write
                reportExcel(getContext(), data);
            } else {
                //如果用户没有授权，那么说明意图并再次申请
                Log.i("onPermissionsResult:", "用户拒绝了权限申请");
                //创建弹框提示用户，此操作无法进行
                alertDialog1 = DialogUtils.createDialog(getContext(), "点击允许才可以使用导出文本功能",
                        (dialog, which) -> {
                            if (alertDialog1 != null && alertDialog1.isShowing()) {
                                alertDialog1.dismiss();
                            }
                            // This request goes through the fragment with REQUEST_PERMISSION_CODE,
                            // so its result is handled by the branch above.
                            requestPermissions(FinancialStatisticsFragment.this.permissions, REQUEST_PERMISSION_CODE);
                        },
                        (dialog, which) -> {

                        });
                alertDialog1.show();
            }
        }
    }

}
