package com.zenbevio.secure.ui2;

import android.text.InputType;
import android.text.method.NumberKeyListener;

/** Keys of the ID-tail field of VerifyCodeForm: digits and the X of an ID number. */
public class VerifyCodeKeyListener extends NumberKeyListener {
    final VerifyCodeForm form;

    public VerifyCodeKeyListener(VerifyCodeForm form) {
        this.form = form;
    }

    @Override
    protected char[] getAcceptedChars() {
        return "0123456789xX".toCharArray();
    }

    public int getInputType() {
        return InputType.TYPE_CLASS_TEXT;
    }
}
