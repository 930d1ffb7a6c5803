/*
 * A RelativeLayout that keeps the Context it was built with and a string of empty-state text. Each
 * of the three constructors stores the context before calling init, and setNoDataText only records
 * the string in a field.
 */
package com.bellemex.eggproject.widget.pullToRefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class NoDataView extends RelativeLayout {

    private Context context;
    private String noDataText;

    public NoDataView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    public NoDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public NoDataView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    private void init() {

    }


    public void setNoDataText(String noDataString) {
        noDataText = noDataString;
    }
}
