/*
 * Robolectric tests driving the Admin screen through AppDriver, which signs in through the launch
 * screens with BallotServer running and starts each activity the app asks for. Sign-in as ADM/001
 * gets every setup mode, and ADM/002 only the QR scanner. lookup chooses a mode and presses
 * Lookup, and saveSettings builds on it. The attendance and results tests need those saved
 * settings before their lookups. Looper idling and waitFor give the app's replies and callbacks
 * time to arrive, failing after 10 s.
 */
package com.welmero.software.eBallotPro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.NumberPicker;

import com.wdullaer.materialdatetimepicker.time.f_2;

import crypto.CipherUtil;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdminTest {
    /**
     * Constructing the driver starts BallotServer, so the server is up before any sign-in.
     */
    final AppDriver driver = new AppDriver();

    /**
     * Waits until Admin is started, so an account that opens another screen fails by timeout here.
     */
    Admin signIn(String regNumber, String pin) {
        driver.signIn(regNumber, pin);
        return driver.next(Admin.class);
    }

    /** Chooses a setup mode and presses Lookup, as the admin does. */
    static void lookup(Admin admin, String mode) {
        // Selection is by item text, so a mode this user lacks leaves the current selection, and
        // Lookup acts on that instead.
        for (int i = 0; i < admin.setupModeSpinner.getCount(); i++) {
            if (admin.setupModeSpinner.getItemAtPosition(i).equals(mode)) admin.setupModeSpinner.setSelection(i);
        }
        // The screen lays out the choice (and its listener shows that mode's controls) before the admin presses Lookup.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        admin.lookupButton.performClick();
    }

    /** Saves the settings and waits for the reply, as the admin does behind the request's progress dialog. */
    void saveSettings(Admin admin, String type, String category, String code) {
        // The Settings lookup shows the settings inputs before they are filled.
        lookup(admin, "Settings");
        admin.sttElectionTypeInput.setText(type);
        admin.sttElectionCategoryInput.setText(category);
        admin.sttElectionCodeInput.setText(code);
        // The save reply comes back asynchronously, so this waits for the success text rather than
        // checking at once.
        admin.findViewById(R.id.btnSettings).performClick();
        driver.waitForText(admin, "Admin Settings have been submitted successfully.");
    }

    @Test
    public void superUserGetsEveryModeAndTheShareIconLogsOut() {
        Admin admin = signIn("ADM/001", "9999");
        // The super user sees all 8 setup modes.
        assertEquals(8, admin.setupModeSpinner.getCount());
        // The info view logs out: Login must be the next activity started.
        admin.findViewById(R.id.info).performClick();
        assertEquals(Login.class.getName(), shadowOf(driver.app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void adminWithoutAStoredSignInGoesBackToLogin() {
        // In the fresh app with no stored sign-in, Admin finishes itself during setup and starts
        // Login.
        Admin admin = Robolectric.buildActivity(Admin.class).setup().get();
        assertTrue(admin.isFinishing());
        assertEquals(Login.class.getName(), shadowOf(driver.app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void otherAdminsGetOnlyTheQrScanner() {
        Admin admin = signIn("ADM/002", "8888");
        assertEquals(1, admin.setupModeSpinner.getCount());
        assertEquals("Scan QR Code", admin.setupModeSpinner.getItemAtPosition(0));
    }

    @Test
    public void settingsAreSavedEncryptedSentAndLookedUpAgain() {
        Admin admin = signIn("ADM/001", "9999");
        saveSettings(admin, "DEPARTMENT", "STUDENT", "DSE2027");
        // The stored value is sealed text, and it decrypts under the key string to the typed type,
        // so it was saved encrypted.
        assertEquals("DEPARTMENT", CipherUtil.decrypt(admin.prefs.prefs.getString("ElectionType", ""), "YOUR_CIPHER_KEY"));
        // Clearing the input first shows that the later lookup refills it from storage rather than
        // leaving typed text.
        admin.sttElectionTypeInput.setText("");
        lookup(admin, "Settings");
        assertEquals(View.VISIBLE, admin.loSettings.getVisibility());
        assertEquals("DEPARTMENT", admin.sttElectionTypeInput.getText().toString());
    }

    @Test
    public void schedulesLoadArePickedAndSaved() {
        Admin admin = signIn("ADM/001", "9999");
        lookup(admin, "Schedules");
        // The schedule comes from the server, so the layout becomes visible only once the reply
        // arrives. The date and begin time then show the stored schedule.
        driver.waitFor(() -> admin.loSchedules.getVisibility() == View.VISIBLE);
        assertEquals("2027-06-15", admin.electionDateInput.getText().toString());
        assertEquals("08:00:00", admin.beginTimeInput.getText().toString());

        admin.electionDateInput.performClick();
        driver.waitFor(() -> admin.getFragmentManager().findFragmentByTag("Datepickerdialog") != null);
        View datePicker = admin.getFragmentManager().findFragmentByTag("Datepickerdialog").getView();
        ((DatePicker) AppDriver.find(datePicker, DatePicker.class)).updateDate(2031, 0, 5);
        AppDriver.clickText(datePicker, "OK");
        assertEquals("2031-01-05", admin.electionDateInput.getText().toString());

        admin.beginTimeInput.performClick();
        driver.waitFor(() -> admin.getFragmentManager().findFragmentByTag("Timepickerdialog") != null);
        f_2 timePicker = (f_2) admin.getFragmentManager().findFragmentByTag("Timepickerdialog");
        NumberPicker unit = (NumberPicker) AppDriver.find(timePicker.getView(), NumberPicker.class);
        // One NumberPicker serves every unit. After choosing second its maximum is 59, and a
        // change to 30 delivered through its listener must leave 30 in the picker's nested s
        // field.
        withDescription(timePicker.getView(), "second").performClick();
        assertEquals(59, unit.getMaxValue());
        shadowOf(unit).getOnValueChangeListener().onValueChange(unit, unit.getValue(), 30);
        assertEquals(30, timePicker.L0.w.s);
        // After choosing hour, the same picker's maximum is 23.
        withDescription(timePicker.getView(), "hour").performClick();
        assertEquals(23, unit.getMaxValue());
        int hour = timePicker.L0.w.q;
        // AM/PM must move q by 12 modulo 24: a hour of 9 becomes 21, and 15 becomes 3.
        withDescription(timePicker.getView(), "AM/PM").performClick();
        assertEquals((hour + 12) % 24, timePicker.L0.w.q);
        AppDriver.clickText(timePicker.getView(), "OK");
        // The input shows q, r and s as two-digit fields joined by colons, such as 21:00:30.
        assertEquals(String.format("%02d:%02d:%02d", timePicker.L0.w.q, timePicker.L0.w.r, timePicker.L0.w.s),
                admin.beginTimeInput.getText().toString());

        admin.findViewById(R.id.btnSchedules).performClick();
        driver.waitForText(admin, "Election Schedule has been submitted successfully.");
    }

    @Test
    public void attendanceListsTheGroupAndSavesTheTicks() {
        Admin admin = signIn("ADM/001", "9999");
        // With the election's category saved, the list saved is the chosen programme, mode and level.
        saveSettings(admin, "DEPARTMENT", "STUDENT", "DSE2027");
        // Position 1 of the level spinner is sent on as Level II in the attendance intent.
        admin.levelSpinner.setSelection(1);
        lookup(admin, "Attendance");
        AttendanceView attendance = driver.next(AttendanceView.class);
        assertEquals("II", attendance.getIntent().getStringExtra("Level"));
        // That group has 3 registration numbers. Check All ticks each one, so the count reads 3 of
        // 3, and info returns to Admin.
        assertEquals(3, attendance.regNumbers.length);
        attendance.findViewById(R.id.fb_CheckAll).performClick();
        AppDriver.assertShows(attendance, "Total of Students 3 of 3 Registered");
        attendance.findViewById(R.id.info).performClick();
        driver.next(Admin.class);
    }

    @Test
    public void allocatedVinsAreListedAndFiltered() {
        Admin admin = signIn("ADM/001", "9999");
        lookup(admin, "Allocate VIN");
        AllocateVinView vins = driver.next(AllocateVinView.class);
        // The allocated list must include VIN 702318, and searching UDOH narrows the rows to
        // exactly one.
        assertTrue(Arrays.asList(vins.vins).contains("702318"));
        vins.searchInput.setText("UDOH");
        AppDriver.assertField("1 record(s) found!", vins, R.id.footer);
    }

    @Test
    public void progressSummaryListsVotesPerPost() {
        Admin admin = signIn("ADM/001", "9999");
        lookup(admin, "Show Progress Summary");
        SummaryView summary = driver.next(SummaryView.class);
        // The summary screen reads DeptCode CSC from its own preferences.
        assertEquals("CSC", summary.electionData.prefs.getString("DeptCode", ""));
        driver.waitFor(() -> summary.adapter != null);
        // 4 adapter rows, the first being the POSTS heading.
        assertEquals(4, summary.adapter.getCount());
        assertEquals("POSTS", summary.adapter.getItem(0));
        assertTrue(summary.footer.getText().toString().contains("Votes Cast: "));
    }

    @Test
    public void electionResultsBringTheDepartmentArchive() {
        Admin admin = signIn("ADM/001", "9999");
        saveSettings(admin, "DEPARTMENT", "STUDENT", "DSE2027");
        lookup(admin, "Show Election Results");
        // Results first ask for confirmation. Accepting it fetches CSC_STUDENT.zip, named from
        // DEPARTMENT and STUDENT as in updateFileName, and lists 6 contestants.
        driver.clickDialog(DialogInterface.BUTTON_POSITIVE);
        ResultsView results = driver.next(ResultsView.class);
        assertTrue(new File(admin.prefs.getAppDataDir(), "CSC_STUDENT.zip").exists());
        assertEquals(6, ((ListView) results.findViewById(R.id.ListContestants)).getAdapter().getCount());
    }

    @Test
    public void deviceVotersAreWrittenToTheFootprint() throws Exception {
        // The device id then depends on the device alone, not on who signed in.
        org.robolectric.shadows.ShadowBuild.setRadioVersion("radio-1");
        // vote signs in as a voter, votes with VIN 702318 and returns to the main menu before the
        // admin signs in.
        driver.vote("CSC/2024/004", "5555", "702318");
        Admin admin = signIn("ADM/001", "9999");
        lookup(admin, "Show Device Voter(s)");
        // The footprint file is written after the lookup reply, so the test waits for it to exist.
        driver.waitFor(() -> new File(admin.prefs.getAppDataDir(), "footprint.txt").exists());
        String footprint = new String(Files.readAllBytes(new File(admin.prefs.getAppDataDir(), "footprint.txt").toPath()));
        // Entries are numbered from 01 and list the voter's registration number, then full names.
        assertTrue(footprint.startsWith("01| Reg. Number: CSC/2024/004\nFull Names: UDOH Emem Bassey"));
        // The footprint is offered through a chooser wrapping a text/plain share intent.
        Intent chooser = shadowOf(driver.app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("text/plain", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
    }

    /**
     * Returns the first view whose content description matches. get(0) throws
     * IndexOutOfBoundsException when none matches, failing the test.
     */
    static View withDescription(View root, String description) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, description, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        return found.get(0);
    }
}
