/*
 * Stand-in for Ping++'s com.pingplusplus.android.Pingpp (billing). createPayment starts the
 * stand-in's PaymentActivity for REQUEST_CODE_PAYMENT; it answers at once that nothing was paid.
 */
package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;

public class Pingpp {

    public static final int REQUEST_CODE_PAYMENT = 0x3ec;

    public static void createPayment(Activity activity, String data) {
        Intent intent = new Intent(activity, PaymentActivity.class);
        intent.putExtra(PaymentActivity.EXTRA_CHARGE, data);
        activity.startActivityForResult(intent, REQUEST_CODE_PAYMENT);
    }
}
