package app.listeners;

import android.graphics.Color;
import android.widget.RelativeLayout;

import com.welmero.software.eBallotPro.MainMenu;

import java.util.Random;
import java.util.TimerTask;

/**
 * BLINKS THE QR SHEET'S BACKGROUND IN A RANDOM COLOUR ON EVERY RUN. THE COLOUR IS SET ON THE UI
 * THREAD, AND THE TASK CANCELS ITSELF ONCE THE SHEET IS NO LONGER SHOWING.
 */
public final class QrBlinkTask extends TimerTask {
    public final MainMenu menu;
    public final RelativeLayout background;
    public final Random random;

    public QrBlinkTask(MainMenu menu, RelativeLayout background, Random random) {
        this.menu = menu;
        this.background = background;
        this.random = random;
    }

    @Override
    public void run() {
        if (menu.bottomSheet == null || !menu.bottomSheet.isShowing()) {
            cancel();
            return;
        }
        final int color = Color.rgb(random.nextInt(256), random.nextInt(256), random.nextInt(256));
        menu.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                background.setBackgroundColor(color);
            }
        });
    }
}
