/*
 * Drives the resend countdown on a CardInputPanel's button, using forcedButton when the panel is
 * in forced mode and smsButton otherwise.
 */
package com.zenbevio.secure.widget.dialog;

import android.widget.Button;

import com.zenbevio.secure.ui2.Res;
import com.zenbevio.secure.widget.CountdownTimer;

import java.util.Locale;

class CountdownUiCallback implements CountdownTimer.CountdownCallback {
    
    final CardInputPanel owner;

    CountdownUiCallback(CardInputPanel owner) {
        this.owner = owner;
    }

    @Override
    public void onFinish() {
        // forced is read on every callback, so the button is chosen anew each time rather than
        // fixed when the timer starts.
        Button button = owner.forced ? owner.forcedButton : owner.smsButton;
        button.setEnabled(true);
        // Once the timer ends, the button is re-enabled with the resend label.
        button.setText(Res.Strings.resendLabel);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        Button button = owner.forced ? owner.forcedButton : owner.smsButton;
        button.setEnabled(false);
        // Integer division truncates toward zero, so 59999 ms remaining shows 59.
        button.setText(String.format(Locale.getDefault(), Res.Strings.countdownFormat, millisUntilFinished / 1000));
    }

}
