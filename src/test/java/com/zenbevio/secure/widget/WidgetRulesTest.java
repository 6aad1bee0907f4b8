package com.zenbevio.secure.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.os.SystemClock;
import android.text.InputFilter;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.zenbevio.secure.ui2.CardInfoForm;
import com.zenbevio.secure.ui2.InputFormView;
import com.zenbevio.secure.ui2.KeyboardView;
import com.zenbevio.secure.ui2.PayFormLayout;
import com.zenbevio.secure.ui2.PayResultLayout;
import com.zenbevio.secure.ui2.Res;
import com.zenbevio.secure.ui2.SixDigitCodeForm;
import com.zenbevio.secure.ui2.StyledEditText;
import com.zenbevio.secure.ui2.VerifyCodeForm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WidgetRulesTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    private static void touch(LockPatternView view, int action, float x, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0));
    }

    @Test
    public void patternIsDrawnByTouchAndEncoded() {
        LockPatternView view = new LockPatternView(ctx);
        view.layout(0, 0, 300, 300);
        final List<List> detected = new ArrayList<List>();
        view.setOnPatternListener(new LockPatternView.OnPatternListener() {
            public void onPatternStarted() {
            }

            public void onPatternCleared() {
            }

            public void onPatternCellAdded(List pattern) {
            }

            public void onPatternDetected(List pattern) {
                detected.add(pattern);
            }
        });
        touch(view, MotionEvent.ACTION_DOWN, 50, 50);
        touch(view, MotionEvent.ACTION_MOVE, 100, 100); // between the dots: nothing joins
        touch(view, MotionEvent.ACTION_MOVE, 250, 50); // over dot 1 to dot 2
        touch(view, MotionEvent.ACTION_MOVE, 250, 250); // over dot 5 to dot 8
        touch(view, MotionEvent.ACTION_UP, 250, 250);
        assertEquals("01258", PatternCodec.encode(detected.get(0)));
        assertEquals(detected.get(0), PatternCodec.decode("01258"));
        touch(view, MotionEvent.ACTION_DOWN, 150, 150); // a new stroke starts a new pattern
        touch(view, MotionEvent.ACTION_UP, 150, 150);
        assertEquals("4", PatternCodec.encode(detected.get(1)));
    }

    @Test
    public void countdownTicksPausesResumesAndFinishes() {
        CountdownTimer timer = CountdownTimer.create(9);
        final long[] left = {-1, 0};
        timer.setCallback(new CountdownTimer.CountdownCallback() {
            public void onFinish() {
                left[1]++;
            }

            public void onTick(long millisUntilFinished) {
                left[0] = millisUntilFinished;
            }
        });
        assertSame(timer, CountdownTimer.getTimer(9));
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertEquals(50000, left[0]);
        timer.pause();
        assertFalse(timer.isActive());
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        assertEquals(50000, left[0]);
        timer.resume();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(48000, left[0]);
        assertTrue(timer.isActive());
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        assertEquals(1, left[1]);
        assertFalse(timer.isRunning());
    }

    @Test
    public void cardNumbersAreGroupedButSixDigitCodesStay() {
        CardNoEditText edit = new CardNoEditText(ctx);
        edit.setInputType(InputType.TYPE_CLASS_PHONE);
        edit.setText("6222021234567890123");
        assertEquals("6222 0212 3456 7890 123", edit.getText().toString());
        edit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        edit.setText("123456");
        assertEquals("123456", edit.getText().toString());
        edit.setFilters(new InputFilter[0]);
        edit.setInputType(InputType.TYPE_CLASS_NUMBER); // digits only: the spaces are refused, not fought over
        edit.setText("12345678");
        assertEquals("12345678", edit.getText().toString());
    }

    @Test
    public void newCardFormHoldsEveryIdThePageReads() throws Exception {
        KeyboardView form = new KeyboardView(ctx);
        for (Field id : Res.Id.class.getFields()) {
            if (id.getName().equals(id.getName().toUpperCase())) {
                assertNotNull(id.getName(), form.findViewById(id.getInt(null)));
            }
        }
    }

    /** The text sizes of the view's texts (ids), in px. */
    private static String sizes(View form, int... ids) {
        StringBuilder px = new StringBuilder();
        for (int id : ids) px.append(((TextView) form.findViewById(id)).getTextSize()).append(' ');
        return px.toString().trim();
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void textSizesInDpAreScaledOnceOnADenseScreen() {
        assertEquals("10.0 12.0 12.0 12.0", sizes(new PayFormLayout(ctx), Res.Id.tipText, Res.Id.submitButton,
                Res.Id.nextButton, Res.Id.backButton));
        assertEquals("14.0", sizes(new PayResultLayout(ctx), Res.Id.resultTitle));
        assertEquals("10.0", sizes(new SixDigitCodeForm(ctx), Res.FormId.btnSendCode));
        assertEquals(12f, new StyledEditText(ctx).getTextSize(), 0f);
        assertEquals("12.0 12.0 14.0 12.0", sizes(new CardInfoForm(ctx), Res.FormId.subscribeInfo, Res.FormId.surplusQuota,
                Res.FormId.btnSubmit, Res.FormId.btnSendCode));
        assertEquals("12.0 14.0", sizes(new VerifyCodeForm(ctx), Res.FormId.verifyHintMessage, Res.FormId.btnSubmit));
        assertEquals("10.0 12.0 12.0 12.0", sizes(new InputFormView(ctx), Res.Id.hintText, Res.Id.submitButton,
                Res.Id.leftButton, Res.Id.rightButton));
    }
}
