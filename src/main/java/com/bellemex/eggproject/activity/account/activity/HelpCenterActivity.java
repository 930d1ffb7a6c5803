/*
 * Installs act_help_center, then calls BaseActivity's inflateTitleModel and setTitleText in that
 * order with the fixed text 帮助中心. It keeps no state and handles no events of its own.
 */
package com.bellemex.eggproject.activity.account.activity;

import android.os.Bundle;

import com.bellemex.eggproject.R;
import com.bellemex.eggproject.base.activity.BaseActivity;

/**
 * 帮助中心, opened from the user info screen: a title bar over the help page (wv_help).
 */
public class HelpCenterActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_help_center);
        inflateTitleModel();
        setTitleText("帮助中心");
    }
}
