/*
 * Lists the supported banks returned by BankListRequest and hands the tapped bank back to the
 * calling screen. onCreate sets up the adapter and the item click before it sends the request. The
 * result goes back with code 19 and the activity then closes.
 */
package com.bellemex.eggproject.activity.account.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bellemex.eggproject.R;
import com.bellemex.eggproject.activity.account.adapter.BankNameAdapter;
import com.bellemex.eggproject.api.presenter.BankListRequest;
import com.bellemex.eggproject.auth.retry.ResultCallback;
import com.bellemex.eggproject.base.activity.BaseActivity;
import com.bellemex.eggproject.entity.BankName;
import com.bellemex.eggproject.entity.BankResult;

/**
 * 支持银行列表
 * 
 */
public class BankListActivity extends BaseActivity {
	@Bind(R.id.lv_bank)
	ListView lv_bank;
	private BankNameAdapter adapter;
	
	private BankListRequest bankRequest;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_bank_select);
		ButterKnife.bind(this);
		inflateTitleModel();
		setTitleText("支持银行列表");
		setUpBankAdapter();
		setUpBankItemClick();
		initBankRequest();
		// bankRequest is created in initBankRequest, and adapter in setUpBankAdapter, so both
		// calls must stay before this request.
		bankRequest.load(this);
	}
	private void initBankRequest() {
		bankRequest = new BankListRequest();
		bankRequest.setCallback(new ResultCallback<BankResult>(){

			@Override
			public void onResult(BankResult result) {
				// A null result leaves the adapter unchanged, so after a failed first load the
				// list stays empty.
				if(null != result){
					adapter.setNames(result.bankList);
				}
			}
			
		});
	}
	private void setUpBankItemClick() {
		lv_bank.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
				Intent intent = new Intent();
				// Both extras are read from the item at the tapped position, so the adapter's
				// items must be BankName objects or the cast fails.
				intent.putExtra("bank_code", ((BankName) adapter.getItem(position)).bankCode);
				intent.putExtra("bank_name", ((BankName) adapter.getItem(position)).bankName);
				// Calling setResult before finish is required for the caller to receive the bank
				// code and name, along with result code 19.
				setResult(19, intent);
				BankListActivity.this.finish();
			}
		});

	}

	private void setUpBankAdapter() {
		adapter = new BankNameAdapter(this);
		lv_bank.setAdapter(adapter);
	}
}
