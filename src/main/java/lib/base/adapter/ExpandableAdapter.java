package lib.base.adapter;

/**
 * 单布局ExpandableListView适配器
 *
 */
public abstract class ExpandableAdapter<T, VH extends ViewHolder> extends ExpandableBaseAdapter<T, VH> {

    /**
     * Single layout: groups and children always have type 0 and one type each.
     */
    @Override
    public final int getChildType(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public int getChildTypeCount() {
        return 1;
    };

    @Override
    public final int getGroupType(int groupPosition) {
        return 0;
    }

    @Override
    public final int getGroupTypeCount() {
        return 1;
    }

    @Override
    public final int getGroupLayoutId(int groupPosition) {
        // Every group uses the same layout; groupPosition is ignored.
        return getGroupLayout();
    };

    @Override
    protected final void onGroupBoundAt(int groupPosition, boolean isExpanded, VH holder, int viewType) {
        // viewType is always 0 here, so it is dropped when forwarding.
        onGroupBound(groupPosition, isExpanded, holder);
    }

    @Override
    protected final void bindGroupAt(int groupPosition, boolean isExpanded, VH holder, int viewType) {
        bindGroupView(groupPosition, isExpanded, holder);
    }

    @Override
    public final int getChildLayoutId(int groupPosition) {
        return getChildLayout();
    }

    /**
     * Unlike the group callbacks, this and bindChildAt are not final, so a subclass may still
     * override them and receive viewType.
     */
    @Override
    protected void onChildBoundAt(int groupPosition, int childPosition, boolean isExpanded, VH holder, int viewType) {
        onChildBound(groupPosition, childPosition, isExpanded, holder);
    };

    @Override
    protected void bindChildAt(int groupPosition, int childPosition, boolean isExpanded, VH holder, int viewType) {
        bindChildView(groupPosition, childPosition, isExpanded, holder);
    }

    /**
     * 获取分组布局id
     *
     * @return 布局id
     */
    public abstract int getGroupLayout();

    /**
     * 绑定子项数据和事件监听
     *
     * @param groupPos 所属组号
     * @param childPos 子项序号
     * @param isExpanded 是否展开组
     * @param holder ViewHolder对象
     */
    public abstract void bindChildView(int groupPos, int childPos, boolean isExpanded, VH holder);

    /**
     * 绑定分组数据和事件监听
     *
     * @param groupPos 所属组号
     * @param isExpanded 是否展开组
     * @param holder ViewHolder对象
     */
    public abstract void bindGroupView(int groupPos, boolean isExpanded, VH holder);

    /**
     * 获取子项布局id
     *
     * @return 布局id
     */
    public abstract int getChildLayout();

    /**
     * 绑定ViewHolder到View后的后续处理
     *
     * @param groupPos 所属组号
     * @param isExpanded 是否展开
     * @param holder 分组ViewHolder对象
     */
    protected void onGroupBound(int groupPos, boolean isExpanded, VH holder) {};

    /**
     * 绑定ViewHolder到View后的后续处理
     *
     * @param groupPos 所属组号
     * @param childPos 子项序号
     * @param isExpanded 是否展开
     * @param holder 分组ViewHolder对象
     */
    protected void onChildBound(int groupPos, int childPos, boolean isExpanded, VH holder) {};
}
