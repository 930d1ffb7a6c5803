/*
 * Screen for binding a bank card. The user enters a card number and phone number and may pick a
 * bank from BankListActivity; on commit the inputs are checked and passed to the presenter
 * together with the name and id from the launching intent. A non-null result broadcasts a
 * user-info refresh and opens BindBankCardSuccessActivity for a result. When that screen returns
 * 23, this one returns 22 to its own caller and finishes.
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

import com.bellemex.applibrary.util.PhoneUtils;
import com.bellemex.applibrary.util.ToastUtils;
import com.bellemex.eggproject.R;
import com.bellemex.eggproject.api.presenter.BankCardBindPresenter;
import com.bellemex.eggproject.auth.retry.ResultCallback;
import com.bellemex.eggproject.base.activity.BaseActivity;
import com.bellemex.eggproject.entity.BankCardResult;

public class BindBankCardActivity extends BaseActivity {
    @Bind(R.id.et_card_number)
    EditText et_card_number;
    @Bind(R.id.et_phone)
    EditText et_phone;
    @Bind(R.id.tv_commit)
    TextView tv_commit;
    @Bind(R.id.tv_bank_name)
    TextView tv_bank_name;
    private BankCardBindPresenter presenter;

    /**
     * The holder name and id come only from the launching intent; nothing on this screen edits
     * them.
     */
    private String userName;
    private String userId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_bind_bank_card);
        ButterKnife.bind(this);
        inflateTitleModel();
        setTitleText("绑定银行卡");
        readIntentExtras();
        initPresenter();
    }

    private void initPresenter() {
        presenter = new BankCardBindPresenter();
        presenter.setCallback(new ResultCallback<BankCardResult>() {
            @Override
            public void onResult(BankCardResult obj) {
                // A null result leaves the form open and shows no message.
                if(obj != null ){
                    // Tells the screen listening for EGG_USER_INFO_ACTIVITY to refresh, through
                    // the isRefresh extra, before moving on.
                    LocalBroadcastManager.getInstance(BindBankCardActivity.this).sendBroadcast(new Intent("EGG_USER_INFO_ACTIVITY").putExtra("isRefresh",true));
                    Intent intent = new Intent(BindBankCardActivity.this,BindBankCardSuccessActivity.class);
                    // Request code 152 is matched in onActivityResult so that this screen closes
                    // when the success page ends.
                    startActivityForResult(intent, 152);
                }
            }
        });
    }

    @OnClick(R.id.tv_commit)
    public void commit() {
        validateAndSubmit();
    }

    @OnClick(R.id.tv_bank_name)
    public void bank(){
        Intent intent = new Intent(this, BankListActivity.class);
        // Request code 18 is paired with result code 19 in onActivityResult.
        startActivityForResult(intent, 18);
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        userName = intent.getStringExtra("name");
        // Either may be null when the extra is absent; both are passed to submit as they
        // are.
        userId =intent.getStringExtra("id");


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The success page always finishes with 23, so after a bind this screen also closes and
        // passes 22 back up the chain.
        if(requestCode == 152 && resultCode == 23){
            setResult(22,new Intent());
            finish();
        }
        // The bank picked in BankListActivity comes back with result code 19.
        if(requestCode == 18 && resultCode == 19){
            // Only the displayed bank name changes; validateAndSubmit does not read it.
            tv_bank_name.setText(data.getStringExtra("bank_name"));
        }


    }
    private void validateAndSubmit() {

        // The checks run in order and stop at the first failure, so only one toast appears: empty
        // card number first, then empty phone, then a phone number that PhoneUtils rejects.
        if( TextUtils.isEmpty(et_card_number.getEditableText().toString())){
            ToastUtils.showToast(this,"请输入银行卡号");
        }else if(TextUtils.isEmpty(et_phone.getEditableText().toString())){
            ToastUtils.showToast(this,"请输入银行预留手机号");
        }else if(!PhoneUtils.isValidPhone(et_phone.getEditableText().toString())){
            ToastUtils.showToast(this,"请输入正确的手机号");
        }else {
            // The arguments go in this order: card number, name, id, phone.
            presenter.submit(this,et_card_number.getEditableText().toString(),userName,userId,et_phone.getEditableText().toString());
        }

    }
}
