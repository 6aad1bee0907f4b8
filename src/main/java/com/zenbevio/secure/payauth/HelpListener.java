package com.zenbevio.secure.payauth;

import android.view.View;

import com.zenbevio.secure.util.ViewUtils;

class HelpListener implements View.OnClickListener {
    final BankCardInputPage owner;

    HelpListener(BankCardInputPage page) {
        this.owner = page;
    }

    @Override
    public void onClick(View view) {
        ViewUtils.dismissDialog(this.owner.messageDialog);
    }
}
