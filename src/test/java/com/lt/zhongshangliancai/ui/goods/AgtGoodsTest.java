/*
 * Robolectric tests of consignment goods against a MerServer started before each test and stopped
 * after it. They drive AgtListActivity and its tabbed AgtFragment pages, then open
 * DetailAgtActivity for a named row and go on to the posting, limit-price, continue and
 * shop-orders screens. The GoodsTests helpers do the clicking and field setting, and follow builds
 * the activity a tap started. Outcomes are checked through toasts, on-screen texts, bar visibility
 * and clickability, and the stored rows in the server's data. The tall h4000dp qualifier lets rows
 * be read and tapped by child index.
 */
package com.lt.zhongshangliancai.ui.goods;

import static com.lt.zhongshangliancai.AppTestSupport.waitUntil;
import static com.lt.zhongshangliancai.ui.goods.GoodsTests.click;
import static com.lt.zhongshangliancai.ui.goods.GoodsTests.follow;
import static com.lt.zhongshangliancai.ui.goods.GoodsTests.rows;
import static com.lt.zhongshangliancai.ui.goods.GoodsTests.set;
import static com.lt.zhongshangliancai.ui.goods.GoodsTests.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lt.zhongshangliancai.AppTestSupport;
import com.lt.zhongshangliancai.GlobalFun;
import com.lt.zhongshangliancai.R;
import com.lt.zhongshangliancai.bean.GoodsListDataBean;
import com.lt.zhongshangliancai.net.ApiHelperImp;
import com.lt.zhongshangliancai.ui.activity.AgtContinueActivity;
import com.lt.zhongshangliancai.ui.activity.AgtLimitActivity;
import com.lt.zhongshangliancai.ui.detail.DetailAgtActivity;
import com.lt.zhongshangliancai.ui.main.MainActivity;
import com.lt.zhongshangliancai.ui.order.consign.other.AgtGoodsListActivity;
import com.lt.zhongshangliancai.ui.upload.AddSkuAgtActivity;
import com.lt.zhongshangliancai.ui.upload.UploadGoodsAgtActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import merservice.MerServer;

/** Consignment goods: the list by state, posting, the detail and its bar, the shops' orders of one item, the limited price and continuing. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h4000dp")
public class AgtGoodsTest {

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

    /** The consignment goods list as the dashboard's 代销商品 row opens it. */
    private static AgtListActivity fromHome() throws Exception {
        // Reaches the list the way a user does, from a freshly built MainActivity whose row starts
        // AgtListActivity.
        Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.ll_agt_goods).performClick();
        return follow(AgtListActivity.class);
    }

    /** The consignment goods list as that card opens it. */
    private static AgtListActivity list() throws Exception {
        AgtListActivity list = Robolectric.buildActivity(AgtListActivity.class).setup().get();
        // Lets the list's first load finish before the caller reads it.
        GoodsTests.settle();
        return list;
    }

    /**
     * Waits until the page has a RecyclerView with an adapter holding at least one item. On an
     * empty tab it keeps waiting, so use it only for tabs known to have rows.
     */
    private static AgtFragment tab(AgtListActivity list, int position) throws Exception {
        list.viewPager.setCurrentItem(position);
        AgtFragment page = (AgtFragment) ((FragmentPagerAdapter) list.viewPager.getAdapter()).getItem(position);
        waitUntil(() -> page.recyclerView != null && page.recyclerView.getAdapter() != null
                && page.recyclerView.getAdapter().getItemCount() > 0);
        return page;
    }

    /** Opens the goods of that name from the list's tab, as a tap on its row does. */
    private static DetailAgtActivity detail(AgtListActivity list, int position, String name) throws Exception {
        AgtFragment page = tab(list, position);
        List<List<String>> rows = rows(page.recyclerView);
        // Row index i in the texts is also child index i. That holds only because the tall screen
        // lays out every row.
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).get(0).equals(name)) {
                page.recyclerView.getChildAt(i).performClick();
                return follow(DetailAgtActivity.class);
            }
        }
        // Lists the rows seen, so a missing or renamed item is easy to spot.
        throw new AssertionError(name + " not in " + rows);
    }

    private static List<String> names(AgtFragment page) {
        List<String> names = new ArrayList<>();
        rows(page.recyclerView).forEach(row -> names.add(row.get(0)));
        return names;
    }

    /**
     * Rows in agtGoods are keyed by goodsId and rows in other tables by id. Returns null when no
     * row matches, which is how a deletion is checked.
     */
    private JsonObject stored(String table, String id) {
        for (JsonElement e : server.data().root().getAsJsonArray(table)) {
            JsonObject row = e.getAsJsonObject();
            if (id.equals(row.get(table.equals("agtGoods") ? "goodsId" : "id").getAsString())) {
                return row;
            }
        }
        return null;
    }

    private static void assertShows(Activity activity, String... expected) {
        List<String> shown = texts(activity);
        // containsAll ignores order and any extra texts on screen.
        assertTrue(shown + " lacks " + Arrays.asList(expected), shown.containsAll(Arrays.asList(expected)));
    }

    @Test
    public void dashboardCardListsConsignmentGoodsByStateApartFromFlashSales() throws Exception {
        AgtListActivity list = fromHome();
        AgtFragment selling = tab(list, 0);
        assertEquals(Arrays.asList("砂糖橘", "烟台红富士", "赣南脐橙", "阳光玫瑰葡萄"), names(selling));
        // A row's texts are name, ratio, stock, total sold and total settled, with the state label
        // last at index 5.
        assertEquals(Arrays.asList("烟台红富士", "线上零售分成比例0.1", "库存:80", "总代销量:40", "总代销结算量:10", "待处理"),
                rows(selling.recyclerView).get(1));
        assertEquals("结算中", rows(selling.recyclerView).get(2).get(5));
        assertEquals("零售中", rows(selling.recyclerView).get(3).get(5));
        // The tab 1 row has only five texts, with no state label.
        assertEquals(Arrays.asList(Arrays.asList("海南金煌芒", "线上零售分成比例0.2", "库存:100", "总代销量:0", "总代销结算量:0")),
                rows(tab(list, 1).recyclerView));
        assertEquals(Arrays.asList("徐香猕猴桃"), names(tab(list, 2)));
        assertEquals(Arrays.asList("库尔勒香梨"), names(tab(list, 3)));

        // The flash-sale list's pending tab sends the same type with the state as a number.
        GoodsListDataBean flash = new ApiHelperImp().getGoodsListData(GlobalFun.getShopId(), 3, 0, null, 1).blockingFirst();
        for (GoodsListDataBean.GoodsListBean g : flash.getGoodsList()) {
            assertFalse(g.getGoodsId().startsWith("ag-"));
        }
    }

    @Test
    public void itemIsPostedWithItsSkusAfterTheScreensChecks() throws Exception {
        AgtListActivity list = list();
        click(list, R.id.tv_post_goods);
        UploadGoodsAgtActivity up = follow(UploadGoodsAgtActivity.class);
        click(up, R.id.ll_second_classify);
        // The second category cannot be set before the first, and a toast says so.
        assertTrue(ShadowToast.showedToast("需要先选择一级分类后，才可设置二级分类"));
        GoodsTests.fillCommon(up, "云南蓝莓", 0);
        set(up, R.id.et_minbuynum, "10");
        set(up, R.id.et_agtratio, "1");
        GoodsTests.pickTime(up, R.id.ll_endTtime, 1);
        GoodsTests.pickTime(up, R.id.ll_saleeTime, 2);
        GoodsTests.pickTime(up, R.id.ll_accteTime, 3);
        click(up, R.id.tv_add_sku);
        AddSkuAgtActivity sku = follow(AddSkuAgtActivity.class);
        set(sku, R.id.et_sku, "125g*4盒");
        set(sku, R.id.et_inventory, "60");
        set(sku, R.id.et_curprice, "39.9");
        set(sku, R.id.et_costprice, "45");
        click(sku, R.id.tv_add_sku);
        // Passes the SKU screen's result back to the upload screen, as a return from it would.
        GoodsTests.answer(up, sku);

        // A ratio of 1 is refused, because the ratio must lie strictly between 0 and 1.
        GoodsTests.submit(up);
        assertTrue(ShadowToast.showedToast("代销比例分成必须大于0并且小于1"));
        set(up, R.id.et_agtratio, "0.3");
        // The cost price 45 is above the current price 39.9, so posting is refused and the screen
        // stays open.
        GoodsTests.submit(up);
        assertTrue(ShadowToast.showedToast("底价不能高于零售价"));
        assertFalse(up.isFinishing());
        // Tapping the SKU row reopens it for editing. A cost price of 25 is below 39.9 and passes.
        GoodsTests.tapRow(up, R.id.recycler_sku, 0);
        AddSkuAgtActivity edit = follow(AddSkuAgtActivity.class);
        set(edit, R.id.et_costprice, "25");
        click(edit, R.id.tv_add_sku);
        GoodsTests.answer(up, edit);
        GoodsTests.submit(up);
        assertTrue(ShadowToast.showedToast("上传成功"));
        assertTrue(up.isFinishing());

        // The new item lands on tab 1, first in the list, stored as ag-8 with the values entered.
        AgtFragment pending = tab(list, 1);
        waitUntil(() -> pending.recyclerView.getAdapter().getItemCount() == 2);
        assertEquals(Arrays.asList("云南蓝莓", "海南金煌芒"), names(pending));
        JsonObject posted = stored("agtGoods", "ag-8");
        assertEquals("0.3", posted.get("agtratio").getAsString());
        assertEquals("10", posted.get("minbuynum").getAsString());
        JsonObject postedSku = posted.getAsJsonArray("skuBean").get(0).getAsJsonObject();
        assertEquals(Arrays.asList("125g*4盒", "60", "39.9", "25"), Arrays.asList(postedSku.get("goodSkuvalue1").getAsString(),
                postedSku.get("goodSkunum").getAsString(), postedSku.get("curprice").getAsString(),
                postedSku.get("costprice").getAsString()));
    }

    @Test
    public void detailsBarFollowsTheTabAndStateAndOffersDeleteAndReapply() throws Exception {
        AgtListActivity list = list();
        DetailAgtActivity settling = detail(list, 0, "赣南脐橙");
        assertShows(settling, "零售分成比例:0.15", "二七区,金水区", "代销结束时间:2024-10-31 23:59:00",
                "零售结束时间:2024-12-31 23:59:00", "结算结束时间:2099-01-31 23:59:00", "5斤装", "¥25.00", "¥39.90", "30", "9",
                "120", "查看代销店铺", "新建活动", "继续活动");
        // An item in settlement hides bar two and leaves the limit-price and continue actions
        // unclickable.
        assertFalse(settling.findViewById(R.id.ll_two).isShown());
        assertFalse(settling.findViewById(R.id.tv_three_on).isClickable());
        assertFalse(settling.findViewById(R.id.tv_three_right).isClickable());
        assertFalse(settling.findViewById(R.id.ll_agt_limit).isShown());

        DetailAgtActivity limited = detail(list, 0, "砂糖橘");
        // This item has a limited price, so the limit box shows a countdown and retail/limit price
        // pairs.
        assertTrue(limited.findViewById(R.id.ll_agt_limit).isShown());
        assertShows(limited, "距离结束:", "¥29.90/¥24.90");

        DetailAgtActivity finished = detail(list, 3, "库尔勒香梨");
        // On tab 3 bar three is hidden and bar two offers only the shops view.
        assertFalse(finished.findViewById(R.id.ll_three).isShown());
        assertEquals(Arrays.asList("查看代销店铺"), texts(finished.findViewById(R.id.ll_two)));

        DetailAgtActivity rejected = detail(list, 2, "徐香猕猴桃");
        assertEquals(Arrays.asList("删除商品", "重新申请"), texts(rejected.findViewById(R.id.ll_two)));
        // Reapply opens the upload screen filled from the stored item. The times must be picked
        // again before it can be submitted.
        click(rejected, R.id.tv_two_right);
        UploadGoodsAgtActivity again = follow(UploadGoodsAgtActivity.class);
        assertEquals("徐香猕猴桃", ((EditText) again.findViewById(R.id.et_goods_name)).getText().toString());
        assertShows(again, "新鲜水果", "生鲜果蔬", "水果", "个", "金水区");
        GoodsTests.pickTime(again, R.id.ll_endTtime, 1);
        GoodsTests.pickTime(again, R.id.ll_saleeTime, 2);
        GoodsTests.pickTime(again, R.id.ll_accteTime, 3);
        GoodsTests.submit(again);
        assertTrue(ShadowToast.showedToast("上传成功"));
        // Resubmitting sets the state back to 0, and the stored SKU takes the id ags-8.
        assertEquals(0, stored("agtGoods", "ag-6").get("state").getAsInt());
        assertEquals("ags-8", stored("agtGoods", "ag-6").getAsJsonArray("skuBean").get(0).getAsJsonObject().get("goodSkuId").getAsString());

        DetailAgtActivity pending = detail(list, 1, "海南金煌芒");
        // The pending item can be deleted, which closes the detail and removes the ag-5 row.
        click(pending, R.id.tv_two_left);
        GoodsTests.settle();
        assertTrue(ShadowToast.showedToast("删除成功"));
        assertTrue(pending.isFinishing());
        assertNull(stored("agtGoods", "ag-5"));
        // The API refuses to delete ag-2 and answers with this note.
        assertEquals("代销中的商品不能删除",
                new ApiHelperImp().delGood(GlobalFun.getUserId(), "ag-2").blockingFirst().getResultNote());
    }

    @Test
    public void theShopsOrdersOfOneItemComeByStateFromItsDetail() throws Exception {
        DetailAgtActivity item = detail(list(), 0, "阳光玫瑰葡萄");
        // tv_three_lift opens the shops' orders of this one item in a ViewPager of state tabs.
        click(item, R.id.tv_three_lift);
        AgtGoodsListActivity orders = follow(AgtGoodsListActivity.class);
        ViewPager pager = orders.findViewById(R.id.view_pager);
        Fragment all = ((FragmentPagerAdapter) pager.getAdapter()).getItem(0);
        // Waits for the page's view and for exactly three orders on the first tab. The order
        // checked below must not appear among them.
        waitUntil(() -> all.getView() != null && list(all).getAdapter().getItemCount() == 3);
        List<String> shown = texts(list(all));
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("订单号:DX202405100001", "待审核", "去审核",
                "订单号:DX202405090002", "待发货", "去发货", "订单号:DX202405080003", "待收货", "查看物流")));
        assertFalse(shown.contains("订单号:DX202405020008"));
        pager.setCurrentItem(1);
        Fragment toReview = ((FragmentPagerAdapter) pager.getAdapter()).getItem(1);
        // The second tab narrows the list to the single order awaiting review.
        waitUntil(() -> toReview.getView() != null && list(toReview).getAdapter().getItemCount() == 1);
        assertTrue(texts(list(toReview)).contains("订单号:DX202405100001"));
    }

    private static RecyclerView list(Fragment page) {
        // Valid only once the fragment's view exists, which the waits above check first.
        return page.getView().findViewById(R.id.recyclerView);
    }

    @Test
    public void limitedPriceIsSetWhileRetailingAndAnEndedItemContinues() throws Exception {
        AgtListActivity list = list();
        DetailAgtActivity grapes = detail(list, 0, "阳光玫瑰葡萄");
        click(grapes, R.id.tv_three_on);
        AgtLimitActivity limit = follow(AgtLimitActivity.class);
        RecyclerView skus = limit.findViewById(R.id.recyclerView);
        rows(skus);
        GoodsTests.pickTime(limit, R.id.ll_start_time, 1);
        GoodsTests.pickTime(limit, R.id.ll_end_time, 2);
        ((EditText) skus.getChildAt(1).findViewById(R.id.et_agt_limit_price)).setText("49.9");
        ((EditText) skus.getChildAt(2).findViewById(R.id.et_agt_limit_price)).setText("129");
        click(limit, R.id.tv_add);
        GoodsTests.settle();
        // 129 is not below that SKU's 129.00 retail price, so the set is refused. 99 is accepted,
        // as the ¥129.00/¥99.00 pair shows.
        assertTrue(ShadowToast.showedToast("限时抢购价格须低于零售价"));
        ((EditText) skus.getChildAt(2).findViewById(R.id.et_agt_limit_price)).setText("99");
        click(limit, R.id.tv_add);
        GoodsTests.settle();
        assertTrue(ShadowToast.showedToast("设置成功"));
        assertTrue(limit.isFinishing());
        GoodsTests.settle();
        // After the limit screen closes, the detail shows the limit box with the new prices.
        assertTrue(grapes.findViewById(R.id.ll_agt_limit).isShown());
        assertShows(grapes, "距离开始:", "¥59.90/¥49.90", "¥129.00/¥99.00");

        DetailAgtActivity apples = detail(list, 0, "烟台红富士");
        assertTrue(apples.findViewById(R.id.tv_three_right).isClickable());
        click(apples, R.id.tv_three_right);
        AgtContinueActivity go = follow(AgtContinueActivity.class);
        click(go, R.id.tv_add);
        GoodsTests.settle();
        // Submitting before the times are picked is refused.
        assertTrue(ShadowToast.showedToast("请选择零售结束时间"));
        GoodsTests.pickTime(go, R.id.ll_start_time, 1);
        GoodsTests.pickTime(go, R.id.ll_end_time, 2);
        RecyclerView prices = go.findViewById(R.id.recyclerView);
        rows(prices);
        ((EditText) prices.getChildAt(1).findViewById(R.id.et_agt_continue_cur_price)).setText("32");
        click(go, R.id.tv_add);
        GoodsTests.settle();
        assertTrue(ShadowToast.showedToast("设置成功"));
        GoodsTests.settle();
        // After continuing, the limit-price action becomes clickable, continue does not, and the
        // list row's state changes from 待处理 to 零售中.
        assertTrue(apples.findViewById(R.id.tv_three_on).isClickable());
        assertFalse(apples.findViewById(R.id.tv_three_right).isClickable());
        assertShows(apples, "¥32.00");
        assertEquals("零售中", rows(tab(list, 0).recyclerView).get(1).get(5));
    }
}
