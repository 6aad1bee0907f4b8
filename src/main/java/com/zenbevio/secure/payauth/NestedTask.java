package com.zenbevio.secure.payauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.zenbevio.secure.model.PayOrder;
import com.zenbevio.secure.task.BaseTask;

import org.json.JSONObject;

/** Checks the last 4 characters of the payer's ID number {idTail}; passes them back as "intent_id_no". */
class NestedTask extends BaseTask {
    final IdCardActivity owner;
    final String idText;

    NestedTask(IdCardActivity page, Context context, PayOrder payOrder, String message, String idText) {
        super(context, payOrder, "id/verify", message);
        this.owner = page;
        this.idText = idText;
    }

    @Override
    public void onSuccess(JSONObject result) {
        this.owner.activity.setResult(Activity.RESULT_OK, new Intent().putExtra("intent_id_no", this.idText));
        this.owner.finish();
    }
}
