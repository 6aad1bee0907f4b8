package kyxd.dsb;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import kyxd.dsb.activity.LoginActivity;
import kyxd.dsb.activity.MainActivity;
import kyxd.dsb.activity.NewTipActivity;
import kyxd.dsb.activity.SplashActivity;
import kyxd.dsb.api.ApiEndpoints;
import kyxd.dsb.app.pro.R;
import kyxd.dsb.model.CityStore;
import kyxd.dsb.model.UserSession;
import kyxd.dsb.service.GpsService;
import kyxd.dsb.ui.HomeFragment;

import lib.base.EventBus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartJobsTest extends AppTestBase {

    @Test
    public void appSelectsBaseUrlAndKnowsTheCity() {
        assertEquals("https://api.sample.example/api/", ApiEndpoints.getBaseUrl());
        CityStore.getInstance().put(CityStore.CityKey.city_id, "3");
        assertEquals("3", App.getCityCache().get(kyxd.dsb.model.city.CityDetail.CityDetailField.city_id));
    }

    @Test
    public void firstStartShowsTheTipsWhoseLastPageOpensMain() {
        Intent tips = splash();
        NewTipActivity tip = Robolectric.buildActivity(NewTipActivity.class, tips).setup().get();
        ViewPager pager = tip.findViewById(lib.base.R.id.vp);
        assertFalse(((FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView().findViewById(R.id.new_tip_iv).performClick());
        pager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((FragmentPagerAdapter) pager.getAdapter()).getItem(2).getView().findViewById(R.id.new_tip_iv).performClick());
        assertEquals(MainActivity.class.getName(), shadowOf(tip).getNextStartedActivity().getComponent().getClassName());
        assertTrue(tip.isFinishing());

        assertEquals(MainActivity.class.getName(), splash().getComponent().getClassName()); // the next start
    }

    private static Intent splash() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void mainHostsFourTabsAndStartsGps() {

        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(MainActivity.isRunning());
        assertEquals(4, c.get().getSupportFragmentManager().getFragments().size());
        assertTrue(c.get().getSupportFragmentManager().getFragments().get(0) instanceof HomeFragment);
        assertFalse(c.get().getSupportFragmentManager().getFragments().get(0).isHidden());
        assertTrue(c.get().getSupportFragmentManager().getFragments().get(3).isHidden());
        c.get().findViewById(R.id.main_tab_me).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(c.get().getSupportFragmentManager().getFragments().get(3).isHidden());
        assertEquals(GpsService.class.getName(), shadowOf(c.get()).getNextStartedService().getComponent().getClassName());
        assertNull(c.get().getActionBar()); // no platform title bar over the app's own

        c.recreate(); // rotation
        assertEquals(1, c.get().getSupportFragmentManager().getFragments().stream().filter(f -> !f.isHidden()).count());
        c.pause().stop().destroy();
        assertFalse(MainActivity.isRunning());
    }

    @Test
    public void loginWithSmsCodeRefusesABadMobile() {
        final int[] events = {0};
        EventBus.getInstance().register((code, data) -> events[0] += code == 1 ? 1 : 0);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText mobile = login.findViewById(R.id.login_et_mobile);
        mobile.setText("1380013800");
        login.findViewById(R.id.login_tv_get_code).performClick();
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
        assertTrue(server.codes.isEmpty());

        mobile.setText("13900139000");
        login.findViewById(R.id.login_tv_get_code).performClick();
        waitFor(() -> server.codes.containsKey("13900139000"));
        ((EditText) login.findViewById(R.id.login_et_code)).setText(server.codes.get("13900139000"));
        login.findViewById(R.id.login_tv_login).performClick();
        waitFor(login::isFinishing);
        assertTrue(UserSession.getInstance().isLoggedIn());
        assertEquals("13900139000", server.tokens.get(UserSession.getInstance().getToken()));
        assertEquals(1, events[0]);
    }
}
