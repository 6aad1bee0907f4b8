package com.zenbevio.secure.payauth;

import java.util.Locale;

import com.zenbevio.secure.ui2.Res;
import com.zenbevio.secure.widget.CountdownTimer;

class CountdownListener implements CountdownTimer.CountdownCallback {
    final BindCardPage owner;

    CountdownListener(BindCardPage page) {
        this.owner = page;
    }

    /**
     * Called when this countdown timer is finished.
     */
    @Override
    public void onFinish() {
        this.owner.resetCountdown();
        this.owner.sendCodeView.setText(Res.Strings.sendCodeText);
    }

    /**
     * Invoked on countdown interval.
     *
     * @param millsUntilFinished the countdown value.
     */
    @Override
    public void onTick(long millsUntilFinished) {
        // Kept disabled on every tick. Re-enabling is left to the finish path.
        this.owner.sendCodeView.setEnabled(false);
        // Shows whole seconds, truncated, so 59999 ms shows as 59.
        this.owner.sendCodeView.setText(String.format(Locale.getDefault(), Res.Strings.countdownFormat, millsUntilFinished / 1000L));
    }
}
