package lib.base.adapter;

import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;

import java.util.ArrayList;
import java.util.List;

import lib.base.BaseApplication;
import lib.ys.adapter.interfaces.DataAdapter;
import lib.ys.adapter.interfaces.ItemEventListener;
import lib.ys.adapter.interfaces.ListAdapter;
import lib.ys.util.GenericTypeUtils;
import lib.ys.util.InstanceUtils;

/**
 * ExpandableListView适配器基类: 分组数据为List<T>, 子项由子类提供
 */
public abstract class ExpandableBaseAdapter<T, VH extends ViewHolder> extends BaseExpandableListAdapter
        implements DataAdapter<T>, ListAdapter {

    private List<T> items;
    private ItemEventListener listener;
    private Class<VH> holderClass = (Class<VH>) GenericTypeUtils.getGenericSuperArgument(getClass(), 1);

    @Override
    public int getGroupCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public T getGroup(int groupPosition) {
        return items.get(groupPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup parent) {
        int viewType = getGroupType(groupPosition);
        if (view == null) {
            view = inflate(getGroupLayoutId(groupPosition), parent);
            onGroupBoundAt(groupPosition, isExpanded, (VH) view.getTag(), viewType);
        }
        bindGroupAt(groupPosition, isExpanded, (VH) view.getTag(), viewType);
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup parent) {
        int viewType = getChildType(groupPosition, childPosition);
        boolean isExpanded = true;
        if (view == null) {
            view = inflate(getChildLayoutId(groupPosition), parent);
            onChildBoundAt(groupPosition, childPosition, isExpanded, (VH) view.getTag(), viewType);
        }
        bindChildAt(groupPosition, childPosition, isExpanded, (VH) view.getTag(), viewType);
        return view;
    }

    private View inflate(int layoutId, ViewGroup parent) {
        View view = LayoutInflater.from(BaseApplication.getContext()).inflate(layoutId, parent, false);
        view.setTag(InstanceUtils.newInstance(holderClass, view));
        return view;
    }

    public abstract int getGroupLayoutId(int groupPosition);

    public abstract int getChildLayoutId(int groupPosition);

    protected void onGroupBoundAt(int groupPosition, boolean isExpanded, VH holder, int viewType) {
    }

    protected abstract void bindGroupAt(int groupPosition, boolean isExpanded, VH holder, int viewType);

    protected void onChildBoundAt(int groupPosition, int childPosition, boolean isExpanded, VH holder, int viewType) {
    }

    protected abstract void bindChildAt(int groupPosition, int childPosition, boolean isExpanded, VH holder, int viewType);

    @Override
    public int getCount() {
        return getGroupCount();
    }

    @Override
    public T getItem(int position) {
        return getGroup(position);
    }

    @Override
    public int getLastPosition() {
        return Math.max(getGroupCount() - 1, 0);
    }

    @Override
    public void setItems(List<T> items) {
        this.items = items;
    }

    @Override
    public void addItem(T item) {
        getItems().add(item);
    }

    @Override
    public void insertItem(int index, T item) {
        getItems().add(index, item);
    }

    @Override
    public void addItems(List<T> list) {
        if (list != null) {
            getItems().addAll(list);
        }
    }

    @Override
    public void insertItems(int index, List<T> list) {
        if (list != null) {
            getItems().addAll(index, list);
        }
    }

    @Override
    public List<T> getItems() {
        if (items == null) {
            items = new ArrayList<>();
        }
        return items;
    }

    @Override
    public void removeItem(T item) {
        getItems().remove(item);
    }

    @Override
    public void removeItemAt(int position) {
        getItems().remove(position);
    }

    @Override
    public void clear() {
        getItems().clear();
    }

    @Override
    public void setListener(ItemEventListener listener) {
        this.listener = listener;
    }

    @Override
    public void registerObserver(Object observer) {
        registerDataSetObserver((DataSetObserver) observer);
    }

    @Override
    public void unregisterObserver(Object observer) {
        unregisterDataSetObserver((DataSetObserver) observer);
    }

    public interface OnGroupExpandListener extends ExpandableListView.OnGroupExpandListener {
    }

    public interface OnGroupCollapseListener extends ExpandableListView.OnGroupCollapseListener {
    }
}
