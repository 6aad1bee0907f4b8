/*
 * Connects a WrapRecyclerView to a data adapter that the listener supplies on first use. Item
 * edits go to that adapter, and clicks come back to the listener with data positions. attachViews
 * must run first: it finds the recycler, wraps any header or footer in its own inflated container
 * and puts the empty view into the host layout. setupRecycler then installs the layout manager,
 * the adapter, this click callback and the initial data. The ListDataView methods only show or
 * hide the header container (loading) and the footer container (empty); setData, addData and
 * loadMore act on the adapter.
 */
package lib.ys.widget.list;

import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.List;

import lib.base.BaseApplication;
import lib.base.R;
import lib.ys.adapter.interfaces.AdapterCallback;
import lib.ys.adapter.interfaces.DataAdapter;
import lib.ys.adapter.interfaces.ItemEventListener;
import lib.ys.adapter.recycler.HeaderFooterAdapter;
import lib.ys.util.fit.AutoFitUtils;
import lib.ys.view.LayoutParamsFactory;
import lib.ys.view.ViewUtils;
import lib.ys.view.recycler.WrapRecyclerView;
import lib.ys.widget.list.listener.ListDataListener;
import lib.ys.widget.list2.ListDataView;

/**
 * 使用WrapRecyclerView的简单适配
 */

public class RecyclerWidget<T> implements AdapterCallback, ListDataView<T> {

    /**
     * Set by attachViews; most methods use it without a null check, so attachViews has to be
     * called before them.
     */
    private WrapRecyclerView recyclerView;
    /**
     * Only setAdapter assigns it, and only while it is still null, so the first adapter returned
     * by the listener is kept.
     */
    private DataAdapter<T> adapter;

    /**
     * Each stays null when no header or footer was passed, and the show and hide methods then do
     * nothing.
     */
    private RelativeLayout headerRoot, footerRoot;
    /**
     * Looked up in the host layout by a fixed id rather than inflated; null if no empty view was
     * given or the layout lacks that id.
     */
    private RelativeLayout emptyRoot;  // 空布局容器

    /**
     * Held so clearAdapter can unregister the same instance that setAdapter registered.
     */
    private RecyclerView.AdapterDataObserver adapterObserver;

    private RecyclerWidgetListener<T> listener;  // 监听器

    /**
     * The annotation is not enforced at runtime, so the explicit check is what rejects a null
     * listener.
     */
    public RecyclerWidget(@NonNull RecyclerWidgetListener<T> listener) {
        if (listener == null) {
            throw new IllegalStateException("OnRecyclerWidgetListener must be NonNull");
        }
        this.listener = listener;
    }

    /**
     * 添加视图
     */
    public void attachViews(View root, @IdRes int id, View header, View footer, View empty) {
        // The view under this id must be a WrapRecyclerView, or the cast throws
        // ClassCastException.
        recyclerView = (WrapRecyclerView) root.findViewById(id);
        LayoutInflater inflater = LayoutInflater.from(BaseApplication.getContext());
        if (header != null) {
            // Inflated without a parent so it can be handed to the recycler as a row; hiding
            // headerRoot later hides the caller's header with it.
            View container = inflater.inflate(R.layout.list_header_footer_root, null /* empty root*/);
            headerRoot = (RelativeLayout) container.findViewById(R.id.listview_header_footer_root);
            headerRoot.addView(header, LayoutParamsFactory.createRelative(LayoutParamsFactory.MATCH_PARENT, LayoutParamsFactory.WRAP_CONTENT));
            // Runs after the header is added so the fitting also covers the caller's view.
            AutoFitUtils.autoFit(container);
            recyclerView.addHeaderView(container);  // 使用存在的容器
        }

        if (footer != null) {
            View container = inflater.inflate(R.layout.list_header_footer_root, null /* empty root*/);
            footerRoot = (RelativeLayout) container.findViewById(R.id.listview_header_footer_root);
            footerRoot.addView(footer, LayoutParamsFactory.createRelative(LayoutParamsFactory.MATCH_PARENT, LayoutParamsFactory.WRAP_CONTENT));
            AutoFitUtils.autoFit(container);
            recyclerView.addFooterView(container);  // 使用存在的容器
        }

        if (empty != null) {
            // The empty view sits in the host layout beside the list, so it can be shown while the
            // list has no rows.
            emptyRoot = (RelativeLayout) root.findViewById(R.id.list_empty_view);
            if (emptyRoot != null) {
                emptyRoot.addView(empty, LayoutParamsFactory.createRelative(LayoutParamsFactory.MATCH_PARENT, LayoutParamsFactory.MATCH_PARENT));  // 添加空布局
            }
        }
    }

    /**
     * 设置Recycler
     */
    public void setupRecycler(RecyclerView.LayoutManager layoutManager, RecyclerView.ItemDecoration divider,
                              RecyclerView.ItemAnimator itemAnimator) {

        recyclerView.setLayoutManager(layoutManager);  // 设置layout manager
        // getAdapter creates the adapter on this first call, and it must be a HeaderFooterAdapter
        // or the cast fails.
        HeaderFooterAdapter wrapAdapter = (HeaderFooterAdapter) getAdapter();
        recyclerView.setAdapter(wrapAdapter);

        // The callback is set before the items so clicks on the first rows already reach
        // onItemClick here.
        wrapAdapter.setCallback(this);  // 设置回调
        wrapAdapter.setItems(listener.getInitialData());
        if (itemAnimator != null) {
            recyclerView.setItemAnimator(itemAnimator);  // 设置动画
        }
        if (divider != null) {
            recyclerView.addItemDecoration(divider);  // 添加分隔线
        }

        // Without auto refresh, the empty view is matched to the initial data at once; otherwise
        // it waits for a later refresh call.
        if (!listener.isAutoRefresh()) {
            refresh();
        }
    }

    @Override
    public void refresh() {
        // Only the empty view's visibility is updated; the adapter data is not touched.
        if (emptyRoot != null) {
            if (getAdapter().isEmpty()) {
                ViewUtils.show(emptyRoot);
            } else {
                ViewUtils.hide(emptyRoot);
            }
        }
    }

    public void hideEmpty() {
        if (emptyRoot != null) {
            ViewUtils.hide(emptyRoot);
        }
    }

    /**
     * 设置适配器
     */
    public void setAdapter(DataAdapter adapter) {
        if (this.adapter == null) {
            this.adapter = adapter;
            // Forwards only onChanged; range notifications from the adapter do not reach
            // listener.onDataChanged through this observer.
            adapterObserver = new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    listener.onDataChanged();
                }
            };
            adapter.registerObserver(adapterObserver);
        }
    }

    public void clearAdapter() {
        // The adapter field is not reset, so getAdapter keeps returning this adapter after it is
        // cleared.
        if (adapter != null) {
            if (adapterObserver != null) {
                adapter.unregisterObserver(adapterObserver);
            }
            adapter.clear();
        }
    }

    @Override
    public final void onItemClick(View v, int position) {
        // Example with one header and getItemCount() of 5: position 0 gives -1, a header click; 1
        // to 5 give items 0 to 4; 6 gives 5, a footer click.
        position = toDataPosition(position);
        if (position < 0) {
            listener.onHeaderClick(v);
        } else if (position >= getItemCount()) {
            listener.onFooterClick(v);
        } else {
            listener.onItemClick(v, position);
        }
    }

    @Override
    public void onItemLongClick(View v, int position) {
        // Header and footer rows fall outside the range and are ignored.
        int dataPosition = toDataPosition(position);
        if (dataPosition >= 0 && dataPosition < getItemCount()) {  // 只对普通项目响应长按事件
            listener.onItemLongClick(v, dataPosition);
        }
    }

    @Override
    public void setData(List<T> data) {
        getAdapter().setItems(data);
    }

    public void addItem(T item) {
        getAdapter().addItem(item);
    }

    public void insertItem(int index, T item) {
        getAdapter().insertItem(index, item);
    }

    @Override
    public void addData(List<T> data) {
        getAdapter().addItems(data);
    }

    public void insertAll(int index, List<T> data) {
        getAdapter().insertItems(index, data);
    }

    @Override
    public void loadMore() {
        // Only redraws; the new rows must already have been added through addData.
        getAdapter().notifyDataSetChanged();
    }

    public void removeAt(int index) {
        getAdapter().removeItemAt(index);
    }

    public void removeItem(T item) {
        getAdapter().removeItem(item);
    }

    public void clearData() {
        getAdapter().clear();
    }

    public List<T> getData() {
        return getAdapter().getItems();
    }

    public int getItemCount() {
        return getAdapter().getCount();
    }

    public int getDataCount() {
        // Counts the item list directly, while getItemCount asks the adapter for its count.
        return getAdapter().getItems().size();
    }

    public T getItem(int index) {
        return getAdapter().getItem(index);
    }

    @Override
    public boolean hasMore() {
        // Returns whether the adapter is currently empty; the presenter uses this as its check for
        // a list with no rows.
        return getAdapter().isEmpty();
    }

    public void setDataObserver(ItemEventListener observer) {
        getAdapter().setListener(observer);
    }

    /**
     * 添加滚动监听
     */
    public void addOnScrollListener(RecyclerView.OnScrollListener listener) {
        recyclerView.addOnScrollListener(listener);
    }

    public int toDataPosition(int position) {
        // Example: with 2 headers, position 3 maps to data index 1 and header rows map to negative
        // values.
        return position - recyclerView.getHeadersCount();
    }

    public int getFirstVisiblePosition() {
        return recyclerView.getFirstVisiblePosition();
    }

    public View getChildAt(int position) {
        return recyclerView.getChildAt(position);
    }

    public int getHeadersCount() {
        return recyclerView.getHeadersCount();
    }

    public int getHeaderCountCompat() {
        return getHeadersCount();
    }

    public void setDataListener(ListDataListener l) {
    }

    public void release() {
        // Only the adapter is cleared and unobserved; the views and listener stay referenced.
        clearAdapter();
    }

    @Override
    public void clear() {
        // Hides the footer container only; clearData is what empties the adapter.
        if (footerRoot != null) {
            ViewUtils.hide(footerRoot);
        }
    }

    @Override
    public void addHeaderView(View emptyFooter) {
        if (recyclerView != null) {
            recyclerView.addFooterView(emptyFooter);
        }
    }

    @Override
    public void showEmpty() {
        // Shows the footer container, which holds the footer view passed to attachViews.
        if (footerRoot != null) {
            ViewUtils.show(footerRoot);
        }
    }

    @Override
    public void showLoading() {
        // The header container acts as the loading indicator; hideLoading reverses this.
        if (headerRoot != null) {
            ViewUtils.show(headerRoot);
        }

    }

    @Override
    public void hideLoading() {
        if (headerRoot != null) {
            ViewUtils.hide(headerRoot);
        }
    }

    public void scrollToPosition(int position) {
        recyclerView.scrollToPosition(position);
    }


    /**
     * 平滑滚动
     */
    public void smoothScrollToPosition(int position) {
        recyclerView.smoothScrollToPosition(position);
    }

    public WrapRecyclerView getRecyclerView() {
        return recyclerView;
    }

    public DataAdapter<T> getAdapter() {
        if (adapter == null) {
            // If the listener returns null, the field stays null and the next call asks the
            // listener again.
            setAdapter(listener.getAdapterInternal());
        }
        return this.adapter;
    }

    public boolean hasNoAdapter() {
        // Lets callers check for an adapter without triggering its creation through getAdapter.
        return adapter == null;
    }
}
