/*
 * Pull-to-refresh list whose subclasses must supply the layout and refresh layout ids, while the
 * list view id stays R.id.list.
 */
package lib.ys.ex.list;

import lib.base.R;

/**
 * 列表页基类.
 *
 * @param <T> the generic type
 */
public abstract class PlainListActivity<T> extends SwipeRefreshListActivity<T> {

	@Override
	public abstract int getContentViewId();

	@Override
	public abstract int getRefreshLayoutId();

	@Override
	public int getListViewId() {
		return R.id.list;
	}

}
