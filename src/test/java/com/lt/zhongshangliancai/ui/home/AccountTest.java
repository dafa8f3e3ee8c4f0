/*
 * Walks the account screens in one test: the Mine tab's settings icon leads to AccountActivity,
 * and from there to the shop editor, whose fields must match the server's shop record. Editing the
 * description and the note must write shopdesc and busiRemark back, and a new logo must end up in
 * SPStaticUtils under Constants.SHOP_IMG as the server's upload URL. The owner screen then shows a
 * masked ID card number, checked again after the server's number is shortened.
 */
package com.lt.zhongshangliancai.ui.home;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;

import com.lt.zhongshangliancai.R;
import com.lt.zhongshangliancai.comm.Constants;
import com.lt.zhongshangliancai.ui.activity.*;
import com.lt.zhongshangliancai.ui.main.MineFragment;
import com.lt.zhongshangliancai.utils.SPStaticUtils;

import org.junit.Test;

import java.util.*;

/** The account: the shop's details and their edits (UpChangeShopActivity), the owner (BusinessInfoActivity). */
public class AccountTest extends HomeTestCase {

    @Test
    public void showsAndEditsTheShopChangesItsLogoAndShowsTheOwner() throws Exception {
        signIn("13800000001");
        click(tab(main(), MineFragment.class), R.id.iv_set);
        AccountActivity account = openStarted(AccountActivity.class);
        click(account, R.id.fl_manufacturers_info);
        UpChangeShopActivity edit = openStarted(UpChangeShopActivity.class);
        // The fields load asynchronously, so they are read only once the shop name has arrived.
        waitUntil(() -> text(edit, R.id.tv_shop_name).equals("鲜果坊"));
        List<String> shown = new ArrayList<>();
        for (int id : new int[]{R.id.tv_phone, R.id.tv_shop_address, R.id.tv_main_project, R.id.tv_only_code,
                R.id.et_describe, R.id.et_business_note}) {
            shown.add(text(edit, id));
        }
        assertEquals(Arrays.asList("13800000001", "河南省郑州市金水区花园路88号", "生鲜果蔬", "91410105MA44XGF01X",
                "每日新鲜水果，满50元免费配送", "营业时间 8:00-21:00"), shown);

        type(edit, R.id.et_describe, "产地直发，坏果包赔");
        type(edit, R.id.et_business_note, "周末照常营业");
        assertEquals("修改成功", toastOf(edit, R.id.tv_change_info));
        assertEquals("产地直发，坏果包赔", shop().get("shopdesc").getAsString());
        assertEquals("周末照常营业", shop().get("busiRemark").getAsString());
        click(edit, R.id.iv_shop_img);
        pick(edit, Color.BLUE);
        // Waits until the stored logo points at a server upload ("img/up-"), then checks that it
        // equals server.url() plus the shopImg the server saved.
        waitUntil(() -> SPStaticUtils.getString(Constants.SHOP_IMG).startsWith(server.url() + "img/up-"));
        assertEquals(server.url() + shop().get("shopImg").getAsString(), SPStaticUtils.getString(Constants.SHOP_IMG));

        click(account, R.id.fl_business_info);
        BusinessInfoActivity owner = openStarted(BusinessInfoActivity.class);
        waitUntil(() -> text(owner, R.id.tv_business).equals("王建国"));
        assertEquals("13800000001", text(owner, R.id.tv_phone));
        // An 18-character number keeps its first 3 and last 4 characters with 11 stars between
        // them: 3 + 11 + 4 = 18.
        assertEquals("410***********1234", text(owner, R.id.tv_id_card));

        shop().addProperty("idCardNum", "410105880412123");
        click(account, R.id.fl_business_info);
        BusinessInfoActivity oldCard = openStarted(BusinessInfoActivity.class);
        // With a 15-character number there are still 11 stars, so only 1 trailing character is
        // left: 3 + 11 + 1 = 15.
        waitUntil(() -> text(oldCard, R.id.tv_id_card).equals("410***********3"));
    }
}
