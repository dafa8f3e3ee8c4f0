/*
 * Opens the PictureSelector picker from an activity in four setups: a single image with an
 * optional square crop, a single image with no options, a single image with a fixed-ratio crop,
 * and a multi-select for goods images. Each method chains its options on a fresh builder and ends
 * with forResult(requestCode), so the caller tells the picks apart by the code it passed.
 */
package com.lt.zhongshangliancai.utils;

import android.app.Activity;

import com.luck.picture.lib.PictureSelector;

/**
 * 打开图片选择器。结果回到 activity 的 onActivityResult（requestCode 为传入的值），
 * 用 PictureSelector.obtainMultipleResult(data) 取图片，getCompressPath() 为压缩后的文件路径。
 */
public class PictureSelectorUtils {

    /**
     * 单选一张图片。
     *
     * @param crop 是否裁剪为正方形
     */
    public static void getImg(Activity activity, boolean crop, int requestCode) {
        // forResult comes last and starts the picker, so any option must be set before it. The
        // crop flag and the 1:1 ratio go to the same builder.
        PictureSelector.create(activity)
                .enableCrop(crop)
                .withAspectRatio(1, 1)
                .forResult(requestCode);
    }

    /** 单选一张图片，不裁剪。 */
    public static void getNoCropImg(Activity activity, int requestCode) {
        // No options are set here, so the selection count and cropping follow PictureSelector's
        // own defaults.
        PictureSelector.create(activity)
                .forResult(requestCode);
    }

    /** 单选一张图片，按 aspectX:aspectY 裁剪。 */
    public static void getRatioImg(Activity activity, int aspectX, int aspectY, int requestCode) {
        // Cropping is always on here. For example, aspectX 16 and aspectY 9 give a 16:9 crop box.
        PictureSelector.create(activity)
                .enableCrop(true)
                .withAspectRatio(aspectX, aspectY)
                .forResult(requestCode);
    }

    /** 多选商品主图，最多 maxCount 张，每张按 aspectX:aspectY 裁剪。 */
    public static void getGoodsRatioImg(Activity activity, int aspectX, int aspectY, int requestCode, int maxCount) {
        // maxCount caps only this one pick. The caller works out how many images are still
        // allowed.
        PictureSelector.create(activity)
                .maxSelectNum(maxCount)
                .enableCrop(true)
                .withAspectRatio(aspectX, aspectY)
                .forResult(requestCode);
    }
}
