/*
 * Vote button listener that asks for confirmation in a non-cancelable dark dialog, so back presses
 * and outside taps do nothing. Proceed submits through ConfirmDialogListener with action 0, and
 * Cancel uses the shared no-op listener.
 */
package app.listeners;

import android.app.AlertDialog;
import android.view.View;

import com.welmero.software.eBallotPro.ConfirmationView;

public final class ConfirmVoteClickListener
implements View.OnClickListener {
    public final ConfirmationView view;

    @Override
    public final void onClick(View view) {
        ConfirmationView confirmationView = this.view;
        new AlertDialog.Builder(confirmationView, AlertDialog.THEME_HOLO_DARK).setTitle("Vote Confirmation").setMessage("Do you really want to cast your vote?").setCancelable(false).setPositiveButton("Proceed", new ConfirmDialogListener(confirmationView, 0)).setNegativeButton("Cancel", NoOpDialogListener.INSTANCE).show();
    }

    public ConfirmVoteClickListener(ConfirmationView confirmationView) {
        this.view = confirmationView;
    }
}
