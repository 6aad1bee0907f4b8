package kyxd.dsb.activity.city;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import kyxd.dsb.AppTestBase;
import kyxd.dsb.app.pro.R;
import kyxd.dsb.model.IntentKeys;
import kyxd.dsb.model.city.CityDetail;
import kyxd.dsb.model.city.CityDetail.CityDetailField;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CityActivityTest extends AppTestBase {

    @Test
    public void pickerGroupsCitiesAndSearchFiltersByNameAndPinyin() {
        CityActivity city = Robolectric.buildActivity(CityActivity.class).setup().get();
        waitFor(() -> city.getDataCount() > 2);
        assertEquals("定位", city.getItem(0).getName());
        assertEquals("热门", city.getItem(1).getName());
        assertEquals(5, city.getItem(1).getItems().get(0).<CityDetail>getList(CityDetailField.list).size());
        assertEquals("B", city.getItem(2).getName());

        city.findViewById(R.id.city_header_layout_search).performClick();
        Intent search = shadowOf(city).getNextStartedActivity();
        List<CityDetail> all = (List<CityDetail>) search.getSerializableExtra(IntentKeys.cityDetailKey);
        assertEquals(12, all.size());

        SearchCityActivity s = Robolectric.buildActivity(SearchCityActivity.class, search).setup().get();
        EditText input = s.findViewById(R.id.city_search_bar_et);
        input.setText("zhou");
        assertEquals(3, s.getData().size()); // guangzhou, hangzhou, suzhou
        input.setText("京");
        assertEquals(2, s.getData().size()); // 北京, 南京
        s.onItemClick(null, 1);
        CityDetail chosen = (CityDetail) shadowOf(s).getResultIntent().getSerializableExtra(IntentKeys.cityDetailKey);
        assertEquals("南京", chosen.getString(CityDetailField.city_name));

        int g = 2;
        while (!city.getItem(g).getName().equals("S")) {
            g++;
        }
        city.onChildClick(null, null, g, 0, 0);
        CityDetail picked = (CityDetail) shadowOf(city).getResultIntent().getSerializableExtra(IntentKeys.cityDetailKey);
        assertEquals("2", picked.getString(CityDetailField.city_id));
        assertTrue(city.isFinishing());
    }
}
