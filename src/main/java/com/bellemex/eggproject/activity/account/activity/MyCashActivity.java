/*
 * Shows the current user's cash balance and refreshes it after a top-up. onCreate builds
 * CashPresenter with a callback, then asks it to load the user centre. The callback stores the
 * result in userCentre and writes the formatted balance into tv_cash. The top-up button opens
 * TopUpActivity for a result, and any return from it reloads the balance and sends my_refresh to
 * the main screen.
 */
package com.bellemex.eggproject.activity.account.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bellemex.eggproject.R;
import com.bellemex.eggproject.activity.account.security.CashPresenter;
import com.bellemex.eggproject.base.activity.BaseActionBarActivity;
import com.bellemex.eggproject.base.activity.BaseActivity;
import com.bellemex.eggproject.entity.user.UserCentreRep;
import com.bellemex.eggproject.util.PriceFormatter;
import com.github.mzule.activityrouter.annotation.Router;

/**
 * 我的-我的现金
 */

@Router("my_cash")
public class MyCashActivity extends BaseActivity implements BaseActionBarActivity.RightTitleListener {
    private CashPresenter cashPresenter;
    private UserCentreRep userCentre;

    @Bind(R.id.tv_cash)
    TextView tv_cash;
    @Bind(R.id.tv_top_up)
    TextView tv_top_up;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_my_cash);
        ButterKnife.bind(this);
        inflateTitleModel();
        setRightTitleListener(this);
        setTitleWithRightText("我的现金", "历史记录", R.color.text_seventh_color);
        // Must come first, because loadUserCentre is called on the presenter this creates.
        initCashPresenter();
        cashPresenter.loadUserCentre(this);
    }

    private void initCashPresenter() {
        cashPresenter = new CashPresenter();
        cashPresenter.setUserCentreCallback(new CashPresenter.UserCentreCallback() {
            @Override
            public void onUserCentreLoaded(UserCentreRep rep) {
                userCentre = rep;
                // Overwrites the text each time the callback fires; userCentre keeps only the
                // latest answer.
                tv_cash.setText(PriceFormatter.formatPrice(userCentre.userData.balance));
            }
        });
    }

    /**
     * Runs for any request code and result code, including a cancelled top-up, so the balance is
     * reloaded on every return.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("EGG_MAIN_ACTIVITY").putExtra("my_refresh", true));
        cashPresenter.loadUserCentre(this);
    }

    @Override
    public void onRightTitleClick() {
        startActivity(new Intent(this, CashRecordActivity.class));
    }

    @OnClick(R.id.tv_top_up)
    public void topUp() {
        //充值
        startActivityForResult(new Intent(this, TopUpActivity.class), 1);
    }
}
