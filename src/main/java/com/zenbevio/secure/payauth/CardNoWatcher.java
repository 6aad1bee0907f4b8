package com.zenbevio.secure.payauth;

import android.text.Editable;

import com.zenbevio.secure.util.SimpleTextWatcher;

class CardNoWatcher extends SimpleTextWatcher {
    final BankCardInputPage owner;

    CardNoWatcher(BankCardInputPage page) {
        this.owner = page;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        this.owner.onCardNoChanged();
    }
}
