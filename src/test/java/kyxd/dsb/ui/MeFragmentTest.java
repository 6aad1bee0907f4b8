package kyxd.dsb.ui;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import kyxd.dsb.AppTestBase;
import kyxd.dsb.activity.LoginActivity;
import kyxd.dsb.activity.MainActivity;
import kyxd.dsb.activity.me.AboutActivity;
import kyxd.dsb.activity.me.SetupActivity;
import kyxd.dsb.activity.order.OrdersActivity;
import kyxd.dsb.app.pro.R;
import kyxd.dsb.model.IntentKeys;
import kyxd.dsb.model.UserSession;
import kyxd.dsb.model.UserSession.UserSessionKey;
import kyxd.dsb.service.GlobalService;
import kyxd.dsb.storage.CacheManager;

import lib.base.EventBus;
import lib.base.model.ParamKeys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MeFragmentTest extends AppTestBase {

    private MainActivity main;
    private MeFragment me;

    private String clickItem(int position) {
        me.getItem(position).getHolder().getConvertView().performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        return next == null ? null : next.getComponent() == null ? next.getDataString() : next.getComponent().getClassName();
    }

    private void start() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        me = (MeFragment) main.getSupportFragmentManager().getFragments().get(3);
        shadowOf(main).clearNextStartedActivities();
    }

    @Test
    public void itemsGateOrdersOnLoginShareRateAndSetup() throws Exception {
        android.content.pm.ResolveInfo market = new android.content.pm.ResolveInfo(); // a market app is installed
        market.activityInfo = new android.content.pm.ActivityInfo();
        market.activityInfo.packageName = "market";
        market.activityInfo.name = "Market";
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("market://details?id=kyxd.dsb.app.pro")), market);
        start();
        me.getView().findViewById(R.id.me_header_iv_avatar).performClick();
        assertEquals("还未登录，不能上传头像", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), clickItem(0));
        clickItem(2);
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog()); // share panel
        assertTrue(clickItem(4).startsWith("market://details?id="));
        assertEquals(SetupActivity.class.getName(), clickItem(6));

        login();
        EventBus.getInstance().post(1);
        assertEquals("13800138000", ((TextView) me.getView().findViewById(R.id.me_header_tv_mobile)).getText().toString());
        assertEquals(OrdersActivity.class.getName(), clickItem(0));
    }

    @Test
    public void avatarIsUploadedAndSaved() throws Exception {
        login();
        start();
        File photo = File.createTempFile("avatar", ".jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        me.onActivityResult(10000, Activity.RESULT_OK, new Intent().putExtra(ParamKeys.dataKey, photo.getPath()));
        waitFor(() -> UserSession.getInstance().getString(UserSessionKey.avatar).startsWith("http://api.sample.example/uploads/avatar_"));
        assertEquals(UserSession.getInstance().getString(UserSessionKey.avatar),
                CacheManager.getInstance().getModel(UserSession.class).getString(UserSessionKey.avatar));
    }

    @Test
    public void setupLogsOutAndAboutOpensTheTerms() throws Exception {
        login();
        SetupActivity setup = Robolectric.buildActivity(SetupActivity.class).setup().get();
        setup.findViewById(R.id.setup_footer_tv_logout).performClick();
        assertFalse(UserSession.getInstance().isLoggedIn());
        Intent relogin = shadowOf(setup).getNextStartedService();
        assertEquals(GlobalService.class.getName(), relogin.getComponent().getClassName());
        assertEquals(0, relogin.getIntExtra(IntentKeys.globalIntentKey, -1));

        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        about.getItem(0).getHolder().getConvertView().performClick();
        assertEquals("http://img.app-site.example/htmls/service.html", shadowOf(about).getNextStartedActivity().getStringExtra(IntentKeys.urlKey));
    }
}
