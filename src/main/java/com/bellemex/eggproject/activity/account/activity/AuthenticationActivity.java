/*
 * Collects a real name and an ID number and checks them in order. On success it passes both to
 * BindBankCardActivity, and it closes itself when that screen returns result code 22.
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

import com.bellemex.applibrary.util.IdCardUtils;
import com.bellemex.applibrary.util.ToastUtils;
import com.bellemex.eggproject.R;
import com.bellemex.eggproject.base.activity.BaseActivity;

/**
 * 实名认证
 * 
 */
public class AuthenticationActivity extends BaseActivity {
	@Bind(R.id.et_name)
	EditText et_name;
	@Bind(R.id.et_id)
	EditText et_id;
	@Bind(R.id.tv_commit)
	TextView tv_commit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_authen);
		ButterKnife.bind(this);
		inflateTitleModel();
		setTitleText("实名认证");
	}
	
	@OnClick(R.id.tv_commit)
	public void commit(){
		// Checks stop at the first failure: an empty name, then an empty ID, then an ID rejected
		// by IdCardUtils, each with its own toast. The next screen opens only when all three
		// checks pass.
		if(TextUtils.isEmpty(et_name.getEditableText().toString())){
			ToastUtils.showToast(this, "请输入姓名");
		}else if(TextUtils.isEmpty(et_id.getEditableText().toString())){
			ToastUtils.showToast(this, "请输入身份证号");
		}else if(!IdCardUtils.isValidIdCard(et_id.getEditableText().toString())){
			ToastUtils.showToast(this, "身份证号有误");
		}else{
			Intent intent = new Intent(this,BindBankCardActivity.class);
			intent.putExtra("name", et_name.getEditableText().toString());
			intent.putExtra("id", et_id.getEditableText().toString());
			// 153 is the request code matched in onActivityResult below.
			startActivityForResult(intent, 153);
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any other pair of codes, such as the result of a back press, keeps this screen open so
		// the user can try again.
		if(requestCode == 153 && resultCode==22){
			finish();
		}
	}
}
