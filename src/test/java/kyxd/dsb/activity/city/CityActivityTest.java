package kyxd.dsb.activity.city;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import kyxd.dsb.App;
import kyxd.dsb.AppTestBase;
import kyxd.dsb.activity.MainActivity;
import kyxd.dsb.app.pro.R;
import kyxd.dsb.model.CityStore;
import kyxd.dsb.model.CityStore.CityKey;
import kyxd.dsb.model.IntentKeys;
import kyxd.dsb.model.city.CityDetail;
import kyxd.dsb.model.city.CityDetail.CityDetailField;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CityActivityTest extends AppTestBase {

    @Test
    public void locatedHotAndLetterRowsAreShownAndEachPickReachesHomeWithItsId() {
        CityStore.getInstance().put(CityKey.city_id, "7");
        CityStore.getInstance().put(CityKey.city_name, "南京"); // located by GpsService
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        CityActivity city = open(main, "南京"); // loads the cities
        waitFor(() -> hasText(city.getWindow().getDecorView(), "广州"));
        pick(main, city, "南京", "7");

        CityActivity cached = open(main, "南京");
        pick(main, cached, "广州", "3"); // a hot city

        CityActivity again = open(main, "广州");
        assertFalse(hasText(again.getWindow().getDecorView(), "西安"));
        View sideBar = again.findViewById(R.id.city_layout_side_bar); // its last letter is X
        sideBar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, sideBar.getHeight() - 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
        pick(main, again, "西安", "9");
    }

    private static CityActivity open(MainActivity main, String shownCity) {
        shown(main.getWindow().getDecorView(), shownCity).performClick();
        CityActivity city = Robolectric.buildActivity(CityActivity.class, shadowOf(main).peekNextStartedActivityForResult().intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return city;
    }

    private static void pick(MainActivity main, CityActivity city, String name, String id) {
        tap(city.getWindow().getDecorView(), name);
        assertTrue(city.isFinishing());
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_OK, shadowOf(city).getResultIntent());
        assertEquals(id, App.getCityCache().getString(CityDetailField.city_id));
        assertTrue(hasText(main.getWindow().getDecorView(), name));
    }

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
    }
}
