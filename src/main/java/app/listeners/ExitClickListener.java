package app.listeners;

import android.app.Activity;
import android.view.View;

import com.welmero.software.eBallotPro.AppInfo;
import com.welmero.software.eBallotPro.ProcessView;

/**
 * action selects the behaviour. With 0, owner is an AppInfo and the click acts as back. Otherwise
 * owner is a ProcessView that goes to the next step.
 */
public final class ExitClickListener
implements View.OnClickListener {
    public final Object owner;
    public final int action;

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                AppInfo appInfo = (AppInfo)this.owner;
                appInfo.onBackPressed();
                return;
            }
        }
        // Any action other than 0 casts owner to ProcessView, so another activity type here throws
        // ClassCastException.
        ProcessView pv = (ProcessView)this.owner;
        pv.vibrator.vibrate(80L);
        pv.navigate("NEXT");
    }

    public ExitClickListener(Activity owner, int action) {
        this.action = action;
        this.owner = owner;
    }
}
