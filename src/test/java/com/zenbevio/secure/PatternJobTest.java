package com.zenbevio.secure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.zenbevio.secure.activity.BaseActivity;
import com.zenbevio.secure.ui2.Res;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class PatternJobTest extends SdkTestBase {
    /** Draws through the cells (0..8, row by row) with the finger. */
    static void draw(Activity page, int... cells) {
        View view = page.findViewById(Res.Id.patternView);
        float cell = Math.min(view.getWidth(), view.getHeight()) / 3f;
        for (int i = 0; i < cells.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            long t = SystemClock.uptimeMillis();
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, (cells[i] % 3 + 0.5f) * cell, (cells[i] / 3 + 0.5f) * cell, 0));
        }
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    static Intent action(String action) {
        return new Intent().putExtra("SIGNCODE_EXTRA_ACTION", action);
    }

    /** Set (drawn twice; short or different refused), verify on the payer's next order, and recover through ID
     * tail and SMS. */
    @Test
    public void setsVerifiesAndRecoversPattern() throws Exception {
        BaseActivity set = open("2", "PatternLock", action("SET"));
        draw(set, 0, 1);
        assertEquals(Res.Strings.patternTooShort, ShadowToast.getTextOfLatestToast());
        draw(set, 0, 1, 2, 5);
        draw(set, 0, 3, 6, 7);
        assertEquals(Res.Strings.patternMismatch, ShadowToast.getTextOfLatestToast());
        draw(set, 0, 1, 2, 5);
        draw(set, 0, 1, 2, 5);
        await(set::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(set).getResultCode());

        BaseActivity verify = open("2", "PatternLock", action("VERIFY")); // a new order of the same payer
        draw(verify, 0, 1, 2, 5);
        await(verify::isFinishing);
        assertEquals("0125", shadowOf(verify).getResultIntent().getStringExtra(""));

        BaseActivity recover = start(new Intent(set, BaseActivity.class).putExtra("activity_proxy", "PatternLock").putExtras(action("VERIFY")));
        recover.findViewById(Res.Id.idCardLink).performClick();
        Intent idCard = shadowOf(recover).getNextStartedActivityForResult().intent;
        assertEquals("PayAuthIdCard", idCard.getStringExtra("activity_proxy"));
        shadowOf(recover).receiveResult(idCard, Activity.RESULT_OK, new Intent());
        Intent sms = shadowOf(recover).getNextStartedActivityForResult().intent;
        assertEquals("PayAuthSms", sms.getStringExtra("activity_proxy"));
        shadowOf(recover).receiveResult(sms, Activity.RESULT_OK, new Intent());
        assertEquals(Res.Strings.patternDrawHint, ((TextView) recover.findViewById(Res.Id.patternHint)).getText().toString());
        assertFalse(recover.isFinishing());
        draw(recover, 4, 5, 8, 7);
        draw(recover, 4, 5, 8, 7);
        await(recover::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(recover).getResultCode());
    }
}
