/*
 * Logs the admin session out when the bound view is clicked, by calling logout on the Admin's
 * prefs.
 */
package app.listeners;

import android.view.View;

import com.welmero.software.eBallotPro.Admin;

public final class AdminDatabaseClickListener implements View.OnClickListener {
    public final Admin admin;

    public AdminDatabaseClickListener(Admin admin) {
        this.admin = admin;
    }

    @Override
    public final void onClick(View v) {
        admin.prefs.logout();
    }
}
