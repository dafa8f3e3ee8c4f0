/*
 * Checks the today's-income screen opened from the dashboard against a fresh MerServer per test.
 * It first opens the screen with the seeded records and expects the empty state and a zero total.
 * It then rewrites the time of some stored account records to today or yesterday and opens the
 * screen again, so that only records dated today are listed and summed. Both dates come from the
 * device clock, so the test holds on any run date.
 */
package com.lt.zhongshangliancai.ui.profit;

import static com.lt.zhongshangliancai.AppTestSupport.waitUntil;
import static com.lt.zhongshangliancai.ui.order.OrderTestSupport.click;
import static com.lt.zhongshangliancai.ui.order.OrderTestSupport.openStarted;
import static com.lt.zhongshangliancai.ui.order.OrderTestSupport.texts;
import static org.junit.Assert.assertEquals;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lt.zhongshangliancai.AppTestSupport;
import com.lt.zhongshangliancai.R;
import com.lt.zhongshangliancai.ui.main.MainActivity;
import com.lt.zhongshangliancai.ui.order.OrderTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import merservice.MerServer;

/** 今日收益 from the dashboard: today's income records only. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h4000dp")
public class TotayProfitTest {

    /**
     * Kept so that recordAt can edit this server's data in place and tearDown can stop it.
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

    /** Moves the account record id to time. */
    private void recordAt(String id, String time) {
        // Edits the server's JSON tree in place, so the next request sees the new time; every
        // record with a matching id is changed, and an unknown id changes nothing.
        for (JsonElement e : server.data().root().getAsJsonArray("accountRecords")) {
            JsonObject record = e.getAsJsonObject();
            if (record.get("id").getAsString().equals(id)) {
                record.addProperty("time", time);
            }
        }
    }

    @Test
    public void todaysProfitListsTheIncomeOfTodayOnly() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.tv_totay_earning));
        TotayProfitActivity none = openStarted(TotayProfitActivity.class);
        waitUntil(() -> texts(none.getWindow().getDecorView()).contains("今日暂无收益"));
        assertEquals("¥0.00", none.tvTodayProfit.getText().toString());

        // Both dates use the default time zone and the yyyy-MM-dd form that the record times begin
        // with.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // 86,400,000 ms is one day, so this gives yesterday's date.
        String yesterday = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - 86_400_000L));
        // acc-008 sits at the first second of today and acc-006 at the last second of yesterday,
        // which tests both edges of the day.
        recordAt("acc-008", today + " 00:00:00");
        recordAt("acc-011", today + " 09:30:00");
        recordAt("acc-012", today + " 10:00:00");
        recordAt("acc-006", yesterday + " 23:59:59");
        // A second click opens a new screen instance, which loads again and sees the changed
        // times.
        click(main.findViewById(R.id.tv_totay_earning));
        TotayProfitActivity profit = openStarted(TotayProfitActivity.class);
        // The wait fixes the row count, and idling then binds the rows before their texts are
        // read.
        waitUntil(() -> profit.recyclerView.getAdapter().getItemCount() == 2);
        AppTestSupport.idleMainLooper();
        // The total is the sum of the two listed incomes, 125.82 + 22.50 = 148.32.
        assertEquals("¥148.32", profit.tvTodayProfit.getText().toString());
        assertEquals(Arrays.asList("马丽", "小周"), texts(profit.recyclerView, R.id.tv_profit_name));
        assertEquals(Arrays.asList("订单号：DD202405060012", "订单号：LS202405070007"), texts(profit.recyclerView, R.id.tv_profit_order_no));
        assertEquals(Arrays.asList("收入：+¥125.82", "收入：+¥22.50"), texts(profit.recyclerView, R.id.tv_profit_price));
    }
}
