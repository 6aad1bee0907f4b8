package com.zenbevio.secure.payauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.zenbevio.secure.model.PayOrder;
import com.zenbevio.secure.task.BaseVerifyTask;

import org.json.JSONObject;

class VerifyTask extends BaseVerifyTask {
    final PatternActivity activity;
    /**
     * The encoded pattern that was sent, returned to the caller in VERIFY mode.
     */
    final String resultValue;

    VerifyTask(PatternActivity page, Context context, PayOrder payOrder, String message, String pattern) {
        super(context, payOrder, message);
        this.activity = page;
        this.resultValue = pattern;
    }

    /**
     * Handles the successful result.
     *
     * @param result the input data.
     */
    @Override
    public void onSuccess(JSONObject result) {
        // A result carrying the pattern is set only when action is VERIFY. Otherwise the page
        // finishes with no result set here.
        if (this.activity.action.equals("VERIFY")) {
            Intent data = new Intent();
            data.putExtra("", this.resultValue);
            this.activity.activity.setResult(Activity.RESULT_OK, data);
        }

        this.activity.finish();
    }

    /**
     * Handles the failed result.
     *
     * @param result the input data.
     * @param code the error code.
     * @param message the error message.
     */
    @Override
    public void onFailure(JSONObject result, String code, String message) {
        // After the base failure handling, the drawn pattern is cleared for another try. Mode and
        // attempt count are left unchanged.
        super.onFailure(result, code, message);
        this.activity.lockPatternView.clearPattern();
    }
}
