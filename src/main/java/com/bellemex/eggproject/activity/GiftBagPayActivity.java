/*
 * Shows the 礼包付款 screen: onCreate sets the act_gif_bag_pay_layout layout, then inflates the title
 * area and sets its text.
 */
package com.bellemex.eggproject.activity;

import android.os.Bundle;

import com.bellemex.eggproject.R;
import com.bellemex.eggproject.base.activity.BaseActivity;

/**
 * 礼包付款
 */

public class GiftBagPayActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_gif_bag_pay_layout);
        inflateTitleModel();
        setTitleText("礼包付款");
    }
}
