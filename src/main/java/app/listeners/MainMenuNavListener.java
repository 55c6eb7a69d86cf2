/*
 * Handles bottom-bar selections for MainMenu. Contestants and Vote are gated by
 * hasContestantAccess, Guidelines always opens, and Results first asks for confirmation. Vote and
 * Results both go through the menu's sendAttendanceRequest. They differ only by the requestId
 * written just before that call, so the field must be set first.
 */
package app.listeners;

import android.app.AlertDialog;
import android.view.MenuItem;
import android.view.animation.Animation;

import com.welmero.software.eBallotPro.ContestantsView;
import com.welmero.software.eBallotPro.Guidelines;
import com.welmero.software.eBallotPro.MainMenu;
import com.welmero.software.eBallotPro.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Bottom-navigation listener that keeps the main menu and the animation it was given. Every
 * selection shakes the bar, then opens the chosen destination.
 */
public final class MainMenuNavListener
implements BottomNavigationView.b_2 {
    public final MainMenu menu;
    public final Animation animation;

    public MainMenuNavListener(MainMenu mainMenu, Animation animation) {
        this.menu = mainMenu;
        this.animation = animation;
    }

    /**
     * Returns true for every item, including unmatched ids, so the bar marks the tapped item as
     * selected even when access is refused.
     */
    @Override
    public final boolean a(MenuItem item) {
        menu.navigation.startAnimation(animation);
        switch (item.getItemId()) {
            case R.id.navigation_contestants:
                if (menu.hasContestantAccess()) menu.navigateTo(ContestantsView.class);
                break;
            case R.id.navigation_vote:
                // The VIN dialog opens from the attendance reply, in MainMenuResponseHandler.
                if (menu.hasContestantAccess()) {
                    menu.requestId = "CHECK_ATTENDANCE";
                    menu.sendAttendanceRequest();
                }
                break;
            case R.id.navigation_results:
                // Cancel uses the shared constant listener. Proceed runs
                // ShowResultsDialogListener, which sets SHOW_RESULTS and sends the request.
                new AlertDialog.Builder(menu).setTitle("Election Results")
                        .setMessage("Do you really want to retrieve Election Results?").setCancelable(false)
                        .setNegativeButton("Cancel", ConstantDialogClickListener.mainMenuDialogAction)
                        .setPositiveButton("Proceed", new ShowResultsDialogListener(menu)).show();
                break;
            case R.id.navigation_guidelines:
                menu.navigateTo(Guidelines.class);
                break;
        }
        return true;
    }
}
