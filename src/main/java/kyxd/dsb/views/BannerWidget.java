/*
 * Banner carousel view that plugs the app's BannerAdapter into the library's generic
 * BannerWidgetEx. It also sets the space between indicators to 6 dp, turned into pixels for the
 * current screen density.
 */
package kyxd.dsb.views;

import android.content.Context;
import android.util.AttributeSet;

import kyxd.dsb.adapter.BannerAdapter;

import lib.base.model.Banner;
import lib.ys.adapter.AdapterEx;
import lib.base.adapter.ViewHolder;
import lib.ys.util.DisplayUtils;
import lib.ys.widget.BannerWidgetEx;

public class BannerWidget extends BannerWidgetEx<Banner> {

    public BannerWidget(Context context, AttributeSet attr) {
        super(context, attr);
    }

    @Override
    protected AdapterEx<Banner, ? extends ViewHolder> createAdapter() {
        return new BannerAdapter();
    }

    @Override
    protected int getIndicatorSpace() {
        return DisplayUtils.dpToPx(6.0F, getContext());
    }

}
