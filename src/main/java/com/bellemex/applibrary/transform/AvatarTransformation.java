/*
 * Same circular crop as CircleCrop; the inherited getId yields this subclass's name, a separate
 * cache key.
 */
package com.bellemex.applibrary.transform;

import android.content.Context;

import com.bellemex.applibrary.glide.CircleCrop;

/**
 * <功能描述> 圆形头像
 */
public class AvatarTransformation extends CircleCrop {

    public AvatarTransformation(Context context) {
        super(context);
    }
}
