package com.welmero.software.eBallotPro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import app.listeners.ElectionHelper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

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
        shadowOf(Looper.getMainLooper()).idle();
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
        Activity activity = start(started[0]);
        // A screen that restarts itself while it is created (to unzip what it shows) is followed.
        return activity.isFinishing() ? next(type) : type.cast(activity);
    }

    /** Waits for the app to show an alert dialog (not a request's progress dialog) and returns it. */
    public AlertDialog dialog() {
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Clicks the button of the dialog the app shows (DialogInterface.BUTTON_POSITIVE or BUTTON_NEGATIVE). */
    public void clickDialog(int which) {
        dialog().getButton(which).performClick();
    }

    /** Clicks the view that shows this text (a bottom navigation item, a dialog button). */
    public static void clickText(View root, String text) {
        View view = find(root, text);
        assertTrue(text + " not in " + texts(root), view != null);
        view.performClick();
    }

    public static void clickText(Activity activity, String text) {
        clickText(activity.getWindow().getDecorView(), text);
    }

    static View find(View view, Class<?> type) {
        if (type.isInstance(view)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    static View find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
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
        // A later start finds the splash data stored and opens the carousel after 3 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        next(CarouselScreen.class).skipButton.performClick();
        Login login = next(Login.class);
        login.regNumberText.setText(regNumber);
        login.pinText.setText(pin);
        login.signInButton.performClick();
        return login;
    }

    /** Signs in and votes for the first contestant of every post with the VIN; returns the confirmation screen. */
    public ConfirmationView vote(String regNumber, String pin, String vin) {
        signIn(regNumber, pin);
        MainMenu menu = next(MainMenu.class);
        clickText(menu, "Vote");
        ((EditText) find(dialog().getWindow().getDecorView(), EditText.class)).setText(vin);
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        ProcessView ballot = next(ProcessView.class);
        for (int page = 0; page < ElectionHelper.positionNames.length; page++) {
            ListView list = ballot.findViewById(R.id.ListContestants);
            list.getAdapter().getView(0, null, list).findViewById(R.id.chkVote).performClick();
            (page < ElectionHelper.positionNames.length - 1 ? ballot.nextButton : ballot.submitButton).performClick();
        }
        ConfirmationView confirmation = next(ConfirmationView.class);
        confirmation.findViewById(R.id.info).performClick();
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        next(MainMenu.class);
        return confirmation;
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
