/*
 * On click, calls a(false) on the floating action menu and opens the system notification settings
 * for this app.
 */
package app.listeners;

import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

import com.welmero.software.eBallotPro.MainMenu;
import com.github.clans.fab.FloatingActionMenu;

public final class NotificationSettingsClickListener implements View.OnClickListener {
    public final MainMenu activity;
    public final FloatingActionMenu fabMenu;

    public NotificationSettingsClickListener(MainMenu activity, FloatingActionMenu fabMenu) {
        this.activity = activity;
        this.fabMenu = fabMenu;
    }

    @Override
    public final void onClick(View v) {
        fabMenu.a(false);
        final Intent settings = new Intent();
        // On Android O and later this action is replaced with channel settings for the eBallot
        // channel plus the standard package extra. Older versions keep the app-level action. The
        // app_package and app_uid extras are added on every version.
        settings.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            settings.setAction(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS);
            settings.putExtra(Settings.EXTRA_CHANNEL_ID, "eBallot");
            settings.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        }
        settings.putExtra("app_package", activity.getPackageName());
        settings.putExtra("app_uid", activity.getApplicationInfo().uid);
        activity.startActivity(settings);
    }
}
