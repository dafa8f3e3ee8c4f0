/*
 * Shows a shop's order statistics for one chosen month: the paid amount, the order count, the
 * refund count, and a line chart of daily values built from the response's two day lists. init
 * builds the X-axis labels once, sets the current year-month as orderTime and requests the
 * statistics. Pull-to-refresh and the month picker run the same request again with the current
 * orderTime. On success the result is posted to handle, whose handleMessage fills the text views,
 * rebuilds the point lists, and then calls getAxisPoints, initLineChart and setXY in that order.
 * The point lists, ySize and orderTime are fields shared across these steps and are rewritten on
 * every response.
 */
package com.lt.zhongshangliancai.ui.statistics;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.lt.zhongshangliancai.GlobalFun;
import com.lt.zhongshangliancai.R;
import com.lt.zhongshangliancai.base.LazyFragment;
import com.lt.zhongshangliancai.bean.OrderStatBean;
import com.lt.zhongshangliancai.net.exception.ApiException;
import com.lt.zhongshangliancai.rx.BaseObserver;
import com.lt.zhongshangliancai.utils.GlobalUtils;
import com.lt.zhongshangliancai.utils.ListUtil;
import com.lt.zhongshangliancai.utils.TimeUtils;
import com.lt.zhongshangliancai.utils.ToastUtils;
import com.lt.zhongshangliancai.view.DrawableTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import lecho.lib.hellocharts.gesture.ContainerScrollType;
import lecho.lib.hellocharts.gesture.ZoomType;
import lecho.lib.hellocharts.listener.LineChartOnValueSelectListener;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.ValueShape;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.view.LineChartView;

public class OrderStatisticsFragment extends LazyFragment {

    private static final String TAG = "OrderStatisticsFragment";

    public static OrderStatisticsFragment newInstance() {
        return new OrderStatisticsFragment();
    }


    DrawableTextView tvSelectTime;
    FrameLayout flHand;
    TextView tvSaleMonth;
    CardView cardView;
    TextView tvSaleOrder;
    TextView tvSaleRefund;
    TextView tvSaleMoney;
    SmartRefreshLayout refresh;
    LineChartView chart;
    FrameLayout flStatistics;
    private String time;
    private String timeYMD;
    private String orderTime = null;
    private PopupWindow popupWindow;

    /**
     * X-axis labels indexed by day of month: slot 0 is blank and slots 1 to 31 hold the day
     * labels, so a point's x equals its day number.
     */
    String[] dateX = {"", "1号", "2号", "3号", "4号", "5号", "6号", "7号", "8号", "9号", "10号", "11号", "12号", "13号", "14号", "15号", "16号","17号", "18号", "19号", "20号", "21号", "22号", "23号", "24号", "25号", "26号", "27号", "28号", "29号", "30号", "31号"};
    /**
     * Number of Y-axis values that setXY draws (0 to ySize - 1). Each response replaces it with
     * the larger peak of the two daily lists, or with 10 when both peaks are 0.
     */
    int ySize = 10;
    float[] dataY = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10};
    /**
     * Source of the hidden line that getAxisPoints builds; entry i becomes the point at x = i.
     */
    float[] score1 = {0, 2, 3, 6, 8, 0, 2, 6, 6, 5, 9, 0, 0, 2, 1, 0, 9, 0, 2, 3, 2, 6, 6, 5, 9, 1, 8, 2, 1, 0, 9, 9, 6};
    private List<Line> lines;
    /**
     * Points of the orange line from dosList, one per day slot from 0 to 31.
     */
    private List<PointValue> mPointValues = new ArrayList<>();
    private List<PointValue> mPointValues1 = new ArrayList<>(); // 虚拟线
    private List<PointValue> mPointValues2 = new ArrayList<>(); // 绿色线
    private List<AxisValue> mAxisXValues = new ArrayList<>();
    private List<OrderStatBean.DosListBean> mDosList = new ArrayList<>();
    private List<OrderStatBean.DosList1Bean> mDosList1 = new ArrayList<>();
    /**
     * Per-slot counts of the two lists, kept only so Collections.max can find each list's peak for
     * ySize.
     */
    private List<Integer> mDosListCount = new ArrayList<>();
    private List<Integer> mDosList1Count = new ArrayList<>();
    private Integer maxDosList;
    private Integer maxDosList1;

    /**
     * Created without a Looper argument, so it attaches to the Looper of the thread that
     * constructs the fragment, and handleMessage runs there; all view and chart updates below rely
     * on that. Only what == 0 carrying an OrderStatBean is handled.
     */
    Handler handle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                OrderStatBean data = (OrderStatBean) msg.obj;
                tvSaleMoney.setText(GlobalUtils.getPrice(data.getMos().getSum()));
                // An empty count string is shown as "0", so a previous month's number never stays
                // on screen.
                if (!TextUtils.isEmpty(data.getMos().getCount())) {
                    tvSaleOrder.setText(data.getMos().getCount());
                } else {
                    tvSaleOrder.setText("0");
                }
                if (!TextUtils.isEmpty(data.getRos().getCount())) {
                    tvSaleRefund.setText(data.getRos().getCount());
                } else {
                    tvSaleRefund.setText("0");
                }

                mPointValues.clear();
                // One shared empty bean fills all 32 slots first, so every day without a server
                // entry still yields a point; slot 0 is the blank label position.
                OrderStatBean.DosListBean dosListBean = new OrderStatBean.DosListBean();
                mDosList.clear();
                mDosListCount.clear();
                // 下标0占位，1到31对应每月的天
                for (int i = 0; i < 32; i++) {
                    mDosList.add(dosListBean);
                }
                // Each entry is stored at the index equal to its day, so day must be 1 to 31 to
                // fit the 32 slots; entries with day 0 are dropped. For example, an entry {day 3,
                // count 5} replaces slot 3.
                if (!ListUtil.isEmpty(data.getDosList())) {
                    for (int i = 0; i < data.getDosList().size(); i++) {
                        if (data.getDosList().get(i).getDay() != 0) {
                            mDosList.set(data.getDosList().get(i).getDay(), data.getDosList().get(i));
                        }
                    }
                }
                if (!ListUtil.isEmpty(mDosList)) {
                    // Walks all 32 slots. A filled slot gives (day, count) and a placeholder gives
                    // (i, 0), so with only day 3 count 5 filled, the orange line has 32 points
                    // with a peak of 5 at x = 3 and 0 elsewhere. Every slot's count, placeholders
                    // included, goes into mDosListCount for the max.
                    for (int i = 0; i < mDosList.size(); i++) {
                        dosListBean = mDosList.get(i);
                        mDosListCount.add(dosListBean.getCount());
                        if (dosListBean.getDay() != 0) {
                            mPointValues.add(new PointValue(dosListBean.getDay(), dosListBean.getCount()));
                        } else {
                            mPointValues.add(new PointValue(i, 0));
                        }
                    }
                    maxDosList = Collections.max(mDosListCount);
                } else {
                    mPointValues.add(new PointValue(0, 0));
                }

                mPointValues2.clear();
                // The same slot filling for dosList1, which feeds the green line.
                OrderStatBean.DosList1Bean dosList1Bean = new OrderStatBean.DosList1Bean();
                mDosList1.clear();
                mDosList1Count.clear();
                for (int i = 0; i < 32; i++) {
                    mDosList1.add(dosList1Bean);
                }
                if (!ListUtil.isEmpty(data.getDosList1())) {
                    for (int i = 0; i < data.getDosList1().size(); i++) {
                        if (data.getDosList1().get(i).getDay() != 0) {
                            mDosList1.set(data.getDosList1().get(i).getDay(), data.getDosList1().get(i));
                        }
                    }
                }
                if (!ListUtil.isEmpty(mDosList1)) {
                    for (int i = 0; i < mDosList1.size(); i++) {
                        dosList1Bean = mDosList1.get(i);
                        mDosList1Count.add(dosList1Bean.getCount());
                        // Unlike the orange line, placeholder slots here are plotted with the
                        // placeholder's own count instead of a literal 0.
                        if (dosList1Bean.getDay() != 0) {
                            mPointValues2.add(new PointValue(dosList1Bean.getDay(), dosList1Bean.getCount()));
                        } else {
                            mPointValues2.add(new PointValue(i, dosList1Bean.getCount()));
                        }
                    }
                    maxDosList1 = Collections.max(mDosList1Count);
                } else {
                    mPointValues2.add(new PointValue(0, 0));
                }

                // The Y range follows the taller of the two lines: peaks of 4 and 7 give ySize 7
                // and Y values 0 to 6. Both Integer maxima are unboxed here after the loops above
                // have set them for this message.
                ySize = Math.max(maxDosList, maxDosList1);
                if (ySize == 0) {
                    ySize = 10;
                }

                // The hidden line is rebuilt first because initLineChart reads mPointValues1 when
                // it assembles the three lines.
                getAxisPoints();
                initLineChart();
            }
        }
    };

    /**
     * Builds the X labels before initData so that mAxisXValues is filled before any response
     * reaches setXY. Load-more is turned off, and pull-to-refresh reloads the month held in
     * orderTime.
     */
    @Override
    protected void init() {
        getAxisXLables();//获取x轴的标注 
        initData();
        refresh.setEnableLoadMore(false);
        refresh.setOnRefreshListener(refreshLayout -> loadData());

        // A tap on the statistics box shows a short toast saying that the amount covers all paid
        // amounts.
        flStatistics.setOnClickListener(v -> ToastUtils.showShort("该金额为所有已支付金额"));
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_statistics_order;
    }


    /**
     * Uses the current clock time. substring(0, 7) of the "yyyy-MM-dd HH:mm:ss" text keeps
     * "yyyy-MM", which is the month key sent to the server, and substring(5, 7) of that key gives
     * the two-digit month for the chart title.
     */
    private void initData() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date(System.currentTimeMillis());
        time = sdf.format(date);
        orderTime = sdf.format(date).substring(0, 7);
        tvSelectTime.setText(orderTime);
        tvSaleMonth.setText(String.format("%s月份曲线", orderTime.substring(5, 7)));
        loadData();
    }


    /**
     * Requests the statistics for the current user, shop and orderTime on an IO thread and
     * observes on the main thread; bindToLifecycle ties the subscription to the fragment's
     * lifecycle. Each result replaces the whole display.
     */
    private void loadData() {
        mApiHelper.orderStat(GlobalFun.getUserId(), GlobalFun.getShopId(), orderTime)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<OrderStatBean>() {

                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onSuccess(OrderStatBean data) {
                        // The result is not applied here: a short-lived thread only posts it to
                        // handle, so the UI work runs later on handle's Looper, after this
                        // callback has returned.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                Message message = new Message();
                                message.what = 0;
                                message.obj = data;
                                handle.sendMessage(message);
                            }
                        }).start();
                        closeProgressDialog();
                    }

                    @Override
                    public void onExceptions(ApiException e) {
                        closeProgressDialog();
                    }

                    @Override
                    public void onFailed(ApiException e) {
                        closeProgressDialog();
                    }

                    // Ends both refresh states so the pull-to-refresh indicator stops whatever the
                    // outcome.
                    @Override
                    public void onFinish() {
                        refresh.finishLoadMore();
                        refresh.finishRefresh();
                        closeProgressDialog();
                    }
                });
    }


    /**
     * Appends one axis value per dateX entry without clearing, so the value at x = i carries day
     * i's label; init calls it once.
     */
    private void getAxisXLables() {
        for (int i = 0; i < dateX.length; i++) {
            mAxisXValues.add(new AxisValue(i).setLabel(dateX[i]));
        }
    }

    /**
     * 虚拟线数据
     */
    private void getAxisPoints() {
        // Cleared first so repeated responses don't stack points. initLineChart gives this line
        // neither lines nor points, so it is never drawn but is still part of the chart data.
        mPointValues1.clear();
        for (int i = 0; i < score1.length; i++) {
            mPointValues1.add(new PointValue(i, score1[i]));
        }
    }


    /**
     * Builds the three lines in a fixed order: the orange data at index 0, the hidden line at
     * index 1 and the green data at index 2, then hands them to setXY. A new list is made on each
     * call, so the previous lines are dropped.
     */
    private void initLineChart() {
        lines = new ArrayList<Line>(); //折线的集合
        lines.clear();
        //-------------------------------第一种类型的折线数据--------------------------------------------------
        Line line = new Line(mPointValues).setColor(Color.parseColor("#ff8a1d"));  //折线的颜色
        line.setShape(ValueShape.CIRCLE);//折线图上每个数据点的形状  这里是圆形
        line.setCubic(false);//曲线是否平滑，即是曲线还是折线
        line.setFilled(false);//是否填充曲线的面积
        line.setHasLabels(false);//曲线的数据坐标是否加上备注
        line.setHasLines(true);  //是否用线显示。如果为false 则没有曲线只有点显示
        line.setHasPoints(true);//是否显示圆点
        line.setStrokeWidth(1);// 线条宽度
        line.setPointRadius(3);// 点的宽度
        lines.add(line);  //将第一条折线添加到折线的集合中

        //-------------------------------第二种类型的折线数据--------------------------------------------------
        Line line1 = new Line(mPointValues1).setColor(Color.parseColor("#ff8a1d"));
        line1.setShape(ValueShape.CIRCLE);//折线图上每个数据点的形状  这里是圆形
        line1.setCubic(false);//曲线是否平滑，即是曲线还是折线
        line1.setFilled(false);//是否填充曲线的面积
        line1.setHasLabels(false);//曲线的数据坐标是否加上备注
        line1.setHasLines(false);  //是否用线显示。如果为false 则没有曲线只有点显示
        line1.setHasPoints(false);//是否显示圆点
        lines.add(line1);  //将第二条折线添加到折线的集合中


        Line line2 = new Line(mPointValues2).setColor(Color.parseColor("#409d21"));  //折线的颜色
        line2.setShape(ValueShape.CIRCLE);//折线图上每个数据点的形状  这里是圆形
        line2.setCubic(false);//曲线是否平滑，即是曲线还是折线
        line2.setFilled(false);//是否填充曲线的面积
        line2.setHasLabels(false);//曲线的数据坐标是否加上备注
        line2.setHasLines(true);  //是否用线显示。如果为false 则没有曲线只有点显示
        line2.setHasPoints(true);//是否显示圆点
        line2.setStrokeWidth(1);// 线条宽度
        line2.setPointRadius(3);// 点的宽度
        lines.add(line2);  //将第三条折线添加到折线的集合中


        //---------------------------------页面显示部分--------------------------------------------------
        setXY();
    }

    /**
     * Puts the axes and lines on the chart. The X axis uses the labels from getAxisXLables, and
     * the Y axis gets the plain values 0 to ySize - 1.
     */
    private void setXY() {

        Axis axisX = new Axis();  //X轴的标注
        axisX.setHasTiltedLabels(true);  //X轴标签是否轩斜显示，默认为false
        axisX.setTextColor(Color.GRAY);  //设置字体颜色
        axisX.setTextSize(10);//设置字体大小

        axisX.setMaxLabelChars(0); //X轴标签最多的字符数

        axisX.setValues(mAxisXValues);  //填充X轴的坐标名称
        axisX.setHasLines(true);

        Axis axisY = new Axis();  //Y轴的标注
        axisY.setName("");//y轴标注
        axisY.setTextSize(10);//设置字体大小
        axisY.setHasLines(true); //网格线

        //-------------------------------------------------------------------------------------------------------------------------
        axisY.setMaxLabelChars(6); //设置Y轴坐标文字个数
        //-------------------------------------------------------------------------------------------------------------------------

        List<AxisValue> values = new ArrayList<AxisValue>();
        for (int i = 0; i < ySize; i++) {
            values.add(new AxisValue(i));
        }
        axisY.setValues(values);  //填充Y轴的坐标名称
        //-------------------------------------------------------------------------------------------------------------------------

        //设置行为属性，支持缩放、滑动以及平移
        chart.setInteractive(true);

        //-----------------------------------------有关缩放的代码--------------------------------------------------
        chart.setZoomType(ZoomType.HORIZONTAL_AND_VERTICAL);
        // The zoom type and max zoom are configured, but zooming itself is switched off, so only
        // horizontal scrolling inside the container moves the view.
        chart.setZoomEnabled(false);
        chart.setMaxZoom((float) 2);  //缩放比例

        chart.setContainerScrollEnabled(true, ContainerScrollType.HORIZONTAL);//允许在容器中横向滚动

        //-----------------------------------------------------------------------------------------------------

        LineChartData data = new LineChartData();
        data.setLines(lines);
        data.setAxisXBottom(axisX);//在底部显示X轴
        data.setAxisYLeft(axisY);  //Y轴设置在左边

        //给表填充数据，显示出来
        chart.setLineChartData(data);

        chart.setOnValueTouchListener(new LineChartOnValueSelectListener() {
            @Override
            public void onValueSelected(int lineIndex, int pointIndex, PointValue pointValue) {
            }

            @Override
            public void onValueDeselected() {
            }
        });
        chart.setVisibility(View.VISIBLE);//必要
        // Copies the maximum viewport so the vertical range stays at the full data range while
        // only the horizontal window is narrowed; later days are reached by scrolling.
        Viewport v = new Viewport(chart.getMaximumViewport());
        v.left = 0; //初始只显示X轴0到7的范围
        v.right = 7;

        chart.setCurrentViewport(v);
    }

    /**
     * The view binding routes clicks on tv_select_time here; other ids are ignored.
     */
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.tv_select_time:
                setTime();
                break;
        }
    }

    /**
     * 设置时间的
     */
    private TimePickerView pvDate = null;

    /**
     * Builds a new year-month picker on every tap. Choosing a month runs the lambda: the picked
     * date is formatted as "yyyy-MM-dd" and cut to "yyyy-MM" for orderTime, the labels are
     * updated, and loadData reloads that month.
     */
    private void setTime() {
        pvDate = new TimePickerBuilder(getContext(), (date, v) -> {
            timeYMD = TimeUtils.timestampToFormatTime(date.getTime(), "yyyy-MM-dd");
            orderTime = timeYMD.substring(0, 7);
            tvSelectTime.setText(orderTime);
            tvSaleMonth.setText(String.format("%s月份曲线", orderTime.substring(5, 7)));
            loadData();
        })
                .setLayoutRes(R.layout.layout_select_date, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        TextView mTvCancel = v.findViewById(R.id.tv_cancel);
                        TextView mTvNextStep = v.findViewById(R.id.tv_next_step);
                        mTvNextStep.setText("完成");
                        v.findViewById(R.id.ll_wheel).setOnClickListener(v1 -> {
                        });
                        // These listeners read the pvDate field when tapped, and by then build()
                        // has assigned it.
                        mTvCancel.setOnClickListener(v12 -> pvDate.dismiss());
                        mTvNextStep.setOnClickListener(v13 -> {
                            // returnData fires the selection lambda above, and then the dialog is
                            // closed.
                            pvDate.returnData();
                            pvDate.dismiss();
                        });
                    }
                })
                .setContentTextSize(16)
                .setLineSpacingMultiplier(2.0f)
                .setTextColorOut(GlobalUtils.getColor(R.color.color_font_light))
                .setTextColorCenter(GlobalUtils.getColor(R.color.colorPrimary))
                .setOutSideCancelable(true)
                .setType(new boolean[]{true, true, false, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCyclic(false)
                .isDialog(true)
                .setDecorView((ViewGroup) getActivity().getWindow().getDecorView().findViewById(android.R.id.content))
                .build();

        pvDate.show();
    }
}
