/*
 * Handles the main menu's server replies, storing each reply and then branching on menu.requestId
 * after decrypting it. For SHOW_RESULTS, a JSON reply opens ResultsView. For CHECK_ATTENDANCE, a
 * per-device vote limit is checked and, if the voter is within it, a VIN dialog is shown, with the
 * typed field and the expected VIN passed to VinConfirmClickListener. Errors and plain-text
 * replies end as a snackbar, and any other request ID is only stored.
 */
package com.welmero.software.eBallotPro;

import android.app.AlertDialog;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;

import crypto.CipherUtil;

import app.listeners.NoOpDialogClickListener;
import app.listeners.VinConfirmClickListener;

import org.json.JSONArray;
import org.json.JSONObject;

public class MainMenuResponseHandler implements ServerRequest.StringCallback {
    public final MainMenu menu;
    
    @Override
    public void onResult(Exception e, String result) {
        JSONArray infoArray;
        JSONObject infoObject;
        String expectedVin;
        int tokenCount, deviceCount, votersLock;
        
        menu.vibrator.vibrate(80);
        if (e != null) {
            menu.session.showSnackbarWithAnchor(menu.rootView, menu.navigation, menu.getResources().getString(R.string.no_server_connection));
        } else {
            menu.vibrator.vibrate(80);
            // Stored still encrypted, before the decrypt below.
            menu.session.putPref("jsonResults", result);
            
            result = CipherUtil.decrypt(result, "YOUR_CIPHER_KEY");
            
            if (menu.requestId.equals("SHOW_RESULTS")) {
                if (result.indexOf("[{") != -1) {
                    menu.navigateTo(ResultsView.class);
                } else {
                    menu.session.showSnackbarWithAnchor(menu.rootView, menu.navigation, result);
                }
            } 
            else if (menu.requestId.equals("CHECK_ATTENDANCE")) {
                if (result.contains("[{")) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        infoArray = jsonObject.getJSONArray("Info");
                        infoObject = infoArray.getJSONObject(0);

                        expectedVin = infoObject.getString("VIN");
                        tokenCount = infoObject.getInt("TokenCount");
                        // deviceCount becomes 0 when the server reports any device count above
                        // zero, and the voter's TokenCount otherwise: DeviceCount 1 gives 0, while
                        // DeviceCount 0 with TokenCount 3 gives 3.
                        deviceCount = infoObject.getInt("DeviceCount") > 0 ? 0 : tokenCount;
                        // An empty or non-numeric VotersLock preference throws
                        // NumberFormatException here, and the catch-all below turns it into a
                        // snackbar.
                        votersLock = Integer.parseInt(menu.session.prefs.getString("VotersLock", ""));

                        // The VIN prompt appears only while deviceCount is below the lock: with
                        // VotersLock 2, the values 0 and 1 pass and 3 is denied.
                        if (deviceCount < votersLock) {
                            final EditText vinText = new EditText(menu);
                            // Number input combined with a password transformation, so the VIN is
                            // hidden as it is typed.
                            vinText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                            vinText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                            vinText.setTextSize(25);
                            vinText.setHint("Enter VIN...");
                            vinText.requestFocus();

                            // Not cancelable, so the dialog closes only through Proceed or Cancel,
                            // not through back or an outside tap.
                            new AlertDialog.Builder(menu).setCancelable(false)
                            .setView(vinText).setPositiveButton("Proceed", new VinConfirmClickListener(menu, vinText, expectedVin))
                            .setNegativeButton("Cancel", NoOpDialogClickListener.INSTANCE).show();
                        }                        
                        else {
                            menu.session.showSnackbarWithAnchor(menu.rootView, menu.navigation, "Access Denied: eBallot does not permit more than " + votersLock + " votes count on a single device!");
                        }
                    }                                        
                    catch (Exception ex) {
                        menu.session.showSnackbarWithAnchor(menu.rootView, menu.navigation, ex.getMessage());
                    }                        
                } else {
                    menu.session.showSnackbarWithAnchor(menu.rootView, menu.navigation, result);
                }
            }         
        }

    }
    
    public MainMenuResponseHandler(MainMenu menu) {
        this.menu = menu;
    }
    
}
