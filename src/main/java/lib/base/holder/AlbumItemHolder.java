package lib.base.holder;

import android.view.View;
import android.widget.TextView;

import lib.base.AppResources;
import lib.base.adapter.ViewHolder;
import lib.ys.network.image.NetworkImageView;

public class AlbumItemHolder extends ViewHolder {

	public AlbumItemHolder(View convertView) {
		super(convertView);
	}

	public NetworkImageView getImage() {
		return (NetworkImageView) findView(AppResources.ViewIds.album_item_image);
	}

	public TextView getName() {
		return (TextView) findView(AppResources.ViewIds.album_item_name);
	}

}
