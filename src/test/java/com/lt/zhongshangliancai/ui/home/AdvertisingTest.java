/*
 * Tests the shop's banner ads against the server's "shopAds" array. The list screen is built
 * through an ActivityController, so the test can pause and resume it and see the list again after
 * the form closes. The form links a goods item by opening GoodsSearchActivity for a result and
 * picking a row, and a long press on a list row followed by confirm deletes an ad. ad() finds
 * server records by imgId, and the validation test checks that refused submits add nothing.
 */
package com.lt.zhongshangliancai.ui.home;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.*;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lt.zhongshangliancai.AppTestSupport;
import com.lt.zhongshangliancai.R;
import com.lt.zhongshangliancai.ui.activity.AdvertisingActivity;
import com.lt.zhongshangliancai.ui.activity.AdvertisingAddActivity;
import com.lt.zhongshangliancai.ui.main.HomeFragment;
import com.lt.zhongshangliancai.ui.search.GoodsSearchActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The shop's banner ads: the list, adding one linked to a searched goods item, editing, deleting. */
public class AdvertisingTest extends HomeTestCase {

    /** The rows as "seq link". */
    private String links(RecyclerView list) {
        List<String> links = new ArrayList<>();
        for (List<String> row : rows(list)) {
            // The first two cells of each row are joined by a space, and the rows by ", ".
            links.add(row.get(0) + " " + row.get(1));
        }
        return String.join(", ", links);
    }

    private JsonObject ad(String imgId) {
        for (JsonElement e : server.data().root().getAsJsonArray("shopAds")) {
            if (e.getAsJsonObject().get("imgId").getAsString().equals(imgId)) {
                return e.getAsJsonObject();
            }
        }
        // null when no ad has that imgId, which is how the deletion is checked.
        return null;
    }

    /** Picks the goods item at row in the goods search that form opened, after searching key (null: none). */
    private void linkGoods(AdvertisingAddActivity form, String key, int results, int row) throws Exception {
        click(form, R.id.tv_link);
        // The search is opened for a result, and answer() below hands the picked item back to the
        // form.
        GoodsSearchActivity search = openAsked(form, GoodsSearchActivity.class);
        AppTestSupport.settle();
        if (key != null) {
            type(search, R.id.et_search, key);
            click(search, R.id.tv_search);
        }
        RecyclerView found = search.findViewById(R.id.recycler_view);
        // results is the exact row count expected, e.g. 2 for "苹果" and 10 when no key is typed.
        waitUntil(() -> rows(found).size() == results);
        click(found.getChildAt(row), R.id.tv_search_select);
        answer(form, search);
    }

    /** Presses view as a finger would, long enough for a long press. */
    private void longPress(View view) {
        long down = SystemClock.uptimeMillis();
        // Down and up share one downTime and the same point (5, 5), so the gesture reads as one
        // press that never moves.
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 5, 5, 0));
        // Idling the main looper 200 ms past the long-press timeout lets the long-press callback
        // run before the finger lifts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 200));
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, 5, 0));
        AppTestSupport.idleMainLooper();
    }

    @Test
    public void addsAnAdLinkedToASearchedGoodsItemEditsANoticeAndDeletesOne() throws Exception {
        signIn("13800000001");
        click(tab(main(), HomeFragment.class), R.id.ll_advertising);
        // Built with the intent the home card started, and kept as a controller so it can be
        // paused and resumed later.
        ActivityController<AdvertisingActivity> controller =
                Robolectric.buildActivity(AdvertisingActivity.class, started(AdvertisingActivity.class)).setup();
        RecyclerView list = controller.get().findViewById(R.id.recyclerView);
        waitUntil(() -> list.getAdapter().getItemCount() == 3);
        // Rows are listed in carousel order, each with the kind of link it has: a goods item, an
        // activity or a notice.
        assertEquals("轮播顺序：1 链接商品：红富士苹果, 轮播顺序：2 链接活动：组团购, 轮播顺序：3 公告：本周水果全场满50元免运费",
                links(list));

        click(controller.get(), R.id.tv_add);
        AdvertisingAddActivity add = openStarted(AdvertisingAddActivity.class);
        type(add, R.id.tv_advertising_seq, "4");
        click(add, R.id.iv_add_picture);
        pick(add, Color.YELLOW);
        linkGoods(add, "苹果", 2, 0);
        assertEquals("烟台苹果礼盒", text(add, R.id.tv_link));
        assertEquals("新增成功", toastOf(add, R.id.tv_add_advertising));
        assertTrue(add.isFinishing());
        // The new ad is stored as "ad-4", with urlvalue set to the picked goods id and an uploaded
        // image path.
        assertEquals("g-11", ad("ad-4").get("urlvalue").getAsString());
        assertTrue(ad("ad-4").get("img").getAsString().startsWith("img/up-"));

        // After pause and resume the list is expected to reach 4 rows.
        controller.pause().resume();
        waitUntil(() -> list.getAdapter().getItemCount() == 4);
        // Row 2 is the notice ad, which opens in the form with its text filled in.
        tapRow(controller.get(), R.id.recyclerView, 2);
        AdvertisingAddActivity edit = openStarted(AdvertisingAddActivity.class);
        assertEquals("本周水果全场满50元免运费", text(edit, R.id.et_notice));
        type(edit, R.id.et_notice, "周末满100减20");
        assertEquals("修改成功", toastOf(edit, R.id.tv_add_advertising));
        assertEquals("周末满100减20", ad("ad-3").get("urlvalue").getAsString());

        controller.pause().resume();
        waitUntil(() -> links(list).contains("轮播顺序：3 公告：周末满100减20"));
        longPress(list.getChildAt(0));
        confirm();
        waitUntil(() -> list.getAdapter().getItemCount() == 3);
        assertNull(ad("ad-1"));
        // The long press must not also start a screen the way a tap would.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aGoodsItemPickedForAnActivityAdLinksTheGoods() throws Exception {
        signIn("13800000001");
        AdvertisingActivity ads = Robolectric.buildActivity(AdvertisingActivity.class).setup().get();
        tapRow(ads, R.id.recyclerView, 1);
        AdvertisingAddActivity edit = openStarted(AdvertisingAddActivity.class);
        assertEquals("组团购", text(edit, R.id.tv_link));
        linkGoods(edit, null, 10, 0);
        assertEquals("修改成功", toastOf(edit, R.id.tv_add_advertising));
        // Linking a goods item changes an ad that linked an activity into urltype 0 with the goods
        // id as urlvalue.
        assertEquals(0, ad("ad-2").get("urltype").getAsInt());
        assertEquals("g-32", ad("ad-2").get("urlvalue").getAsString());
    }

    @Test
    public void checksTheSequenceThePictureAndTheLink() throws Exception {
        signIn("13800000001");
        AdvertisingAddActivity add = Robolectric.buildActivity(AdvertisingAddActivity.class).setup().get();
        // Submits are refused in this order: sequence, picture, link, and, once option 1 is chosen
        // in the type popup, notice content.
        assertEquals("序号不能为空", toastOf(add, R.id.tv_add_advertising));
        type(add, R.id.tv_advertising_seq, "4");
        assertEquals("请上传广告图片", toastOf(add, R.id.tv_add_advertising));
        click(add, R.id.iv_add_picture);
        pick(add, Color.YELLOW);
        assertEquals("请选择链接商品", toastOf(add, R.id.tv_add_advertising));
        click(add, R.id.tv_advertising_type);
        choosePopup(1);
        assertEquals("公告内容不能为空", toastOf(add, R.id.tv_add_advertising));
        // The count stays at the 3 ads seeded on the server, so no refused submit stored anything.
        assertEquals(3, server.data().root().getAsJsonArray("shopAds").size());
    }
}
