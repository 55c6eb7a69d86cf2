/*
 * Row checkbox listener for the attendance list. It copies the box's state into the shared
 * checkedFlags array at its row position, then recounts so the total reflects the change.
 */
package app.listeners;

import android.view.View;
import android.widget.CheckBox;

import com.welmero.software.eBallotPro.AttendanceView;

public final class AttendanceItemClickListener
implements View.OnClickListener {
    public final AttendanceView.VoterAdapter owner;
    public final int position;

    @Override
    public final void onClick(View view) {
        AttendanceView.VoterAdapter voterAdapter = this.owner;
        // The clicked view must be a CheckBox; any other view throws ClassCastException.
        CheckBox checkBox = (CheckBox)view;
        voterAdapter.attendance.checkedFlags[position] = checkBox.isChecked();
        voterAdapter.attendance.updateCount();
    }

    public AttendanceItemClickListener(AttendanceView.VoterAdapter voterAdapter, int position) {
        this.owner = voterAdapter;
        this.position = position;
    }
}
