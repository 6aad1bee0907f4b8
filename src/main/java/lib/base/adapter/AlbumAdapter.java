package lib.base.adapter;

import java.util.List;

import lib.base.R;
import lib.base.holder.AlbumItemHolder;
import lib.base.model.Album;
import lib.base.model.Album.AlbumField;
import lib.base.model.ImageItem;

/**
 * 相册列表: 名称(数量) + 第一张图片
 */
public class AlbumAdapter extends SingleTypeAdapter<Album, AlbumItemHolder> {

    @Override
    public int getLayoutRes() {
        return R.layout.item_album;
    }

    @Override
    protected void fillItem(int index, AlbumItemHolder holder) {
        Album album = getItem(index);
        holder.getName().setText(album.getString(AlbumField.name) + "(" + album.getInt(AlbumField.count) + ")");
        List<ImageItem> photos = album.get(AlbumField.photos);
        holder.getImage().load(photos.get(0).getString(ImageItem.ImageField.path));
    }
}
