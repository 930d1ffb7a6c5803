/*
 * Adds nothing to the labellistview view; its constructor only passes the context and attributes
 * up.
 */
package com.bellemex.eggproject.widget.tag;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The search screen's label list: the same view as labellistview.LabelListView.
 */
public class LabelListView extends com.bellemex.eggproject.widget.labellistview.LabelListView {

    public LabelListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
