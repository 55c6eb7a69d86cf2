/*
 * Robolectric tests of ElectionHelper on the emulated application's preferences and files.
 * putEncrypted seals values with CipherUtil under the key string the helper decrypts with, while
 * raw putString calls store plaintext to show what an unsealed value yields. Each test first sets
 * preferences or writes files, then calls helper methods and checks their return values or their
 * effects on preferences, the file system and started activities.
 */
package app.listeners;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.welmero.software.eBallotPro.Login;

import crypto.CipherUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ElectionHelperTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final ElectionHelper helper = new ElectionHelper(app);

    /**
     * commit writes synchronously, so the value is stored before the next helper call reads it.
     */
    private void putEncrypted(String key, String value) {
        helper.prefs.edit().putString(key, CipherUtil.encrypt(value, "YOUR_CIPHER_KEY")).commit();
    }

    @Test
    public void zipFileNameFollowsTheElectionType() {
        // updateFileName rereads the stored settings on each call, so changing ElectionType
        // between calls changes the name. DEPARTMENT uses the second argument, CSC. FACULTY uses
        // the first, SCI. Both are joined by _ to the category. GENERAL uses neither.
        putEncrypted("ElectionCategory", "STUDENT");
        putEncrypted("ElectionType", "DEPARTMENT");
        helper.updateFileName("SCI", "CSC");
        assertEquals("CSC_STUDENT.zip", helper.zipFileName);
        putEncrypted("ElectionType", "FACULTY");
        helper.updateFileName("SCI", "CSC");
        assertEquals("SCI_STUDENT.zip", helper.zipFileName);
        putEncrypted("ElectionType", "GENERAL");
        helper.updateFileName("SCI", "CSC");
        assertEquals("GENERAL.zip", helper.zipFileName);
    }

    @Test
    public void filterAndPadStrings() throws Exception {
        JSONArray all = new JSONArray("[{\"P\":\"President A\"},{\"P\":\"Secretary\"},{\"P\":\"Vice President\"}]");
        // The match is a substring match, not a prefix match: Vice President is kept and Secretary
        // is dropped, giving 2, in input order.
        JSONArray kept = helper.filterJsonArray(all, "P", "President");
        assertEquals(2, kept.length());
        assertEquals("President A", kept.getJSONObject(0).getString("P"));
        assertEquals("Vice President", kept.getJSONObject(1).getString("P"));
        // Filtering stops at the object without the key: only President A before it is kept, and
        // President B after it is lost, giving 1.
        JSONArray broken = new JSONArray("[{\"P\":\"President A\"},{\"Q\":\"President\"},{\"P\":\"President B\"}]");
        assertEquals(1, helper.filterJsonArray(broken, "P", "President").length());

        // true pads on the left and false on the right. A value already at or beyond the width,
        // such as 123 or 12 at width 2, comes back unchanged, and null stays null.
        assertEquals("07", helper.padString("7", 2, '0', true));
        assertEquals("7**", helper.padString("7", 3, '*', false));
        assertEquals("123", helper.padString("123", 2, '0', true));
        assertEquals("12", helper.padString("12", 2, '0', false));
        assertNull(helper.padString(null, 2, '0', true));
    }

    @Test
    public void unzipWritesInsideTheFolderOnly() throws Exception {
        File base = new File(app.getFilesDir(), "unzipTest");
        File dest = new File(base, "out");
        assertTrue(dest.mkdirs());
        // A 3000-byte entry ending in y, so a copy that drops or repeats part of its last chunk
        // fails the equality check.
        byte[] big = new byte[3000];
        Arrays.fill(big, (byte) 'x');
        big[2999] = 'y';
        File zip = new File(base, "data.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            // ../evil.txt would resolve to base/evil.txt, one level above dest. unzip still
            // returns true, but that file must not appear.
            for (String[] entry : new String[][]{{"a.txt", "alpha"}, {"../evil.txt", "evil"}, {"big.bin", new String(big, StandardCharsets.US_ASCII)}}) {
                out.putNextEntry(new ZipEntry(entry[0]));
                out.write(entry[1].getBytes(StandardCharsets.US_ASCII));
                out.closeEntry();
            }
        }
        assertTrue(helper.unzip(dest.getPath(), zip.getPath()));
        assertEquals("alpha", new String(Files.readAllBytes(new File(dest, "a.txt").toPath()), StandardCharsets.US_ASCII));
        assertTrue(Arrays.equals(big, Files.readAllBytes(new File(dest, "big.bin").toPath())));
        assertFalse(new File(base, "evil.txt").exists());
        // An archive that does not exist makes unzip return false rather than throw.
        assertFalse(helper.unzip(dest.getPath(), new File(base, "missing.zip").getPath()));
    }

    @Test
    public void biodataFieldGivesEmptyForUnreadableData() {
        // The JSON is read from the first object of the Biodata array. A missing field gives an
        // empty string.
        putEncrypted("jsonLoginData", "{\"Biodata\":[{\"VIN\":\"4321\"}]}");
        assertEquals("4321", helper.getBiodataField("VIN"));
        assertEquals("", helper.getBiodataField("Surname"));
        // Plaintext under the key cannot be decrypted, and neither that nor unparsable JSON after
        // decryption throws; both give an empty string.
        helper.prefs.edit().putString("jsonLoginData", "{\"Biodata\":[{\"VIN\":\"4321\"}]}").commit();
        assertEquals("", helper.getBiodataField("VIN"));
        putEncrypted("jsonLoginData", "not json");
        assertEquals("", helper.getBiodataField("VIN"));
    }

    @Test
    public void logoutKeepsOnlyDeviceDataAndOpensLoginAsNewTask() {
        helper.prefs.edit().putString("RegNumber", "CSC/001").putString("jsonLoginData", "x").putString("UserCategory", "STUDENT")
                .putString("jsonSplashData", "splash").putString("FCMToken", "token").commit();
        // logout must leave exactly these two keys, keep their values and start Login.
        helper.logout();
        assertEquals(new HashSet<>(Arrays.asList("jsonSplashData", "FCMToken")), helper.prefs.getAll().keySet());
        assertEquals("splash", helper.prefs.getString("jsonSplashData", ""));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(Login.class.getName(), started.getComponent().getClassName());
        int flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        // Only these two flag bits are compared, so any other flags the helper adds do not fail
        // the check.
        assertEquals(flags, started.getFlags() & flags);
    }
}
