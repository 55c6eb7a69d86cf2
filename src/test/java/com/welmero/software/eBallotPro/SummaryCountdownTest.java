package com.welmero.software.eBallotPro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import app.listeners.ElectionHelper;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SummaryCountdownTest {

    private static SummaryView startAt(Date election) {
        ElectionHelper helper = new ElectionHelper(RuntimeEnvironment.getApplication());
        helper.putPref("ElectionDate", new SimpleDateFormat("yyyy-MM-dd").format(election));
        helper.putPref("BeginTime", new SimpleDateFormat("HH:mm:ss").format(election));
        return Robolectric.buildActivity(SummaryView.class).setup().get();
    }

    @Test
    public void countdownShowsTheTimeLeftAsTwoDigits() {
        long left = ((2 * 24 + 3) * 60 + 4) * 60_000L + 30_000L;
        SummaryView view = startAt(new Date(new Date().getTime() + left));
        assertEquals(View.VISIBLE, view.countdownLayout.getVisibility());
        assertEquals("02", view.daysView.getText().toString());
        assertEquals("03", view.hoursView.getText().toString());
        assertEquals("04", view.minutesView.getText().toString());
        String seconds = view.secondsView.getText().toString();
        assertTrue(seconds, seconds.matches("\\d\\d") && Integer.parseInt(seconds) >= 20 && Integer.parseInt(seconds) <= 30);
    }

    @Test
    public void countdownHidesOncePast() {
        SummaryView view = startAt(new Date(new Date().getTime() - 60_000L));
        assertEquals(View.GONE, view.countdownLayout.getVisibility());
    }
}
