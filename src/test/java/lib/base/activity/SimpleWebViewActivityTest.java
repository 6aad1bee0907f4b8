package lib.base.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

import lib.base.R;
import lib.base.TestApp;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class SimpleWebViewActivityTest {

    @Test
    public void showsTitleAndLoadsUrl() {
        Intent intent = new Intent().putExtra("title", "关于我们").putExtra("url", "http://img.app-site.example/htmls/service.html");
        SimpleWebViewActivity activity = Robolectric.buildActivity(SimpleWebViewActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ArrayList<View> found = new ArrayList<>();
        activity.getTitleBar().findViewsWithText(found, "关于我们", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
        WebView webView = activity.findViewById(R.id.web_view_ex_wv);
        assertEquals("http://img.app-site.example/htmls/service.html", shadowOf(webView).getLastLoadedUrl());
    }
}
