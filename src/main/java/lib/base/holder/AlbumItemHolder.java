/*
 * Gives typed access to an album row's image and name views, each found by id in the row's view; a
 * cast fails if the layout has another widget at that id.
 */
package lib.base.holder;

import android.view.View;
import android.widget.TextView;

import lib.base.R;
import lib.base.adapter.ViewHolder;
import lib.ys.network.image.NetworkImageView;

public class AlbumItemHolder extends ViewHolder {

	public AlbumItemHolder(View convertView) {
		super(convertView);
	}

	public NetworkImageView getImage() {
		return (NetworkImageView) findView(R.id.album_item_image);
	}

	public TextView getName() {
		return (TextView) findView(R.id.album_item_name);
	}

}
