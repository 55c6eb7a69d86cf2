/*
 * THE ACTION PASSED AT CONSTRUCTION PICKS WHAT A CLICK DOES: ACTION 0 HIDES THE LOGIN SIGN-IN
 * BUTTON, CALLS THE SNACKBAR AND CLOSES THE LOGIN SCREEN, WHILE ANY OTHER ACTION EMPTIES A
 * CLEARABLEFIELD'S TEXT AND NOTIFIES IT.
 */
package app.listeners;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import com.welmero.software.eBallotPro.Login;
import widgets.ClearableField;

/**
 * ONE LISTENER SERVES TWO TARGETS. ACTION 0 EXPECTS A LOGIN AND ANY OTHER ACTION A CLEARABLEFIELD. A
 * MISMATCHED TARGET FAILS THE CAST ON CLICK.
 */
public final class SwitchClickListener implements View.OnClickListener {
        public final int action;
        public final Object owner;

        public SwitchClickListener(Object owner, int action) {
            this.action = action;
            this.owner = owner;
        }

        @Override // android.view.View.OnClickListener
        public final void onClick(View view) {
            switch (action) {
                case 0:
                    Login loginActivity = (Login) this.owner;
                    loginActivity.signInButton.setVisibility(View.GONE);
                    loginActivity.snackbar.b(3);
                    loginActivity.finish();
                    break;
                default:
                    ClearableField clearableField = (ClearableField) this.owner;
                    EditText editText = clearableField.editText;
                    // A FIELD WITHOUT AN EDITTEXT IS LEFT ALONE AND ONTEXTCLEARED IS NOT CALLED.
                    if (editText != null) {
                        Editable text = editText.getText();
                        if (text != null) {
                            text.clear();
                        }
                        // CALLED ONCE THE TEXT IS EMPTIED, AND ALSO WHEN GETTEXT RETURNED NULL.
                        clearableField.onTextCleared();
                        break;
                    } else {
                        break;
                    }
            }
        }
    }
