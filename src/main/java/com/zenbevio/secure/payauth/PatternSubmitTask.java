package com.zenbevio.secure.payauth;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.zenbevio.secure.model.PayOrder;
import com.zenbevio.secure.task.BaseSubmitTask;
import com.zenbevio.secure.ui2.Res;
import com.zenbevio.secure.util.ViewUtils;

import org.json.JSONObject;

/**
 * Saves the new pattern. On success the host activity gets RESULT_OK before this page finishes.
 */
class PatternSubmitTask extends BaseSubmitTask {
    final PatternActivity owner;

    PatternSubmitTask(PatternActivity page, Context context, PayOrder payOrder, String message) {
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
        ViewUtils.showToast(this.owner.activity, Res.Strings.patternSaved, Toast.LENGTH_SHORT);
        // The result is set before finish so the caller receives RESULT_OK.
        this.owner.activity.setResult(Activity.RESULT_OK);
        this.owner.finish();
    }
}
