/*
 * Login screen: the button sends the typed password and mobile number to LoginPresenter, which
 * reports back through onSuccess or onFailure. On success the activity binds the push client id
 * and tells the main screen to refresh. The anonymous callback given to AccountNavigator runs
 * uploadLocalCart, and MemberPresenter answers with onCartEmpty or onCartUploaded, both of which
 * close the screen. A local broadcast whose isLogin extra is true also closes it; the receiver for
 * it is registered in onCreate and removed in onDestroy.
 */
package com.bellemex.eggproject.activity.account.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bellemex.applibrary.util.ToastUtils;
import com.bellemex.eggproject.R;
import com.bellemex.eggproject.activity.account.AccountRouter;
import com.bellemex.eggproject.activity.account.security.AccountNavigator;
import com.bellemex.eggproject.activity.account.security.LoginPresenter;
import com.bellemex.eggproject.activity.account.payment.MemberPresenter;
import com.bellemex.eggproject.base.activity.BaseActivity;
import com.github.mzule.activityrouter.annotation.Router;

/**
 * 展示登录的activity
 */

@Router("login")
public class LoginActivity extends BaseActivity implements MemberPresenter.MemberPresenterCallback, AccountNavigator.AccountPresenterCallback, LoginPresenter.LoginPresenterCallback {
    // Its answer goes on to the cart upload, as after a sign up; the login's own onSuccess sends the client id.
    private AccountNavigator accountPresenter = new AccountNavigator(new AccountNavigator.AccountPresenterCallback() {
        // The activity's own onSuccess also fits AccountNavigator.AccountPresenterCallback, but
        // the navigator is given this separate callback, so its answer leads to the cart upload
        // and not back into the login success path.
        @Override
        public void onSuccess() {
            uploadLocalCart();
        }
    });
    private MemberPresenter memberPresenter = new MemberPresenter(this);
    private LoginPresenter loginPresenter = new LoginPresenter(this);

    @Bind(R.id.tv_button_login)
    TextView tv_button_login;
    @Bind(R.id.tv_register)
    TextView tv_register;
    @Bind(R.id.tv_find_password)
    TextView tv_find_password;
    @Bind(R.id.et_mobile)
    EditText et_mobile;
    @Bind(R.id.et_password)
    EditText et_password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        disableCustomActionBar();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_login_layout);
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy, so the receiver is active from creation until
        // destruction.
        registerLoginReceiver();
    }

    @OnClick(R.id.tv_button_login)
    public void login() {
        // Passes the password text before the mobile text.
        loginPresenter.useBalance(this,et_password.getEditableText().toString(),et_mobile.getEditableText().toString());
    }

    @OnClick(R.id.tv_register)
    public void register() {
        AccountRouter.openRegister(this);
    }

    @OnClick(R.id.tv_find_password)
    public void findPassword() {
        startActivity(new Intent(this, FindPassWordActivity.class));
    }

    private void registerLoginReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("EGG_LOGIN_ACTIVITY");
        LocalBroadcastManager.getInstance(this).registerReceiver(loginReceiver, filter);
    }

    private BroadcastReceiver loginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only an intent whose isLogin extra is true closes the screen; a missing extra counts
            // as false.
            if (intent.getBooleanExtra("isLogin", false))
                finish();

        }
    };

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(loginReceiver);
        super.onDestroy();
    }

    public void uploadLocalCart() {
        // The result comes back through onCartEmpty or onCartUploaded, and each of them finishes
        // this activity.
        memberPresenter.checkoutLocalCart(this);
    }

    @Override
    public void onCartEmpty() {
        finish();
    }

    @Override
    public void onCartUploaded() {
        // Asks the shopping cart screen to refresh, because the local cart was just uploaded.
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("EGG_SHOPPING_CART_ACTIVITY").putExtra("refresh", true));
        finish();
    }

    @Override
    public void onSuccess() {
        accountPresenter.bindPushClientId(this);
        // Does not finish here; the screen closes later in onCartEmpty, in onCartUploaded, or on
        // the isLogin broadcast.
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("EGG_MAIN_ACTIVITY").putExtra("refresh", true));

    }

    @Override
    public void onFailure(String loginError) {
        ToastUtils.showToast(this, loginError);
    }
}
