package com.zenbevio.secure.payauth;

import android.text.Editable;

import com.zenbevio.secure.util.SimpleTextWatcher;

class ExpiryWatcher extends SimpleTextWatcher {
    final BankCardInputPage owner;

    ExpiryWatcher(BankCardInputPage page) {
        this.owner = page;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        this.owner.refreshNextButton();
    }
}
