package lib.ys.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 表单使用的ScrollView
 */
public class StayScrollView extends ObservableScrollView {

    public StayScrollView(Context context) {
        super(context);
    }

    public StayScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
