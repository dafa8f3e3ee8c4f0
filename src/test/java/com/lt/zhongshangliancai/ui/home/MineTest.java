/*
 * Opens MainActivity signed in as different seeded merchants and checks the Mine tab against the
 * server's data. It covers the shop header and state text, each order badge's count, and the
 * screen each entry starts together with its "type" extra. It also covers the logo upload, the
 * cache size and clearing, signing out, and what the tab does for shops under review, disabled or
 * rejected. The mine helper signs in, builds a fresh MainActivity kept in main, and waits for the
 * tab to load, so later assertions can check whether main is finishing.
 */
package com.lt.zhongshangliancai.ui.home;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.view.View;

import com.lt.zhongshangliancai.GlobalFun;
import com.lt.zhongshangliancai.R;
import com.lt.zhongshangliancai.ui.activity.*;
import com.lt.zhongshangliancai.ui.deposit.DepositActivity;
import com.lt.zhongshangliancai.ui.login.LoginActivity;
import com.lt.zhongshangliancai.ui.main.MainActivity;
import com.lt.zhongshangliancai.ui.main.MineFragment;
import com.lt.zhongshangliancai.ui.order.OrderTestSupport;
import com.lt.zhongshangliancai.ui.order.consign.OrderConsignActivity;
import com.lt.zhongshangliancai.ui.order.retail.OrderRetailActivity;
import com.lt.zhongshangliancai.ui.order.shop.ShopClearingActivity;
import com.lt.zhongshangliancai.ui.order.tradition.OrderTraditionActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** The Mine tab: the shop's state and order counts, its entries, the logo, the cache, signing out. */
public class MineTest extends HomeTestCase {

    /**
     * Set by each call to mine, so after several calls it holds the activity built last.
     */
    private MainActivity main;

    /**
     * The wait ends either when the state text is filled or when the user id is cleared, which is
     * how the tab ends for a rejected shop that it signs out.
     */
    private View mine(String phone) throws Exception {
        signIn(phone);
        main = main();
        View mine = tab(main, MineFragment.class);
        waitUntil(() -> !text(mine, R.id.iv_mine_type).isEmpty() || GlobalFun.getUserId() == null);
        settle();
        return mine;
    }

    @Test
    public void showsTheShopAndTheCountOfEachOrderListItsEntriesOpen() throws Exception {
        View mine = mine("13800000001");
        // Clears starts made while loading, so that each started call in the loop sees the screen
        // opened by that entry's tap.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        assertEquals("鲜果坊", text(mine, R.id.tv_mine_shop_name));
        assertEquals("营业中", text(mine, R.id.iv_mine_type));
        assertEquals("店铺ID:000001", text(mine, R.id.tv_mine_shop_id));
        assertEquals("¥320.60", text(mine, R.id.tv_deposit));
        // entry, its badge, the screen it opens with its type, the count (null: no badge)
        Object[][] entries = {
                {R.id.tv_wait_grouping, R.id.tv_wait_grouping_num, OrderTraditionActivity.class, 2, "1"},
                {R.id.tv_wait_shipments, R.id.tv_wait_shipments_num, OrderTraditionActivity.class, 3, "5"},
                {R.id.tv_wait_get, R.id.tv_wait_get_num, OrderTraditionActivity.class, 4, "2"},
                {R.id.tv_wait_evaluate, R.id.tv_wait_evaluate_num, OrderTraditionActivity.class, 5, "1"},
                {R.id.tv_after_sale, R.id.tv_after_sale_num, OrderTraditionActivity.class, 7, "4"},
                {R.id.tv_wait_audit, R.id.tv_wait_audit_num, OrderConsignActivity.class, 1, "1"},
                {R.id.tv_wait_send_goods, R.id.tv_wait_send_goods_num, OrderConsignActivity.class, 2, "1"},
                {R.id.tv_wait_get_goods, R.id.tv_wait_get_goods_num, OrderConsignActivity.class, 3, "1"},
                {R.id.tv_wait_settlement, R.id.tv_wait_settlement_num, OrderConsignActivity.class, 4, "1"},
                {R.id.tv_wait_handle, R.id.tv_wait_handle_num, OrderConsignActivity.class, 5, "1"},
                {R.id.tv_wait_pay, R.id.tv_wait_pay_num, OrderRetailActivity.class, 1, "1"},
                {R.id.tv_wait_claim_goods, R.id.tv_wait_claim_goods_num, OrderRetailActivity.class, 2, "2"},
                {R.id.tv_wait_appraise, R.id.tv_wait_appraise_num, OrderRetailActivity.class, 4, "1"},
                {R.id.tv_drawback, R.id.tv_drawback_num, OrderRetailActivity.class, 3, "3"},
                {R.id.tv_all_tradition_order, 0, OrderTraditionActivity.class, -1, null},
                {R.id.tv_all_consign_order, 0, OrderConsignActivity.class, -1, null},
                {R.id.tv_all_retail_order, 0, OrderRetailActivity.class, -1, null},
                {R.id.tv_settle_accounts, 0, ShopClearingActivity.class, -1, null},
                {R.id.ll_get_deposit, 0, DepositActivity.class, -1, null},
                {R.id.ll_customer_service, 0, MyCustomerActivity.class, -1, null},
                {R.id.ll_feedback, 0, FeedbackActivity.class, -1, null},
                {R.id.ll_about_us, 0, AboutActivity.class, -1, null},
                {R.id.iv_set, 0, AccountActivity.class, -1, null}};
        // For entries that have a badge, it checks the badge is visible with its count (GONE only
        // when the count is null); it then taps the entry and compares the started intent's "type"
        // extra, with -1 when the extra is absent. For example, tv_wait_shipments shows "5" and
        // starts OrderTraditionActivity with type 3.
        for (Object[] entry : entries) {
            if ((int) entry[1] != 0) {
                View badge = mine.findViewById((int) entry[1]);
                assertEquals(entry[4] == null ? View.GONE : View.VISIBLE, badge.getVisibility());
                // Passes the shown badge text as the failure message, so a wrong count is visible
                // in the report.
                assertTrue(text(mine, (int) entry[1]), entry[4] == null || entry[4].equals(text(mine, (int) entry[1])));
            }
            click(mine, (int) entry[0]);
            assertEquals(entry[3], started((Class) entry[2]).getIntExtra("type", -1));
        }
    }

    @Test
    public void changesTheLogoClearsTheCacheAndSignsOut() throws Exception {
        // Writes 4096 bytes before the tab opens, so the cache line reads "4KB"; after clearing it
        // reads "0K".
        File cached = new File(GlobalFun.sCachePath, "orders.xls");
        cached.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[4096]);
        }
        View mine = mine("13800000001");
        assertEquals("4KB", text(mine, R.id.tv_cache));

        click(mine, R.id.iv_mine_shop_img);
        // Answers the picker through main, because the tab's host activity is the one that started
        // it.
        pick(main, Color.RED);
        // Waits until the server's shop record points at an uploaded path, so the logo was both
        // uploaded and saved to the shop.
        waitUntil(() -> shop().get("shopImg").getAsString().startsWith("img/up-"));
        click(mine, R.id.ll_clear_cache);
        // Confirms the clear-cache dialog; the file's removal is then checked along with the new
        // size text.
        confirm();
        assertEquals("0K", text(mine, R.id.tv_cache));
        assertFalse(cached.exists());

        click(mine, R.id.tv_logout);
        started(LoginActivity.class);
        assertTrue(main.isFinishing());
        assertFalse(GlobalFun.isLogin());
        // After 300 ms no further screen has started, so signing out opened the sign-in screen
        // once and nothing else.
        OrderTestSupport.settle(300);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void showsAShopUnderReviewOrDisabledAndSignsARejectedShopOut() throws Exception {
        // Each mine call signs in again and builds a new MainActivity: 13800000002 shows under
        // review and 13800000004 shows disabled.
        assertEquals("审核中", text(mine("13800000002"), R.id.iv_mine_type));
        assertEquals("已停用", text(mine("13800000004"), R.id.iv_mine_type));

        // The rejected shop 13800000003 is signed out by the tab itself, with a toast and the
        // sign-in screen started.
        mine("13800000003");
        waitUntil(() -> !GlobalFun.isLogin());
        assertEquals("店铺审核未通过，请重新申请", ShadowToast.getTextOfLatestToast());
        started(LoginActivity.class);
        assertTrue(main.isFinishing());
    }
}
