package com.zenbevio.secure.util;

import android.text.Editable;
import android.text.TextWatcher;

/** TextWatcher whose callbacks do nothing; subclasses override what they need. */
public class SimpleTextWatcher implements TextWatcher {
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public void afterTextChanged(Editable s) {
    }
}
