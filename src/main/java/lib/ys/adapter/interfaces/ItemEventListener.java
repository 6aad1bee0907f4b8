package lib.ys.adapter.interfaces;

import android.view.View;

/**
 * 列表项点击事件
 */
public interface ItemEventListener {
    void onItemClicked(int position, View v);
}
