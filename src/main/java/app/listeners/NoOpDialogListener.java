package app.listeners;

import android.content.DialogInterface;

import com.welmero.software.eBallotPro.ConfirmationView;

/**
 * Shared instance for the Cancel button. The click does nothing beyond the dialog's default
 * dismissal.
 */
public final class NoOpDialogListener
implements DialogInterface.OnClickListener {
    public static final NoOpDialogListener INSTANCE = new NoOpDialogListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        int FIRST_INDEX = ConfirmationView.FIRST_INDEX;
    }
}
