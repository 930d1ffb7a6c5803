/*
 * Lets the user change a password. The title bar's right-hand "保存" action reads the three text
 * fields and passes them to PasswordModel.changePassword, and the model's listener reports the
 * outcome as a toast. initPasswordModel runs in onCreate, before any title click can reach
 * onRightTitleClick, which uses passwordModel.
 */
package com.bellemex.eggproject.activity.account.activity;

import android.os.Bundle;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bellemex.applibrary.util.ToastUtils;
import com.bellemex.eggproject.R;
import com.bellemex.eggproject.activity.account.payment.PasswordModel;
import com.bellemex.eggproject.base.activity.BaseActionBarActivity;
import com.bellemex.eggproject.base.activity.BaseActivity;

/**
 * 修改密码
 */
public class PasswordSetActivity extends BaseActivity implements BaseActionBarActivity.RightTitleListener {


    @Bind(R.id.et_old)
    EditText et_old;
    @Bind(R.id.et_password)
    EditText et_password;
    @Bind(R.id.et_aging)
    EditText et_aging;

    private PasswordModel passwordModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_set_password);

        ButterKnife.bind(this);

        inflateTitleModel();
        // Registers this activity so that tapping the right-hand title text calls
        // onRightTitleClick.
        setRightTitleListener(this);
        setTitleWithRightText("修改密码", "保存", R.color.red);

        initPasswordModel();
    }

    private void initPasswordModel() {
        passwordModel = new PasswordModel();
        passwordModel.setChangeListener(new PasswordModel.PasswordChangeListener() {
            @Override
            public void onChangeResult(boolean result) {
                // Either outcome only shows a toast; the screen stays open and the fields keep
                // their contents.
                if (result)
                    ToastUtils.showToast(PasswordSetActivity.this, "修改成功");
                else
                    ToastUtils.showToast(PasswordSetActivity.this, "修改失败");
            }
        });
    }

    @Override
    public void onRightTitleClick() {
        // The old value, new value and et_aging text are passed raw, in that order, with no checks
        // here, so any validation is left to PasswordModel.
        passwordModel.changePassword(this, et_old.getEditableText().toString(),
                et_password.getEditableText().toString(), et_aging.getEditableText().toString());
    }

}
