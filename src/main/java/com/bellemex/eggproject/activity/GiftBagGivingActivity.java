/*
 * Shows the 礼包赠送 screen: onCreate sets the act_gift_bag_giving_layout layout, then inflates the
 * title area and sets its text.
 */
package com.bellemex.eggproject.activity;

import android.os.Bundle;

import com.bellemex.eggproject.R;
import com.bellemex.eggproject.base.activity.BaseActivity;

/**
 * 礼包赠送
 */

public class GiftBagGivingActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_gift_bag_giving_layout);
        inflateTitleModel();
        setTitleText("礼包赠送");
    }
}
