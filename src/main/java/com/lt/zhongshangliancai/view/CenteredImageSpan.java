/*
 * Centres an image span on the middle of the text rather than on its baseline. getSize grows the
 * line's font metrics when the icon is taller than the text and returns the width. draw shifts the
 * canvas so the drawable's middle sits halfway between the paint's ascent and descent.
 */
package com.lt.zhongshangliancai.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * 与文字垂直居中对齐的 ImageSpan（商品名前的活动标签图标）。
 */
public class CenteredImageSpan extends ImageSpan {

    public CenteredImageSpan(Context context, int resourceId) {
        super(context, resourceId);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable d = getDrawable();
        int height = d.getBounds().height();
        if (fm != null) {
            Paint.FontMetricsInt pfm = paint.getFontMetricsInt();
            // ascent is negative and descent positive. For example, ascent -30 and descent 8 give
            // a centre at -11, measured from the baseline.
            int textCenter = (pfm.descent + pfm.ascent) / 2;
            // 图标比文字高时撑开行高，保持图标中心与文字中心对齐
            fm.ascent = Math.min(pfm.ascent, textCenter - height / 2);
            // Using height - height / 2 gives odd heights their extra pixel below. For example,
            // height 25 puts 12 above the centre and 13 below.
            fm.descent = Math.max(pfm.descent, textCenter + height - height / 2);
            fm.top = Math.min(pfm.top, fm.ascent);
            fm.bottom = Math.max(pfm.bottom, fm.descent);
        }
        // The width reported is the right edge of the same bounds that draw paints.
        return d.getBounds().right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x,
                     int top, int y, int bottom, Paint paint) {
        Drawable d = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // y is the baseline. For example, y 100, a text centre of -11 and an icon 24 high give 100
        // - 11 - 12 = 77 as the icon's top.
        int transY = y + (fm.descent + fm.ascent) / 2 - d.getBounds().height() / 2;
        canvas.save();
        canvas.translate(x, transY);
        d.draw(canvas);
        canvas.restore();
    }
}
