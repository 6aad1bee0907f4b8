/*
 * Holder for one wheel entry, returning its text view found by id in the row.
 */
package lib.base.holder;

import android.view.View;
import android.widget.TextView;

import lib.base.R;
import lib.base.adapter.ViewHolder;

public class WheelItemHolder extends ViewHolder {

	public WheelItemHolder(View convertView) {
		super(convertView);
	}

	public TextView getWheelText() {
		return (TextView) findView(R.id.wheel_item_tv);
	}
}
