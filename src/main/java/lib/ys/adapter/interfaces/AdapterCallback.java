package lib.ys.adapter.interfaces;

import android.view.View;

/**
 * 适配器项目点击回调
 */
public interface AdapterCallback {

    void onItemClick(View v, int position);

    void onItemLongClick(View v, int position);
}
