package com.zenbevio.secure.payauth;

import com.zenbevio.secure.widget.CountdownTimer;

class SecureKeyboardListener implements CountdownTimer.CountdownCallback {
    final BankCardInputPage owner;

    SecureKeyboardListener(BankCardInputPage page) {
        this.owner = page;
    }

    @Override
    public void onFinish() {
        this.owner.refreshNextButton();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        this.owner.refreshNextButton();
    }
}
