/*
 * First step of resetting the pay password. On opening, it reads the phone number from the intent,
 * shows where the SMS will go and asks PhoneCodePresenter for a code at once. The presenter
 * answers through onSuccess or onFailure, and each failure triggers a resend until a fixed limit
 * is reached. next() passes the entered ID number and code on to PayPasswordSettingTwoActivity.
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

public class ForgetPayPasswordActivity extends BaseActivity implements PhoneCodePresenter.PhoneCodeView {

    @Bind(R.id.tv_next)
    TextView tv_next;
    @Bind(R.id.tv_phone)
    TextView tv_phone;
    @Bind(R.id.et_id_number)
    EditText et_id_number;
    @Bind(R.id.et_code)
    EditText et_code;
    private String phone;
    /**
     * Built in the field initializer with this as its view, so it exists before onCreate asks for
     * the first code.
     */
    private PhoneCodePresenter presenter = new PhoneCodePresenter(this);
    /**
     * Number of automatic resends made after failures; onFailure stops at 2, so at most three
     * requests go out per screen.
     */
    private int resendCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_forget_pay_password);
        ButterKnife.bind(this);
        inflateTitleModel();
        setTitleText("忘记支付密码");
        // Reads phone from the intent. It must come before showPhoneHint and sendPayPassCode, which both
        // use it.
        readPhone();
        showPhoneHint();
        //获取验证码
        presenter.sendPayPassCode(this, phone);
    }

    @OnClick(R.id.tv_next)
    public void next() {
        if (!TextUtils.isEmpty(et_code.getEditableText().toString()) && !TextUtils.isEmpty(et_id_number.getEditableText().toString())) {
            // status is fixed at 1 for this route, and only the ID number and the code are passed
            // on; the phone number is not.
            Intent intent = new Intent(this, PayPasswordSettingTwoActivity.class);
            intent.putExtra("status", 1);
            intent.putExtra("id_number", et_id_number.getEditableText().toString());
            intent.putExtra("code", et_code.getEditableText().toString());
            startActivity(intent);
        } else {
            ToastUtils.showToast(this, "请输入身份证号或验证码");
        }
    }

    private void showPhoneHint() {
        tv_phone.setText(String.format("短信将发送到%s", phone));
    }

    private void readPhone() {
        phone = getIntent().getStringExtra("phone");
    }

    @Override
    public void onSuccess() {
        ToastUtils.showToast(this, "发送成功");
    }

    @Override
    public void onFailure() {
        // Trace: the first failure resends and moves the count from 0 to 1, the second resends and
        // moves it from 1 to 2, and the third does nothing.
        if (resendCount < 2) {
            presenter.sendPayPassCode(this, phone);
            ++resendCount;
        }
    }
}
