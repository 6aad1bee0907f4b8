package lib.base.holder;

import android.view.View;
import android.widget.TextView;

import lib.base.AppResources;
import lib.base.adapter.ViewHolder;

public class WheelItemHolder extends ViewHolder {

	public WheelItemHolder(View convertView) {
		super(convertView);
	}

	public TextView getWheelText() {
		return (TextView) findView(AppResources.ViewIds.wheel_item_tv);
	}
}
