/*
 * Keeps the message-notice switch in step with the boolean preference receive_message_notice: the
 * saved value is shown when the screen opens, and each change is written back.
 */
package com.bellemex.eggproject.activity.account.activity;

import android.os.Bundle;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bellemex.eggproject.R;
import com.bellemex.eggproject.base.activity.BaseActivity;
import com.bellemex.eggproject.util.PrefsHelper;
import com.bellemex.eggproject.widget.SwitchView;

/**
 * 通知消息设置
 */

public class NotificationSettingActivity extends BaseActivity {
    @Bind(R.id.sw_message_notice)
    SwitchView sw_message_notice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_notification_setting_layout);
        ButterKnife.bind(this);
        inflateTitleModel();
        setTitleText("通知管理");
        // Restores before the listener is attached, so even if setSwitchStatus reported a change,
        // the value just read would not be written back.
        restoreNoticeSwitchState();
        saveNoticeSwitchChanges();
    }

    private void restoreNoticeSwitchState() {
        // With nothing saved yet, the switch shows as on, because the default is true.
        sw_message_notice.setSwitchStatus(PrefsHelper.readBoolean(this, "receive_message_notice", true));
    }

    private void saveNoticeSwitchChanges() {
        sw_message_notice.setOnSwitchChangeListener(new SwitchView.OnSwitchChangeListener() {
            @Override
            public void onSwitchChanged(boolean isOpen) {
                PrefsHelper.saveBoolean(NotificationSettingActivity.this, "receive_message_notice", isOpen);
            }
        });
    }
}
