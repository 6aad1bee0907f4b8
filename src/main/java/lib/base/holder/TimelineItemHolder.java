/*
 * Holder for a timeline row. The top line, dot and bottom line come back as plain views, while the
 * title and time are cast to TextView, all found by id in the row.
 */
package lib.base.holder;

import android.view.View;
import android.widget.TextView;

import lib.base.R;
import lib.base.adapter.ViewHolder;

public class TimelineItemHolder extends ViewHolder {

	public TimelineItemHolder(View convertView) {
		super(convertView);
	}

	public View getLineTop() {
		return findView(R.id.op_line_top);
	}

	public View getDot() {
		return findView(R.id.op_dot);
	}

	public View getLineBottom() {
		return findView(R.id.op_line_bottom);
	}

	public TextView getTitleView() {
		return (TextView) findView(R.id.op_tv_title);
	}

	public TextView getTimeView() {
		return (TextView) findView(R.id.op_tv_time);
	}
}
