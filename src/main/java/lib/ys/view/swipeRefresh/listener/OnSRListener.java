package lib.ys.view.swipeRefresh.listener;

/**
 * 下拉刷新监听
 */
public interface OnSRListener {

    void onSwipeRefresh();

    void onLoadMore();

    boolean canRefresh();

    boolean canLoadMore();
}
