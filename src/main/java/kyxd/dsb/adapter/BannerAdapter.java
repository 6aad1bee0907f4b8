package kyxd.dsb.adapter;

import android.widget.TextView;

import kyxd.dsb.app.pro.R;

import lib.base.adapter.ViewHolder;
import lib.base.model.Banner;
import lib.base.model.Banner.BannerField;
import lib.ys.adapter.AdapterEx;
import lib.ys.network.image.NetworkImageView;

/**
 * 首页 Banner
 */
public class BannerAdapter extends AdapterEx<Banner, ViewHolder> {

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_banner;
    }

    @Override
    protected void bindView(int index, ViewHolder holder, int viewType) {
        Banner item = getItem(index);
        ((NetworkImageView) holder.findView(R.id.item_banner_iv)).load(item.getString(BannerField.img_url));
        ((TextView) holder.findView(R.id.item_banner_tv_title)).setText(item.getString(BannerField.title));
    }

    @Override
    public int getItemViewType(int index) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }
}
