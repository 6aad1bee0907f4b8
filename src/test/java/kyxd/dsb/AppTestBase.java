package kyxd.dsb;

import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.List;
import java.util.function.BooleanSupplier;

import com.zenbevio.app.PayRemoteService;

import kyxd.backend.BackendServer;
import kyxd.dsb.model.CityStore;
import kyxd.dsb.model.UserSession;

import lib.base.EventBus;
import lib.ys.model.Notifier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs each test against a fresh backend stand-in (reached through the JVM proxy settings) and fresh singletons.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected BackendServer server;
    protected PayRemoteService payService;

    @Before
    public void startBackend() throws Exception {
        Notifier.getInstance().notifyObservers(null);
        reset(UserSession.class, "instance", null);
        reset(CityStore.class, "instance", null);
        App.setCityCache(null);
        reset(kyxd.dsb.activity.MainActivity.class, "running", false);
        reset(kyxd.dsb.activity.city.CityActivity.class, "cachedCities", null);
        ((List<?>) field(EventBus.class, "listeners").get(EventBus.getInstance())).clear();
        server = BackendServer.start();
        appIcon();
        payService = installPayService();
    }

    /** Robolectric's package manager has no launcher icon unless given one (MeFragment shares it) */
    public static void appIcon() {
        android.content.Context app = org.robolectric.RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).setApplicationIcon(app.getPackageName(), new android.graphics.drawable.ColorDrawable(0xff3c8dde));
    }

    /** The pay service of another app (the balance channel), found and bound as on a device: its stand-in */
    public static PayRemoteService installPayService() throws Exception {
        android.content.Context app = org.robolectric.RuntimeEnvironment.getApplication();
        android.content.ComponentName cn = new android.content.ComponentName("com.zenbevio.app", PayRemoteService.class.getName());
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(cn);
        shadowOf(app.getPackageManager()).addIntentFilterForService(cn, new android.content.IntentFilter("com.zenbevio.android.app.IPayService"));
        PayRemoteService service = new PayRemoteService();
        shadowOf((android.app.Application) app).setComponentNameAndServiceForBindService(cn, service);
        return service;
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    private static Field field(Class<?> c, String name) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    private static void reset(Class<?> c, String name, Object value) throws Exception {
        field(c, name).set(null, value);
    }

    /** Runs the main looper (its clock too) until the condition holds (requests run on other threads) */
    public static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** Whether a shown TextView under v has exactly this text */
    public static boolean hasText(android.view.View v, String text) {
        return shown(v, text) != null;
    }

    /** Taps the shown text under v: its own click, else the row of the list that holds it */
    public static void tap(android.view.View v, String text) {
        android.view.View row = shown(v, text);
        if (!row.performClick()) {
            while (!(row.getParent() instanceof android.widget.AdapterView)) {
                row = (android.view.View) row.getParent();
            }
            android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) row.getParent();
            list.performItemClick(row, list.getPositionForView(row), 0);
        }
    }

    /** The shown TextView under v with exactly this text, or null */
    public static android.view.View shown(android.view.View v, String text) {
        if (v instanceof android.widget.TextView && v.isShown() && text.contentEquals(((android.widget.TextView) v).getText())) {
            return v;
        }
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            android.view.View found = shown(((android.view.ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Logs a user in on the backend stand-in and in the session; returns the mobile */
    protected String login() throws Exception {
        String mobile = "13800138000";
        org.json.JSONObject user = new org.json.JSONObject().put("avatar", "").put("mobile", mobile).put("user_token", "tok1");
        server.users.put(mobile, user);
        server.tokens.put("tok1", mobile);
        UserSession s = new UserSession();
        s.parse(user);
        UserSession.getInstance().update(s);
        return mobile;
    }
}
