/*
 * Feeds encrypted replies to the CHECK_ATTENDANCE request straight into MainMenuResponseHandler
 * and checks how the main menu reacts. A token count that reaches the stored VotersLock is
 * refused; a lower count opens the VIN dialog, and a correct VIN there starts ProcessView. Plain
 * server messages and connection failures appear as text. Each test starts from a signed-in
 * student whose login data and lock are stored before MainMenu is built.
 */
package com.welmero.software.eBallotPro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import app.listeners.ElectionHelper;

import crypto.CipherUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class DeviceLockTest {
    /**
     * Every payload built here, stored or replied, is encrypted with this key.
     */
    private static final String KEY = "YOUR_CIPHER_KEY";
    private final Application app = RuntimeEnvironment.getApplication();
    private MainMenu menu;

    @Before
    public void signedIn() {
        ElectionHelper helper = new ElectionHelper(app);
        helper.putPref("jsonLoginData", CipherUtil.encrypt("{\"Biodata\":[{\"RegNumber\":\"CSC/001\",\"Surname\":\"OBI\",\"OtherNames\":\"Ada\","
                + "\"DeptName\":\"Computer Science\",\"Image\":\"001.jpg\",\"ProgName\":\"B.Sc\",\"ProgCode\":\"BSC\",\"Level\":\"300\","
                + "\"Mode\":\"FT\",\"VIN\":\"2468\"}]}", KEY));
        // With a lock of 3, lockedDeviceIsRefused refuses a TokenCount of 3 but opens the dialog
        // for 2.
        helper.putPref("VotersLock", "3");
        helper.putPref("UserCategory", "STUDENT");
        menu = Robolectric.buildActivity(MainMenu.class).setup().get();
        // The handler's reaction depends on the pending request id, so it is set by hand instead
        // of making a real attendance call.
        menu.requestId = "CHECK_ATTENDANCE";
    }

    private void reply(Exception e, String result) {
        new MainMenuResponseHandler(menu).onResult(e, result);
    }

    /**
     * Depth-first search of the view tree for a TextView whose text equals the string exactly;
     * dialogs live in their own windows, so text inside them is not found from the menu's decor
     * view.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    private void assertShows(String text) {
        assertTrue(text, shows(menu.getWindow().getDecorView(), text));
    }

    /**
     * Types into the latest dialog's custom view, which must be an EditText, presses the positive
     * button, then idles the main looper so posted work such as starting an activity has run
     * before the caller checks.
     */
    private void proceedWith(String typed) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        ((EditText) shadowOf(dialog).getView()).setText(typed);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String info(int tokens, int devices) {
        return info("2468", tokens, devices);
    }

    /**
     * Tokens and devices go into the JSON as bare numbers; info(3, 0) gives VIN 2468, TokenCount 3
     * and DeviceCount 0.
     */
    private static String info(String vin, int tokens, int devices) {
        return CipherUtil.encrypt("{\"Info\":[{\"VIN\":\"" + vin + "\",\"TokenCount\":" + tokens + ",\"DeviceCount\":" + devices + "}]}", KEY);
    }

    @Test
    public void lockedDeviceIsRefused() {
        reply(null, info(3, 0));
        assertShows("Access Denied: eBallot does not permit more than 3 votes count on a single device!");
        // A refused device never reaches the VIN dialog.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        reply(null, info(2, 0));
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void vinDialogChecksTheVin() {
        reply(null, info(5, 1));
        proceedWith("1357");
        assertShows("Invalid VIN. Please Retry.");
        assertNull(shadowOf(app).getNextStartedActivity());
        reply(null, info("9999", 5, 1)); // the server's VIN is not the signed-in voter's
        proceedWith("9999");
        // Typing the server's VIN still starts nothing when it differs from the signed-in voter's
        // 2468, so both must agree.
        assertNull(shadowOf(app).getNextStartedActivity());
        reply(null, info(5, 1));
        proceedWith("2468");
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(ProcessView.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void serverMessagesAndFailuresAreShown() {
        reply(null, CipherUtil.encrypt("Voting has not started yet", KEY));
        assertShows("Voting has not started yet");
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // A non-null exception with a null result takes the connection-failure path.
        reply(new Exception("refused"), null);
        assertShows(menu.getString(R.string.no_server_connection));
    }
}
