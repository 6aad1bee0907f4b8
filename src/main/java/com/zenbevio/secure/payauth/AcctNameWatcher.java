package com.zenbevio.secure.payauth;

import android.text.Editable;

import com.zenbevio.secure.util.SimpleTextWatcher;

class AcctNameWatcher extends SimpleTextWatcher {
    final BankCardInputPage owner;

    AcctNameWatcher(BankCardInputPage page) {
        this.owner = page;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        this.owner.refreshNextButton();
    }
}
