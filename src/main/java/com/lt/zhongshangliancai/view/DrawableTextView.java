/*
 * Behaves exactly like AppCompatTextView. Each of the three constructors only forwards to its
 * super counterpart, and the two-argument one is what XML inflation calls.
 */
package com.lt.zhongshangliancai.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * 带图标的文字标签（筛选、排序、全选、分享等入口）。图标用 compound drawable 设置，
 * 代码里通过 setCompoundDrawablesWithIntrinsicBounds 切换（如全选的勾选状态）。
 */
public class DrawableTextView extends AppCompatTextView {

    public DrawableTextView(Context context) {
        super(context);
    }

    public DrawableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
