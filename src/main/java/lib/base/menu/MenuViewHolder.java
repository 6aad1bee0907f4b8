/*
 * View holder that gives the row's button as a TextView, found by its id.
 */
package lib.base.menu;

import android.view.View;
import android.widget.TextView;

import lib.base.R;
import lib.base.adapter.ViewHolder;

public class MenuViewHolder extends ViewHolder {

	public MenuViewHolder(View view) {
		super(view);
	}

	public TextView getButton() {
		return (TextView) findView(R.id.test_btn);
	}
}
