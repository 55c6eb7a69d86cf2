package app.listeners;

import android.app.Activity;
import android.view.View;

import com.welmero.software.eBallotPro.AppInfo;
import com.welmero.software.eBallotPro.ProcessView;

/**
 * ex selects the behaviour. With 0, obj is an AppInfo and the click acts as back. Otherwise obj is
 * a ProcessView that goes to the next step.
 */
public final class ExitClickListener
implements View.OnClickListener {
    public final Object obj;
    public final int ex;

    @Override
    public final void onClick(View view) {
        switch (this.ex) {
            case 0: {
                AppInfo appInfo = (AppInfo)this.obj;
                int NO_FLAG = AppInfo.NO_FLAG;
                appInfo.onBackPressed();
                return;
            }
        }
        // Any ex other than 0 casts obj to ProcessView, so another activity type here throws
        // ClassCastException.
        ProcessView pv = (ProcessView)this.obj;
        pv.vibrator.vibrate(80L);
        pv.navigate("NEXT");
    }

    public ExitClickListener(Activity activity, int n) {
        this.ex = n;
        this.obj = activity;
    }
}
