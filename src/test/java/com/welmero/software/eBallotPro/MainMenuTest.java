/*
 * End-to-end checks of the signed-in main menu driven through AppDriver. signIn() signs a student
 * in and takes the resulting MainMenu, and each test then clicks through it and inspects what it
 * shows or starts. The tests cover the voter card and photo, the instructions dialog, the QR code
 * and its encrypted content, notification settings, logging out, the bottom navigation and the
 * contestants, guidelines and results screens. The last test skips the menu and seeds storage to
 * see how ResultsView handles a stored reply that holds no results.
 */
package com.welmero.software.eBallotPro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.provider.Settings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import app.listeners.ElectionHelper;

import crypto.CipherUtil;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {
    final AppDriver driver = new AppDriver();

    /**
     * Shared entry for tests that need a signed-in student; the number and PIN are the ones the
     * sign-in path accepts for that voter.
     */
    MainMenu signIn() {
        driver.signIn("CSC/2024/001", "1111");
        return driver.next(MainMenu.class);
    }

    @Test
    public void mainMenuShowsTheVoterWithThePortalPhoto() {
        MainMenu menu = signIn();
        AppDriver.assertField("CSC/2024/001", menu, R.id.RegNumber);
        AppDriver.assertField("Computer Science", menu, R.id.DeptName);
        AppDriver.assertField("BSC-CSC II FT", menu, R.id.ModeLevel);
        assertTrue(menu.footerText.getText().toString().startsWith("Voting opens on 15 June 2027"));
        // The placeholder and the error image are the app's 48 px profile image; the portal's photo
        // comes cropped to the 120 dp view.
        driver.waitFor(() -> ((BitmapDrawable) menu.photoView.getDrawable()).getBitmap().getWidth() == 120);
    }

    @Test
    public void menuButtonsShowInstructionsQrCodeSettingsAndLogOut() throws Exception {
        MainMenu menu = signIn();
        menu.findViewById(R.id.info).performClick();
        AlertDialog instructions = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("INSTRUCTIONS", shadowOf(instructions).getTitle().toString());
        // The dialog body is a WebView, so the check reads the HTML last loaded into it.
        assertTrue(shadowOf((WebView) shadowOf(instructions).getView()).getLastLoadData().data.contains("No more than 3 users"));

        menu.findViewById(R.id.fb_QRCode).performClick();
        // The QR image is read back as ARGB pixels and decoded with ZXing, so the encoded content
        // itself is checked, not just that an image exists.
        Bitmap code = ((BitmapDrawable) ((ImageView) menu.bottomSheet.findViewById(R.id.imageCode)).getDrawable()).getBitmap();
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)))).getText();
        // The decoded text is still encrypted; after decryption it must begin with the
        // registration number and the fixed markers, and whatever follows is not checked.
        assertTrue(CipherUtil.decrypt(text, "YOUR_CIPHER_KEY").startsWith("CSC/2024/001_DEPARTMENT_STUDENT_DSE2027<_!#_>"));
        RelativeLayout sheet = menu.bottomSheet.findViewById(R.id.qrbackcolor);
        // Polled rather than asserted at once, so the background may be set after the click
        // returns.
        driver.waitFor(() -> sheet.getBackground() instanceof ColorDrawable);
        menu.bottomSheet.dismiss();

        menu.findViewById(R.id.fb_NotifySettings).performClick();
        assertEquals(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS, shadowOf(driver.app).getNextStartedActivity().getAction());

        // This button logs out: it starts Login with FLAG_ACTIVITY_CLEAR_TASK and removes the
        // stored login data.
        menu.findViewById(R.id.fb_Share).performClick();
        Intent login = shadowOf(driver.app).getNextStartedActivity();
        assertEquals(Login.class.getName(), login.getComponent().getClassName());
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertFalse(menu.session.prefs.contains("jsonLoginData"));
    }

    @Test
    public void bottomNavigationOpensEachDestination() {
        MainMenu menu = signIn();
        AppDriver.clickText(menu, "Contestants");
        driver.next(ContestantsView.class);
        AppDriver.clickText(menu, "Guidelines");
        driver.next(Guidelines.class);
        AppDriver.clickText(menu, "Results");
        // Results opens a dialog before any activity; resultsOpenWithVotesAndTheAnalysis presses
        // its positive button to reach ResultsView.
        assertEquals("Election Results", shadowOf(driver.dialog()).getTitle().toString());
        driver.dialog().dismiss();
        AppDriver.clickText(menu, "Vote");
        // CHECK_ATTENDANCE answers with the voter's VIN, and the VIN dialog opens.
        assertTrue(AppDriver.find(driver.dialog().getWindow().getDecorView(), EditText.class) != null);
    }

    @Test
    public void contestantsShowTheSignInListWithArchivePhotos() {
        AppDriver.clickText(signIn(), "Contestants");
        ContestantsView contestants = driver.next(ContestantsView.class);
        ListView list = contestants.findViewById(R.id.ListContestants);
        // Six rows is the contestant count the sign-in for this voter yields.
        assertEquals(6, list.getAdapter().getCount());
        // getView is called on the adapter directly, so the row and its photo are built without
        // the ListView laying out.
        ImageView photo = list.getAdapter().getView(0, null, list).findViewById(R.id.Photo);
        assertTrue(photo.getDrawable() instanceof BitmapDrawable);
        AppDriver.assertShows(contestants, "Contestants Profile viewing...");
    }

    @Test
    public void guidelinesShowTheStoredHtml() {
        AppDriver.clickText(signIn(), "Guidelines");
        Guidelines guidelines = driver.next(Guidelines.class);
        assertTrue(shadowOf((WebView) guidelines.findViewById(R.id.webInfo)).getLastLoadData().data.contains("Voting guidelines"));
    }

    @Test
    public void resultsOpenWithVotesAndTheAnalysis() {
        AppDriver.clickText(signIn(), "Results");
        driver.clickDialog(DialogInterface.BUTTON_POSITIVE);
        ResultsView results = driver.next(ResultsView.class);
        ListView list = results.findViewById(R.id.ListContestants);
        assertEquals(6, list.getAdapter().getCount());
        // Only the presence of a Votes prefix in the first row is checked, not the count.
        assertTrue(AppDriver.texts(list.getAdapter().getView(0, null, list)).stream().anyMatch(t -> t.startsWith("Votes: ")));
        assertTrue(results.footer.getText().toString().startsWith("Election Analysis -> Expected No. of Voters = 4"));
    }

    @Test
    public void storedRepliesWithoutResultsShowTheErrorAndNoList() throws Exception {
        ElectionHelper store = new ElectionHelper(driver.app);
        // The attendance check's reply is what the main menu stored last.
        store.putPref("jsonResults", CipherUtil.encrypt("{\"Info\":[{\"VIN\":\"483920\",\"TokenCount\":0,\"DeviceCount\":0}]}", "YOUR_CIPHER_KEY"));
        // A one-byte file is written at the dummy image path before ResultsView is built.
        new File(store.dummyImagePath).getParentFile().mkdirs();
        Files.write(new File(store.dummyImagePath).toPath(), new byte[]{1});
        ResultsView results = Robolectric.buildActivity(ResultsView.class).setup().get();
        // The stored reply has Info but no Results array, so the list stays empty and the footer
        // carries the org.json error text.
        assertEquals(0, ((ListView) results.findViewById(R.id.ListContestants)).getAdapter().getCount());
        AppDriver.assertField("No value for Results", results, R.id.footer);
    }
}
