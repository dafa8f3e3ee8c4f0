/*
 * Checks the notification list against the notifications seeded on the server for merchant
 * 1000000001. It opens the list from the Home tab with the intent the dashboard started and reads
 * the first page of ten rows and their unread dots. Opening a row is checked to set its read flag
 * on the server and, after a pause and resume, in the list. Loading more is checked to reach
 * twelve rows, with a second load ending without error, and "mark all read" is checked to flip
 * every flag of this merchant only. readFlags reads the server's store in stored order, while dots
 * reads the shown rows in list order, so the two strings are not in the same order.
 */
package com.lt.zhongshangliancai.ui.home;

import static org.junit.Assert.*;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lt.zhongshangliancai.R;
import com.lt.zhongshangliancai.ui.activity.NotificationActivity;
import com.lt.zhongshangliancai.ui.activity.TextActivity;
import com.lt.zhongshangliancai.ui.main.HomeFragment;
import com.lt.zhongshangliancai.ui.order.OrderTestSupport;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

/** The notifications: the list from the dashboard, one opened (and read), the pages, all marked read. */
public class NotificationTest extends HomeTestCase {

    /** The read flags the server keeps for the merchant's notifications, in stored order. */
    private String readFlags(String userId) {
        // Concatenates readFlag for each notification that belongs to userId and skips the rest;
        // merchant 1000000002 owns a single one, giving "0" at the end.
        StringBuilder flags = new StringBuilder();
        for (JsonElement e : server.data().root().getAsJsonArray("notifications")) {
            JsonObject n = e.getAsJsonObject();
            flags.append(n.get("userId").getAsString().equals(userId) ? n.get("readFlag").getAsString() : "");
        }
        return flags.toString();
    }

    /** The shown rows' unread dots: "0" shown, "1" hidden. */
    private String dots(RecyclerView list) {
        // Lays the list out first so every loaded row exists as a child and index matches
        // position.
        rows(list);
        StringBuilder dots = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            dots.append(list.getChildAt(i).findViewById(R.id.iv_unread).getVisibility() == View.VISIBLE ? "0" : "1");
        }
        return dots.toString();
    }

    @Test
    public void listsTheNotificationsOpensOneAsReadAndMarksAllRead() throws Exception {
        signIn("13800000001");
        click(tab(main(), HomeFragment.class), R.id.ll_notification);
        ActivityController<NotificationActivity> controller =
                Robolectric.buildActivity(NotificationActivity.class, started(NotificationActivity.class)).setup();
        NotificationActivity notices = controller.get();
        RecyclerView list = notices.findViewById(R.id.recyclerView);
        // The first page holds ten of the merchant's twelve notifications.
        waitUntil(() -> list.getAdapter().getItemCount() == 10);
        assertEquals(Arrays.asList("系统通知", "2024-05-16 09:30:00", "请完善店铺介绍，让买家更了解您的店铺。"),
                rows(list).get(0).subList(0, 3));
        // Before any row is opened, rows 4, 7, 8 and 9 are read and the others show their unread
        // dot.
        assertEquals("0000100111", dots(list));

        tapRow(notices, R.id.recyclerView, 1);
        TextActivity text = openStarted(TextActivity.class);
        assertEquals("订单DD202405150003已签收。", text(text, R.id.contentTv));
        assertEquals("系统通知", text(text, R.id.title));
        // The server string has twelve flags in stored order, so it does not line up with the
        // ten-row list string.
        waitUntil(() -> readFlags("1000000001").equals("111110010010"));
        // The dot of the opened row, position 1, turns from "0" to "1" only after this pause and
        // resume.
        controller.pause().resume();
        waitUntil(() -> dots(list).equals("0100100111"));

        SmartRefreshLayout refresh = notices.findViewById(R.id.refresh);
        // Loads the second page; the wait also needs the refresh layout back in its idle state, so
        // the load has finished.
        refresh.autoLoadMore();
        waitUntil(() -> list.getAdapter().getItemCount() == 12 && refresh.getState() == RefreshState.None);
        // A further load can still start; after 1500 ms the layout is idle again, with no page
        // left to add.
        assertTrue(refresh.autoLoadMore());
        OrderTestSupport.settle(1500);
        assertEquals(RefreshState.None, refresh.getState());

        // Marking all read flips every row and all twelve of this merchant's stored flags, while
        // the other merchant's single flag stays "0".
        click(notices, R.id.ll_have_read);
        settle();
        assertEquals("111111111111", dots(list));
        assertEquals("111111111111", readFlags("1000000001"));
        assertEquals("0", readFlags("1000000002"));
    }
}
