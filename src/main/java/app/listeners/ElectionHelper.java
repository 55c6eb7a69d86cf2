/*
 * SHARED HELPER HOLDING THE APP'S STORED PREFERENCES, FILE PATHS AND SERVER ADDRESSES, PLUS
 * UTILITIES THE SCREENS CALL. LOADCONTESTANTS DECRYPTS THE LOGIN DATA KEPT IN PREFERENCES AND
 * FILLS STATIC PARALLEL ARRAYS SHARED BY ALL INSTANCES, AND GETBIODATAFIELD READS THE SAME STORED
 * DATA. UPDATEFILENAME PICKS THE ARCHIVE NAME FROM THE DECRYPTED ELECTION SETTINGS, AND UNZIP
 * EXTRACTS AN ARCHIVE INTO A FOLDER. THE PATH FIELDS CALL GETAPPDATADIR DURING CONSTRUCTION, SO
 * THE APPLICATION INSTANCE MUST ALREADY BE SET BEFORE ANY ELECTIONHELPER IS CREATED.
 */
package app.listeners;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.welmero.software.eBallotPro.Login;
import com.welmero.software.eBallotPro.MyApplication;
import com.google.android.material.snackbar.Snackbar;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import crypto.CipherUtil;
import hashing.HashUtil;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ElectionHelper {

    /**
     * STATIC PARALLEL ARRAYS: INDEX I IN EACH DESCRIBES THE SAME CONTESTANT. THEY ARE FILLED BY
     * LOADCONTESTANTS, SHARED BY EVERY INSTANCE, AND STAY NULL UNTIL A LOAD FINDS AT LEAST ONE
     * CONTESTANT.
     */
    public static String[] fullNames;
    public static String[] aliases;
    public static String[] deptNames;
    public static String[] levels;
    public static String[] positions;
    public static String[] images;
    public static String[] genders;
    /**
     * PARALLEL TO POSITIONTOTALS: EACH POSITION'S NAME AND ITS "TOTAL" VALUE SIT AT THE SAME
     * INDEX.
     */
    public static String[] positionNames;
    public static int[] positionTotals;
    public Context context;
    public SharedPreferences prefs;
    public String processorUrl;
    public String carouselUrl;
    /**
     * FIELD INITIALIZERS RUN IN DECLARATION ORDER BEFORE THE CONSTRUCTOR BODY, SO MEDIADIR MUST
     * STAY DECLARED BEFORE CAROUSELZIPPATH, WHICH IS BUILT FROM IT.
     */
    public String mediaDir = getAppDataDir() + "/Media/";
    public String carouselZipPath = mediaDir + "Carousel.zip";
    public final String dummyImagePath = getAppDataDir() + "/Dummy.png";
    public String zipFileName;
    /**
     * SET TRUE ONLY AFTER A LOAD FILLS BOTH THE CONTESTANT AND POSITION ARRAYS; THIS CLASS NEVER
     * SETS IT BACK TO FALSE.
     */
    public Boolean dataLoaded = false;
    public String adMobAppId = "YOUR_ADMOB_APP_ID";

    public ElectionHelper(Context context) {
        this.context = context;
        // EVERY INSTANCE OPENS THE SAME PRIVATE "eBallot" PREFERENCES FILE, SO VALUES WRITTEN
        // THROUGH ONE HELPER ARE SEEN THROUGH ALL OTHERS.
        SharedPreferences prefs = context.getSharedPreferences("eBallot", Context.MODE_PRIVATE);
        this.prefs = prefs;
        this.processorUrl = "https://ballot-server.example/eBallot/processor.php";
        this.carouselUrl = "https://ballot-server.example/eBallot/carousel/Carousel.zip";
    }

    public String getAppDataDir() {
        Application application;
        // THE APPLICATION INSTANCE IS READ UNDER MYAPPLICATION'S CLASS LOCK; IF IT IS STILL NULL
        // THE NEXT STATEMENT THROWS. THE RESULT IS THE FILES DIRECTORY WITH "/eBallot" APPENDED,
        // AND THE FOLDER IS NOT CREATED HERE.
        synchronized (MyApplication.class) {
            application = MyApplication.instance;
        }
        return new StringBuilder().append(application.getFilesDir().getAbsolutePath()).append("/eBallot").toString();
    }

    public void loadContestants() {
        // A JSONEXCEPTION ANYWHERE IN THE LOAD IS SWALLOWED, LEAVING DATALOADED AS IT WAS.
        try {
            // DECRYPT CONTESTANTS DATA FROM LOGIN DATA
            JSONObject loginData = new JSONObject(CipherUtil.decrypt(this.prefs.getString("jsonLoginData", ""), "YOUR_CIPHER_KEY"));

            // INITIALIZE AND LOAD CONTESTANTS INTO ARRAYS FOR EASY ACCESS
            JSONArray contestantList = loginData.getJSONArray("Contestants");
            // AN EMPTY CONTESTANT LIST SKIPS THE POSITIONS TOO, SO ALL ARRAYS KEEP WHATEVER AN
            // EARLIER LOAD PUT THERE.
            if (contestantList.length() > 0) {
                // THE ARRAYS ARE REPLACED BEFORE THE LOOP, SO A JSON ERROR PART WAY THROUGH LEAVES
                // THE REMAINING ENTRIES NULL.
                fullNames = new String[contestantList.length()];
                aliases = new String[contestantList.length()];
                deptNames = new String[contestantList.length()];
                levels = new String[contestantList.length()];
                positions = new String[contestantList.length()];
                images = new String[contestantList.length()];
                genders = new String[contestantList.length()];
                for (int i = 0; i < contestantList.length(); i++) {
                    JSONObject contestant = contestantList.getJSONObject(i);
                    fullNames[i] = contestant.getString("FullName");
                    // ONLY THE ALIAS IS TRIMMED; THE OTHER FIELDS ARE KEPT AS STORED.
                    aliases[i] = contestant.getString("Alias").trim();
                    deptNames[i] = contestant.getString("DeptName");
                    levels[i] = contestant.getString("Level");
                    positions[i] = contestant.getString("Position");
                    images[i] = contestant.getString("Image");
                    genders[i] = "F";
                }

                JSONArray positionList = loginData.getJSONArray("Positions");
                // INITIALIZE AND LOAD positions INTO ARRAYS FOR EASY ACCESS
                positionNames = new String[positionList.length()];
                positionTotals = new int[positionList.length()];
                for (int i = 0; i < positionList.length(); i++) {
                    JSONObject position = positionList.getJSONObject(i);
                    positionNames[i] = position.getString("Position");
                    positionTotals[i] = position.getInt("Total");
                }
                dataLoaded = true;
            }
        } catch (JSONException e)  {
        }
    }

    public String getDeviceId(Activity activity) {
        // EACH BUILD FIELD ADDS THE LAST DIGIT OF ITS LENGTH, SO A BRAND OF LENGTH 12 CONTRIBUTES
        // "2".
        String buildDigits = new StringBuilder().append(Build.BOARD.length() % 10).append(Build.BRAND.length() % 10).append(Build.CPU_ABI.length() % 10).append(Build.DEVICE.length() % 10).append(Build.DISPLAY.length() % 10).append(Build.HOST.length() % 10).append(Build.ID.length() % 10).append(Build.MANUFACTURER.length() % 10).append(Build.MODEL.length() % 10).append(Build.PRODUCT.length() % 10).append(Build.TAGS.length() % 10).append(Build.TYPE.length() % 10).append(Build.USER.length() % 10).toString(); //13 digits
        String radioVersion = Build.getRadioVersion();
        String androidId = Settings.Secure.getString(activity.getContentResolver(), "android_id");

        // WHEN THE DEVICE REPORTS NO USABLE RADIO VERSION, THE STORED REGISTRATION NUMBER IS USED
        // IN ITS PLACE AND HASHED WITH THE ANDROID ID.
        if (radioVersion == null || radioVersion.equals("unknown") || radioVersion.isEmpty())
            radioVersion = this.prefs.getString("RegNumber", "");

        radioVersion = HashUtil.hash(radioVersion, androidId);

        // THE MOST-SIGNIFICANT HALF OF THE UUID COMES FROM THE BUILD DIGITS' HASH CODE AND THE
        // LEAST-SIGNIFICANT HALF FROM THE HASHED RADIO VALUE'S HASH CODE.
        return new UUID(buildDigits.hashCode(), radioVersion.hashCode() << 32).toString();
    }

    public String getBiodataField(String fieldName) {
        String jsonLoginData;
        try { // TRY TO DECRYPT BIO DATA, IF ANY PROBLEM ENCOUNTERED, RETURN AN EMPTY VALUE
            jsonLoginData = CipherUtil.decrypt(this.prefs.getString("jsonLoginData", ""), "YOUR_CIPHER_KEY");

            // ONLY THE FIRST BIODATA RECORD IS READ; A MISSING FIELD OR ARRAY THROWS INTO THE
            // CATCH.
            return new JSONObject(jsonLoginData).getJSONArray("Biodata").getJSONObject(0).getString(fieldName);
        } catch (Exception e) { }
        return "";
    }

    public void hideKeyboardIfShown(Activity activity) {
        boolean keyboardShown = false;
        Rect rect = new Rect();
        View contentView = activity.findViewById(android.R.id.content);
        contentView.getWindowVisibleDisplayFrame(rect);
        int height = contentView.getRootView().getHeight();
        // THE KEYBOARD COUNTS AS SHOWN WHEN THE STRIP BELOW THE VISIBLE FRAME EXCEEDS 15% OF THE
        // ROOT HEIGHT: HEIGHT 2000 WITH RECT.BOTTOM 1200 GIVES 800, ABOVE THE 300 LIMIT.
        if (((double) (height - rect.bottom)) > ((double) height) * 0.15d) {
            keyboardShown = true;
        }

        // TOGGLESOFTINPUT FLIPS THE KEYBOARD STATE, SO IT IS CALLED ONLY WHEN THE KEYBOARD SEEMS
        // OPEN, WHICH CLOSES IT.
        if (keyboardShown)
            ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
    }

    /**
     * KEEPS, IN ORDER, THE OBJECTS WHOSE FIELDNAME FIELD CONTAINS SEARCHTEXT. THE FIRST ELEMENT
     * THAT IS NOT AN OBJECT, OR THAT LACKS THE FIELD, ENDS THE SCAN AND RETURNS THE MATCHES FOUND
     * SO FAR.
     */
    public JSONArray filterJsonArray(JSONArray items, String fieldName, String searchText) {
        JSONArray matches = new JSONArray();
        int i = 0;
        int matchCount = 0;
        while (i < items.length()) {
            try {
                JSONObject item = items.getJSONObject(i);
                // CONTAINS IS A CASE-SENSITIVE SUBSTRING TEST, SO "ann" MATCHES "Joanna" BUT NOT
                // "ANN".
                if (item.getString(fieldName).contains(searchText)) {
                    // MATCHCOUNT KEEPS THE MATCHES PACKED FROM INDEX 0 WITH NO GAPS.
                    matches.put(matchCount, item);
                    matchCount++;
                }
                // I ADVANCES ONLY AFTER A SUCCESSFUL CHECK; A FAILING ELEMENT LEAVES THROUGH THE
                // CATCH INSTEAD OF LOOPING ON THE SAME INDEX.
                i++;
            } catch (Exception e) {

                return matches;
            }
        }

        return matches;
    }

    public Bitmap decodeBitmap(String path) {
        try {
            // CATCHING THROWABLE ALSO COVERS OUTOFMEMORYERROR FROM A LARGE IMAGE, WHICH GIVES
            // NULL; DECODEFILE ITSELF RETURNS NULL FOR A FILE IT CANNOT DECODE.
            return BitmapFactory.decodeFile(path);
        } catch (Throwable throwable) {

            return null;
        }
    }


    public void shareApp() {
        try {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "eBallot");
            shareIntent.putExtra(Intent.EXTRA_TEXT, "I suggest this app for you at https://play.google.com/store/apps/details?id=com.welmero.software.eBallotPro" + "\n\n");
            Intent chooser = Intent.createChooser(shareIntent, "Share app via");
            // NEW_TASK IS REQUIRED WHEN STARTING AN ACTIVITY FROM A CONTEXT THAT IS NOT AN
            // ACTIVITY, AND THIS CONTEXT MAY NOT BE ONE.
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.context.startActivity(chooser);
        } catch (Exception ex) {

        }
    }

    public void showSnackbarWithAnchor(View view, View anchorView, String message) {
        Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG);
        // THE SNACKBAR IS PLACED ABOVE ANCHORVIEW SO IT DOES NOT COVER THAT VIEW.
        snackbar.setAnchorView(anchorView);
        snackbar.show();
    }

    public void showSnackbar(View view, String message) {
        Snackbar.make(view, message, Snackbar.LENGTH_LONG).show();
    }

    public void writeFootprint(String text) {
        try {
            String path = this.getAppDataDir() + "/footprint.txt";
            File file = new File(path);
            // APPEND MODE ADDS EACH TEXT AFTER EARLIER FOOTPRINTS WITH NO SEPARATOR; ANY WRITE
            // ERROR IS DROPPED.
            FileWriter fw = new FileWriter(file,true);
            fw.append(text);
            fw.flush();
            fw.close();
        }
        catch (Exception ignored){}
    }

    public Boolean fileExists(String path) {
        Boolean exists = Boolean.FALSE;
        File file = new File(path);
        try {
            // A ZERO-LENGTH FILE COUNTS AS MISSING, SO AN EMPTY DOWNLOAD RETURNS FALSE.
            if (file.exists() && file.length() > 0) {
                exists = Boolean.TRUE;
            }
        } catch (Exception e) {

        }
        return exists;
    }

    /**
     * PADS TEXT TO WIDTH WITH PADCHAR, ON THE LEFT WHEN ALIGNRIGHT IS TRUE. ("7", 2, '0', TRUE)
     * GIVES "07". A NULL TEXT GIVES NULL, AND A TEXT THAT IS ALREADY LONG ENOUGH IS RETURNED UNCUT.
     */
    public String padString(String text, int width, char padChar, boolean alignRight) {
        String padded = null;
        if (text == null) {
            return null;
        }
        // "12" AT WIDTH 2 GIVES PADCOUNT 0, SO THE TEXT COMES BACK AS IS.
        int padCount = width - text.length();
        if (padCount <= 0) {
            return text;
        }
        StringBuffer sb = new StringBuffer(text);
        char[] chars = new char[padCount];
        for (int x = 0; x < chars.length; x++) {
            chars[x] = padChar;
        }
        if (alignRight) {
            sb.insert(0, chars);
            padded = sb.toString();
        } else {
            sb.append(chars);
            padded = sb.toString();
        }
        return padded;
    }

    public void putPref(String prefName, String prefValue) {
        try {
            // BOTH COMMITS WRITE SYNCHRONOUSLY, SO THE NEW VALUE IS ON DISK WHEN PUTPREF RETURNS.
            this.prefs.edit().remove(prefName).commit();
        } catch (Exception e) { }
        this.prefs.edit().putString(prefName, prefValue).commit();
    }

    /**
     * ENDS THE SESSION. THE SIGNED-IN USER'S STORED DATA IS DROPPED, WHILE THE SPLASH DATA AND THE FCM
     * TOKEN STAY, AND LOGIN OPENS AS A NEW TASK.
     */
    public void logout() {
        SharedPreferences.Editor editor = this.prefs.edit();
        // REMOVING THROUGH THE EDITOR WHILE ITERATING GETALL'S KEYS IS FINE, BECAUSE EDITS APPLY
        // ONLY AT COMMIT.
        for (String key : this.prefs.getAll().keySet()) {
            if (!Arrays.asList("jsonSplashData", "LastDownloadTime", "ElapseHour", "Guidelines", "FCMToken").contains(key))
                editor.remove(key);
        }
        editor.commit();
        Intent intent = new Intent(this.context, Login.class);
        // CLEAR_TASK WITH NEW_TASK DROPS THE CURRENT BACK STACK, SO BACK CANNOT RETURN TO A
        // SIGNED-IN SCREEN.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        this.context.startActivity(intent);
    }

    /**
     * RETURNS FALSE ON ANY I/O ERROR, AND ENTRIES WRITTEN BEFORE THE ERROR STAY ON DISK. A FOLDER
     * ENTRY IS CREATED UNDER DESTDIR; A FILE ENTRY'S FOLDER MUST ALREADY EXIST THERE.
     */
    public boolean unzip(String destDir, String fileName) {
        try {
            InputStream inputStream = new FileInputStream(fileName);
            ZipInputStream zipInputStream = new ZipInputStream(new BufferedInputStream(inputStream));
            while (true) {
                ZipEntry zipEntry = zipInputStream.getNextEntry();
                if (zipEntry == null) {
                    break;
                }
                // A NEW READ BUFFER AND STAGING STREAM ARE MADE FOR EACH ENTRY.
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                byte[] bytes = new byte[1024];

                String entryName = zipEntry.getName();

                // SKIP ENTRIES THAT WOULD BE WRITTEN OUTSIDE THE DESTINATION FOLDER
                if (!new File(destDir, entryName).getCanonicalPath()
                        .startsWith(new File(destDir).getCanonicalPath() + File.separator)) {
                    zipInputStream.closeEntry();
                    continue;
                }

                if (zipEntry.isDirectory()) {
                    // MKDIRS ALSO CREATES ANY MISSING PARENT FOLDERS.
                    new File(destDir, entryName).mkdirs();
                    zipInputStream.closeEntry();
                    continue;
                }

                // ENTRIES ARE READ IN ARCHIVE ORDER, SO A FOLDER ENTRY MUST COME BEFORE THE FILES
                // INSIDE IT.
                FileOutputStream fileOutputStream = new FileOutputStream(destDir + "/" + entryName);
                while (true) {
                    int read = zipInputStream.read(bytes);
                    if (read == -1) {
                        break;
                    }

                    // EACH CHUNK OF UP TO 1024 BYTES PASSES THROUGH THE STAGING STREAM, WHICH IS
                    // RESET AFTER WRITING SO ONLY THE BYTES JUST READ REACH THE FILE.
                    byteArrayOutputStream.write(bytes, 0, read);
                    fileOutputStream.write(byteArrayOutputStream.toByteArray());
                    byteArrayOutputStream.reset();
                }

                fileOutputStream.close();
                zipInputStream.closeEntry();
            }

            zipInputStream.close();
            return true;
        } catch (IOException ioex) {
            ioex.printStackTrace();
            return false;
        }
    }

    /**
     * THE DECRYPTED ELECTION TYPE CHOOSES THE NAME. DEPARTMENT USES DEPARTMENTCODE AND FACULTY USES
     * SCHOOLCODE, EACH JOINED TO THE CATEGORY, SO DEPARTMENTCODE "D1" WITH CATEGORY "C1" GIVES
     * D1_C1.ZIP. ANY OTHER TYPE GIVES <TYPE>.ZIP.
     */
    public void updateFileName(String schoolCode, String departmentCode) {
        // BOTH SETTINGS ARE STORED ENCRYPTED AND COMPARED AFTER DECRYPTION; THE COMPARISON IS
        // CASE-SENSITIVE, SO "department" FALLS TO THE LAST CASE.
        String category = CipherUtil.decrypt(this.prefs.getString("ElectionCategory", ""), "YOUR_CIPHER_KEY");
        String electionType = CipherUtil.decrypt(this.prefs.getString("ElectionType", ""), "YOUR_CIPHER_KEY");

        if (electionType.equals("DEPARTMENT"))
            this.zipFileName = departmentCode + "_" + category + ".zip";
        else if (electionType.equals("FACULTY"))
            this.zipFileName = schoolCode + "_" + category + ".zip";
        else this.zipFileName = electionType + ".zip";
    }
}
