/*
 * Drives a list with pull-to-refresh and load-more. The layout reports gestures here, the view is
 * asked to fetch a page, and fetchData and onDataLoaded bring the parsed PageResult back so it can
 * be pushed into a ListDataView. Callers run initLayout to find the layout and add an optional
 * empty footer, then load(), which registers this presenter and, if the view requires it, starts
 * the first refresh after a delay. The page cursor (currentPage or pageKey) advances per mode and
 * is reset by every refresh; isRequestingMore tells an appended page from a full refresh, and
 * localMode switches the source to a local list. dispatchSuccess picks the success or error path
 * by whether the current list is null.
 */
package lib.ys.widget.list;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.List;

import lib.http.request.ResponseBody;
import lib.base.BaseApplication;
import lib.base.Logger;
import lib.base.R;
import lib.ys.ex.model.PageResult;
import lib.ys.util.AppUtils;
import lib.ys.util.SystemUtils;
import lib.ys.util.fit.AutoFitUtils;
import lib.ys.resource.ResourceFacade;
import lib.ys.view.LayoutParamsFactory;
import lib.ys.view.ViewUtils;
import lib.ys.view.swipeRefresh.base.BaseSRLoadMoreLayout;
import lib.ys.view.swipeRefresh.interfaces.SRLoadMoreListener;
import lib.ys.widget.list2.ListDataView;
import lib.ys.widget.list.interfaces.ListScrollListener;

/**
 * 可刷新界面
 * 列表界面逻辑：
 * 顶栏刷新、加载，底栏加载
 *
 */

public class SRLoadMorePresenter<T> implements SRLoadMoreListener {

    /**
     * Log tag for the refresh and error traces below.
     */
    private static final String TAG = SRLoadMorePresenter.class.getSimpleName();

    /**
     * 分页key
     */
    private String pageKey = "0";

    /**
     * index of next page.
     * 记录下一页的页码
     */
    private int currentPage;

    /**
     * Set by onLoadMoreStart and onLoadMoreRetry, and cleared by reset or after a page is
     * appended; it decides whether onDataLoaded appends or replaces.
     */
    private boolean isRequestingMore = false;
    /**
     * The first showLoading sets view state 1 and refreshes the list; later calls only show the
     * content.
     */
    private boolean firstLoad = true;
    private boolean localMode = false;
    /**
     * Only 0 and 2 are assigned: onRefresh sets 2 and dispatchSuccess sets 0. While it is 2,
     * checkAndRefresh stops the layout and does not dispatch.
     */
    private int refreshState = 0;  // 2: 下拉刷新中

    /**
     * The last page received from the network; null marks a failed load and sends dispatchSuccess
     * to the error path.
     */
    private List<T> dataList;
    private List<T> localDataList;
    private SRLoadMoreView view;
    protected BaseSRLoadMoreLayout loadMoreLayout;

    private ListDataView<T> listAdapter;

    /**
     * Its presence also decides whether a network error calls listAdapter.showEmpty.
     */
    private RelativeLayout emptyFooter;  // 放置空视图的布局，方便显示和隐藏

    private Handler handler;

    public SRLoadMorePresenter(@NonNull SRLoadMoreView<T> view, ListDataView<T> adapter) {
        this.view = view;
        this.listAdapter = adapter;

        // Binds to the Looper of the constructing thread, so the presenter has to be built on a
        // thread that has one, such as the main thread.
        this.handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                // 尝试改变加载状态
                if (localMode) {
                    switchToLocal();
                } else {
                    showLoading();
                }
            }
        };

        // The view is already queried here, so it must answer getInitialPage during construction.
        currentPage = initialPage();  // 设置起始页码
    }

    /**
     * 初始化布局
     */
    public void initLayout(View fragView, @IdRes int layoutId) {
        // The id must name a BaseSRLoadMoreLayout; the setters and load-more methods below all go
        // through this field.
        loadMoreLayout = (BaseSRLoadMoreLayout) fragView.findViewById(layoutId);  // find swipe refresh layout

        View emptyView = getEmptyView();
        if (emptyView != null) {  // 如果要添加空view视图
            Context context = BaseApplication.getContext();
            LayoutInflater inflater = LayoutInflater.from(context);
            // Inflated without a parent and passed to the list as an extra row that can be shown
            // or hidden on its own.
            View emptyViewContainer = inflater.inflate(R.layout.layout_list_footer_empty_container, null);
            emptyFooter = (RelativeLayout) emptyViewContainer.findViewById(R.id.list_footer_empty_container);
            emptyFooter.addView(emptyView, LayoutParamsFactory.createRelative(LayoutParamsFactory.MATCH_PARENT, LayoutParamsFactory.WRAP_CONTENT));

            AutoFitUtils.autoFit(emptyViewContainer);
            listAdapter.addHeaderView(emptyViewContainer);
        }
    }

    /**
     * 首次加载
     */
    public void load() {
        // Hides the list's footer container and the empty footer before the first page arrives.
        listAdapter.clear();
        hideEmptyFooter();

        // Stays off until a full first page is received, as onNetRefreshSuccess decides.
        setAutoLoad(false);  // 设置不能自动加载
        setRefreshListener(this);  // 设置刷新加载监听器

        if (view.isLoadRequired()) {  // 首次自动加载
            if (isLoadMoreEnabled()) {
                listAdapter.hideLoading();
            }
            // The delay comes from a resource so the first refresh starts after the fragment's
            // transition.
            int delay = ResourceFacade.getInteger(R.integer.anim_default_duration);
            handler.sendEmptyMessageDelayed(0, delay);  // 要到Fragment的动画结束后开始显示
        }
    }

    //-------------------------------Setter & Getter-----------------------------------------------
    protected void setRefreshListener(SRLoadMoreListener listener) {
        loadMoreLayout.setSRListener(listener);
    }

    /**
     * 设置滚动监听
     */
    public void setScrollListener(ListScrollListener scrollListener) {
        loadMoreLayout.setOnScrollListener(scrollListener);
    }

    public void finishLoadMore() {
        loadMoreLayout.finishLoadMore();
    }

    public void showLoadMoreError() {
        loadMoreLayout.loadMoreFailed();  // 显示出错
    }

    public boolean isLoading() {
        return loadMoreLayout.isLoading();
    }

    public void setAutoLoad(boolean autoLoad) {
        loadMoreLayout.setAutoLoadEnable(autoLoad);
    }

    public void setRefreshEnabled(boolean refreshEnabled) {
        loadMoreLayout.setRefreshEnable(refreshEnabled);
    }

    //-------------------------------------Listener Methods----------------------------------------

    /**
     * 刷新动作
     */
    @Override
    public final void onRefresh() {
        doRefresh();

        // Set after doRefresh, so a call to checkAndRefresh made inside doRefresh with no network
        // still sees the previous state and dispatches.
        refreshState = 2;
    }

    @Override
    public final void onLoadMore() {
        // Dispatches whichever list the last load left, through the same success and error path as
        // a refresh.
        dispatchSuccess();
    }

    @Override
    public boolean onLoadMoreStart() {
        // The flag is set before the network check, so it stays true even when false is returned.
        isRequestingMore = true;

        if (SystemUtils.isNetworkAvailable()) {
            // The fetch reads the page cursor left by the previous onDataLoaded.
            view.onRefreshDataAbstract();
        } else {
            return false;
        }
        return true;
    }

    @Override
    public boolean onLoadMoreRetry() {
        isRequestingMore = true;

        if (SystemUtils.isNetworkAvailable()) {  // 有网络
            loadMoreLayout.retryLoadMore();  // 重新加载
        } else {
            BaseApplication.showToastRes(R.string.toast_network_disconnect);
            return false;
        }
        return true;
    }

    /**
     * 本地刷新
     */
    protected void refreshLocal() {
        // The local list comes from the view and is shown at once, with no request.
        localDataList = view.getEmptyList();
        onLocalRefreshSuccess();
    }

    //------------------------------------Local Logic----------------------------------------------

    public Object fetchData(int requestId, ResponseBody response, String url) throws Exception {
        // Logs the raw text under the url as tag; parsing into a page is left to the view.
        Logger.debug(url, response.getText());
        return view.createPage(requestId, response.getText());
    }

    public void onDataLoaded(PageResult result) {
        // A null result, a failed result or missing data all count as a network error; a toast
        // appears only when a result exists to give its error.
        if (result == null || !result.isSuccess() || result.getData() == null) {
            dataList = null;
            checkAndRefresh();
            if (result != null) {
                BaseApplication.showToast(result.getError());
            }
            return;  // 没有相应数据，按照网络错误处理
        }
        dataList = result.getData();

        // Mode 0 counts items (offset 0 plus 20 rows gives 20), mode 1 counts pages (1 becomes 2),
        // mode 2 takes the key from the result; any other mode moves nothing.
        switch (getMode()) {
            case 0:
                currentPage += dataList.size();
                break;
            case 1:
                currentPage++;
                break;
            case 2:
                pageKey = result.getPageKey();
                break;
        }

        if (isRequestingMore) {  // 正在请求更多
            listAdapter.addData(dataList);
            listAdapter.loadMore();
            finishLoadMore();
            // Example with page size 20: 12 rows end paging, turning auto-load off and showing the
            // footer; 20 rows keep it on.
            if (dataList.size() < getPageSize()) {  // 数据不满一页则停止
                setAutoLoad(false);
                listAdapter.showEmpty();
            }
            isRequestingMore = false;
        } else {
            // A first or refreshed page is shown through checkAndRefresh instead of being
            // appended.
            checkAndRefresh();
        }
    }

    /**
     * 获取一页的大小
     */
    public int getPageSize() {
        return view.getPageSize();
    }

    public int getCurrentPage() {
        return currentPage;
    }

    /**
     * 获取Page Key
     */
    public String getPageKey() {
        return pageKey;
    }

    public List<T> getDataList() {
        return dataList;
    }

    public void showLoading() {
        // Either branch then calls doRefresh, so every call starts a new load from the initial
        // page.
        if (firstLoad) {  // 首次加载
            view.setViewState(1);

            firstLoad = false;
            listAdapter.refresh();
        } else {
            view.showContent();
        }
        doRefresh();
    }

    public boolean restoreLoading() {
        // Always returns true after setting view state 1.
        view.setViewState(1);
        return true;
    }

    /*-----------------------------------Abstract Functions---------------------------------------*/

    private int getMode() {
        return view.getMode();
    }

    private void switchToLocal() {
        // Sets localMode first, so this refresh and later ones take the local path.
        localMode = true;
        showLoading();
    }

    public void setLocalMode(boolean local) {
        this.localMode = local;
    }

    /**
     * 重新刷新网络数据
     */
    public void retry() {
        // Hides the footer container before the new request starts.
        listAdapter.clear();  // 重试时，先清空界面显示
        doRefresh();
    }

    /**
     * 重置，并且直接刷新
     */
    public void refreshAll() {
        doRefresh();
    }

    public void startLoadMore() {
        loadMoreLayout.startLoadMore();
    }

    public void stopLoadMore() {
        loadMoreLayout.stopLoadMore();
    }

    /**
     * 重置
     */
    public void reset() {
        // Called at the start of every doRefresh, so a refresh always restarts from the initial
        // page and key.
        isRequestingMore = false;
        currentPage = initialPage();  // 设置起始页码

        pageKey = "0";
    }

    private int initialPage() {
        return view.getInitialPage();
    }

    private boolean isLoadMoreEnabled() {
        return view.isLoadMoreEnabled();
    }

    private boolean isRefreshOnEmpty() {
        return view.isRefreshOnEmpty();
    }

    /*-----------------------------------------Refresh Methods------------------------------------*/

    /**
     * 执行刷新
     */
    private void doRefresh() {
        // dataList is not cleared here, so a dispatch without a new result uses the list from the
        // last load.
        reset();

        if (localMode) {
            refreshLocal();
        } else {
            if (SystemUtils.isNetworkAvailable()) {
                view.onRefreshDataAbstract();
            } else {
                BaseApplication.showToastRes(R.string.toast_network_disconnect);  // 网络断开
                // With no network, the previous dataList is dispatched as if it were the response.
                checkAndRefresh();
            }
        }
    }


    /**
     * 在刷新时检测，并且刷新
     */
    public void checkAndRefresh() {
        // A pull refresh in progress only stops the layout; otherwise the content is shown when
        // the state is 0 and the result is dispatched.
        if (refreshState == 2) {
            stopLoadMore();
        } else {
            if (refreshState == 0) {
                view.showContent();
            }

            // 在主线程分发结果
            AppUtils.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    dispatchSuccess();
                }
            });
        }
    }

    /**
     * 分发刷新数据
     */
    private void dispatchSuccess() {
        // Cleared first, so a later checkAndRefresh dispatches again unless onRefresh sets 2 once
        // more.
        refreshState = 0;
        if (localMode) {
            if (localDataList != null) {
                onLocalRefreshSuccess();
            } else {
                onLocalRefreshError();
            }
        } else {
            if (dataList != null) {
                onNetRefreshSuccess();
            } else {
                onNetRefreshError();
            }
        }
    }

    /**
     * 网络刷新成功
     */
    private void onNetRefreshSuccess() {
        Logger.debug(TAG, "onNetRefreshSuccess()");
        view.setViewState(0);
        listAdapter.setData(dataList);
        listAdapter.loadMore();
        listAdapter.showLoading();

        // 如果可以加载下一页
        if (dataList.size() >= getPageSize()) {  // 数据满一页
            setAutoLoad(true);
        } else {
            setAutoLoad(false);
        }
        view.onLoadEnd();  // 结束刷新
    }

    /**
     * 网络刷新错误
     */
    protected void onNetRefreshError() {
        Logger.debug(TAG, "onNetRefreshError()");

        // State 2 is set only when the view asks for a refresh on empty and the list currently has
        // no rows; otherwise the content state is kept and loading is ended.
        if (isRefreshOnEmpty() && listAdapter.hasMore()) {
            view.setViewState(2);
        } else {
            view.setViewState(0);

            if (isRequestingMore) {  // 需要弹出错误信息
                showLoadMoreError();
            } else {  // 没有额外的空布局
                // listAdapter.showEmpty is called only when initLayout attached no empty footer.
                if (emptyFooter == null) {
                    setAutoLoad(false);  // 关闭加载下一页
                    finishLoadMore();  // 停止加载更多

                    listAdapter.showEmpty();
                } else {
                    setAutoLoad(false);  // 关闭加载下一页
                    finishLoadMore();  // 停止加载更多
                }
            }
        }
        view.onLoadEnd();  // 结束网络刷新错误
    }

    /**
     * 本地服务刷新成功
     */
    private void onLocalRefreshSuccess() {
        Logger.debug(TAG, "onLocalRefreshSuccess()");
        view.setViewState(0);

        listAdapter.setData(localDataList);  // 更新界面数据
        listAdapter.loadMore();
        listAdapter.showLoading();
        // Ends by hiding the footer container, after showing the header container.
        listAdapter.clear();

        view.onLoadEnd();  // 触发回调
    }

    /**
     * 本地刷新失败
     */
    private void onLocalRefreshError() {
        Logger.debug(TAG, "onLocalRefreshError()");

        // Same rule as the network error, but without touching load-more state.
        if (isRefreshOnEmpty() && listAdapter.hasMore()) {
            view.setViewState(2);
        } else {
            view.setViewState(0);
        }
        view.onLoadEnd();  // 触发回调
    }

//------------------------------------Footer View Methods--------------------------------------

    private View getEmptyView() {
        // The view's loading view becomes the content of the empty footer.
        return view.getLoadingView();  // 自定义的空布局
    }

    private void showEmptyFooter() {
        if (emptyFooter != null) {
            ViewUtils.show(emptyFooter);
        }
    }

    private void hideEmptyFooter() {
        if (emptyFooter != null) {
            ViewUtils.hide(emptyFooter);
        }
    }

    /**
     * 没有数据，显示空布局
     */
    private void updateFooterState() {
        // Three cases: no rows loaded and an empty list show the empty footer; a short page shows
        // the list footer; a full page hides both.
        if ((dataList == null || dataList.isEmpty()) && listAdapter.hasMore()) {
            listAdapter.clear();
            showEmptyFooter();
        } else {
            if (dataList != null && dataList.size() < getPageSize()) {

                listAdapter.showEmpty();
            } else {

                listAdapter.clear();
            }

            hideEmptyFooter();
        }
    }

    /**
     * 刷新底栏，显示空布局
     */
    public void refreshFooter() {
        updateFooterState();
    }

    /**
     * 是否为第一次加载
     */
    public boolean isFirstLoad() {
        // Stays true until showLoading runs for the first time.
        return firstLoad;
    }
}
