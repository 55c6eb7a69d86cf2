package app.listeners;

import android.view.View;

import com.welmero.software.eBallotPro.ContestantsView;

/**
 * REBUILDS THE CONTESTANT MEDIA FROM THE LOCAL ZIP, THEN RESTARTS THIS SCREEN SO IT SHOWS THE NEW
 * FILES.
 */
public final class ContestantsRefreshListener implements View.OnClickListener {
    public final ContestantsView contestantsView;

    @Override
    public final void onClick(View view) {
        ContestantsView contestantsView = this.contestantsView;
        ElectionHelper electionData = contestantsView.store;
        // ZIPFILENAME MUST BE SET HERE, BECAUSE THE PATH BELOW IS BUILT FROM IT.
        electionData.updateFileName(electionData.prefs.getString("SchCode", ""), contestantsView.store.prefs.getString("DeptCode", ""));
        String path = contestantsView.store.getAppDataDir() + "/" + contestantsView.store.zipFileName;
        ElectionHelper electionData2 = contestantsView.store;
        electionData2.unzip(electionData2.getAppDataDir(), path);

        // FINISHING AND RELAUNCHING WITH THE SAME INTENT RELOADS THE VIEW AFTER THE UNZIP.
        contestantsView.finish();
        contestantsView.startActivity(contestantsView.getIntent());
    }

    public ContestantsRefreshListener(ContestantsView contestantsView) {
        this.contestantsView = contestantsView;
    }
}
