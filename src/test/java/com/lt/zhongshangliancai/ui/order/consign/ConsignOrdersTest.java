/*
 * Drives the consignment order screens under Robolectric against a fresh MerServer per test,
 * signed in up front through OrderTestSupport.signIn. Each test checks both what the screens show
 * and what the server stored. Screens are opened either directly with orderId and orderNo extras
 * or from the intents the app started, and server state is read back from the JSON tables in
 * server.data() through stored, state and stock. Most checks use waitUntil because replies arrive
 * asynchronously. The h4000dp qualifier makes the screen 4000dp tall so lists lay out enough rows
 * for row() and texts() to reach them.
 */
package com.lt.zhongshangliancai.ui.order.consign;

import static com.lt.zhongshangliancai.AppTestSupport.waitUntil;
import static com.lt.zhongshangliancai.ui.order.OrderTestSupport.click;
import static com.lt.zhongshangliancai.ui.order.OrderTestSupport.open;
import static com.lt.zhongshangliancai.ui.order.OrderTestSupport.openStarted;
import static com.lt.zhongshangliancai.ui.order.OrderTestSupport.pickCarrier;
import static com.lt.zhongshangliancai.ui.order.OrderTestSupport.started;
import static com.lt.zhongshangliancai.ui.order.OrderTestSupport.text;
import static com.lt.zhongshangliancai.ui.order.OrderTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lt.zhongshangliancai.AppTestSupport;
import com.lt.zhongshangliancai.R;
import com.lt.zhongshangliancai.adapter.vp.TitlePagerAdapter;
import com.lt.zhongshangliancai.ui.activity.DeliverGoodsActivity;
import com.lt.zhongshangliancai.ui.activity.OrderTrackingActivity;
import com.lt.zhongshangliancai.ui.activity.ShopDetailsActivity;
import com.lt.zhongshangliancai.ui.activity.ShopEvaluateActivity;
import com.lt.zhongshangliancai.ui.activity.ToEvaluateActivity;
import com.lt.zhongshangliancai.ui.main.MainActivity;
import com.lt.zhongshangliancai.ui.order.OrderTestSupport;
import com.lt.zhongshangliancai.ui.order.retail.OrderRetailAgtActivity;
import com.lt.zhongshangliancai.view.MyRatingBar.MyRatingBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;

import merservice.MerServer;

/** Consignment orders: the tabs and each state's action, review, cancel, shipping, ending, rating, and the consigning shop. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h4000dp")
public class ConsignOrdersTest {

    /**
     * A new instance is started and stopped around every test, so changes to stock or state made
     * by one test never reach another.
     */
    private MerServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.startServer();
        // Stores the seeded merchant's login before any screen is built, so screens run signed in
        // as that merchant.
        OrderTestSupport.signIn();
    }

    @After
    public void tearDown() {
        AppTestSupport.stopServer(server);
    }

    /**
     * Asks the pager's adapter for the item at the current position instead of searching the
     * fragment manager.
     */
    private static OrderConsignFragment page(OrderConsignActivity a) {
        return (OrderConsignFragment) ((TitlePagerAdapter) a.viewPager.getAdapter()).getItem(a.viewPager.getCurrentItem());
    }

    /**
     * Scans only the rows the RecyclerView has laid out. On a miss, the error shows every visible
     * text to show what was there instead.
     */
    private static View row(RecyclerView list, String orderNo) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains("订单号:" + orderNo)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row for " + orderNo + " in " + texts(list));
    }

    /**
     * Opens a detail screen the same way the list does: with both extras set, since the screens
     * are given both.
     */
    private static <T extends Activity> T detail(Class<T> type, String id, String orderNo) {
        return open(type, new Intent().putExtra("orderId", id).putExtra("orderNo", orderNo));
    }

    /** Answers the confirm dialog the screen shows last, after checking its message. */
    private static void confirm(String message) {
        // Takes the most recently shown dialog, so this must be called straight after the click
        // that opens it. Idling afterwards lets the positive button's handler send its request.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(message, ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.idleMainLooper();
    }

    /**
     * Scans the table linearly, comparing the key's string value, so both ids like "ao-1" and
     * numeric keys match. An id that is not found fails the test at once.
     */
    private JsonObject stored(String table, String key, String id) {
        for (JsonElement e : server.data().root().getAsJsonArray(table)) {
            if (id.equals(e.getAsJsonObject().get(key).getAsString())) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError(id);
    }

    private int state(String orderId) {
        return stored("agtOrders", "id", orderId).get("state").getAsInt();
    }

    /** The stock of a consignment goods' SKU as the server keeps it. */
    private String stock(String goodsId, int sku) {
        // Reads goodSkunum as a string, so the assertions compare texts such as "180" rather than
        // numbers.
        return stored("agtGoods", "goodsId", goodsId).getAsJsonArray("skuBean").get(sku).getAsJsonObject()
                .get("goodSkunum").getAsString();
    }

    /**
     * The check ignores order and duplicates; it only requires every expected text to be visible
     * somewhere under the view.
     */
    private static void assertShows(View view, String... expected) {
        List<String> shown = texts(view);
        assertTrue(shown + " lacks " + Arrays.asList(expected), shown.containsAll(Arrays.asList(expected)));
    }

    private static void assertShows(Activity activity, String... expected) {
        assertShows(activity.getWindow().getDecorView(), expected);
    }

    @Test
    public void mineEntryOpensItsTabAndEachStateOffersItsAction() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.nav_mine));
        click(main.findViewById(R.id.tv_wait_audit));
        OrderConsignActivity list = openStarted(OrderConsignActivity.class);
        assertEquals(1, list.viewPager.getCurrentItem());
        OrderConsignFragment toReview = page(list);
        // Page 1 is the tab the mine-screen entry opens; it holds exactly one order.
        waitUntil(() -> toReview.recyclerView.getAdapter().getItemCount() == 1);
        assertShows(toReview.recyclerView, "订单号:DX202405100001", "去审核", "待审核", "阳光玫瑰葡萄",
                "线上零售分成比例:0.2", "2斤装", "¥40.00", "x20");

        // The all tab has seven rows with one state label each but only five action texts. texts()
        // skips views that are not VISIBLE, so the 待结算 and 已完成 rows must hide their tv_toAudit.
        list.viewPager.setCurrentItem(0);
        AppTestSupport.idleMainLooper();
        OrderConsignFragment all = page(list);
        waitUntil(() -> all.recyclerView.getAdapter().getItemCount() == 7);
        assertEquals(Arrays.asList("待审核", "待发货", "待收货", "待结算", "待处理", "待评价", "已完成"),
                texts(all.recyclerView, R.id.tv_orderStart));
        assertEquals(Arrays.asList("去审核", "去发货", "查看物流", "结束代销", "去评价"), texts(all.recyclerView, R.id.tv_toAudit));

        // Each entry pairs an order number with the screen its action button must start and the
        // orderId it must carry. The settling order ao-4 has no action button, so it is opened by
        // clicking its whole row below.
        Object[][] actions = {{"DX202405100001", DetailConsignActivity.class, "ao-1"},
            {"DX202405090002", DeliverGoodsActivity.class, "ao-2"}, {"DX202405080003", OrderTrackingActivity.class, "ao-3"},
            {"DX202405060005", DetailConsignOtherActivity.class, "ao-5"}, {"DX202405050006", ToEvaluateActivity.class, "ao-6"}};
        for (Object[] action : actions) {
            // started() drains the queue and keeps the last matching intent, so earlier starts
            // never satisfy a later entry.
            click(row(all.recyclerView, (String) action[0]).findViewById(R.id.tv_toAudit));
            @SuppressWarnings("unchecked")
            Intent next = started((Class<? extends Activity>) action[1]);
            assertEquals(action[2], next.getStringExtra("orderId"));
            assertEquals(action[0], next.getStringExtra("orderNo"));
        }
        click(row(all.recyclerView, "DX202405070004"));
        assertEquals("ao-4", started(DetailConsignOtherActivity.class).getStringExtra("orderId"));
    }

    @Test
    public void approvedRequestIsShippedAndShowsItsParcel() throws Exception {
        DetailConsignActivity review = detail(DetailConsignActivity.class, "ao-1", "DX202405100001");
        waitUntil(() -> text(review, R.id.tv_orderStart).equals("订单状态: 待审核"));
        assertShows(review, "待审核", "提交时间：2024-05-10 09:00:00", "邻里生鲜超市", "赵经理", "订单备注: 首批试销",
                "拒绝代销", "同意代销");
        // tv_right is the approve button in the review state and becomes the ship button once
        // approved, so the same view is clicked twice in this test.
        click(review.findViewById(R.id.tv_right));
        confirm("是否同意代销？");
        waitUntil(() -> text(review, R.id.tv_orderStart).equals("订单状态: 待发货"));
        assertTrue(ShadowToast.showedToast("操作成功"));
        assertShows(review, "已通过审核", "请尽快发货", "取消代销", "去发货");
        // 180 here against 200 after a rejection in the next test is a gap of 20, which matches
        // the x20 quantity on this order's row.
        assertEquals("180", stock("ag-1", 0));

        click(review.findViewById(R.id.tv_right));
        Intent ship = started(DeliverGoodsActivity.class);
        assertEquals("ao-1", ship.getStringExtra("orderId"));
        // The shipping screen is started with actType 1.
        assertEquals(1, ship.getIntExtra("actType", -1));
        DeliverGoodsActivity deliver = open(DeliverGoodsActivity.class, ship);
        // Waits for the consignee to load before filling the form, so the later reply cannot
        // overwrite what the test enters.
        waitUntil(() -> text(deliver, R.id.tv_name).equals("赵经理"));
        // Row 4 of the carrier list is the one whose name appears in the shipped status line
        // checked below.
        pickCarrier(deliver, 4);
        ((EditText) deliver.findViewById(R.id.et_logistics_order)).setText("UC3000000009");
        click(deliver.findViewById(R.id.tv_send_goods));
        // Sending closes both the shipping screen and the review screen behind it.
        waitUntil(() -> deliver.isFinishing() && review.isFinishing());
        DetailConsignOtherActivity shipped = openStarted(DetailConsignOtherActivity.class);
        assertEquals("ao-1", shipped.getIntent().getStringExtra("orderId"));
        waitUntil(() -> text(shipped, R.id.tv_to_address).equals("商家已发货，优速快递，运单号UC3000000009"));
        assertShows(shipped, "您已发货", "订单状态: 待收货", "查看物流", "商家已发货，优速快递，运单号UC3000000009");
        assertFalse(shipped.findViewById(R.id.ll_info).isShown());
        // The stored state moves to 2, the same state ao-3 shows as 待收货.
        assertEquals(2, state("ao-1"));
    }

    @Test
    public void rejectingARequestOrCancellingAnApprovedOrderClosesIt() throws Exception {
        DetailConsignActivity review = detail(DetailConsignActivity.class, "ao-1", "DX202405100001");
        waitUntil(() -> text(review, R.id.tv_orderStart).equals("订单状态: 待审核"));
        // In the review state tv_left rejects; in the approved state it cancels.
        click(review.findViewById(R.id.tv_left));
        confirm("是否拒绝代销？");
        waitUntil(review::isFinishing);
        // Rejecting stores state 5 and leaves SKU 0 of ag-1 at 200.
        assertEquals(5, state("ao-1"));
        assertEquals("200", stock("ag-1", 0));

        DetailConsignActivity approved = detail(DetailConsignActivity.class, "ao-2", "DX202405090002");
        waitUntil(() -> text(approved, R.id.tv_orderStart).equals("订单状态: 待发货"));
        click(approved.findViewById(R.id.tv_left));
        confirm("是否取消代销？");
        waitUntil(approved::isFinishing);
        assertEquals(5, state("ao-2"));
        // Within this test SKU 0 rose from 200 after the rejection to 210, so cancelling ao-2
        // added 10 back.
        assertEquals(Arrays.asList("210", "85"), Arrays.asList(stock("ag-1", 0), stock("ag-1", 1)));

        // Opens the list with no extras. Seven rows shrink to five after ao-1 and ao-2 reach state
        // 5, so orders in that state leave the all tab.
        OrderConsignFragment all = page(open(OrderConsignActivity.class, new Intent()));
        waitUntil(() -> all.recyclerView.getAdapter().getItemCount() == 5);
    }

    @Test
    public void endingAnOverConsignmentSettlesItsIncomeAndReturnsTheUnsold() throws Exception {
        DetailConsignOtherActivity settling = detail(DetailConsignOtherActivity.class, "ao-4", "DX202405070004");
        waitUntil(() -> text(settling, R.id.tv_order_start).equals("订单状态: 待结算"));
        assertShows(settling, "结算结束时间：2099-01-31 23:59:00", "本厂收入：0");
        // The settling order shows no bottom action bar at all.
        assertFalse(settling.findViewById(R.id.ll_bottom).isShown());

        DetailConsignOtherActivity over = detail(DetailConsignOtherActivity.class, "ao-5", "DX202405060005");
        waitUntil(() -> text(over, R.id.tv_order_start).equals("订单状态: 待处理"));
        assertShows(over, "代销零售时间已结束，请尽快处理...", "本厂收入：0", "结算结束时间：2024-07-31 23:59:00", "结束代销");
        // Skips the first four texts of the sales list, then takes two rows of four: a spec name
        // followed by three counts.
        assertEquals(Arrays.asList("5斤装", "2", "8", "10", "10斤装", "1", "3", "6"),
                texts(over.findViewById(R.id.recyclerViewSales)).subList(4, 12));
        click(over.findViewById(R.id.tv_right));
        confirm("是否结束代销？");
        waitUntil(() -> text(over, R.id.tv_order_start).equals("订单状态: 待评价"));
        assertTrue(ShadowToast.showedToast("操作完成"));
        // The income is 0 before ending; ending settles it to 388.00, which also becomes today's
        // earnings on the main screen.
        assertShows(over, "本厂收入：388.00", "去评价");
        assertEquals(Arrays.asList("60", "36"), Arrays.asList(stock("ag-3", 0), stock("ag-3", 1)));
        // Builds a fresh MainActivity so the balance is loaded after the settlement. The value is
        // waited for because it arrives from the server, and the label and value share one
        // TextView split by a newline.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> text(main, R.id.tv_account_balance).equals("账户余额\n708.60"));
        assertEquals("今日收益\n388.00", text(main, R.id.tv_totay_earning));

        DetailConsignOtherActivity shipped = detail(DetailConsignOtherActivity.class, "ao-3", "DX202405080003");
        waitUntil(() -> text(shipped, R.id.tv_to_address).equals("【郑州分拣中心】已发出，下一站城关镇营业部")
                && text(shipped, R.id.tv_order_start).equals("订单状态: 待收货"));
        // For an order in the 待收货 state, tv_right opens tracking for its waybill.
        click(shipped.findViewById(R.id.tv_right));
        OrderTrackingActivity tracking = openStarted(OrderTrackingActivity.class);
        waitUntil(() -> text(tracking, R.id.tv_order_no).equals("运单号：JD0009000003"));
        assertEquals("物流公司：京东快递", text(tracking, R.id.tv_name));
    }

    @Test
    public void shopIsRatedWithStarsTextAndAPicture() throws Exception {
        ToEvaluateActivity rate = detail(ToEvaluateActivity.class, "ao-6", "DX202405050006");
        waitUntil(() -> text(rate, R.id.tv_shop_name).equals("邻里生鲜超市"));
        // Submits with nothing filled in. The fixed 300 ms settle leaves time for any request, and
        // the state still reading 4 shows nothing was stored.
        click(rate.findViewById(R.id.iv_upLoad));
        OrderTestSupport.settle(300);
        assertEquals(4, state("ao-6"));
        ((EditText) rate.findViewById(R.id.et_evaluate)).setText("铺货及时，回款准时");
        // With text but no stars, submitting is refused with the rating prompt.
        click(rate.findViewById(R.id.iv_upLoad));
        waitUntil(() -> ShadowToast.showedToast("请为店铺评分"));

        RecyclerView pictures = rate.findViewById(R.id.recyclerView);
        // The list is measured and laid out by hand so child 0 exists to be clicked.
        pictures.measure(0, 0);
        pictures.layout(0, 0, 1080, 600);
        click(pictures.getChildAt(0));
        // The click asks for a picture with startActivityForResult. Returning a real file Uri
        // grows the adapter to 2 items.
        Intent asked = shadowOf(rate).getNextStartedActivityForResult().intent;
        shadowOf(rate).receiveResult(asked, Activity.RESULT_OK, new Intent().setData(picture()));
        waitUntil(() -> pictures.getAdapter().getItemCount() == 2);
        ((MyRatingBar) rate.findViewById(R.id.rb_sale_evaluate)).setRating(4);
        ((MyRatingBar) rate.findViewById(R.id.rb_faithful_degree)).setRating(5);
        // Submitting with text, both ratings and one picture closes the screen and moves the
        // stored state from 4 to 3.
        click(rate.findViewById(R.id.iv_upLoad));
        waitUntil(rate::isFinishing);
        assertTrue(ShadowToast.showedToast("评价成功"));
        assertEquals(3, state("ao-6"));
        JsonObject rating = stored("agtComments", "orderId", "ao-6");
        // The stored comment keeps the stars and integrity as strings, along with the rated shop's
        // id and the member name.
        assertEquals(Arrays.asList("rs-2", "铺货及时，回款准时", "4", "5", "鲜果坊"), Arrays.asList(rating.get("reshopId").getAsString(),
                rating.get("appGoodsText").getAsString(), rating.get("star").getAsString(),
                rating.get("integrity").getAsString(), rating.get("memberName").getAsString()));
        assertEquals(1, rating.getAsJsonArray("imgList").size());
    }

    /**
     * Writes a 40×40 PNG into the cache directory so the picker result points at a file that
     * really exists.
     */
    private static Uri picture() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "rate.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    @Test
    public void consigningShopShowsItsGoodsRatingsOrdersAndRetailOrders() throws Exception {
        DetailConsignOtherActivity order = detail(DetailConsignOtherActivity.class, "ao-5", "DX202405060005");
        waitUntil(() -> text(order, R.id.tv_order_start).equals("订单状态: 待处理"));
        // The shop is reached through the over-consigned order ao-5, whose figures match the goods
        // card below.
        click(order.findViewById(R.id.ll_shop_detail));
        ShopDetailsActivity shop = openStarted(ShopDetailsActivity.class);
        waitUntil(() -> text(shop, R.id.tv_shop_name).equals("惠民便利店"));
        assertShows(shop, "中牟县城关镇青年路12号", "烟台红富士", "代销量：30", "结算量：14", "线上零售分成比例：0.1",
                "代销结束时间：2024-05-31 23:59:00", "零售结束时间：2024-06-30 23:59:00", "结算结束时间：2024-07-31 23:59:00");
        assertEquals(Arrays.asList("回款准时，合作愉快", "售卖积极，损耗控制较好"),
                texts(shop.findViewById(R.id.recycler_evaluate), R.id.tv_appGoodsText));
        // The shop lists three consignment rows, each with its own quantity and sold count, in the
        // order the server returns them.
        assertEquals(Arrays.asList("代销量：15", "代销量：30", "代销量：30"), texts(shop.findViewById(R.id.recycler_agt), R.id.tv_num));
        assertEquals(Arrays.asList("已售：0", "已售：9", "已售：14"), texts(shop.findViewById(R.id.recycler_agt), R.id.tv_sales));

        click(shop.findViewById(R.id.tv_evaluate));
        ShopEvaluateActivity ratings = openStarted(ShopEvaluateActivity.class);
        RecyclerView all = ratings.findViewById(R.id.recyclerView);
        // The ratings screen lists three comments, where the shop page's preview showed two.
        waitUntil(() -> all.getAdapter().getItemCount() == 3);
        assertEquals(Arrays.asList("果园直供", "山地果业", "乡野鲜果"), texts(all, R.id.tv_name));

        // The shop screen is still live after opening ratings, so its retail-order entry can be
        // clicked directly.
        click(shop.findViewById(R.id.tv_agt_retail_order));
        OrderRetailAgtActivity retail = openStarted(OrderRetailAgtActivity.class);
        RecyclerView rows = retail.findViewById(R.id.recyclerView);
        waitUntil(() -> rows.getAdapter().getItemCount() == 2);
        assertEquals(Arrays.asList("订单号:LSA202405160005", "订单号:LSA202405150004"), texts(rows, R.id.tv_orderNo));
        assertEquals(Arrays.asList("已完成", "待评价"), texts(rows, R.id.tv_orderStart));
        assertEquals(Arrays.asList("¥65.00", "¥70.00"), texts(rows, R.id.tv_orderPrice));
    }
}
