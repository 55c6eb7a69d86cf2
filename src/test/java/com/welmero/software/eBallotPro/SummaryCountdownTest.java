/*
 * Checks the election countdown on SummaryView and how the screen handles a summary without
 * totals. startAt stores the election date and start time in the preferences the screen reads,
 * then builds and starts it, so each test sets the target moment relative to now. The countdown is
 * checked after setup, after a pause-stop-restart cycle and after a looper idle.
 */
package com.welmero.software.eBallotPro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import app.listeners.ElectionHelper;

import crypto.CipherUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SummaryCountdownTest {

    private static ActivityController<SummaryView> startAt(Date election) {
        ElectionHelper helper = new ElectionHelper(RuntimeEnvironment.getApplication());
        // Date and time are stored apart, both on the 24-hour clock, so the moment comes back to
        // the second while milliseconds are lost.
        helper.putPref("ElectionDate", new SimpleDateFormat("yyyy-MM-dd").format(election));
        helper.putPref("BeginTime", new SimpleDateFormat("HH:mm:ss").format(election));
        return Robolectric.buildActivity(SummaryView.class).setup();
    }

    @Test
    public void countdownShowsTheTimeLeftAsTwoDigits() {
        // Two days, three hours, four minutes and thirty seconds: ((2*24+3)*60+4)*60000 + 30000 =
        // 183,870,000 ms.
        long left = ((2 * 24 + 3) * 60 + 4) * 60_000L + 30_000L;
        SummaryView view = startAt(new Date(new Date().getTime() + left)).get();
        assertEquals(View.VISIBLE, view.countdownLayout.getVisibility());
        assertEquals("02", view.daysView.getText().toString());
        assertEquals("03", view.hoursView.getText().toString());
        assertEquals("04", view.minutesView.getText().toString());
        String seconds = view.secondsView.getText().toString();
        // Seconds are only bounded to 20-30 because milliseconds are dropped and setup takes time
        // before the first value shows.
        assertTrue(seconds, seconds.matches("\\d\\d") && Integer.parseInt(seconds) >= 20 && Integer.parseInt(seconds) <= 30);
    }

    @Test
    public void countdownHidesOncePast() {
        // One minute in the past, so the countdown must not show at all.
        SummaryView view = startAt(new Date(new Date().getTime() - 60_000L)).get();
        assertEquals(View.GONE, view.countdownLayout.getVisibility());
    }

    @Test
    public void countdownGoesOnWhenTheScreenComesBack() throws Exception {
        Date election = new Date(new Date().getTime() + 3_000L);
        ActivityController<SummaryView> screen = startAt(election);
        assertEquals(View.VISIBLE, screen.get().countdownLayout.getVisibility());
        screen.pause().stop();
        // The election begins while another screen is in front.
        Thread.sleep(election.getTime() - new Date().getTime() + 1_000L);
        screen.restart().resume();
        // After restart and resume, idling lets the screen's next update run, and that update must
        // find the moment passed and hide the countdown.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, screen.get().countdownLayout.getVisibility());
    }

    @Test
    public void summaryWithoutItsTotalsClosesTheScreen() {
        SummaryView view = startAt(new Date()).get();
        // The single Results entry has a Position but the payload carries no totals, so the
        // handler must finish the screen.
        new SummaryResponseHandler(view).onResult(null, CipherUtil.encrypt("{\"Results\":[{\"Position\":\"PRESIDENT\"}]}", "YOUR_CIPHER_KEY"));
        assertTrue(view.isFinishing());
    }
}
