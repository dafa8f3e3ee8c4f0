/*
 * Renders a goods card the way the chat renders a received custom message: a ChatGoods is turned
 * into JSON with Gson, wrapped by MessageInfoUtil, and passed to CustomMessageDraw, and the view
 * it adds is collected in a FrameLayout. The first test loops over types 0 to 5. For each type it
 * checks the tag image, both prices, and whether the struck-out price is shown, then clicks the
 * card and checks which detail screen starts and which goods id it receives. The second test
 * checks where the sales line starts to show.
 */
package com.lt.zhongshangliancai.ui.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lt.zhongshangliancai.R;
import com.lt.zhongshangliancai.helper.ChatLayoutHelper;
import com.lt.zhongshangliancai.ui.detail.DetailCsActivity;
import com.lt.zhongshangliancai.ui.detail.DetailFullReduActivity;
import com.lt.zhongshangliancai.ui.detail.DetailGroupActivity;
import com.lt.zhongshangliancai.ui.detail.DetailLimitActivity;
import com.lt.zhongshangliancai.ui.detail.DetailSendFullActivity;
import com.lt.zhongshangliancai.ui.detail.DetailTourActivity;
import com.tencent.qcloud.tim.uikit.bean.ChatGoods;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/** ChatLayoutHelper's goods card: each type's tag, prices and detail screen; the sales line. */
@RunWith(RobolectricTestRunner.class)
public class ChatGoodsCardTest {

    /** Draws the card of a goods item of this type as the chat draws a received custom message. */
    private static View card(int type, String sales) {
        ChatGoods goods = new ChatGoods();
        goods.setGoodsId("goods-" + type);
        goods.setGoodsImg(Collections.singletonList("http://127.0.0.1:1/img/goods.png"));
        goods.setGoodsName("红富士苹果");
        goods.setGoodsSales(sales);
        goods.setGoodsPrice1("39.90");
        goods.setGoodsPrice2("49.90");
        goods.setGoodsType(type);
        FrameLayout row = new FrameLayout(RuntimeEnvironment.getApplication());
        // row::addView receives whatever view onDraw produces, so the card becomes row's child.
        new ChatLayoutHelper.CustomMessageDraw().onDraw(row::addView,
                MessageInfoUtil.buildCustomMessage(new Gson().toJson(goods)), 1);
        // Relies on onDraw adding exactly one view for a goods message.
        return row.getChildAt(0);
    }

    @Test
    public void eachTypeShowsItsTagAndPricesAndOpensItsDetailScreen() {
        // Indexed by goods type; entry 0 is never read because a type 0 card hides its tag
        // instead.
        int[] tags = {0, R.drawable.ic_order_full_redu, R.drawable.ic_order_send_full, R.drawable.ic_order_limit,
                R.drawable.ic_order_group, R.drawable.ic_pur_goods_2g_tag};
        // Indexed by goods type as well: the class each card's click must start.
        Class<?>[] details = {DetailCsActivity.class, DetailFullReduActivity.class, DetailSendFullActivity.class,
                DetailLimitActivity.class, DetailGroupActivity.class, DetailTourActivity.class};
        for (int type = 0; type < 6; type++) {
            View card = card(type, "100");
            ImageView tag = card.findViewById(R.id.iv_goods_type);
            TextView struck = card.findViewById(R.id.tv_goods_price_original);
            String what = "type " + type;

            // The shown price is always price1, whatever the type.
            assertEquals(what, "39.90", ((TextView) card.findViewById(R.id.tv_goods_price)).getText().toString());
            if (type == 0) {
                // INVISIBLE rather than GONE, so the tag still takes up its space.
                assertEquals(what, View.INVISIBLE, tag.getVisibility());
            } else {
                // getCreatedFromResId tells which drawable resource the tag was set from.
                assertEquals(what, tags[type], shadowOf(tag.getDrawable()).getCreatedFromResId());
            }
            // Only types 3 and up show the original price: type 2 gives GONE, type 3 gives
            // VISIBLE.
            assertEquals(what, type >= 3 ? View.VISIBLE : View.GONE, struck.getVisibility());
            // The text and the strike-through flag are set even when the view is hidden.
            assertEquals(what, "49.90", struck.getText().toString());
            assertTrue(what, (struck.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);

            card.performClick();
            // getNextStartedActivity removes the intent it returns, so each loop pass sees only
            // its own card's screen.
            Intent started = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(what, details[type].getName(), started.getComponent().getClassName());
            assertEquals(what, "goods-" + type, started.getStringExtra("goodsId"));
        }
    }

    @Test
    public void salesShowFromThirtyOn() {
        // 30 is the threshold: 29 sales hide the line and 30 show it, with a prefix before the
        // number.
        TextView few = card(0, "29").findViewById(R.id.tv_goods_sales);
        TextView enough = card(0, "30").findViewById(R.id.tv_goods_sales);

        assertEquals(View.GONE, few.getVisibility());
        assertEquals(View.VISIBLE, enough.getVisibility());
        assertEquals("已售卖30", enough.getText().toString());
    }
}
