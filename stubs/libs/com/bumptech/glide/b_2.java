// Stand-in for the image loader's entry point, written from this app's calls.
package com.bumptech.glide;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The one image loader of the app: hands out request managers and runs loads in the background. */
public final class b_2 {
    private static final b_2 INSTANCE = new b_2();

    /** Hands out a request manager for a context. */
    public final Managers v = new Managers();

    /** Background threads the images are fetched and decoded on. */
    final ExecutorService workers = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "image-load");
        thread.setDaemon(true);
        return thread;
    });

    /** The loader. */
    public static b_2 b(Context context) {
        return INSTANCE;
    }

    /** The type of {@link #v}. */
    public final class Managers {
        /** A request manager for loads shown in this context. */
        public h_2 b(Context context) {
            return new h_2(b_2.this, context);
        }
    }
}
