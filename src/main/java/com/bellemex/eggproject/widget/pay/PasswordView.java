/*
 * A horizontal row of close button, numeric password field and help button, built entirely in
 * code. A length filter caps the field at six digits; a TextWatcher copies a full entry into
 * strPassword, clears the field and only then calls the finish listener, which reads the digits
 * back through getStrPassword. The two buttons forward to the cancel listener.
 */
package com.bellemex.eggproject.widget.pay;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

/**
 * Entry of the 6-digit pay password: a close button, the hidden digits, and a help button for a
 * forgotten password. The sixth digit reports the entry finished, then the field is cleared for
 * the next one.
 */
public class PasswordView extends LinearLayout {

    private static final int PASSWORD_LENGTH = 6;

    private EditText passwordText;
    /**
     * Empty until the first full entry; afterwards it keeps the last one, since neither the close
     * button nor clearing the field resets it.
     */
    private String strPassword = "";
    private PasswordFinishListener finishListener;
    private PasswordCancelListener cancelListener;

    public PasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        ImageButton cancel = new ImageButton(context);
        cancel.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing fires the watcher with length 0, which does nothing; any partial entry
                // is dropped before onCancel.
                passwordText.setText("");
                if (cancelListener != null) {
                    cancelListener.onCancel();
                }
            }
        });
        passwordText = new EditText(context);
        // Numeric keyboard with masked characters.
        passwordText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // The filter stops input at six characters, so the watcher sees at most length 6 and never
        // needs to trim.
        passwordText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(PASSWORD_LENGTH)});
        passwordText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == PASSWORD_LENGTH) {
                    strPassword = s.toString();
                    // clear() re-enters afterTextChanged with empty text, which fails the length
                    // test and returns; the copy must be taken before this line.
                    s.clear();
                    if (finishListener != null) {
                        finishListener.onFinishInput();
                    }
                }
            }
        });
        ImageButton forget = new ImageButton(context);
        forget.setImageResource(android.R.drawable.ic_menu_help);
        forget.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelListener != null) {
                    cancelListener.onForgetPassword();
                }
            }
        });
        addView(cancel, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Zero width with weight 1 gives the field all the space left between the two buttons.
        addView(passwordText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f));
        addView(forget, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnFinishInput(PasswordFinishListener listener) {
        this.finishListener = listener;
    }

    public void setOnCancelListener(PasswordCancelListener listener) {
        this.cancelListener = listener;
    }

    /** The last finished 6-digit entry. */
    public String getStrPassword() {
        return strPassword;
    }
}
