/*
 * Click handler with two roles chosen by action. 0 moves a CarouselScreen's pager forward. Any
 * other value finishes a SplashScreen and then calls b(3) on its snackbar.
 */
package app.listeners;

import android.app.Activity;
import android.view.View;

import com.welmero.software.eBallotPro.CarouselScreen;
import com.welmero.software.eBallotPro.SplashScreen;

public final class CarouselNavListener
implements View.OnClickListener {
    public final Object owner;
    public final int action;

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                CarouselScreen carouselScreen = (CarouselScreen)this.owner;
                int next = carouselScreen.viewPager.getCurrentItem() + 1;
                // The last slide opens login instead. With 3 slide ids and current item 2, next is
                // 3, which is not below 3, so openLogin runs.
                if (next < carouselScreen.slideIds.length) {
                    carouselScreen.viewPager.setCurrentItem(next);
                    break;
                }
                carouselScreen.openLogin();
                break;
            }
            default: {
                SplashScreen splashScreen = (SplashScreen)this.owner;
                splashScreen.finish();
                splashScreen.snackbar.b(3);
            }
        }
    }

    public CarouselNavListener(Activity activity, int action) {
        this.action = action;
        this.owner = activity;
    }
}
