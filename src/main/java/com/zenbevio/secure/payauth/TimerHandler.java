package com.zenbevio.secure.payauth;

import android.os.Handler;
import android.os.Message;

class TimerHandler extends Handler {
    final BindCardPage owner;

    TimerHandler(BindCardPage page) {
        this.owner = page;
    }

    @Override
    public void handleMessage(Message message) {
        // Message 1 resets the countdown and 2 handles the timeout. Other codes are ignored.
        switch(message.what) {
            case 1:
                this.owner.resetCountdown();
                break;
            case 2:
                this.owner.handleTimeout();
        }

    }
}
