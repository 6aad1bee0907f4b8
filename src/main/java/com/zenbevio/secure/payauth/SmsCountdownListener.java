package com.zenbevio.secure.payauth;

import java.util.Locale;

import com.zenbevio.secure.ui2.Res;
import com.zenbevio.secure.widget.CountdownTimer;

class SmsCountdownListener implements CountdownTimer.CountdownCallback {
    final SmsActivity owner;

    SmsCountdownListener(SmsActivity page) {
        this.owner = page;
    }

    /**
     * Called when this countdown timer is finished.
     */
    @Override
    public void onFinish() {
        this.owner.resendButton.setEnabled(true);
        // Restores the resend label once the countdown ends.
        this.owner.resendButton.setText("获取");
    }

    /**
     * Invoked on countdown interval.
     *
     * @param millsUntilFinished the countdown value.
     */
    @Override
    public void onTick(long millsUntilFinished) {
        // Disabled on every tick, so no new code can be requested until onFinish.
        this.owner.resendButton.setEnabled(false);
        // Shows whole seconds, truncated, so 1500 ms shows as 1.
        this.owner.resendButton.setText(String.format(Locale.getDefault(), Res.Strings.countdownFormat, millsUntilFinished / 1000L));
    }
}
