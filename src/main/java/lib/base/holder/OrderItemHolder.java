/*
 * The getters come in two sets, one for group ids and one for child ids, so one holder class can
 * serve both row layouts. Each getter finds its view by id in the row and casts it where a
 * specific widget type is needed.
 */
package lib.base.holder;

import android.view.View;
import android.widget.TextView;

import lib.base.R;
import lib.base.adapter.ViewHolder;

public class OrderItemHolder extends ViewHolder {

	public OrderItemHolder(View convertView) {
		super(convertView);
	}

	public View getGroupBar() {
		return findView(R.id.order_item_group_layout_bar);
	}

	public TextView getGroupStatus() {
		return (TextView) findView(R.id.order_item_group_tv_status);
	}

	public TextView getGroupOption() {
		return (TextView) findView(R.id.order_item_group_tv_option);
	}

	public TextView getChildName() {
		return (TextView) findView(R.id.order_item_child_tv_name);
	}

	public TextView getChildText() {
		return (TextView) findView(R.id.order_item_child_tv_text);
	}

	public View getChildSpace() {
		return findView(R.id.order_item_child_space);
	}

}
