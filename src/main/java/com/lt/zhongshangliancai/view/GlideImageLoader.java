/*
 * The banner calls displayImage for each page. The path object goes straight to Glide.load, so any
 * source Glide accepts, such as a URL string or a Uri, works.
 */
package com.lt.zhongshangliancai.view;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

/**
 * 商品详情轮播图（Banner）的图片加载器：用 Glide 把图片地址加载到每一页的 ImageView。
 */
public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // Glide.with(context) ties the request to that context's lifecycle.
        Glide.with(context).load(path).into(imageView);
    }
}
