package com.welmero.software.eBallotPro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import ballotserver.BallotServer;

/**
 * Runs the app as Android runs it under Robolectric, against the ballot server stand-in: it starts
 * the activities the app asks for, delivers the connectivity broadcast and runs the main looper
 * while replies come in.
 */
public class AppDriver {
    public final Application app = RuntimeEnvironment.getApplication();
    public Activity current;

    public AppDriver() {
        BallotServer.start();
    }

    /** Starts the launcher activity from the manifest and tells it the network is up. */
    public SplashScreen launch() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        SplashScreen splash = (SplashScreen) start(launch);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        return splash;
    }

    /** Creates, starts and resumes the activity an intent names, as the system would. */
    public Activity start(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            current = Robolectric.buildActivity(type, intent).setup().get();
            return current;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper (and waits on background work) until the app starts an activity of that type, then starts it. */
    public <T extends Activity> T next(Class<T> type) {
        Intent[] started = new Intent[1];
        waitFor(() -> {
            Intent intent;
            while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
                if (intent.getComponent() != null && intent.getComponent().getClassName().equals(type.getName())) {
                    started[0] = intent;
                    return true;
                }
            }
            return false;
        });
        return type.cast(start(started[0]));
    }

    /** Runs the main looper, with short sleeps for the server and other threads, until the condition holds (10 s at most). */
    public void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            assertTrue("timed out waiting on the app, which shows " + (current == null ? "nothing" : current.getLocalClassName() + " " + texts(current)), System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Splash, carousel (skipped) and Login; then signs in with the number and PIN. */
    public Login signIn(String regNumber, String pin) {
        launch();
        next(CarouselScreen.class).skipButton.performClick();
        Login login = next(Login.class);
        login.regNumberText.setText(regNumber);
        login.pinText.setText(pin);
        login.signInButton.performClick();
        return login;
    }

    /** Every shown text of the activity's window (and of any view given), in layout order. */
    public static List<String> texts(View view) {
        List<String> found = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) return found;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            found.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return found;
    }

    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** Waits until the activity shows the text somewhere (a snackbar, a label, a list row). */
    public void waitForText(Activity activity, String text) {
        waitFor(() -> texts(activity).stream().anyMatch(shown -> shown.contains(text)));
    }

    public static void assertShows(Activity activity, String text) {
        assertTrue(text + " not in " + texts(activity), texts(activity).stream().anyMatch(shown -> shown.contains(text)));
    }

    public static void assertField(String expected, Activity activity, int id) {
        assertEquals(expected, ((TextView) activity.findViewById(id)).getText().toString());
    }
}
