/*
 * Runs the Report tab's statistics screens against a local MerServer and checks their figures,
 * both through the fragments' views and through direct ApiHelperImp calls. Each test starts a
 * fresh server, signs in, builds MainActivity and taps the report navigation item before touching
 * any fragment. UI tests open a date picker, set its wheels with pickDate, then wait for the
 * fragment to reload. Export tests read the produced .xls file back with jxl through exported,
 * which takes the file path from the message of the last dialog shown.
 */
package com.lt.zhongshangliancai.ui.statistics;

import static com.lt.zhongshangliancai.AppTestSupport.waitUntil;
import static com.lt.zhongshangliancai.ui.order.OrderTestSupport.click;
import static com.lt.zhongshangliancai.ui.order.OrderTestSupport.fragment;
import static com.lt.zhongshangliancai.ui.order.OrderTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.lt.zhongshangliancai.AppTestSupport;
import com.lt.zhongshangliancai.GlobalFun;
import com.lt.zhongshangliancai.R;
import com.lt.zhongshangliancai.bean.FinancialStatisticsBean;
import com.lt.zhongshangliancai.bean.GoodsStatisticsBean;
import com.lt.zhongshangliancai.bean.OrderStatBean;
import com.lt.zhongshangliancai.net.ApiHelperImp;
import com.lt.zhongshangliancai.ui.main.MainActivity;
import com.lt.zhongshangliancai.ui.order.OrderTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.Deque;
import java.util.List;

import jxl.Sheet;
import jxl.Workbook;
import lecho.lib.hellocharts.model.PointValue;
import merservice.MerServer;

/** The Report tab: order statistics of a month, goods statistics and the financial statement of a period, their exports. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h4000dp")
public class StatisticsTest {

    /**
     * Started in setUp and stopped in tearDown, so each test gets its own server instance.
     */
    private MerServer server;
    private MainActivity main;
    /**
     * Calls the API directly; the tests block on the first emitted result with blockingFirst.
     */
    private final ApiHelperImp api = new ApiHelperImp();

    @Before
    public void setUp() {
        // The server must be running before signing in and building the activity, since both talk
        // to it.
        server = AppTestSupport.startServer();
        OrderTestSupport.signIn();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Leaves every test on the Report tab before it looks up a statistics fragment.
        click(main.findViewById(R.id.nav_report));
    }

    @After
    public void tearDown() {
        AppTestSupport.stopServer(server);
    }

    /** Sets the wheels of the date picker shown last (year, month[, day]) and confirms the step. */
    private static void pickDate(int... date) {
        // Only works when the picker was shown as a Dialog; the wheels are looked up in that
        // dialog's window.
        Dialog picker = ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = new ArrayList<>();
        // Depth-first walk using the deque as a stack: children are pushed to the front in
        // reverse, so a group with children A, B yields A before B and the wheels come out in
        // layout order (year, month, day).
        Deque<View> views = new ArrayDeque<>(Collections.singleton(picker.getWindow().getDecorView()));
        while (!views.isEmpty()) {
            View v = views.pollFirst();
            // NumberPicker is itself a ViewGroup, so it is matched here before the branch that
            // would descend into its inner views.
            if (v instanceof NumberPicker) {
                wheels.add((NumberPicker) v);
            } else if (v instanceof ViewGroup) {
                for (int i = ((ViewGroup) v).getChildCount() - 1; i >= 0; i--) {
                    views.addFirst(((ViewGroup) v).getChildAt(i));
                }
            }
        }
        // Values go to the wheels in the order found; passing more values than there are wheels
        // throws IndexOutOfBoundsException. The month is given as shown on the wheel, 1 to 12.
        for (int i = 0; i < date.length; i++) {
            wheels.get(i).setValue(date[i]);
        }
        // Confirms this step; a period picker needs two calls, one for the start date and one for
        // the end date.
        click(picker.findViewById(R.id.tv_next_step));
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /**
     * Returns the y of the first point whose x equals the day; a missing day fails the test
     * instead of counting as zero.
     */
    private static float countOn(List<PointValue> line, int day) {
        for (PointValue p : line) {
            if (p.getX() == day) {
                return p.getY();
            }
        }
        throw new AssertionError("no point for day " + day);
    }

    /** The rows of the .xls file the export dialog shown last names. */
    private static List<List<String>> exported() throws Exception {
        // Polls until the last dialog has a message view whose text starts with "excel", which an
        // earlier dialog without a message does not satisfy.
        waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(android.R.id.message) != null
                && text(ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).startsWith("excel"));
        String message = text(ShadowDialog.getLatestDialog().findViewById(android.R.id.message));
        // The message is also the failure text, so a wrong path shows up in the report.
        assertTrue(message, message.startsWith("excel已导出至：" + GlobalFun.sCachePath));
        // The file path is everything after the fixed prefix of the message.
        Workbook book = Workbook.getWorkbook(new File(message.substring("excel已导出至：".length())));
        Sheet sheet = book.getSheet(0);
        List<List<String>> rows = new ArrayList<>();
        // Reads every cell as text, row by row, header row included, so the row count is one more
        // than the data rows: 7 rows for 6 goods.
        for (int r = 0; r < sheet.getRows(); r++) {
            List<String> row = new ArrayList<>();
            for (int c = 0; c < sheet.getColumns(); c++) {
                row.add(sheet.getCell(c, r).getContents());
            }
            rows.add(row);
        }
        book.close();
        return rows;
    }

    @Test
    public void orderStatisticsOfAPickedMonth() throws Exception {
        OrderStatisticsFragment stats = fragment(main, OrderStatisticsFragment.class);
        String thisMonth = new SimpleDateFormat("yyyy-MM").format(new Date());
        // Three chart lines mean the first load has finished; the default month is the current
        // one, which has no sales here.
        waitUntil(() -> stats.chart.getLineChartData().getLines().size() == 3);
        assertEquals(thisMonth, stats.tvSelectTime.getText().toString());
        assertEquals("¥0.00", stats.tvSaleMoney.getText().toString());

        click(stats.tvSelectTime);
        pickDate(2024, 5);
        waitUntil(() -> stats.tvSaleMoney.getText().toString().equals("¥1370.90"));
        assertEquals("05月份曲线", stats.tvSaleMonth.getText().toString());
        assertEquals("19", stats.tvSaleOrder.getText().toString());
        assertEquals("2", stats.tvSaleRefund.getText().toString());
        List<PointValue> orders = stats.chart.getLineChartData().getLines().get(0).getValues();
        List<PointValue> refunds = stats.chart.getLineChartData().getLines().get(2).getValues();
        assertEquals(Arrays.asList(1f, 3f, 3f, 2f, 1f, 0f), Arrays.asList(countOn(orders, 1), countOn(orders, 2),
                countOn(orders, 6), countOn(orders, 7), countOn(orders, 8), countOn(orders, 9)));
        assertEquals(Arrays.asList(0f, 1f, 1f), Arrays.asList(countOn(refunds, 4), countOn(refunds, 5), countOn(refunds, 6)));
    }

    @Test
    public void ordersCountInTheMonthTheyArePaidAndRefundsInTheMonthTheyAreMade() {
        String thisMonth = new SimpleDateFormat("yyyy-MM").format(new Date());
        // The refund made now on ord-008 counts in the current month's refunds (1) without adding
        // an order there, while May keeps its 19 orders and 2 refunds.
        api.updRefund(GlobalFun.getUserId(), GlobalFun.getShopId(), "ord-008", 1, "0").blockingFirst();
        OrderStatBean now = api.orderStat(GlobalFun.getUserId(), GlobalFun.getShopId(), thisMonth).blockingFirst();
        assertEquals(Arrays.asList("0", "0.00", "1"), Arrays.asList(now.getMos().getCount(), now.getMos().getSum(), now.getRos().getCount()));
        OrderStatBean may = api.orderStat(GlobalFun.getUserId(), GlobalFun.getShopId(), "2024-05").blockingFirst();
        assertEquals(Arrays.asList("19", "1370.90", "2"), Arrays.asList(may.getMos().getCount(), may.getMos().getSum(), may.getRos().getCount()));
        OrderStatBean april = api.orderStat(GlobalFun.getUserId(), GlobalFun.getShopId(), "2024-04").blockingFirst();
        assertEquals(Arrays.asList("0", "0"), Arrays.asList(april.getMos().getCount(), april.getRos().getCount()));
        // A month written with a slash is answered with result 1.
        assertEquals(1, api.orderStat(GlobalFun.getUserId(), GlobalFun.getShopId(), "2024/05").blockingFirst().getResult());
    }

    @Test
    public void goodsStatisticsOfAPeriodAndTheirExport() throws Exception {
        GoodsStatisticsFragment stats = fragment(main, GoodsStatisticsFragment.class);
        click(stats.tvSelectTime);
        // Start date, then end date; the picker text becomes both joined by a hyphen.
        pickDate(2024, 5, 1);
        pickDate(2024, 5, 20);
        waitUntil(() -> stats.recyclerView.getAdapter().getItemCount() == 6);
        // Lets queued main-thread work run so the rows are bound before their texts are read.
        AppTestSupport.idleMainLooper();
        assertEquals("2024-05-01-2024-05-20", stats.tvSelectTime.getText().toString());
        // The same goods name appears once per specification; both apple rows show total sales 6,
        // while their per-specification sales 4 + 2 make up that 6.
        List<String> names = Arrays.asList("砀山酥梨", "赣南脐橙", "红富士苹果", "红富士苹果", "阳光玫瑰葡萄", "徐香猕猴桃");
        assertEquals(names, texts(stats.recyclerView, R.id.tv_goods_name));
        assertEquals(Arrays.asList("5斤装", "5斤装", "10斤装", "5斤装", "2斤装", "12个装"), texts(stats.recyclerView, R.id.tv_goods_desc));
        assertEquals(Arrays.asList("9", "8", "6", "6", "5", "3"), texts(stats.recyclerView, R.id.tv_goods_sale));
        assertEquals(Arrays.asList("9", "8", "4", "2", "5", "3"), texts(stats.recyclerView, R.id.tv_countSku));

        click(stats.cvGoodsExcel);
        List<List<String>> rows = exported();
        assertEquals(Arrays.asList("商品名称", "规格", "销量", "规格销量"), rows.get(0));
        assertEquals(7, rows.size());
        // Index 3 is the third data row after the header: the 10-jin apple row, with total 6 and
        // specification sales 4.
        assertEquals(Arrays.asList("红富士苹果", "10斤装", "6", "4"), rows.get(3));
    }

    @Test
    public void goodsSalesCountPaidOrdersOfThePeriodWithoutRefundedOnes() {
        // A single day, page 1: one order of one item.
        GoodsStatisticsBean day = api.goodsStat(GlobalFun.getShopId(), "2024-05-05 00:00:00", "2024-05-05 23:59:59", 1).blockingFirst();
        assertEquals(1, day.getGoodsStataList().size());
        assertEquals("砀山酥梨", day.getGoodsStataList().get(0).getGoodsname());
        assertEquals("1", day.getGoodsStataList().get(0).getCount());
        // After ord-009 is refunded, the same day reports no goods, so refunded orders drop out of
        // the goods figures.
        api.updRefund(GlobalFun.getUserId(), GlobalFun.getShopId(), "ord-009", 1, "0").blockingFirst();
        assertTrue(api.goodsStat(GlobalFun.getShopId(), "2024-05-05 00:00:00", "2024-05-05 23:59:59", 1).blockingFirst()
                .getGoodsStataList().isEmpty());
        // A start later than the end is answered with an error note instead of a list.
        GoodsStatisticsBean backwards = api.goodsStat(GlobalFun.getShopId(), "2024-05-06 00:00:00", "2024-05-05 23:59:59", 1).blockingFirst();
        assertEquals("开始时间不能晚于结束时间", backwards.getResultNote());
    }

    @Test
    public void financialStatementOfAPeriodAndItsExport() throws Exception {
        FinancialStatisticsFragment stats = fragment(main, FinancialStatisticsFragment.class);
        waitUntil(() -> "0.00".equals(stats.tvIncome.getText().toString()));
        // The parent of the state text is the empty-state view whose position is compared below.
        View empty = (View) stats.getView().findViewById(R.id.base_state_text).getParent();
        assertEquals("没有更多数据", text(stats.getView().findViewById(R.id.base_state_text)));
        int[] state = new int[2];
        int[] picker = new int[2];
        empty.getLocationInWindow(state);
        stats.tvSelectTime.getLocationInWindow(picker);
        // Worked case: picker top at y=100 with height 40 needs the empty state at y 140 or lower,
        // so it does not cover the picker.
        assertTrue("the empty period leaves the period picker in reach", state[1] >= picker[1] + stats.tvSelectTime.getHeight());
        click(stats.tvSelectTime);
        pickDate(2024, 5, 1);
        pickDate(2024, 5, 20);
        // The first page shows 12 entries; autoLoadMore must start a second load, which brings the
        // list to 13.
        waitUntil(() -> stats.recyclerView.getAdapter().getItemCount() == 12);
        assertEquals("570.60", stats.tvIncome.getText().toString());
        assertEquals("250.00", stats.tvExpenditure.getText().toString());
        assertTrue(stats.refresh.autoLoadMore());
        waitUntil(() -> stats.recyclerView.getAdapter().getItemCount() == 13);
        AppTestSupport.idleMainLooper();
        List<String> numbers = texts(stats.recyclerView, R.id.tv_financial_order_no);
        assertEquals(Arrays.asList("TX202405170003", "DD202405060012", "TX202405140001", "LS202405070007"), numbers.subList(0, 4));
        assertEquals(Arrays.asList("-50.00", "125.82", "-200.00", "22.50"), texts(stats.recyclerView, R.id.tv_financial_amount).subList(0, 4));
        assertEquals("JS202405010001", numbers.get(10));

        // Granted before this export; the goods export above runs without these permissions.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(stats.cvGoodsExcel);
        List<List<String>> rows = exported();
        assertEquals(Arrays.asList("订单号", "交易金额", "交易时间"), rows.get(0));
        // Header plus 11 entries, while the list on screen holds 13 after loading more.
        assertEquals(12, rows.size());
        // Matches the third entry of the list above: TX202405140001 with -200.00.
        assertEquals(Arrays.asList("TX202405140001", "-200.00", "2024-05-14 10:00:00"), rows.get(3));
    }

    @Test
    public void theStatementTakesWholeDaysAndLeavesRejectedWithdrawalsOut() {
        // Bare dates without times are accepted and cover the whole day: 143.73 of income over 2
        // entries on May 13.
        FinancialStatisticsBean day = api.acctDetailList(GlobalFun.getUserId(), GlobalFun.getShopId(), null, null,
                "2024-05-13", "2024-05-13", 1).blockingFirst();
        assertEquals("143.73", day.getIncome());
        assertEquals(2, day.getAccDetailList().size());
        FinancialStatisticsBean rejected = api.acctDetailList(GlobalFun.getUserId(), GlobalFun.getShopId(), null, null,
                "2024-05-15 00:00:00", "2024-05-15 23:59:59", 1).blockingFirst();
        // The period holding only a rejected withdrawal shows no income, no payment and no
        // entries.
        assertEquals(Arrays.asList("0.00", "0.00", 0), Arrays.asList(rejected.getIncome(), rejected.getPayment(), rejected.getAccDetailList().size()));
        // Type "2" lists the two withdrawals, while the income figure stays 570.60, the same as
        // for the period picked in the UI test.
        FinancialStatisticsBean withdrawals = api.acctDetailList(GlobalFun.getUserId(), GlobalFun.getShopId(), "2", null,
                "2024-05-01 00:00:00", "2024-05-31 23:59:59", 1).blockingFirst();
        assertEquals(Arrays.asList("-50.00", "-200.00"), Arrays.asList(withdrawals.getAccDetailList().get(0).getAmount(),
                withdrawals.getAccDetailList().get(1).getAmount()));
        assertEquals("570.60", withdrawals.getIncome());
    }
}
