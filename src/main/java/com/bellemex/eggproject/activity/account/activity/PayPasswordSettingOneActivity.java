/*
 * First step of changing the payment password. It reads the phone number from the launching
 * Intent, shows it, and asks PhoneCodePresenter to send a code as soon as the screen is created.
 * next() checks the old password and code, then starts PayPasswordSettingTwoActivity with status
 * 0, the old password and the code. forget() opens ForgetPayPasswordActivity with the same phone
 * number. A failed send reported through onFailure is retried a bounded number of times, counted
 * by retryCount.
 */
package com.bellemex.eggproject.activity.account.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bellemex.applibrary.util.ToastUtils;
import com.bellemex.eggproject.R;
import com.bellemex.eggproject.activity.account.security.PhoneCodePresenter;
import com.bellemex.eggproject.base.activity.BaseActivity;

/**
 * 设置支付密码第一步页面
 */
public class PayPasswordSettingOneActivity extends BaseActivity implements PhoneCodePresenter.PhoneCodeView {
    /**
     * Built in the constructor with this activity as its view, so it already exists when onCreate
     * asks it to send the code.
     */
    private PhoneCodePresenter codeSender;

    @Bind(R.id.tv_next)
    TextView tv_next;

    @Bind(R.id.tv_forget)
    TextView tv_forget;

    @Bind(R.id.tv_phone)
    TextView tv_phone;

    @Bind(R.id.et_old_password)
    EditText et_old_password;

    @Bind(R.id.et_code)
    EditText et_code;

    //电话号码
    private String phoneNumber;

    /**
     * 重新发送验证码的次数
     */
    private int retryCount = 0;

    public PayPasswordSettingOneActivity() {
        codeSender = new PhoneCodePresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_pay_password_setting1);
        ButterKnife.bind(this);
        inflateTitleModel();
        setTitleText("");
        // Must run before showPhoneNumber and the send, because both read phoneNumber. If the
        // "phone" extra is absent, phoneNumber is null and the label shows the text "null".
        readPhoneNumber();
        showPhoneNumber();
        //发送验证码
        codeSender.sendPayPassCode(this, phoneNumber);
    }

    @OnClick(R.id.tv_next)
    public void next() {
        // Rejects the input if the code is empty, the old password is empty, or the old password
        // is not exactly 6 characters. Text is not trimmed, so "12345" is rejected and "123456"
        // with code "8888" goes on.
        if (TextUtils.isEmpty(et_code.getEditableText().toString()) || TextUtils.isEmpty(et_old_password.getEditableText().toString()) || et_old_password.getEditableText().toString().length() != 6) {
            ToastUtils.showToast(this, "");
        } else {
            //下一步
            Intent securityPhone = new Intent(this, PayPasswordSettingTwoActivity.class);
            //修改支付密码
            securityPhone.putExtra("status", 0);
            //原来的支付密码
            securityPhone.putExtra("old_pay_password", et_old_password.getEditableText().toString());
            //验证码
            securityPhone.putExtra("code", et_code.getEditableText().toString());
            // Step two reads status 0 as "change", so it will call updatePassword with the old
            // password and code.
            startActivity(securityPhone);
        }

    }

    @Override
    public void onSuccess() {
        ToastUtils.showToast(this, "");
    }

    @Override
    public void onFailure() {
        // Allows at most two resends, so at most three sends counting the one from onCreate.
        // Trace: first failure at count 0 sends and sets 1; second failure sends and sets 2; a
        // third failure does nothing. The count is never reset.
        if (retryCount < 2) {
            //重新发送验证码
            codeSender.sendPayPassCode(this, phoneNumber);
            retryCount++;

        }
    }

    @OnClick(R.id.tv_forget)
    public void forget() {
        Intent intent = new Intent(this, ForgetPayPasswordActivity.class);
        // Passes on the number read in onCreate, which may be null.
        intent.putExtra("phone", phoneNumber);
        startActivity(intent);
    }

    private void showPhoneNumber() {
        tv_phone.setText(String.format("短信将发送到%s", phoneNumber));
    }

    private void readPhoneNumber() {
        phoneNumber = getIntent().getStringExtra("phone");
    }
}
