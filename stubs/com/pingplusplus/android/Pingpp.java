package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;

import org.json.JSONObject;

/**
 * Stand-in for the Ping++ SDK (com.pingxx:pingpp-core, not served): no payment app is reached, so a payment
 * ends unpaid. createPayment answers through the fragment's onActivityResult(REQUEST_CODE_PAYMENT, RESULT_OK,
 * extras pay_result/error_msg/extra_msg): "fail" for a charge that is not a charge object, else "cancel";
 * only a test that sets {@link #approve} gets "success".
 */
public class Pingpp {

    public static final int REQUEST_CODE_PAYMENT = 0x3ac;

    /** Set by a test to approve the next payment */
    public static boolean approve;

    public static void createPayment(final Fragment fragment, String charge) {
        String id = "";
        try {
            id = new JSONObject(charge).optString("id");
        } catch (Exception e) {
            // not a charge object
        }
        final Intent data = new Intent()
                .putExtra("pay_result", approve ? "success" : id.isEmpty() ? "fail" : "cancel")
                .putExtra("error_msg", id.isEmpty() ? "invalid_charge" : approve ? "" : "user_cancelled")
                .putExtra("extra_msg", "");
        approve = false;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                fragment.onActivityResult(REQUEST_CODE_PAYMENT, Activity.RESULT_OK, data);
            }
        });
    }
}
