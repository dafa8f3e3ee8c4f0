/*
 * Robolectric tests of withdrawals against a MerServer started before each test and stopped after
 * it. Each test drives a fragment of DepositActivity (YHKFragment, ZFBFragment or WXFragment) and
 * picks an account through that fragment's list activity with pickAccount. It then enters the
 * payment password with payPassword. Results are checked through toasts and the amount field's
 * hint, and also through the shop balance and the last stored account record. The h4000dp
 * qualifier gives a very tall screen, so lists lay out their rows and the tests can read them by
 * child index.
 */
package com.lt.zhongshangliancai.ui.deposit;

import static com.lt.zhongshangliancai.AppTestSupport.waitUntil;
import static com.lt.zhongshangliancai.ui.deposit.DepositTestSupport.TRADE_PASSWORD;
import static com.lt.zhongshangliancai.ui.deposit.DepositTestSupport.payPassword;
import static com.lt.zhongshangliancai.ui.deposit.DepositTestSupport.pickAccount;
import static com.lt.zhongshangliancai.ui.deposit.DepositTestSupport.shop;
import static com.lt.zhongshangliancai.ui.order.OrderTestSupport.click;
import static com.lt.zhongshangliancai.ui.order.OrderTestSupport.fragment;
import static com.lt.zhongshangliancai.ui.order.OrderTestSupport.open;
import static com.lt.zhongshangliancai.ui.order.OrderTestSupport.openStarted;
import static com.lt.zhongshangliancai.ui.order.OrderTestSupport.started;
import static com.lt.zhongshangliancai.ui.order.OrderTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lt.zhongshangliancai.AppTestSupport;
import com.lt.zhongshangliancai.R;
import com.lt.zhongshangliancai.ui.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import merservice.MerServer;

/** Withdrawals to a bound bank card, Alipay or WeChat account with the payment password, and their records. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h4000dp")
public class WithdrawTest {

    /**
     * Started in setUp and stopped in tearDown. Tests read its data directly to check balances and
     * records.
     */
    private MerServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.startServer();
        DepositTestSupport.signIn();
    }

    @After
    public void tearDown() {
        AppTestSupport.stopServer(server);
    }

    /**
     * Withdrawals are read as the last element of accountRecords. Throws if the array is empty.
     */
    private JsonObject lastRecord() {
        JsonArray records = server.data().root().getAsJsonArray("accountRecords");
        return records.get(records.size() - 1).getAsJsonObject();
    }

    @Test
    public void withdrawToABoundBankCardFromTheDashboard() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tapping the dashboard balance starts DepositActivity, and openStarted builds the
        // activity that was started.
        click(main.findViewById(R.id.tv_account_balance));
        DepositActivity deposit = openStarted(DepositActivity.class);
        YHKFragment yhk = fragment(deposit, YHKFragment.class);
        click(yhk.llYhk);
        pickAccount(deposit, ListYHKActivity.class, 0);
        assertEquals("6222020200112233446", yhk.tvYhk.getText().toString());
        assertEquals("中国工商银行", yhk.tvBackName.getText().toString());
        yhk.etMoneyYhk.setText("50");
        yhk.etAccountName.setText("陈建国");
        click(yhk.tvWithdrawYhk);
        payPassword(TRADE_PASSWORD);

        // The hint is refreshed only after the withdrawal succeeds. It shows the new balance:
        // 320.60 − 50 = 270.60.
        waitUntil(() -> "最多可提现270.60元".equals(String.valueOf(yhk.etMoneyYhk.getHint())));
        started(WithdrawalEndActivity.class);
        assertEquals("270.60", shop(server).get("balance").getAsString());
        // tvAll copies the whole remaining balance into the amount field.
        click(yhk.tvAll);
        assertEquals("270.60", yhk.etMoneyYhk.getText().toString());
        JsonObject record = lastRecord();
        // The amount is stored with two decimals, "50" becoming "50.00". This fragment stores type
        // "1", against "0" for ZFBFragment and "2" for WXFragment in the next tests. A new record
        // has state "0".
        assertEquals(Arrays.asList("withdrawal", "50.00", "1", "0", "6222020200112233446", "中国工商银行", "陈建国"),
                Arrays.asList(record.get("kind").getAsString(), record.get("amount").getAsString(), record.get("type").getAsString(),
                        record.get("state").getAsString(), record.get("account").getAsString(), record.get("bankName").getAsString(),
                        record.get("accountName").getAsString()));
    }

    @Test
    public void aWrongPasswordOrAnAmountOverTheBalanceIsRefused() throws Exception {
        DepositActivity deposit = open(DepositActivity.class, new Intent());
        YHKFragment yhk = fragment(deposit, YHKFragment.class);
        // With no amount entered, the amount check fires before any account has been picked.
        click(yhk.tvWithdrawYhk);
        assertEquals("金额不能为空", ShadowToast.getTextOfLatestToast());
        click(yhk.llYhk);
        pickAccount(deposit, ListYHKActivity.class, 0);
        yhk.etMoneyYhk.setText("50");
        yhk.etAccountName.setText("陈建国");
        click(yhk.tvWithdrawYhk);
        payPassword("111111");
        // A wrong password is refused and leaves the balance at 320.60.
        waitUntil(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("320.60", shop(server).get("balance").getAsString());
        // Closing the dialog means the next withdraw tap opens a new one, which is then the latest
        // for payPassword.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.pay_pass_close));

        // One cent over the 320.60 balance is refused, and the balance is again unchanged.
        yhk.etMoneyYhk.setText("320.61");
        click(yhk.tvWithdrawYhk);
        payPassword(TRADE_PASSWORD);
        waitUntil(() -> "提现金额超过账户余额".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("320.60", shop(server).get("balance").getAsString());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.pay_pass_close));

        // Exactly the balance is accepted, so the limit is inclusive and the balance drops to
        // 0.00.
        yhk.etMoneyYhk.setText("320.60");
        click(yhk.tvWithdrawYhk);
        payPassword(TRADE_PASSWORD);
        waitUntil(() -> "最多可提现0.00元".equals(String.valueOf(yhk.etMoneyYhk.getHint())));
        assertEquals("0.00", shop(server).get("balance").getAsString());
    }

    @Test
    public void alipayAndWeChatWithdrawalsGoToTheirOwnBoundAccounts() throws Exception {
        DepositActivity deposit = open(DepositActivity.class, new Intent());
        ZFBFragment zfb = fragment(deposit, ZFBFragment.class);
        zfb.etMoneyZfb.setText("20.5");
        zfb.etNameZfb.setText("陈建国");
        // Amount and name are filled in but no account is picked, so the account check is what
        // refuses the tap.
        click(zfb.tvWithdraw);
        assertEquals("资金账号不能为空", ShadowToast.getTextOfLatestToast());
        click(zfb.llZfb);
        pickAccount(deposit, ListZFBActivity.class, 0);
        assertEquals("2088102146225135", zfb.editAccountZfb.getText().toString());
        click(zfb.tvWithdraw);
        payPassword(TRADE_PASSWORD);
        // 320.60 − 20.50 = 300.10.
        waitUntil(() -> "最多可提现300.10元".equals(String.valueOf(zfb.etMoneyZfb.getHint())));
        click(zfb.tvAll);
        assertEquals("300.10", zfb.etMoneyZfb.getText().toString());
        // ZFBFragment records type "0", and "20.5" is stored as "20.50".
        assertEquals(Arrays.asList("0", "2088102146225135", "20.50"), Arrays.asList(lastRecord().get("type").getAsString(),
                lastRecord().get("account").getAsString(), lastRecord().get("amount").getAsString()));

        WXFragment wx = fragment(deposit, WXFragment.class);
        click(wx.llWx);
        pickAccount(deposit, ListWXActivity.class, 0);
        // tvWx shows the bound account's display name, while the record stores its account id.
        assertEquals("老陈", wx.tvWx.getText().toString());
        wx.etMoneyWx.setText("10");
        wx.etNameWx.setText("陈建国");
        click(wx.tvWithdraw);
        payPassword(TRADE_PASSWORD);
        // The WX withdrawal draws on the balance left by the ZFB one: 300.10 − 10 = 290.10.
        waitUntil(() -> "最多可提现290.10元".equals(String.valueOf(wx.etMoneyWx.getHint())));
        assertEquals(Arrays.asList("2", "oWx5Tq8cJ2mN4kL7"), Arrays.asList(lastRecord().get("type").getAsString(),
                lastRecord().get("account").getAsString()));
        assertEquals("290.10", shop(server).get("balance").getAsString());
    }

    @Test
    public void theRecordsListEachWithdrawalWithItsAccountAndState() throws Exception {
        DepositActivity deposit = open(DepositActivity.class, new Intent());
        click(deposit.tvRecord);
        DepositRecordActivity records = openStarted(DepositRecordActivity.class);
        // Waits for all three rows, then lets queued main-thread work finish so every row's texts
        // are bound before they are read.
        waitUntil(() -> records.recyclerView.getChildCount() == 3);
        AppTestSupport.idleMainLooper();
        assertEquals(Arrays.asList("提现到微信", "提现到支付宝", "提现到银行卡"), texts(records.recyclerView, R.id.tv_record_type));
        assertEquals(Arrays.asList("审核中", "已驳回", "已到账"), texts(records.recyclerView, R.id.tv_record_state));
        assertEquals(Arrays.asList("¥50.00", "¥100.00", "¥200.00"), texts(records.recyclerView, R.id.tv_record_amount));
        // A bank card row shows the bank name plus its last four digits, here 3446.
        assertEquals(Arrays.asList("老陈", "建国", "中国工商银行 尾号3446"), texts(records.recyclerView, R.id.tv_record_account));
        // Only membership is checked, since only one row's time is fixed here.
        assertTrue(texts(records.recyclerView, R.id.tv_record_time).contains("2024-05-14 10:00:00"));
    }
}
