package lib.ys.adapter;

import lib.base.adapter.BaseListAdapter;
import lib.base.adapter.ViewHolder;

/**
 * 列表/Banner页面适配器, 即 BaseListAdapter
 */
public abstract class AdapterEx<T, VH extends ViewHolder> extends BaseListAdapter<T, VH> {
}
