package com.zenbevio.secure.payauth;

import android.app.Activity;
import android.content.Context;

import com.zenbevio.secure.model.PayOrder;
import com.zenbevio.secure.task.BaseSmsTask;

import org.json.JSONObject;

class VerifySmsTask extends BaseSmsTask {
    final SmsActivity owner;

    VerifySmsTask(SmsActivity page, Context context, PayOrder payOrder, String message) {
        super(context, payOrder, message);
        this.owner = page;
    }

    /**
     * Handles the successful result.
     *
     * @param result the input data.
     */
    @Override
    public void onSuccess(JSONObject result) {
        // The base handling runs first. Then RESULT_OK is set before finishing so the caller sees
        // success.
        super.onSuccess(result);
        this.owner.activity.setResult(Activity.RESULT_OK);
        this.owner.finish();
    }
}
