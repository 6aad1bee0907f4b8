package lib.ys.widget.list;

import android.view.View;

import java.util.List;

import lib.ys.adapter.interfaces.DataAdapter;

/**
 * RecyclerWidget的宿主
 */
public interface RecyclerWidgetListener<T> {

    DataAdapter getAdapterInternal();

    List<T> getInitialData();

    boolean isAutoRefresh();

    void onDataChanged();

    void onHeaderClick(View v);

    void onFooterClick(View v);

    void onItemClick(View v, int position);

    void onItemLongClick(View v, int position);
}
