/*
 * Shows the 明细 screen: onCreate sets the act_detail layout, then inflates the title area into it
 * and sets the title text.
 */
package com.bellemex.eggproject.activity;

import android.os.Bundle;

import com.bellemex.eggproject.R;
import com.bellemex.eggproject.base.activity.BaseActivity;

/**
 * 明细
 */

public class DetailActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_detail);
        inflateTitleModel();
        setTitleText("明细");
    }
}
