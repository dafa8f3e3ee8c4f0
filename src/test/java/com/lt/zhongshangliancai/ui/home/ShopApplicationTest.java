/*
 * Covers registering a merchant in the sign-in screen's register dialog and applying for a shop in
 * UpShopActivity, to which signing in leads. The application path picks an industry from a popup
 * and a town from LocationActivity through three lists, and uploads pictures through the picker.
 * It also opens the agreement, checks its box, and requests an SMS code. The tests then read the
 * server's merchant and shop records and the order of uploaded images. Both forms are driven
 * through their refusal toasts, and a rejected shop's reapplication is checked to keep its shop
 * id.
 */
package com.lt.zhongshangliancai.ui.home;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.view.View;

import com.google.gson.JsonObject;
import com.lt.zhongshangliancai.R;
import com.lt.zhongshangliancai.ui.activity.LocationActivity;
import com.lt.zhongshangliancai.ui.activity.UpShopActivity;
import com.lt.zhongshangliancai.ui.dialog.RegisterDialog;
import com.lt.zhongshangliancai.ui.login.AgreementActivity;
import com.lt.zhongshangliancai.ui.login.LoginActivity;
import com.lt.zhongshangliancai.ui.main.MainActivity;
import com.lt.zhongshangliancai.ui.main.MineFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Registering a merchant (RegisterDialog) and applying to open a shop (UpShopActivity). */
public class ShopApplicationTest extends HomeTestCase {

    /**
     * A number no seeded merchant has, which the registration-check test confirms stays
     * unregistered.
     */
    private static final String PHONE = "13900000009";
    /**
     * Dialog field order: phone, code, login password, trade password.
     */
    private static final int[] REGISTER = {R.id.et_phone, R.id.et_code, R.id.et_password, R.id.et_trade_password};
    /** The fields the application screen checks itself, in the order of its checks. */
    private static final int[] FORM = {R.id.et_name, R.id.et_id_card, R.id.et_phone, R.id.et_code, R.id.et_shop_name,
            R.id.et_address, R.id.et_only_code};
    /**
     * One valid value per FORM field at the same index; the third entry stands in for the code,
     * and GOOD[6] is reused as the credit code in the successful applications.
     */
    private static final String[] GOOD = {"周明", "41010519900101123X", "13800000005", "1", "鲜蔬园", "农业路9号",
            "91410105MA44XSY09D"};

    /**
     * The dialog is added under the tag "register", and its view is the root for typing and
     * tapping inside it.
     */
    private View register(LoginActivity login) {
        click(login, R.id.tv_register);
        return ((RegisterDialog) login.getSupportFragmentManager().findFragmentByTag("register")).getView();
    }

    /** Signs in on the sign-in screen and opens the application screen it leads to. */
    private UpShopActivity signInToApply(String phone) throws Exception {
        // Signs in with password 123456, waits for the sign-in screen to start its next screen,
        // opens it as UpShopActivity and settles its loading requests.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_phone, phone);
        type(login, R.id.et_password, "123456");
        click(login, R.id.tv_login);
        waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        UpShopActivity up = openStarted(UpShopActivity.class);
        settle();
        return up;
    }

    /**
     * values must follow FORM's order, the order of the screen's own checks.
     */
    private String apply(UpShopActivity up, String... values) throws Exception {
        for (int i = 0; i < FORM.length; i++) {
            type(up, FORM[i], values[i]);
        }
        return toastOf(up, R.id.tv_register);
    }

    /**
     * Clones so GOOD stays intact; good(1, "") blanks only the ID number.
     */
    private String[] good(int field, String value) {
        String[] values = GOOD.clone();
        values[field] = value;
        return values;
    }

    /** Picks the industry at position and the first town, as the screen offers them. */
    private void pickTradeAndTown(UpShopActivity up, int trade) throws Exception {
        // Chooses the industry at popup position trade, then opens the region screen for result,
        // taps the first row of its province, city and town lists, and returns its result to the
        // form.
        click(up, R.id.tv_trade);
        choosePopup(trade);
        click(up, R.id.tv_address);
        LocationActivity location = openAsked(up, LocationActivity.class);
        for (int list : new int[]{R.id.Province, R.id.City, R.id.Town}) {
            tapRow(location, list, 0);
        }
        answer(up, location);
    }

    @Test
    public void aNewMerchantRegistersSignsInAndAppliesForAShopUnderReview() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View dialog = register(login);
        type(dialog, R.id.et_phone, PHONE);
        // Types the code that the server issued for this number after the dialog asked for it.
        type(dialog, R.id.et_code, smsCode(dialog, R.id.tv_get_code, PHONE));
        type(dialog, R.id.et_password, "123456");
        type(dialog, R.id.et_trade_password, "135790");
        click(dialog, R.id.tv_register);
        // The dialog closes on success and leaves the phone filled in on the sign-in screen; the
        // merchant has no shop info yet, so isNInfo is 0.
        waitUntil(() -> login.getSupportFragmentManager().findFragmentByTag("register") == null);
        assertEquals(PHONE, text(login, R.id.et_phone));
        assertEquals(0, merchant(PHONE).get("isNInfo").getAsInt());

        UpShopActivity up = signInToApply(PHONE);
        // The logo is the first upload, which the upload-order check below depends on.
        click(up, R.id.iv_logo);
        pick(up, Color.RED);
        pickTradeAndTown(up, 1);
        assertEquals("休闲食品", text(up, R.id.tv_trade));
        assertEquals("金水区", text(up, R.id.tv_address));
        // the licence's front, its back, a new front, the storefront
        for (int picture : new int[]{R.id.iv_id_card_zheng, R.id.iv_id_card_fan, R.id.iv_id_card_zheng, R.id.iv_ad_img}) {
            click(up, picture);
            pick(up, Color.GREEN);
        }
        click(up, R.id.tv_protocol);
        // The agreement screen is started with tag 0.
        assertEquals(0, started(AgreementActivity.class).getIntExtra("tag", -1));
        click(up, R.id.chk_protocol);
        type(up, R.id.et_shop_phone, "037160000000");
        type(up, R.id.et_phone, PHONE);
        String code = smsCode(up, R.id.tv_get_code, PHONE);
        // All seven fields are valid here, with the real code typed in the code field.
        assertEquals("提交成功", apply(up, "周明", "41010519900101123X", PHONE, code, "鲜蔬园", "农业路9号", GOOD[6]));

        started(MainActivity.class);
        assertTrue(up.isFinishing());
        JsonObject shop = merchant(PHONE).getAsJsonObject("shop");
        assertEquals(1, merchant(PHONE).get("isNInfo").getAsInt());
        // Industry position 1 is stored as shopTypeId st-2, and the first town as townId 410105.
        assertEquals("鲜蔬园 st-2 410105 41010519900101123X", shop.get("shopName").getAsString() + " "
                + shop.get("shopTypeId").getAsString() + " " + shop.get("townId").getAsString() + " "
                + shop.get("idCardNum").getAsString());
        // the uploads in order: logo, front, front and back, new front and back, storefront
        List<String> up7 = new ArrayList<>(server.data().root().getAsJsonObject("imgs").keySet());
        up7 = up7.subList(up7.size() - 7, up7.size());
        assertEquals("img/" + up7.get(0), shop.get("shopImg").getAsString());
        assertEquals("[\"img/" + up7.get(4) + "\",\"img/" + up7.get(3) + "\",\"img/" + up7.get(6) + "\"]",
                shop.get("licenses").toString());
        View mine = tab(main(), MineFragment.class);
        // A new MainActivity shows the shop as under review.
        waitUntil(() -> text(mine, R.id.iv_mine_type).equals("审核中"));
    }

    @Test
    public void theRegistrationChecksItsFieldsTheCodeAndTakenNumbers() throws Exception {
        View dialog = register(Robolectric.buildActivity(LoginActivity.class).setup().get());
        // Each row is phone, code, login password, trade password, expected toast; "sent" means a
        // real code is requested first, and "13579" is refused as not six digits.
        String[][] cases = {{"1380000", "", "", "", "请输入正确的手机号"}, {PHONE, "", "", "", "验证码不能为空"},
                {PHONE, "1", "12345", "", "登录密码不能少于6位"}, {PHONE, "1", "123456", "13579", "交易密码须为6位数字"},
                {PHONE, "000000", "123456", "135790", "验证码错误"}, {"13800000001", "sent", "123456", "135790", "该手机号已注册"}};
        for (String[] c : cases) {
            for (int i = 0; i < REGISTER.length; i++) {
                type(dialog, REGISTER[i], c[i]);
            }
            if (c[1].equals("sent")) {
                type(dialog, R.id.et_code, smsCode(dialog, R.id.tv_get_code, c[0]));
            }
            assertEquals(c[4], toastOf(dialog, R.id.tv_register));
        }
        // No refused attempt created the merchant.
        assertNull(merchant(PHONE));
    }

    @Test
    public void theApplicationChecksItsFieldsPicturesAndCode() throws Exception {
        UpShopActivity up = signInToApply("13800000005");
        // The back-side picture is refused until a front-side picture exists.
        assertEquals("请先上传身份证正面照", toastOf(up, R.id.iv_id_card_fan));
        String[] refusals = {"营业人姓名不能为空", "身份证号不能为空", "手机号不能为空", "验证码不能为空", "厂家名称不能为空",
                "厂家详细地址不能为空", "社会唯一信用码不能为空"};
        // Blanks one field at a time in FORM order, and each blank gets its own refusal.
        for (int i = 0; i < GOOD.length; i++) {
            assertEquals(refusals[i], apply(up, good(i, "")));
        }
        // With every field filled, the unchecked agreement is refused next.
        assertEquals("请先阅读厂家申请条例", apply(up, GOOD));
        click(up, R.id.chk_protocol);
        // A lowercase x ending the ID number and a 17-character credit code are each refused.
        assertEquals("身份证号信息有误", apply(up, good(1, "41010519900101123x")));
        assertEquals("社会唯一信用码填写有误", apply(up, good(6, "91410105MA44XSY09")));
        // Each following step fixes one requirement and meets the next refusal: industry, region,
        // licence picture, and finally a wrong SMS code.
        assertEquals("请选择主营行业", apply(up, GOOD));
        click(up, R.id.tv_trade);
        choosePopup(0);
        assertEquals("请选择所在地区", apply(up, GOOD));
        pickTradeAndTown(up, 0);
        assertEquals("请上传营业执照", apply(up, GOOD));
        click(up, R.id.iv_id_card_zheng);
        pick(up, Color.GREEN);
        // Requests a real code and submits a different one, so only the code is wrong.
        assertEquals("验证码错误", apply(up, good(3, wrong(smsCode(up, R.id.tv_get_code, "13800000005")))));
        assertFalse(up.isFinishing());
        // Every refusal leaves the merchant without shop info.
        assertEquals(0, merchant("13800000005").get("isNInfo").getAsInt());
    }

    @Test
    public void aRejectedShopSigningInIsSentToApplyAgainAndKeepsItsShop() throws Exception {
        UpShopActivity up = signInToApply("13800000003");
        // The rejected shop's sign-in shows this toast before the form opens.
        assertEquals("厂家账号异常，请重新申请", ShadowToast.getTextOfLatestToast());
        pickTradeAndTown(up, 1);
        click(up, R.id.iv_id_card_zheng);
        pick(up, Color.GREEN);
        click(up, R.id.chk_protocol);
        type(up, R.id.et_phone, "13800000003");
        String code = smsCode(up, R.id.tv_get_code, "13800000003");
        // The reapplication succeeds, and the existing shop keeps its id 8800000003 with check
        // state 0.
        assertEquals("提交成功", apply(up, "赵磊", "370102198512125678", "13800000003", code, "干货行", "泉城路6号", GOOD[6]));

        JsonObject shop = merchant("13800000003").getAsJsonObject("shop");
        assertEquals("8800000003", shop.get("shopId").getAsString());
        assertEquals(0, shop.get("shopCheckState").getAsInt());
    }
}
