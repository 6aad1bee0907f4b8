package com.zenbevio.secure.widget.dialog;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {

    final BankOptionDialog owner;

    CancelDialogListener(BankOptionDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
