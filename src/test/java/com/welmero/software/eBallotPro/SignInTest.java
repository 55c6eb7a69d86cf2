/*
 * Covers the Login screen through AppDriver. A student and a staff member sign in and reach
 * MainMenu, a wrong PIN shows the server's message, empty fields send nothing, and a normal launch
 * shows the banner carousel and the genuineness dialog.
 */
package com.welmero.software.eBallotPro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    final AppDriver driver = new AppDriver();

    @Test
    public void studentSignsInAndReachesTheMainMenu() {
        driver.signIn("CSC/2024/001", "1111");
        MainMenu menu = driver.next(MainMenu.class);
        AppDriver.assertField("ADEBAYO", menu, R.id.SurName);
        AppDriver.assertField("Tunde Samuel", menu, R.id.OtherNames);
        // Later requests go out under the number and codes the sign-in stored.
        assertEquals("CSC/2024/001", menu.session.prefs.getString("RegNumber", ""));
        assertEquals("CSC", menu.session.prefs.getString("DeptCode", ""));
    }

    @Test
    public void staffReachMainMenuWithoutTheStudentFields() {
        driver.signIn("STF/0457", "4444");
        MainMenu menu = driver.next(MainMenu.class);
        AppDriver.assertField("OLAWALE", menu, R.id.SurName);
        // A staff sign-in hides the program-name field students see.
        assertEquals(View.GONE, menu.progNameText.getVisibility());
    }

    @Test
    public void wrongPinShowsTheServersMessageAndEmptyFieldsSendNothing() {
        Login login = driver.signIn("CSC/2024/001", "0000");
        driver.waitForText(login, "Invalid Registration Number or PIN");
        // The button is enabled again after the failure, so the voter can retry.
        assertTrue(login.signInButton.isEnabled());

        login.pinText.setText("");
        login.signInButton.performClick();
        // With the PIN empty the click leaves the footer at its idle text.
        AppDriver.assertField("Ready...", login, R.id.footer);
    }

    @Test
    public void loginShowsTheBannersAndTheGenuinenessCheckClosesIt() {
        driver.launch();
        driver.next(CarouselScreen.class).skipButton.performClick();
        Login login = driver.next(Login.class);
        assertEquals(2, login.bannerUrls.length);
        assertNotNull(((ImageView) AppDriver.find(login.carousel, ImageView.class)).getDrawable());

        // On this launch path the cloned-copy dialog shows, and its Close button finishes Login.
        AppDriver.assertShows(login, "Cloned! Download genuine version from pay store");
        AppDriver.clickText(login, "Close");
        assertTrue(login.isFinishing());
    }

    @Test
    public void loginOpensWithNoBannersStored() {
        // Built directly, without the carousel step, Login has an empty banner array rather than
        // null, and its footer still shows the idle text.
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        assertEquals(0, login.bannerUrls.length);
        AppDriver.assertField("Ready...", login, R.id.footer);
    }
}
