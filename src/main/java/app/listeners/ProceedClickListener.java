/*
 * Click handler with two roles. Action 0 moves a ProcessView on to ConfirmationView, passing the
 * number of chosen contestants. Any other action drives the time picker with 0 as the first
 * argument.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.welmero.software.eBallotPro.ConfirmationView;
import com.welmero.software.eBallotPro.ProcessView;

public final class ProceedClickListener
implements View.OnClickListener {
    public final Object owner;
    public final int action;

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                ProcessView pv = (ProcessView)this.owner;
                pv.vibrator.vibrate(80L);
                // More than one selection stops the click here with no message.
                if (pv.countSelected() > 1) return;
                int voteCounter = 0;
                // Votes are counted from ElectionHelper.genders, not from the view's selected
                // array. Entries equal to "T" count, so ["T", "F", "T"] gives 2.
                for (int i = 0; i < ElectionHelper.genders.length; ++i) {
                    if (!ElectionHelper.genders[i].equals("T")) continue;
                    ++voteCounter;
                }
                if (voteCounter == 0) {
                    Toast.makeText(pv, "You have not selected any contestant(s)!. Cannot continue..", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent = new Intent(pv, ConfirmationView.class);
                intent.putExtra("VoteCount", voteCounter);
                pv.startActivity(intent);
                return;
            }
        }
        com.wdullaer.materialdatetimepicker.time.f_2 picker = (com.wdullaer.materialdatetimepicker.time.f_2)this.owner;
        picker.N0(0, true, false, true);
        picker.S0();
    }

    public ProceedClickListener(Object owner, int action) {
        this.action = action;
        this.owner = owner;
    }
}
