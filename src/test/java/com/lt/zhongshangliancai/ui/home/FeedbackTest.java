/*
 * Drives the feedback screen through Robolectric against the per-test server that HomeTestCase
 * starts, then reads what that server stored in its "feedbacks" array. The first test reaches the
 * form from the Mine tab, picks a problem type, attaches two pictures and submits. The second
 * opens the form directly and walks the refusal toasts in the order the screen checks phone,
 * description and type, and ends by proving that nothing reached the server. Both tests go through
 * send, which fills the two text fields and returns the toast that the submit tap leads to.
 */
package com.lt.zhongshangliancai.ui.home;

import static org.junit.Assert.*;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lt.zhongshangliancai.R;
import com.lt.zhongshangliancai.ui.activity.FeedbackActivity;
import com.lt.zhongshangliancai.ui.main.MineFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Feedback: a problem type, a text and pictures, sent from the Mine tab. */
public class FeedbackTest extends HomeTestCase {

    /**
     * Reads the server's store directly, so the assertions see what the app actually sent rather
     * than what the screen shows; the server is new for each test, so the array starts empty.
     */
    private JsonArray feedbacks() {
        return server.data().root().getAsJsonArray("feedbacks");
    }

    /**
     * Types the phone first and the description second, then taps the title bar's right button;
     * toastOf clears earlier toasts first, so the returned text belongs to this submit only.
     */
    private String send(FeedbackActivity form, String phone, String detail) throws Exception {
        type(form, R.id.et_phone, phone);
        type(form, R.id.et_supplimental_description, detail);
        return toastOf(form, R.id.tv_right);
    }

    @Test
    public void sendsTheProblemWithItsTypeTextAndPictures() throws Exception {
        signIn("13800000001");
        click(tab(main(), MineFragment.class), R.id.ll_feedback);
        FeedbackActivity form = openStarted(FeedbackActivity.class);
        // Checking after-sales and then dysfunction leaves only the second one checked, as the
        // next assertion shows, so the stored quest is the type chosen last.
        click(form, R.id.cb_after_sales);
        click(form, R.id.cb_dysfunction);
        assertFalse(((CheckBox) form.findViewById(R.id.cb_after_sales)).isChecked());
        RecyclerView pictures = form.findViewById(R.id.recyclerView);
        for (int color : new int[]{Color.RED, Color.GREEN}) {
            // Taps the list's last row on each pass, recomputing the count because it grows after
            // every picture; pick then answers the picker that this tap opened.
            tapRow(form, R.id.recyclerView, pictures.getAdapter().getItemCount() - 1);
            pick(form, color);
        }

        assertEquals("上传成功", send(form, "13800000001", "扫码枪无法识别商品条码"));
        assertTrue(form.isFinishing());
        // Index 0 is this test's feedback, because the server started with no feedback for this
        // test.
        JsonObject sent = feedbacks().get(0).getAsJsonObject();
        // Joins quest, detail and phone with spaces so that one assertion covers all three stored
        // fields.
        assertEquals("功能异常 扫码枪无法识别商品条码 13800000001", sent.get("quest").getAsString() + " "
                + sent.get("detail").getAsString() + " " + sent.get("phone").getAsString());
        assertEquals(2, sent.getAsJsonArray("imgs").size());
        // Checking the second entry's "img/up-" prefix shows that both picked pictures were
        // uploaded and stored by path, not only the first.
        assertTrue(sent.getAsJsonArray("imgs").get(1).getAsString().startsWith("img/up-"));
    }

    @Test
    public void checksThePhoneTheTextAndThatATypeIsChosen() throws Exception {
        signIn("13800000001");
        // Builds the form directly without the Mine tab; signIn above still provides the stored
        // login that the screen reads.
        FeedbackActivity form = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // An empty phone and a ten-digit phone get the same refusal, so the check covers length
        // and not only emptiness.
        assertEquals("请输入正确的手机号", send(form, "", "无法导出报表"));
        assertEquals("请输入正确的手机号", send(form, "1380000000", "无法导出报表"));
        // With a valid phone, the empty description is refused next; no type has been chosen yet,
        // so the type check comes after this one.
        assertEquals("请输入问题描述", send(form, "13800000001", ""));
        assertEquals("请选择问题类型", send(form, "13800000001", "无法导出报表"));
        // Tapping the same box twice unchecks it again, so the form still has no type and the
        // refusal repeats.
        click(form, R.id.cb_other_problems);
        click(form, R.id.cb_other_problems);
        assertEquals("请选择问题类型", send(form, "13800000001", "无法导出报表"));
        assertFalse(form.isFinishing());
        // None of the refused submits was sent, and the form stayed open.
        assertEquals(0, feedbacks().size());
    }
}
