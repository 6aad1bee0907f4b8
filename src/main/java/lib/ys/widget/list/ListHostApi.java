package lib.ys.widget.list;

import android.view.View;

import java.util.List;

import lib.ys.adapter.interfaces.DataAdapter;
import lib.ys.adapter.interfaces.ItemEventListener;
import lib.ys.widget.list.listener.ListDataListener;

/**
 * 列表页接口的共同部分 (ListWidgetApi, RecyclerWidgetApi)
 */
public interface ListHostApi<T> {

    DataAdapter getDataAdapter();

    DataAdapter getAdapterInternal();

    int getListViewId();

    View getHeaderView();

    View getFooterView();

    View getEmptyView();

    void onItemClick(View v, int position);

    void onItemLongClick(View v, int position);

    void onHeaderClick(View v);

    void onFooterClick(View v);

    void showEmpty();

    void showLoading();

    void hideLoading();

    void hideEmpty();

    boolean isPullRefreshEnabled();

    boolean isLoadMoreEnabled();

    void addItem(T item);

    void insertItem(int index, T item);

    void addData(List<T> data);

    void insertAll(int index, List<T> data);

    void removeItem(T item);

    void clear();

    List<T> getData();

    int getHeaderCountCompat();

    int getItemCount();

    T getItemAt(int position);

    boolean hasMore();

    void setItemEventListener(ItemEventListener l);

    void setDataListener(ListDataListener l);

    View getChildView(int childIndex);
}
