/*
 * Account-security screen whose only action is the set-password row: onCreate loads the layout,
 * binds that row and sets up the title bar, and a tap on the row opens PasswordSetActivity.
 */
package com.bellemex.eggproject.activity.account.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bellemex.eggproject.R;
import com.bellemex.eggproject.base.activity.BaseActivity;

public class AccountActivity extends BaseActivity {
    @Bind(R.id.rl_set_password)
    RelativeLayout rl_set_password;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_account);
        // Must run after setContentView, since binding looks the row up in the loaded layout.
        ButterKnife.bind(this);
        inflateTitleModel();
        setTitleText("账户安全");
    }

    @OnClick(R.id.rl_set_password)
    public void setPassword() {
        startActivity(new Intent(this, PasswordSetActivity.class));
    }
}
