package app.listeners;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import com.welmero.software.eBallotPro.Login;
import widgets.ClearableField;

/**
 * ONE LISTENER SERVES TWO TARGETS. MODE 0 EXPECTS A LOGIN AND ANY OTHER MODE A CLEARABLEFIELD. A
 * MISMATCHED TARGET FAILS THE CAST ON CLICK.
 */
public final class SwitchClickListener implements View.OnClickListener {
        public final int mode;
        public final Object target;

        public SwitchClickListener(Object obj, int i) {
            this.mode = i;
            this.target = obj;
        }

        @Override // android.view.View.OnClickListener
        public final void onClick(View view) {
            switch (mode) {
                case 0:
                    Login loginActivity = (Login) this.target;
                    loginActivity.signInButton.setVisibility(View.GONE);
                    loginActivity.snackbar.b(3);
                    loginActivity.finish();
                    break;
                default:
                    ClearableField clearableField = (ClearableField) this.target;
                    EditText editText = clearableField.editText;
                    // WITHOUT AN EDITTEXT NOTHING HAPPENS, NOT EVEN ONTEXTCLEARED.
                    if (editText != null) {
                        Editable text = editText.getText();
                        if (text != null) {
                            text.clear();
                        }
                        clearableField.onTextCleared();
                        break;
                    } else {
                        break;
                    }
            }
        }
    }
