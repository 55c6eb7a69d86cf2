package app.listeners;

import android.app.Application;

import com.welmero.software.eBallotPro.MyApplication;

import d4.a_2;
import d4.b_2;

/**
 * Shared single instance. Its callback reads MyApplication.instance and does nothing else.
 */
public final class AppInitListener
implements b_2 {
    public static final AppInitListener INSTANCE = new AppInitListener();

    @Override
    public final void a(a_2 result) {
        Application application = MyApplication.instance;
    }
}
