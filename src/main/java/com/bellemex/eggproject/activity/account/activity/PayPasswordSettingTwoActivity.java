/*
 * Second step of changing or resetting the payment password. It reads a status code, then either
 * the old password or an ID number, plus the verification code, from the Intent. commit() checks
 * the new password, entered twice, and sends it through PayPasswordPresenter: updatePassword for
 * status 0 and resetPayPassword for status 1. Outcomes arrive through two listeners set up in
 * initPasswordManager. A successful update shows a toast and opens UserInfoActivity; a successful
 * reset only shows a toast.
 */
package com.bellemex.eggproject.activity.account.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bellemex.applibrary.util.ToastUtils;
import com.bellemex.eggproject.R;
import com.bellemex.eggproject.activity.account.security.PayPasswordPresenter;
import com.bellemex.eggproject.base.activity.BaseActivity;
import com.bellemex.eggproject.util.EditTextMatcher;

/**
 * 设置支付密码第二步界面
 */
public class PayPasswordSettingTwoActivity extends BaseActivity {

    private PayPasswordPresenter passwordManager;

    @Bind(R.id.tv_commit)
    TextView tv_commit;

    @Bind(R.id.et_password)
    EditText et_password;

    @Bind(R.id.et_aging)
    EditText et_aging;
    //老的支付密码
    private String oldPayPassword;
    //验证码
    private String verifyCode;
    //身份证号码
    private String idNumber;
    //支付密码支付状态
    private int status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_pay_password_setting);
        ButterKnife.bind(this);
        inflateTitleModel();
        setTitleText("");
        // Both the listeners and the extras are in place before any click can reach commit().
        initPasswordManager();
        readIntentExtras();
    }

    /**
     * 设置密码结果的回调
     */
    private void initPasswordManager() {
        passwordManager = new PayPasswordPresenter();
        passwordManager.setUpdateListener(new PayPasswordPresenter.PayPasswordSetListener() {
            @Override
            public void onResult(boolean isSuccess) {
                // A failed update leaves the screen as is, with no message from here.
                if (isSuccess) {
                    ToastUtils.showToast(PayPasswordSettingTwoActivity.this, "");
                    startActivity(new Intent(PayPasswordSettingTwoActivity.this, UserInfoActivity.class));
                }

            }
        });
        // The reset outcome has its own listener; unlike an update, success does not leave this
        // screen.
        passwordManager.setResetListener(new PayPasswordPresenter.PayPasswordToastListener() {
            @Override
            public void onResult(boolean isSuccess) {
                if (isSuccess) {
                    ToastUtils.showToast(PayPasswordSettingTwoActivity.this, "");
                }
            }
        });
    }

    /**
     * 获取验证码开始界面传递过来的验证码，要进行使用
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        //获取重置支付密码修改支付密码状态码
        status = intent.getIntExtra("status", 400);
        // Only one of oldPayPassword and idNumber is filled; the other stays null.
        if (status == 0) {
            //修改支付密码旧的支付密码
            oldPayPassword = intent.getStringExtra("old_pay_password");

        } else if (status == 1) {
            //获取重置支付密码证件号码
            idNumber = intent.getStringExtra("id_number");
        }
        //获取验证码
        verifyCode = intent.getStringExtra("code");
    }

    /**
     * 把最新的密码提交给接口
     */
    @OnClick(R.id.tv_commit)
    public void commit() {
        // The first check is whether the two entries match, as judged by
        // EditTextMatcher.areTextsEqual. Only matching entries reach the length check.
        if (!EditTextMatcher.areTextsEqual(et_aging, et_password)) {
            ToastUtils.showToast(this, "");
        } else if (!(et_password.getEditableText().toString().trim().length() == 6 || et_aging.getEditableText().toString().trim().length() == 6)) {
            // The condition passes if either trimmed entry is 6 characters long. For example,
            // "123456" in both passes, while "12345" in both shows this toast.
            ToastUtils.showToast(this, "请设置6位的密码");
        } else {
            //密码已经确定，向接口发送，进行支付密码状态判断
            if (status == 0) {
                //修改支付密码
                passwordManager.updatePassword(this, et_password.getEditableText().toString(), oldPayPassword, verifyCode);
            } else if (status == 1) {
                //重置支付密码
                passwordManager.resetPayPassword(this, et_password.getEditableText().toString(), idNumber, verifyCode);
            }
        }
    }
}
