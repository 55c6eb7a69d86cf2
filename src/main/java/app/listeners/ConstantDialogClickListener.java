/*
 * Dialog button listener with two shared instances, chosen by kind, that take no action of their
 * own. The results confirmation in AdminMainMenuClickListener uses adminDialogAction as its Cancel
 * button.
 */
package app.listeners;

import android.content.DialogInterface;

public final class ConstantDialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Kind values other than 0 and 1 also fall through doing nothing.
     */
    public final int kind;

    public ConstantDialogClickListener(int kind) {
        this.kind = kind;
    }

    public static final ConstantDialogClickListener adminDialogAction = new ConstantDialogClickListener(0);
    public static final ConstantDialogClickListener mainMenuDialogAction = new ConstantDialogClickListener(1);

    @Override
    public final void onClick(DialogInterface dialog, final int which) {
        // Neither variant does anything beyond letting the dialog close
        switch (kind) {
            case 0:
                break;
            case 1:
                break;
        }
    }
}
