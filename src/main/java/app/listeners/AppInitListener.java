package app.listeners;

import d4.a_2;
import d4.b_2;

/**
 * Shared single instance. Its callback does nothing.
 */
public final class AppInitListener
implements b_2 {
    public static final AppInitListener INSTANCE = new AppInitListener();

    @Override
    public final void a(a_2 result) {
    }
}
