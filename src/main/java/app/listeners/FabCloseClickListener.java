/*
 * On click, calls a(false) on the floating action menu and then logs out the MainMenu session, in
 * that order.
 */
package app.listeners;

import android.view.View;

import com.welmero.software.eBallotPro.MainMenu;
import com.github.clans.fab.FloatingActionMenu;

public final class FabCloseClickListener implements View.OnClickListener {
    public final MainMenu menu;
    public final FloatingActionMenu fabMenu;

    public FabCloseClickListener(MainMenu menu,
                                 FloatingActionMenu fabMenu) {
        this.menu = menu;
        this.fabMenu = fabMenu;
    }

    @Override
    public final void onClick(View v) {
        fabMenu.a(false);
        menu.session.logout();
    }
}
