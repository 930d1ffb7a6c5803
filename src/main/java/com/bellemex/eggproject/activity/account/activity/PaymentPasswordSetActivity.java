/*
 * Creates a first payment password. The user types a six-character password twice, commit() checks
 * both entries and calls createPayPassword, and the listener reports the result. On success it
 * sends a local broadcast asking the user-info screen to refresh, shows a toast and closes. On
 * failure it only shows a toast.
 */
package com.bellemex.eggproject.activity.account.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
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
 * 设置支付密码
 */
public class PaymentPasswordSetActivity extends BaseActivity {

    /**
     * Created in onCreate by initPasswordPresenter and null before that.
     */
    private PayPasswordPresenter passwordManager;
    @Bind(R.id.et_password)
    EditText et_password;

    @Bind(R.id.et_aging)
    EditText et_aging;

    @Bind(R.id.tv_commit)
    TextView tv_commit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_pay_password_setting);
        ButterKnife.bind(this);
        inflateTitleModel();
        setTitleText("");
        initPasswordPresenter();
    }

    private void initPasswordPresenter() {
        passwordManager = new PayPasswordPresenter();
        // The only result path: createPayPassword's outcome comes back through this listener.
        passwordManager.setCreateListener(new PayPasswordPresenter.PaymentPasswordSetListener() {
            @Override
            public void onResult(boolean result) {
                // Receivers registered with LocalBroadcastManager for "EGG_USER_INFO_ACTIVITY" get
                // isRefresh=true. The broadcast stays within this app's process.
                if (result) {
                    //设置成功刷新用户信息
                    LocalBroadcastManager.getInstance(PaymentPasswordSetActivity.this).sendBroadcast(new Intent("EGG_USER_INFO_ACTIVITY").putExtra("isRefresh", true));
                    ToastUtils.showToast(PaymentPasswordSetActivity.this, "支付密码设置成功");
                    // Closes only on success, so on failure the user can edit and retry.
                    finish();
                } else {
                    ToastUtils.showToast(PaymentPasswordSetActivity.this, "");
                }
            }
        });
    }

    /**
     * 提交密码
     */
    @OnClick(R.id.tv_commit)
    public void commit() {
        //密码不为空并且为6位长度
        if (!TextUtils.isEmpty(et_password.getEditableText().toString()) && !TextUtils.isEmpty(et_aging.getEditableText().toString()) && et_password.getEditableText().length() == 6 && et_aging.getEditableText().length() == 6) {
            //判断密码是否相等
            if (EditTextMatcher.areTextsEqual(et_password, et_aging)) {
                //支付密码
                passwordManager.createPayPassword(this, et_password.getEditableText().toString());
            } else {
                // Both entries are 6 characters but differ, for example "123456" and "123457".
                ToastUtils.showToast(this, "");
            }

        } else {
            // One entry is empty or not exactly 6 characters. Length is counted untrimmed, so "
            // 12345" counts as 6.
            ToastUtils.showToast(this, "");
        }
    }

}
