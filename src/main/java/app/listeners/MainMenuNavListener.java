package app.listeners;

import android.view.animation.Animation;

import com.welmero.software.eBallotPro.MainMenu;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Bottom-navigation listener that keeps the main menu and the animation it was given.
 */
public final class MainMenuNavListener
implements BottomNavigationView.b_2 {
    public final MainMenu menu;
    public final Animation animation;

    public MainMenuNavListener(MainMenu mainMenu, Animation animation) {
        this.menu = mainMenu;
        this.animation = animation;
    }
}
