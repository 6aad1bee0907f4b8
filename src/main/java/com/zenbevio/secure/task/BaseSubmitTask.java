package com.zenbevio.secure.task;

import android.content.Context;

import com.zenbevio.secure.model.PayOrder;

/** Sets a new payment pattern: {encodedPattern, idNo}. */
public class BaseSubmitTask extends BaseTask {
    public BaseSubmitTask(Context context, PayOrder payOrder, String message) {
        super(context, payOrder, "pattern/set", message);
    }
}
