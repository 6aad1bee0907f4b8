package com.zenbevio.secure.payauth;

import android.content.Context;

import com.zenbevio.secure.model.BankCard;
import com.zenbevio.secure.model.PayOrder;
import com.zenbevio.secure.task.BaseBindTask;
import com.zenbevio.secure.ui2.Res;
import com.zenbevio.secure.util.ViewUtils;
import com.zenbevio.secure.widget.dialog.DialogBuilder;

import org.json.JSONObject;

/**
 * Bind request callbacks that update the owning BindCardPage's timer, alert and submit button.
 */
class BindCardTask extends BaseBindTask {
    final BindCardPage owner;

    BindCardTask(BindCardPage page, Context context, PayOrder payOrder, BankCard card) {
        super(context, payOrder, card);
        this.owner = page;
    }

    /**
     * Handles the failed result.
     *
     * @param code the error code.
     * @param message the error message.
     */
    @Override
    public void onFailure(String code, String message) {
        // The countdown is started on failure only if it is not already running, so a live
        // countdown keeps its remaining time.
        if (!this.owner.timer.isRunning()) {
            this.owner.timer.start();
        }

        // Any previous alert is dismissed first, so alertDialog only ever holds one open alert.
        ViewUtils.dismissDialog(this.owner.alertDialog);
        this.owner.alertDialog = DialogBuilder.showAlert(this.owner.activity, message, null, new BindDialogListener(this));
        this.owner.alertDialog.setPositiveText(Res.Strings.dialogConfirm);
    }

    /**
     * Handles the successful result.
     *
     * @param result the input data.
     */
    @Override
    public void onSuccess(JSONObject result) {
        // A missing no_agree key gives an empty string, never null. SubmitClickListener then falls
        // back to the card's own agreement number.
        this.owner.noAgreeCode = result.optString("no_agree", "");
        this.owner.findViewById(Res.FormId.btnSubmit).setEnabled(true);
    }
}
