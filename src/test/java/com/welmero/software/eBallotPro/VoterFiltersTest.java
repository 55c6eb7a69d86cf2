/*
 * Tests two voter list screens fed from the encrypted jsonResults preference: attendance, with its
 * search, check-all and present count, and VIN allocation, with its search and record count.
 * storeVoters wraps voter objects in a VotersList and stores them encrypted before a screen is
 * built. type enters a search, idles the looper and makes the ListView create every row. It
 * returns the rows' keys joined by bars with the footer appended, so a single string checks both
 * the rows and the count.
 */
package com.welmero.software.eBallotPro;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import app.listeners.ElectionHelper;

import crypto.CipherUtil;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VoterFiltersTest {

    private static void storeVoters(String voters) {
        // A screen reads this preference while it is set up, so it must be stored first.
        new ElectionHelper(RuntimeEnvironment.getApplication())
                .putPref("jsonResults", CipherUtil.encrypt("{\"VotersList\":[" + voters + "]}", "YOUR_CIPHER_KEY"));
    }

    /** Types the text, lets the list draw every row, and returns the row keys and the footer. */
    private static String type(Activity activity, int box, int list, String text) {
        ((EditText) activity.findViewById(box)).setText(text);
        // Runs the work posted by the text change before the rows are read.
        shadowOf(Looper.getMainLooper()).idle();
        ListView rows = activity.findViewById(list);
        // A ListView creates child views only during layout, and populateItems forces them so
        // getChildAt works afterwards.
        shadowOf(rows).populateItems();
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            // Each item's string form is its reg number, and with no rows the result is the footer
            // alone.
            shown.append(rows.getAdapter().getItem(i)).append('|');
        }
        return shown + ((TextView) activity.findViewById(R.id.footer)).getText().toString();
    }

    @Test
    public void attendanceSearchSelectAllAndCount() {
        storeVoters("{\"RegNumber\":\"CSC/001\",\"Names\":\"Ada Obi\",\"Level\":\"100\",\"isPresent\":\"T\"},"
                + "{\"RegNumber\":\"CSC/002\",\"Names\":\"Bola Ade\",\"Level\":\"200\",\"isPresent\":\"F\"},"
                + "{\"RegNumber\":\"MTH/003\",\"Names\":\"Chidi OBI\",\"Level\":\"100\",\"isPresent\":\"T\"}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AttendanceView.class)
                .putExtra("DeptCode", "CSC").putExtra("ProgCode", "BSC").putExtra("Mode", "FT").putExtra("Level", "100");
        AttendanceView view = Robolectric.buildActivity(AttendanceView.class, intent).setup().get();

        // An empty search shows all three rows, and the footer counts present rows over shown
        // rows: two are T, so 2 of 3.
        assertEquals("CSC/001|CSC/002|MTH/003|Total of Students 2 of 3 Registered", type(view, R.id.edtSearch, R.id.TheList, ""));
        // The search ignores case, so oBi matches both Obi names, both present, giving 2 of 2.
        assertEquals("CSC/001|MTH/003|Total of Students 2 of 2 Registered", type(view, R.id.edtSearch, R.id.TheList, "oBi"));
        // The trimmed query still finds only CSC/002, which is absent, so 0 of 1.
        assertEquals("CSC/002|Total of Students 0 of 1 Registered", type(view, R.id.edtSearch, R.id.TheList, " 002 bola "));
        // Clears the search so the check buttons act on all three rows.
        type(view, R.id.edtSearch, R.id.TheList, "");

        // Check all sets every flag, and the footer then follows the flags rather than the stored
        // isPresent.
        view.findViewById(R.id.fb_CheckAll).performClick();
        assertArrayEquals(new boolean[]{true, true, true}, view.checkedFlags);
        assertEquals("Total of Students 3 of 3 Registered", view.footerText.getText().toString());
        view.findViewById(R.id.fb_UnCheckAll).performClick();
        assertArrayEquals(new boolean[]{false, false, false}, view.checkedFlags);
        assertEquals("Total of Students 0 of 3 Registered", view.footerText.getText().toString());
        ListView rows = view.findViewById(R.id.TheList);
        shadowOf(rows).populateItems();
        // After uncheck all, a drawn row's box must reflect the cleared flag.
        assertFalse(((CheckBox) rows.getChildAt(0).findViewById(R.id.chkVote)).isChecked());
        ((CheckBox) rows.getChildAt(1).findViewById(R.id.chkVote)).performClick();
        // Clicking row 1's box sets only its flag, and the count rises to 1.
        assertTrue(view.checkedFlags[1]);
        assertEquals("Total of Students 1 of 3 Registered", view.footerText.getText().toString());
    }

    @Test
    public void attendanceKeepsPresentVotersTheListNeverDrew() {
        StringBuilder voters = new StringBuilder();
        // Forty voters, all present, are more than the list draws at setup.
        for (int i = 1; i <= 40; i++) {
            voters.append(i > 1 ? "," : "").append("{\"RegNumber\":\"CSC/").append(100 + i)
                    .append("\",\"Names\":\"Voter ").append(i).append("\",\"Level\":\"100\",\"isPresent\":\"T\"}");
        }
        storeVoters(voters.toString());
        AttendanceView view = Robolectric.buildActivity(AttendanceView.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        boolean[] present = new boolean[40];
        Arrays.fill(present, true);
        // Flags come from the data, not from drawn rows, so all 40 are true.
        assertArrayEquals(present, view.checkedFlags);
    }

    @Test
    public void allocatedVinsFilterAsOneTypes() {
        storeVoters("");
        AllocateVinView none = Robolectric.buildActivity(AllocateVinView.class).setup().get();
        // With no voters, only the footer shows, reading 0.
        assertEquals("0 record(s) found!", type(none, R.id.SearchItem, R.id.ListVoters, "obi"));

        storeVoters("{\"RegNumber\":\"CSC/001\",\"VIN\":\"1111\",\"Names\":\"ADA OBI\",\"Level\":\"100\"},"
                + "{\"RegNumber\":\"CSC/002\",\"VIN\":\"2222\",\"Names\":\"BOLA ADE\",\"Level\":\"200\"},"
                + "{\"RegNumber\":\"MTH/003\",\"VIN\":\"3333\",\"Names\":\"CHIDI OBI\",\"Level\":\"100\"}");
        AllocateVinView view = Robolectric.buildActivity(AllocateVinView.class).setup().get();

        assertEquals("CSC/001|CSC/002|MTH/003|3 record(s) found!", type(view, R.id.SearchItem, R.id.ListVoters, ""));
        // Names stored in capitals still match a lower-case search.
        assertEquals("CSC/001|MTH/003|2 record(s) found!", type(view, R.id.SearchItem, R.id.ListVoters, "obi"));
        ListView rows = view.findViewById(R.id.ListVoters);
        // Row 1 of the filtered list is MTH/003, and its VIN is shown with a VIN: prefix.
        assertEquals("VIN: 3333", ((TextView) rows.getChildAt(1).findViewById(R.id.Votes)).getText().toString());
        assertEquals("CHIDI OBI", ((TextView) rows.getChildAt(1).findViewById(R.id.FullName)).getText().toString());
        // The search also matches reg numbers.
        assertEquals("CSC/002|1 record(s) found!", type(view, R.id.SearchItem, R.id.ListVoters, "/002"));
        assertEquals("0 record(s) found!", type(view, R.id.SearchItem, R.id.ListVoters, "zzz"));
        // Clearing the search restores all three rows after an empty result.
        assertEquals("CSC/001|CSC/002|MTH/003|3 record(s) found!", type(view, R.id.SearchItem, R.id.ListVoters, ""));
    }
}
