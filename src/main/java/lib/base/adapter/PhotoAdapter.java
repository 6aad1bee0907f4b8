package lib.base.adapter;

import lib.base.R;
import lib.base.holder.PhotoItemHolder;
import lib.base.model.ImageItem;

/**
 * 相册图片网格
 */
public class PhotoAdapter extends SingleTypeAdapter<ImageItem, PhotoItemHolder> {

    @Override
    public int getLayoutRes() {
        return R.layout.item_photo;
    }

    @Override
    protected void fillItem(int index, PhotoItemHolder holder) {
        holder.getPhoto().load(getItem(index).getString(ImageItem.ImageField.path));
    }
}
