package lib.ys.widget.list;

import java.util.List;

/**
 * Recycler列表页接口
 */
public interface RecyclerWidgetApi<T> extends ListHostApi<T>, RecyclerWidgetListener<T> {

    @SuppressWarnings("rawtypes")
    void setData(List data);

    void removeAt(int index);

    void clearAdapter();

    int getDataCount();

    int toDataPosition(int position);

    int getHeadersCount();

    void reloadData();

    void scrollToPosition(int position);

    void smoothScrollToPosition(int position);

    void onRefreshEmpty();
}
