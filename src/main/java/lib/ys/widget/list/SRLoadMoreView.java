package lib.ys.widget.list;

import android.view.View;

import java.util.List;

import org.json.JSONException;

import lib.ys.ex.model.ListPage;

/**
 * SRLoadMorePresenter的宿主 (下拉刷新 + 分页加载的列表页)
 */
public interface SRLoadMoreView<T> {

    /**
     * 是否在打开页面时加载
     */
    boolean isLoadRequired();

    /**
     * 发起网络请求 (当前页码见 getCurrentPage)
     */
    void onRefreshDataAbstract();

    /**
     * 本地模式的数据
     */
    List<T> getEmptyList();

    ListPage<T> createPage(int pageId, String json) throws JSONException;

    /**
     * 0 内容, 1 加载中, 2 错误
     */
    void setViewState(int state);

    /**
     * 分页方式: 0 偏移量, 1 页码, 2 pageKey
     */
    int getMode();

    int getPageSize();

    int getInitialPage();

    boolean isLoadMoreEnabled();

    boolean isRefreshOnEmpty();

    void showContent();

    /**
     * 一次刷新结束 (成功或失败)
     */
    void onLoadEnd();

    /**
     * 列表为空时显示的视图
     */
    View getLoadingView();
}
