/*
 * Exercises the withdrawal account screens against AppTestSupport's server, with the card lookup
 * URL pointed at that server's validateAndCacheCardInfo.json, a DepositTestSupport sign-in before
 * each test, and a 4000dp-tall screen. Each change follows the same steps: fill the form, ask for
 * an SMS code, type the code the server recorded for PHONE, confirm, and enter the trade password.
 * On success the screen finishes with a toast. The bindAccounts array in the server data counts
 * the results: three after a refused binding, five after two more are bound, two after one is
 * unbound.
 */
package com.lt.zhongshangliancai.ui.deposit;

import static com.lt.zhongshangliancai.AppTestSupport.waitUntil;
import static com.lt.zhongshangliancai.ui.deposit.DepositTestSupport.PHONE;
import static com.lt.zhongshangliancai.ui.deposit.DepositTestSupport.TRADE_PASSWORD;
import static com.lt.zhongshangliancai.ui.deposit.DepositTestSupport.payPassword;
import static com.lt.zhongshangliancai.ui.order.OrderTestSupport.click;
import static com.lt.zhongshangliancai.ui.order.OrderTestSupport.fragment;
import static com.lt.zhongshangliancai.ui.order.OrderTestSupport.open;
import static com.lt.zhongshangliancai.ui.order.OrderTestSupport.openStarted;
import static com.lt.zhongshangliancai.ui.order.OrderTestSupport.text;
import static com.lt.zhongshangliancai.ui.order.OrderTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.lt.zhongshangliancai.AppTestSupport;
import com.lt.zhongshangliancai.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import merservice.MerServer;
import merservice.SmsCommands;

/** The withdrawal accounts: the lists, binding a bank card (checked by the card lookup), Alipay and WeChat, unbinding. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h4000dp")
public class BindAccountTest {

    private MerServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.startServer();
        // Set before any BindAccountActivity opens, because the card lookup goes to this URL.
        System.setProperty(BindAccountActivity.CARD_INFO_URL_PROPERTY, server.url() + "validateAndCacheCardInfo.json");
        DepositTestSupport.signIn();
    }

    @After
    public void tearDown() {
        AppTestSupport.stopServer(server);
        System.clearProperty(BindAccountActivity.CARD_INFO_URL_PROPERTY);
    }

    private int bound() {
        // Reads the server's own data, so the count does not depend on what any screen shows.
        return server.data().root().getAsJsonArray("bindAccounts").size();
    }

    /** Asks for the SMS code on screen and types the one the server sent. */
    private void smsCode(TextView getCode, TextView code) throws Exception {
        // Waits for the sent toast before reading the code, since the server records it only once
        // the request has been answered.
        click(getCode);
        waitUntil(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        code.setText(SmsCommands.sentCode(server.data(), PHONE));
    }

    /** Types a card number and leaves the field, which looks the card up. */
    private static void typeCard(BindAccountActivity bind, String number) {
        // The text changes while this field has focus; moving focus to the name field afterwards
        // is what starts the lookup.
        bind.etBackNumber.requestFocus();
        bind.etBackNumber.setText(number);
        bind.etName.requestFocus();
    }

    @Test
    public void bindABankCardCheckedByTheCardLookup() throws Exception {
        DepositActivity deposit = open(DepositActivity.class, new Intent());
        click(fragment(deposit, YHKFragment.class).llYhk);
        ActivityController<ListYHKActivity> listing = Robolectric.buildActivity(ListYHKActivity.class,
                shadowOf(deposit).getNextStartedActivityForResult().intent).setup();
        ListYHKActivity list = listing.get();
        // One bank card is bound before this test binds another.
        waitUntil(() -> list.recyclerView.getChildCount() == 1);
        click(list.cvBind);
        BindAccountActivity bind = openStarted(BindAccountActivity.class);
        assertEquals("绑定银行卡", text(bind, R.id.title));
        bind.etName.setText("陈建国");
        // The lookup rejects this number with a toast; the next number differs only in its last
        // digit and is accepted, which fills in the bank name.
        typeCard(bind, "6217001234567890123");
        waitUntil(() -> "银行卡号错误".equals(ShadowToast.getTextOfLatestToast()));
        typeCard(bind, "6217001234567890122");
        waitUntil(() -> "中国建设银行".equals(bind.etBackName.getText().toString()));
        smsCode(bind.tvGetCode, bind.etCode);
        click(bind.cvBind);
        // The trade password is asked for only after the bind button, as the last step.
        payPassword(TRADE_PASSWORD);
        waitUntil(bind::isFinishing);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());

        // Pausing and resuming makes the list load again and pick up the new card.
        listing.pause().resume();
        waitUntil(() -> list.recyclerView.getChildCount() == 2);
        AppTestSupport.idleMainLooper();
        // Each row shows its card's last four digits: "3446" for the card already bound, "0122"
        // for 6217001234567890122.
        assertEquals(Arrays.asList("3446", "0122"), texts(list.recyclerView, R.id.tv_back));
    }

    @Test
    public void aBindingNeedsTheSentSmsCodeAndAKnownCard() throws Exception {
        // acctype 1 is the bank card form; 0 and 2 open the Alipay and WeChat forms.
        BindAccountActivity bind = open(BindAccountActivity.class, new Intent().putExtra("acctype", 1));
        bind.etName.setText("陈建国");
        typeCard(bind, "4111111111111111");
        waitUntil(() -> "银行卡号错误".equals(ShadowToast.getTextOfLatestToast()));
        bind.etCode.setText("000000");
        click(bind.cvBind);
        // With the card rejected, the bind is refused at once with the card info toast; no
        // password is asked for.
        assertEquals("获取银行卡信息异常，请重新获取", ShadowToast.getTextOfLatestToast());

        typeCard(bind, "6228480011223344554");
        waitUntil(() -> "中国农业银行".equals(bind.etBackName.getText().toString()));
        click(bind.tvGetCode);
        waitUntil(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        String sent = SmsCommands.sentCode(server.data(), PHONE);
        // Picks a code that cannot match: if the server sent 000000, 111111 is typed instead.
        bind.etCode.setText(sent.equals("000000") ? "111111" : "000000");
        click(bind.cvBind);
        payPassword(TRADE_PASSWORD);
        waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong code leaves the count at three and the screen open.
        assertEquals(3, bound());
        assertFalse(bind.isFinishing());
    }

    @Test
    public void bindAlipayAndWeChatThroughTheirSignIns() throws Exception {
        BindAccountActivity alipay = open(BindAccountActivity.class, new Intent().putExtra("acctype", 0));
        assertEquals("绑定支付宝", text(alipay, R.id.title));
        // Clicking the Alipay field runs its sign-in, and the account name then appears in the
        // field.
        click(alipay.tvZfb);
        waitUntil(() -> "王建国".equals(alipay.tvZfb.getText().toString()));
        alipay.etName.setText("王建国");
        smsCode(alipay.tvGetCode, alipay.etCode);
        click(alipay.cvBind);
        payPassword(TRADE_PASSWORD);
        waitUntil(alipay::isFinishing);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());

        BindAccountActivity weChat = open(BindAccountActivity.class, new Intent().putExtra("acctype", 2));
        assertEquals("绑定微信", text(weChat, R.id.title));
        click(weChat.tvWx);
        // Without the com.tencent.mm package installed, the WeChat sign-in only shows a toast;
        // registering the package with the shadow package manager lets the next click go through.
        assertEquals("请安装微信客服端", ShadowToast.getTextOfLatestToast());
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(installed);
        click(weChat.tvWx);
        waitUntil(() -> "微信用户".equals(weChat.tvWx.getText().toString()));
        // The WeChat sign-in alone does not finish the screen; the SMS code and password steps
        // still follow.
        assertFalse(weChat.isFinishing());
        weChat.etName.setText("王建国");
        smsCode(weChat.tvGetCode, weChat.etCode);
        click(weChat.cvBind);
        payPassword(TRADE_PASSWORD);
        waitUntil(weChat::isFinishing);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        // 3 + 2 = 5; the new rows are appended at indices 3 and 4, Alipay (0) first and then
        // WeChat (2).
        assertEquals(5, bound());
        JsonArray rows = server.data().root().getAsJsonArray("bindAccounts");
        assertEquals(0, rows.get(3).getAsJsonObject().get("acctype").getAsInt());
        assertEquals(2, rows.get(4).getAsJsonObject().get("acctype").getAsInt());
    }

    @Test
    public void unbindAnAccountFromItsListWithTheSmsCodeAndPassword() throws Exception {
        ActivityController<ListZFBActivity> listing = Robolectric.buildActivity(ListZFBActivity.class).setup();
        ListZFBActivity list = listing.get();
        // The Alipay list starts with one row.
        waitUntil(() -> list.recyclerView.getChildCount() == 1);
        AppTestSupport.idleMainLooper();
        assertEquals("建国", texts(list.recyclerView, R.id.tv_zfb_name).get(0));
        // A long press opens a popup whose content view is the unbind text.
        list.recyclerView.getChildAt(0).performLongClick();
        TextView untie = (TextView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        click(untie);
        DeleteAccountActivity delete = openStarted(DeleteAccountActivity.class);
        // The unbind screen shows the holder's name and the account from the row that was pressed.
        assertEquals("陈建国", delete.tvName.getText().toString());
        assertEquals("建国", delete.tvZfb.getText().toString());
        smsCode(delete.tvGetCode, delete.etCode);
        click(delete.cvBind);
        payPassword(TRADE_PASSWORD);
        waitUntil(delete::isFinishing);
        assertEquals("解绑成功", ShadowToast.getTextOfLatestToast());
        // One unbound: 3 − 1 = 2.
        assertEquals(2, bound());

        listing.pause().resume();
        // The list reloads on resume and is now empty, since its only account was removed.
        waitUntil(() -> list.recyclerView.getAdapter().getItemCount() == 0);
    }
}
