package com.zenbevio.secure.ui2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

/** Background of a dialog's secondary button. */
public class CancelButtonIcon extends ColorDrawable {

    public CancelButtonIcon(Context context) {
        super(Color.parseColor("#999999"));
    }
}
