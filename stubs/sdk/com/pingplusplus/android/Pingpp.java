/*
 * Stand-in for the Ping++ payment SDK's Pingpp (com.pingplusplus.android). There is no payment channel
 * here, so nothing is ever paid: createPayment opens the stand-in PaymentActivity, which returns to the
 * activity with REQUEST_CODE_PAYMENT and a "pay_result" of "fail". Only a test's own call to
 * setResultForTest makes the next payment answer another result.
 */
package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;

public class Pingpp {

    public static final int REQUEST_CODE_PAYMENT = 241;

    private static String nextResult;

    public static void createPayment(Activity activity, String data) {
        Intent intent = new Intent(activity, PaymentActivity.class);
        // PaymentActivity never reads this charge; the SDK parses it to pick the payment channel.
        intent.putExtra("charge", data);
        activity.startActivityForResult(intent, REQUEST_CODE_PAYMENT);
    }

    /** Tests only: the result of the next payment, once. */
    public static void setResultForTest(String payResult) {
        nextResult = payResult;
    }

    static String takeResult() {
        String result = nextResult == null ? "fail" : nextResult;
        nextResult = null;
        return result;
    }
}
