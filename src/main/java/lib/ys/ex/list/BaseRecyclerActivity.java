/*
 * Builds an activity screen around a WrapRecyclerView by forwarding data, header, footer, scroll
 * and state calls to a single RecyclerWidget delegate. findViews attaches the views from the
 * overridable hooks and installs the adapter from the abstract createRecyclerAdapter when none is
 * set. It then configures the recycler with the layout manager, item decoration and item animator
 * hooks, in that order. findViewById searches the recycler's header and footer views after the
 * window, so ids inside them still resolve. The delegate is released in onDestroy after the base
 * teardown.
 */
package lib.ys.ex.list;

import android.support.annotation.IdRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.List;

import lib.base.R;
import lib.ys.adapter.interfaces.DataAdapter;
import lib.ys.adapter.interfaces.ItemEventListener;
import lib.ys.adapter.recycler.RecyclerAdapter;
import lib.ys.adapter.recycler.RecyclerHolder;
import lib.ys.ex.activity.BaseActivity;
import lib.ys.view.recycler.WrapRecyclerView;
import lib.ys.widget.list.RecyclerWidget;
import lib.ys.widget.list.RecyclerWidgetApi;
import lib.ys.widget.list.listener.ListDataListener;

/**
 * 列表页基类.
 * 
 * @note 分页请继承SwipeRefreshRecyclerActivity
 *
 * @param <T>
 *            the generic type
 */
public abstract class BaseRecyclerActivity<T> extends BaseActivity implements RecyclerWidgetApi<T> {

	/** The list delegate. */
	private RecyclerWidget<T> recyclerDelegate = new RecyclerWidget<T>(this);

	@Override
	public DataAdapter getDataAdapter() {
		return getRecyclerAdapter();
	}

	@Override
	public DataAdapter getAdapterInternal() {
		return createRecyclerAdapter();
	}

	@Override
	public int getContentViewId() {
		return R.layout.layout_recycler_view;
	}

	@Override
	public void initViews() {
	}

	@Override
	public void initData() {
	}

	@Override
	public void findViews() {
		// Unlike the list bases, there is no null list view check here, so attachViews runs on
		// each findViews call.
		recyclerDelegate.attachViews(getStateLayout(), getListViewId(), getHeaderView(), getFooterView(), getEmptyView());
		if (recyclerDelegate.hasNoAdapter()) {
			// An adapter already set is kept, and createRecyclerAdapter is then not called.
			recyclerDelegate.setAdapter(createRecyclerAdapter());
		}
		// Runs after the adapter is in place. The decoration and animator are null unless the
		// hooks below are overridden.
		recyclerDelegate.setupRecycler(createLayoutManager(), getItemDecoration(), getItemAnimator());
	}

	@Override
	public List<T> getInitialData() {
		return null;
	}

	@Override
	public boolean isAutoRefresh() {
		// Follows isPullRefreshEnabled, which is false here, so auto refresh is off unless a
		// subclass enables pull refresh.
		return isPullRefreshEnabled();
	}

	@Override
	public void onDataChanged() {
		// Uses the same delegate refresh call as reloadData.
		recyclerDelegate.refresh();
	}

	protected RecyclerView.ItemDecoration getItemDecoration() {
		return null;
	}

	protected RecyclerView.ItemAnimator getItemAnimator() {
		return null;
	}

	protected RecyclerView.LayoutManager createLayoutManager() {
		// The default is a vertical, non-reversed linear layout; override this to supply a
		// different manager.
		return new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
	}

	@Override
	public int getListViewId() {
		return R.id.recycler_view;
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
	public RecyclerAdapter<T, ? extends RecyclerHolder> getRecyclerAdapter() {
		// The cast is unchecked for T; it relies on the delegate holding the adapter created by
		// createRecyclerAdapter.
		return (RecyclerAdapter<T, ? extends RecyclerHolder>) recyclerDelegate.getAdapter();
	}

	@Override
	public void onItemClick(View v, int index) {
	}

	@Override
	public void onItemLongClick(View v, int index) {
	}

	@Override
	public void showEmpty() {
		recyclerDelegate.showEmpty();
	}

	@Override
	public void showLoading() {
		recyclerDelegate.showLoading();
	}

	@Override
	public void hideLoading() {
		recyclerDelegate.hideLoading();
	}

	@Override
	public void hideEmpty() {
		recyclerDelegate.hideEmpty();
	}

	public void onRefreshDataAbstract() {
	}

	@Override
	public boolean isPullRefreshEnabled() {
		// Both are off in this base; SwipeRefreshRecyclerActivity returns true for load-more.
		return false;
	}

	@Override
	public boolean isLoadMoreEnabled() {
		return false;
	}

	@Override
	@SuppressWarnings("rawtypes")
	public void setData(List dataList) {
		recyclerDelegate.setData(dataList);
	}

	@Override
	public void addItem(T data) {
		recyclerDelegate.addItem(data);
	}

	@Override
	public void insertItem(int index, T data) {
		recyclerDelegate.insertItem(index, data);
	}

	@Override
	public void addData(List<T> dataList) {
		recyclerDelegate.addData(dataList);
	}

	@Override
	public void insertAll(int position, List<T> dataList) {
		recyclerDelegate.insertAll(position, dataList);
	}

	@Override
	public void clear() {
		recyclerDelegate.clear();
	}

	@Override
	public void removeAt(int index) {
		recyclerDelegate.removeAt(index);
	}

	@Override
	public void removeItem(T anObject) {
		recyclerDelegate.removeItem(anObject);
	}

	@Override
	public void clearAdapter() {
		recyclerDelegate.clearAdapter();
	}

	@Override
	public List<T> getData() {
		return recyclerDelegate.getData();
	}

	@Override
	public int getItemCount() {
		return recyclerDelegate.getItemCount();
	}

	@Override
	public int getDataCount() {
		return recyclerDelegate.getDataCount();
	}

	@Override
	public T getItemAt(int position) {
		// Position lookups map to the delegate's getItem.
		return recyclerDelegate.getItem(position);
	}

	@Override
	public boolean hasMore() {
		return recyclerDelegate.hasMore();
	}

	@Override
	public void setItemEventListener(ItemEventListener l) {
		// The item event listener is handed to the delegate as its data observer.
		recyclerDelegate.setDataObserver(l);
	}

	@Override
	public void setDataListener(ListDataListener l) {
		recyclerDelegate.setDataListener(l);
	}

	@Override
	public int toDataPosition(int adapterPos) {
		return recyclerDelegate.toDataPosition(adapterPos);
	}

	@Override
	public int getHeadersCount() {
		return recyclerDelegate.getHeadersCount();
	}

	@Override
	public View getChildView(int childIndex) {
		return recyclerDelegate.getChildAt(childIndex);
	}

	@Override
	public void onHeaderClick(View v) {
	}

	@Override
	public void onFooterClick(View v) {
	}

	@Override
	public void reloadData() {
		// Reloading only calls the delegate's refresh; nothing else is requested here.
		recyclerDelegate.refresh();
	}

	@Override
	public void scrollToPosition(int position) {
		recyclerDelegate.scrollToPosition(position);
	}

	@Override
	public void smoothScrollToPosition(int position) {
		recyclerDelegate.smoothScrollToPosition(position);
	}

	/**
	 * Empty in this base. SwipeRefreshRecyclerActivity overrides it to refresh, and its retry
	 * click goes through it.
	 */
	@Override
	public void onRefreshEmpty() {
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		recyclerDelegate.release();
	}

	@Override
	public int getHeaderCountCompat() {
		return recyclerDelegate.getHeaderCountCompat();
	}

	protected WrapRecyclerView getRecyclerView() {
		// Null until findViews has attached the views, which findViewById checks before using it.
		return recyclerDelegate.getRecyclerView();
	}

	protected RecyclerWidget<T> getDelegate() {
		return recyclerDelegate;
	}

	/*
	 * (non-Javadoc)
	 * @see android.app.Activity#findViewById(int)
	 */
	@Override
	public View findViewById(@IdRes int id) {
		// The window is searched first, then the header views, then the footer views. Each later
		// step runs only when the earlier ones found nothing and the recycler is attached.
		View v = super.findViewById(id);
		if (v == null && getRecyclerView() != null) {
			v = getRecyclerView().findHeaderView(id);
		}
		if (v == null && getRecyclerView() != null) {
			v = getRecyclerView().findFooterView(id);
		}
		return v;
	}

	/**
	 * Creates the recycler adapter.
	 *
	 * @return the recycler adapter
	 */
	public abstract RecyclerAdapter<T, ? extends RecyclerHolder> createRecyclerAdapter();
}
