/*
 * Robolectric tests that drive the goods list screens against a local MerServer, signing the
 * merchant in through the login screen before each test. Each test opens a GoodsListActivity,
 * either through a dashboard card on MainActivity or directly by type through GoodsTests.list. It
 * then reads each tab's rows as lists of visible texts through GoodsTests.rows. The tests cover
 * paging and refresh of the on-shelf tab, deleting and re-adding the shop's full-reduction
 * activity through FullReduDialogActivity, and what the rows show for each goods type.
 */
package com.lt.zhongshangliancai.ui.goods;

import static com.lt.zhongshangliancai.AppTestSupport.waitUntil;
import static com.lt.zhongshangliancai.ui.goods.GoodsTests.click;
import static com.lt.zhongshangliancai.ui.goods.GoodsTests.follow;
import static com.lt.zhongshangliancai.ui.goods.GoodsTests.rows;
import static com.lt.zhongshangliancai.ui.goods.GoodsTests.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.lt.zhongshangliancai.AppTestSupport;
import com.lt.zhongshangliancai.GlobalFun;
import com.lt.zhongshangliancai.R;
import com.lt.zhongshangliancai.net.ApiHelperImp;
import com.lt.zhongshangliancai.ui.activity.FullReduDialogActivity;
import com.lt.zhongshangliancai.ui.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import merservice.MerServer;

/** The goods lists of each type by review state, and the shop's full-reduction activity. */
@RunWith(RobolectricTestRunner.class)
public class GoodsListTest {

    /**
     * Started in setUp and stopped in tearDown around each test; the tests both read from it and
     * change it through the API.
     */
    private MerServer server;

    @Before
    public void setUp() throws Exception {
        // The server must be running before signIn, whose login request it answers.
        server = AppTestSupport.startServer();
        GoodsTests.signIn();
    }

    @After
    public void tearDown() {
        AppTestSupport.stopServer(server);
    }

    /** Opens the list through the dashboard card with that id. */
    private static GoodsListActivity fromHome(int card) throws Exception {
        // MainActivity is settled before the queue of started activities is cleared, so a screen
        // it starts while loading is not mistaken for the one the card opens.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        GoodsTests.settle();
        GoodsTests.app().clearNextStartedActivities();
        click(main, card);
        // follow fails unless the card started GoodsListActivity, and builds it with the card's
        // own intent so its extras reach the list.
        return follow(GoodsListActivity.class);
    }

    private static List<String> row(RecyclerView list, int index) {
        List<List<String>> rows = rows(list);
        // An index past the laid-out rows gives an empty list rather than an exception, so
        // contains-checks inside waitUntil just return false while the page is still loading.
        return rows.size() > index ? rows.get(index) : Arrays.asList();
    }

    @Test
    public void homeCardListsTheGoodsOfEachStatePagedAndRefreshed() throws Exception {
        GoodsListActivity list = fromHome(R.id.ll_general);

        assertEquals("普通商品", text(list, R.id.tv_goods_type));
        // The full-reduction header stays hidden for the general goods card.
        assertFalse(list.findViewById(R.id.fl_full_redu).isShown());
        assertEquals(Arrays.asList("已上架", "已下架", "待审核", "已弃审"), Arrays.asList(
                list.tabLayout.getTabAt(0).getText().toString(), list.tabLayout.getTabAt(1).getText().toString(),
                list.tabLayout.getTabAt(2).getText().toString(), list.tabLayout.getTabAt(3).getText().toString()));
        GoodsFragment onShelf = GoodsTests.page(list, 0);
        assertEquals(10, rows(onShelf.recyclerView).size());
        assertEquals(Arrays.asList("陕西猕猴桃", "起订量：1", "销量：111", "起步价：39.90"), row(onShelf.recyclerView, 0));

        // The row count going from 10 to 12 shows the next page was appended after the first ten
        // rows and did not replace them.
        onShelf.refresh.autoLoadMore();
        waitUntil(() -> onShelf.recyclerView.getAdapter().getItemCount() == 12);
        assertEquals("红富士苹果", row(onShelf.recyclerView, 11).get(0));

        // Tabs 1 to 3 hold the off-shelf, pending and rejected goods, in the tab order checked
        // above.
        assertEquals("库尔勒香梨", row(GoodsTests.page(list, 1).recyclerView, 0).get(0));
        assertEquals("泰国金枕榴莲", row(GoodsTests.page(list, 2).recyclerView, 0).get(0));
        assertEquals("智利车厘子", row(GoodsTests.page(list, 3).recyclerView, 0).get(0));

        // Takes g-12 off the shelf through the API rather than the UI, so the list learns of it
        // only by refreshing.
        new ApiHelperImp().lowframeGood(GlobalFun.getUserId(), "g-12").blockingFirst();
        // The page calls above left tab 3 showing, so tab 0 is selected again before it is
        // refreshed.
        list.viewPager.setCurrentItem(0);
        onShelf.refresh.autoRefresh();
        waitUntil(() -> row(onShelf.recyclerView, 0).contains("烟台苹果礼盒"));
        // A refresh restarts from the first page, so the list is back to 10 rows instead of the 12
        // loaded before.
        assertEquals(10, rows(onShelf.recyclerView).size());
    }

    @Test
    public void fullReductionActivityIsDeletedAndAddedFromTheList() throws Exception {
        GoodsListActivity list = fromHome(R.id.ll_full_redu);
        GoodsFragment onShelf = GoodsTests.page(list, 0);
        assertEquals("满100减10", text(list, R.id.tv_full_redu));
        assertEquals("12-01 00:00~06-30 23:59", text(list, R.id.tv_time));
        // The header's activity time is also printed in each on-shelf row, after the 活动时间 label.
        waitUntil(() -> row(onShelf.recyclerView, 0).contains("活动时间：12-01 00:00~06-30 23:59"));

        // With an activity present, the header opens the dialog filled with it, and the dialog's
        // button then deletes it.
        click(list, R.id.fl_full_redu);
        FullReduDialogActivity dialog = follow(FullReduDialogActivity.class);
        assertEquals("100", text(dialog, R.id.et_FullNum));
        click(dialog, R.id.tv_add);
        waitUntil(dialog::isFinishing);
        assertTrue(ShadowToast.showedToast("删除成功"));
        // The dialog's result reaches the list only through answer, after which the header and the
        // rows show that no activity exists.
        GoodsTests.answer(list, dialog);
        waitUntil(() -> "暂无满减活动".equals(text(list, R.id.tv_full_redu)));
        assertFalse(list.findViewById(R.id.tv_time).isShown());
        waitUntil(() -> row(onShelf.recyclerView, 0).contains("活动时间：暂无满减活动"));

        // With no activity left, tv_post_goods opens the dialog for a new one.
        click(list, R.id.tv_post_goods);
        FullReduDialogActivity add = follow(FullReduDialogActivity.class);
        GoodsTests.set(add, R.id.et_FullNum, "200");
        GoodsTests.set(add, R.id.et_ReduceNum, "200");
        // The start is now and the end one year later, so the time order is valid and only the
        // amounts are tested.
        GoodsTests.pickTime(add, R.id.ll_start_time, 0);
        GoodsTests.pickTime(add, R.id.ll_end_time, 1);
        // A reduction of 200 on a full amount of 200 is refused, so the reduction must be strictly
        // less than the full amount.
        click(add, R.id.tv_add);
        assertTrue(ShadowToast.showedToast("优惠金额必须小于活动金额"));
        GoodsTests.set(add, R.id.et_ReduceNum, "20");
        click(add, R.id.tv_add);
        // settle waits for the create request's progress dialog to close before the toast is
        // checked.
        GoodsTests.settle();
        assertTrue(ShadowToast.showedToast("新建成功"));
        GoodsTests.answer(list, add);
        waitUntil(() -> "满200减20".equals(text(list, R.id.tv_full_redu)));
        assertTrue(list.findViewById(R.id.tv_time).isShown());
    }

    @Test
    public void rowsShowEachTypesPricesActivityAndTimes() throws Exception {
        // Types 1 to 5 open the list directly; each first on-shelf row shows the price and
        // activity fields of its type.
        GoodsListActivity list = GoodsTests.list(1);
        assertTrue(row(GoodsTests.page(list, 0).recyclerView, 0).containsAll(Arrays.asList(
                "精品薄皮核桃", "活动时间：12-01 00:00~06-30 23:59", "价格：45.00", "销量：18")));
        list = GoodsTests.list(2);
        assertTrue(row(GoodsTests.page(list, 0).recyclerView, 0).containsAll(Arrays.asList(
                "新疆和田大枣", "价格：32.00", "满10送1", "销量：40")));
        list = GoodsTests.list(3);
        assertEquals("限时折扣", text(list, R.id.tv_goods_type));
        assertTrue(row(GoodsTests.page(list, 0).recyclerView, 0).containsAll(Arrays.asList(
                "秭归脐橙限时抢", "原价：35.80", "活动价：25.80", "起订量：1", "活动时间：12-01 10:00~03-01 22:00")));
        list = GoodsTests.list(4);
        assertTrue(row(GoodsTests.page(list, 0).recyclerView, 0).containsAll(Arrays.asList(
                "广西百香果拼团", "原价：29.90", "团购价：19.90", "完成率：45%", "目标量：100")));
        // Tab 1 of the group-buy list holds a goods whose target is fully reached.
        assertTrue(row(GoodsTests.page(list, 1).recyclerView, 0).contains("完成率：100%"));
        list = GoodsTests.list(5);
        assertEquals("二人团", text(list, R.id.tv_goods_type));
        assertTrue(row(GoodsTests.page(list, 0).recyclerView, 0).containsAll(Arrays.asList(
                "贵妃芒二人团", "拼团价：29.90", "原价：39.90", "起订量：1", "活动时间：12-01 00:00~01-31 23:59")));
    }
}
