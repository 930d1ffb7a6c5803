/*
 * Wraps an array for WheelView, which reads the count and each item's text once, in
 * setViewAdapter.
 */
package com.bellemex.eggproject.widget.whellview.adapter;

import android.content.Context;

/**
 * The items of a WheelView; each is shown as its toString().
 */
public class WheelAdapter<T> {

    private Context context;
    private T[] items;

    public WheelAdapter(Context context, T[] items) {
        this.context = context;
        this.items = items;
    }

    public int getItemsCount() {
        // A null array counts as empty.
        return items == null ? 0 : items.length;
    }

    public String getItemText(int index) {
        // String.valueOf shows a null item as the text null; an index out of range throws.
        return String.valueOf(items[index]);
    }
}
