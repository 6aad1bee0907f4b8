package com.zenbevio.secure.payauth;

import android.text.Editable;

import com.zenbevio.secure.util.SimpleTextWatcher;
import com.zenbevio.secure.util.ViewUtils;

class SmsInputWatcher extends SimpleTextWatcher {
    final SmsActivity owner;

    SmsInputWatcher(SmsActivity page) {
        this.owner = page;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        super.afterTextChanged(editable);
        String content = editable.toString();
        // Enabled only at exactly six characters after removing spaces, so "123 456" counts and
        // "12345" does not.
        if (!ViewUtils.isEmpty(content) && content.replaceAll(" ", "").length() == 6) {
            owner.confirmButton.setEnabled(true);
        } else {
            owner.confirmButton.setEnabled(false);
        }

    }
}
