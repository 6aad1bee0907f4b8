package com.zenbevio.secure.payauth;

import android.text.Editable;

import com.zenbevio.secure.util.SimpleTextWatcher;

class CvvWatcher extends SimpleTextWatcher {
    final BankCardInputPage owner;

    CvvWatcher(BankCardInputPage page) {
        this.owner = page;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        this.owner.refreshNextButton();
    }
}
