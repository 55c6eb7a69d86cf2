/*
 * Reload button for ProcessView. It recomputes the archive name from the saved SchCode and
 * DeptCode and extracts that archive into the app data directory. It then finishes and restarts
 * the activity with its original intent.
 */
package app.listeners;

import android.view.View;

import com.welmero.software.eBallotPro.ProcessView;

public final class ReloadClickListener
implements View.OnClickListener {
    public final ProcessView processView;

    @Override
    public final void onClick(View view) {
        ProcessView processView = this.processView;
        // The name must be updated before zipFileName is read on the next line.
        processView.electionData.updateFileName(processView.electionData.prefs.getString("SchCode", ""), processView.electionData.prefs.getString("DeptCode", ""));
        String zipFile = processView.electionData.getAppDataDir() + "/" + processView.electionData.zipFileName;
        processView.electionData.unzip(processView.electionData.getAppDataDir(), zipFile);
        processView.finish();
        processView.startActivity(processView.getIntent());
    }

    public ReloadClickListener(ProcessView processView) {
        this.processView = processView;
    }
}
