package lib.ys.view.swipeRefresh.interfaces;

/**
 * 下拉刷新 + 加载更多监听
 */
public interface SRLoadMoreListener {

    /**
     * 下拉刷新
     */
    void onRefresh();

    /**
     * 刷新结束, 分发数据
     */
    void onLoadMore();

    /**
     * 开始加载下一页
     *
     * @return false 无法加载
     */
    boolean onLoadMoreStart();

    /**
     * 点击重试加载下一页
     */
    boolean onLoadMoreRetry();
}
