package com.zenbevio.secure.widget;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.EditText;

import com.zenbevio.secure.util.ViewUtils;

/**
 * 可清除输入框: a tap on its right end (the clear icon) empties the text and tells the ClearCallback.
 */
public class ClearEditText extends EditText {

    public interface ClearCallback {
        void onClear();
    }

    private ClearCallback clearCallback;

    public ClearEditText(Context context) {
        super(context);
        setCompoundDrawablesWithIntrinsicBounds(null, null, ViewUtils.getDrawable(context, 300115), null);
    }

    public void setClearCallback(ClearCallback clearCallback) {
        this.clearCallback = clearCallback;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && length() > 0
                && event.getX() > getWidth() - getPaddingRight() - ViewUtils.dip2px(getContext(), 32)) {
            setText("");
            if (clearCallback != null) {
                clearCallback.onClear();
            }
            return true;
        }
        return super.onTouchEvent(event);
    }
}
