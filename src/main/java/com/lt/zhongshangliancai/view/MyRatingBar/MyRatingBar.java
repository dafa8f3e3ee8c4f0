/*
 * Draws five star outlines as paths and fills each one from the left in proportion to the rating,
 * so a fractional part shows as a partly filled star. Touches turn the x position into a whole
 * number of stars through setRating, which clamps the value and redraws. Star size follows the
 * view's inner height, and an 18 dp default is used both when measuring and before the view has a
 * height.
 */
package com.lt.zhongshangliancai.view.MyRatingBar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 五角星评分条：画 5 颗星，按 rating 填充（可显示小数，如 4.5）；
 * 点击或拖动按整颗星改分。只展示时由调用方用 setOnTouchListener 吃掉触摸。
 */
public class MyRatingBar extends View {
    private static final int NUM_STARS = 5;
    private final Paint emptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fullPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path starPath = new Path();
    private final int defaultStarSize;
    private final int spacing;
    private float rating;

    public MyRatingBar(Context context) {
        this(context, null);
    }

    public MyRatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        // Default star edge and gap in pixels: 18 dp and 4 dp at the current density.
        defaultStarSize = (int) (18 * density);
        spacing = (int) (4 * density);
        emptyPaint.setColor(0xFFDDDDDD);
        fullPaint.setColor(0xFFFFA726);
    }

    public float getRating() {
        return rating;
    }

    public void setRating(float rating) {
        // Clamped to the range 0 to 5, so onDraw never fills past a full star; for example, 7
        // becomes 5 and -1 becomes 0.
        this.rating = Math.max(0f, Math.min(NUM_STARS, rating));
        invalidate();
    }

    private int starSize() {
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        // Before layout the height is 0, so the default size keeps the drawing and the touch
        // arithmetic non-zero.
        return h > 0 ? h : defaultStarSize;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height comes from the spec, or from the default plus padding, and the width is derived
        // from it so that five square stars and four gaps fit. For example, a 40 px inner height
        // with 8 px spacing gives 5×40 + 4×8 = 232, plus the horizontal padding.
        int h = resolveSize(defaultStarSize + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        int size = h - getPaddingTop() - getPaddingBottom();
        int w = size * NUM_STARS + spacing * (NUM_STARS - 1) + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int size = starSize();
        float top = getPaddingTop();
        for (int i = 0; i < NUM_STARS; i++) {
            float left = getPaddingLeft() + i * (size + spacing);
            buildStar(left, top, size);
            canvas.drawPath(starPath, emptyPaint);
            // Fill fraction for star i. With a rating of 3.5, stars 0 to 2 get 1, star 3 gets 0.5
            // and is half clipped, and star 4 gets -0.5 and stays empty.
            float fill = Math.min(1f, rating - i);
            if (fill > 0) {
                // Save and restore limit the clip to this star, so the next star's outline is not
                // clipped.
                canvas.save();
                canvas.clipRect(left, top, left + size * fill, top + size);
                canvas.drawPath(starPath, fullPaint);
                canvas.restore();
            }
        }
    }

    private void buildStar(float left, float top, float size) {
        starPath.reset();
        float cx = left + size / 2, cy = top + size / 2;
        float outer = size / 2, inner = outer * 0.4f;
        // Ten points alternate between the outer and inner radius every 36 degrees, starting at
        // -90 degrees so the first point is at the top.
        for (int k = 0; k < 10; k++) {
            double angle = Math.PI / 5 * k - Math.PI / 2;
            float r = k % 2 == 0 ? outer : inner;
            float x = (float) (cx + r * Math.cos(angle));
            float y = (float) (cy + r * Math.sin(angle));
            if (k == 0) {
                starPath.moveTo(x, y);
            } else {
                starPath.lineTo(x, y);
            }
        }
        starPath.close();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled bar does not consume touches, so they pass on to the parent.
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Stops a scrolling parent from taking over the drag. There is no break, so DOWN
                // also falls through and sets the rating.
                getParent().requestDisallowInterceptTouchEvent(true);
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                float x = event.getX() - getPaddingLeft();
                // Rounds up to whole stars. With a star size of 40 and spacing of 8, x = 50 gives
                // ceil(50/48) = 2, and x = 44 in the gap after the first star gives 1; setRating
                // caps the result at 5.
                setRating(x <= 0 ? 0 : (float) Math.ceil(x / (starSize() + spacing)));
                return true;
            default:
                // Other actions, such as cancel, are consumed without changing the rating.
                return true;
        }
    }
}
