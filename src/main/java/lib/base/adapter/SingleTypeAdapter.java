/*
 * Narrows the list adapter to one layout: every item reports view type 0 and the same layout id.
 * bindItem runs once when a view is inflated, and fillItem runs every time an item is shown.
 */
package lib.base.adapter;

/**
 * 单布局适配器
 *
 */
public abstract class SingleTypeAdapter<T, VH extends ViewHolder> extends BaseListAdapter<T, VH> {

    @Override
    public final int getLayoutId(int viewType) {
        return getLayoutRes();
    }

    @Override
    protected final void onViewInflated(int position, VH holder, int viewType) {
        // Good place for one-time setup of a new holder, since it is not repeated for recycled
        // views.
        bindItem(position, holder);
    }

    protected void bindItem(int index, VH holder) {}

    /**
     * 获取布局id
     *
     * @return 布局id
     */
    public abstract int getLayoutRes();

    @Override
    protected final void bindView(int position, VH holder, int viewType) {
        fillItem(position, holder);
    }

    protected abstract void fillItem(int index, VH holder);
    
    @Override
    public final int getItemViewType(int index) {
        return 0;
    }

    @Override
    public final int getViewTypeCount() {
        // Must stay 1, because every item reports type 0.
        return 1;
    }
}
