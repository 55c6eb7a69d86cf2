/*
 * Contestant row checkbox listener that mirrors the box into two places. It updates the owning
 * ProcessView's selected array at this row's position and the vote flag for the contestant name at
 * that position.
 */
package app.listeners;

import android.view.View;
import android.widget.CheckBox;

import com.welmero.software.eBallotPro.ProcessView;

public final class ContestantCheckListener
implements View.OnClickListener {
    public final ProcessView.ContestantAdapter owner;
    public final int position;

    @Override
    public final void onClick(View view) {
        ProcessView.ContestantAdapter contestantAdapter = this.owner;
        ProcessView processView = contestantAdapter.processView;
        // position indexes both selected and fullNames, so it must be in range for each array.
        if (((CheckBox)view).isChecked()) {
            processView.selected[position] = true;
            String fullName = processView.fullNames[position];
            processView.setVoteFlag(fullName, true);
        } else {
            processView.selected[position] = false;
            String fullName = processView.fullNames[position];
            processView.setVoteFlag(fullName, false);
        }
    }

    public ContestantCheckListener(ProcessView.ContestantAdapter contestantAdapter, int position) {
        this.owner = contestantAdapter;
        this.position = position;
    }
}
