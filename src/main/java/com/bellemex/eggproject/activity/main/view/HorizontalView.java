/*
 * Holds a single horizontal LinearLayout as its only child, because a HorizontalScrollView takes
 * just one. refresh clears that layout and then adds the adapter's views in order.
 */
package com.bellemex.eggproject.activity.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

/**
 * A row of the adapter's item views that scrolls sideways; refresh() builds it again.
 */
public class HorizontalView extends HorizontalScrollView {

    private LinearLayout container;
    private HorizontalAdapterBase adapter;

    public HorizontalView(Context context) {
        this(context, null);
    }

    public HorizontalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        addView(container);
    }

    public void setAdapter(HorizontalAdapterBase adapter) {
        // Setting the adapter draws nothing by itself. Call refresh afterwards to build the row.
        this.adapter = adapter;
    }

    public void refresh() {
        container.removeAllViews();
        if (adapter == null) {
            return;
        }
        // getItemCount is called again on every pass of the loop. Each returned view must have no
        // parent, because addView refuses a child that is already attached.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            container.addView(adapter.getItemView(i));
        }
    }
}
