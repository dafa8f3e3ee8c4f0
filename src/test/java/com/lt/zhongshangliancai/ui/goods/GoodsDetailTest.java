/*
 * Robolectric tests of the goods detail screens against a MerServer started before each test and
 * stopped after it. A detail is reached in one of two ways: by tapping the first row of a goods
 * list page (list type and tab), or by building the activity with a goodsId extra. Each test then
 * checks the texts shown, the buttons for the item's state, and what the server returns through
 * ApiHelperImp after shelf, delete and edit actions. Across these tests list types 0 to 5 open the
 * Cs, FullRedu, SendFull, Limit, Group and Tour detail activities.
 */
package com.lt.zhongshangliancai.ui.goods;

import static com.lt.zhongshangliancai.AppTestSupport.waitUntil;
import static com.lt.zhongshangliancai.ui.goods.GoodsTests.click;
import static com.lt.zhongshangliancai.ui.goods.GoodsTests.follow;
import static com.lt.zhongshangliancai.ui.goods.GoodsTests.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AlertDialog;

import com.lt.zhongshangliancai.AppTestSupport;
import com.lt.zhongshangliancai.GlobalFun;
import com.lt.zhongshangliancai.R;
import com.lt.zhongshangliancai.bean.GoodsListDataBean;
import com.lt.zhongshangliancai.net.ApiHelperImp;
import com.lt.zhongshangliancai.ui.detail.DetailCsActivity;
import com.lt.zhongshangliancai.ui.detail.DetailFullReduActivity;
import com.lt.zhongshangliancai.ui.detail.DetailGroupActivity;
import com.lt.zhongshangliancai.ui.detail.DetailLimitActivity;
import com.lt.zhongshangliancai.ui.detail.DetailSendFullActivity;
import com.lt.zhongshangliancai.ui.detail.DetailTourActivity;
import com.lt.zhongshangliancai.ui.upload.UploadGoodsCsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import merservice.MerServer;

/** One goods item's detail, its shelf state, its edit, and its share to WeChat. */
@RunWith(RobolectricTestRunner.class)
public class GoodsDetailTest {

    private MerServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        GoodsTests.signIn();
    }

    @After
    public void tearDown() {
        AppTestSupport.stopServer(server);
    }

    /** Opens the first row of the list of type in the tab at position, as a tap on it does. */
    private static <T extends Activity> T fromList(int type, int tab, Class<T> detail) throws Exception {
        // Taps row 0 of the given tab, and follow builds the detail activity that the tap started.
        GoodsTests.tapRow(GoodsTests.page(GoodsTests.list(type), tab).recyclerView, 0);
        return follow(detail);
    }

    private static <T extends Activity> T open(Class<T> type, String goodsId) throws Exception {
        // Opens a detail directly by id, bypassing the list, and lets its load settle before it is
        // returned.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtra("goodsId", goodsId);
        T detail = Robolectric.buildActivity(type, intent).setup().get();
        GoodsTests.settle();
        return detail;
    }

    private static void assertShows(Activity detail, String... expected) {
        List<String> shown = texts(detail);
        // containsAll ignores order and any extra texts.
        assertTrue(shown + " lacks " + Arrays.asList(expected), shown.containsAll(Arrays.asList(expected)));
    }

    @Test
    public void eachTypesDetailShowsItsAreaPricesActivityAndSkus() throws Exception {
        DetailCsActivity cs = fromList(0, 0, DetailCsActivity.class);
        assertShows(cs, "陕西猕猴桃", "二七区,金水区", "续件运费：¥2.00", "≥1件", "¥39.90", "¥10.00",
                "≥50件", "¥32.00", "¥0.00", "5斤装", "200", "10斤装", "120", "6", "下架");
        // An on-shelf item hides the left button and shows fl_on, the entry used for sharing.
        assertFalse(cs.findViewById(R.id.tv_left).isShown());
        assertTrue(cs.findViewById(R.id.fl_on).isShown());
        assertShows(fromList(1, 0, DetailFullReduActivity.class), "精品薄皮核桃", "满100减10",
                "活动时间:2026-12-01 00:00:00-2030-06-30 23:59:59", "¥8.00", "¥2.00", "500g", "¥45.00", "¥86.00");
        assertShows(fromList(2, 0, DetailSendFullActivity.class), "新疆和田大枣", "满10送1", "¥32.00");
        assertShows(fromList(3, 0, DetailLimitActivity.class), "距离结束:", "5",
                "活动时间:2026-12-01 10:00:00~2030-03-01 22:00:00", "¥35.80", "¥25.80");
        assertShows(fromList(4, 0, DetailGroupActivity.class), "2", "100",
                "活动时间：2026-12-01 00:00:00-2030-02-28 23:59:59", "¥29.90", "¥19.90", "500");
        assertShows(fromList(5, 0, DetailTourActivity.class), "1", "20", "¥39.90", "¥29.90");
    }

    @Test
    public void eachStateHasItsButtonsAndEndedOrComingActivitiesSaySo() throws Exception {
        // g-26's limited sale has not started yet, so it counts down to the start and offers edit.
        assertShows(open(DetailLimitActivity.class, "g-26"), "距离开始:", "修改");
        Activity offShelf = open(DetailSendFullActivity.class, "g-21");
        assertShows(offShelf, "删除商品", "重新上架");
        // Off-shelf goods offer delete and relist, and hide fl_on.
        assertFalse(offShelf.findViewById(R.id.fl_on).isShown());
        assertShows(open(DetailCsActivity.class, "g-15"), "删除商品", "重新申请");

        // Deleting act-1 through the API makes g-16's detail report the activity as ended. The
        // test relies on act-1 being g-16's activity.
        new ApiHelperImp().delAct(GlobalFun.getUserId(), GlobalFun.getShopId(), "act-1").blockingFirst();
        assertShows(open(DetailFullReduActivity.class, "g-16"), "活动时间:活动已结束", "下架");
    }

    @Test
    public void groupGoodsGoOffTheShelfAfterAWarningAndAreThenDeleted() throws Exception {
        DetailGroupActivity detail = fromList(4, 0, DetailGroupActivity.class);
        click(detail, R.id.tv_right);
        // Taking the group item off the shelf first shows a warning dialog, and only its positive
        // button goes ahead.
        AlertDialog warning = (AlertDialog) ShadowDialog.getLatestDialog();
        warning.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        GoodsTests.settle();
        assertTrue(ShadowToast.showedToast("下架成功"));
        assertShows(detail, "删除商品", "重新上架");

        click(detail, R.id.tv_left);
        // Deletion closes the detail, so the test waits for it to finish before checking the
        // toast.
        waitUntil(detail::isFinishing);
        assertTrue(ShadowToast.showedToast("删除成功"));
        // Type 4, state 2 (off shelf) then holds only the one remaining item.
        GoodsListDataBean offShelf = new ApiHelperImp().getGoodsListData(GlobalFun.getShopId(), 4, 2, null, 1).blockingFirst();
        assertEquals(1, offShelf.getGoodsList().size());
        assertEquals("海南芒果拼团", offShelf.getGoodsList().get(0).getGoodsName());
    }

    @Test
    public void offShelfGoodsAreRelistedThroughTheirEditScreenAndWaitForReview() throws Exception {
        // Tab 1 of type 0 shows an off-shelf item, and tv_right opens its edit screen.
        DetailCsActivity detail = fromList(0, 1, DetailCsActivity.class);
        click(detail, R.id.tv_right);
        UploadGoodsCsActivity edit = follow(UploadGoodsCsActivity.class);
        assertEquals("库尔勒香梨", GoodsTests.text(edit, R.id.et_goods_name));
        assertEquals("29.90", GoodsTests.text(edit, R.id.et_frist_price));
        GoodsTests.set(edit, R.id.et_goods_name, "库尔勒香梨 新季");
        GoodsTests.set(edit, R.id.et_frist_price, "26.50");
        GoodsTests.submit(edit);
        assertTrue(ShadowToast.showedToast("上传成功"));
        assertTrue(edit.isFinishing());

        // Hands the edit screen's result back to the detail so it refreshes, then it shows the new
        // name and price.
        GoodsTests.answer(detail, edit);
        assertShows(detail, "库尔勒香梨 新季", "¥26.50", "修改");
        assertFalse(detail.findViewById(R.id.tv_left).isShown());
        // The edited item now heads the state 0 list, so relisting sends it back for review.
        GoodsListDataBean pending = new ApiHelperImp().getGoodsListData(GlobalFun.getShopId(), 0, 0, null, 1).blockingFirst();
        assertEquals("库尔勒香梨 新季", pending.getGoodsList().get(0).getGoodsName());
    }

    @Test
    public void sharingToWeChatComposesThePictureAndSaysWeChatIsMissing() throws Exception {
        for (Activity detail : Arrays.asList(open(DetailCsActivity.class, "g-1"), open(DetailFullReduActivity.class, "g-16"))) {
            // Clearing toasts on each pass means each detail's own toast is awaited, not the
            // previous one.
            ShadowToast.reset();
            click(detail, R.id.fl_on);
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_share).performClick();
            // The test environment has no WeChat client installed, so sharing ends with this
            // toast.
            waitUntil(() -> ShadowToast.showedToast("请先安装微信客户端"));
        }
    }
}
