package lib.ys.util;

import static org.junit.Assert.assertEquals;

import android.graphics.Canvas;
import android.graphics.Paint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import lib.base.TestApp;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class AndroidUtilsTest {

    @Test
    public void centeredTextBaselineKeepsToHeight() {
        final List<Float> ys = new ArrayList<>();
        Canvas canvas = new Canvas() {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                ys.add(y);
            }
        };
        Paint paint = new Paint();
        paint.setTextSize(30);
        CanvasUtils.drawTextCentered(canvas, "社", 100, 100, paint);
        CanvasUtils.drawTextCentered(canvas, "社会保险缴费记录查询", 100, 100, paint);
        assertEquals(ys.get(0), ys.get(1));
    }

    @Test
    public void metaDataSetIsReadBack() {
        SystemUtils.setMetaData("channel", "test");
        assertEquals("test", SystemUtils.getMetaData("channel"));
    }
}
