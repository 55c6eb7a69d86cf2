/*
 * Download callback for the admin screen. On success it unzips the archive at the stored path into
 * the app data directory and opens ResultsView. On failure it shows the exception text in a
 * snackbar anchored to the footer.
 */
package app.listeners;

import com.welmero.software.eBallotPro.Admin;
import com.welmero.software.eBallotPro.ResultsView;
import com.welmero.software.eBallotPro.ServerRequest;

import java.io.File;

public final class AdminFileCallback
implements ServerRequest.FileCallback {
    public final Admin admin;
    public final String path;

    @Override
    public final void onResult(Exception exception, File file) {
        Admin admin = this.admin;
        String path = this.path;
        if (exception == null) {
            admin.prefs.unzip(admin.prefs.getAppDataDir(), path);
            admin.openActivity(ResultsView.class);
        } else {
            admin.prefs.showSnackbarWithAnchor(admin.rootView, admin.footerView, exception.toString());
        }
    }

    public AdminFileCallback(Admin admin, String path) {
        this.admin = admin;
        this.path = path;
    }
}
