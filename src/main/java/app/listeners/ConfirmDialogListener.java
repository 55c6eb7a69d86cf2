/*
 * Dialog button listener with two roles. With action 0 the owner is a ConfirmationView and the
 * click submits the ballot. It builds a SUBMIT_VOTES parameter map from saved preferences, the
 * biodata VIN, the device id and the encrypted contestant names. It then posts the map with a
 * progress message and hands the reply to ConfirmationCallback. Any other action treats the owner
 * as a SplashScreen, cancels the dialog and finishes that activity.
 */
package app.listeners;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.welmero.software.eBallotPro.ConfirmationCallback;
import com.welmero.software.eBallotPro.ConfirmationView;
import com.welmero.software.eBallotPro.ServerRequest;
import com.welmero.software.eBallotPro.SplashScreen;

import java.util.Arrays;
import java.util.HashMap;

import crypto.CipherUtil;

public final class ConfirmDialogListener
implements DialogInterface.OnClickListener {
    public final Object owner;
    public final int action;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.action) {
            case 0: {
                ConfirmationView view = (ConfirmationView)this.owner;
                view.vibrator.vibrate(80L);
                // Each value is stored as a one-element list, the same form used for every
                // parameter here.
                HashMap params = new HashMap();
                params.put("reqID", Arrays.asList("SUBMIT_VOTES"));
                params.put("RegNumber", Arrays.asList(view.store.prefs.getString("RegNumber", "")));
                params.put("VIN", Arrays.asList(view.store.getBiodataField("VIN")));
                params.put("FBToken", Arrays.asList(view.store.prefs.getString("FCMToken", "")));
                params.put("UUID", Arrays.asList(view.store.getDeviceId(view)));
                // Names are comma-joined before encryption, so ["Ann", "Bo"] is sent as the cipher
                // text of "Ann,Bo".
                params.put("Contestants", Arrays.asList(CipherUtil.encrypt(TextUtils.join(",", view.fullNames), "YOUR_CIPHER_KEY")));
                params.put("ElectionCategory", Arrays.asList(view.store.prefs.getString("ElectionCategory", "")));
                params.put("ElectionType", Arrays.asList(view.store.prefs.getString("ElectionType", "")));
                ServerRequest.postRequest(view, view.store.processorUrl, "Submitting your vote...", params, true, new ConfirmationCallback(view));
                return;
            }
        }
        SplashScreen splashScreen = (SplashScreen)this.owner;
        dialogInterface.cancel();
        splashScreen.finish();
    }

    public ConfirmDialogListener(Activity activity, int action) {
        this.action = action;
        this.owner = activity;
    }
}
