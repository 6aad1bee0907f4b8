package kyxd.dsb.ui;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;

import kyxd.dsb.App;
import kyxd.dsb.AppTestBase;
import kyxd.dsb.activity.MainActivity;
import kyxd.dsb.app.pro.R;
import kyxd.dsb.model.IntentKeys;
import kyxd.dsb.model.city.CityDetail;
import kyxd.dsb.model.city.CityDetail.CityDetailField;

import lib.base.EventBus;
import lib.base.activity.SimpleWebViewActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeFragmentTest extends AppTestBase {

    @Test
    public void homeShowsBannerCityAndOpensWebEntries() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().getFragments().get(0);
        waitFor(() -> hasText(home.getView().findViewById(R.id.home_bw), "为啥要买社保"));
        assertTrue(server.tls.connects.contains("api.sample.example:443")); // the banner came over TLS

        EventBus.getInstance().post(0, "杭州"); // GpsService's city
        assertTrue(hasText(main.getWindow().getDecorView(), "杭州"));

        CityDetail city = new CityDetail();
        city.put(CityDetailField.city_id, "4");
        city.put(CityDetailField.city_name, "深圳");
        home.onActivityResult(0, Activity.RESULT_OK, new Intent().putExtra(IntentKeys.cityDetailKey, city));
        assertTrue(hasText(main.getWindow().getDecorView(), "深圳"));
        assertEquals("4", App.getCityCache().get(CityDetailField.city_id));

        home.getView().findViewById(R.id.home_layout_why).performClick();
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(SimpleWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://img.insure-app.example/app_home/why_buy_social_security.html", web.getStringExtra(IntentKeys.urlKey));
    }
}
