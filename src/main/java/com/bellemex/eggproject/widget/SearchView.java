/*
 * A plain EditText subclass with only the XML inflation constructor; it adds no behaviour.
 */
package com.bellemex.eggproject.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The search bar's keyword field.
 */
public class SearchView extends EditText {

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
