/*
 * Drives the retail order screens under Robolectric against a local MerServer that is started and
 * signed in before each test and stopped after it. Tests reach the list either through the Mine
 * entries of MainActivity or by opening OrderRetailActivity with a "type" extra. They wait until
 * the current fragment's adapter holds the expected row count, then idle the main looper so the
 * rows are laid out before their texts are read. Detail screens are opened by clicking a row or
 * from intent extras, and each detail check first waits on the status line, because it fills in
 * only after the server answers.
 */
package com.lt.zhongshangliancai.ui.order.retail;

import static com.lt.zhongshangliancai.AppTestSupport.waitUntil;
import static com.lt.zhongshangliancai.ui.order.OrderTestSupport.click;
import static com.lt.zhongshangliancai.ui.order.OrderTestSupport.open;
import static com.lt.zhongshangliancai.ui.order.OrderTestSupport.openStarted;
import static com.lt.zhongshangliancai.ui.order.OrderTestSupport.text;
import static com.lt.zhongshangliancai.ui.order.OrderTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.TextView;

import com.lt.zhongshangliancai.AppTestSupport;
import com.lt.zhongshangliancai.R;
import com.lt.zhongshangliancai.adapter.vp.TitlePagerAdapter;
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

import java.util.Arrays;

import merservice.MerServer;

/** Retail (pick-up) orders: the tabs the Mine entries open, one order and its refund. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h4000dp")
public class RetailOrdersTest {

    /**
     * Holds the server started in setUp so that tearDown stops the same instance; each test gets
     * its own, so changes made by one test never reach another.
     */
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
     * Returns the fragment on the pager's current page, so which fragment comes back depends on
     * the tab the activity opened on or was switched to.
     */
    private static OrderRetailFragment page(OrderRetailActivity a) {
        return (OrderRetailFragment) ((TitlePagerAdapter) a.viewPager.getAdapter()).getItem(a.viewPager.getCurrentItem());
    }

    @Test
    public void eachMineEntryOpensItsTabWithThoseOrders() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.nav_mine));
        // entries and labels are parallel arrays: entry i is expected to open pager index i + 1
        // and show labels[i] as its rows' status texts, in that order, and the length of labels[i]
        // is the row count waited for.
        int[] entries = {R.id.tv_wait_pay, R.id.tv_wait_claim_goods, R.id.tv_drawback, R.id.tv_wait_appraise};
        String[][] labels = {{"待付款"}, {"待取货", "待取货"}, {"已退款", "待取货", "申请退款中"}, {"待评价"}};
        for (int i = 0; i < entries.length; i++) {
            click(main.findViewById(entries[i]));
            OrderRetailActivity list = openStarted(OrderRetailActivity.class);
            OrderRetailFragment page = page(list);
            int count = labels[i].length;
            // The wait ends only once the adapter holds exactly count rows; count is a local so
            // that the lambda captures a fixed value for this pass of the loop.
            waitUntil(() -> page.recyclerView.getAdapter().getItemCount() == count);
            // Adapter items exist before their views are bound; idling lets layout run, so that
            // texts can read tv_orderStart from real rows.
            AppTestSupport.idleMainLooper();

            // No entry opens pager index 0, so entry i must land one index further on.
            assertEquals(i + 1, list.viewPager.getCurrentItem());
            assertEquals(Arrays.asList(labels[i]), texts(page.recyclerView, R.id.tv_orderStart));
        }
    }

    @Test
    public void retailOrderShowsItsPickUpAndAgreesToTheRefund() throws Exception {
        // type 3 opens the tab with three rows, the same one the third Mine entry opens above; the
        // row at index 2 is the one clicked next.
        OrderRetailFragment page = page(open(OrderRetailActivity.class, new Intent().putExtra("type", 3)));
        waitUntil(() -> page.recyclerView.getAdapter().getItemCount() == 3);
        AppTestSupport.idleMainLooper();
        // getChildAt(2) is the third laid-out view, and it matches the third adapter row only
        // because the tall h4000dp screen lays out every row without scrolling.
        click(page.recyclerView.getChildAt(2));
        DetailRetailActivity detail = openStarted(DetailRetailActivity.class);
        // The other fields are read only after the status text changes, so they hold the server's
        // data rather than layout defaults.
        waitUntil(() -> text(detail, R.id.tv_order_start).equals("订单状态: 申请退款"));
        assertEquals("鲜果坊", text(detail, R.id.tv_shop_name));
        assertEquals("小张", text(detail, R.id.tv_nick_name));
        assertEquals("¥59.80", text(detail, R.id.tv_shopping_money));
        assertEquals("本厂收入：¥0", text(detail, R.id.tv_accounts));
        assertEquals("退款原因:临时有事去不了", text(detail, R.id.tv_reason));

        // bt_right opens a confirm dialog; its positive button sends the agreement, and the status
        // wait below covers the server's reply.
        click(detail.findViewById(R.id.bt_right));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> text(detail, R.id.tv_order_start).equals("订单状态: 已退款"));
        assertEquals("退款金额: ¥59.80", text(detail, R.id.tv_refund));
        // After the refund the button card must be gone, so no further action is offered on this
        // order.
        assertEquals(View.GONE, detail.findViewById(R.id.cv_button).getVisibility());
    }

    @Test
    public void aPickedUpOrderShowsIncomeAndTheListStrikesTheWholeOldPrice() throws Exception {
        // type 2 opens the tab with two rows; the second row, index 1, carries the struck-through
        // old price.
        OrderRetailFragment page = page(open(OrderRetailActivity.class, new Intent().putExtra("type", 2)));
        waitUntil(() -> page.recyclerView.getAdapter().getItemCount() == 2);
        AppTestSupport.idleMainLooper();
        TextView old = page.recyclerView.getChildAt(1).findViewById(R.id.tv_cur_price);
        Spanned price = (Spanned) old.getText();
        // Takes the first StrikethroughSpan; indexing [0] throws if the text carries none, which
        // fails the test.
        StrikethroughSpan strike = price.getSpans(0, price.length(), StrikethroughSpan.class)[0];
        assertEquals("¥30.00", price.toString());
        // The span must end at the text's full length, so the whole price, its last character
        // included, is struck and not only a prefix.
        assertEquals(price.length(), price.getSpanEnd(strike));

        // Opened straight from the two extras that a list row would pass, without clicking through
        // the list.
        DetailRetailActivity detail = open(DetailRetailActivity.class,
                new Intent().putExtra("orderId", "ret-006").putExtra("orderNo", "LS202405060006"));
        waitUntil(() -> text(detail, R.id.tv_order_start).equals("订单状态: 待评价"));
        assertEquals("¥119.80", text(detail, R.id.tv_shopping_money));
        assertEquals("本厂收入: ¥107.82", text(detail, R.id.tv_accounts));
        assertEquals("取货时间: 2024-05-06 17:00:00", text(detail, R.id.tv_tr_time));
        // texts gathers every text under the recycler, so contains only checks that a goods row
        // with this name appears somewhere.
        assertTrue(texts(detail.findViewById(R.id.recycler_view)).contains("阳光玫瑰葡萄"));
    }
}
