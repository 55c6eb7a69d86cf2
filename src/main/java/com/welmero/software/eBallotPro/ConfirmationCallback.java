/*
 * Handles the server's reply to a vote submission. After a short vibration it shows a snackbar if
 * the request failed. Otherwise it decrypts the reply: a reply starting with "ERR:" gets a retry
 * toast, and any other reply gets a thank-you toast, stores HAS_VOTED as YES and opens the main
 * menu.
 */
package com.welmero.software.eBallotPro;

import android.content.Intent;
import android.widget.Toast;

import crypto.CipherUtil;

public class ConfirmationCallback implements ServerRequest.StringCallback {
    public final ConfirmationView confirmationView;
    public ConfirmationCallback(final ConfirmationView confirmationView) {
        this.confirmationView = confirmationView;
    }

    @Override
    public void onResult(Exception exception, String data) {
        confirmationView.vibrator.vibrate(80);
        if (exception != null)
            confirmationView.store.showSnackbar(confirmationView.rootView, 
                confirmationView.getResources().getString(R.string.no_server_connection));
        else {
            data = CipherUtil.decrypt(data, "YOUR_CIPHER_KEY");
                
            if (data.startsWith("ERR:")) {
                Toast.makeText(
                    confirmationView,
                    "Unable to submit your request to the server connection. Please retry.",
                    Toast.LENGTH_LONG).show();
            } else {
                String msg;
                // Only the exact reply "VOTED" gets the already-cast wording; any other non-error
                // reply is treated as a new vote.
                if (data.equals("VOTED"))
                    msg = "Your vote has already been cast. Thank you!";
                else 
                    msg = "Your vote has been cast successfully. Thank you!";
                Toast.makeText(
                    confirmationView,
                    msg,
                    Toast.LENGTH_LONG).show();
                // The preference is written for both thank-you cases before leaving for the main
                // menu.
                confirmationView.store.putPref(
                    "HAS_VOTED", "YES");
                confirmationView.startActivity(new Intent(confirmationView, 
                    MainMenu.class));
            }
        }
    }
}
