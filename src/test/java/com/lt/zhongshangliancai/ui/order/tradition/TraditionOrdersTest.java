/*
 * Exercises the shop's order screens against a per-test MerServer: the status tabs of
 * OrderTraditionActivity, paging and reload, the two detail screens, shipping, refund decisions,
 * tracking and order-number search. Helpers find the fragment on the current pager page, count its
 * adapter rows and locate a laid-out row by the order number it shows, and openFromTab combines
 * them to reach a detail the way a user would. Some checks bypass the UI and call ApiHelperImp
 * directly, or read the server's stored order through order(), to confirm what a screen action
 * changed.
 */
package com.lt.zhongshangliancai.ui.order.tradition;

import static com.lt.zhongshangliancai.AppTestSupport.waitUntil;
import static com.lt.zhongshangliancai.ui.order.OrderTestSupport.click;
import static com.lt.zhongshangliancai.ui.order.OrderTestSupport.open;
import static com.lt.zhongshangliancai.ui.order.OrderTestSupport.openStarted;
import static com.lt.zhongshangliancai.ui.order.OrderTestSupport.order;
import static com.lt.zhongshangliancai.ui.order.OrderTestSupport.pickCarrier;
import static com.lt.zhongshangliancai.ui.order.OrderTestSupport.started;
import static com.lt.zhongshangliancai.ui.order.OrderTestSupport.text;
import static com.lt.zhongshangliancai.ui.order.OrderTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.lt.zhongshangliancai.AppTestSupport;
import com.lt.zhongshangliancai.GlobalFun;
import com.lt.zhongshangliancai.R;
import com.lt.zhongshangliancai.adapter.vp.TitlePagerAdapter;
import com.lt.zhongshangliancai.bean.BaseBean;
import com.lt.zhongshangliancai.bean.event.UpOrderListDataEvent;
import com.lt.zhongshangliancai.net.ApiHelperImp;
import com.lt.zhongshangliancai.ui.activity.DeliverGoodsActivity;
import com.lt.zhongshangliancai.ui.activity.OrderTrackingActivity;
import com.lt.zhongshangliancai.ui.main.MainActivity;
import com.lt.zhongshangliancai.ui.order.OrderTestSupport;
import com.lt.zhongshangliancai.ui.order.SearchOrderActivity;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import cn.iwgang.countdownview.CountdownView;
import merservice.MerServer;

/** The shop's own orders: the status tabs, one order, refunds, tracking and the number search. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h4000dp")
public class TraditionOrdersTest {

    private MerServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.startServer();
        OrderTestSupport.signIn();
    }

    @After
    public void tearDown() {
        AppTestSupport.stopServer(server);
    }

    /**
     * Fragment on the current pager page, so the tab the activity opened on decides which one is
     * returned.
     */
    private static OrderTraditionFragment page(OrderTraditionActivity a) {
        return (OrderTraditionFragment) ((TitlePagerAdapter) a.viewPager.getAdapter()).getItem(a.viewPager.getCurrentItem());
    }

    /**
     * Counts adapter items, not laid-out children, so rows that are not yet bound are included.
     */
    private static int rows(OrderTraditionFragment page) {
        return page.recyclerView.getAdapter().getItemCount();
    }

    /** The order row showing this order number. */
    private static View row(RecyclerView list, String orderNo) {
        // Only laid-out children are scanned, so the row must be on screen; the class's h4000dp
        // qualifier keeps whole lists laid out.
        for (int i = 0; i < list.getChildCount(); i++) {
            // Matches when any text in the row equals the label prefix joined to the number, with
            // no space, exactly as the row shows it.
            if (texts(list.getChildAt(i)).contains("订单号:" + orderNo)) {
                return list.getChildAt(i);
            }
        }
        // The failure lists every text the list showed, which tells what was on screen instead.
        throw new AssertionError("no row for " + orderNo + " in " + texts(list));
    }

    /** Opens the list on the tab as the Mine tab's entry does and opens one of its orders. */
    private static void openFromTab(int tab, String orderNo) throws Exception {
        // tab is the pager index the activity should open on, passed as the "type" extra the way
        // the Mine entry passes it.
        Intent intent = new Intent().putExtra("type", tab);
        OrderTraditionFragment page = page(open(OrderTraditionActivity.class, intent));
        // Waits only for a non-empty list and then expects the wanted row to be among the rows
        // already laid out.
        waitUntil(() -> rows(page) > 0);
        click(row(page.recyclerView, orderNo));
    }

    @Test
    public void mineEntryOpensTheToShipTabWithItsOrdersOldestLast() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.nav_mine));
        click(main.findViewById(R.id.tv_wait_shipments));
        OrderTraditionActivity list = openStarted(OrderTraditionActivity.class);

        // The to-ship entry lands on pager index 3.
        assertEquals(3, list.viewPager.getCurrentItem());
        OrderTraditionFragment page = page(list);
        waitUntil(() -> rows(page) == 5);
        // Numbers run newest first, so the oldest order is the last row.
        assertEquals(Arrays.asList("订单号:DD202405080015", "订单号:DD202405030005", "订单号:DD202405020004",
                "订单号:DD202405020003", "订单号:DD202405010002"), texts(page.recyclerView, R.id.tv_orderNo));
        assertEquals(Collections.nCopies(5, "待发货"), texts(page.recyclerView, R.id.tv_orderStart));
    }

    @Test
    public void eachTabAsksForItsStatusAndLabelsItsOrders() throws Exception {
        OrderTraditionActivity list = open(OrderTraditionActivity.class, new Intent());
        // labels[tab] holds the status texts expected on that pager index; the loop starts at 1,
        // so index 0 is never checked, and index 3 is skipped because the test above covers it.
        String[][] labels = {{}, {"待付款"}, {"拼团中"}, {}, {"待收货", "待收货"}, {"待评价"}, {"已完成"},
                {"待发货", "已退款", "申请退款中", "申请退款中"}};
        for (int tab = 1; tab < labels.length; tab++) {
            if (tab == 3) {
                continue; // the to-ship tab: see above
            }
            // After switching the page and idling, page is read again, because each tab has its
            // own fragment and its own request.
            list.viewPager.setCurrentItem(tab);
            AppTestSupport.idleMainLooper();
            OrderTraditionFragment page = page(list);
            int count = labels[tab].length;
            waitUntil(() -> rows(page) == count);
            List<String> shown = texts(page.recyclerView, R.id.tv_orderStart);
            // Both lists are sorted because only which labels appear, and how often, is checked,
            // not their order; Arrays.asList gives a fixed-size list, which can still be sorted in
            // place.
            Collections.sort(shown);
            List<String> expected = Arrays.asList(labels[tab]);
            Collections.sort(expected);
            // The tab's title is the failure message, so a mismatch names the tab it came from.
            assertEquals(list.tabLayout.getTabAt(tab).getText().toString(), expected, shown);
        }
    }

    @Test
    public void allOrdersComePageByPageAndAReloadAfterAnEventStillPagesOn() throws Exception {
        // The all-orders tab opens with ten rows, and one load-more brings it to fifteen.
        OrderTraditionFragment page = page(open(OrderTraditionActivity.class, new Intent()));
        waitUntil(() -> rows(page) == 10);
        assertTrue(page.refresh.autoLoadMore());
        waitUntil(() -> rows(page) == 15);

        // The event makes the fragment reload from the first page, which the wait below expects as
        // a drop back to ten rows.
        EventBus.getDefault().post(new UpOrderListDataEvent(true));
        // Waiting for RefreshState.None as well makes sure the reload has finished before
        // load-more is tried; assertTrue then requires that a load actually started.
        waitUntil(() -> rows(page) == 10 && page.refresh.getState() == RefreshState.None);
        assertTrue("load-more is still on after the reload", page.refresh.autoLoadMore());
        waitUntil(() -> rows(page) == 15);
    }

    @Test
    public void unpaidOrderCountsDownAndAPaidOneShowsItsBuyerAndShipsToTheShippedDetail() throws Exception {
        // Tab 1 holds the unpaid order, whose detail shows a countdown and no ship button.
        openFromTab(1, "DD202405010001");
        DetailTraditionActivity unpaid = openStarted(DetailTraditionActivity.class);
        waitUntil(() -> text(unpaid, R.id.tv_order_start).equals("订单状态: 待付款"));
        assertEquals(View.VISIBLE, unpaid.findViewById(R.id.ll_countdown_view).getVisibility());
        // A remaining time above zero shows the countdown is running rather than already expired.
        assertTrue(((CountdownView) unpaid.findViewById(R.id.tv_solit_time)).getRemainTime() > 0);
        assertEquals(View.GONE, unpaid.findViewById(R.id.tv_send_goods).getVisibility());
        assertEquals("支付方式: 未支付", text(unpaid, R.id.tv_ch_type));

        // Tab 3 holds the paid order that is waiting to ship.
        openFromTab(3, "DD202405020003");
        DetailTraditionActivity paid = openStarted(DetailTraditionActivity.class);
        waitUntil(() -> text(paid, R.id.tv_order_start).equals("订单状态: 待发货"));
        assertEquals("王芳", text(paid, R.id.tv_nickName));
        assertEquals("13900000003", text(paid, R.id.tv_phone));
        assertEquals("中牟县城关镇商都路9号", text(paid, R.id.tv_location));
        assertEquals("¥119.80", text(paid, R.id.tv_g_price));
        assertEquals("2人团立减10元", text(paid, R.id.tv_act_desc));
        assertEquals("¥117.80", text(paid, R.id.tv_total_price));
        assertEquals("支付方式: 支付宝支付", text(paid, R.id.tv_ch_type));
        assertEquals("支付时间: 2024-05-02 08:01:00", text(paid, R.id.tv_pay_time));
        click(paid.findViewById(R.id.tv_send_goods));
        // started returns the intent the detail launched, so its extras are checked before an
        // activity is built from that same intent below.
        Intent ship = started(DeliverGoodsActivity.class);
        assertEquals("ord-003", ship.getStringExtra("orderId"));
        assertEquals("DD202405020003", ship.getStringExtra("orderNo"));
        // -1 as the default tells a missing extra apart from the expected 0.
        assertEquals(0, ship.getIntExtra("actType", -1));

        DeliverGoodsActivity deliver = open(DeliverGoodsActivity.class, ship);
        waitUntil(() -> text(deliver, R.id.tv_name).equals("王芳"));
        // The carrier picked at index 4 must be the one named in the shipped detail's status line.
        pickCarrier(deliver, 4);
        ((EditText) deliver.findViewById(R.id.et_logistics_order)).setText("UC3000000001");
        click(deliver.findViewById(R.id.tv_send_goods));
        // Sending closes both the ship screen and the old detail, and the shipped detail opens in
        // their place.
        waitUntil(() -> deliver.isFinishing() && paid.isFinishing());
        DetailTraditionOtherActivity shipped = openStarted(DetailTraditionOtherActivity.class);
        waitUntil(() -> text(shipped, R.id.tv_orderStart).equals("订单状态:待收货"));
        waitUntil(() -> text(shipped, R.id.tv_toAddress).equals("商家已发货，优速快递，运单号UC3000000001"));
    }

    @Test
    public void refundIsAgreedOnOneScreenAndRejectedWithAReasonOnTheOther() throws Exception {
        // Tab 7 holds orders with refund requests.
        openFromTab(7, "DD202405040008");
        DetailTraditionActivity asked = openStarted(DetailTraditionActivity.class);
        waitUntil(() -> text(asked, R.id.tv_order_start).equals("订单状态: 申请退款中"));
        assertEquals("退款原因:不想要了", text(asked, R.id.tv_reason));
        click(asked.findViewById(R.id.bt_right));
        // getLatestDialog returns the dialog shown last, here the confirm that bt_right opened.
        AlertDialog agree = (AlertDialog) ShadowDialog.getLatestDialog();
        agree.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> text(asked, R.id.tv_order_start).equals("订单状态: 已退款"));
        assertTrue(ShadowToast.showedToast("操作成功"));
        // order reads the server's stored record, so this shows the refund amount was saved and
        // not only displayed.
        assertEquals("39.90", order("ord-008").getRefund());

        // A shipped order with a refund asked, as the shipped list opens it.
        DetailTraditionOtherActivity shipped = open(DetailTraditionOtherActivity.class,
                new Intent().putExtra("orderNo", "DD202405050009").putExtra("orderId", "ord-009"));
        waitUntil(() -> text(shipped, R.id.tv_orderStart).equals("订单状态:申请退款中"));
        // On this screen bt_lift opens the rejection dialog, which holds a text field for the
        // reason.
        click(shipped.findViewById(R.id.bt_lift));
        AlertDialog reject = (AlertDialog) ShadowDialog.getLatestDialog();
        // The first EditText found in the dialog's view tree is taken as the reason field.
        EditText reason = findEditText(reject.getWindow().getDecorView());
        reason.setText("已签收，不支持退款");
        reject.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A rejected request sends the order back to the status it had before, with the reason
        // shown below.
        waitUntil(() -> text(shipped, R.id.tv_orderStart).equals("订单状态:待收货"));
        assertEquals("拒绝退款原因:已签收，不支持退款", text(shipped, R.id.tv_advice));
        assertEquals("申请退款时间：2024-05-07 10:00:00", text(shipped, R.id.tv_applydtime));
    }

    @Test
    public void onlyAPendingRefundCanBeDecidedAndARejectionNeedsAReason() {
        // The calls go straight to the API and block for the first reply, to check rules that the
        // screens never reach: a decision on ord-010, which has no pending request, and decision
        // code 2 on ord-008 with "0" as its text.
        ApiHelperImp api = new ApiHelperImp();
        String user = GlobalFun.getUserId(), shop = GlobalFun.getShopId();
        BaseBean again = api.updRefund(user, shop, "ord-010", 1, "0").blockingFirst();
        BaseBean noReason = api.updRefund(user, shop, "ord-008", 2, "0").blockingFirst();

        assertEquals("该订单没有待处理的退款申请", again.getResultNote());
        assertEquals("请填写拒绝退款的理由", noReason.getResultNote());
        // Each test has its own server, so ord-008 is still pending here even though the refund
        // test agrees to it; state 3 shows the refused call left it unchanged.
        assertEquals(3, order("ord-008").getState());
    }

    /**
     * Searches depth-first with children in index order and returns the first EditText found, or
     * null when the tree holds none.
     */
    private static EditText findEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = findEditText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void settledOrderOpensTheOtherDetailWithTimesIncomeAndItsTracking() throws Exception {
        // Tab 6 holds completed orders, which open the other detail screen.
        openFromTab(6, "DD202405060012");
        DetailTraditionOtherActivity settled = openStarted(DetailTraditionOtherActivity.class);
        waitUntil(() -> text(settled, R.id.tv_orderStart).equals("订单状态:已完成"));
        assertEquals("发货时间：2024-05-07 09:00:00", text(settled, R.id.tv_deliveryTime));
        assertEquals("收货时间：2024-05-09 10:00:00", text(settled, R.id.tv_tr_time));
        assertEquals("分账时间：2024-05-16 00:00:00", text(settled, R.id.tv_accountTime));
        assertEquals("本厂收入：¥125.82", text(settled, R.id.tv_account));
        // The tracking line loads after the detail fields, so it gets a wait of its own.
        waitUntil(() -> text(settled, R.id.tv_toAddress).equals("已签收，签收人：马丽"));
        assertEquals("2024-05-09 10:00:00", text(settled, R.id.tv_addressTime));

        click(settled.findViewById(R.id.ll_to_Track));
        OrderTrackingActivity tracking = openStarted(OrderTrackingActivity.class);
        RecyclerView traces = tracking.findViewById(R.id.recyclerView);
        // Requires both a set adapter and two laid-out trace rows before the texts are read,
        // newest trace first.
        waitUntil(() -> traces.getAdapter() != null && traces.getChildCount() == 2);
        assertEquals("运单号：DB5566778899", text(tracking, R.id.tv_order_no));
        assertEquals("物流公司：德邦快递", text(tracking, R.id.tv_name));
        assertEquals(Arrays.asList("已签收", "已发货"), texts(traces, R.id.tv_start));
    }

    @Test
    public void searchFindsTheOrdersWhoseNumberHoldsTheInput() throws Exception {
        OrderTraditionActivity list = open(OrderTraditionActivity.class, new Intent());
        click(list.findViewById(R.id.iv_search));
        SearchOrderActivity search = openStarted(SearchOrderActivity.class);
        // Searching with an empty field only shows a toast and sends no request.
        click(search.findViewById(R.id.tv_search));
        assertEquals("请输入订单号", ShadowToast.getTextOfLatestToast());

        ((EditText) search.findViewById(R.id.et_search)).setText("20240504");
        // The search matches any order number that contains the input, here two orders, newest
        // first.
        click(search.findViewById(R.id.tv_search));
        RecyclerView found = search.findViewById(R.id.recyclerView);
        waitUntil(() -> found.getAdapter().getItemCount() == 2);
        AppTestSupport.idleMainLooper();
        assertEquals(Arrays.asList("订单号:DD202405040008", "订单号:DD202405040007"), texts(found, R.id.tv_orderNo));

        ((EditText) search.findViewById(R.id.et_search)).setText("DD2099");
        // A number that no order contains gives an empty list and the empty-state text.
        click(search.findViewById(R.id.tv_search));
        waitUntil(() -> found.getAdapter().getItemCount() == 0);
        waitUntil(() -> texts(search.getWindow().getDecorView()).contains("暂无订单"));
    }
}
