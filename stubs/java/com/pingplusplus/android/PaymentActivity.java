/*
 * Stand-in for Ping++'s com.pingplusplus.android.PaymentActivity, the payment screen. There is no
 * payment channel here: it answers at once with RESULT_OK and pay_result "fail" and finishes.
 * Only a test's own code may set payResult to "success".
 */
package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PaymentActivity extends Activity {

    static final String EXTRA_CHARGE = "com.pingplusplus.android.PaymentActivity.CHARGE";

    /** What the screen answers; "fail" unless a test sets it. */
    public static String payResult = "fail";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent result = new Intent();
        result.putExtra("pay_result", payResult);
        result.putExtra("error_msg", "success".equals(payResult) ? "" : "channel_returns_fail");
        result.putExtra("extra_msg", "");
        setResult(RESULT_OK, result);
        finish();
    }
}
