package app.listeners;

import android.view.View;
import android.widget.CheckBox;

import com.welmero.software.eBallotPro.ProcessView;

/**
 * Mirrors a contestant checkbox into selected[position] and sets that contestant's vote flag to
 * match.
 */
public final class ContestantCheckListener
implements View.OnClickListener {
    public final ProcessView.ContestantAdapter owner;
    public final int position;

    @Override
    public final void onClick(View view) {
        ProcessView.ContestantAdapter contestantAdapter = this.owner;
        int n = this.position;
        ProcessView processView = contestantAdapter.processView;
        if (((CheckBox)view).isChecked()) {
            processView.selected[n] = true;
            // selected and fullNames share the same positions. setVoteFlag is keyed by the name,
            // not the position.
            String fullName = processView.fullNames[n];
            boolean bl = true;
            processView.setVoteFlag(fullName, bl);
        } else {
            processView.selected[n] = false;
            String fullName = processView.fullNames[n];
            boolean bl = false;
            processView.setVoteFlag(fullName, bl);
        }
    }

    public ContestantCheckListener(ProcessView.ContestantAdapter contestantAdapter, int n) {
        this.owner = contestantAdapter;
        this.position = n;
    }
}
