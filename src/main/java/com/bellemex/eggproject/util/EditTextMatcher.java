/*
 * Compares the current text of two EditText fields for exact, case-sensitive equality.
 */
package com.bellemex.eggproject.util;

import android.widget.EditText;

public class EditTextMatcher {
    public static boolean areTextsEqual(EditText one, EditText two) {
        return one.getEditableText().toString().equals(two.getEditableText().toString());
    }
}
