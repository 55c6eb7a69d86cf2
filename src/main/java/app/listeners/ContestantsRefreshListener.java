/*
 * RE-EXTRACTS THE CONTESTANT ARCHIVE FOR THE STORED SCHOOL AND DEPARTMENT CODES AND RESTARTS THE
 * CONTESTANTS SCREEN WITH ITS ORIGINAL INTENT.
 */
package app.listeners;

import android.view.View;

import com.welmero.software.eBallotPro.ContestantsView;

public final class ContestantsRefreshListener implements View.OnClickListener {
    public final ContestantsView contestantsView;

    @Override
    public final void onClick(View view) {
        ElectionHelper store = contestantsView.store;
        // UPDATEFILENAME MUST RUN FIRST, SINCE IT SETS THE ZIPFILENAME USED TO BUILD THE ARCHIVE
        // PATH.
        store.updateFileName(store.prefs.getString("SchCode", ""), store.prefs.getString("DeptCode", ""));
        String path = store.getAppDataDir() + "/" + store.zipFileName;
        // THE UNZIP RESULT IS NOT CHECKED; THE SCREEN RESTARTS WHETHER OR NOT EXTRACTION
        // SUCCEEDED.
        store.unzip(store.getAppDataDir(), path);

        contestantsView.finish();
        contestantsView.startActivity(contestantsView.getIntent());
    }

    public ContestantsRefreshListener(ContestantsView contestantsView) {
        this.contestantsView = contestantsView;
    }
}
