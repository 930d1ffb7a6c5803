/*
 * Gives HorizontalView an item count and one view for each position.
 */
package com.bellemex.eggproject.activity.main.view;

import android.view.View;

/**
 * The items of a HorizontalView.
 */
public abstract class HorizontalAdapterBase {

    public abstract int getItemCount();

    public abstract View getItemView(int position);
}
