/*
 * Drives every activity listed in screens() through a full Robolectric lifecycle against a local
 * MerServer, with the account signed in beforehand by signIn. For each screen it builds an intent
 * from the screen's extras, sets the activity up, lets replies arrive with settle, walks every
 * ViewPager page, runs the screen's follow-up action, records which fragments are visible, then
 * destroys the activity. Anything thrown during that sequence, and anything the process-wide
 * handler catches, is collected per screen instead of stopping the loop. A single assertion at the
 * end reports all of these, together with any entry in FRAGMENTS that no screen showed.
 */
package com.lt.zhongshangliancai;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.lt.zhongshangliancai.bean.FullActListBean;
import com.lt.zhongshangliancai.bean.GetBindAccountListBean;
import com.lt.zhongshangliancai.bean.GoodsDetailsConsignmentBean;
import com.lt.zhongshangliancai.bean.GoodsDetailsDeliveryBean;
import com.lt.zhongshangliancai.bean.GoodsDetailsGroupBean;
import com.lt.zhongshangliancai.bean.GoodsDetailsLimitedBean;
import com.lt.zhongshangliancai.bean.GoodsDetailsReductionBean;
import com.lt.zhongshangliancai.bean.GoodsDetailsWholesaleBean;
import com.lt.zhongshangliancai.bean.MerloginBean;
import com.lt.zhongshangliancai.bean.SelectLocationBean;
import com.lt.zhongshangliancai.bean.ShopImgBean;
import com.lt.zhongshangliancai.bean.SkuBean;
import com.lt.zhongshangliancai.comm.Constants;
import com.lt.zhongshangliancai.net.ApiHelperImp;
import com.lt.zhongshangliancai.net.RetrofitManager;
import com.lt.zhongshangliancai.ui.activity.*;
import com.lt.zhongshangliancai.ui.chat.ServiceChatActivity;
import com.lt.zhongshangliancai.ui.deposit.*;
import com.lt.zhongshangliancai.ui.detail.*;
import com.lt.zhongshangliancai.ui.goods.AgtListActivity;
import com.lt.zhongshangliancai.ui.goods.GoodsListActivity;
import com.lt.zhongshangliancai.ui.login.*;
import com.lt.zhongshangliancai.ui.main.MainActivity;
import com.lt.zhongshangliancai.ui.order.SearchOrderActivity;
import com.lt.zhongshangliancai.ui.order.consign.*;
import com.lt.zhongshangliancai.ui.order.consign.other.AgtGoodsListActivity;
import com.lt.zhongshangliancai.ui.order.retail.*;
import com.lt.zhongshangliancai.ui.order.shop.*;
import com.lt.zhongshangliancai.ui.order.tradition.*;
import com.lt.zhongshangliancai.ui.photoview.PhotosActivity;
import com.lt.zhongshangliancai.ui.profit.TotayProfitActivity;
import com.lt.zhongshangliancai.ui.search.GoodsSearchActivity;
import com.lt.zhongshangliancai.ui.upload.*;
import com.lt.zhongshangliancai.utils.Base64Util;
import com.lt.zhongshangliancai.utils.SPStaticUtils;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.Serializable;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.TreeSet;
import java.util.function.Consumer;

import merservice.MerServer;

/**
 * Opens every activity of the manifest, signed in and with the extras its callers pass, shows
 * every page of its pagers (and so every fragment) and lets the server's replies arrive. A
 * screen whose requests the server refuses must still open.
 */
@RunWith(RobolectricTestRunner.class)
public class OpenEveryScreenTest {

    /**
     * Phone number sent to merlogin in signIn.
     */
    private static final String PHONE = "13800000001";
    /**
     * Fixed shop id given as an extra to the shop and retail screens, separate from the shop id
     * that the login reply stores.
     */
    private static final String SHOP_ID = "8800000001";
    /**
     * Shared by every bean() call. The JSON fragments below use single quotes and unquoted names,
     * which Gson's lenient parsing in fromJson accepts.
     */
    private static final Gson GSON = new Gson();

    /** Every fragment of the app; each must have been shown by some screen. */
    private static final List<String> FRAGMENTS = Arrays.asList("HomeFragment", "ShipmentsFragment",
            "GoFragment", "WithFragment", "ReportFragment", "OrderStatisticsFragment", "GoodsStatisticsFragment",
            "FinancialStatisticsFragment", "MineFragment", "GoodsFragment", "AgtFragment", "OrderTraditionFragment",
            "OrderConsignFragment", "AgtGoodsListFragment", "OrderRetailFragment", "YHKFragment", "ZFBFragment",
            "WXFragment", "RegisterDialog");

    /**
     * A fresh server for each test: started in signIn and stopped in stopServer.
     */
    private MerServer server;
    /**
     * The handler that was in place before signIn replaced it; it is restored after the test.
     */
    private Thread.UncaughtExceptionHandler defaultHandler;
    /**
     * Synchronized because the replacement handler can add to it from any thread. The test
     * iterates and clears it while holding the list's lock, as a synchronized list requires for
     * iteration.
     */
    private final List<Throwable> uncaught = Collections.synchronizedList(new ArrayList<>());
    /**
     * Simple class names of fragments found visible, gathered across all screens. Being a set, it
     * holds each name once however many screens show that fragment.
     */
    private final TreeSet<String> shownFragments = new TreeSet<>();

    /**
     * One activity to open: its class, the extras for its intent, and an action run on the live
     * activity after its pages have been shown.
     */
    private static final class Screen {
        final Class<? extends Activity> type;
        final Bundle extras;
        /**
         * The default action does nothing.
         */
        Consumer<Activity> then = a -> { };

        Screen(Class<? extends Activity> type, Object... keysAndValues) {
            this.type = type;
            extras = new Bundle();
            // Arguments are read as key/value pairs, so there must be an even number of them. Keys
            // must be Strings and values Serializable or null, otherwise the casts throw. A null
            // value stores the key with a null extra, which is not the same as leaving the key
            // out.
            for (int i = 0; i < keysAndValues.length; i += 2) {
                extras.putSerializable((String) keysAndValues[i], (Serializable) keysAndValues[i + 1]);
            }
        }

        /**
         * Returns this so the call can be chained onto screen(...) in the list. A second call
         * replaces the first action.
         */
        Screen then(Consumer<Activity> action) {
            then = action;
            return this;
        }

        @Override
        public String toString() {
            // Label used in failure messages. It includes the bundle's text when there are extras,
            // so two entries for the same class can be told apart.
            return type.getSimpleName() + (extras.isEmpty() ? "" : " " + extras);
        }
    }

    private static Screen screen(Class<? extends Activity> type, Object... keysAndValues) {
        return new Screen(type, keysAndValues);
    }

    /**
     * Fields of the type that the JSON lacks keep their defaults, and JSON names the type lacks
     * are ignored.
     */
    private static <T> T bean(Class<T> type, String json) {
        return GSON.fromJson(json, type);
    }

    /**
     * Returns a java.util.ArrayList rather than the fixed-size list that Arrays.asList gives, so
     * the extra has that concrete type.
     */
    private static ArrayList<String> list(String... items) {
        return new ArrayList<>(Arrays.asList(items));
    }

    /**
     * Builds the full list on each call. Some classes appear more than once with different extras,
     * for example GoodsListActivity with types 0 to 5, and each entry is opened as a separate
     * screen.
     */
    private static List<Screen> screens() {
        // These ids are reused across the entries, so related extras refer to the same order and
        // the same goods.
        String order = "order-1", orderNo = "DD20240101000001", goods = "goods-1";
        // One SKU in JSON, embedded in the detail JSON and also parsed on its own for the SkuBean
        // extras of the SKU screens.
        String sku = "{goodSkuId:'sku-1',goodSkuvalue1:'5斤装',goodSkunum:'100',curprice:'39.90',origprice:'49.90',"
                + "costprice:'30.00',limitprice:'29.90'}";
        // One goods detail as the detail replies give it; each type's bean takes its own parts.
        String detail = "{goodsId:'" + goods + "',goodsName:'红富士苹果',goodsImg:[''],goodsCoverImg:'',goodsDesc:'',"
                + "goodsUnit:'箱',unitId:'unit-1',typeId:'type-1',typeName:'水果',pfgId1:'pfg-1',pfgName1:'生鲜',"
                + "pfgId2:'pfg-2',pfgName2:'苹果',salesArea:{'town-1':'城关镇'},state:0,goodsSales:'12',agtratio:'10',"
                + "minbuynum:'1',maxbuynum:'5',startFreight:'10.00',incFreight:'2.00',fullNum:'10',freeNum:'1',"
                + "wsBeans:{wsId:'ws-1',num1:'1',price1:'39.90',freight1:'10.00',num2:'10',price2:'36.00',"
                + "freight2:'8.00',incFreight:'2.00'},wsAct:{actId:'act-1',actFullNum:'100',actReduceNum:'10',"
                + "actStartTime:'2024-01-01 00:00',actEndTime:'2024-12-31 23:59'},goBean:{startTime:'2024-01-01 00:00',"
                + "endTime:'2024-12-31 23:59',minbuynum:'1',goNum:'2',rates:'90'},actBean:{startTime:'2024-01-01 00:00',"
                + "endTtime:'2024-12-31 23:59',minbuynum:'1',maxbuynum:'5'},act:{actId:'act-2',endTtime:'2024-12-31 23:59',"
                + "saleeTime:'2024-12-31 23:59',accteTime:'2024-12-31 23:59',limitState:0},goodSkuList:[" + sku + "]}";
        // Parsed once, and the same object is put into every bundle that takes the consignment
        // bean.
        GoodsDetailsConsignmentBean agtGoods = bean(GoodsDetailsConsignmentBean.class, detail);
        // Chat partner for the service chat screen, stored under the Constants.CHAT_INFO key.
        ChatInfo service = new ChatInfo();
        service.setId("kefu-1");
        service.setChatName("客服");
        // Each entry gets its own activity. Because a failed screen's leftovers are drained before
        // the next one starts, the order mainly affects how failures read.
        return Arrays.asList(
                screen(AboutActivity.class),
                screen(AccountActivity.class),
                screen(AdvertisingActivity.class),
                screen(AdvertisingAddActivity.class),
                screen(AdvertisingAddActivity.class, "data", bean(ShopImgBean.ShopListBean.class,
                        "{imgId:'img-1',img:'',seq:'1',urltype:1,urlvalue:'" + goods + "',goodsName:'红富士苹果'}")),
                screen(AgtContinueActivity.class, "bean", agtGoods),
                screen(AgtLimitActivity.class, "bean", agtGoods),
                screen(BusinessInfoActivity.class),
                screen(ChangePasswordActivity.class),
                screen(ClassifyActivity.class),
                screen(CustomerServiceActivity.class),
                screen(DeliverGoodsActivity.class, "orderId", order, "orderNo", orderNo, "actType", 1),
                screen(DeliverGoodsAllActivity.class, "townId", "town-1", "orderIdList", list(order)),
                screen(FeedbackActivity.class),
                screen(FullReduDialogActivity.class, "bean", null, "tag", 0),
                screen(FullReduDialogActivity.class, "tag", 1, "bean", bean(FullActListBean.class, "{actList:[{actId:'act-1',"
                        + "actFullNum:'100',actReduceNum:'10',actStartTime:'2024-01-01',actEndTime:'2024-12-31'}]}")),
                screen(GoodsInventoryActivity.class, "orderIdList", list(order)),
                screen(LocationActivity.class),
                screen(LogisticsActivity.class),
                screen(MyCustomerActivity.class),
                screen(NotificationActivity.class),
                screen(OrderTrackingActivity.class, "orderNo", orderNo, "orderId", order),
                screen(ResetPasswordActivity.class, "type", 1),
                screen(ResetPasswordActivity.class, "type", 2),
                screen(SalesAreaActivity.class, "address", new ArrayList<SelectLocationBean>()),
                screen(ShippingListActivity.class, "recetownId", null, "type", 1, "tag", 2),
                screen(ShippingListActivity.class, "startTime", "2024-01-01", "endTime", "2024-01-31",
                        "recetownId", "town-1", "type", 2, "tag", 1),
                screen(ShopDetailsActivity.class, "reShopId", SHOP_ID, "reId", order),
                screen(ShopEvaluateActivity.class, "reshopId", SHOP_ID, "regoodsId", goods),
                screen(TextActivity.class, "content", "系统维护通知", "msgId", "msg-1"),
                screen(ToEvaluateActivity.class, "orderNo", orderNo, "orderId", order),
                screen(UpChangeShopActivity.class),
                screen(UpShopActivity.class),
                screen(ServiceChatActivity.class, Constants.CHAT_INFO, service),
                screen(BindAccountActivity.class, "acctype", 1),
                screen(DeleteAccountActivity.class, "data", bean(GetBindAccountListBean.BindListBean.class,
                        "{id:'acc-1',account:'6222020000001234',accname:'张三',bname:'工商银行'}"), "acctype", 1),
                screen(DepositActivity.class),
                screen(DepositRecordActivity.class),
                screen(ListWXActivity.class),
                screen(ListYHKActivity.class),
                screen(ListZFBActivity.class),
                screen(WithdrawalEndActivity.class),
                screen(DetailAgtActivity.class, "goodsId", goods, "status", "1"),
                screen(DetailCsActivity.class, "goodsId", goods),
                screen(DetailFullReduActivity.class, "goodsId", goods),
                screen(DetailGroupActivity.class, "goodsId", goods),
                screen(DetailLimitActivity.class, "goodsId", goods),
                screen(DetailSendFullActivity.class, "goodsId", goods),
                screen(DetailTourActivity.class, "goodsId", goods),
                screen(AgtListActivity.class),
                screen(GoodsListActivity.class, "type", 0),
                screen(GoodsListActivity.class, "type", 1),
                screen(GoodsListActivity.class, "type", 2),
                screen(GoodsListActivity.class, "type", 3),
                screen(GoodsListActivity.class, "type", 4),
                screen(GoodsListActivity.class, "type", 5),
                screen(AgreementActivity.class, "tag", 0),
                screen(AgreementActivity.class, "tag", 1),
                screen(ForgetPasswordActivity.class),
                screen(LoginActivity.class).then(a -> a.findViewById(R.id.tv_register).performClick()),
                screen(OfflineDialogActivity.class),
                screen(MainActivity.class),
                screen(SearchOrderActivity.class),
                screen(DetailConsignActivity.class, "orderId", order, "orderNo", orderNo),
                screen(DetailConsignOtherActivity.class, "orderId", order, "orderNo", orderNo),
                screen(OrderConsignActivity.class, "type", 1),
                screen(AgtGoodsListActivity.class, "regoodsId", goods),
                screen(DetailRetailActivity.class, "orderId", order, "orderNo", orderNo),
                screen(OrderRetailActivity.class, "type", 1),
                screen(OrderRetailAgtActivity.class, "reShopId", SHOP_ID, "regoodsId", goods, "reId", order),
                screen(DetailRetailShopActivity.class, "id", order, "orderno", orderNo),
                screen(ShopClearingActivity.class),
                screen(DetailTraditionActivity.class, "orderId", order, "orderNo", orderNo),
                screen(DetailTraditionOtherActivity.class, "orderId", order, "orderNo", orderNo),
                screen(OrderTraditionActivity.class, "type", 2),
                screen(PhotosActivity.class, "images", list("", "")),
                screen(TotayProfitActivity.class),
                screen(GoodsSearchActivity.class),
                screen(AddSkuActivity.class, "type", 0, "isAdd", true),
                screen(AddSkuActivity.class, "type", 3, "isAdd", false, "sku", bean(SkuBean.class, sku)),
                screen(AddSkuAgtActivity.class, "isAdd", true),
                screen(AddSkuAgtActivity.class, "sku", bean(SkuBean.class, sku)),
                screen(UploadGoodsAgtActivity.class),
                screen(UploadGoodsAgtActivity.class, "isUpGoods", true, "bean", agtGoods),
                screen(UploadGoodsCsActivity.class),
                screen(UploadGoodsCsActivity.class, "isUpGoods", true, "bean", bean(GoodsDetailsWholesaleBean.class, detail)),
                screen(UploadGoodsFullReduActivity.class, "wsActId", "act-1"),
                screen(UploadGoodsFullReduActivity.class, "isUpGoods", true,
                        "bean", bean(GoodsDetailsReductionBean.class, detail)),
                screen(UploadGoodsGroup2Activity.class),
                screen(UploadGoodsGroup2Activity.class, "isUpGoods", true, "bean", bean(GoodsDetailsGroupBean.class, detail)),
                screen(UploadGoodsGroupActivity.class),
                screen(UploadGoodsGroupActivity.class, "isUpGoods", true, "bean", bean(GoodsDetailsGroupBean.class, detail)),
                screen(UploadGoodsLimitActivity.class),
                screen(UploadGoodsLimitActivity.class, "isUpGoods", true, "bean", bean(GoodsDetailsLimitedBean.class, detail)),
                screen(UploadGoodsSendFullActivity.class),
                screen(UploadGoodsSendFullActivity.class, "isUpGoods", true,
                        "bean", bean(GoodsDetailsDeliveryBean.class, detail)));
    }

    /** Signs in at the server and keeps what LoginActivity keeps. */
    @Before
    public void signIn() {
        // Port 0 lets the server pick a free port. Its URL goes into the system property named by
        // RetrofitManager before any request is made.
        server = MerServer.start(0);
        System.setProperty(RetrofitManager.SERVER_URL_PROPERTY, server.url());
        // blockingFirst waits on this thread for the first reply and rethrows a failure, so a
        // refused sign-in fails the test before any screen opens.
        MerloginBean login = new ApiHelperImp().merlogin(PHONE, Base64Util.encodeData("123456"), "device").blockingFirst();
        SPStaticUtils.put(Constants.USER_ID, login.getUserId());
        SPStaticUtils.put(Constants.SHOP_ID, login.getShopId());
        SPStaticUtils.put(Constants.USER_SIG, login.getUserSig());
        SPStaticUtils.put(Constants.USER_PHONE, login.getPhone());
        SPStaticUtils.put(Constants.token, login.getToken());
        SPStaticUtils.put(Constants.PASSWORD, "123456");
        SPStaticUtils.put(Constants.SHOP_STATE, login.getShopstate());
        SPStaticUtils.put(Constants.IS_LOGIN, true);
        // Called only after every key has been written, so the refresh sees the complete sign-in.
        GlobalFun.refreshLoginState();
        // Errors that RxJava or a background thread would only print (e.g. thrown in an observer).
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        // Replaced after the sign-in, so only errors raised while screens run are collected. Every
        // thread without its own handler reports here until stopServer restores the previous
        // handler.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> uncaught.add(e));
    }

    @After
    public void stopServer() {
        shadowOf(Looper.getMainLooper()).idle(); // resets ButterKnife's click debouncing for the next test
        // Restored first, so errors raised while the server stops go to the previous handler
        // again.
        Thread.setDefaultUncaughtExceptionHandler(defaultHandler);
        server.stop();
        // Cleared so that nothing later in the process is pointed at this stopped server.
        System.clearProperty(RetrofitManager.SERVER_URL_PROPERTY);
    }

    /**
     * All screens run in one test so that a failing screen is recorded and the rest still run; the
     * failures are asserted once at the end.
     */
    @Test
    public void everyScreenOpens() {
        List<String> failures = new ArrayList<>();
        for (Screen screen : screens()) {
            try {
                // The intent names the class directly. Extras are added only when present, so a
                // screen without extras gets an intent with no extras bundle at all.
                Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen.type);
                if (!screen.extras.isEmpty()) {
                    intent.putExtras(screen.extras);
                }
                // setup() runs create, start, postCreate, resume and visible, so the screen's
                // first requests are sent here.
                ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen.type, intent).setup();
                // Gives the first replies about 200 ms of wall time to arrive and be handled
                // before the view tree is walked.
                settle(200);
                showEveryPage(controller.get().getWindow().getDecorView());
                // The follow-up action, such as the register click on the login screen, runs after
                // every page has been shown, and its effects get another 100 ms before fragments
                // are counted.
                screen.then.accept(controller.get());
                settle(100);
                // Counted before destroy, while fragment views and dialogs still exist.
                noteFragments(controller.get());
                // Takes the screen down so that its pause, stop and destroy code also runs under
                // the test.
                controller.pause().stop().destroy();
            } catch (Throwable e) {
                failures.add(screen + ": " + describe(e));
                // A failed screen is not destroyed; its queued main-thread work is run off here
                // instead.
                drainLeftovers();
            }
            // Uncaught errors collected so far are attributed to the screen just processed, and
            // the list is then cleared for the next one.
            synchronized (uncaught) {
                for (Throwable e : uncaught) {
                    failures.add(screen + " (uncaught): " + describe(e));
                }
                uncaught.clear();
            }
        }
        // Checked only after all screens, because a fragment counts as shown if any screen showed
        // it.
        for (String fragment : FRAGMENTS) {
            if (!shownFragments.contains(fragment)) {
                failures.add(fragment + ": never shown");
            }
        }
        // One assertion carries every failure line in its message.
        assertTrue(failures.size() + " screens failed:\n" + String.join("\n", failures), failures.isEmpty());
    }

    /**
     * Runs the main looper's work, the clock moving on, and what the replies from the background
     * threads post, for about millis of wall time.
     */
    private static void settle(long millis) {
        // Uses wall-clock time because replies come from real background threads. Each round
        // advances Robolectric's paused clock by 50 ms and runs what is due, then sleeps 10 ms of
        // real time so those threads can post. settle(200) therefore runs up to about 20 rounds,
        // moving the simulated clock up to about 1000 ms. The do-while guarantees at least one
        // round even for 0.
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and returns early instead of throwing, so callers
                // simply continue.
                Thread.currentThread().interrupt();
                return;
            }
        } while (System.currentTimeMillis() < end);
    }

    /** Runs what a failed screen left on the main looper, so that it is not blamed on the next one. */
    private static void drainLeftovers() {
        // Up to 20 tries. An exception from a queued task ends one settle round, and the next try
        // carries on with the rest of the queue. The loop returns as soon as a whole settle(100)
        // completes without throwing.
        for (int i = 0; i < 20; i++) {
            try {
                settle(100);
                return;
            } catch (Throwable ignored) {
                // the failure is reported already
            }
        }
    }

    /** Turns every pager under view to each of its pages, and so on into the pagers on those pages. */
    private static void showEveryPage(View view) {
        // A pager without an adapter is treated as a plain view group.
        if (view instanceof ViewPager && ((ViewPager) view).getAdapter() != null) {
            ViewPager pager = (ViewPager) view;
            // getCount is read again on each round, so an adapter that grows as replies arrive has
            // its new pages visited too.
            for (int i = 0; i < pager.getAdapter().getCount(); i++) {
                // With false there is no smooth-scroll animation, so the page becomes current at
                // once; settle then lets that page's own requests be answered before its children
                // are walked.
                pager.setCurrentItem(i, false);
                settle(100);
                // The pager's children now include the current page, so nested pagers are walked
                // for every outer page.
                showEveryPageBelow(pager);
            }
        } else {
            showEveryPageBelow(view);
        }
    }

    /**
     * Together with showEveryPage, this walks the whole tree depth first.
     */
    private static void showEveryPageBelow(View view) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                showEveryPage(group.getChildAt(i));
            }
        }
    }

    /**
     * Only FragmentActivity screens have support fragments to inspect; other activities add
     * nothing.
     */
    private void noteFragments(Activity activity) {
        if (activity instanceof FragmentActivity) {
            noteFragments(((FragmentActivity) activity).getSupportFragmentManager().getFragments());
        }
    }

    private void noteFragments(List<Fragment> fragments) {
        for (Fragment fragment : fragments) {
            // A dialog fragment that has a dialog counts when that dialog is showing. Any other
            // fragment, including a DialogFragment without a dialog, counts when it has a view.
            boolean shown = fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null
                    ? ((DialogFragment) fragment).getDialog().isShowing() : fragment.getView() != null;
            if (shown) {
                shownFragments.add(fragment.getClass().getSimpleName());
            }
            // Each fragment's child manager is checked as well, so nested fragments are counted.
            noteFragments(fragment.getChildFragmentManager().getFragments());
        }
    }

    /** The exception, and the first frames of its deepest cause. */
    private static String describe(Throwable e) {
        Throwable root = e;
        // Follows causes down to the deepest one, and stops if an exception names itself as its
        // own cause.
        while (root.getCause() != null && root.getCause() != root) {
            root = root.getCause();
        }
        // Begins with the outer exception's toString. The caused-by line is added only when there
        // is a deeper cause.
        StringBuilder text = new StringBuilder(String.valueOf(e));
        if (root != e) {
            text.append("\n    caused by ").append(root);
        }
        StackTraceElement[] trace = root.getStackTrace();
        // At most six frames, taken from the root cause rather than the wrapper, so each failure
        // entry stays short.
        for (int i = 0; i < Math.min(6, trace.length); i++) {
            text.append("\n    at ").append(trace[i]);
        }
        return text.toString();
    }
}
