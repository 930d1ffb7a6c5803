/*
 * Installs act_user_agreement, then calls BaseActivity's inflateTitleModel and setTitleText in
 * that order with the fixed text 用户协议. It keeps no state and handles no events of its own.
 */
package com.bellemex.eggproject.activity.account.activity;

import android.os.Bundle;

import com.bellemex.eggproject.R;
import com.bellemex.eggproject.base.activity.BaseActivity;

/**
 * 用户协议, opened from the register screen: a title bar over the agreement page (wv_agreement).
 */
public class UserAgreementActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_user_agreement);
        inflateTitleModel();
        setTitleText("用户协议");
    }
}
