/*
 * Registration screen, reachable through the router path "register". Asking for a code validates
 * the phone number, has RegisterPresenter send it, and starts a 60-second countdown on tv_code
 * driven by CountdownHandler. Register requires the terms image to be visible and hands code,
 * phone and both passwords to RegisterPresenter. On success it broadcasts a login notice and calls
 * AccountNavigator.bindPushClientId. The later onSuccess callback runs
 * MemberPresenter.checkoutLocalCart, and either cart outcome opens the main screen and finishes.
 */
package com.bellemex.eggproject.activity.account.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bellemex.applibrary.util.ToastUtils;
import com.bellemex.eggproject.R;
import com.bellemex.eggproject.activity.MainRouter;
import com.bellemex.eggproject.activity.account.security.AccountNavigator;
import com.bellemex.eggproject.activity.account.security.RegisterPresenter;
import com.bellemex.eggproject.activity.account.payment.MemberPresenter;
import com.bellemex.eggproject.base.activity.BaseActivity;
import com.bellemex.eggproject.entity.user.UserRep;
import com.bellemex.applibrary.util.PhoneUtils;

import java.lang.ref.WeakReference;
import com.github.mzule.activityrouter.annotation.Router;

/**
 * Registration screen.
 */
@Router("register")
public class RegisterActivity extends BaseActivity implements MemberPresenter.MemberPresenterCallback, AccountNavigator.AccountPresenterCallback {
    /**
     * Created in onCreate with its error and result listeners attached before any click can use
     * it.
     */
    private RegisterPresenter registerPresenter;

    @Bind(R.id.tv_code)    TextView tv_code;// 发送验证码按钮
    @Bind(R.id.tv_register_button)    TextView tv_register_button;// 注册按钮
    @Bind(R.id.et_mobile)    EditText et_mobile;//手机号码
    @Bind(R.id.et_password)    EditText et_password;// 输入密码
    @Bind(R.id.et_aging)    EditText et_aging;// 输入一次密码
    @Bind(R.id.et_mobile_code)    EditText et_mobile_code;// 验证码
    @Bind(R.id.ll_model_back)    LinearLayout ll_model_back;// 返回按钮
    @Bind(R.id.rl_selected)    RelativeLayout rl_selected;//条款接受状态
    @Bind(R.id.iv_selected)    ImageView iv_selected;

    //navigator and presenter
    private AccountNavigator loginNavigator;
    /**
     * Used only from onSuccess, to run checkoutLocalCart.
     */
    private MemberPresenter termsPresenter;

    //验证码倒计时 Handler
    private CountdownHandler countdownHandler;

    /**
     * Seconds left before tv_code becomes clickable again. sendCode resets it to 60, and reaching
     * 0 ends the countdown.
     */
    private int countdownSeconds = 60;

    /**
     * Both collaborators take this activity as their callback and exist before onCreate runs.
     */
    public RegisterActivity() {
        loginNavigator = new AccountNavigator(this);
        termsPresenter = new MemberPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        disableCustomActionBar();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_register_layout);
        ButterKnife.bind(this);
        // The handler must exist before sendCode can post its first tick.
        initHandler();
        initRegisterPresenter();
    }

    private void initRegisterPresenter() {
        registerPresenter = new RegisterPresenter();
        // Error messages from the presenter are shown exactly as given, as are failure messages
        // below.
        registerPresenter.setErrorListener(new RegisterPresenter.RegisterErrorListener() {
            @Override
            public void onError(String message) {
                ToastUtils.showToast(RegisterActivity.this, message);
            }
        });

        registerPresenter.setResultListener(new RegisterPresenter.RegisterResultListener() {
            @Override
            public void onFailure(String message) {
                ToastUtils.showToast(RegisterActivity.this, message);
            }

            @Override
            public void onSuccess(UserRep userRep) {
                ToastUtils.showToast(RegisterActivity.this, "");
                //注册成功，直接进行登录 发送通知
                LocalBroadcastManager.getInstance(RegisterActivity.this).sendBroadcast(new Intent("EGG_LOGIN_ACTIVITY").putExtra("isLogin", true));
                // Runs after registration succeeds; the move to the main screen happens later,
                // through onSuccess and the cart callbacks.
                loginNavigator.bindPushClientId(RegisterActivity.this);
            }
        });
    }

    private void initHandler() {
        countdownHandler = new CountdownHandler(this);
    }

    /**
     * Runs once per second. Trace: sendCode sets 60 and posts a tick at 1s. Each tick decrements
     * and reposts, so the tick at 60s sets 0 and posts once more. The tick at 61s sees 0 and
     * re-enables the button, about 61 seconds after the tap.
     */
    protected void tickCountdown() {
        if (countdownSeconds == 0) {
            tv_code.setClickable(true);
            tv_code.setText("");
        } else {
            countdownSeconds--;
            tv_code.setClickable(false);
            //倒计时
            tv_code.setText(String.format("", countdownSeconds));
            //发送倒计时
            countdownHandler.sendEmptyMessageDelayed(0, 1000);
        }
    }

    /**
     * 跳转用户服务协议
     */
    @OnClick(R.id.tv_user_agreement)
    public void userAgreement() {
        startActivity(new Intent(this, UserAgreementActivity.class));
    }

    /**
     * Handles the request to have a registration code sent to a phone.
     */
    @OnClick(R.id.tv_code)
    public void sendCode() {
        // An empty number gets its own message before the format check runs.
        if (TextUtils.isEmpty(et_mobile.getEditableText().toString())) {
            ToastUtils.showToast(this, "");
            return;
        }
        if (!PhoneUtils.isValidPhone(et_mobile.getEditableText().toString())) {
            ToastUtils.showToast(this, "请输入正确的手机号码");
            return;
        } else {
            // The countdown starts as soon as the request is made, whatever its result, and blocks
            // new requests until it ends.
            registerPresenter.sendPhoneCode(RegisterActivity.this, et_mobile.getEditableText().toString());
            //开始倒计时
            countdownSeconds = 60;
            tv_code.setText(String.format("", countdownSeconds));
            tv_code.setClickable(false);
            countdownHandler.sendEmptyMessageDelayed(0, 1000);
        }
    }

    @OnClick(R.id.ll_model_back)
    public void back() {
        finish();
    }

    /**
     * 用户是否接受了条款
     */
    @OnClick(R.id.rl_selected)
    public void selected() {
        // Visible means the terms are accepted and gone means they are not, so each tap flips the
        // state.
        iv_selected.setVisibility(iv_selected.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    /**
     * Sends the entered fields to the register presenter once the terms are accepted.
     */
    @OnClick(R.id.tv_register_button)
    public void register() {
        // Only the terms state is checked here. The fields go to the presenter as typed, in the
        // order code, phone, password, repeated password.
        if (iv_selected.getVisibility() == View.GONE) {
            ToastUtils.showToast(this, "");
        } else {
            registerPresenter.registerPhone(RegisterActivity.this, et_mobile_code.getEditableText().toString(), et_mobile.
                    getEditableText().toString(), et_password.getEditableText().toString(), et_aging.getEditableText().toString());
        }
    }

    @Override
    public void onSuccess() {
        // Starts the cart step; either of the two callbacks below ends the screen.
        termsPresenter.checkoutLocalCart(this);
    }

    @Override
    public void onCartEmpty() {
        // An empty cart and an uploaded cart are handled the same way: open the main screen and
        // finish.
        MainRouter.openMain(this, "");
        finish();
    }

    @Override
    public void onCartUploaded() {
        MainRouter.openMain(this, "");
        finish();
    }

    /**
     * Static, and holds the activity only weakly, so a pending delayed tick does not keep a
     * finished activity in memory. It is built in onCreate, so it uses the main thread's looper.
     */
    static class CountdownHandler extends Handler {

        WeakReference<RegisterActivity> activityRef;

        public CountdownHandler(RegisterActivity activity) {
            this.activityRef = new WeakReference<RegisterActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            RegisterActivity registrationActivity = activityRef.get();
            // If the activity has been collected, the tick is dropped. No new message is posted,
            // so the countdown chain stops.
            if (registrationActivity != null) {
                registrationActivity.tickCountdown();
            }
        }

    }

}
