package com.zenbevio.secure.task;

import android.content.Context;

import com.zenbevio.secure.model.PayOrder;

/** Checks an SMS code: {mobile, cardTail, code}. */
public class BaseSmsTask extends BaseTask {
    public BaseSmsTask(Context context, PayOrder payOrder, String message) {
        super(context, payOrder, "sms/verify", message);
    }
}
