package com.zenbevio.secure.ui2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

/** Background of a dialog's main button. */
public class ConfirmButtonIcon extends ColorDrawable {

    public ConfirmButtonIcon(Context context) {
        super(Color.parseColor("#2d8cf0"));
    }
}
