/*
 * Stateless dialog button listener that dismisses the dialog it is attached to, offered as one
 * shared INSTANCE.
 */
package app.listeners;

import android.content.DialogInterface;

public final class DismissDialogClickListener implements DialogInterface.OnClickListener {
    public static final DismissDialogClickListener INSTANCE = new DismissDialogClickListener();

    @Override
    public final void onClick(DialogInterface dialog, final int which) {
        dialog.dismiss();
    }
}
