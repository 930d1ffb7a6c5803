/*
 * An ImageView made from code only; its constructor sets FIT_CENTER, so the whole picture shows,
 * centred and uncropped.
 */
package com.bellemex.eggproject.widget;

import android.content.Context;
import android.widget.ImageView;

/**
 * A page of the full-screen picture viewer: the picture fits the page.
 */
public class PictureImageView extends ImageView {

    public PictureImageView(Context context) {
        super(context);
        setScaleType(ScaleType.FIT_CENTER);
    }
}
