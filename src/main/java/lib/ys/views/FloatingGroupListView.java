package lib.ys.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

/**
 * 分组列表
 */
public class FloatingGroupListView extends ExpandableListView {

    public FloatingGroupListView(Context context) {
        super(context);
    }

    public FloatingGroupListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
