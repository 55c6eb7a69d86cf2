/*
 * Starts sign-in only when both the registration number and PIN fields are non-empty. It hides the
 * keyboard, calls c on the button, clears jsonRequestData and shows Connecting in the footer. It
 * then posts an AUTH request to the session's processor URL, and LoginResponseHandler receives the
 * reply.
 */
package app.listeners;

import android.view.View;

import com.welmero.software.eBallotPro.Login;
import com.welmero.software.eBallotPro.LoginResponseHandler;
import com.welmero.software.eBallotPro.ServerRequest;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public final class LoginClickListener implements View.OnClickListener {
    public final Login login;

    public LoginClickListener(Login login) {
        this.login = login;
    }

    @Override
    public final void onClick(View v) {
        // If either field is empty, the click does nothing and shows no message.
        if(!login.regNumberText.getText().toString().equals("") &&
                !login.pinText.getText().toString().equals("")) {
            login.session.hideKeyboardIfShown(login);
            login.signInButton.c();
            login.session.putPref("jsonRequestData", "");
            login.vibrator.vibrate(80);
            login.footerText.setText("Connecting...");

            final HashMap<String, List<String>> params = new HashMap<>();
            params.put("reqID", Arrays.asList("AUTH"));
            params.put("RegNumber", Arrays.asList(login.regNumberText
                    .getText().toString()));
            // Only the PIN is trimmed; the registration number is sent exactly as typed.
            params.put("PIN", Arrays.asList(login.pinText.getText()
                    .toString().trim()));
            // FBToken is whatever FCMToken holds, or an empty string if none was stored.
            params.put("FBToken", Arrays.asList(login.session.prefs
                    .getString("FCMToken", "")));
            ServerRequest.postRequest(login, login.session.processorUrl, "Authenticating...", params,
                    false, new LoginResponseHandler(login));
        }
    }
}
