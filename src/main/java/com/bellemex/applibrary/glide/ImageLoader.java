/*
 * Single instance, created eagerly, that forwards image loads to Glide. Each call ties the request
 * to the given context's lifecycle through Glide.with and writes the result into the ImageView,
 * optionally showing a placeholder drawable resource until it arrives.
 */
package com.bellemex.applibrary.glide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * <功能描述> 图片加载(Glide)
 */
public class ImageLoader {

    private static final ImageLoader INSTANCE = new ImageLoader();

    private ImageLoader() {
    }

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    public void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    public void loadImageWithPlaceholder(Context context, String url, int placeholder, ImageView imageView) {
        Glide.with(context).load(url).placeholder(placeholder).into(imageView);
    }
}
