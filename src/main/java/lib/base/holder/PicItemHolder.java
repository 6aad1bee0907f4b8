/*
 * Holder exposing a picture row's hint text and upload image, each found by id in the row's view
 * and cast to its widget class.
 */
package lib.base.holder;

import android.view.View;
import android.widget.TextView;

import lib.base.R;
import lib.base.adapter.ViewHolder;
import lib.ys.network.image.NetworkImageView;

public class PicItemHolder extends ViewHolder {

	public PicItemHolder(View convertView) {
		super(convertView);
	}

	public TextView getHint() {
		return (TextView) findView(R.id.pic_item_tv_hint);
	}

	public NetworkImageView getUpload() {
		return (NetworkImageView) findView(R.id.pic_item_iv_upload);
	}
}
