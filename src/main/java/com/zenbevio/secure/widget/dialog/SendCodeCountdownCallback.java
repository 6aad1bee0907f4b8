/*
 * Runs the send-code button countdown on a PayStepPanel. On each tick the button is disabled and
 * shows the seconds left; when the timer ends it is re-enabled with its fixed label.
 */
package com.zenbevio.secure.widget.dialog;

import com.zenbevio.secure.ui2.Res;
import com.zenbevio.secure.widget.CountdownTimer;

import java.util.Locale;

class SendCodeCountdownCallback implements CountdownTimer.CountdownCallback {
    
    
    final PayStepPanel owner;


    SendCodeCountdownCallback(PayStepPanel owner) {
        this.owner = owner;
    }
    
    
    @Override
    public void onFinish() {
        owner.sendCodeButton.setEnabled(true);
        owner.sendCodeButton.setText("获取");
    }


    @Override
    public void onTick(long millisUntilFinished) {
        owner.sendCodeButton.setEnabled(false);
        // Integer division truncates, so 4500 ms remaining shows 4 and anything under 1000 ms
        // shows 0.
        owner.sendCodeButton.setText(String.format(Locale.getDefault(), Res.Strings.countdownFormat, millisUntilFinished / 1000));
    }

}
