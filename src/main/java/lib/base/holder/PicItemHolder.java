package lib.base.holder;

import android.view.View;
import android.widget.TextView;

import lib.base.AppResources;
import lib.base.adapter.ViewHolder;
import lib.ys.network.image.NetworkImageView;

public class PicItemHolder extends ViewHolder {

	public PicItemHolder(View convertView) {
		super(convertView);
	}

	public TextView getHint() {
		return (TextView) findView(AppResources.ViewIds.pic_item_tv_hint);
	}

	public NetworkImageView getUpload() {
		return (NetworkImageView) findView(AppResources.ViewIds.pic_item_iv_upload);
	}
}
