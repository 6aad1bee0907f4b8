package com.zenbevio.secure.task;

import android.content.Context;

import com.zenbevio.secure.model.PayOrder;

/** Verifies the payment pattern: {encodedPattern}. */
public class BaseVerifyTask extends BaseTask {
    public BaseVerifyTask(Context context, PayOrder payOrder, String message) {
        super(context, payOrder, "pattern/verify", message);
    }
}
