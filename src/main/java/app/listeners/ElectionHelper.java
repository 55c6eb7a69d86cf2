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

/**
 * HOLDS PREFERENCES, SERVER URLS AND FILE PATHS. THE CONTESTANT AND POSITION ARRAYS ARE STATIC, SO
 * EVERY INSTANCE SHARES ONE LOADED COPY.
 */
public class ElectionHelper {

    public static String[] fullNames;
    public static String[] aliases;
    public static String[] deptNames;
    public static String[] levels;
    public static String[] positions;
    public static String[] images;
    public static String[] genders;
    public static String[] positionNames;
    public static int[] positionTotals;
    public Context context;
    public SharedPreferences prefs;
    public String processorUrl;
    public String carouselUrl;
    /**
     * THESE FIELDS CALL GETAPPDATADIR DURING CONSTRUCTION, SO MYAPPLICATION.INSTANCE MUST ALREADY
     * BE SET WHEN AN INSTANCE IS CREATED.
     */
    public String mediaDir = getAppDataDir() + "/Media/";
    public String carouselZipPath = mediaDir + "Carousel.zip";
    public final String dummyImagePath = getAppDataDir() + "/Dummy.png";
    public String zipFileName;
    public Boolean dataLoaded = false;
    public String adMobAppId = "YOUR_ADMOB_APP_ID";

    public ElectionHelper(Context context) {
        this.context = context;
        SharedPreferences prefs = context.getSharedPreferences("eBallot", Context.MODE_PRIVATE);
        this.prefs = prefs;
        this.processorUrl = "https://ballot-server.example/eBallot/processor.php";
        this.carouselUrl = "https://ballot-server.example/eBallot/carousel/Carousel.zip";
    }

    /**
     * RETURNS THE APP FILES FOLDER PLUS "/EBALLOT". THE SHARED INSTANCE IS READ UNDER THE
     * MYAPPLICATION CLASS LOCK.
     */
    public String getAppDataDir() {
        Application application;
        synchronized (MyApplication.class) {
            application = MyApplication.instance;
        }
        return new StringBuilder().append(application.getFilesDir().getAbsolutePath()).append("/eBallot").toString();
    }

    /**
     * FILLS THE STATIC ARRAYS FROM THE DECRYPTED LOGIN DATA. AN EMPTY CONTESTANT LIST CHANGES
     * NOTHING. A JSON ERROR PART WAY THROUGH LEAVES THE NEW ARRAYS PARTLY FILLED AND DATALOADED
     * UNCHANGED.
     */
    public void loadContestants() {
        try {
            // DECRYPT CONTESTANTS DATA FROM LOGIN DATA
            JSONObject jSONObject = new JSONObject(CipherUtil.decrypt(this.prefs.getString("jsonLoginData", ""), "YOUR_CIPHER_KEY"));

            // INITIALIZE AND LOAD CONTESTANTS INTO ARRAYS FOR EASY ACCESS
            JSONArray jSONArray = jSONObject.getJSONArray("Contestants");
            if (jSONArray.length() > 0) {
                fullNames = new String[jSONArray.length()];
                aliases = new String[jSONArray.length()];
                deptNames = new String[jSONArray.length()];
                deptNames = new String[jSONArray.length()];
                levels = new String[jSONArray.length()];
                positions = new String[jSONArray.length()];
                images = new String[jSONArray.length()];
                genders = new String[jSONArray.length()];
                // ALL CONTESTANT ARRAYS SHARE ONE INDEX, SO ENTRY I OF EACH ARRAY DESCRIBES THE
                // SAME CONTESTANT.
                for (int i = 0; i < jSONArray.length(); i++) {
                    JSONObject contestant = jSONArray.getJSONObject(i);
                    fullNames[i] = contestant.getString("FullName");
                    // ONLY ALIAS IS TRIMMED. THE OTHER FIELDS ARE KEPT EXACTLY AS SENT.
                    aliases[i] = contestant.getString("Alias").trim();
                    deptNames[i] = contestant.getString("DeptName");
                    levels[i] = contestant.getString("Level");
                    positions[i] = contestant.getString("Position");
                    images[i] = contestant.getString("Image");
                    genders[i] = "F";
                }

                JSONArray jSONArray2 = jSONObject.getJSONArray("Positions");
                // INITIALIZE AND LOAD positions INTO ARRAYS FOR EASY ACCESS
                positionNames = new String[jSONArray2.length()];
                positionTotals = new int[jSONArray2.length()];
                for (int i = 0; i < jSONArray2.length(); i++) {
                    JSONObject position = jSONArray2.getJSONObject(i);
                    positionNames[i] = position.getString("Position");
                    positionTotals[i] = position.getInt("Total");
                }
                dataLoaded = true;
            }
        } catch (JSONException e)  {
        }
    }

    /**
     * THE HIGH 64 BITS COME FROM THE BUILD DIGITS AND THE LOW 64 BITS FROM THE HASHED RADIO
     * VERSION AND ANDROID_ID. IN JAVA AN INT SHIFTED BY 32 IS UNCHANGED, SO THE LOW HALF IS THE
     * SIGN-EXTENDED HASH.
     */
    public String getDeviceId(Activity activity) {
        String str = "";
        // EACH BUILD FIELD ADDS ITS LENGTH MOD 10 AS ONE DIGIT, GIVING 13 DIGITS. A 12-CHARACTER
        // MODEL NAME, FOR EXAMPLE, ADDS 2.
        String stringBuffer = new StringBuilder(str).append(Build.BOARD.length() % 10).append(Build.BRAND.length() % 10).append(Build.CPU_ABI.length() % 10).append(Build.DEVICE.length() % 10).append(Build.DISPLAY.length() % 10).append(Build.HOST.length() % 10).append(Build.ID.length() % 10).append(Build.MANUFACTURER.length() % 10).append(Build.MODEL.length() % 10).append(Build.PRODUCT.length() % 10).append(Build.TAGS.length() % 10).append(Build.TYPE.length() % 10).append(Build.USER.length() % 10).toString(); //13 digits
        String radioVersion = Build.getRadioVersion();
        String string = Settings.Secure.getString(activity.getContentResolver(), "android_id");

        // WITHOUT A USABLE RADIO VERSION THE STORED REGNUMBER IS HASHED INSTEAD, SO THE ID THEN
        // DEPENDS ON WHO LOGGED IN.
        if (radioVersion == null || radioVersion.equals("unknown") || radioVersion.isEmpty())
            radioVersion = this.prefs.getString("RegNumber", "");

        radioVersion = HashUtil.hash(radioVersion, string);

        return new UUID(stringBuffer.hashCode(), radioVersion.hashCode() << 32).toString();
    }

    /**
     * RETURNS ONE FIELD OF THE FIRST BIODATA RECORD. ANY DECRYPT, PARSE OR MISSING-KEY FAILURE
     * GIVES AN EMPTY STRING.
     */
    public String getBiodataField(String str) {
        String jsonLoginData;
        try { // TRY TO DECRYPT BIO DATA, IF ANY PROBLEM ENCOUNTERED, RETURN AN EMPTY VALUE
            jsonLoginData = CipherUtil.decrypt(this.prefs.getString("jsonLoginData", ""), "YOUR_CIPHER_KEY");

            return new JSONObject(jsonLoginData).getJSONArray("Biodata").getJSONObject(0).getString(str);
        } catch (Exception e) { }
        return "";
    }

    public void hideKeyboardIfShown(Activity activity) {
        boolean z = false;
        Rect rect = new Rect();
        View findViewById = activity.findViewById(android.R.id.content);
        findViewById.getWindowVisibleDisplayFrame(rect);
        int height = findViewById.getRootView().getHeight();
        // THE KEYBOARD COUNTS AS SHOWN WHEN MORE THAN 15% OF THE ROOT HEIGHT IS HIDDEN. A 2000 PX
        // ROOT WITH A VISIBLE BOTTOM OF 1400 HIDES 600, WHICH IS MORE THAN 300.
        if (((double) (height - rect.bottom)) > ((double) height) * 0.15d) {
            z = true;
        }

        // TOGGLESOFTINPUT FLIPS THE KEYBOARD STATE, SO IT IS CALLED ONLY WHEN THE KEYBOARD WAS
        // DETECTED AS OPEN.
        if (z)
            ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(1, 0);
    }

    /**
     * KEEPS, IN ORDER, THE OBJECTS WHOSE STR FIELD CONTAINS STR3. THE FIRST ELEMENT THAT IS NOT AN
     * OBJECT, OR THAT LACKS THE FIELD, ENDS THE SCAN AND RETURNS THE MATCHES FOUND SO FAR.
     */
    public JSONArray filterJsonArray(JSONArray jSONArray, String str, String str3) {
        JSONArray jSONArray2 = new JSONArray();
        int i = 0;
        int i2 = 0;
        while (i < jSONArray.length()) {
            try {
                JSONObject jSONObject = jSONArray.getJSONObject(i);
                if (jSONObject.getString(str).contains(str3)) {
                    jSONArray2.put(i2, jSONObject);
                    i2++;
                }
                i++;
            } catch (Exception e) {

                return jSONArray2;
            }
        }

        return jSONArray2;
    }

    /**
     * RETURNS NULL WHEN THE FILE CANNOT BE DECODED. CATCHING THROWABLE ALSO TURNS AN OUT-OF-MEMORY
     * ERROR ON A LARGE IMAGE INTO NULL.
     */
    public Bitmap decodeBitmap(String str) {
        try {
            return BitmapFactory.decodeFile(str);
        } catch (Throwable throwable) {

            return null;
        }
    }


    public void shareApp() {
        try {
            Intent Shareapp = new Intent(Intent.ACTION_SEND);
            Shareapp.setType("text/plain");
            Shareapp.putExtra(Intent.EXTRA_SUBJECT, "eBallot");
            Shareapp.putExtra(Intent.EXTRA_TEXT, "I suggest this app for you at https://play.google.com/store/apps/details?id=com.welmero.software.eBallotPro" + "\n\n");
            Intent choosetoshare = Intent.createChooser(Shareapp, "Share app via");
            // NEW_TASK IS REQUIRED WHEN THE STORED CONTEXT IS NOT AN ACTIVITY.
            choosetoshare.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.context.startActivity(choosetoshare);
        } catch (Exception ex) {

        }
    }

    public void showSnackbarWithAnchor(View view, View anchorView, String message) {
        Snackbar snackbar = Snackbar.make(view, message, 0);
        snackbar.setAnchorView(anchorView);
        snackbar.show();
    }

    public void showSnackbar(View view, String message) {
        Snackbar.make(view, message, Snackbar.LENGTH_LONG).show();
    }

    /**
     * TEXT IS APPENDED WITH NO SEPARATOR, SO CALLERS MUST ADD THEIR OWN LINE BREAKS. WRITE ERRORS
     * ARE IGNORED.
     */
    public void writeFootprint(String str) {
        try {
            String path = this.getAppDataDir() + "/footprint.txt";
            File file = new File(path);
            FileWriter fw = new FileWriter(file,true);
            fw.append(str);
            fw.flush();
            fw.close();
        }
        catch (Exception ignored){}
    }

    /**
     * AN EMPTY FILE COUNTS AS MISSING.
     */
    public Boolean fileExists(String str) {
        Boolean bool = Boolean.FALSE;
        File file = new File(str);
        try {
            if (file.exists() && file.length() > 0) {
                bool = Boolean.TRUE;
            }
        } catch (Exception e) {

        }
        return bool;
    }

    /**
     * PADS STR TO LENGTH I WITH C, ON THE LEFT WHEN ALIGNRIGHT IS TRUE. ("7", 2, '0', TRUE) GIVES
     * "07". A NULL STR GIVES NULL, AND A STR THAT IS ALREADY LONG ENOUGH IS RETURNED UNCUT.
     */
    public String padString(String str, int i, char c, boolean alignRight) {
        String str2 = null;
        if (str == null) {
            return null;
        }
        int num = i - str.length();
        if (num <= 0) {
            return str;
        }
        StringBuffer sb = new StringBuffer(str);
        char[] chars = new char[num];
        for (int x = 0; x < chars.length; x++) {
            chars[x] = c;
        }
        if (alignRight) {
            sb.insert(0, chars);
            str2 = sb.toString();
        } else {
            sb.append(chars);
            str2 = sb.toString();
        }
        return str2;
    }

    /**
     * COMMIT WRITES SYNCHRONOUSLY, SO THE VALUE IS STORED BY THE TIME THIS RETURNS.
     */
    public void putPref(String prefName, String prefValue) {
        try {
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
        for (String key : this.prefs.getAll().keySet()) {
            if (!Arrays.asList("jsonSplashData", "LastDownloadTime", "ElapseHour", "Guidelines", "FCMToken").contains(key))
                editor.remove(key);
        }
        editor.commit();
        Intent intent = new Intent(this.context, Login.class);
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
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                byte[] bytes = new byte[1024];

                // ENTRY NAMES ARE RESOLVED AGAINST DESTDIR. THE CHECK BELOW ADDS A SEPARATOR, SO A
                // SIBLING FOLDER WHOSE NAME STARTS WITH DESTDIR'S NAME DOES NOT PASS.
                String absPathToDestDirFile = zipEntry.getName();

                // SKIP ENTRIES THAT WOULD BE WRITTEN OUTSIDE THE DESTINATION FOLDER
                if (!new File(destDir, absPathToDestDirFile).getCanonicalPath()
                        .startsWith(new File(destDir).getCanonicalPath() + File.separator)) {
                    zipInputStream.closeEntry();
                    continue;
                }

                if (zipEntry.isDirectory()) {
                    new File(destDir, absPathToDestDirFile).mkdirs();
                    zipInputStream.closeEntry();
                    continue;
                }

                FileOutputStream fileOutputStream = new FileOutputStream(destDir + "/" + absPathToDestDirFile);
                while (true) {
                    int read = zipInputStream.read(bytes);
                    if (read == -1) {
                        break;
                    }

                    // EACH CHUNK IS WRITTEN AS SOON AS IT IS READ, AND THE RESET STOPS ANY BYTES
                    // FROM BEING WRITTEN TWICE.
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
     * THE DECRYPTED ELECTION TYPE CHOOSES THE NAME. DEPARTMENT USES STR2 AND FACULTY USES STR,
     * EACH JOINED TO THE CATEGORY, SO STR2 "D1" WITH CATEGORY "C1" GIVES D1_C1.ZIP. ANY OTHER TYPE
     * GIVES <TYPE>.ZIP.
     */
    public void updateFileName(String str, String str2) {
        String a = CipherUtil.decrypt(this.prefs.getString("ElectionCategory", ""), "YOUR_CIPHER_KEY");
        String a2 = CipherUtil.decrypt(this.prefs.getString("ElectionType", ""), "YOUR_CIPHER_KEY");

        if (a2.equals("DEPARTMENT"))
            this.zipFileName = str2 + "_" + a + ".zip";
        else if (a2.equals("FACULTY"))
            this.zipFileName = str + "_" + a + ".zip";
        else this.zipFileName = a2 + ".zip";
    }
}
