package lib.ys.widget.list;

import android.view.View;

import java.util.List;

import lib.ys.adapter.interfaces.DataAdapter;
import lib.ys.adapter.interfaces.ItemEventListener;
import lib.ys.ex.TitleBarEx;
import lib.ys.widget.list.listener.ListDataListener;

/**
 * 列表页接口 (ListWidget的宿主)
 */
public interface ListWidgetApi<T> {

    DataAdapter getDataAdapter();

    DataAdapter getAdapterInternal();

    int getListViewId();

    View getHeaderView();

    View getFooterView();

    View getEmptyView();

    void onItemClick(View v, int position);

    void onItemLongClick(View v, int position);

    void showEmpty();

    void showLoading();

    void hideLoading();

    void hideEmpty();

    boolean isPullRefreshEnabled();

    boolean isLoadMoreEnabled();

    void setData(List<T> data);

    void addItem(T item);

    void insertItem(int index, T item);

    void addData(List<T> data);

    void insertAll(int index, List<T> data);

    void loadMore();

    void removeItemAt(int index);

    void removeItem(T item);

    void clear();

    List<T> getData();

    int getHeaderCountCompat();

    int getItemCount();

    T getItemAt(int position);

    boolean hasMore();

    void setItemEventListener(ItemEventListener l);

    void setDataListener(ListDataListener l);

    int getItemViewType(int position);

    int getChildCount();

    View getChildView(int childIndex);

    void onHeaderClick(View v);

    void onFooterClick(View v);

    void showFooterLoading();

    void showHeader(int header);

    void showFooter(int footer);

    void onRetry();

    int getFirstVisiblePosition();

    void setupTitleBar(int leftImage, TitleBarEx titleBar);

    void hideFooter(int footer);
}
