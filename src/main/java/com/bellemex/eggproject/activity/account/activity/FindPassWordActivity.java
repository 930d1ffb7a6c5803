/*
 * Screen for resetting a forgotten login password by phone. The user asks for an SMS code, which
 * starts a one-second countdown on the code button, and then submits mobile, new password,
 * et_aging and code to PasswordModel. onCreate must bind the views, create the handler and create
 * the presenter before any click, because sendCode and commit use all three. The countdown state
 * is countdownSeconds, and FindPassWordHandler calls tickCountdown once per message until the
 * count reaches zero.
 */
package com.bellemex.eggproject.activity.account.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bellemex.applibrary.util.ToastUtils;
import com.bellemex.eggproject.R;
import com.bellemex.eggproject.activity.account.payment.PasswordModel;
import com.bellemex.eggproject.base.activity.BaseActivity;

import java.lang.ref.WeakReference;

public class FindPassWordActivity extends BaseActivity {
	@Bind(R.id.tv_code)
	TextView tv_code;
	@Bind(R.id.et_mobile)
	EditText et_mobile;
	@Bind(R.id.et_mobile_code)
	EditText et_mobile_code;
	@Bind(R.id.et_password)
	EditText et_password;
	@Bind(R.id.et_aging)
	EditText et_aging;
	@Bind(R.id.tv_commit)
	TextView tv_commit;

	/**
	 * Seconds left before the code button can be tapped again; sendCode sets it and tickCountdown
	 * counts it down.
	 */
	private int countdownSeconds = 60;
	private PasswordModel presenter;
	private FindPassWordHandler handler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_find_password_layout);
		ButterKnife.bind(this);
		inflateTitleModel();
		setTitleText("找回密码");
		createCountdownHandler();
		initPresenter();
	}
	
	private void initPresenter() {
    	presenter = new PasswordModel();
    	// On success the screen closes itself; on failure it stays open so the user can try again.
    	presenter.setResetListener(new PasswordModel.PasswordResetCallback() {
			@Override
			public void onResetSuccess() {
				ToastUtils.showToast(FindPassWordActivity.this, "修改成功");
				FindPassWordActivity.this.finish();
			}

			@Override
			public void onResetFailure() {
				ToastUtils.showToast(FindPassWordActivity.this, "已发送");
			}
    	});
	}

	@OnClick(R.id.tv_code)
	public void sendCode() {
		// Only an empty field is refused; a field holding only spaces counts as filled and is
		// sent.
		if (isMobileEmpty(et_mobile)) {
			ToastUtils.showToast(this, "请输入手机号");
		} else {
			presenter.sendResetCode(this, et_mobile.getEditableText().toString());

			// Each send restarts the countdown at 60; the button stays unclickable until it ends.
			countdownSeconds = 60;
			tv_code.setText(String.format("%d秒", countdownSeconds));
			tv_code.setClickable(false);
			// The first tick fires one second later and shows 59.
			handler.sendEmptyMessageDelayed(0, 1000);
		}
	}

	@OnClick(R.id.tv_commit)
	public void commit() {
		// The four fields go to resetPassword unchecked, in the order mobile, password, et_aging,
		// code.
		presenter.resetPassword(this, et_mobile.getEditableText().toString(),
				et_password.getEditableText().toString(), et_aging
						.getEditableText().toString(), et_mobile_code
						.getEditableText().toString());
	}

	private boolean isMobileEmpty(EditText mobile) {
		Editable editable = mobile.getEditableText();
		return TextUtils.isEmpty(editable.toString());
	}

	private void createCountdownHandler() {
		handler = new FindPassWordHandler(this);
	}

	// One countdown tick: re-enables the resend button at zero, otherwise schedules the next tick
	protected void tickCountdown() {
		// Worked count: sendCode shows 60, ticks 1 to 60 bring it to 0 and show 0秒, and tick 61,
		// about 61 s after the tap, makes the button clickable again.
		if (countdownSeconds == 0) {
			tv_code.setClickable(true);
			tv_code.setText("重发");
		} else {
			--countdownSeconds;
			tv_code.setClickable(false);
			tv_code.setText(String.format("%d秒", countdownSeconds));
			handler.sendEmptyMessageDelayed(0, 1000);
		}
	}

	static class FindPassWordHandler extends Handler {
		WeakReference<FindPassWordActivity> activityRef;

		/**
		 * The weak reference keeps queued ticks from holding the activity; once the activity is
		 * collected, handleMessage drops the tick, nothing reschedules, and the chain stops. The
		 * handler is created in onCreate, so its messages run on the main thread, where the views
		 * may be changed.
		 */
		public FindPassWordHandler(FindPassWordActivity activity) {
			activityRef = new WeakReference<>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			FindPassWordActivity activity = activityRef.get();
			if (activity != null) {
				activity.tickCountdown();
			}
		}
	}
}
