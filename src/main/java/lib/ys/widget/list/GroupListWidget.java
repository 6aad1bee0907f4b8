package lib.ys.widget.list;

import android.support.annotation.IdRes;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import lib.base.adapter.ExpandableBaseAdapter;
import lib.base.adapter.ViewHolder;
import lib.ys.view.swipeRefresh.base.BaseSRLoadMoreLayout;
import lib.ys.views.FloatingGroupListView;

/**
 * ExpandableListView的简单适配 (分组列表页的代理)
 */
public class GroupListWidget<T> extends ListWidget<T> {

    private GroupWidget<T> groupApi;

    public GroupListWidget(GroupWidget<T> api) {
        super(api);
        groupApi = api;
    }

    @Override
    public void attachViews(View root, @IdRes int id, View header, View footer, View empty) {
        super.attachViews(root, id, header, footer, empty);
        getExpandableListView().setOnItemClickListener(null);  // 组和子项点击由下面两个监听处理
        getExpandableListView().setOnChildClickListener(groupApi);
        getExpandableListView().setOnGroupClickListener(groupApi);
    }

    @Override
    public void finishAttach() {
        if (getExpandableListView().getExpandableListAdapter() == null) {
            getExpandableListView().setAdapter((ExpandableListAdapter) adapter);
        }
    }

    public ExpandableListView getExpandableListView() {
        return (ExpandableListView) listView;
    }

    public FloatingGroupListView getFloatingGroupListView() {
        return (FloatingGroupListView) listView;
    }

    private ExpandableListAdapter getExpandableAdapter() {
        return (ExpandableListAdapter) getAdapter();
    }

    public int getDataCount() {
        return getExpandableAdapter().getGroupCount();
    }

    public int toDataPosition(int position) {
        return position - getHeaderCount();
    }

    public void removeAt(int position) {
        removeItemAt(position);
    }

    public T getItem(int groupPosition) {
        return getAdapter().getItem(groupPosition);
    }

    public Object getChild(int groupPosition, int childPosition) {
        return getExpandableAdapter().getChild(groupPosition, childPosition);
    }

    public boolean isExpanded(int groupPosition) {
        return getExpandableListView().isGroupExpanded(groupPosition);
    }

    /**
     * 展开全部分组
     */
    public void expandAllGroups() {
        for (int i = 0; i < getDataCount(); i++) {
            getExpandableListView().expandGroup(i);
        }
    }

    /**
     * 滚动到分组
     */
    public void scrollToGroup(int groupPosition) {
        getExpandableListView().setSelectedGroup(groupPosition);
    }

    public void clearAll() {
        getAdapter().clear();
        getAdapter().notifyDataSetChanged();
    }

    public void dismissHeader(int header) {
        setShown(headerRoot, header, false);
    }

    public void clearHeaders() {
        hideLoading();
    }

    public void removeFooter(int footer) {
        hideFooter(footer);
    }

    public void reloadData() {
        getAdapter().notifyDataSetChanged();
    }

    public void setOnGroupExpandListener(ExpandableBaseAdapter.OnGroupExpandListener l) {
        getExpandableListView().setOnGroupExpandListener(l);
    }

    public void setOnGroupCollapseListener(ExpandableBaseAdapter.OnGroupCollapseListener l) {
        getExpandableListView().setOnGroupCollapseListener(l);
    }

    /**
     * 滑到底部时是否自动加载下一页
     */
    public void setAutoLoad(boolean autoLoad) {
        if (listView.getParent() instanceof BaseSRLoadMoreLayout) {
            ((BaseSRLoadMoreLayout) listView.getParent()).setAutoLoadEnable(autoLoad);
        }
    }

    public ViewHolder getViewHolder(int position) {
        View v = listView.getChildAt(position - listView.getFirstVisiblePosition());
        return v == null ? null : (ViewHolder) v.getTag();
    }
}
