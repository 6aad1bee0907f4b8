package lib.base;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import lib.base.activity.base.EventActivity;
import lib.base.ui.base.BaseSimpleFragment;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class EventBusTest {

    public static class Screen extends EventActivity {
        Object got;

        @Override
        public int getContentViewId() {
            return R.layout.test_item;
        }

        @Override
        public void onEvent(int eventId, Object eventData) {
            got = eventId + ":" + eventData;
        }
    }

    public static class Page extends BaseSimpleFragment {
        Object got;

        @Override
        public int getContentViewId() {
            return R.layout.test_item;
        }

        @Override
        public void onEvent(int code, Object data) {
            got = code + ":" + data;
        }
    }

    @Test
    public void postedEventReachesRegisteredScreensUntilTheyGo() {
        ActivityController<Screen> controller = Robolectric.buildActivity(Screen.class).setup();
        Screen screen = controller.get();
        Page page = new Page();
        screen.getSupportFragmentManager().beginTransaction().add(page, "p").commitNow();

        EventBus.getInstance().post(0, "北京");
        assertEquals("0:北京", screen.got);
        assertEquals("0:北京", page.got);

        screen.getSupportFragmentManager().beginTransaction().remove(page).commitNow();
        controller.destroy();
        EventBus.getInstance().post(1);
        assertEquals("0:北京", screen.got);
        assertEquals("0:北京", page.got);
    }
}
