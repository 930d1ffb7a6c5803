/*
 * Callback for a tapped label, given its text and its index in the data.
 */
package com.bellemex.eggproject.widget.labellistview.base;

public interface OnLabelClickListener {

    void onLabelClick(String label, int index);
}
