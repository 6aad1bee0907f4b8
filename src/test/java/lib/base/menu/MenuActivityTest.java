package lib.base.menu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import lib.base.R;
import lib.base.TestApp;
import lib.base.activity.SimpleWebViewActivity;
import lib.ys.ex.action.Action;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class MenuActivityTest {

    public static class Menu extends MenuActivity {
        boolean ran;
        boolean clicked;

        @Override
        public void loadData() {
            addClassItem("网页", SimpleWebViewActivity.class);
            addActionItem("动作", new Action() {
                @Override
                public void run() {
                    ran = true;
                }
            });
            addClickItem("点击", v -> clicked = true);
        }
    }

    @Test
    public void tappedItemStartsItsClassOrRunsItsAction() {
        Menu menu = Robolectric.buildActivity(Menu.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = menu.findViewById(R.id.list);
        assertEquals(3, list.getAdapter().getCount());
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        assertEquals(SimpleWebViewActivity.class.getName(),
                shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        assertEquals(true, menu.ran);
        // the click item's row recycled for the action item: the tap goes to the list, not the old listener
        View row = list.getAdapter().getView(1, list.getAdapter().getView(2, null, list), list);
        assertEquals(false, row.isClickable());
        row.performClick();
        assertEquals(false, menu.clicked);
    }
}
