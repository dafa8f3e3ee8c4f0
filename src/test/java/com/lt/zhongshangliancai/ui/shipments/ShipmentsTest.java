/*
 * Drives the Shipments tab of MainActivity against a fresh MerServer. setUp signs in, builds
 * MainActivity and switches to this tab, so every test starts with GoFragment and WithFragment at
 * hand. Both lists group orders under town rows. Helpers read the town names, choose a region
 * through the sort popup and its wheel dialog, and set dates in the time picker. Tests ship one
 * order or a batch through the delivery screens and then check the server's stored state with
 * order(), along with the queue, the shipped list, tracking and the goods and gift lists.
 */
package com.lt.zhongshangliancai.ui.shipments;

import static com.lt.zhongshangliancai.AppTestSupport.waitUntil;
import static com.lt.zhongshangliancai.ui.order.OrderTestSupport.click;
import static com.lt.zhongshangliancai.ui.order.OrderTestSupport.fragment;
import static com.lt.zhongshangliancai.ui.order.OrderTestSupport.open;
import static com.lt.zhongshangliancai.ui.order.OrderTestSupport.openStarted;
import static com.lt.zhongshangliancai.ui.order.OrderTestSupport.order;
import static com.lt.zhongshangliancai.ui.order.OrderTestSupport.pickCarrier;
import static com.lt.zhongshangliancai.ui.order.OrderTestSupport.started;
import static com.lt.zhongshangliancai.ui.order.OrderTestSupport.text;
import static com.lt.zhongshangliancai.ui.order.OrderTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.ListPopupWindow;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.aigestudio.wheelpicker.WheelPicker;
import com.lt.zhongshangliancai.AppTestSupport;
import com.lt.zhongshangliancai.GlobalFun;
import com.lt.zhongshangliancai.R;
import com.lt.zhongshangliancai.net.ApiHelperImp;
import com.lt.zhongshangliancai.ui.activity.DeliverGoodsActivity;
import com.lt.zhongshangliancai.ui.activity.DeliverGoodsAllActivity;
import com.lt.zhongshangliancai.ui.activity.GoodsInventoryActivity;
import com.lt.zhongshangliancai.ui.activity.OrderTrackingActivity;
import com.lt.zhongshangliancai.ui.activity.ShippingListActivity;
import com.lt.zhongshangliancai.ui.main.MainActivity;
import com.lt.zhongshangliancai.ui.order.OrderTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Deque;
import java.util.List;

import merservice.MerServer;

/** The Shipments tab: the to-ship queue, shipping one order or a batch, the shipped orders and the lists. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h4000dp")
public class ShipmentsTest {

    private MerServer server;
    /**
     * Built in setUp and already switched to the Shipments tab; tests look their fragments up from
     * it.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        server = AppTestSupport.startServer();
        OrderTestSupport.signIn();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.nav_shipments));
    }

    @After
    public void tearDown() {
        AppTestSupport.stopServer(server);
    }

    private static List<String> towns(RecyclerView groups) {
        // Returns an empty list while no adapter is set, so waits can poll before the first load
        // without a null dereference.
        return groups.getAdapter() == null ? Collections.emptyList() : texts(groups, R.id.tv_address);
    }

    /** Picks 地区排序 in the sort popup, then the town at index in the region wheel. */
    private static void sortByRegion(Fragment shown, View sort, int index) throws Exception {
        click(sort);
        // The popup is read by reflection from a private field named popupWindow declared on the
        // fragment's own class, so renaming that field or moving it to a superclass breaks this
        // helper.
        Field popup = shown.getClass().getDeclaredField("popupWindow");
        popup.setAccessible(true);
        ((ListPopupWindow) popup.get(shown)).performItemClick(1);
        // The region dialog can appear after a request, so the wait requires the latest dialog to
        // be showing and to contain the wheel.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.wheel_picker) != null);
        Dialog regions = ShadowDialog.getLatestDialog();
        ((WheelPicker) regions.findViewById(R.id.wheel_picker)).setValue(index);
        click(regions.findViewById(R.id.tv_ok));
    }

    /** Sets the date wheels of the time picker dialog shown last and confirms the step. */
    private static void pickDate(int year, int month, int day) {
        // Assumes that the time picker is the dialog shown last.
        Dialog picker = ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = new ArrayList<>();
        // Walks the dialog's views depth-first; children are pushed last to first, so they are
        // visited in index order and the wheels are collected in layout order.
        Deque<View> views = new ArrayDeque<>(Collections.singleton(picker.getWindow().getDecorView()));
        while (!views.isEmpty()) {
            View v = views.pollFirst();
            if (v instanceof NumberPicker) {
                wheels.add((NumberPicker) v);
            } else if (v instanceof ViewGroup) {
                for (int i = ((ViewGroup) v).getChildCount() - 1; i >= 0; i--) {
                    views.addFirst(((ViewGroup) v).getChildAt(i));
                }
            }
        }
        // The first three wheels found are taken as year, month and day, so any other NumberPicker
        // laid out before them would shift these values.
        wheels.get(0).setValue(year);
        wheels.get(1).setValue(month);
        wheels.get(2).setValue(day);
        // Confirms one step; a test calls pickDate twice, first for the start of the range and
        // then for its end.
        click(picker.findViewById(R.id.tv_next_step));
    }

    @Test
    public void toShipQueueIsGroupedByTownAndFilteredByRegion() throws Exception {
        GoFragment go = fragment(main, GoFragment.class);
        waitUntil(() -> towns(go.recyclerView).size() == 3);
        assertEquals(Arrays.asList("城关镇", "新华镇", "白沙镇"), towns(go.recyclerView));
        // Order counts per town, in the same order as the town names.
        assertEquals(Arrays.asList("(共2单)", "(共1单)", "(共2单)"), texts(go.recyclerView, R.id.tv_number));
        assertEquals("共3个地区", go.tvSortTotal.getText().toString());

        // Wheel index 2 is the town the list is expected to narrow to.
        sortByRegion(go, go.tvSort, 2);
        waitUntil(() -> towns(go.recyclerView).equals(Collections.singletonList("白沙镇")));
        assertEquals("白沙镇", go.tvSizer.getText().toString());
        assertEquals(Arrays.asList("订单号:DD202405030005", "订单号:DD202405080015"), texts(go.recyclerView, R.id.tv_orderNo));
    }

    @Test
    public void aTownsSelectedOrdersShipAsOneBatchAfterCheckingTheirGoods() throws Exception {
        GoFragment go = fragment(main, GoFragment.class);
        waitUntil(() -> towns(go.recyclerView).size() == 3);
        // The first tap on tv_statistics enters choosing mode; the second, with nothing chosen,
        // only shows a toast.
        click(go.recyclerView.getChildAt(0).findViewById(R.id.tv_statistics));
        click(go.recyclerView.getChildAt(0).findViewById(R.id.tv_statistics));
        assertEquals("还没有选中商品", ShadowToast.getTextOfLatestToast());
        // Check-all chooses both of the town's orders, so the next tap starts the batch screen.
        click(go.recyclerView.getChildAt(0).findViewById(R.id.tv_check_all));
        click(go.recyclerView.getChildAt(0).findViewById(R.id.tv_statistics));
        Intent batch = started(DeliverGoodsAllActivity.class);
        // The id list arrives as a Serializable extra and equals a List holding the same ids in
        // the same order.
        assertEquals(Arrays.asList("ord-002", "ord-003"), batch.getSerializableExtra("orderIdList"));
        assertEquals("town-1", batch.getStringExtra("townId"));

        DeliverGoodsAllActivity ship = open(DeliverGoodsAllActivity.class, batch);
        waitUntil(() -> text(ship, R.id.tv_number).equals("(2)"));
        assertEquals("城关镇服务站", text(ship, R.id.tv_name));
        assertEquals("中牟县城关镇人民路66号", text(ship, R.id.tv_toAddress));
        // tv_left opens the goods inventory for the batch.
        click(ship.findViewById(R.id.tv_left));
        GoodsInventoryActivity inventory = openStarted(GoodsInventoryActivity.class);
        View goods = inventory.findViewById(R.id.recyclerView);
        waitUntil(() -> texts(goods).contains("红富士苹果"));
        // The variant lines of one goods item are joined with a newline into a single text view,
        // so they are matched as one string.
        assertTrue(texts(goods).containsAll(Arrays.asList("共3件", "5斤装  x2\n10斤装  x1", "阳光玫瑰葡萄", "共2件")));
        assertEquals(Arrays.asList("环保购物袋", "共1件", "大号  x1"), texts(inventory.findViewById(R.id.recycler)));

        // The carrier picked at index 3 is the name asserted on the next line.
        pickCarrier(ship, 3);
        assertEquals("京东快递", text(ship, R.id.tv_logistics_type));
        ((EditText) ship.findViewById(R.id.et_logistics_order)).setText("JD2024000001");
        click(ship.findViewById(R.id.tv_right));
        waitUntil(ship::isFinishing);
        // Both orders now hold state 2 in the server's store, and the queue drops their town.
        assertEquals(2, order("ord-002").getState());
        assertEquals(2, order("ord-003").getState());
        waitUntil(() -> towns(go.recyclerView).equals(Arrays.asList("新华镇", "白沙镇")));
    }

    @Test
    public void oneOrderShipsWithAPickedCarrierAndShowsUnderShippedWithItsTracking() throws Exception {
        GoFragment go = fragment(main, GoFragment.class);
        waitUntil(() -> towns(go.recyclerView).size() == 3);
        // Child 1 is the second town row, and its nested recycler holds that town's orders.
        RecyclerView orders = go.recyclerView.getChildAt(1).findViewById(R.id.recyclerView);
        click(orders.getChildAt(0).findViewById(R.id.bt_right));
        DeliverGoodsActivity ship = openStarted(DeliverGoodsActivity.class);
        waitUntil(() -> text(ship, R.id.tv_name).equals("刘洋"));
        assertEquals("中牟县新华镇新华街3号", text(ship, R.id.tv_toAddress));
        // ll_address switches the receiver between the buyer and the town's station, so a second
        // tap brings back the buyer.
        click(ship.findViewById(R.id.ll_address));
        assertEquals("新华镇服务站", text(ship, R.id.tv_name));
        assertEquals("中牟县新华镇建设路12号", text(ship, R.id.tv_toAddress));
        click(ship.findViewById(R.id.ll_address));
        assertEquals("刘洋", text(ship, R.id.tv_name));
        // The waybill number is checked before the carrier, so the first toast is about the
        // number.
        click(ship.findViewById(R.id.tv_send_goods));
        assertEquals("请输入物流单号", ShadowToast.getTextOfLatestToast());
        ((EditText) ship.findViewById(R.id.et_logistics_order)).setText("JD2024000002");
        click(ship.findViewById(R.id.tv_send_goods));
        // Waited for, since this toast can come later than the click.
        waitUntil(() -> "请选择物流公司".equals(ShadowToast.getTextOfLatestToast()));

        pickCarrier(ship, 3);
        click(ship.findViewById(R.id.tv_send_goods));
        waitUntil(ship::isFinishing);
        waitUntil(() -> towns(go.recyclerView).equals(Arrays.asList("城关镇", "白沙镇")));
        // Shipping ord-004 again through the API must be refused now that it has left the to-ship
        // state.
        assertEquals("订单DD202405020004不是待发货状态", new ApiHelperImp().upDdelivery(GlobalFun.getUserId(),
                GlobalFun.getShopId(), Collections.singletonList("ord-004"), "1", "京东快递", "JD2024000003", 0, 0,
                "刘洋", "13900000004", "中牟县新华镇新华街3号", "town-2", null).blockingFirst().getResultNote());

        // The shipped order now shows under its town in the shipped list.
        WithFragment with = fragment(main, WithFragment.class);
        waitUntil(() -> towns(with.recyclerView).equals(Collections.singletonList("新华镇")));
        RecyclerView shipped = with.recyclerView.getChildAt(0).findViewById(R.id.recyclerView);
        assertEquals(Collections.singletonList("订单号:DD202405020004"), texts(shipped, R.id.tv_orderNo));
        click(shipped.getChildAt(0).findViewById(R.id.bt_right));
        OrderTrackingActivity tracking = openStarted(OrderTrackingActivity.class);
        waitUntil(() -> text(tracking, R.id.tv_name).equals("物流公司：京东快递"));
        assertEquals("运单号：JD2024000002", text(tracking, R.id.tv_order_no));
        assertEquals(Collections.singletonList("商家已发货，京东快递，运单号JD2024000002"),
                texts(tracking.findViewById(R.id.recyclerView), R.id.tv_content));
    }

    @Test
    public void shippedOrdersComeByDateRangeAndRegionWithTheTownsShippingList() throws Exception {
        WithFragment with = fragment(main, WithFragment.class);
        // tvTime opens the picker, and the two pickDate calls set the start and then the end of
        // the range.
        click(with.tvTime);
        pickDate(2024, 5, 1);
        pickDate(2024, 5, 28);
        waitUntil(() -> towns(with.recyclerView).size() == 3);
        // The label shows month and day for both ends of the range.
        assertEquals("05-01~05-28", with.tvTime.getText().toString());
        assertEquals(Arrays.asList("城关镇", "新华镇", "白沙镇"), towns(with.recyclerView));
        assertEquals(Arrays.asList("订单号:DD202405060012", "订单号:DD202405030006"),
                texts(with.recyclerView.getChildAt(0), R.id.tv_orderNo));

        sortByRegion(with, with.tvSort, 1);
        waitUntil(() -> towns(with.recyclerView).equals(Collections.singletonList("新华镇")));
        // texts over the outer recycler collects the order numbers from the nested rows of the one
        // remaining town.
        assertEquals(Arrays.asList("订单号:DD202405060011", "订单号:DD202405040007"), texts(with.recyclerView, R.id.tv_orderNo));
        click(with.tvInventory);
        ShippingListActivity list = openStarted(ShippingListActivity.class);
        View goods = list.findViewById(R.id.recyclerView);
        waitUntil(() -> texts(goods).contains("新华镇"));
        List<String> shown = texts(goods);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("赣南脐橙", "5斤装", "2", "红富士苹果", "10斤装", "1")));
        // The wait ends once fl_hand is hidden, after the list has finished loading.
        waitUntil(() -> list.findViewById(R.id.fl_hand).getVisibility() == View.GONE);
    }

    @Test
    public void toShipShippingListCountsEveryGoodsAndGift() throws Exception {
        GoFragment go = fragment(main, GoFragment.class);
        waitUntil(() -> towns(go.recyclerView).size() == 3);
        click(go.tvInventory);
        ShippingListActivity list = openStarted(ShippingListActivity.class);
        View goods = list.findViewById(R.id.recyclerView);
        waitUntil(() -> texts(goods).contains("红富士苹果"));
        // The failure message is the full list of texts shown, so a missing item can be seen
        // against what was listed.
        assertTrue(texts(goods).toString(), texts(goods).containsAll(Arrays.asList("红富士苹果", "阳光玫瑰葡萄", "赣南脐橙",
                "徐香猕猴桃", "砀山酥梨", "12个装", "2斤装", "3")));
        View gifts = list.findViewById(R.id.recycler);
        waitUntil(() -> texts(gifts).contains("环保购物袋"));
        assertTrue(texts(gifts).containsAll(Arrays.asList("环保购物袋", "大号", "2", "水果刀", "默认", "1")));
    }

    @Test
    @Config(qualifiers = "h700dp")
    public void aTownChoosingOrdersKeepsItsControlsWhenScrolledBackOnARecycledRow() throws Exception {
        GoFragment go = fragment(main, GoFragment.class);
        waitUntil(() -> go.recyclerView.getChildCount() > 0);
        // With no view cache, the three seeded towns reuse rows as a longer list would.
        go.recyclerView.setItemViewCacheSize(0);
        // Puts the first town into choosing mode before it scrolls out of view.
        click(go.recyclerView.getChildAt(0).findViewById(R.id.tv_statistics));
        // Sixty steps down and then sixty up push row 0 off the screen and bring it back bound to
        // a reused view.
        for (int dy : new int[] {100, -100}) {
            for (int k = 0; k < 60; k++) {
                go.recyclerView.scrollBy(0, dy);
            }
        }
        // The row is looked up by adapter position, because after scrolling child 0 may show a
        // different town.
        View first = go.recyclerView.findViewHolderForAdapterPosition(0).itemView;
        // Choosing mode must survive the rebind: cancel and check-all are still shown, and the
        // button keeps its choosing-mode text.
        assertEquals(View.VISIBLE, first.findViewById(R.id.tv_cancel).getVisibility());
        assertEquals(View.VISIBLE, first.findViewById(R.id.fl_check_all).getVisibility());
        assertEquals("发货", ((TextView) first.findViewById(R.id.tv_statistics)).getText().toString());
    }
}
