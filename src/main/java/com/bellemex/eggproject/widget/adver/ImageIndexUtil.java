/*
 * A centred horizontal row of plain square views used as page dots; setTotal rebuilds the row and
 * setSelectIndex recolours it, the chosen dot opaque white and the rest half-alpha white.
 */
package com.bellemex.eggproject.widget.adver;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A row of dots, one per page; the selected page's dot is lit.
 */
public class ImageIndexUtil extends LinearLayout {

    private int selectIndex;

    public ImageIndexUtil(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
    }

    public ImageIndexUtil(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public void setTotal(int total) {
        removeAllViews();
        // Each dot is 6 dp square with 3 dp margins on both sides, so neighbours sit 6 dp apart.
        int size = (int) (6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < total; i++) {
            LayoutParams lp = new LayoutParams(size, size);
            lp.setMargins(size / 2, 0, size / 2, 0);
            addView(new View(getContext()), lp);
        }
        // Keeps the old selection when it still fits the new count, else falls back to the first
        // dot; with zero dots nothing is coloured.
        setSelectIndex(selectIndex < total ? selectIndex : 0);
    }

    public void setSelectIndex(int index) {
        selectIndex = index;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setBackgroundColor(i == index ? 0xFFFFFFFF : 0x80FFFFFF);
        }
    }
}
