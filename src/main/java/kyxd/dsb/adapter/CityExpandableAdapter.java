package kyxd.dsb.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import kyxd.dsb.activity.city.CityActivity;
import kyxd.dsb.app.pro.R;
import kyxd.dsb.model.city.CityDetail;
import kyxd.dsb.model.city.CityDetail.CityDetailField;
import kyxd.dsb.model.city.CityDetailStore;

import lib.base.adapter.ExpandableAdapter;
import lib.base.adapter.ViewHolder;

/**
 * 城市列表: 定位城市(type 0), 热门城市(type 1, 一行城市按钮), 字母分组
 */
public class CityExpandableAdapter extends ExpandableAdapter<CityDetailStore, ViewHolder> {

    private final CityActivity host;

    public CityExpandableAdapter(CityActivity host) {
        this.host = host;
    }

    @Override
    public int getGroupLayout() {
        return R.layout.item_city;
    }

    @Override
    public int getChildLayout() {
        return R.layout.item_city;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return getGroup(groupPosition).getItemCount();
    }

    @Override
    public CityDetail getChild(int groupPosition, int childPosition) {
        return getGroup(groupPosition).getItems().get(childPosition);
    }

    @Override
    public void bindGroupView(int groupPos, boolean isExpanded, ViewHolder holder) {
        ((TextView) holder.findView(R.id.item_city_tv_name)).setText(getGroup(groupPos).getName());
        ((ViewGroup) holder.findView(R.id.item_city_layout_hot)).removeAllViews();
    }

    @Override
    public void bindChildView(int groupPos, int childPos, boolean isExpanded, ViewHolder holder) {
        CityDetail city = getChild(groupPos, childPos);
        TextView nameView = (TextView) holder.findView(R.id.item_city_tv_name);
        ViewGroup hotLayout = (ViewGroup) holder.findView(R.id.item_city_layout_hot);
        hotLayout.removeAllViews();
        if (city.getInt(CityDetailField.type) == 1 && city.getObject(CityDetailField.list) != null) {
            nameView.setVisibility(View.GONE);
            for (final CityDetail hot : city.<CityDetail>getList(CityDetailField.list)) {
                TextView tv = new TextView(hotLayout.getContext());
                tv.setText(hot.getString(CityDetailField.city_name));
                tv.setPadding(20, 10, 20, 10);
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        host.selectCity(hot);
                    }
                });
                hotLayout.addView(tv, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
        } else {
            nameView.setVisibility(View.VISIBLE);
            nameView.setText(city.getString(CityDetailField.city_name));
        }
    }
}
