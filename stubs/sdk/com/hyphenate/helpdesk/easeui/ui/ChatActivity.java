/*
 * Stand-in for the chat SDK's chat screen (com.hyphenate.helpdesk.easeui.ui): a plain screen that shows
 * the customer-service number it was opened with.
 */
package com.hyphenate.helpdesk.easeui.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class ChatActivity extends Activity {

    public static final String EXTRA_SERVICE_IM_NUMBER = "service_im_number";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView number = new TextView(this);
        number.setText(getIntent().getStringExtra(EXTRA_SERVICE_IM_NUMBER));
        setContentView(number);
    }
}
