/*
 * Starts the Messaging service with message extras and checks the notification it posts under id
 * 0x64. One test passes title and body extras, the other a JSON data extra with title and message
 * fields, and both must end up as the notification's title and text.
 */
package com.welmero.software.eBallotPro;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MessagingTest {

    @Test
    public void deliveredMessageShowsANotification() {
        Intent message = new Intent(RuntimeEnvironment.getApplication(), Messaging.class)
                .putExtra("title", "Polls are open").putExtra("body", "Vote before 4 pm today.");
        // create() then startCommand(0, 1) runs onCreate and onStartCommand with no flags and
        // start id 1; the notification must exist once these return.
        Robolectric.buildService(Messaging.class, message).create().startCommand(0, 1);

        Notification shown = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class)).getNotification(0x64);
        assertEquals("Polls are open", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Vote before 4 pm today.", shown.extras.getString(Notification.EXTRA_TEXT));
        // The body is also the big text, so the expanded notification shows the whole message.
        assertEquals("Vote before 4 pm today.", shown.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
        assertEquals("eBallot", shown.getChannelId());
        // The content intent is read from the PendingIntent's saved intent: tapping opens
        // SplashScreen.
        assertEquals(SplashScreen.class.getName(), shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void dataMessageShowsItsTitleAndMessage() {
        Intent message = new Intent(RuntimeEnvironment.getApplication(), Messaging.class)
                .putExtra("data", "{\"title\":\"Results are out\",\"message\":\"See them in the app.\",\"is_background\":false,"
                        + "\"image\":\"\",\"timestamp\":\"2027-06-15 18:00:00\",\"payload\":{}}")
                .putExtra("sender", "Electoral Committee");
        Robolectric.buildService(Messaging.class, message).create().startCommand(0, 1);

        Notification shown = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class)).getNotification(0x64);
        assertEquals("Results are out", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("See them in the app.", shown.extras.getString(Notification.EXTRA_TEXT));
    }
}
