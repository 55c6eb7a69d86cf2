/*
 * Handles the server's reply to a sign-in request. A connection error or a reply that is not JSON
 * ends with a snackbar and a call to signInButton.b(). A JSON reply is decrypted, and the user's
 * category, the app settings and, for STUDENT users, the election schedule are stored as session
 * preferences. Control then returns to the Login activity: ADMIN users go to
 * checkUpdateAndProceed(), and everyone else goes to downloadContestantImage().
 */
package com.welmero.software.eBallotPro;

import com.google.android.material.snackbar.Snackbar;

import crypto.CipherUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginResponseHandler implements ServerRequest.StringCallback {
    /**
     * The Login activity whose views, vibrator and session this handler reads and drives; it is
     * set once in the constructor.
     */
    public final Login login;
    
    @Override
    public void onResult(Exception e, String result) {
        login.vibrator.vibrate(80);
        if (e != null) {
            login.footerText.setText("Ready...");
            login.signInButton.b();
            login.session.showSnackbarWithAnchor(login.rootView, login.footerText, login.getResources().getString(R.string.no_server_connection));
        } else {
            JSONArray biodataArray;
            JSONObject biodataObject;
            JSONArray settingsArray;
            JSONObject settingsObject;
            JSONArray schedulesArray;
            JSONObject schedulesObject;
            int votesCount;
            // The raw reply is saved before decryption, so jsonLoginData holds the encrypted text,
            // not the decoded JSON.
            login.session.putPref("jsonLoginData", result);

            result = CipherUtil.decrypt(result, "YOUR_CIPHER_KEY");
            // Only a decrypted reply containing "[{" is parsed as JSON; any other text is treated
            // as a server message and shown in the else branch below.
            if (result.indexOf("[{") != -1) {
                try {
                    JSONObject jsonObject = new JSONObject(result);

                    // From here on, any missing key or empty array throws JSONException, which
                    // ends the whole block in the catch below; for example, a STUDENT reply
                    // without Schedules fails the sign-in.
                    biodataArray =  jsonObject.getJSONArray("Biodata");
                    biodataObject = biodataArray.getJSONObject(0);

                    //Store user Profile
                    login.session.putPref("RegNumber", login.regNumberText.getText().toString().trim());
                    login.session.putPref("PIN", login.pinText.getText().toString().trim());
                    login.session.putPref("UserCategory", biodataObject.getString("UserCategory").trim());

                    settingsArray = jsonObject.getJSONArray("Settings");
                    settingsObject = settingsArray.getJSONObject(0);
                    login.session.putPref("AppVerCode", settingsObject.getString("AppVerCode"));
                    login.session.putPref("EnableAdMob", settingsObject.getString("EnableAdMob"));
                    login.session.putPref("LoadPortalImage", settingsObject.getString("LoadPortalImage"));
                    login.session.putPref("ForceAppUpdate", settingsObject.getString("ForceAppUpdate"));
                    login.session.putPref("VotersLock", settingsObject.getString("VotersLock"));

                    // Reads back the category stored above, so only STUDENT users need a Schedules
                    // array; the three election identifiers arrive encrypted and are decrypted one
                    // by one before they are stored.
                    if (login.session.prefs.getString("UserCategory", "").equals("STUDENT")) {
                        schedulesArray = jsonObject.getJSONArray("Schedules");
                        schedulesObject = schedulesArray.getJSONObject(0);
                        login.session.putPref("ElectionDate", schedulesObject.getString("ElectionDate"));
                        login.session.putPref("BeginTime", schedulesObject.getString("BeginTime"));
                        login.session.putPref("EndTime", schedulesObject.getString("EndTime"));
                        login.session.putPref("ElectionCategory", CipherUtil.decrypt(schedulesObject.getString("ElectionCategory"), "YOUR_CIPHER_KEY"));
                        login.session.putPref("ElectionType", CipherUtil.decrypt(schedulesObject.getString("ElectionType"), "YOUR_CIPHER_KEY"));
                        login.session.putPref("ElectionCode", CipherUtil.decrypt(schedulesObject.getString("ElectionCode"), "YOUR_CIPHER_KEY"));
                        login.session.putPref("ElectionDescription", schedulesObject.getString("ElectionDescription"));
                        login.session.putPref("ElectionInformation", schedulesObject.getString("ElectionInformation"));
                    }

                    // Everyone but ADMIN, STUDENT users included, has department, school and vote
                    // status stored and moves on to the contestant image download; ADMIN goes
                    // straight to the update check.
                    if (!login.session.prefs.getString("UserCategory", "").equals("ADMIN")) {
                        biodataArray = jsonObject.getJSONArray("Biodata");
                        biodataObject = biodataArray.getJSONObject(0);

                        //Store user Profile
                        login.session.putPref("DeptCode", biodataObject.getString("DeptCode").trim());
                        login.session.putPref("SchCode", biodataObject.getString("SchCode").trim());
                        //Check if you have vote or not
                        votesCount = biodataObject.getInt("VoteCount");
                        // HAS_VOTED is first reset to NO so a value from an earlier sign-in cannot
                        // carry over; any non-zero VoteCount, for example 1, then sets it to YES.
                        login.session.putPref("HAS_VOTED", "NO");
                        if (votesCount != 0) login.session.putPref("HAS_VOTED", "YES");

                        login.downloadContestantImage();
                    }
                    else {
                        login.checkUpdateAndProceed();
                    }

                } catch (JSONException ex) {
                    // On a malformed reply, b() is called and the parser's message is shown as it
                    // is.
                    login.signInButton.b();
                    Snackbar.make(login.rootView, ex.getMessage(), Snackbar.LENGTH_LONG).show();
                }
            }
            else {
                login.signInButton.b();
                login.session.showSnackbarWithAnchor(login.rootView, login.footerText, result);
            }
            // Runs after the JSON path, the parse-error path and the message path alike, so the
            // footer returns to Ready... whichever path was taken.
            login.footerText.setText("Ready...");
        }
    }
    
    public LoginResponseHandler(Login login) {
        this.login = login;
    }
    
}
