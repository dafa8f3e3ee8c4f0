/*
 * A pill-shaped progress bar. setProgress clamps and stores the value, then calls invalidate.
 * onMeasure fixes the height at 16 dp plus padding. onDraw paints the full track, then the filled
 * part as a shorter rounded rect of the same height, then a centred percentage label whose colour
 * changes at 50.
 */
package com.lt.zhongshangliancai.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 拼团进度条：圆角底条上按百分比（0~100）画出已完成部分，并在条内显示 "xx%"。
 */
public class GroupProgress extends View {
    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    /**
     * Always between 0 and 100 after setProgress. It starts at 0, which draws an empty track
     * labelled "0%".
     */
    private float progress;

    public GroupProgress(Context context) {
        this(context, null);
    }

    public GroupProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GroupProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        bgPaint.setColor(0xFFFFE0DE);
        progressPaint.setColor(0xFFE53935);
        textPaint.setColor(0xFF333333);
        textPaint.setTextSize(10 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * @param progress 百分比，超出 0~100 的值按边界显示
     */
    public void setProgress(float progress) {
        // For example, 120 is stored as 100 and -5 as 0.
        this.progress = Math.max(0f, Math.min(100f, progress));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // At density 2 this is 32 px. resolveSize lets an exact or smaller at-most parent spec win
        // over it.
        int height = (int) (16 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        // A radius of half the height gives round ends.
        float radius = (bottom - top) / 2;
        rect.set(left, top, right, bottom);
        canvas.drawRoundRect(rect, radius, radius, bgPaint);
        if (progress > 0) {
            // For example, a track from 10 to 210 px at progress 35 gives 10 + 200 * 35 / 100 = 80
            // as the fill's right edge.
            rect.right = left + (right - left) * progress / 100f;
            canvas.drawRoundRect(rect, radius, radius, progressPaint);
        }
        // From 50 up, the fill reaches the centred label, so the text switches to white on the
        // fill.
        textPaint.setColor(progress >= 50 ? 0xFFFFFFFF : 0xFF333333);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Centres the text box vertically. For example, top 0, bottom 32, ascent -19 and descent 5
        // give a baseline of 16 + 7 = 23.
        float baseline = (top + bottom) / 2 - (fm.ascent + fm.descent) / 2;
        // Math.round rounds halves up, so 49.5 shows "50%".
        canvas.drawText(Math.round(progress) + "%", (left + right) / 2, baseline, textPaint);
    }
}
