package com.zenbevio.secure.payauth;

import android.os.Handler;
import android.os.Message;

class UiHandler extends Handler {
    final BankCardInputPage owner;

    UiHandler(BankCardInputPage page) {
        this.owner = page;
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == 1) {
            this.owner.refreshNextButton();
        }
    }
}
