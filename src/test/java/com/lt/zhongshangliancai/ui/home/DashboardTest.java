/*
 * Tests the dashboard in HomeFragment. home() signs in with a phone, opens the home tab, waits for
 * the shop name and clears the queue of started activities, so later checks see only the test's
 * own taps. The first test dates three account records to today before signing in, so today's
 * earnings include them, then checks the figures and that each card starts its screen. The second
 * signs in as a disabled shop and checks that every gated control, on the dashboard, the Mine tab
 * and three other screens, only shows a toast.
 */
package com.lt.zhongshangliancai.ui.home;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.google.gson.JsonElement;
import com.lt.zhongshangliancai.R;
import com.lt.zhongshangliancai.ui.activity.*;
import com.lt.zhongshangliancai.ui.deposit.DepositActivity;
import com.lt.zhongshangliancai.ui.goods.GoodsListActivity;
import com.lt.zhongshangliancai.ui.main.*;
import com.lt.zhongshangliancai.ui.order.OrderTestSupport;
import com.lt.zhongshangliancai.ui.profit.TotayProfitActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

/** The dashboard (HomeFragment): the shop's figures, the screens its cards open; a disabled shop's gates. */
public class DashboardTest extends HomeTestCase {

    /**
     * Set by home(); the disabled-shop test uses it to reach the Mine tab.
     */
    private MainActivity main;

    private View home(String phone, String shopName) throws Exception {
        signIn(phone);
        main = main();
        View home = tab(main, HomeFragment.class);
        waitUntil(() -> text(home, R.id.shopName).equals(shopName));
        // Clears activities started while signing in, so started() only sees what the taps start.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return home;
    }

    @Test
    public void showsTheShopsFiguresAndTheCardsOpenTheirScreens() throws Exception {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        for (JsonElement e : server.data().root().getAsJsonArray("accountRecords")) {
            // Records acc-008, acc-011 and acc-012 get today's date at 09:30, so "今日收益" must come
            // to 148.32.
            if (e.getAsJsonObject().get("id").getAsString().matches("acc-0(08|11|12)")) {
                e.getAsJsonObject().addProperty("time", today + " 09:30:00");
            }
        }
        View home = home("13800000001", "鲜果坊");

        assertEquals("王建国", text(home, R.id.userName));
        assertEquals("账户余额\n320.60", text(home, R.id.tv_account_balance));
        assertEquals("今日收益\n148.32", text(home, R.id.tv_totay_earning));
        int[] cards = {R.id.ll_general, R.id.ll_limit, R.id.ll_full_redu, R.id.ll_group, R.id.ll_send_full, R.id.ll_agt};
        // Index-aligned with cards, e.g. ll_limit must start GoodsListActivity with type 3. An
        // extra that is missing reads as -1 and fails.
        int[] types = {0, 3, 1, 4, 2, 5};
        for (int i = 0; i < cards.length; i++) {
            click(home, cards[i]);
            assertEquals(types[i], started(GoodsListActivity.class).getIntExtra("type", -1));
        }
        Object[][] others = {{R.id.ll_classify, ClassifyActivity.class}, {R.id.ll_advertising, AdvertisingActivity.class},
                {R.id.ll_notification, NotificationActivity.class}, {R.id.tv_account_balance, DepositActivity.class},
                {R.id.tv_totay_earning, TotayProfitActivity.class}};
        for (Object[] other : others) {
            click(home, (int) other[0]);
            // Each remaining control must start the activity class paired with it.
            started((Class) other[1]);
        }
    }

    @Test
    public void aDisabledShopIsKeptOutOfItsMoneyAndItsSettings() throws Exception {
        View home = home("13800000004", "酒水坊");
        View mine = tab(main, MineFragment.class);
        Activity[] screens = {Robolectric.setupActivity(AccountActivity.class),
                Robolectric.setupActivity(UpChangeShopActivity.class), Robolectric.setupActivity(ClassifyActivity.class)};
        View[] gated = {home.findViewById(R.id.tv_account_balance), home.findViewById(R.id.tv_totay_earning),
                mine.findViewById(R.id.ll_get_deposit), mine.findViewById(R.id.iv_mine_shop_img),
                screens[0].findViewById(R.id.fl_change_password), screens[1].findViewById(R.id.tv_change_info),
                screens[1].findViewById(R.id.iv_shop_img), screens[2].findViewById(R.id.tv_add_classify)};
        // Lets the screens finish loading before any control is tapped.
        settle();
        for (View view : gated) {
            // Resets toasts for each view, so a toast left by the previous view cannot make this
            // check pass.
            ShadowToast.reset();
            OrderTestSupport.click(view);
            assertEquals("店铺停用状态下,您无权进行此操作", ShadowToast.getTextOfLatestToast());
        }
        // No gated control started a screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // shopdesc stays empty, so the refused change-info tap saved nothing.
        assertEquals("", merchant("13800000004").getAsJsonObject("shop").get("shopdesc").getAsString());
    }
}
