/*
 * Robolectric tests of the checks the upload forms and the SKU screen apply when submitted, run
 * against a local MerServer with the merchant signed in. Each refusal comes from submit, which
 * resets the tap guard, taps tv_right and settles. assertRefused then requires the latest toast to
 * match and the form to remain open. The forms are filled one part at a time, so each submit
 * reveals the next check in the order the screen applies them. Edit tests reach a form through a
 * detail screen's tv_right button for a given goods id, and one test reads the server's stored
 * goods to see which wholesale tiers an edit sent.
 */
package com.lt.zhongshangliancai.ui.goods;

import static com.lt.zhongshangliancai.ui.goods.GoodsTests.click;
import static com.lt.zhongshangliancai.ui.goods.GoodsTests.follow;
import static com.lt.zhongshangliancai.ui.goods.GoodsTests.set;
import static com.lt.zhongshangliancai.ui.goods.GoodsTests.submit;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lt.zhongshangliancai.AppTestSupport;
import com.lt.zhongshangliancai.GlobalFun;
import com.lt.zhongshangliancai.R;
import com.lt.zhongshangliancai.bean.SkuBean;
import com.lt.zhongshangliancai.net.ApiHelperImp;
import com.lt.zhongshangliancai.ui.activity.SalesAreaActivity;
import com.lt.zhongshangliancai.ui.detail.DetailCsActivity;
import com.lt.zhongshangliancai.ui.detail.DetailGroupActivity;
import com.lt.zhongshangliancai.ui.detail.DetailLimitActivity;
import com.lt.zhongshangliancai.ui.upload.AddSkuActivity;
import com.lt.zhongshangliancai.ui.upload.UploadGoodsCsActivity;
import com.lt.zhongshangliancai.ui.upload.UploadGoodsFullReduActivity;
import com.lt.zhongshangliancai.ui.upload.UploadGoodsGroupActivity;
import com.lt.zhongshangliancai.ui.upload.UploadGoodsLimitActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import merservice.MerServer;

/** What the upload screens and the SKU screen check before anything is sent, and a refusal after. */
@RunWith(RobolectricTestRunner.class)
public class UploadChecksTest {

    /**
     * Besides answering requests, the server is read directly in
     * wholesaleEditSendsOnlyTheTiersLeftOnTheForm through data().root().
     */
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

    private static <T extends Activity> T open(Class<T> type, Intent intent) throws Exception {
        // setClass points the caller's intent at type while keeping any extras already put on it.
        T activity = Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type))
                .setup().get();
        GoodsTests.settle();
        return activity;
    }

    /** The edit screen that the detail's 修改 button of a pending goods opens. */
    private static <T extends Activity> T editOf(Class<? extends Activity> detail, String goodsId, Class<T> edit)
            throws Exception {
        // follow fails unless the detail's button started the expected edit screen, which is then
        // built with the intent the detail gave it.
        click(open(detail, new Intent().putExtra("goodsId", goodsId)), R.id.tv_right);
        return follow(edit);
    }

    /**
     * isFinishing staying false shows the form neither reported success nor closed itself.
     */
    private static void assertRefused(Activity up, String toast) throws Exception {
        submit(up);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        assertFalse(up.isFinishing());
    }

    @Test
    public void wholesaleFormChecksItsTiersThenEachRequiredPartInTurn() throws Exception {
        UploadGoodsCsActivity up = open(UploadGoodsCsActivity.class, new Intent());
        // An empty form is refused first for its first tier, so the tiers are checked before the
        // name and the rest.
        assertRefused(up, "商品第一区间基本信息未填写完整");
        set(up, R.id.et_frist_num, "10");
        set(up, R.id.et_frist_price, "0");
        // A price of 0 gets its own refusal, separate from an empty price.
        assertRefused(up, "商品第一区间价格不能为0");
        set(up, R.id.et_frist_price, "12");
        // The first tap on fl_add_range opens the second tier; the second tap below opens the
        // third.
        click(up, R.id.fl_add_range);
        assertRefused(up, "商品第二区间基本信息未填写完整，请补全基本信息或暂时关闭第二区间后再提交申请");
        set(up, R.id.et_second_num, "10");
        set(up, R.id.et_second_price, "11");
        // The second tier's quantity of 10 equals the first's, which is refused as strictly as a
        // smaller value.
        assertRefused(up, "批发区间起步量设置数值必须为从小到大，不能相等");
        click(up, R.id.fl_add_range);
        set(up, R.id.et_second_num, "20");
        set(up, R.id.et_end_num, "15");
        set(up, R.id.et_end_price, "10");
        // Tiers 10, 20 and 15 fail because the third quantity drops below the second, giving the
        // same ascending-order refusal.
        assertRefused(up, "批发区间起步量设置数值必须为从小到大，不能相等");
        click(up, R.id.iv_three_delete);
        // With the third tier removed, the tiers 10 and 20 ascend and pass, so the next submit
        // reaches the name check.
        assertFalse(up.findViewById(R.id.ll_three_range).isShown());

        assertRefused(up, "商品名称不能为空");
        set(up, R.id.et_goods_name, "沙糖桔");
        assertRefused(up, "请设置商品封面图");
        click(up, R.id.iv_surface_plot);
        GoodsTests.pick(up, GoodsTests.picture(Color.RED));
        assertRefused(up, "需要选择商品属性分类");
        click(up, R.id.ll_goods_classify);
        GoodsTests.choose(2);
        assertEquals("节日礼盒", GoodsTests.text(up, R.id.tv_goods_classify));
        click(up, R.id.ll_second_classify);
        // The second platform category cannot be picked until a first one is chosen; the screen
        // says so with a toast instead of opening a picker.
        assertEquals("需要先选择一级分类后，才可设置二级分类", ShadowToast.getTextOfLatestToast());
        click(up, R.id.ll_first_classify);
        GoodsTests.choose(1);
        // The first platform category alone is not enough; both levels are required.
        assertRefused(up, "需要选择平台一二级分类");
        click(up, R.id.ll_second_classify);
        GoodsTests.choose(1);
        assertEquals("干货特产", GoodsTests.text(up, R.id.tv_second_classify));
        assertRefused(up, "请选择商品计量单位");
        click(up, R.id.ll_goods_unit);
        GoodsTests.choose(3);
        assertRefused(up, "请选择商品销售区域");
        click(up, R.id.ll_sales_area);
        SalesAreaActivity area = follow(SalesAreaActivity.class);
        GoodsTests.tapRow(area, R.id.Province, 1);
        GoodsTests.tapRow(area, R.id.City, 0);
        // Tapping two towns in the same city selects both, and the form shows them comma-joined in
        // tap order.
        GoodsTests.tapRow(area, R.id.Town, 0);
        GoodsTests.tapRow(area, R.id.Town, 1);
        shadowOf(area).clickMenuItem(R.id.ok);
        GoodsTests.answer(up, area);
        assertEquals("市中区,历下区", GoodsTests.text(up, R.id.tv_sales_area));
        // The remaining checks run in this order: detail picture, then at least one SKU, then at
        // least one banner picture.
        assertRefused(up, "请完善商品详情页面");
        click(up, R.id.add_img);
        GoodsTests.pick(up, GoodsTests.picture(Color.WHITE));
        assertRefused(up, "请添加至少一个商品规格");
        // Null prices leave the SKU screen's price fields untouched, and the wholesale form still
        // accepts the SKU.
        GoodsTests.addSku(up, "礼盒装", "30", null, null);
        assertRefused(up, "请添加至少一张商品图片");
        GoodsTests.tapRow(up, R.id.recycler_banner_img, 0);
        GoodsTests.pick(up, GoodsTests.picture(Color.YELLOW));
        submit(up);
        assertTrue(up.isFinishing());
    }

    @Test
    public void wholesaleEditSendsOnlyTheTiersLeftOnTheForm() throws Exception {
        UploadGoodsCsActivity up = editOf(DetailCsActivity.class, "g-14", UploadGoodsCsActivity.class);
        // Only tier two is removed from the goods' tiers before it is sent.
        click(up, R.id.iv_two_delete);
        submit(up);
        assertTrue(up.isFinishing());
        // The last entry of the server's goods array is taken as the one this edit stored; num1 is
        // kept while num2 is absent.
        JsonArray goods = server.data().root().getAsJsonArray("goods");
        JsonObject tiers = goods.get(goods.size() - 1).getAsJsonObject().getAsJsonObject("wsBean");
        assertEquals("1", tiers.get("num1").getAsString());
        assertFalse(tiers.has("num2"));
    }

    @Test
    public void flashSaleEditKeepsItsTimesAndAsksForBuyLimitsAndTheServerForTheirOrder() throws Exception {
        UploadGoodsLimitActivity up = editOf(DetailLimitActivity.class, "g-26", UploadGoodsLimitActivity.class);
        assertEquals("丹东草莓限时抢", GoodsTests.text(up, R.id.et_goods_name));
        // The edit form is filled with the goods' saved start and end times before any picking.
        assertEquals("2029-01-10 10:00:00", GoodsTests.text(up, R.id.tv_start_time));
        // The start moves one year ahead while the end is set to now, so the end comes before the
        // start; this only surfaces once the buy limits pass.
        GoodsTests.pickTime(up, R.id.ll_start_time, 1);
        assertEquals("2029-01-20 22:00:00", GoodsTests.text(up, R.id.tv_end_time));
        GoodsTests.pickTime(up, R.id.ll_end_time, 0);
        set(up, R.id.et_minBuyNum, "");
        assertRefused(up, "最小起订量不能为空");
        set(up, R.id.et_minBuyNum, "6");
        set(up, R.id.et_maxBuyNum, "");
        assertRefused(up, "限购量不能为空");
        set(up, R.id.et_maxBuyNum, "5");
        // A minimum of 6 above the limit of 5 is refused.
        assertRefused(up, "起步量不能大于限购量");
        set(up, R.id.et_minBuyNum, "2");
        // With 2 ≤ 5 the buy limits pass, so the earlier choice of an end before the start is
        // reported next.
        assertRefused(up, "结束时间必须晚于开始时间");
        // An end two years ahead falls after the start one year ahead, so the form can be
        // submitted.
        GoodsTests.pickTime(up, R.id.ll_end_time, 2);
        submit(up);
        assertTrue(ShadowToast.showedToast("上传成功"));
        assertTrue(up.isFinishing());
    }

    @Test
    public void groupTargetIsCheckedAgainstTheMinimumAndTheTotalStock() throws Exception {
        UploadGoodsGroupActivity up = editOf(DetailGroupActivity.class, "g-30", UploadGoodsGroupActivity.class);
        assertEquals("2026-12-01 00:00:00", GoodsTests.text(up, R.id.tv_start_time));
        // A start of now and an end one year on keep the time order valid, so only the quantities
        // are tested.
        GoodsTests.pickTime(up, R.id.ll_start_time, 0);
        assertEquals("2030-02-28 23:59:59", GoodsTests.text(up, R.id.tv_end_time));
        GoodsTests.pickTime(up, R.id.ll_end_time, 1);
        set(up, R.id.et_minbuynum, "60");
        set(up, R.id.et_goNum, "50");
        // A minimum of 60 above a target of 50 is refused.
        assertRefused(up, "起步量不能大于目标量");
        set(up, R.id.et_minbuynum, "2");
        set(up, R.id.et_goNum, "501");
        // Because 501 is refused and 500 is accepted, the goods' total stock must be exactly 500.
        assertRefused(up, "目标量不能大于总库存");
        set(up, R.id.et_goNum, "500");
        submit(up);
        assertTrue(ShadowToast.showedToast("上传成功"));
    }

    /** Fills AddSkuActivity opened with type and taps its button; the SKU it returns, or null. */
    private static SkuBean sku(int type, String spec, String stock, String unitPrice, String origPrice) throws Exception {
        // isAdd marks the screen as adding a new SKU; type chooses which checks and field mapping
        // apply.
        AddSkuActivity screen = open(AddSkuActivity.class, new Intent().putExtra("type", type).putExtra("isAdd", true));
        set(screen, R.id.et_sku, spec);
        set(screen, R.id.et_inventory, stock);
        set(screen, R.id.et_unit_price, unitPrice);
        set(screen, R.id.et_orig_price, origPrice);
        click(screen, R.id.tv_add_sku);
        // A refused SKU sets no result, so null here means the screen rejected the input.
        Intent result = shadowOf(screen).getResultIntent();
        return result == null ? null : (SkuBean) result.getSerializableExtra("goodSku");
    }

    @Test
    public void skuFieldsAreCheckedAndMappedPerGoodsType() throws Exception {
        // Each row gives the type, spec, stock, first price field, second price field and expected
        // toast. For type 3 the first field is the activity price and the second the unit price;
        // for type 4 the first is the group price.
        String[][] refusals = {
                {"4", "", "10", "9", "12", "规格不能为空"},
                {"4", "5斤", "10", "", "12", "拼团价不能为空"},
                {"4", "5斤", "10", "0", "12", "拼团价不能为0"},
                {"3", "5斤", "10", "", "12", "活动价不能为空"},
                {"3", "5斤", "10", "9", "", "单价不能为空"},
                {"3", "5斤", "10", "9", "0", "单价不能为0"},
                {"1", "5斤", "", "", "12", "库存不能为空"},
                {"0", "5斤", "0", "", "", "库存不能为0"}};
        for (String[] r : refusals) {
            assertEquals(null, sku(Integer.parseInt(r[0]), r[1], r[2], r[3], r[4]));
            assertEquals(r[5], ShadowToast.getTextOfLatestToast());
        }
        // Type 1 ignores the empty first field, so 12.00 from the second field becomes both the
        // current and the original price.
        SkuBean fullReduction = sku(1, "5斤", "10", "", "12.00");
        assertEquals("12.00", fullReduction.getCurprice());
        assertEquals("12.00", fullReduction.getOrigprice());
        SkuBean flashSale = sku(3, "5斤", "10", "9.90", "12.00");
        assertEquals("9.90", flashSale.getCurprice());
        assertEquals("12.00", flashSale.getOrigprice());
        // Type 5 maps the first field to the cost price and the second to the current price, and
        // leaves the original price empty.
        SkuBean twoPerson = sku(5, "5斤", "10", "8.00", "10.00");
        assertEquals("8.00", twoPerson.getCostprice());
        assertEquals("10.00", twoPerson.getCurprice());
        assertEquals("", twoPerson.getOrigprice());
    }

    @Test
    public void aRefusedFullReductionPostIsShownAndTheScreenStaysUsable() throws Exception {
        UploadGoodsFullReduActivity up = open(UploadGoodsFullReduActivity.class, new Intent());
        GoodsTests.fillCommon(up, "碧根果", 0);
        GoodsTests.addSku(up, "500g", "50", null, "58.00");
        // Deleting act-1 through the API after the form is filled means the shop has no
        // full-reduction activity when the form is submitted.
        new ApiHelperImp().delAct(GlobalFun.getUserId(), GlobalFun.getShopId(), "act-1").blockingFirst();

        assertRefused(up, "请先添加满减活动");
    }
}
