package lib.ys.form;

import android.view.View;

/**
 * 处理Item中View的点击事件.
 */
public interface FormClickListener {

    /**
     * When item click.
     *
     * @param view
     * @param position
     * @param related  Used to know click which item.
     */
    void onItemEvent(View view, int position, Object related);
}
