/*
 * Sets every attendance checkbox flag, refreshes the list, recounts and reports the result in a
 * snackbar.
 */
package app.listeners;

import android.view.View;

import com.welmero.software.eBallotPro.AttendanceView;
import com.github.clans.fab.FloatingActionMenu;

public final class SelectAllClickListener
implements View.OnClickListener {
    public final AttendanceView attendanceView;
    public final FloatingActionMenu fabMenu;

    @Override
    public final void onClick(View view) {
        this.fabMenu.a(true);
        for (int i = 0; i < this.attendanceView.checkedFlags.length; ++i) {
            this.attendanceView.checkedFlags[i] = true;
        }
        // Without this refresh the visible checkboxes stay unticked even though every flag is now
        // true.
        this.attendanceView.adapter.notifyDataSetChanged();
        this.attendanceView.updateCount();
        // The number shown is the adapter's full item count, so with 5 rows it says 5 even if 3
        // were already ticked.
        this.attendanceView.store.showSnackbarWithAnchor(this.attendanceView.rootView, this.attendanceView.footerText, "A total of " + this.attendanceView.adapter.getCount() + " Item(s) were selected");
    }

    public SelectAllClickListener(AttendanceView attendanceView, FloatingActionMenu floatingActionMenu) {
        this.attendanceView = attendanceView;
        this.fabMenu = floatingActionMenu;
    }
}
