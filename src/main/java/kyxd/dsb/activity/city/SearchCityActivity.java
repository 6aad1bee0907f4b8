/*
 * Filters a list of cities, received as a serializable intent extra, as the user types in a search
 * bar placed in the title bar. The tapped city is returned as an OK result under
 * IntentKeys.cityDetailKey. The shown list is rebuilt from scratch on each text change.
 */
package kyxd.dsb.activity.city;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import java.util.List;

import kyxd.dsb.adapter.CitySearchAdapter;
import kyxd.dsb.app.pro.R;
import kyxd.dsb.model.IntentKeys;
import kyxd.dsb.model.city.CityDetail;

import lib.base.activity.base.BaseGenericActivity;
import lib.base.adapter.BaseListAdapter;
import lib.base.adapter.ViewHolder;
import lib.ys.resource.ResourceFacade;
import lib.ys.util.StringUtils;

public class SearchCityActivity extends BaseGenericActivity<CityDetail>
{
    private EditText searchInput;

    /**
     * The full search source from the launching screen; it is only read here, never changed.
     */
    private List<CityDetail> cities;

    @Override
    public void initData()
    {
        // CityActivity supplies an ArrayList of ordinary cities under this key.
        cities = (List<CityDetail>) getIntent()
                .getSerializableExtra(IntentKeys.cityDetailKey);

        setSelection(-1);
    }

    @Override
    public void initViews()
    {
        initAdapter();

        // The search bar layout becomes the title bar's center view, and findViews looks up
        // searchInput inside it.
        View header = inflateView(R.layout.layout_city_search_bar);
        autoFit(header);

        getTitleBar().addCenterView(header, null);

        getTitleBar().setBackgroundColor(ResourceFacade.getColor(R.color.app_bg));
    }

    @Override
    public void findViews()
    {
        super.findViews();

        searchInput = (EditText) findView(R.id.city_search_bar_et);
    }

    @Override
    public void bindListeners()
    {
        super.bindListeners();

        searchInput.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
            }

            @Override
            public void afterTextChanged(Editable city)
            {
                // Clearing first means empty text shows no results rather than the full list.
                getData().clear();

                if (StringUtils.isNotEmpty(city))
                {
                    for (CityDetail c : cities)
                    {
                        // This is a case-sensitive substring match on name or pinyin; for example,
                        // typing "bei" keeps any city whose pinyin field contains "bei". Results
                        // keep the source order.
                        if (c.get(CityDetail.CityDetailField.city_name).contains(city)
                                || c.get(CityDetail.CityDetailField.pinyin).contains(city))
                        {
                            addItem(c);
                        }
                    }
                }

                notifyAdapterChanged();
            }
        });
    }

    @Override
    public BaseListAdapter<CityDetail, ? extends ViewHolder> createListAdapter()
    {
        return new CitySearchAdapter();
    }

    @Override
    public void onItemClick(View view, int position)
    {
        // Returns the item at the clicked position in the filtered list.
        setResult(Activity.RESULT_OK, new Intent()
                .putExtra(IntentKeys.cityDetailKey, getItemAt(position)));
        finish();
    }

    @Override
    protected void applyEnterAnimation()
    {
        // No transition in either direction, so the search screen appears over CityActivity
        // without animation.
        setTransitionAnim(R.anim.no_effct, R.anim.no_effct);
    }

    @Override
    protected void applyExitAnimation()
    {
        setTransitionAnim(R.anim.no_effct, R.anim.no_effct);
    }
}
