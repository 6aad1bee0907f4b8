package com.zenbevio.secure.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.util.Locale;

/**
 * 卡号输入框: digits longer than a six-digit code are shown in groups of four ("6222 0212 3456 7"),
 * so that readers strip the spaces; short codes stay as typed.
 */
public class CardNoEditText extends EditText implements TextWatcher {
    private boolean formatting;

    public CardNoEditText(Context context) {
        super(context);
        addTextChangedListener(this);
    }

    /** Shows which card pays how much while the user waits for the code. */
    public void bindPayInfo(String maskedCardNo, String amount) {
        setHint(String.format(Locale.getDefault(), "%s 支付%s元", maskedCardNo, amount));
    }

    static String format(String text) {
        String digits = text.replace(" ", "");
        if (digits.length() <= 6) {
            return digits;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            if (i > 0 && i % 4 == 0) {
                sb.append(' ');
            }
            sb.append(digits.charAt(i));
        }
        return sb.toString();
    }

    public void afterTextChanged(Editable s) {
        String formatted = format(s.toString());
        if (!formatting && !formatted.equals(s.toString())) {
            formatting = true; // a digits-only key listener may filter the spaces out again
            s.replace(0, s.length(), formatted);
            formatting = false;
        }
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
