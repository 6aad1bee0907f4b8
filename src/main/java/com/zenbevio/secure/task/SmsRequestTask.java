package com.zenbevio.secure.task;

import android.content.Context;

import com.zenbevio.secure.model.PayOrder;

/** Asks the gateway to send an SMS code: {mobile, cardTail, purpose}. */
public class SmsRequestTask extends BaseTask {
    public SmsRequestTask(Context context, PayOrder payOrder, int mode) {
        super(context, payOrder, "sms/send", null);
    }
}
