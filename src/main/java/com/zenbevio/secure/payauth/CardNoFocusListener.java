package com.zenbevio.secure.payauth;

import android.view.View;

class CardNoFocusListener implements View.OnFocusChangeListener {
    final BankCardInputPage owner;

    CardNoFocusListener(BankCardInputPage page) {
        this.owner = page;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            this.owner.showDatePicker();
        }
    }
}
