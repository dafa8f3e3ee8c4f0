/*
 * Builds the text that the edit would produce and accepts the edit only if the whole result is a
 * money amount; otherwise the edit is cancelled.
 */
package com.lt.zhongshangliancai.view;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

/**
 * 金额输入过滤：只允许数字和一个小数点（不能打头），小数点后最多两位。
 * 不合规的输入被整体拒绝，输入框保持原样。
 */
public class MoneyInputFilter implements InputFilter {
    /**
     * The empty string also matches, so clearing the field is allowed; "12." passes, while ".5"
     * and "1.234" do not.
     */
    private static final Pattern MONEY = Pattern.compile("^(\\d+(\\.\\d{0,2})?)?$");

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = dest.subSequence(0, dstart).toString()
                + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        if (MONEY.matcher(result).matches()) {
            return null;
        }
        // Returning the replaced span leaves dest unchanged; returning null above keeps source as
        // typed.
        return dest.subSequence(dstart, dend);
    }
}
