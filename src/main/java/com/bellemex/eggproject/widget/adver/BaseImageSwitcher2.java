/*
 * Only a holder for the OnItemClickListener type, which AdView calls when a page is tapped.
 */
package com.bellemex.eggproject.widget.adver;

import android.view.View;
import android.widget.AdapterView;

/**
 * Holds the click callback of the picture switcher (AdView).
 */
public class BaseImageSwitcher2 {

    public interface OnItemClickListener {
        /**
         * position is the page shown, realPosition the index of the item in the data; parent is
         * null, as the pages are not in an AdapterView.
         */
        boolean onItemClick(AdapterView<?> parent, View view, int position, long id, int realPosition);
    }
}
