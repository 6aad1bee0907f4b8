package com.zenbevio.secure.payauth;

import android.text.Editable;

import com.zenbevio.secure.util.SimpleTextWatcher;

class AuthCodeWatcher extends SimpleTextWatcher {
    final BankCardInputPage owner;

    AuthCodeWatcher(BankCardInputPage page) {
        this.owner = page;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        this.owner.refreshSubmitState();
    }
}
