package lib.ys.widget.list;

import android.support.annotation.IdRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import java.util.List;

import lib.base.BaseApplication;
import lib.base.R;
import lib.ys.adapter.interfaces.DataAdapter;
import lib.ys.adapter.interfaces.ItemEventListener;
import lib.ys.ex.TitleBarEx;
import lib.ys.util.fit.AutoFitUtils;
import lib.ys.view.LayoutParamsFactory;
import lib.ys.view.ViewUtils;
import lib.ys.widget.list.listener.ListDataListener;
import lib.ys.widget.list2.ListDataView;

/**
 * ListView的简单适配 (与RecyclerWidget相同: header容器随加载显示, footer容器为"没有更多", 空布局放在list_empty_view)
 */
public class ListWidget<T> implements ListDataView<T> {

    protected ListView listView;
    protected DataAdapter<T> adapter;

    protected RelativeLayout headerRoot, footerRoot;
    private ListDataListener dataListener;

    protected ListWidgetApi<T> api;

    public ListWidget(ListWidgetApi<T> api) {
        this.api = api;
    }

    /**
     * 添加视图
     */
    public void attachViews(View root, @IdRes int id, View header, View footer, View empty) {
        listView = (ListView) root.findViewById(id);
        headerRoot = addRoot(header, true);
        footerRoot = addRoot(footer, false);

        if (empty != null) {
            RelativeLayout emptyRoot = (RelativeLayout) root.findViewById(R.id.list_empty_view);
            if (emptyRoot != null) {
                emptyRoot.addView(empty, LayoutParamsFactory.createRelative(LayoutParamsFactory.MATCH_PARENT, LayoutParamsFactory.MATCH_PARENT));  // 添加空布局
                listView.setEmptyView(emptyRoot);
            }
        }

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                position -= getHeaderCount();
                if (position < 0) {
                    api.onHeaderClick(v);
                } else if (position >= getItemCount()) {
                    api.onFooterClick(v);
                } else {
                    api.onItemClick(v, position);
                }
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View v, int position, long id) {
                position -= getHeaderCount();
                if (position >= 0 && position < getItemCount()) {
                    api.onItemLongClick(v, position);
                }
                return true;
            }
        });
    }

    private RelativeLayout addRoot(View v, boolean header) {
        if (v == null) {
            return null;
        }
        View container = LayoutInflater.from(BaseApplication.getContext()).inflate(R.layout.list_header_footer_root, null);
        RelativeLayout root = (RelativeLayout) container.findViewById(R.id.listview_header_footer_root);
        root.addView(v, LayoutParamsFactory.createRelative(LayoutParamsFactory.MATCH_PARENT, LayoutParamsFactory.WRAP_CONTENT));
        AutoFitUtils.autoFit(container);
        if (header) {
            listView.addHeaderView(container);
        } else {
            listView.addFooterView(container);
        }
        return root;
    }

    public boolean hasNoAdapter() {
        return adapter == null;
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(DataAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * 视图和适配器都准备好后, 关联两者
     */
    public void finishAttach() {
        if (listView.getAdapter() == null) {
            listView.setAdapter((android.widget.ListAdapter) adapter);
        }
    }

    public DataAdapter<T> getAdapter() {
        if (adapter == null) {
            setAdapter(api.getAdapterInternal());
        }
        return adapter;
    }

    public ListView getListView() {
        return listView;
    }

    @Override
    public void addHeaderView(View headerView) {
        if (headerView.getParent() != null) {  // 从原来的位置移入列表
            ((ViewGroup) headerView.getParent()).removeView(headerView);
        }
        listView.addHeaderView(headerView);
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
    public void refresh() {
        getAdapter().notifyDataSetChanged();
    }

    @Override
    public void loadMore() {
        getAdapter().notifyDataSetChanged();
    }

    public void removeItemAt(int index) {
        getAdapter().removeItemAt(index);
    }

    public void removeItem(T item) {
        getAdapter().removeItem(item);
    }

    public List<T> getData() {
        return getAdapter().getItems();
    }

    public int getHeaderCount() {
        return listView.getHeaderViewsCount();
    }

    public int getItemCount() {
        return getAdapter().getCount();
    }

    public T getItemAt(int position) {
        return getAdapter().getItem(position);
    }

    /**
     * 列表是否为空
     */
    @Override
    public boolean hasMore() {
        return getAdapter().isEmpty();
    }

    public void setItemEventListener(ItemEventListener l) {
        getAdapter().setListener(l);
    }

    public void setDataListener(ListDataListener l) {
        dataListener = l;
    }

    public int getItemViewType(int position) {
        return listView.getAdapter().getItemViewType(position);
    }

    public int getChildCount() {
        return listView.getChildCount();
    }

    public View getChildView(int childIndex) {
        return listView.getChildAt(childIndex);
    }

    public int getFirstVisiblePosition() {
        return listView.getFirstVisiblePosition();
    }

    /**
     * 隐藏footer ("没有更多")
     */
    @Override
    public void clear() {
        if (footerRoot != null) {
            ViewUtils.hide(footerRoot);
        }
    }

    /**
     * 显示footer ("没有更多")
     */
    @Override
    public void showEmpty() {
        if (footerRoot != null) {
            ViewUtils.show(footerRoot);
        }
    }

    public void hideEmpty() {
        clear();
    }

    public void showFooterLoading() {
        showEmpty();
    }

    @Override
    public void showLoading() {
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

    /**
     * 显示header中id为header的视图
     */
    public void showHeader(int header) {
        setShown(headerRoot, header, true);
    }

    public void showFooter(int footer) {
        setShown(footerRoot, footer, true);
    }

    public void hideFooter(int footer) {
        setShown(footerRoot, footer, false);
    }

    protected void setShown(View root, int id, boolean shown) {
        View v = root == null ? null : root.findViewById(id);
        if (v != null) {
            v.setVisibility(shown ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 标题栏左侧图标: 点击回到列表顶部
     */
    public void setupTitleBar(int leftImage, TitleBarEx titleBar) {
        titleBar.addImageLeft(leftImage, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listView.setSelection(0);
            }
        });
    }

    public void release() {
        if (listView != null) {
            listView.setOnItemClickListener(null);
            listView.setOnItemLongClickListener(null);
        }
    }
}
