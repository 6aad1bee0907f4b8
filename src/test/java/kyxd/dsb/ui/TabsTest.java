package kyxd.dsb.ui;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;

import kyxd.dsb.AppTestBase;
import kyxd.dsb.activity.MainActivity;
import kyxd.dsb.activity.home.MsgActivity;
import kyxd.dsb.model.ArticleInfo.ArticleField;
import kyxd.dsb.model.IntentKeys;
import kyxd.dsb.model.user.UserProfile;

import lib.base.activity.SimpleWebViewActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Service tab (agents), Info tab (articles) and the two message tabs, all loaded from the backend stand-in.
 */
public class TabsTest extends AppTestBase {

    @Test
    public void serviceTabOpensWebAgentOrDialsPhoneAgent() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ServiceFragment service = (ServiceFragment) main.getSupportFragmentManager().getFragments().get(1);
        main.findViewById(kyxd.dsb.app.pro.R.id.main_tab_service).performClick();
        waitFor(() -> hasText(service.getView(), "电话客服"));
        assertEquals("客服热线", ((UserProfile) service.getChild(1, 0)).getString(UserProfile.UserProfileField.name));
        shadowOf(main).clearNextStartedActivities();
        service.onChildClick(null, null, 0, 0, 0);
        assertEquals(SimpleWebViewActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        service.onChildClick(null, null, 1, 0, 0);
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4008001234", dial.getDataString());
    }

    @Test
    public void infoTabListsArticlesAndOpensOne() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        InfoListFragment info = (InfoListFragment) main.getSupportFragmentManager().getFragments().get(2);
        waitFor(() -> info.getItem(11) != null); // one page of 12 articles (page_limit 20)
        assertEquals("社保断缴有什么影响", info.getItem(0).getString(ArticleField.title));
        shadowOf(main).clearNextStartedActivities();
        info.onItemClick(null, 0);
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals("http://img.insure-app.example/article/1.html", web.getStringExtra(IntentKeys.urlKey));
    }

    @Test
    public void messageTabsListSystemAndOtherMessages() {
        MsgActivity msg = Robolectric.buildActivity(MsgActivity.class).setup().get();
        waitFor(() -> hasText(msg.getWindow().getDecorView(), "您的社保订单已受理")
                && hasText(msg.getWindow().getDecorView(), "公积金政策调整解读"));
        assertTrue(hasText(msg.getWindow().getDecorView(), "系统消息"));
        assertTrue(hasText(msg.getWindow().getDecorView(), "其他消息"));
    }
}
