package com.zenbevio.secure.payauth;

import android.view.View;

import com.zenbevio.secure.util.ViewUtils;

/**
 * Closes the owning page's alert. The field is read at click time, so this closes whichever alert
 * is current then.
 */
class BindDialogListener implements View.OnClickListener {
    final BindCardTask owner;

    BindDialogListener(BindCardTask task) {
        this.owner = task;
    }

    @Override
    public void onClick(View view) {
        ViewUtils.dismissDialog(this.owner.owner.alertDialog);
    }
}
