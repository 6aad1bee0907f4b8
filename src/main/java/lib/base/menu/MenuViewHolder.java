package lib.base.menu;

import android.view.View;
import android.widget.TextView;

import lib.base.AppResources;
import lib.base.adapter.ViewHolder;

public class MenuViewHolder extends ViewHolder {

	public MenuViewHolder(View view) {
		super(view);
	}

	public TextView getButton() {
		return (TextView) findView(AppResources.ViewIds.test_btn);
	}
}
