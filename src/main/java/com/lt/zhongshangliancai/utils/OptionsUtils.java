package com.lt.zhongshangliancai.utils;

import android.content.Context;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * Glide request options used for images.
 */
public class OptionsUtils {

    /** Round image. */
    public static RequestOptions circleCrop() {
        return RequestOptions.circleCropTransform();
    }

    /** Center-cropped image with corners rounded by radius dp. */
    @SuppressWarnings("unchecked")
    public static RequestOptions transform(Context context, int radius) {
        return new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(DisplayUtil.dip2px(context, radius)));
    }
}
