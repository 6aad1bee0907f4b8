package kyxd.dsb;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.content.pm.PackageManager;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowActivity;

import kyxd.dsb.activity.MainActivity;
import kyxd.dsb.activity.SplashActivity;
import kyxd.dsb.activity.home.SIPayActivity;
import kyxd.dsb.activity.home.SubmitCompletedActivity;
import kyxd.dsb.app.pro.R;
import kyxd.dsb.model.CityStore;
import kyxd.dsb.model.IntentKeys;
import kyxd.dsb.model.SchemeRouter;
import kyxd.dsb.activity.order.OrdersActivity;
import kyxd.dsb.service.GpsService;
import kyxd.dsb.service.JPushReceiver;
import kyxd.dsb.ui.NewTipFragment;

import lib.base.EventBus;
import lib.push.PushReceiverEx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * GpsService, JPushReceiver, SchemeRouter, NewTipFragment and SubmitCompletedActivity.
 */
public class ServicesTest extends AppTestBase {

    private final Object[] lastEvent = new Object[2];

    private void listen() {
        EventBus.getInstance().register((code, data) -> {
            lastEvent[0] = code;
            lastEvent[1] = data;
        });
    }

    @Test
    public void gpsFixGivesTheNearestCity() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        listen();
        Robolectric.buildService(GpsService.class, new Intent()).create().startCommand(0, 1);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.2);
        fix.setLongitude(121.5);
        shadowOf(lm).simulateLocation(fix);
        waitFor(() -> "上海".equals(lastEvent[1]));
        assertEquals(0, lastEvent[0]);
        assertEquals("2", CityStore.getInstance().getString(CityStore.CityKey.city_id));
        assertEquals("上海", App.getCityCache().getString(kyxd.dsb.model.city.CityDetail.CityDetailField.city_name));
    }

    /** Refuses GPS without the fine permission, as Android before 12 does. */
    @Implements(LocationManager.class)
    public static class FineGps extends ShadowLocationManager {
        @Implementation
        @Override
        protected void requestLocationUpdates(String provider, long time, float distance, LocationListener l, Looper looper) {
            if (LocationManager.GPS_PROVIDER.equals(provider) && RuntimeEnvironment.getApplication()
                    .checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                throw new SecurityException("\"gps\" location provider requires ACCESS_FINE_LOCATION permission.");
            }
            super.requestLocationUpdates(provider, time, distance, l, looper);
        }
    }

    @Test
    @Config(shadows = FineGps.class)
    public void coarseOnlyFixComesFromTheNetwork() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        listen();
        Robolectric.buildService(GpsService.class, new Intent()).create().startCommand(0, 1);
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(31.2);
        fix.setLongitude(121.5);
        shadowOf(lm).simulateLocation(fix);
        waitFor(() -> "上海".equals(lastEvent[1]));
    }

    @Test
    public void pushOpenedGoesToSplashOrRunningMain() {
        Application app = RuntimeEnvironment.getApplication();
        new JPushReceiver().onReceive(app, new Intent(PushReceiverEx.ACTION_NOTIFICATION_OPENED));
        assertEquals(SplashActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        Robolectric.buildActivity(MainActivity.class).setup();
        new JPushReceiver().onReceive(app, new Intent(PushReceiverEx.ACTION_NOTIFICATION_OPENED));
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void schemeLinksOpenTheirPages() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SchemeRouter.route(host, "dsbscheme://pay_social_security?city_id=3&from&token=ab==");
        ShadowActivity.IntentForResult pay = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(SIPayActivity.class.getName(), pay.intent.getComponent().getClassName());
        assertEquals("3", pay.intent.getStringExtra("city_id"));
        assertEquals("ab==", pay.intent.getStringExtra("token"));
        assertEquals(20000, pay.requestCode);
        SchemeRouter.route(host, "dsbscheme://myorder");
        assertEquals(OrdersActivity.class.getName(), shadowOf(host).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void tipPageOpensTheGivenPageAndSubmitDoneNotifies() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class,
                new Intent().putExtra(IntentKeys.serializableKey, MainActivity.class)).setup().get();
        NewTipFragment tip = new NewTipFragment();
        tip.setTipImageRes(R.mipmap.ic_splash);
        tip.enableClick();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tip).commitNow();
        tip.getView().findViewById(R.id.new_tip_iv).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        assertTrue(host.isFinishing());

        listen();
        SubmitCompletedActivity done = Robolectric.buildActivity(SubmitCompletedActivity.class).setup().get();
        assertEquals(1, lastEvent[0]);
        done.findViewById(R.id.submit_tv_back).performClick();
        assertTrue(done.isFinishing());
    }
}
