/*
 * Stand-in for the Ping++ payment SDK's payment screen (com.pingplusplus.android): answers at once with
 * the "pay_result" Pingpp gives (unpaid unless a test set another) and closes.
 */
package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PaymentActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unlike the SDK, no error_msg or extra_msg comes back.
        setResult(RESULT_OK, new Intent().putExtra("pay_result", Pingpp.takeResult()));
        finish();
    }
}
