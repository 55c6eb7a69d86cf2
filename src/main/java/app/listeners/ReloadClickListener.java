package app.listeners;

import android.view.View;

import com.welmero.software.eBallotPro.ProcessView;

/**
 * Re-extracts the election archive and restarts ProcessView with its own intent, so the screen
 * rebuilds from the unzipped files.
 */
public final class ReloadClickListener
implements View.OnClickListener {
    public final ProcessView processView;

    @Override
    public final void onClick(View view) {
        ProcessView pv = this.processView;
        // updateFileName must run first because zipFileName is read on the next line.
        pv.electionData.updateFileName(pv.electionData.prefs.getString("SchCode", ""), pv.electionData.prefs.getString("DeptCode", ""));
        String zipFile = pv.electionData.getAppDataDir() + "/" + pv.electionData.zipFileName;
        pv.electionData.unzip(pv.electionData.getAppDataDir(), zipFile);
        pv.finish();
        pv.startActivity(pv.getIntent());
    }

    public ReloadClickListener(ProcessView processView) {
        this.processView = processView;
    }
}
