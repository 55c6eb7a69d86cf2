/*
 * Splash-screen dialog button that closes the dialog and opens the system app-details settings
 * page for this app's package.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.welmero.software.eBallotPro.SplashScreen;

public final class OpenSettingsClickListener
implements DialogInterface.OnClickListener {
    public final SplashScreen activity;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.cancel();
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.fromParts("package", this.activity.getPackageName(), null));
        // Request code 101 comes back to the splash screen's onActivityResult when the user
        // returns from settings.
        this.activity.startActivityForResult(intent, 101);
    }

    public OpenSettingsClickListener(SplashScreen splashScreen) {
        this.activity = splashScreen;
    }
}
