/*
 * Adds pull-to-refresh and paged load-more to the grouped list base through an SRLoadMorePresenter
 * that shares the base's list delegate. The presenter is created in a field initializer, which
 * runs after the superclass has built its delegate, so getDelegate already returns it. findViews
 * lets the base attach the list and adapter first, then gives the presenter the state layout and
 * refresh layout id. loadData starts the presenter, parseResponse lets the presenter parse each
 * response, and onSuccess or onError hand it the page or null. Subclasses supply createPage and
 * onRefreshDataAbstract.
 */
package lib.ys.ex.list;

import android.view.View;

import java.util.List;

import lib.http.error.BaseException;
import lib.http.request.ResponseBody;
import lib.base.R;
import lib.ys.ex.config.ListConfig;
import lib.ys.ex.model.ListPage;
import lib.ys.widget.list.SRLoadMorePresenter;
import lib.ys.widget.list.SwipeRefreshWidget;
import lib.ys.widget.list.listener.ListDataListener;

import org.json.JSONException;

/**
 * 下拉刷新分组页.
 *
 * @param <T> the generic type
 */
public abstract class SwipeRefreshGroupListActivity<T> extends BaseGroupListActivity<T> implements SwipeRefreshWidget<T> {

	/** The refresh delegate. */
	private SRLoadMorePresenter<T> refreshDelegate = new SRLoadMorePresenter<T>(this, getDelegate());

	@Override
	public int getContentViewId() {
		return R.layout.sr_group_list_layout;
	}

	@Override
	public int getListViewId() {
		return R.id.sr_group_list_view;
	}

	@Override
	public int getRefreshLayoutId() {
		return R.id.sr_group_list_layout;
	}

	@Override
	public void findViews() {
		// The base must attach the list and adapter before the presenter sets up the refresh
		// layout.
		super.findViews();
		refreshDelegate.initLayout(getStateLayout(), getRefreshLayoutId());
	}

	@Override
	public void loadData() {
		refreshDelegate.load();
		// After loading starts, the content view is hidden when getPageStatus returns 1. Unlike
		// the flat and recycler versions, this check does not involve isRefreshable.
		if (getPageStatus() == 1) {
			hideView(getStateLayout().getContentView());
		}
	}

	@Override
	public View getLoadingView() {
		return null;
	}

	@Override
	public boolean isRefreshable() {
		return true;
	}

	@Override
	public boolean isFirstLoad() {
		return refreshDelegate.isFirstLoad();
	}

	@Override
	public void setDataListener(ListDataListener l) {
		super.setDataListener(l);
	}

	@Override
	public boolean isLoadMoreEnabled() {
		return true;
	}

	@Override
	public void setRefreshEnabled(boolean enabled) {
		refreshDelegate.setRefreshEnabled(enabled);
	}

	@Override
	public void finishLoad() {
		refreshDelegate.finishLoadMore();
	}

	@Override
	public boolean isLoading() {
		return refreshDelegate.isLoading();
	}

	@Override
	public void setLocalMode(boolean local) {
		refreshDelegate.setLocalMode(local);
	}

	@Override
	public int getCurrentPage() {
		return refreshDelegate.getCurrentPage();
	}

	@Override
	public String getPageKey() {
		return refreshDelegate.getPageKey();
	}

	@Override
	public int getPageSize() {
		// Reports 20 as the page size.
		return 20;
	}

	@Override
	public void showContent() {
		showView(getStateLayout().getContentView());
	}

	@Override
	public void showEmptyContent() {
		showView(getStateLayout().getContentView());
	}

	@Override
	public boolean isEmptyEnabled() {
		return true;
	}

	@Override
	public boolean isSwipeEnabled() {
		return true;
	}

	@Override
	public boolean onRetryClick() {
		// A retry click goes through onRetry, which asks the presenter to refresh; returning true
		// reports the click as handled.
		onRetry();
		return true;
	}

	@Override
	public boolean isLoadRequired() {
		return true;
	}

	@Override
	public int getMode() {
		return 1;
	}

	/**
	 * 再次回到页面时调用
	 */
	public void onResumeData() {
	}

	@Override
	public void reloadData() {
		refreshDelegate.refreshAll();
	}

	@Override
	public int getInitialPage() {
		return 0;
	}

	@Override
	public boolean isRefreshOnEmpty() {
		// restoreLoading is called only when the base returns false; a true from the base wins
		// without calling it.
		return super.isRefreshOnEmpty() ? true : refreshDelegate.restoreLoading();
	}

	@Override
	public int getDefaultLoadingId() {
		return ListConfig.getLoadingViewId();
	}

	@Override
	public void setAutoLoad(boolean autoLoad) {
		refreshDelegate.setAutoLoad(autoLoad);
	}

	@Override
	public void onLoadStart() {
	}

	@Override
	public void onLoadEnd() {
	}

	@Override
	public List<T> getEmptyList() {
		return null;
	}

	@Override
	public void resetLoad() {
		refreshDelegate.reset();
	}

	@Override
	public List<T> getLoadedData() {
		return refreshDelegate.getDataList();
	}

	@Override
	public void onActivityStart() {
		super.onActivityStart();
	}

	@Override
	public void onActivityResume() {
		super.onActivityResume();
		// onResumeData runs only once the presenter holds a data list, so it is skipped before the
		// first page has been delivered.
		if (getLoadedData() != null) {
			onResumeData();
		}
	}

	@Override
	public void onActivityPause() {
		super.onActivityPause();
	}

	@Override
	public void onActivityStop() {
		super.onActivityStop();
	}

	@Override
	public void onActivityCreate() {
		super.onActivityCreate();
	}

	@Override
	public final void onActivityDestroy() {
		// Final and does not call super. It only stops load-more through the presenter, while the
		// list delegate is released in the base onDestroy.
		refreshDelegate.stopLoadMore();
	}

	@Override
	public Object parseResponse(int taskId, ResponseBody response) throws Exception {
		// The presenter parses every response, tagged with TAG, into the object that onSuccess
		// later casts.
		return refreshDelegate.fetchData(taskId, response, TAG);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onSuccess(int taskId, Object r) {
		// Unchecked cast: whatever parseResponse returned for this task must be a ListPage of T.
		refreshDelegate.onDataLoaded((ListPage<T>) r);
	}

	@Override
	public void onError(int taskId, BaseException e) {
		super.onError(taskId, e);
		// The base handles the error first, then the presenter receives null in place of a page.
		refreshDelegate.onDataLoaded(null);
	}

	@Override
	public void showLoadMoreError() {
		refreshDelegate.showLoadMoreError();
	}

	@Override
	public void onRetry() {
		refreshDelegate.onRefresh();
	}

	@Override
	public abstract ListPage<T> createPage(int pageId, String json) throws JSONException;

	@Override
	public abstract void onRefreshDataAbstract();
}
