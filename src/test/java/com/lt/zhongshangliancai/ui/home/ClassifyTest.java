/*
 * Tests the goods-category screen against the server's "goodsTypes" and "goods" arrays. Adding and
 * editing go through a popup window with name and sequence fields, and deleting goes through a
 * confirm dialog. After each change the test waits for the reloaded list, whose order follows the
 * sequence numbers.
 */
package com.lt.zhongshangliancai.ui.home;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonElement;
import com.lt.zhongshangliancai.R;
import com.lt.zhongshangliancai.ui.activity.ClassifyActivity;
import com.lt.zhongshangliancai.ui.main.HomeFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The goods categories (ClassifyActivity): list, add, rename and renumber, delete. */
public class ClassifyTest extends HomeTestCase {

    /** The rows as "name 排序：seq", once the list shows them (the reload after a change is answered). */
    private String shown(ClassifyActivity screen, String expected) throws Exception {
        List<String> shown = new ArrayList<>();
        try {
            // Reads the list again on each poll until its text equals expected.
            waitUntil(() -> {
                shown.clear();
                for (List<String> row : rows(screen.findViewById(R.id.recyclerView))) {
                    shown.add(row.get(0) + " " + row.get(1));
                }
                return String.join(", ", shown).equals(expected);
            });
        } catch (AssertionError timedOut) {
            // the comparison below tells what was shown
        }
        return String.join(", ", shown);
    }

    /** Types name and sequence into the popup shown last and confirms; returns the toast. */
    private String popup(String name, String seq) throws Exception {
        // Reads the popup shown last, which is the add or edit popup the caller just opened.
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        type(pop, R.id.et_redact, name);
        type(pop, R.id.et_sequence, seq);
        return toastOf(pop, R.id.utils_tv_pop_confirm);
    }

    private void tapInRow(ClassifyActivity screen, int row, int id) {
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        rows(list);
        click(list.getChildAt(row), id);
    }

    @Test
    public void addsRenamesRenumbersAndDeletesCategories() throws Exception {
        signIn("13800000001");
        click(tab(main(), HomeFragment.class), R.id.ll_classify);
        ClassifyActivity screen = openStarted(ClassifyActivity.class);
        String start = "新鲜水果 排序：1, 坚果干货 排序：2, 节日礼盒 排序：3";
        assertEquals(start, shown(screen, start));

        click(screen, R.id.tv_add_classify);
        assertEquals("添加成功", popup("时令蔬菜", "4"));
        assertEquals(start + ", 时令蔬菜 排序：4", shown(screen, start + ", 时令蔬菜 排序：4"));
        tapInRow(screen, 1, R.id.tv_compile);
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The edit popup opens with the row's current name and sequence.
        assertEquals("坚果干货 2", text(pop, R.id.et_redact) + " " + text(pop, R.id.et_sequence));
        assertEquals("修改成功", popup("坚果炒货", "5"));
        // Renumbering the second category to 5 moves it after "时令蔬菜 排序：4", since rows are ordered
        // by sequence.
        String changed = "新鲜水果 排序：1, 节日礼盒 排序：3, 时令蔬菜 排序：4, 坚果炒货 排序：5";
        assertEquals(changed, shown(screen, changed));

        tapInRow(screen, 0, R.id.iv_delete);
        confirm();
        String left = "节日礼盒 排序：3, 时令蔬菜 排序：4, 坚果炒货 排序：5";
        assertEquals(left, shown(screen, left));
        // After the first row is deleted, no goods on the server may still carry goodsTypeId
        // "gt-1".
        for (JsonElement goods : server.data().root().getAsJsonArray("goods")) {
            assertFalse(goods.getAsJsonObject().get("goodsTypeId").getAsString().equals("gt-1"));
        }
    }

    @Test
    public void checksTheNameAndRefusesATakenOne() throws Exception {
        signIn("13800000001");
        ClassifyActivity screen = Robolectric.buildActivity(ClassifyActivity.class).setup().get();
        settle();
        click(screen, R.id.tv_add_classify);
        // An empty name is refused before the sequence matters.
        assertEquals("属性名称不能为空", popup("", "4"));
        click(screen, R.id.tv_add_classify);
        // A name already in use is refused, and the server keeps its 3 categories.
        assertEquals("该属性名称已存在", popup("坚果干货", "4"));
        assertEquals(3, server.data().root().getAsJsonArray("goodsTypes").size());
    }
}
