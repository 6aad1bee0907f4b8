package com.zenbevio.secure.model;

/** Receives the outcome of a payment (paid, failed, or cancelled with ret_code 1006). */
public interface PayResultListener {
    void onResult(PayResult result);
}
