/*
 * An EditText that restyles itself in every constructor: single line, a pixel text size, fixed
 * hint and text colours, and a drawable on the right. Because applyStyle runs after super, these
 * settings override any matching values given in XML attributes.
 */
package com.zenbevio.secure.ui2;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.EditText;

import com.zenbevio.secure.util.ViewUtils;

public class StyledEditText extends EditText {
    public StyledEditText(Context context) {
        super(context);

        applyStyle(context);
    }

    public StyledEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        applyStyle(context);
    }

    public StyledEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        applyStyle(context);
    }

    private void applyStyle(Context context) {
        setSingleLine();
        setTextSize(TypedValue.COMPLEX_UNIT_PX, ViewUtils.dip2px(context, Res.Dimen.normalTextSize));
        setHintTextColor(Color.parseColor("#cccccc"));
        setTextColor(Color.parseColor("#333333"));
        // The 8 dp right padding keeps the right drawable off the edge, and zero left padding lets
        // the text start flush with the view.
        setPadding(0, 0, ViewUtils.dip2px(context, 8), 0);
        setCompoundDrawablesWithIntrinsicBounds(null, null, ViewUtils.getDrawable(context, 300115), null);
        setBackgroundColor(ViewUtils.getColor(context, "ll_edittext_bg"));
    }
}
