package com.zenbevio.secure.payauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.zenbevio.secure.model.PayOrder;
import com.zenbevio.secure.task.BaseTask;
import com.zenbevio.secure.ui2.Res;
import com.zenbevio.secure.util.NavigationHelper;
import com.zenbevio.secure.util.ViewUtils;
import com.zenbevio.secure.widget.dialog.DialogBuilder;

import org.json.JSONObject;

/**
 * Submits the agreement number and code. On success the new bound mobile is stored on the card and
 * returned to the caller.
 */
class SubmitTask extends BaseTask {
    final SubmitClickListener owner;

    SubmitTask(SubmitClickListener listener, Context context, PayOrder payOrder) {
        super(context, payOrder);
        this.owner = listener;
    }

    @Override
    public void onSuccess(JSONObject result) {
        // The phone is read from the input when the result arrives, with spaces removed, not when
        // the request was sent.
        String phone = this.owner.owner.phoneInput.getText().toString().replace(" ", "");
        ViewUtils.showToast(this.owner.owner.activity, Res.Strings.phoneUpdated, Toast.LENGTH_LONG);
        // The card is updated before storeCard, so the stored card carries the new number.
        this.owner.owner.selectedCard.bindMobile = phone;
        NavigationHelper.storeCard(SdkEnvironment.getInstance().appContext, this.owner.owner.selectedCard);
        Intent data = new Intent();
        data.putExtra("intent_extra_phone_num", phone);
        // The caller receives the new number under intent_extra_phone_num with RESULT_OK.
        this.owner.owner.activity.setResult(Activity.RESULT_OK, data);
        this.owner.owner.finish();
    }

    @Override
    public void onFailure(JSONObject result, String code, String message) {
        // As in BindCardTask, the timer is started only if it is not already running.
        if(!this.owner.owner.timer.isRunning()) {
            this.owner.owner.timer.start();
        }

        ViewUtils.dismissDialog(this.owner.owner.alertDialog);
        this.owner.owner.alertDialog = DialogBuilder.showAlert(this.owner.owner.activity, message, null, new SubmitDialogListener(this));
        this.owner.owner.alertDialog.setPositiveText(Res.Strings.dialogConfirm);
    }
}
