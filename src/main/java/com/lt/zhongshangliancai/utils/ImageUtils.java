/*
 * Draws bitmaps for goods screens. drawMulti stacks several images into one tall bitmap at a
 * common width, and getFile saves a bitmap as a JPEG in the cache directory. Both mergeBitmap
 * overloads go through drawCard, which paints a 420 by 336 px card with one or two images, the
 * name, the price and an extra line chosen by type. Input bitmaps are only read and are never
 * recycled.
 */
package com.lt.zhongshangliancai.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;

import com.lt.zhongshangliancai.GlobalFun;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Bitmap helpers: the stitched goods detail image, bitmap-to-file for upload, and the share card.
 */
public class ImageUtils {

    /** Share card size (5:4), image side and margin, in px. */
    private static final int CARD_WIDTH = 420;
    private static final int CARD_HEIGHT = 336;
    /**
     * Each image is stretched into a 200 px square, whatever its own aspect ratio.
     */
    private static final int IMAGE_SIZE = 200;
    private static final int MARGIN = 10;

    /** Stitches the bitmaps top to bottom, each scaled to the widest one's width. */
    public static Bitmap drawMulti(ArrayList<Bitmap> bitmaps) {
        int width = 0;
        for (Bitmap bitmap : bitmaps) {
            if (bitmap != null) {
                width = Math.max(width, bitmap.getWidth());
            }
        }
        // Width 0 means there was no non-null bitmap; returning null avoids createBitmap with a
        // zero size, which throws.
        if (width == 0) {
            return null;
        }
        int height = 0;
        for (Bitmap bitmap : bitmaps) {
            if (bitmap != null) {
                // Example: widths 750 and 375 with heights 1000 and 500 give width 750; the second
                // image scales by 2 to height 1000, so the result is 750 by 2000.
                height += scaledHeight(bitmap, width);
            }
        }
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        int top = 0;
        for (Bitmap bitmap : bitmaps) {
            if (bitmap != null) {
                int h = scaledHeight(bitmap, width);
                canvas.drawBitmap(bitmap, null, new Rect(0, top, width, top + h), paint);
                top += h;
            }
        }
        return result;
    }

    /** Writes the bitmap as a JPEG into the app's cache directory and returns the file. */
    public static File getFile(Bitmap bitmap) {
        // The file is named from the current time in milliseconds. It is returned even if writing
        // failed, since the IOException is only logged.
        File file = new File(GlobalFun.getContext().getCacheDir(), "img_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
        } catch (IOException e) {
            Log.e("ImageUtils", "getFile", e);
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
        return file;
    }

    /**
     * Share card with one goods image: name, "¥price" and, by goods type, the extra text
     * (3 = limited sale: struck original price; 1, 2, 4 = activity tag; 0 = none).
     */
    public static Bitmap mergeBitmap(Bitmap image, int type, String name, String price, String extra) {
        return drawCard(new Bitmap[]{image}, type, name, price, extra);
    }

    /** Same card with two goods images side by side. */
    public static Bitmap mergeBitmap(Bitmap first, Bitmap second, int type, String name, String price, String extra) {
        return drawCard(new Bitmap[]{first, second}, type, name, price, extra);
    }

    private static Bitmap drawCard(Bitmap[] images, int type, String name, String price, String extra) {
        Bitmap card = Bitmap.createBitmap(CARD_WIDTH, CARD_HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(card);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

        // Centers the row of images: one image starts at (420 - 200) / 2 = 110, and two start at
        // (420 - 400 - 10) / 2 = 5 and at 215.
        int left = (CARD_WIDTH - images.length * IMAGE_SIZE - (images.length - 1) * MARGIN) / 2;
        for (Bitmap image : images) {
            if (image != null) {
                canvas.drawBitmap(image, null, new Rect(left, MARGIN, left + IMAGE_SIZE, MARGIN + IMAGE_SIZE), paint);
            }
            // The slot advances even for a null image, so a blank square is left and the next
            // image keeps its place.
            left += IMAGE_SIZE + MARGIN;
        }

        paint.setColor(Color.parseColor("#333333"));
        paint.setTextSize(24);
        // The name is cut with an ellipsis to fit 400 px at 24 px size, because drawText never
        // wraps or clips.
        String title = TextUtils.ellipsize(name == null ? "" : name, new TextPaint(paint),
                CARD_WIDTH - 2 * MARGIN, TextUtils.TruncateAt.END).toString();
        canvas.drawText(title, MARGIN, 250, paint);

        String priceText = "¥" + (price == null ? "" : price);
        paint.setColor(Color.parseColor("#E93B3D"));
        paint.setTextSize(30);
        paint.setFakeBoldText(true);
        canvas.drawText(priceText, MARGIN, 300, paint);
        // The price's right edge is kept so that the struck original price for type 3 can start 10
        // px after it.
        float priceEnd = MARGIN + paint.measureText(priceText);
        paint.setFakeBoldText(false);

        // Type 0 or an empty extra ends the card with the name and price only; every other type
        // except 3 draws the tag.
        if (TextUtils.isEmpty(extra) || type == 0) {
            return card;
        }
        paint.setTextSize(20);
        if (type == 3) {
            paint.setColor(Color.parseColor("#999999"));
            paint.setStrikeThruText(true);
            canvas.drawText("¥" + extra, priceEnd + MARGIN, 300, paint);
            paint.setStrikeThruText(false);
        } else {
            float textWidth = paint.measureText(extra);
            // The tag spans y 312 to 334 and is 12 px wider than the text, which gives 6 px
            // padding on each side; its right edge is clamped to 410.
            RectF tag = new RectF(MARGIN, 312, MARGIN + textWidth + 12, CARD_HEIGHT - 2);
            if (tag.right > CARD_WIDTH - MARGIN) {
                tag.right = CARD_WIDTH - MARGIN;
            }
            paint.setColor(Color.parseColor("#E93B3D"));
            canvas.drawRoundRect(tag, 4, 4, paint);
            paint.setColor(Color.WHITE);
            canvas.drawText(extra, MARGIN + 6, CARD_HEIGHT - 7, paint);
        }
        return card;
    }

    private static int scaledHeight(Bitmap bitmap, int width) {
        // Keeps the aspect ratio: the height is multiplied by the target width over the bitmap's
        // own width and rounded to whole pixels.
        return Math.round(bitmap.getHeight() * (width / (float) bitmap.getWidth()));
    }
}
