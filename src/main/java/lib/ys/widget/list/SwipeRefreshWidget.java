package lib.ys.widget.list;

import java.util.List;

import lib.ys.widget.list.listener.ListDataListener;

/**
 * 下拉刷新列表页接口
 */
public interface SwipeRefreshWidget<T> extends SRLoadMoreView<T> {

    int getRefreshLayoutId();

    boolean isRefreshable();

    boolean isFirstLoad();

    void setDataListener(ListDataListener l);

    void setRefreshEnabled(boolean enabled);

    void finishLoad();

    boolean isLoading();

    void setLocalMode(boolean local);

    int getCurrentPage();

    String getPageKey();

    void showEmptyContent();

    boolean isEmptyEnabled();

    boolean isSwipeEnabled();

    int getDefaultLoadingId();

    void setAutoLoad(boolean autoLoad);

    void onLoadStart();

    List<T> getLoadedData();

    void resetLoad();

    void showLoadMoreError();
}
