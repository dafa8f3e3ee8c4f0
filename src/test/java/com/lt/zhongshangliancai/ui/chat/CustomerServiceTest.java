/*
 * Drives the real screens against the server that AppTestSupport starts, with the IM signed out
 * before each test. signIn goes through LoginActivity and waits until MainActivity is started;
 * nextStarted waits for the next started intent and removes it from the queue. One test follows
 * the Mine tab to the phone and online service entries. Another sends a typed message in the chat.
 * A third opens the chat from a shared goods item and follows its card back to a detail screen.
 * The last two check the IM sign-in with the sig the server returns, or with one it makes when the
 * stored sig is empty.
 */
package com.lt.zhongshangliancai.ui.chat;

import static com.lt.zhongshangliancai.AppTestSupport.idleMainLooper;
import static com.lt.zhongshangliancai.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lt.zhongshangliancai.AppTestSupport;
import com.lt.zhongshangliancai.R;
import com.lt.zhongshangliancai.comm.Constants;
import com.lt.zhongshangliancai.ui.activity.MyCustomerActivity;
import com.lt.zhongshangliancai.ui.detail.DetailLimitActivity;
import com.lt.zhongshangliancai.ui.login.LoginActivity;
import com.lt.zhongshangliancai.ui.main.MainActivity;
import com.lt.zhongshangliancai.utils.SPStaticUtils;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.qcloud.tim.uikit.bean.ChatGoods;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import merservice.MerData;
import merservice.MerServer;

/** Customer service as the app runs it: the Mine tab's entry, the chat, the goods card, the IM sign-in. */
@RunWith(RobolectricTestRunner.class)
public class CustomerServiceTest {

    /**
     * The id the IM is expected to be signed in with after signIn.
     */
    private static final String USER_ID = "1000000001";

    private MerServer server;
    private ShadowApplication app;

    @Before
    public void setUp() {
        // The starting and stopping of the server, including any properties they set, belong to
        // AppTestSupport.
        server = AppTestSupport.startServer();
        app = shadowOf((Application) RuntimeEnvironment.getApplication());
        // Starts each test with no IM user, so a user seen after signIn must come from that
        // sign-in.
        TIMManager.getInstance().logout(null);
    }

    @After
    public void tearDown() {
        AppTestSupport.stopServer(server);
    }

    private void signIn() throws Exception {
        // setup takes the screen through its lifecycle, so its views and click handlers are ready.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText("13800000001");
        ((EditText) login.findViewById(R.id.et_password)).setText("123456");
        login.findViewById(R.id.tv_login).performClick();
        // The login request answers asynchronously, so the test polls until a screen has been
        // started.
        waitUntil(() -> app.peekNextStartedActivity() != null);
        // Taking the intent out here keeps it from being returned by a later nextStarted.
        assertEquals(MainActivity.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
    }

    /** The next screen started; idles first, so a ButterKnife click after it is not swallowed. */
    private Intent nextStarted() throws Exception {
        idleMainLooper();
        waitUntil(() -> app.peekNextStartedActivity() != null);
        return app.getNextStartedActivity();
    }

    /** The texts of the chat's rows, oldest first, after laying the list out. */
    private static List<String> shownTexts(ChatLayout chat) {
        View list = chat.getMessageLayout();
        // A fixed 480-wide, 20000-tall size gives the list room for every row these tests create,
        // so the rows exist as child views before their texts are read.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 20000);
        List<String> texts = new ArrayList<>();
        collectTexts(list, texts);
        return texts;
    }

    private static void collectTexts(View v, List<String> into) {
        // Visible TextViews only; views that are invisible or gone are skipped. Groups are walked
        // depth-first, so the texts come out in view order.
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) {
            into.add(((TextView) v).getText().toString());
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collectTexts(((ViewGroup) v).getChildAt(i), into);
            }
        }
    }

    @Test
    public void mineTabReachesThePhoneAndTheOnlineServiceAccount() throws Exception {
        signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The Mine tab's customer service entry.
        main.findViewById(R.id.ll_customer_service).performClick();
        Intent customer = nextStarted();
        assertEquals(MyCustomerActivity.class.getName(), customer.getComponent().getClassName());
        MyCustomerActivity screen = Robolectric.buildActivity(MyCustomerActivity.class, customer).setup().get();

        screen.findViewById(R.id.ll_phone_kefu).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:12345678901", dial.getDataString());

        screen.findViewById(R.id.ll_online_kefu).performClick();
        Intent chat = nextStarted();
        assertEquals(ServiceChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat screen gets its service account as a serialized ChatInfo under CHAT_INFO.
        ChatInfo info = (ChatInfo) chat.getSerializableExtra(Constants.CHAT_INFO);
        assertEquals("kefu_10001", info.getId());
        assertEquals("平台客服小美", info.getChatName());
    }

    @Test
    public void typedMessageIsSentToTheServiceAccountAndShown() {
        // Built directly, without a sign-in, under its own id, so the last message of that
        // conversation can only be the one sent here.
        ChatInfo info = new ChatInfo();
        info.setId("kefu_typed");
        info.setChatName("平台客服小美");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ServiceChatActivity.class)
                .putExtra(Constants.CHAT_INFO, info);
        ServiceChatActivity chat = Robolectric.buildActivity(ServiceChatActivity.class, intent).setup().get();
        ChatLayout layout = chat.findViewById(R.id.chat_layout);
        ViewGroup input = layout.getInputLayout();

        ((EditText) input.getChildAt(0)).setText("请问什么时候发货？");
        input.getChildAt(1).performClick();

        assertEquals("平台客服小美", ((TextView) chat.findViewById(R.id.title)).getText().toString());
        assertTrue(shownTexts(layout).contains("请问什么时候发货？"));
        // Looks up the conversation by the ChatInfo's type and the id, so the sent message is
        // checked in the IM as well as on screen.
        TIMMessage sent = TIMManager.getInstance().getConversation(info.getType(), "kefu_typed").getLastMsg();
        assertEquals("请问什么时候发货？", ((TIMTextElem) sent.getElement(0)).getText());
    }

    @Test
    public void goodsSharedByADetailScreenOpensTheChatWithItsCardThatLeadsBack() throws Exception {
        signIn();
        ChatGoods goods = new ChatGoods();
        goods.setGoodsId("goods-limit-1");
        goods.setGoodsImg(Collections.singletonList(server.url() + "img/apple.png"));
        goods.setGoodsName("限时红富士");
        goods.setGoodsSales("120");
        goods.setGoodsPrice1("9.90");
        goods.setGoodsPrice2("19.90");
        // The flash-sale type is why the card's click must open DetailLimitActivity below.
        goods.setGoodsType(Constants.FLASH_SALE_GOODS_TYPE);
        // What a detail screen's 分享商品 (to customer service) starts.
        Intent share = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra(Constants.SHARE_GOODS_KEFU, 1).putExtra("chatGoods", goods);

        // Starting MainActivity with SHARE_GOODS_KEFU makes it open the service chat on its own;
        // no click is involved.
        Robolectric.buildActivity(MainActivity.class, share).setup();
        Intent opened = nextStarted();
        assertEquals(ServiceChatActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("kefu_10001", ((ChatInfo) opened.getSerializableExtra(Constants.CHAT_INFO)).getId());
        ServiceChatActivity chat = Robolectric.buildActivity(ServiceChatActivity.class, opened).setup().get();

        TIMMessage card = TIMManager.getInstance().getConversation(
                ((ChatInfo) opened.getSerializableExtra(Constants.CHAT_INFO)).getType(), "kefu_10001").getLastMsg();
        // The card is sent as a custom element whose data is the goods JSON in UTF-8.
        String json = new String(((TIMCustomElem) card.getElement(0)).getData(), StandardCharsets.UTF_8);
        assertTrue(json.contains("\"goodsId\":\"goods-limit-1\""));
        ChatLayout layout = chat.findViewById(R.id.chat_layout);
        List<String> texts = shownTexts(layout);
        // The card's texts end the list in this order: name, price, sales, then original price;
        // 120 sales is at least 30, so the sales line shows.
        assertEquals(Arrays.asList("限时红富士", "9.90", "已售卖120", "19.90"),
                texts.subList(texts.size() - 4, texts.size()));

        ViewGroup rows = layout.getMessageLayout();
        // The newest row is the last child; the name view's parent, the card container, receives
        // the click.
        View cardView = rows.getChildAt(rows.getChildCount() - 1).findViewById(R.id.tv_goods_name);
        ((View) cardView.getParent()).performClick();
        Intent detail = nextStarted();
        assertEquals(DetailLimitActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("goods-limit-1", detail.getStringExtra("goodsId"));
    }

    @Test
    public void signInLogsIntoTheImWithTheSigItWasGiven() throws Exception {
        signIn();

        // The IM user is the merchant's user id, which shows the sign-in also signed in to the IM.
        assertEquals(USER_ID, TIMManager.getInstance().getLoginUser());
        // The sig the server returned is stored under USER_SIG.
        assertEquals("usersig-1000000001", SPStaticUtils.getString(Constants.USER_SIG));
    }

    @Test
    public void signInWithoutASigHasTheServerMakeAFreshOneAndLogsInWithIt() throws Exception {
        // Clears the sig in the server's own record, so the login answer carries none.
        JsonObject merchant = server.data().merchantByPhone("13800000001");
        merchant.addProperty("userSig", "");

        signIn();
        // The fresh sig arrives after MainActivity has started, so the test polls for the IM user
        // separately.
        waitUntil(() -> USER_ID.equals(TIMManager.getInstance().getLoginUser()));

        // The server wrote the new sig back into the same record; its prefix includes the user id
        // and a dash, which keeps it apart from the fixed one.
        String kept = MerData.text(merchant, "userSig");
        assertTrue(kept.startsWith("usersig-1000000001-"));
        assertEquals(kept, SPStaticUtils.getString(Constants.USER_SIG));
    }
}
