/*
 * Checks the shop settlement list reached from the Mine tab: it pages through the server's
 * settlement orders with load-more until the end, then opens the first row and checks its detail
 * fields. Each test starts a fresh MerServer and signs in first, and it stops that server
 * afterwards.
 */
package com.lt.zhongshangliancai.ui.order.shop;

import static com.lt.zhongshangliancai.AppTestSupport.waitUntil;
import static com.lt.zhongshangliancai.ui.order.OrderTestSupport.click;
import static com.lt.zhongshangliancai.ui.order.OrderTestSupport.openStarted;
import static com.lt.zhongshangliancai.ui.order.OrderTestSupport.settle;
import static com.lt.zhongshangliancai.ui.order.OrderTestSupport.text;
import static com.lt.zhongshangliancai.ui.order.OrderTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lt.zhongshangliancai.AppTestSupport;
import com.lt.zhongshangliancai.R;
import com.lt.zhongshangliancai.ui.main.MainActivity;
import com.lt.zhongshangliancai.ui.order.OrderTestSupport;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import merservice.MerServer;

/** The shop's settlement orders, page by page, and one of them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h4000dp")
public class ShopClearingTest {

    /**
     * Per-test server, kept so that tearDown stops the instance setUp started.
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

    @Test
    public void settlementOrdersPageToTheEndAndOneShowsItsSplit() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.nav_mine));
        click(main.findViewById(R.id.tv_settle_accounts));
        ShopClearingActivity list = openStarted(ShopClearingActivity.class);
        // The first page holds ten rows.
        waitUntil(() -> list.recyclerView.getAdapter().getItemCount() == 10);
        // Two load-more calls both expect eleven rows: the first brings the eleventh and last
        // order, and the second, past the end, must neither add rows nor clear the list.
        for (int more = 0; more < 2; more++) {
            // A new load-more is started only once the previous load has settled back to
            // RefreshState.None.
            waitUntil(() -> list.refresh.getState() == RefreshState.None);
            list.refresh.autoLoadMore();
            waitUntil(() -> list.recyclerView.getAdapter().getItemCount() == 11);
        }
        // Gives late responses time to land, so the check below would catch an empty-state text
        // drawn over a list that has already loaded.
        settle(300);
        assertFalse("no empty page over the list", texts(list.getWindow().getDecorView()).contains("暂无订单"));

        // Row 0 opens the detail whose order number is awaited next.
        click(list.recyclerView.getChildAt(0));
        DetailRetailShopActivity detail = openStarted(DetailRetailShopActivity.class);
        // The order number shows only after the detail request answers, so it serves as the load
        // signal for the fields checked below.
        waitUntil(() -> text(detail, R.id.tv_orderNo).equals("订单号: JS202405110011"));
        assertEquals("店铺结算", text(detail, R.id.tv_orderStart));
        assertEquals("白沙果蔬店", text(detail, R.id.tv_shop_name));
        assertEquals("¥75.00", text(detail, R.id.tv_totalprice));
        assertEquals("本厂收入: ¥67.50", text(detail, R.id.tv_account));
        assertEquals("分账状态：未分账", text(detail, R.id.tv_isshare));
        assertTrue(texts(detail.findViewById(R.id.recyclerView)).contains("砀山酥梨"));
    }
}
