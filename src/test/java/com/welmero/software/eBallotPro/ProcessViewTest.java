/*
 * Checks ProcessView, the ballot screen that shows one position per page with that position's
 * contestants as checkable rows. Setup stores a login reply with five contestants across three
 * positions, loads them through ElectionHelper, writes a dummy image, then builds the activity.
 * The tests walk Next and Prev across the pages with wrap-around both ways, allow at most one tick
 * per page, and require a tick before Submit starts ConfirmationView with the vote count.
 */
package com.welmero.software.eBallotPro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import app.listeners.ElectionHelper;

import crypto.CipherUtil;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProcessViewTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ProcessView view;

    /**
     * Only name and position vary; every contestant shares the same department, level and image
     * name.
     */
    private static String contestant(String name, String position) {
        return "{\"FullName\":\"" + name + "\",\"Alias\":\"\",\"DeptName\":\"CSC\",\"Level\":\"300\",\"Position\":\"" + position + "\",\"Image\":\"x.png\"}";
    }

    @Before
    public void signedIn() throws Exception {
        // Each position's Total equals the contestants listed for it: 2, 1 and 2.
        String login = "{\"Contestants\":[" + contestant("Ada Obi", "President") + "," + contestant("Bola Ade", "President") + ","
                + contestant("Chidi Eze", "Secretary") + "," + contestant("Dayo Ola", "Treasurer") + "," + contestant("Efe Uche", "Treasurer")
                + "],\"Positions\":[{\"Position\":\"President\",\"Total\":2},{\"Position\":\"Secretary\",\"Total\":1},{\"Position\":\"Treasurer\",\"Total\":2}]}";
        ElectionHelper helper = new ElectionHelper(app);
        helper.putPref("jsonLoginData", CipherUtil.encrypt(login, "YOUR_CIPHER_KEY"));
        // Runs after the login data is stored and before ProcessView is built, so the first page
        // already has contestants.
        helper.loadContestants();
        File dummy = new File(helper.dummyImagePath);
        dummy.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(dummy)) {
            out.write(1);
        }
        view = Robolectric.buildActivity(ProcessView.class).setup().get();
    }

    private ListView list() {
        ListView list = view.findViewById(R.id.ListContestants);
        // Robolectric does not lay out list rows on its own; populateItems creates the child views
        // so getChildAt and the check boxes are reachable.
        shadowOf(list).populateItems();
        return list;
    }

    /**
     * Renders the current page as the heading followed by each adapter item joined by '|', so the
     * first page is PRESIDENT and its two names.
     */
    private String page() {
        ListView list = list();
        StringBuilder names = new StringBuilder(view.postInfo.getText());
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.append('|').append(list.getAdapter().getItem(i));
        }
        return names.toString();
    }

    /**
     * The click toggles the box, so ticking the same row twice clears it.
     */
    private CheckBox tick(int row) {
        CheckBox box = list().getChildAt(row).findViewById(R.id.chkVote);
        box.performClick();
        return box;
    }

    @Test
    public void nextAndPrevWalkThePositionsAndWrap() {
        assertEquals("PRESIDENT|Ada Obi|Bola Ade", page());
        assertEquals(View.GONE, view.prevButton.getVisibility());
        assertEquals(View.GONE, view.submitButton.getVisibility());
        view.nextButton.performClick();
        assertEquals("SECRETARY|Chidi Eze", page());
        assertEquals(View.VISIBLE, view.prevButton.getVisibility());
        assertEquals(View.GONE, view.submitButton.getVisibility());
        view.nextButton.performClick();
        assertEquals("TREASURER|Dayo Ola|Efe Uche", page());
        assertEquals(View.VISIBLE, view.submitButton.getVisibility());
        assertEquals(View.GONE, view.nextButton.getVisibility());
        // navigate("NEXT") is called directly because the Next button is hidden on the last page;
        // it wraps to the first position, and Prev there wraps back to the last.
        view.navigate("NEXT");
        assertEquals("PRESIDENT|Ada Obi|Bola Ade", page());
        assertEquals(View.GONE, view.prevButton.getVisibility());
        view.prevButton.performClick();
        assertEquals("TREASURER|Dayo Ola|Efe Uche", page());
        assertEquals(View.VISIBLE, view.submitButton.getVisibility());
        view.prevButton.performClick();
        assertEquals("SECRETARY|Chidi Eze", page());
    }

    @Test
    public void atMostOneTickAPage() {
        tick(0);
        tick(1);
        view.nextButton.performClick();
        assertEquals("You cannot select more than one contestants!", ShadowToast.getTextOfLatestToast());
        // Two ticks on one page block the move: the index stays 0 and both ticks survive.
        assertEquals(0, view.currentIndex);
        ListView list = list();
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Ada Obi", list.getAdapter().getItem(0));
        assertTrue(((CheckBox) list.getChildAt(1).findViewById(R.id.chkVote)).isChecked());
    }

    @Test
    public void submitNeedsATickAndCountsThemAll() {
        view.nextButton.performClick();
        view.nextButton.performClick();
        view.submitButton.performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("You have not selected any contestant(s)"));
        assertNull(shadowOf(view).getNextStartedActivity());

        tick(0);
        tick(1);
        ShadowToast.reset();
        view.submitButton.performClick();
        assertEquals("You cannot select more than one contestants!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(view).getNextStartedActivity());
        tick(1); // untick

        // Going back to the first page, ticking its second row and returning shows that ticks are
        // kept per page across navigation.
        view.prevButton.performClick();
        view.prevButton.performClick();
        tick(1);
        view.nextButton.performClick();
        view.nextButton.performClick();
        assertTrue(((CheckBox) list().getChildAt(0).findViewById(R.id.chkVote)).isChecked());
        view.submitButton.performClick();
        Intent started = shadowOf(view).getNextStartedActivity();
        assertEquals(ConfirmationView.class.getName(), started.getComponent().getClassName());
        // One tick on the first page and one on the last give VoteCount 2; the untouched middle
        // page does not block submitting.
        assertEquals(2, started.getIntExtra("VoteCount", 0));
    }
}
