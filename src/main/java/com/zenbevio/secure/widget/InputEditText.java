package com.zenbevio.secure.widget;

import android.content.Context;
import android.widget.EditText;

/** 输入框 of the verification forms; its key listener and filters are set by the form. */
public class InputEditText extends EditText {

    public InputEditText(Context context) {
        super(context);
        setSingleLine(true);
    }
}
