package kyxd.dsb.activity.home;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import kyxd.dsb.App;
import kyxd.dsb.AppTestBase;
import kyxd.dsb.activity.city.CityActivity;
import kyxd.dsb.model.IntentKeys;
import kyxd.dsb.model.city.CityDetail;

import lib.base.activity.SimpleWebViewActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class QueryActivityTest extends AppTestBase {

    private static CityDetail city(String id) {
        CityDetail c = new CityDetail();
        c.put(CityDetail.CityDetailField.city_id, id);
        return c;
    }

    @Test
    public void menuOfTheCityRoutesItsLinksAndReloadsForAnotherCity() {
        App.setCityCache(city("2"));
        QueryActivity q = Robolectric.buildActivity(QueryActivity.class).setup().get();
        waitFor(() -> hasText(q.getWindow().getDecorView(), "上海社保查询"));
        tap(q.getWindow().getDecorView(), "上海社保查询"); // a web link
        Intent web = shadowOf(q).getNextStartedActivity();
        assertEquals(SimpleWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://img.insure-app.example/query/shebao_2.html", web.getStringExtra(IntentKeys.urlKey));

        tap(q.getWindow().getDecorView(), "切换城市"); // dsbscheme://city
        ShadowActivity.IntentForResult pick = shadowOf(q).getNextStartedActivityForResult();
        assertEquals(CityActivity.class.getName(), pick.intent.getComponent().getClassName());
        assertEquals(20001, pick.requestCode);

        shadowOf(q).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra(IntentKeys.cityDetailKey, city("6")));
        waitFor(() -> hasText(q.getWindow().getDecorView(), "杭州社保缴纳"));
    }
}
