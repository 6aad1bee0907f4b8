package com.zenbevio.secure.payauth;

import android.view.KeyEvent;
import android.widget.TextView;

class CardNoEditorActionListener implements TextView.OnEditorActionListener {
    final BankCardInputPage owner;

    CardNoEditorActionListener(BankCardInputPage page) {
        this.owner = page;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        this.owner.onCardNoEntered();
        return false;
    }
}
