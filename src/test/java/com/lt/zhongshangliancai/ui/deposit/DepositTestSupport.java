/*
 * Shared helpers for the deposit tests, which drive the screens the way a user would. signIn adds
 * a stored phone on top of the order tests' sign-in. payPassword looks up digit keys by their text
 * in the latest dialog's keyboard and clicks them. pickAccount runs the account list the host
 * started for result, taps a row and returns the list's result to the host. Call payPassword only
 * once the withdraw tap has shown the password dialog, and call pickAccount only once the host has
 * started its list.
 */
package com.lt.zhongshangliancai.ui.deposit;

import static com.lt.zhongshangliancai.AppTestSupport.waitUntil;
import static com.lt.zhongshangliancai.ui.order.OrderTestSupport.click;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lt.zhongshangliancai.R;
import com.lt.zhongshangliancai.comm.Constants;
import com.lt.zhongshangliancai.ui.order.OrderTestSupport;
import com.lt.zhongshangliancai.utils.SPStaticUtils;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import merservice.MerServer;

/** Signs in as LoginActivity does, types the payment password and picks a bound account. */
final class DepositTestSupport {

    static final String PHONE = "13800000001";
    static final String TRADE_PASSWORD = "135790";

    private DepositTestSupport() {
    }

    static void signIn() {
        OrderTestSupport.signIn();
        // Written after the shared sign-in, so the value stored under USER_PHONE ends up as PHONE
        // whatever that sign-in left there.
        SPStaticUtils.put(Constants.USER_PHONE, PHONE);
    }

    static JsonObject shop(MerServer server) {
        // The first merchant's shop object in the server's data. Tests read its balance to see
        // what a withdrawal changed. Throws if the server holds no merchant.
        return server.data().merchants().get(0).getAsJsonObject().getAsJsonObject("shop");
    }

    /** Taps the digits on the keyboard of the payment password dialog shown last. */
    static void payPassword(String digits) {
        // Only the most recently shown dialog is searched, so an older or closed password dialog
        // must not be the latest one.
        View keyboard = ShadowDialog.getLatestDialog().findViewById(R.id.pay_pass_keyboard);
        for (char digit : digits.toCharArray()) {
            click(key((ViewGroup) keyboard, String.valueOf(digit)));
        }
    }

    /**
     * Depth-first search. A nested group is searched fully before its later siblings. Returns the
     * first TextView whose whole text equals the given text, or null if none does.
     */
    private static View key(ViewGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            View found = child instanceof ViewGroup ? key((ViewGroup) child, text)
                    : child instanceof TextView && ((TextView) child).getText().toString().equals(text) ? child : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Opens the account list host asked for, taps row and hands the pick back to host. */
    static void pickAccount(Activity host, Class<? extends Activity> list, int row) throws Exception {
        // The intent the host passed to startActivityForResult, such as the one started by a tap
        // on llYhk. Its extras reach the picker unchanged.
        ShadowActivity.IntentForResult asked = shadowOf(host).getNextStartedActivityForResult();
        Activity picker = Robolectric.buildActivity(list, asked.intent).setup().get();
        RecyclerView rows = picker.findViewById(R.id.recyclerView);
        // Rows bind asynchronously, so this waits until the child at the wanted index exists; row
        // 0 needs at least one child.
        waitUntil(() -> rows.getChildCount() > row);
        click(rows.getChildAt(row));
        // Delivers RESULT_OK with whatever result intent the picker set after the row tap, as the
        // system would on return to the host.
        shadowOf(host).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
    }
}
