package com.zenbevio.secure.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenbevio.secure.ui2.ListItemRow;
import com.zenbevio.secure.ui2.Res;

public class ArrayPairAdapter extends BaseAdapter {

	class ViewHolder {
		View root;
		TextView subtitleView;
		ImageView iconView;
		TextView textView;

		public ViewHolder(View root) {
			this.root = root;
			textView = ((TextView) root.findViewById(Res.Id.itemName));
			subtitleView = ((TextView) root.findViewById(Res.Id.itemStatus));
			iconView = ((ImageView) root.findViewById(Res.Id.itemCheck));
			subtitleView.setVisibility(View.GONE);
			iconView.setVisibility(View.GONE);
		}

	}

	private Context context;
	String[][] rows;

	public ArrayPairAdapter(Context context) {
		this.context = context;
	}

	// Each row is a pair; the second element is the displayed text.
	private void bindRow(ViewHolder holder, int position) {
		holder.textView.setText(rows[position][1]);
	}

	public void setRows(String[][] rows) {
		this.rows = rows;
	}

	@Override
	public int getCount() {
		return this.rows == null ? 0 : this.rows.length;
	}

	@Override
	public Object getItem(int position) {
		return this.rows[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		View rootView;
		if (convertView == null) {
			rootView = new ListItemRow(context);
			viewHolder = new ViewHolder(rootView);
			rootView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
			 rootView = convertView;
		}
		bindRow(viewHolder, position);
		return rootView;
	}

}
