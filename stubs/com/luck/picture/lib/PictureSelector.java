/*
 * Stand-in for PictureSelector 2.x (com.luck.picture.lib, not served in a support-library form by any
 * registry): opens the system image picker for a request code; obtainMultipleResult turns the result
 * into LocalMedia, each a cache JPEG of the picked image (center-cropped to the aspect ratio if asked).
 * The settings of the last picker opened are kept statically for obtainMultipleResult.
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {

    private static final int MAX_SIDE = 1280;

    private static Context appContext;
    private static int lastMaxSelectNum = 1;
    private static boolean lastCrop;
    private static int lastAspectX;
    private static int lastAspectY;

    private final Activity activity;
    private int maxSelectNum = 1;
    private boolean enableCrop;
    private int aspectX = 1;
    private int aspectY = 1;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    public PictureSelector maxSelectNum(int maxSelectNum) {
        this.maxSelectNum = Math.max(1, maxSelectNum);
        return this;
    }

    public PictureSelector enableCrop(boolean enableCrop) {
        this.enableCrop = enableCrop;
        return this;
    }

    public PictureSelector withAspectRatio(int aspectX, int aspectY) {
        this.aspectX = aspectX;
        this.aspectY = aspectY;
        return this;
    }

    /** Opens the picker; the result comes to the activity's onActivityResult under requestCode. */
    public void forResult(int requestCode) {
        appContext = activity.getApplicationContext();
        lastMaxSelectNum = maxSelectNum;
        lastCrop = enableCrop && aspectX > 0 && aspectY > 0;
        lastAspectX = aspectX;
        lastAspectY = aspectY;
        // The library opens its own in-app album screen. This stub sends the system's
        // ACTION_GET_CONTENT picker instead, so the user can pick more images than maxSelectNum,
        // and obtainMultipleResult drops the extras when it reads the result.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        if (maxSelectNum > 1 && Build.VERSION.SDK_INT >= 18) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    /** The picked images (at most maxSelectNum); empty when nothing was picked or readable. */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data == null ? null : data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data != null && data.getData() != null) {
            uris.add(data.getData());
        }
        List<LocalMedia> result = new ArrayList<>();
        // The cap and crop settings come from the last forResult call, kept in static fields, not
        // from the result Intent as in the library.
        for (int i = 0; i < uris.size() && result.size() < lastMaxSelectNum; i++) {
            String path = toCacheJpeg(uris.get(i), i);
            if (path != null) {
                result.add(new LocalMedia(path));
            }
        }
        return result;
    }

    private static String toCacheJpeg(Uri uri, int index) {
        if (appContext == null || uri == null) {
            return null;
        }
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            try (InputStream in = appContext.getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, bounds);
            }
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inSampleSize = 1;
            while (Math.max(bounds.outWidth, bounds.outHeight) / (opts.inSampleSize * 2) >= MAX_SIDE) {
                opts.inSampleSize *= 2;
            }
            Bitmap bitmap;
            try (InputStream in = appContext.getContentResolver().openInputStream(uri)) {
                bitmap = BitmapFactory.decodeStream(in, null, opts);
            }
            if (bitmap == null) {
                return null;
            }
            if (lastCrop) {
                // The library lets the user crop each image on a crop screen. Here the crop is a
                // fixed centre cut to the aspect ratio, with no user step.
                bitmap = centerCrop(bitmap, lastAspectX, lastAspectY);
            }
            File dir = new File(appContext.getCacheDir(), "picture_selector");
            dir.mkdirs();
            File file = new File(dir, System.currentTimeMillis() + "_" + index + ".jpg");
            try (OutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
            }
            return file.getAbsolutePath();
        } catch (Exception | OutOfMemoryError e) {
            return null;
        }
    }

    private static Bitmap centerCrop(Bitmap src, int aspectX, int aspectY) {
        int w = src.getWidth();
        int h = src.getHeight();
        if ((long) w * aspectY > (long) h * aspectX) {
            int cw = (int) ((long) h * aspectX / aspectY);
            return Bitmap.createBitmap(src, (w - cw) / 2, 0, Math.max(cw, 1), h);
        }
        int ch = (int) ((long) w * aspectY / aspectX);
        return Bitmap.createBitmap(src, 0, (h - ch) / 2, w, Math.max(ch, 1));
    }
}
