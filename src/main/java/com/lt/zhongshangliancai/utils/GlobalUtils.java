package com.lt.zhongshangliancai.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.lt.zhongshangliancai.GlobalFun;

import java.math.BigDecimal;

/**
 * Resources through the app context, price text, list divider and the WeChat check.
 */
public class GlobalUtils {

    public static int getColor(int colorRes) {
        return ContextCompat.getColor(GlobalFun.getContext(), colorRes);
    }

    public static Drawable getDrawable(int drawableRes) {
        return ContextCompat.getDrawable(GlobalFun.getContext(), drawableRes);
    }

    public static String getString(int stringRes) {
        return GlobalFun.getContext().getString(stringRes);
    }

    /** A price for display: "¥" and two decimals, e.g. "12.5" gives "¥12.50"; text that is no number is kept. */
    public static String getPrice(String price) {
        if (TextUtils.isEmpty(price)) {
            return "¥0.00";
        }
        try {
            return "¥" + new BigDecimal(price.trim()).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            return "¥" + price;
        }
    }

    /** A 1px light grey line between the rows of a vertical list. */
    public static RecyclerView.ItemDecoration getVerticalItemDecoration(Context context) {
        DividerItemDecoration decoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        GradientDrawable line = new GradientDrawable();
        line.setColor(0xFFEEEEEE);
        line.setSize(1, 1);
        decoration.setDrawable(line);
        return decoration;
    }

    /** Whether the WeChat app is installed. */
    public static boolean isWeixinAvilible(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
