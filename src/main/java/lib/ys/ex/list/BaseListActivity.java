/*
 * Builds an activity screen around a flat ListView by forwarding list, data, header, footer and
 * state calls to a single ListWidget delegate. findViews calls initAdapter. initAdapter attaches
 * the state layout, the list id and the views from the header, footer and empty hooks, installs
 * the adapter from the abstract createListAdapter, and then finishes attaching. A subclass may
 * call initAdapter earlier; its guards then make the later call from findViews skip attaching and
 * adapter creation. The delegate is released in onDestroy after the base teardown.
 */
package lib.ys.ex.list;

import android.view.View;
import android.widget.ListView;

import java.util.List;

import lib.base.R;
import lib.base.adapter.BaseListAdapter;
import lib.base.adapter.ViewHolder;
import lib.ys.adapter.interfaces.DataAdapter;
import lib.ys.adapter.interfaces.ItemEventListener;
import lib.ys.ex.TitleBarEx;
import lib.ys.ex.activity.BaseActivity;
import lib.ys.widget.list.ListWidget;
import lib.ys.widget.list.ListWidgetApi;
import lib.ys.widget.list.listener.ListDataListener;

/**
 * 列表页基类.
 *
 * @param <T> the generic type
 */
public abstract class BaseListActivity<T> extends BaseActivity implements ListWidgetApi<T> {

	/** The list delegate. */
	private ListWidget<T> listDelegate = new ListWidget<T>(this);

	@Override
	public DataAdapter getDataAdapter() {
		// Returns the adapter the delegate already holds, not a new one.
		return getListAdapter();
	}

	@Override
	public DataAdapter getAdapterInternal() {
		// Builds a fresh adapter through createListAdapter on each call, separate from the
		// attached instance.
		return createListAdapter();
	}

	@Override
	public int getContentViewId() {
		return R.layout.list;
	}

	@Override
	public void initViews() {
	}

	@Override
	public void initData() {
	}

	@Override
	public void findViews() {
		initAdapter();
	}

	/**
	 * 关联列表和适配器 (在findViews中调用, 子类可提前调用)
	 */
	public void initAdapter() {
		// Attaching happens once: when the delegate already has a list view, the header, footer
		// and empty hooks are not called again.
		if (listDelegate.getListView() == null) {
			listDelegate.attachViews(getStateLayout(), getListViewId(), getHeaderView(), getFooterView(), getEmptyView());
		}
		if (listDelegate.hasNoAdapter()) {
			// Keeps any adapter already installed, so this path calls createListAdapter at most
			// once.
			listDelegate.setAdapter(createListAdapter());
		}
		// Runs on each call, even when both earlier steps were skipped.
		listDelegate.finishAttach();
	}

	public void setSelection(int position) {
		// Uses the delegate's list view directly. That view is null until initAdapter attaches it,
		// the same state initAdapter checks for.
		getListView().setSelection(position);
	}

	public void notifyAdapterChanged() {
		listDelegate.refresh();
	}

	@Override
	public int getListViewId() {
		return R.id.list;
	}

	@Override
	public View getHeaderView() {
		return null;
	}

	@Override
	public View getFooterView() {
		return null;
	}

	@Override
	public View getEmptyView() {
		return null;
	}

	/**
	 * Gets the list adapter.
	 *
	 * @return the list adapter
	 */
	@SuppressWarnings("unchecked")
	public BaseListAdapter<T, ? extends ViewHolder> getListAdapter() {
		// The cast is unchecked for T; it relies on the delegate holding the adapter produced by
		// createListAdapter.
		return (BaseListAdapter<T, ? extends ViewHolder>) listDelegate.getAdapter();
	}

	@Override
	public void onItemClick(View v, int index) {
	}

	@Override
	public void onItemLongClick(View v, int index) {
	}

	@Override
	public void showEmpty() {
		listDelegate.showEmpty();
	}

	@Override
	public void showLoading() {
		listDelegate.showLoading();
	}

	@Override
	public void hideLoading() {
		listDelegate.hideLoading();
	}

	@Override
	public void hideEmpty() {
		listDelegate.hideEmpty();
	}

	public void onRefreshDataAbstract() {
	}

	@Override
	public boolean isPullRefreshEnabled() {
		// Pull-to-refresh and load-more are both off in this base; SwipeRefreshListActivity
		// returns true for load-more.
		return false;
	}

	@Override
	public boolean isLoadMoreEnabled() {
		return false;
	}

	@Override
	public void setData(List<T> dataList) {
		listDelegate.setData(dataList);
	}

	@Override
	public void addItem(T data) {
		listDelegate.addItem(data);
	}

	@Override
	public void insertItem(int index, T data) {
		listDelegate.insertItem(index, data);
	}

	@Override
	public void addData(List<T> dataList) {
		listDelegate.addData(dataList);
	}

	@Override
	public void insertAll(int position, List<T> dataList) {
		listDelegate.insertAll(position, dataList);
	}

	@Override
	public void loadMore() {
		listDelegate.loadMore();
	}

	@Override
	public void removeItemAt(int index) {
		listDelegate.removeItemAt(index);
	}

	@Override
	public void removeItem(T anObject) {
		listDelegate.removeItem(anObject);
	}

	@Override
	public void clear() {
		listDelegate.clear();
	}

	@Override
	public List<T> getData() {
		return listDelegate.getData();
	}

	@Override
	public int getHeaderCountCompat() {
		// Unlike the grouped base, which returns 0, the header count comes from the delegate.
		return listDelegate.getHeaderCount();
	}

	@Override
	public int getItemCount() {
		return listDelegate.getItemCount();
	}

	@Override
	public T getItemAt(int position) {
		return listDelegate.getItemAt(position);
	}

	@Override
	public boolean hasMore() {
		return listDelegate.hasMore();
	}

	@Override
	public void setItemEventListener(ItemEventListener l) {
		listDelegate.setItemEventListener(l);
	}

	@Override
	public void setDataListener(ListDataListener l) {
		listDelegate.setDataListener(l);
	}

	@Override
	public int getItemViewType(int position) {
		return listDelegate.getItemViewType(position);
	}

	@Override
	public int getChildCount() {
		return listDelegate.getChildCount();
	}

	@Override
	public View getChildView(int childIndex) {
		return listDelegate.getChildView(childIndex);
	}

	@Override
	public void onHeaderClick(View v) {
	}

	@Override
	public void onFooterClick(View v) {
	}

	@Override
	public void showFooterLoading() {
		listDelegate.showFooterLoading();
	}

	@Override
	public void showHeader(int header) {
		listDelegate.showHeader(header);
	}

	@Override
	public void showFooter(int footer) {
		listDelegate.showFooter(footer);
	}

	@Override
	public void onRetry() {
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The base teardown runs first, then the delegate is released.
		listDelegate.release();
	}

	@Override
	public int getFirstVisiblePosition() {
		return listDelegate.getFirstVisiblePosition();
	}

	@Override
	public void setupTitleBar(int leftImage, TitleBarEx titleBar) {
		listDelegate.setupTitleBar(leftImage, titleBar);
	}

	@Override
	public void hideFooter(int footer) {
		listDelegate.hideFooter(footer);
	}

	protected ListView getListView() {
		return listDelegate.getListView();
	}

	protected ListWidget<T> getDelegate() {
		// Exposed so SwipeRefreshListActivity can hand this same delegate to its load-more
		// presenter.
		return listDelegate;
	}

	public abstract BaseListAdapter<T, ? extends ViewHolder> createListAdapter();
}
