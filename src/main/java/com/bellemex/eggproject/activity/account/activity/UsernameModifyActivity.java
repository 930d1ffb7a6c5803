/*
 * Lets the user edit their nickname and submit it through UsernameEditor. The current nickname
 * arrives in the nick_name extra and is handed to the editor. Tapping the right title text submits
 * the trimmed input. On success, a username broadcast makes UserInfoActivity reload its user
 * centre, then this screen closes. On failure, only a toast is shown.
 */
package com.bellemex.eggproject.activity.account.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.InputFilter;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bellemex.applibrary.util.ToastUtils;
import com.bellemex.eggproject.R;
import com.bellemex.eggproject.activity.account.security.UsernameEditor;
import com.bellemex.eggproject.base.activity.BaseActionBarActivity;
import com.bellemex.eggproject.base.activity.BaseActivity;

/**
 * 功能：修改昵称
 */

public class UsernameModifyActivity extends BaseActivity implements UsernameEditor.UsernameEditorListener, BaseActionBarActivity.RightTitleListener {

    @Bind(R.id.et_username)
    EditText et_username;

    /**
     * Built when the activity is created, with this activity as its listener, so onSuccess and
     * onFailure below receive its results.
     */
    private UsernameEditor nickNamePresenter = new UsernameEditor(this);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_username_modify);
        ButterKnife.bind(this);
        inflateTitleModel();
        readNickName();
        applyUsernameInputFilter();
        setTitleWithRightText(
                "","",R.color.text_sixth_color);
        setRightTitleListener(this);

    }

    private void readNickName() {
        Intent intent = getIntent();
        String name = intent.getStringExtra("nick_name");
        nickNamePresenter.setUsername(name);
    }

    private void applyUsernameInputFilter() {
        // setFilters replaces any filters already on the field with this single inputFilter.
        et_username.setFilters(new InputFilter[]{inputFilter});
    }

    @Override
    public void onRightTitleClick() {
        // Leading and trailing spaces are trimmed before the name is sent, so a name of only
        // spaces is submitted as an empty string.
        nickNamePresenter.changeUsername(this, et_username.getEditableText().toString().trim());
    }

    @Override
    public void onSuccess() {
        ToastUtils.showToast(UsernameModifyActivity.this,"");
        // UserInfoActivity's receiver sees isRefresh false and username true, so it reloads only
        // the user centre.
        LocalBroadcastManager.getInstance(UsernameModifyActivity.this).sendBroadcast(new Intent("EGG_USER_INFO_ACTIVITY").putExtra("username", true));
        finish();
    }

    @Override
    public void onFailure() {
        ToastUtils.showToast(UsernameModifyActivity.this,"");
    }
}
