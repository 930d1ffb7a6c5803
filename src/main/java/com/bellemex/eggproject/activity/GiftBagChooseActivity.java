/*
 * Shows the 礼包选购 screen: onCreate sets the act_gift_bag_choose_layout layout, then inflates the
 * title area and sets its text.
 */
package com.bellemex.eggproject.activity;

import android.os.Bundle;

import com.bellemex.eggproject.R;
import com.bellemex.eggproject.base.activity.BaseActivity;

/**
 * 礼包选购
 */

public class GiftBagChooseActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_gift_bag_choose_layout);
        inflateTitleModel();
        setTitleText("礼包选购");
    }
}
