package lib.ys.widget.list;

import android.widget.ExpandableListView;

import lib.base.adapter.ExpandableBaseAdapter;
import lib.base.adapter.ViewHolder;
import lib.ys.adapter.interfaces.ListAdapter;

/**
 * 分组列表页接口 (GroupListWidget的宿主)
 */
public interface GroupWidget<T> extends ListWidgetApi<T>, ExpandableListView.OnChildClickListener,
        ExpandableListView.OnGroupClickListener {

    ListAdapter getListAdapter();

    int getDataCount();

    int toDataPosition(int position);

    void removeAt(int position);

    T getItem(int groupPosition);

    Object getChild(int groupPosition, int childPosition);

    boolean isExpanded(int groupPosition);

    void clearAll();

    void dismissHeader(int header);

    void clearHeaders();

    void removeFooter(int footer);

    void reloadData();

    void setOnGroupExpandListener(ExpandableBaseAdapter.OnGroupExpandListener l);

    void setOnGroupCollapseListener(ExpandableBaseAdapter.OnGroupCollapseListener l);

    void setSwipeEnabled(boolean enabled);

    void onPageSelected(int position);

    void onScrolled(int dx, int dy);

    ViewHolder getViewHolder(int position);
}
