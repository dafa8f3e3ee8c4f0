/*
 * Drives each goods type's upload screen under Robolectric against a local MerServer, with the
 * type number 0 to 5 choosing both the list and the upload activity. A test opens the list for a
 * type, taps post to reach the matching upload screen, and fills the common fields, the type's own
 * fields and one SKU. It then submits and opens the first row on the list's third page to check
 * that the detail screen shows what was typed. setUp starts the server and signs in before every
 * test, and tearDown stops it. Some tests also read the server's stored JSON to check what was
 * sent, or exercise the validation toasts and the inline category dialog.
 */
package com.lt.zhongshangliancai.ui.goods;

import static com.lt.zhongshangliancai.AppTestSupport.waitUntil;
import static com.lt.zhongshangliancai.ui.goods.GoodsTests.addSku;
import static com.lt.zhongshangliancai.ui.goods.GoodsTests.click;
import static com.lt.zhongshangliancai.ui.goods.GoodsTests.fillCommon;
import static com.lt.zhongshangliancai.ui.goods.GoodsTests.follow;
import static com.lt.zhongshangliancai.ui.goods.GoodsTests.set;
import static com.lt.zhongshangliancai.ui.goods.GoodsTests.submit;
import static com.lt.zhongshangliancai.ui.goods.GoodsTests.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.support.design.widget.BottomSheetDialog;
import android.widget.EditText;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lt.zhongshangliancai.AppTestSupport;
import com.lt.zhongshangliancai.R;
import com.lt.zhongshangliancai.ui.detail.DetailCsActivity;
import com.lt.zhongshangliancai.ui.detail.DetailFullReduActivity;
import com.lt.zhongshangliancai.ui.detail.DetailGroupActivity;
import com.lt.zhongshangliancai.ui.detail.DetailLimitActivity;
import com.lt.zhongshangliancai.ui.detail.DetailSendFullActivity;
import com.lt.zhongshangliancai.ui.detail.DetailTourActivity;
import com.lt.zhongshangliancai.ui.upload.UploadGoodsCsActivity;
import com.lt.zhongshangliancai.ui.upload.UploadGoodsFullReduActivity;
import com.lt.zhongshangliancai.ui.upload.UploadGoodsGroup2Activity;
import com.lt.zhongshangliancai.ui.upload.UploadGoodsGroupActivity;
import com.lt.zhongshangliancai.ui.upload.UploadGoodsLimitActivity;
import com.lt.zhongshangliancai.ui.upload.UploadGoodsSendFullActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import merservice.MerServer;

/** Posting goods of each type through its upload screen, and the checks made before sending. */
@RunWith(RobolectricTestRunner.class)
public class UploadGoodsTest {

    /**
     * Started in setUp and stopped in tearDown; newest() reads what it stored.
     */
    private MerServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        GoodsTests.signIn();
    }

    @After
    public void tearDown() {
        // Runs after every test, failed ones included, because JUnit always calls @After methods.
        AppTestSupport.stopServer(server);
    }

    /** The upload screen the list of that type opens for posting. */
    private static <T extends Activity> T post(int type, Class<T> screen) throws Exception {
        GoodsListActivity list = GoodsTests.list(type);
        // For type 1 the list first loads the shop's full-reduction activity into tv_full_redu, so
        // the wait keeps the post tap until the label has left "满减设置". For every other type the
        // condition is true at once.
        waitUntil(() -> type != 1 || !"满减设置".equals(GoodsTests.text(list, R.id.tv_full_redu)));
        click(list, R.id.tv_post_goods);
        return follow(screen);
    }

    /** Submits, expects the screen to close with toast, and opens the newest pending goods of type. */
    private static <T extends Activity> T sent(Activity up, String toast, int type, Class<T> detail) throws Exception {
        submit(up);
        // The expected toast depends on the type: these tests pass "添加成功" for full reduction and
        // "上传成功" for the rest.
        assertTrue(ShadowToast.showedToast(toast));
        // A successful submit must close the upload screen itself.
        assertTrue(up.isFinishing());
        GoodsListActivity list = GoodsTests.list(type);
        // Page 2 is the pending page from the javadoc above; list(type) opens a new list, so it
        // reads the server again after the upload.
        list.viewPager.setCurrentItem(2);
        GoodsFragment pending = (GoodsFragment) ((android.support.v4.app.FragmentPagerAdapter) list.viewPager.getAdapter()).getItem(2);
        // The fragment's RecyclerView and its adapter must exist before row 0 can be tapped.
        waitUntil(() -> pending.recyclerView != null && pending.recyclerView.getAdapter() != null);
        // Row 0 is taken to be the goods just posted.
        GoodsTests.tapRow(pending.recyclerView, 0);
        return follow(detail);
    }

    /** The goods the server stored last (an edit stores its goods anew). */
    private JsonObject newest() {
        JsonArray goods = server.data().root().getAsJsonArray("goods");
        // Takes the last element of the server's "goods" array; if the array were empty, size() -
        // 1 would be -1 and get would throw.
        return goods.get(goods.size() - 1).getAsJsonObject();
    }

    private static void assertShows(Activity activity, String... expected) {
        List<String> shown = texts(activity);
        // containsAll ignores order and repeats, so each expected text only has to appear
        // somewhere on screen; the message prints everything shown when it fails.
        assertTrue(shown + " lacks " + Arrays.asList(expected), shown.containsAll(Arrays.asList(expected)));
    }

    @Test
    public void wholesaleItemIsPostedWithItsTiers() throws Exception {
        UploadGoodsCsActivity up = post(0, UploadGoodsCsActivity.class);
        fillCommon(up, "阿克苏冰糖心苹果", 1);
        set(up, R.id.et_frist_num, "1");
        set(up, R.id.et_frist_price, "20.5");
        set(up, R.id.et_frist_freight, "10");
        // Tapped before the second tier's quantity, price and freight are set.
        click(up, R.id.fl_add_range);
        set(up, R.id.et_second_num, "10");
        set(up, R.id.et_second_price, "18");
        set(up, R.id.et_second_freight, "6");
        addSku(up, "5斤装", "100", null, null);

        DetailCsActivity detail = sent(up, "上传成功", 0, DetailCsActivity.class);
        // The detail shows each tier as a "≥" count with its ¥ price and ¥ freight, for example
        // quantity 10, price 18 and freight 6 as "≥10件", "¥18", "¥6". "修改" must be shown as well.
        assertShows(detail, "阿克苏冰糖心苹果", "二七区", "≥1件", "¥20.5", "¥10", "≥10件", "¥18", "¥6",
                "5斤装", "100", "修改");
    }

    @Test
    public void fullReductionItemIsPostedUnderTheShopsActivity() throws Exception {
        UploadGoodsFullReduActivity up = post(1, UploadGoodsFullReduActivity.class);
        // Waits until the form has loaded the shop's current rule before filling it, and the
        // detail is then expected to show that same rule "满100减10".
        waitUntil(() -> "当前店铺满减活动：满100减10".equals(GoodsTests.text(up, R.id.tv_full_redu)));
        fillCommon(up, "薄壳巴旦木", 0);
        set(up, R.id.et_minBuyNum, "2");
        set(up, R.id.et_startFreight, "6");
        addSku(up, "500g", "50", null, "58.00");

        DetailFullReduActivity detail = sent(up, "添加成功", 1, DetailFullReduActivity.class);
        assertShows(detail, "薄壳巴旦木", "金水区", "满100减10", "¥6.00", "¥0.00", "500g", "¥58.00", "50");
    }

    @Test
    public void fullGiveItemIsPostedWithItsOffer() throws Exception {
        UploadGoodsSendFullActivity up = post(2, UploadGoodsSendFullActivity.class);
        fillCommon(up, "新疆葡萄干", 0);
        set(up, R.id.et_fullNum, "5");
        set(up, R.id.et_freeNum, "1");
        addSku(up, "250g", "80", null, "15.00");

        DetailSendFullActivity detail = sent(up, "上传成功", 2, DetailSendFullActivity.class);
        // "满5送1" is built from fullNum 5 and freeNum 1.
        assertShows(detail, "新疆葡萄干", "满5送1", "250g", "¥15.00", "80");
    }

    @Test
    public void flashSaleItemIsPostedWithItsTimesAndLimits() throws Exception {
        UploadGoodsLimitActivity up = post(3, UploadGoodsLimitActivity.class);
        fillCommon(up, "赣南脐橙秒杀", 0);
        GoodsTests.pickTime(up, R.id.ll_start_time, 0);
        GoodsTests.pickTime(up, R.id.ll_end_time, 1);
        // Both times are read back from the screen after picking, so the assertion below does not
        // depend on the current clock.
        String start = GoodsTests.text(up, R.id.tv_start_time);
        String end = GoodsTests.text(up, R.id.tv_end_time);
        set(up, R.id.et_minBuyNum, "1");
        set(up, R.id.et_maxBuyNum, "3");
        addSku(up, "5斤装", "60", "15.00", "20.00");

        DetailLimitActivity detail = sent(up, "上传成功", 3, DetailLimitActivity.class);
        // The detail joins start and end with "~" after "活动时间:"; "3" is the maxBuyNum entered
        // above.
        assertShows(detail, "活动时间:" + start + "~" + end, "距离结束:", "3", "¥20.00", "¥15.00", "60");
    }

    @Test
    public void groupItemIsPostedWithItsTarget() throws Exception {
        UploadGoodsGroupActivity up = post(4, UploadGoodsGroupActivity.class);
        fillCommon(up, "脆甜冬枣拼团", 0);
        GoodsTests.pickTime(up, R.id.ll_start_time, 0);
        GoodsTests.pickTime(up, R.id.ll_end_time, 1);
        set(up, R.id.et_minbuynum, "2");
        set(up, R.id.et_goNum, "50");
        addSku(up, "3斤装", "100", "9.90", "12.00");

        DetailGroupActivity detail = sent(up, "上传成功", 4, DetailGroupActivity.class);
        // Expects minbuynum 2, goNum 50, the two SKU prices and the stock of 100.
        assertShows(detail, "2", "50", "¥12.00", "¥9.90", "100");
    }

    @Test
    public void twoPersonGroupItemIsPostedWithItsMinimumAndTarget() throws Exception {
        UploadGoodsGroup2Activity up = post(5, UploadGoodsGroup2Activity.class);
        fillCommon(up, "红心火龙果二人团", 0);
        GoodsTests.pickTime(up, R.id.ll_start_time, 0);
        GoodsTests.pickTime(up, R.id.ll_end_time, 1);
        set(up, R.id.et_minbuynum, "1");
        set(up, R.id.et_go_num, "10");
        addSku(up, "5斤装", "40", "8.00", "10.00");

        DetailTourActivity detail = sent(up, "上传成功", 5, DetailTourActivity.class);
        assertShows(detail, "1", "10", "¥10.00", "¥8.00", "40");
        // deepCopy keeps the posted values fixed even if the server changes this object during the
        // later edit.
        JsonObject posted = newest().getAsJsonObject("goBean").deepCopy();
        // startTime must not be empty, so the comparison after the edit compares real times.
        assertFalse(posted.get("startTime").getAsString().isEmpty());

        // tv_right on the detail opens the same upload screen class as an edit form.
        click(detail, R.id.tv_right);
        UploadGoodsGroup2Activity edit = follow(UploadGoodsGroup2Activity.class);
        set(edit, R.id.et_go_num, "12");
        GoodsTests.submit(edit);
        assertTrue(edit.isFinishing());
        JsonObject edited = newest().getAsJsonObject("goBean");
        // Only goNum is changed, from 10 to 12, and the stored goods must show the new value.
        assertEquals("12", edited.get("goNum").getAsString());
        // The edit must carry over the start and end times picked when posting rather than clear
        // them.
        assertEquals(posted.get("startTime"), edited.get("startTime"));
        assertEquals(posted.get("endTime"), edited.get("endTime"));
    }

    @Test
    public void aNewCategoryIsAddedOnTheSpotAndMainPicturesMakeTheDetailPicture() throws Exception {
        UploadGoodsCsActivity up = post(0, UploadGoodsCsActivity.class);
        click(up, R.id.ll_goods_classify);
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof BottomSheetDialog);
        GoodsTests.calm();
        // The add button sits inside the category bottom sheet; the add dialog it opens then
        // becomes the latest dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_add_classify).performClick();
        Dialog add = ShadowDialog.getLatestDialog();
        add.findViewById(R.id.tv_ok).performClick();
        // With an empty form the name is checked first.
        assertEquals("属性名称不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.edit_classify_name)).setText("时令鲜果");
        add.findViewById(R.id.tv_ok).performClick();
        // With a name but no sequence, the sequence is checked next; "0" is then accepted.
        assertEquals("序号不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.edit_classify_seq)).setText("0");
        add.findViewById(R.id.tv_ok).performClick();
        // The add dialog closes once the server accepts the new category.
        waitUntil(() -> !add.isShowing());
        // Position 0 must be the new category, as the label check two lines below shows.
        GoodsTests.choose(0);
        assertTrue(ShadowToast.showedToast("添加成功"));
        assertEquals("时令鲜果", GoodsTests.text(up, R.id.tv_goods_classify));

        click(up, R.id.iv_key_import);
        // With no main picture, the key-import button only shows a toast.
        assertEquals("商品主图为空", ShadowToast.getTextOfLatestToast());
        GoodsTests.tapRow(up, R.id.recycler_banner_img, 0);
        // Two pictures are picked for the first banner slot.
        GoodsTests.pick(up, GoodsTests.picture(Color.GREEN), GoodsTests.picture(Color.BLUE));
        click(up, R.id.iv_key_import);
        SubsamplingScaleImageView detail = up.findViewById(R.id.detail_img);
        waitUntil(detail::hasImage);
        GoodsTests.settle();
        // Expects the built detail picture to measure W by 2W, as two W by W pictures stacked
        // vertically would.
        assertEquals(2 * detail.getSWidth(), detail.getSHeight());
        // The add_img placeholder must be hidden once a detail picture exists.
        assertFalse(up.findViewById(R.id.add_img).isShown());
    }
}
