/*
 * Shared dialog listener that does nothing, so a button using it only closes the dialog.
 */
package app.listeners;

import android.content.DialogInterface;

public final class NoOpDialogListener
implements DialogInterface.OnClickListener {
    public static final NoOpDialogListener INSTANCE = new NoOpDialogListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
    }
}
