/*
 * Casts a full ballot for one voter through the shared driver, then checks that the same voter is
 * refused a second ballot.
 */
package com.welmero.software.eBallotPro;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VoteTest {
    final AppDriver driver = new AppDriver();

    @Test
    public void voterTicksOnePerPostConfirmsAndSubmitsOnce() {
        ConfirmationView confirmation = driver.vote("CSC/2024/003", "3333", "615274");
        // Three votes reached the confirmation screen.
        assertEquals(3, confirmation.voteCount);
        assertEquals("Your vote has been cast successfully. Thank you!", ShadowToast.getTextOfLatestToast());
        // The successful submit leaves HAS_VOTED set to YES in the stored preferences.
        assertEquals("YES", confirmation.store.prefs.getString("HAS_VOTED", ""));

        // The server now refuses a second ballot from this voter.
        MainMenu menu = (MainMenu) driver.current;
        AppDriver.clickText(menu, "Vote");
        // Waits for the refusal text instead of checking it at once.
        driver.waitForText(menu, "already voted");
    }
}
