/*
 * Binds each MenuItem's title to a row button and attaches its click listener, if it has one.
 */
package lib.base.menu;

import lib.base.R;
import lib.base.adapter.SingleTypeAdapter;

public class MenuAdapter extends SingleTypeAdapter<MenuItem, MenuViewHolder> {

	@Override
	public int getLayoutRes() {
		return R.layout.test_item;
	}

	@Override
	protected void fillItem(int position, MenuViewHolder holder) {
		holder.getButton().setText(getItem(position).title);
		
		// Rows are reused, so an item without a listener clears any old listener and makes the
		// button non-clickable.
		if (getItem(position).listener != null) {
			holder.getButton().setOnClickListener(getItem(position).listener);
		} else {
			holder.getButton().setOnClickListener(null);
			holder.getButton().setClickable(false);
		}
	}

}
