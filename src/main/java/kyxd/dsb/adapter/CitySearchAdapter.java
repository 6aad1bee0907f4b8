package kyxd.dsb.adapter;

import android.widget.TextView;

import kyxd.dsb.app.pro.R;
import kyxd.dsb.model.city.CityDetail;

import lib.base.adapter.SingleTypeAdapter;
import lib.base.adapter.ViewHolder;

/**
 * 城市搜索结果
 */
public class CitySearchAdapter extends SingleTypeAdapter<CityDetail, ViewHolder> {

    @Override
    public int getLayoutRes() {
        return R.layout.item_city_search;
    }

    @Override
    protected void fillItem(int index, ViewHolder holder) {
        ((TextView) holder.getConvertView()).setText(getItem(index).getString(CityDetail.CityDetailField.city_name));
    }
}
