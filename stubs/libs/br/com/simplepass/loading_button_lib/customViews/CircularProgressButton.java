// Stand-in for the loading-button library's CircularProgressButton: a button with a busy state, written from this app's calls.
package br.com.simplepass.loading_button_lib.customViews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class CircularProgressButton extends Button {
    private CharSequence originalText;
    private boolean inProgress;

    public CircularProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Starts the progress state: disabled, showing "...". */
    public void c() {
        if (!inProgress) {
            originalText = getText();
            inProgress = true;
            setText("...");
        }
        setEnabled(false);
    }

    /** Ends the progress state: the original text back, enabled again. */
    public void b() {
        if (inProgress) {
            inProgress = false;
            setText(originalText);
        }
        setEnabled(true);
    }
}
