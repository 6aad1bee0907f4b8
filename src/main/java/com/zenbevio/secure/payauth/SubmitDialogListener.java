package com.zenbevio.secure.payauth;

import android.view.View;

import com.zenbevio.secure.util.ViewUtils;

class SubmitDialogListener implements View.OnClickListener {
    final SubmitTask owner;

    SubmitDialogListener(SubmitTask task) {
        this.owner = task;
    }

    @Override
    public void onClick(View view) {
        // Walks from task to listener to page to reach the alert, and closes whichever one is
        // current at click time.
        ViewUtils.dismissDialog(this.owner.owner.owner.alertDialog);
    }
}
