package com.lt.zhongshangliancai.ui.goods;

import static com.lt.zhongshangliancai.AppTestSupport.idleMainLooper;
import static com.lt.zhongshangliancai.AppTestSupport.waitUntil;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.aigestudio.wheelpicker.WheelPicker;
import com.lt.zhongshangliancai.GlobalFun;
import com.lt.zhongshangliancai.R;
import com.lt.zhongshangliancai.ui.activity.SalesAreaActivity;
import com.lt.zhongshangliancai.ui.login.LoginActivity;
import com.lt.zhongshangliancai.ui.upload.AddSkuActivity;
import com.lt.zhongshangliancai.ui.upload.UploadGoodsGroupActivity;
import com.lt.zhongshangliancai.utils.OtherUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Steps the goods tests share: sign-in, following the app to its next screen, pickers, the upload form. */
final class GoodsTests {

    private GoodsTests() {
    }

    static ShadowApplication app() {
        return shadowOf((Application) RuntimeEnvironment.getApplication());
    }

    /** Signs the seeded merchant in through the sign-in screen. */
    static void signIn() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        set(login, R.id.et_phone, "13800000001");
        set(login, R.id.et_password, "123456");
        click(login, R.id.tv_login);
        waitUntil(GlobalFun::isLogin);
        app().clearNextStartedActivities();
    }

    /** Opens the screen the app started last, with the intent the app gave it. */
    static <T extends Activity> T follow(Class<T> type) throws Exception {
        Intent next = app().getNextStartedActivity();
        if (next == null || !type.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to start, got " + next);
        }
        T activity = Robolectric.buildActivity(type, next).setup().get();
        settle();
        return activity;
    }

    /** The goods list of type, as the dashboard's cards open it. */
    static GoodsListActivity list(int type) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsListActivity.class).putExtra("type", type);
        GoodsListActivity list = Robolectric.buildActivity(GoodsListActivity.class, intent).setup().get();
        settle();
        return list;
    }

    /** Shows the list's tab at position and returns its page once the page has rows. */
    static GoodsFragment page(GoodsListActivity list, int position) throws Exception {
        list.viewPager.setCurrentItem(position);
        GoodsFragment page = (GoodsFragment) ((FragmentPagerAdapter) list.viewPager.getAdapter()).getItem(position);
        waitUntil(() -> page.recyclerView != null && page.recyclerView.getAdapter() != null
                && page.recyclerView.getAdapter().getItemCount() > 0);
        return page;
    }

    /** Hands what callee set as its result back to caller, which started it for a result. */
    static void answer(Activity caller, Activity callee) throws Exception {
        shadowOf(caller).receiveResult(callee.getIntent(), shadowOf(callee).getResultCode(),
                shadowOf(callee).getResultIntent());
        settle();
    }

    /** Waits until no progress dialog shows, i.e. the screen's requests have been answered. */
    static void settle() throws Exception {
        idleMainLooper();
        waitUntil(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d instanceof ProgressDialog && d.isShowing()) {
                    return false;
                }
            }
            return true;
        });
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idleMainLooper();
    }

    /** Taps the submit button as a user would, a while after the last tap. */
    static void submit(Activity activity) throws Exception {
        calm();
        click(activity, R.id.tv_right);
        settle();
    }

    /** Lets OtherUtils take the next tap as a new one, as if the user had waited a second. */
    static void calm() throws Exception {
        Field last = OtherUtils.class.getDeclaredField("sLastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0);
    }

    static void set(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The texts of the shown TextViews under view, in layout order. */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** Lays the list out tall enough for every row and returns the rows' texts. */
    static List<List<String>> rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(30000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 30000);
        List<List<String>> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(texts(list.getChildAt(i)));
        }
        return rows;
    }

    /** Taps row position of the list with id, once the list has it. */
    static void tapRow(Activity activity, int listId, int position) throws Exception {
        tapRow((RecyclerView) activity.findViewById(listId), position);
    }

    static void tapRow(RecyclerView list, int position) throws Exception {
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        rows(list);
        list.getChildAt(position).performClick();
        settle();
    }

    /** A small PNG of one colour, as a picker would hand it over. */
    static Uri picture(int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pick-" + System.nanoTime() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    /** Answers the picture picker the activity opened last with the pictures, then waits for their upload. */
    static void pick(Activity activity, Uri... pictures) throws Exception {
        Intent asked = shadowOf(activity).getNextStartedActivityForResult().intent;
        Intent answer = new Intent().setData(pictures[0]);
        if (pictures.length > 1) {
            ClipData clip = ClipData.newRawUri("", pictures[0]);
            for (int i = 1; i < pictures.length; i++) {
                clip.addItem(new ClipData.Item(pictures[i]));
            }
            answer.setClipData(clip);
        }
        shadowOf(activity).receiveResult(asked, Activity.RESULT_OK, answer);
        settle();
    }

    /** Picks item position in the bottom-sheet wheel that shows (or is about to) and confirms it. */
    static void choose(int position) throws Exception {
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof BottomSheetDialog
                && ShadowDialog.getLatestDialog().isShowing());
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((WheelPicker) sheet.findViewById(R.id.wheel_picker)).setValue(position);
        sheet.findViewById(R.id.tv_ok).performClick();
        idleMainLooper();
    }

    /** Picks a date and time with the time picker opened by the row rowId: now, yearsAhead years on. */
    static void pickTime(Activity activity, int rowId, int yearsAhead) {
        click(activity, rowId);
        View next = pickerButton(activity);
        NumberPicker year = firstWheel(next);
        year.setValue(year.getValue() + yearsAhead);
        next.performClick();
        idleMainLooper();
        pickerButton(activity).performClick();
        idleMainLooper();
    }

    private static View pickerButton(Activity activity) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && dialog.findViewById(R.id.tv_next_step) != null) {
            return dialog.findViewById(R.id.tv_next_step);
        }
        return activity.findViewById(R.id.tv_next_step);
    }

    private static NumberPicker firstWheel(View inside) {
        for (ViewGroup box = (ViewGroup) inside.getParent(); box != null; box = (ViewGroup) box.getParent()) {
            NumberPicker wheel = findWheel(box);
            if (wheel != null) {
                return wheel;
            }
        }
        throw new AssertionError("no wheel");
    }

    private static NumberPicker findWheel(View view) {
        if (view instanceof NumberPicker) {
            return (NumberPicker) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                NumberPicker found = findWheel(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Fills what every upload screen asks for, each the way the screen offers it: name, cover,
     * category, platform types, unit, the town townIndex of 郑州市 as sales area, a main picture and
     * a detail picture.
     */
    static void fillCommon(Activity up, String name, int townIndex) throws Exception {
        set(up, R.id.et_goods_name, name);
        click(up, R.id.iv_surface_plot);
        pick(up, picture(Color.RED));
        click(up, R.id.ll_goods_classify);
        choose(0);
        click(up, R.id.ll_first_classify);
        choose(0);
        click(up, R.id.ll_second_classify);
        choose(0);
        click(up, R.id.ll_goods_unit);
        choose(0);
        click(up, R.id.ll_sales_area);
        SalesAreaActivity area = follow(SalesAreaActivity.class);
        tapRow(area, R.id.Province, 0);
        tapRow(area, R.id.City, 0);
        tapRow(area, R.id.Town, townIndex);
        shadowOf(area).clickMenuItem(R.id.ok);
        answer(up, area);
        int banners = up instanceof UploadGoodsGroupActivity ? R.id.recycler_bannerImg : R.id.recycler_banner_img;
        tapRow(up, banners, 0);
        pick(up, picture(Color.GREEN));
        click(up, R.id.add_img);
        pick(up, picture(Color.WHITE));
    }

    /** Adds a SKU through AddSkuActivity; unitPrice and origPrice are the two price fields (null: untouched). */
    static AddSkuActivity addSku(Activity up, String spec, String stock, String unitPrice, String origPrice)
            throws Exception {
        click(up, R.id.tv_add_sku);
        AddSkuActivity sku = follow(AddSkuActivity.class);
        set(sku, R.id.et_sku, spec);
        set(sku, R.id.et_inventory, stock);
        if (unitPrice != null) {
            set(sku, R.id.et_unit_price, unitPrice);
        }
        if (origPrice != null) {
            set(sku, R.id.et_orig_price, origPrice);
        }
        click(sku, R.id.tv_add_sku);
        if (sku.isFinishing()) {
            answer(up, sku);
        }
        return sku;
    }
}
