/*
 * ON THE DIALOG'S BUTTON, OPENS THE APP'S STORE PAGE AND THEN WIPES ALL LOCAL DATA: IT CLEARS THE
 * SHARED PREFERENCES, ASKS THE SYSTEM TO CLEAR THE APP'S USER DATA, AND CLOSES THE LOGIN SCREEN.
 * WHICH BUTTON WAS PRESSED IS NOT CHECKED.
 */
package app.listeners;

import android.app.ActivityManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.welmero.software.eBallotPro.Login;

import java.util.Objects;

public final class LoginResetListener implements DialogInterface.OnClickListener {
    public final Login loginActivity;

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        Objects.requireNonNull(loginActivity);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.welmero.software.eBallotPro"));
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        // THE STORE PAGE IS STARTED BEFORE THE WIPE, BECAUSE CLEARAPPLICATIONUSERDATA ENDS THE
        // APP'S PROCESS.
        loginActivity.startActivity(intent);

        loginActivity.session.prefs.edit().clear().apply();
        ((ActivityManager) loginActivity.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE)).clearApplicationUserData();

        loginActivity.finish();
    }

    public LoginResetListener(Login loginActivity) {
        this.loginActivity = loginActivity;
    }
}
