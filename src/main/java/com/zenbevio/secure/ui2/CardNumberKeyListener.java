package com.zenbevio.secure.ui2;

import android.text.InputType;
import android.text.method.NumberKeyListener;

/** Keys of the phone field of CardInfoForm: digits and the group spaces ("138 0000 0000"). */
public class CardNumberKeyListener extends NumberKeyListener {
    final CardInfoForm form;

    public CardNumberKeyListener(CardInfoForm form) {
        this.form = form;
    }

    @Override
    protected char[] getAcceptedChars() {
        return "0123456789 ".toCharArray();
    }

    public int getInputType() {
        return InputType.TYPE_CLASS_PHONE;
    }
}
