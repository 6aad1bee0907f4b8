package lib.ys.widget.list;

import android.view.View;

import java.util.List;

import lib.ys.adapter.interfaces.DataAdapter;
import lib.ys.adapter.interfaces.ItemEventListener;
import lib.ys.widget.list.listener.ListDataListener;

/**
 * Recycler列表页接口
 */
public interface RecyclerWidgetApi<T> extends RecyclerWidgetListener<T> {

    DataAdapter getDataAdapter();

    int getListViewId();

    View getHeaderView();

    View getFooterView();

    View getEmptyView();

    void showEmpty();

    void showLoading();

    void hideLoading();

    void hideEmpty();

    boolean isPullRefreshEnabled();

    boolean isLoadMoreEnabled();

    @SuppressWarnings("rawtypes")
    void setData(List data);

    void addItem(T item);

    void insertItem(int index, T item);

    void addData(List<T> data);

    void insertAll(int index, List<T> data);

    void clear();

    void removeAt(int index);

    void removeItem(T item);

    void clearAdapter();

    List<T> getData();

    int getItemCount();

    int getDataCount();

    T getItemAt(int position);

    boolean hasMore();

    void setItemEventListener(ItemEventListener l);

    void setDataListener(ListDataListener l);

    int toDataPosition(int position);

    int getHeadersCount();

    View getChildView(int childIndex);

    void reloadData();

    void scrollToPosition(int position);

    void smoothScrollToPosition(int position);

    void onRefreshEmpty();

    int getHeaderCountCompat();
}
