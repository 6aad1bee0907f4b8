package lib.ys.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 开关按钮
 */
public class ToggleButton extends android.widget.ToggleButton {

    public ToggleButton(Context context) {
        super(context);
    }

    public ToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
