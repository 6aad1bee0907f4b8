/*
 * Shows a list of titled menu entries. Each entry is added by a helper that sets one field of a
 * new MenuItem. A tap on an entry checks its fields in a fixed order: target class, intent,
 * action, then dialog. It performs only the first one that is set. Entries made with a click
 * listener are served by the adapter's button listener instead.
 */
package lib.base.menu;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import lib.base.activity.base.BaseGenericActivity;
import lib.base.adapter.BaseListAdapter;
import lib.ys.ex.action.Action;
import lib.ys.manager.ReleaseManager;

public abstract class MenuActivity extends BaseGenericActivity<MenuItem> {

	@Override
	public BaseListAdapter createListAdapter() {
		return new MenuAdapter();
	}

	@Override
	public void initTitleBar() {
		createTitle("");
	}

	protected void addClassItem(String title, Class classz) {
		MenuItem item = new MenuItem();
		item.title = title;
		item.targetClass = classz;

		addItem(item);
	}

	protected void addIntentItem(String title, Intent intent) {
		MenuItem item = new MenuItem();
		item.title = title;
		item.intent = intent;

		addItem(item);
	}

	protected void addActionItem(String title, Action action) {
		MenuItem item = new MenuItem();
		item.title = title;
		item.action = action;

		addItem(item);
	}

	protected void addDialogItem(String title, Dialog dialog) {
		MenuItem item = new MenuItem();
		item.title = title;
		item.dialog = dialog;

		addItem(item);
	}

	protected void addClickItem(String title, View.OnClickListener listener) {
		MenuItem item = new MenuItem();
		item.title = title;
		item.listener = listener;

		addItem(item);
	}

	@Override
	public void onItemClick(View view, int position) {
		MenuItem item = getItemAt(position);

		// The order matters only when several fields are set. An item holding just a listener does
		// nothing here.
		if (item.targetClass != null) {
			startActivity(new Intent(this, item.targetClass));
		} else if (item.intent != null) {
			startActivity(item.intent);
		} else if (item.action != null) {
			item.action.run();
		} else if (item.dialog != null) {
			item.dialog.show();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Calls release on the shared ReleaseManager after the base teardown.
		ReleaseManager.getInstance().release();
	}
}
