/*
 * Back button for the voting steps. After an 80 ms vibration, ProcessView navigates with "PREV",
 * the counterpart of "NEXT".
 */
package app.listeners;

import android.view.View;

import com.welmero.software.eBallotPro.ProcessView;

public final class PrevClickListener
implements View.OnClickListener {
    public final ProcessView processView;

    @Override
    public final void onClick(View view) {
        processView.vibrator.vibrate(80L);
        processView.navigate("PREV");
    }

    public PrevClickListener(ProcessView processView) {
        this.processView = processView;
    }
}
