// Stand-in for AppCompat's AlertDialog: its Builder builds the framework's alert dialog, written from this app's calls.
package androidx.appcompat.app;

import android.content.Context;

/**
 * Only the Builder is used; the dialog it makes is the framework's android.app.AlertDialog.
 */
public final class AlertDialog {
    public static class Builder extends android.app.AlertDialog.Builder {
        public Builder(Context context) {
            super(context);
        }
    }
}
