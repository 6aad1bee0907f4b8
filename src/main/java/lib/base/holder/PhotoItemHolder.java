/*
 * Holder for a row with one network image view, found by id in the row and cast to
 * NetworkImageView.
 */
package lib.base.holder;

import android.view.View;

import lib.base.R;
import lib.base.adapter.ViewHolder;
import lib.ys.network.image.NetworkImageView;

public class PhotoItemHolder extends ViewHolder {

	public PhotoItemHolder(View convertView) {
		super(convertView);
	}

	public NetworkImageView getPhoto() {
		return (NetworkImageView) findView(R.id.photo_img_view);
	}
}
