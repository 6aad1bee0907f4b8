/*
 * Builds an activity screen around an expandable, grouped list by handing nearly every list, data
 * and state call to a single GroupListWidget delegate. findViews calls initAdapter. initAdapter
 * attaches the state layout, list id and the header, footer and empty views to the delegate,
 * installs the adapter from the abstract createAdapter, and then finishes attaching. The view
 * hooks return null by default, except the header, which is inflated from getContentHeaderViewId
 * when that id is not 0. The delegate lives as long as the activity and is released in onDestroy.
 * The header inflated during initAdapter is kept so findViewById can search it.
 */
package lib.ys.ex.list;

import android.support.annotation.IdRes;
import android.view.View;
import android.widget.ExpandableListView;

import java.util.List;

import lib.base.R;
import lib.base.adapter.ExpandableBaseAdapter;
import lib.base.adapter.ViewHolder;
import lib.ys.adapter.interfaces.DataAdapter;
import lib.ys.adapter.interfaces.ItemEventListener;
import lib.ys.adapter.interfaces.ListAdapter;
import lib.ys.ex.TitleBarEx;
import lib.ys.ex.activity.BaseActivity;
import lib.ys.views.FloatingGroupListView;
import lib.ys.widget.list.GroupListWidget;
import lib.ys.widget.list.GroupWidget;
import lib.ys.widget.list2.ListDataView;
import lib.ys.widget.list.listener.ListDataListener;

/**
 * 分组列表页基类.
 *
 * @param <T> the generic type
 */
public abstract class BaseGroupListActivity<T> extends BaseActivity implements GroupWidget<T> {

	/** The group delegate. */
	private GroupListWidget<T> groupDelegate = new GroupListWidget<T>(this);
	/**
	 * Header inflated once, by initAdapter. It stays null before that call, or when
	 * getContentHeaderViewId returns 0, and findViewById searches it as a fallback.
	 */
	private View headerView;

	@Override
	public ListAdapter getListAdapter() {
		return getAdapter();
	}

	@Override
	public DataAdapter getDataAdapter() {
		return getAdapter();
	}

	@Override
	public DataAdapter getAdapterInternal() {
		// Calls createAdapter anew on each call, so the result is a fresh adapter and not the one
		// the delegate holds; getAdapter returns that attached instance.
		return createAdapter();
	}

	@Override
	public int getContentViewId() {
		return R.layout.group_list;
	}

	@Override
	public int getListViewId() {
		return R.id.group_list;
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
	 * 关联列表和适配器 (在findViews中调用)
	 */
	public void initAdapter() {
		// The null list view check makes repeated calls skip re-attaching, so the header is
		// inflated and attached only on the first call.
		if (groupDelegate.getListView() == null) {
			headerView = getHeaderView();
			groupDelegate.attachViews(getStateLayout(), getListViewId(), headerView, getFooterView(), getEmptyView());
		}
		// An adapter is created only when the delegate has none, so an adapter set earlier is kept
		// and createAdapter is not called a second time here.
		if (groupDelegate.hasNoAdapter()) {
			groupDelegate.setAdapter(createAdapter());
		}
		// finishAttach runs on every call, even on repeats where both steps above were skipped.
		groupDelegate.finishAttach();
	}

	/**
	 * 列表header的布局id, 0为没有
	 */
	public int getContentHeaderViewId() {
		// 0 means no header: getHeaderView then returns null and nothing is inflated.
		return 0;
	}

	public void addHeaderView(View v) {
		groupDelegate.addHeaderView(v);
	}

	public void scrollToGroup(int groupPosition) {
		groupDelegate.scrollToGroup(groupPosition);
	}

	public void expandAllGroups() {
		groupDelegate.expandAllGroups();
	}

	public void notifyAdapterChanged() {
		groupDelegate.refresh();
	}

	@Override
	public View findViewById(@IdRes int id) {
		// The window is searched first. The stored header is searched only when nothing matched
		// and a header exists, so an id present in both resolves to the window's view.
		View v = super.findViewById(id);
		if (v == null && headerView != null) {
			v = headerView.findViewById(id);
		}
		return v;
	}

	/**
	 * Gets the adapter.
	 *
	 * @return the adapter
	 */
	@SuppressWarnings("unchecked")
	public ExpandableBaseAdapter<T, ? extends ViewHolder> getAdapter() {
		// The cast is unchecked for T. The delegate's adapter is the one initAdapter installed
		// from createAdapter, so createAdapter must keep returning an ExpandableBaseAdapter of T.
		return (ExpandableBaseAdapter<T, ? extends ViewHolder>) groupDelegate.getAdapter();
	}

	@Override
	public View getHeaderView() {
		// Each call inflates a new view with no parent. Only the instance stored by initAdapter is
		// attached and searched by findViewById; calling this again elsewhere yields a separate
		// copy.
		return getContentHeaderViewId() == 0 ? null : getLayoutInflater().inflate(getContentHeaderViewId(), null);
	}

	@Override
	public View getFooterView() {
		return null;
	}

	@Override
	public View getEmptyView() {
		return null;
	}

	@Override
	public int getDataCount() {
		return groupDelegate.getDataCount();
	}

	@Override
	public int toDataPosition(int pos) {
		return groupDelegate.toDataPosition(pos);
	}

	@Override
	public int getFirstVisiblePosition() {
		return groupDelegate.getFirstVisiblePosition();
	}

	@Override
	public void loadMore() {
		groupDelegate.loadMore();
	}

	@Override
	@Deprecated
	public int getHeaderCountCompat() {
		// Always 0 in this base; the grouped list does not report a header count through this
		// method.
		return 0;
	}

	@Override
	public int getItemViewType(int position) {
		return groupDelegate.getItemViewType(position);
	}

	@Override
	public boolean hasMore() {
		return groupDelegate.hasMore();
	}

	@Override
	public void removeAt(int position) {
		groupDelegate.removeAt(position);
	}

	@Override
	public void showEmpty() {
		groupDelegate.showEmpty();
	}

	@Override
	public void showLoading() {
		groupDelegate.showLoading();
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
		// Returning false reports the child click as not consumed; subclasses override this to
		// handle it.
		return false;
	}

	@Override
	public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
		// As with child clicks, returning false does not consume the group click.
		return false;
	}

	@Override
	public void setData(List<T> dataList) {
		groupDelegate.setData(dataList);
	}

	@Override
	public void addItem(T data) {
		groupDelegate.addItem(data);
	}

	@Override
	public T getItem(int groupPosition) {
		return groupDelegate.getItem(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return groupDelegate.getChild(groupPosition, childPosition);
	}

	@Override
	public boolean isExpanded(int groupPosition) {
		return groupDelegate.isExpanded(groupPosition);
	}

	@Override
	public void clearAll() {
		groupDelegate.clearAll();
	}

	@Override
	public void dismissHeader(int header) {
		groupDelegate.dismissHeader(header);
	}

	@Override
	public void clearHeaders() {
		groupDelegate.clearHeaders();
	}

	@Override
	public void removeFooter(int footer) {
		groupDelegate.removeFooter(footer);
	}

	@Override
	public void hideLoading() {
		groupDelegate.hideLoading();
	}

	@Override
	public void hideEmpty() {
		groupDelegate.hideEmpty();
	}

	@Override
	public void reloadData() {
		groupDelegate.reloadData();
	}

	@Override
	public void setOnGroupExpandListener(ExpandableBaseAdapter.OnGroupExpandListener l) {
		groupDelegate.setOnGroupExpandListener(l);
	}

	@Override
	public void setOnGroupCollapseListener(ExpandableBaseAdapter.OnGroupCollapseListener l) {
		groupDelegate.setOnGroupCollapseListener(l);
	}

	@Override
	public void setSwipeEnabled(boolean enabled) {
		// The swipe switch is passed on as the delegate's auto-load setting.
		groupDelegate.setAutoLoad(enabled);
	}

	public void onRefreshDataAbstract() {
	}

	@Override
	public void showFooterLoading() {
		groupDelegate.showFooterLoading();
	}

	@Override
	public boolean isLoadMoreEnabled() {
		// Load-more is off in this base; SwipeRefreshGroupListActivity returns true.
		return false;
	}

	@Override
	public void insertItem(int pos, T item) {
		groupDelegate.insertItem(pos, item);
	}

	@Override
	public void insertAll(int pos, List<T> dataList) {
		groupDelegate.insertAll(pos, dataList);
	}

	@Override
	public void addData(List<T> dataList) {
		groupDelegate.addData(dataList);
	}

	@Override
	public void removeItemAt(int pos) {
		groupDelegate.removeItemAt(pos);
	}

	@Override
	public void removeItem(T anObject) {
		groupDelegate.removeItem(anObject);
	}

	@Override
	public void clear() {
		groupDelegate.clear();
	}

	@Override
	public List<T> getData() {
		return groupDelegate.getData();
	}

	@Override
	public int getItemCount() {
		return groupDelegate.getItemCount();
	}

	@Override
	public T getItemAt(int position) {
		return groupDelegate.getItemAt(position);
	}

	/**
	 * Final and empty, so no item event listener reaches the grouped list; group and child clicks
	 * arrive through onGroupClick and onChildClick instead.
	 */
	@Override
	@Deprecated
	public final void setItemEventListener(ItemEventListener l) {
	}

	@Override
	public void setDataListener(ListDataListener l) {
		groupDelegate.setDataListener(l);
	}

	@Override
	public int getChildCount() {
		return groupDelegate.getChildCount();
	}

	@Override
	public View getChildView(int childIndex) {
		return groupDelegate.getChildView(childIndex);
	}

	/**
	 * Final no-op: flat item clicks and long clicks cannot be overridden on the grouped list.
	 */
	@Override
	@Deprecated
	public final void onItemClick(View v, int position) {
	}

	@Override
	@Deprecated
	public final void onItemLongClick(View v, int position) {
	}

	@Override
	public void onPageSelected(int position) {
	}

	@Override
	public void onScrolled(int dx, int dy) {
	}

	@Override
	public void onHeaderClick(View v) {
	}

	@Override
	public void onFooterClick(View v) {
	}

	@Override
	public boolean isPullRefreshEnabled() {
		// Pull-to-refresh is off in this base.
		return false;
	}

	@Override
	@Deprecated
	public void showHeader(int header) {
		groupDelegate.showHeader(header);
	}

	@Override
	public void showFooter(int footer) {
		groupDelegate.showFooter(footer);
	}

	@Override
	public void onRetry() {
	}

	@Override
	protected void onDestroy() {
		// The base teardown runs first, and the delegate is released after it.
		super.onDestroy();
		groupDelegate.release();
	}

	@Override
	public void setupTitleBar(int leftImage, TitleBarEx titleBar) {
		groupDelegate.setupTitleBar(leftImage, titleBar);
	}

	@Override
	public void hideFooter(int footer) {
		groupDelegate.hideFooter(footer);
	}

	@Override
	public ViewHolder getViewHolder(int position) {
		return groupDelegate.getViewHolder(position);
	}

	protected FloatingGroupListView getFloatingGroupListView() {
		return groupDelegate.getFloatingGroupListView();
	}

	protected ListDataView<T> getDelegate() {
		// Exposes the delegate under its ListDataView type. SwipeRefreshGroupListActivity passes
		// it to its load-more presenter from a field initializer.
		return groupDelegate;
	}

	/**
	 * Creates the adapter.
	 *
	 * @return the expandable base adapter
	 */
	public abstract ExpandableBaseAdapter<T, ? extends ViewHolder> createAdapter();
}
