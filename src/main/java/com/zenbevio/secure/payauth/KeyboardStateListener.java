package com.zenbevio.secure.payauth;

import com.zenbevio.secure.ui2.KeyboardView;

class KeyboardStateListener implements KeyboardView.OnKbdStateListener {
    final BankCardInputPage owner;

    KeyboardStateListener(BankCardInputPage page) {
        this.owner = page;
    }

    @Override
    public void onKeyStroke(String sensor) {
        this.owner.recordKeystroke(sensor);
    }
}
